/*
 * Holds typed references to the three views of the fragment_profile_history layout: a
 * RecyclerView, an included not-sync layout, and a SwipeRefreshLayout. Both inflate overloads
 * inflate the layout and call bind. bind resolves each view by id in order and throws a
 * NullPointerException naming the first one it cannot find.
 */
package com.brirovio.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirovio.share.R;

@SuppressWarnings("ALL")
public final class FragmentProfileHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView historyRv;

  /**
   * Binding of an included layout, built by NotSyncLayoutBinding.bind from the include's root
   * view.
   */
  @NonNull
  public final NotSyncLayoutBinding inclContainerShowUnsync;

  @NonNull
  public final SwipeRefreshLayout swipeToRefresh;

  private FragmentProfileHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView historyRv, @NonNull NotSyncLayoutBinding inclContainerShowUnsync,
      @NonNull SwipeRefreshLayout swipeToRefresh) {
    this.rootView = rootView;
    this.historyRv = historyRv;
    this.inclContainerShowUnsync = inclContainerShowUnsync;
    this.swipeToRefresh = swipeToRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater returns the layout root itself. When attachToParent is true,
    // parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.fragment_profile_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileHistoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is not found.
    int id;
    missingId: {
      // id is set before each lookup, so a break leaves id at the view that was not found.
      id = R.id.historyRv;
      RecyclerView historyRv = ViewBindings.findChildViewById(rootView, id);
      if (historyRv == null) {
        break missingId;
      }

      id = R.id.incl_container_show_unsync;
      View inclContainerShowUnsync = ViewBindings.findChildViewById(rootView, id);
      if (inclContainerShowUnsync == null) {
        break missingId;
      }
      // NotSyncLayoutBinding.bind may throw for its own missing children before swipeToRefresh is
      // looked up.
      NotSyncLayoutBinding binding_inclContainerShowUnsync = NotSyncLayoutBinding.bind(inclContainerShowUnsync);

      id = R.id.swipeToRefresh;
      SwipeRefreshLayout swipeToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeToRefresh == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with a ClassCastException.
      return new FragmentProfileHistoryBinding((LinearLayout) rootView, historyRv,
          binding_inclContainerShowUnsync, swipeToRefresh);
    }
    // getResourceName turns the failed id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
