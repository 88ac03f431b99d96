/*
 * Inflates R.layout.custom_snackbar and keeps its close icon, two text views and the root itself
 * in public final fields. Both inflate overloads end in bind, the only caller of the private
 * constructor, and bind throws NullPointerException naming the first missing child id, so an
 * instance exists only when all three children were found.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirovio.share.R;

public final class CustomSnackbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final ConstraintLayout customSnackBar;

  @NonNull
  public final TextView tvLearnMore;

  @NonNull
  public final TextView tvTitle;

  private CustomSnackbarBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeIcon,
      @NonNull ConstraintLayout customSnackBar, @NonNull TextView tvLearnMore,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.customSnackBar = customSnackBar;
    this.tvLearnMore = tvLearnMore;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomSnackbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomSnackbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent serves only for layout params; attaching is left to addView below so bind
    // receives the layout root, not the parent.
    View root = inflater.inflate(R.layout.custom_snackbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomSnackbarBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.closeIcon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      // This view is the root itself, so it is cast from rootView rather than searched for; it has
      // no null check, and customSnackBar and getRoot() return the same object.
      ConstraintLayout customSnackBar = (ConstraintLayout) rootView;

      id = R.id.tv_learnMore;
      TextView tvLearnMore = ViewBindings.findChildViewById(rootView, id);
      if (tvLearnMore == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new CustomSnackbarBinding((ConstraintLayout) rootView, closeIcon, customSnackBar,
          tvLearnMore, tvTitle);
    }
    // With closeIcon found and tv_learnMore absent, id still holds R.id.tv_learnMore here, so that
    // name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
