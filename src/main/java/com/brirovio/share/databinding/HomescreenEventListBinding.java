/*
 * Wraps the home-screen event list layout. inflate creates its views, and bind looks up the list
 * and title beneath the root, failing at once if either is absent. Callers get a ConstraintLayout
 * root plus direct references to both children without repeated lookups.
 */
package com.brirovio.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirovio.share.R;

public final class HomescreenEventListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView eventsRv;

  @NonNull
  public final TextView titleTv;

  private HomescreenEventListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView eventsRv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.eventsRv = eventsRv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomescreenEventListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomescreenEventListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, because LayoutInflater returns the parent rather than the new
    // view when attaching, and bind needs the inflated root. The parent still supplies layout
    // parameters. If attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.homescreen_event_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomescreenEventListBinding bind(@NonNull View rootView) {
    // id always holds the last id tried, so when a lookup breaks out of the block the error names
    // that first missing view.
    int id;
    missingId: {
      id = R.id.events_rv;
      RecyclerView eventsRv = ViewBindings.findChildViewById(rootView, id);
      if (eventsRv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      return new HomescreenEventListBinding((ConstraintLayout) rootView, eventsRv, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
