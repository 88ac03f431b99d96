/*
 * Binds the fragment_store layout, a ConstraintLayout root holding a WebView, a progress bar and
 * an included layout. The included layout is exposed through its own NoInternetPageBinding rather
 * than as a bare view. inflate creates the tree and delegates to bind, which resolves each part by
 * id in order. bind either returns the finished binding or throws a NullPointerException naming
 * the first missing id.
 */
package com.brirovio.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirovio.share.R;

public final class FragmentStoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding, so callers reach the included layout's views through it.
   */
  @NonNull
  public final NoInternetPageBinding noInternetLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final WebView storeWv;

  private FragmentStoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull NoInternetPageBinding noInternetLayout, @NonNull ProgressBar progressBar,
      @NonNull WebView storeWv) {
    this.rootView = rootView;
    this.noInternetLayout = noInternetLayout;
    this.progressBar = progressBar;
    this.storeWv = storeWv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStoreBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is not found.
    int id;
    missingId: {
      id = R.id.no_internet_layout;
      View noInternetLayout = ViewBindings.findChildViewById(rootView, id);
      if (noInternetLayout == null) {
        break missingId;
      }
      // The container found under no_internet_layout is handed to NoInternetPageBinding.bind;
      // anything that call throws leaves this method before progress_bar or store_wv is looked up.
      NoInternetPageBinding binding_noInternetLayout = NoInternetPageBinding.bind(noInternetLayout);

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.store_wv;
      WebView storeWv = ViewBindings.findChildViewById(rootView, id);
      if (storeWv == null) {
        break missingId;
      }

      // The nested binding is stored in place of the raw included view; the root must be a
      // ConstraintLayout for the cast to succeed.
      return new FragmentStoreBinding((ConstraintLayout) rootView, binding_noInternetLayout,
          progressBar, storeWv);
    }
    // id still holds the step that broke out, so the message names no_internet_layout,
    // progress_bar or store_wv as its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
