/*
 * Gives typed access to the fragment_notification_center layout, whose root is a ConstraintLayout
 * holding an empty-state image, a RecyclerView and a SwipeRefreshLayout. The inflate overloads
 * build the tree and hand it to bind, which checks the three ids in turn and either builds the
 * binding or throws naming the first id it could not find.
 */
package com.brirovio.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirovio.share.R;

/**
 * The private constructor means instances come only from bind, after all three views have been
 * found.
 */
public final class FragmentNotificationCenterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView emptyScreen;

  @NonNull
  public final RecyclerView notificationCenterRecyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeToRefreshNotification;

  private FragmentNotificationCenterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView emptyScreen, @NonNull RecyclerView notificationCenterRecyclerView,
      @NonNull SwipeRefreshLayout swipeToRefreshNotification) {
    this.rootView = rootView;
    this.emptyScreen = emptyScreen;
    this.notificationCenterRecyclerView = notificationCenterRecyclerView;
    this.swipeToRefreshNotification = swipeToRefreshNotification;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificationCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params here; attaching happens through addView
    // below, so attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.fragment_notification_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationCenterBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds its resource id.
    int id;
    // Lookup order is empty_screen, then the recycler view, then the refresh layout; a missing
    // earlier view means later ones are never looked up.
    missingId: {
      id = R.id.empty_screen;
      ImageView emptyScreen = ViewBindings.findChildViewById(rootView, id);
      if (emptyScreen == null) {
        break missingId;
      }

      id = R.id.notification_center_recycler_view;
      RecyclerView notificationCenterRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (notificationCenterRecyclerView == null) {
        break missingId;
      }

      id = R.id.swipe_to_refresh_notification;
      SwipeRefreshLayout swipeToRefreshNotification = ViewBindings.findChildViewById(rootView, id);
      if (swipeToRefreshNotification == null) {
        break missingId;
      }

      // The cast needs the root to be a ConstraintLayout; another root type throws
      // ClassCastException after all lookups pass.
      return new FragmentNotificationCenterBinding((ConstraintLayout) rootView, emptyScreen,
          notificationCenterRecyclerView, swipeToRefreshNotification);
    }
    // Turns the numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
