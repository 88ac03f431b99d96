/*
 * Binds the layout that pairs a WebView with a ProgressBar and an included no-internet page,
 * giving callers typed access to all three. inflate builds the layout and passes its root to bind.
 * bind resolves the three ids in order, throws NullPointerException naming the first one that is
 * absent, and casts the root to ConstraintLayout.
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

public final class FragmentSupercardWebviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding rather than a view, created by passing the included page's root to
   * NoInternetPageBinding.bind; its widgets are reached through that binding's fields.
   */
  @NonNull
  public final NoInternetPageBinding noInternetLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final WebView webview;

  private FragmentSupercardWebviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull NoInternetPageBinding noInternetLayout, @NonNull ProgressBar progressBar,
      @NonNull WebView webview) {
    this.rootView = rootView;
    this.noInternetLayout = noInternetLayout;
    this.progressBar = progressBar;
    this.webview = webview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSupercardWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSupercardWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout root, which bind requires. Attachment is then done
    // by addView, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_supercard_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSupercardWebviewBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // The order decides only which id is reported when several are missing: the included page is
    // checked first, then progress_bar, then webview.
    missingId: {
      id = R.id.no_internet_layout;
      View noInternetLayout = ViewBindings.findChildViewById(rootView, id);
      if (noInternetLayout == null) {
        break missingId;
      }
      NoInternetPageBinding binding_noInternetLayout = NoInternetPageBinding.bind(noInternetLayout);

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all three lookups succeed, so a root of the
      // wrong class surfaces as ClassCastException here.
      return new FragmentSupercardWebviewBinding((ConstraintLayout) rootView,
          binding_noInternetLayout, progressBar, webview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
