/*
 * Inflates R.layout.dialog_choose_workout_mode and keeps eleven of its child views (a CheckBox,
 * three ImageViews, five TextViews, a LinearLayout and a plain View) in public final fields beside
 * the ConstraintLayout root. The class reads no values and attaches no listeners; it only holds
 * references. inflate hands the new root to bind, which looks each id up in a fixed order and
 * throws NullPointerException for the first one not found, so a constructed instance always has
 * every field set.
 */
package com.brirovio.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirovio.share.R;

public final class DialogChooseWorkoutModeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbDefaultWorkoutmode;

  @NonNull
  public final ImageView chooseWorkoutIIcon;

  @NonNull
  public final TextView chooseYourModeTv;

  @NonNull
  public final TextView indoorCaption;

  @NonNull
  public final ImageView indoorImage;

  @NonNull
  public final TextView indoorTv;

  @NonNull
  public final LinearLayout makeDefLayout;

  @NonNull
  public final TextView outdoorCaption;

  @NonNull
  public final ImageView outdoorImage;

  @NonNull
  public final TextView outdoorTv;

  /**
   * Declared as plain View, so whatever view class carries R.id.view satisfies the lookup; only
   * its presence is checked.
   */
  @NonNull
  public final View view;

  private DialogChooseWorkoutModeBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbDefaultWorkoutmode, @NonNull ImageView chooseWorkoutIIcon,
      @NonNull TextView chooseYourModeTv, @NonNull TextView indoorCaption,
      @NonNull ImageView indoorImage, @NonNull TextView indoorTv,
      @NonNull LinearLayout makeDefLayout, @NonNull TextView outdoorCaption,
      @NonNull ImageView outdoorImage, @NonNull TextView outdoorTv, @NonNull View view) {
    this.rootView = rootView;
    this.cbDefaultWorkoutmode = cbDefaultWorkoutmode;
    this.chooseWorkoutIIcon = chooseWorkoutIIcon;
    this.chooseYourModeTv = chooseYourModeTv;
    this.indoorCaption = indoorCaption;
    this.indoorImage = indoorImage;
    this.indoorTv = indoorTv;
    this.makeDefLayout = makeDefLayout;
    this.outdoorCaption = outdoorCaption;
    this.outdoorImage = outdoorImage;
    this.outdoorTv = outdoorTv;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChooseWorkoutModeBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached and without parent layout params; placing it is up to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChooseWorkoutModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only; attachToRoot is false so the returned view is the
    // layout root that bind expects.
    View root = inflater.inflate(R.layout.dialog_choose_workout_mode, parent, false);
    // Requires a non-null parent when true; the root is attached before bind checks its children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChooseWorkoutModeBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out with its id for the error below.
    int id;
    // Each lookup's result type comes from the local variable it is assigned to, so a view found
    // under one of these ids but of another class fails with ClassCastException instead of taking
    // the null break.
    missingId: {
      id = R.id.cb_default_workoutmode;
      CheckBox cbDefaultWorkoutmode = ViewBindings.findChildViewById(rootView, id);
      if (cbDefaultWorkoutmode == null) {
        break missingId;
      }

      id = R.id.choose_workout_i_icon;
      ImageView chooseWorkoutIIcon = ViewBindings.findChildViewById(rootView, id);
      if (chooseWorkoutIIcon == null) {
        break missingId;
      }

      id = R.id.choose_your_mode_tv;
      TextView chooseYourModeTv = ViewBindings.findChildViewById(rootView, id);
      if (chooseYourModeTv == null) {
        break missingId;
      }

      id = R.id.indoor_caption;
      TextView indoorCaption = ViewBindings.findChildViewById(rootView, id);
      if (indoorCaption == null) {
        break missingId;
      }

      id = R.id.indoor_image;
      ImageView indoorImage = ViewBindings.findChildViewById(rootView, id);
      if (indoorImage == null) {
        break missingId;
      }

      id = R.id.indoor_tv;
      TextView indoorTv = ViewBindings.findChildViewById(rootView, id);
      if (indoorTv == null) {
        break missingId;
      }

      id = R.id.make_def_layout;
      LinearLayout makeDefLayout = ViewBindings.findChildViewById(rootView, id);
      if (makeDefLayout == null) {
        break missingId;
      }

      id = R.id.outdoor_caption;
      TextView outdoorCaption = ViewBindings.findChildViewById(rootView, id);
      if (outdoorCaption == null) {
        break missingId;
      }

      id = R.id.outdoor_image;
      ImageView outdoorImage = ViewBindings.findChildViewById(rootView, id);
      if (outdoorImage == null) {
        break missingId;
      }

      id = R.id.outdoor_tv;
      TextView outdoorTv = ViewBindings.findChildViewById(rootView, id);
      if (outdoorTv == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all eleven lookups succeed, so a root of
      // another type fails here with ClassCastException.
      return new DialogChooseWorkoutModeBinding((ConstraintLayout) rootView, cbDefaultWorkoutmode,
          chooseWorkoutIIcon, chooseYourModeTv, indoorCaption, indoorImage, indoorTv, makeDefLayout,
          outdoorCaption, outdoorImage, outdoorTv, view);
    }
    // If every other view is present but R.id.view is not, id was last set to R.id.view and the
    // message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
