/*
 * View binding for the active_nudge layout. inflate creates the layout, and bind looks up its four
 * child views and fails fast if any is missing. Callers get typed, non-null fields for the close
 * icon, the got-it and start-workout buttons and the shine view, with the LinearLayout root from
 * getRoot.
 */
package com.brirovio.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirovio.share.R;

/**
 * Binds R.layout.active_nudge: the close icon, the start-workout button with the shine over it and the
 * got-it button, all required.
 */
public final class ActiveNudgeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final Button gotItButton;

  @NonNull
  public final View shine;

  @NonNull
  public final Button startWorkoutBtn;

  private ActiveNudgeBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeButton,
      @NonNull Button gotItButton, @NonNull View shine, @NonNull Button startWorkoutBtn) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.gotItButton = gotItButton;
    this.shine = shine;
    this.startWorkoutBtn = startWorkoutBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActiveNudgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActiveNudgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so that the returned view is the layout's own root, which
    // bind needs. Attaching is then done by hand, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.active_nudge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActiveNudgeBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so breaking out of the block reports exactly the
    // id that was not found.
    missingId: {
      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.got_it_button;
      Button gotItButton = ViewBindings.findChildViewById(rootView, id);
      if (gotItButton == null) {
        break missingId;
      }

      id = R.id.shine;
      View shine = ViewBindings.findChildViewById(rootView, id);
      if (shine == null) {
        break missingId;
      }

      id = R.id.start_workout_btn;
      Button startWorkoutBtn = ViewBindings.findChildViewById(rootView, id);
      if (startWorkoutBtn == null) {
        break missingId;
      }

      // The cast assumes rootView is the layout's LinearLayout root, as inflate supplies; the
      // lookups search its descendants.
      return new ActiveNudgeBinding((LinearLayout) rootView, closeButton, gotItButton, shine,
          startWorkoutBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName turns the numeric id into its resource name, so the message says which view
    // is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
