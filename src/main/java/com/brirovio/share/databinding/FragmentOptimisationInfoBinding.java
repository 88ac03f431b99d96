/*
 * Binds a layout whose RelativeLayout root holds a WebView and a ProgressBar. inflate creates the
 * layout and delegates to bind, which looks up the two children and throws for the first one
 * absent.
 */
package com.brirovio.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirovio.share.R;

public final class FragmentOptimisationInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final WebView wvOptimisationInfo;

  private FragmentOptimisationInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull WebView wvOptimisationInfo) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.wvOptimisationInfo = wvOptimisationInfo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOptimisationInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach; placing getRoot() into a container is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOptimisationInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that the RelativeLayout root, not parent, is returned. attachToParent
    // true requires parent to be non-null for the addView below.
    View root = inflater.inflate(R.layout.fragment_optimisation_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOptimisationInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // progress_bar is checked before wv_optimisation_info, so if both are missing, only
      // progress_bar is named.
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.wv_optimisation_info;
      WebView wvOptimisationInfo = ViewBindings.findChildViewById(rootView, id);
      if (wvOptimisationInfo == null) {
        break missingId;
      }

      // Both views exist here. The cast throws ClassCastException when the root is not a
      // RelativeLayout.
      return new FragmentOptimisationInfoBinding((RelativeLayout) rootView, progressBar,
          wvOptimisationInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
