/*
 * Wraps the no_internet_page layout in an object whose fields point at its retry button, group,
 * image and text view. Both inflate overloads end in bind, which finds each child by ID under the
 * root and passes them all to the private constructor, so an instance only exists when every view
 * was found.
 */
package com.brirovio.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.brirovio.share.R;

public final class NoInternetPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnRetry;

  @NonNull
  public final Group groupNoInternetLayout;

  @NonNull
  public final ImageView ivNoInternet;

  @NonNull
  public final TextView textView;

  private NoInternetPageBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnRetry,
      @NonNull Group groupNoInternetLayout, @NonNull ImageView ivNoInternet,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.btnRetry = btnRetry;
    this.groupNoInternetLayout = groupNoInternetLayout;
    this.ivNoInternet = ivNoInternet;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoInternetPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoInternetPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the root gets layout parameters for it. Attaching is done by
    // hand below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.no_internet_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoInternetPageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Setting id before each lookup means a break out of missingId leaves id at the first absent
      // child, checked in the order button, group, image, text. The message below then names that
      // child.
      id = R.id.btn_retry;
      MaterialButton btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.group_no_internet_layout;
      Group groupNoInternetLayout = ViewBindings.findChildViewById(rootView, id);
      if (groupNoInternetLayout == null) {
        break missingId;
      }

      id = R.id.iv_no_internet;
      ImageView ivNoInternet = ViewBindings.findChildViewById(rootView, id);
      if (ivNoInternet == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The root itself is cast, so a top view that is not a ConstraintLayout throws
      // ClassCastException here instead of the missing-view error.
      return new NoInternetPageBinding((ConstraintLayout) rootView, btnRetry,
          groupNoInternetLayout, ivNoInternet, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
