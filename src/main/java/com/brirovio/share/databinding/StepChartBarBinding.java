/*
 * Gives typed access to the step_chart_bar layout: a LinearLayout root holding a bar view and a
 * day TextView. inflate builds the layout and passes its root to bind, which looks up each
 * required child by ID and throws if one is absent, so a binding that exists always holds every
 * view.
 */
package com.brirovio.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirovio.share.R;

public final class StepChartBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View bar;

  /**
   * Same object as the root; bind casts rootView rather than looking it up.
   */
  @NonNull
  public final LinearLayout barLayout;

  @NonNull
  public final TextView day;

  private StepChartBarBinding(@NonNull LinearLayout rootView, @NonNull View bar,
      @NonNull LinearLayout barLayout, @NonNull TextView day) {
    this.rootView = rootView;
    this.bar = bar;
    this.barLayout = barLayout;
    this.day = day;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StepChartBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StepChartBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater apply its layout params, while false keeps the view
    // detached; attaching is done below only on request.
    View root = inflater.inflate(R.layout.step_chart_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StepChartBarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is set before each lookup so that after a break it still names the view that was not
      // found.
      id = R.id.bar;
      View bar = ViewBindings.findChildViewById(rootView, id);
      if (bar == null) {
        break missingId;
      }

      LinearLayout barLayout = (LinearLayout) rootView;

      id = R.id.day;
      TextView day = ViewBindings.findChildViewById(rootView, id);
      if (day == null) {
        break missingId;
      }

      return new StepChartBarBinding((LinearLayout) rootView, bar, barLayout, day);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
