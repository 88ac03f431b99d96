/*
 * Binds the workout_history_header_item layout: a ConstraintLayout root holding a single date
 * TextView. inflate creates the layout and passes its root to bind, which looks up the TextView by
 * ID and throws if it is absent.
 */
package com.brirovio.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirovio.share.R;

public final class WorkoutHistoryHeaderItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvWorkoutDate;

  private WorkoutHistoryHeaderItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvWorkoutDate) {
    this.rootView = rootView;
    this.tvWorkoutDate = tvWorkoutDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WorkoutHistoryHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorkoutHistoryHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is this layout's root. The parent is still
    // passed for its layout parameters and must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.workout_history_header_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorkoutHistoryHeaderItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With only one lookup, the labelled block just routes a missing view to the shared error path
    // with id already set.
    missingId: {
      id = R.id.tv_workout_date;
      TextView tvWorkoutDate = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkoutDate == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new WorkoutHistoryHeaderItemBinding((ConstraintLayout) rootView, tvWorkoutDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
