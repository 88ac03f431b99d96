/*
 * Holds the feed screen's required views: a ProgressBar, a SwipeRefreshLayout, a WebView and a
 * nested NoInternetPageBinding for a sub-layout. inflate builds R.layout.fragment_feed and passes
 * its root to bind. bind finds each view by id under a RelativeLayout root and throws a
 * NullPointerException naming the first id it cannot find.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirovio.share.R;

public final class FragmentFeedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar feedProgressBar;

  /**
   * Held as a binding rather than a View, so callers reach the sub-layout's children through it;
   * it is built from the view found under no_internet_layout.
   */
  @NonNull
  public final NoInternetPageBinding noInternetLayout;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final WebView webview;

  private FragmentFeedBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar feedProgressBar,
      @NonNull NoInternetPageBinding noInternetLayout,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull WebView webview) {
    this.rootView = rootView;
    this.feedProgressBar = feedProgressBar;
    this.noInternetLayout = noInternetLayout;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.webview = webview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and then added with addView, so bind gets the layout's own root. parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFeedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.feed_progress_bar;
      ProgressBar feedProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (feedProgressBar == null) {
        break missingId;
      }

      id = R.id.no_internet_layout;
      // Looked up as a plain View because only NoInternetPageBinding.bind uses it; the null check
      // runs first, so the nested bind is never handed null.
      View noInternetLayout = ViewBindings.findChildViewById(rootView, id);
      if (noInternetLayout == null) {
        break missingId;
      }
      // Runs before swipe_refresh_layout and webview are checked, so if the nested bind throws,
      // that exception surfaces ahead of any later missing view.
      NoInternetPageBinding binding_noInternetLayout = NoInternetPageBinding.bind(noInternetLayout);

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      return new FragmentFeedBinding((RelativeLayout) rootView, feedProgressBar,
          binding_noInternetLayout, swipeRefreshLayout, webview);
    }
    // id still holds the failed lookup, so the message names exactly one missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
