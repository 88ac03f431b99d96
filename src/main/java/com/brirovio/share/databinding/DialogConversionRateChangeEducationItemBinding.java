/*
 * Inflates R.layout.dialog_conversion_rate_change_education_item and keeps an image view, two text
 * views and three Guidelines, together with the root, in public final fields. The root is stored
 * twice, as rootView and as passiveEducationMainLayout. bind is the end point of both inflate
 * overloads and the only caller of the private constructor. It checks the six searched children in
 * order and throws NullPointerException naming the first one missing.
 */
package com.brirovio.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirovio.share.R;

public final class DialogConversionRateChangeEducationItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView conversionImageview;

  @NonNull
  public final TextView conversionText;

  @NonNull
  public final TextView conversionTitle;

  @NonNull
  public final Guideline imageLeftGuideline;

  @NonNull
  public final Guideline imageRightGuideline;

  @NonNull
  public final ConstraintLayout passiveEducationMainLayout;

  @NonNull
  public final Guideline topGuideline;

  private DialogConversionRateChangeEducationItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView conversionImageview, @NonNull TextView conversionText,
      @NonNull TextView conversionTitle, @NonNull Guideline imageLeftGuideline,
      @NonNull Guideline imageRightGuideline,
      @NonNull ConstraintLayout passiveEducationMainLayout, @NonNull Guideline topGuideline) {
    this.rootView = rootView;
    this.conversionImageview = conversionImageview;
    this.conversionText = conversionText;
    this.conversionTitle = conversionTitle;
    this.imageLeftGuideline = imageLeftGuideline;
    this.imageRightGuideline = imageRightGuideline;
    this.passiveEducationMainLayout = passiveEducationMainLayout;
    this.topGuideline = topGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConversionRateChangeEducationItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root is returned detached and without parent layout params; placing it
    // is up to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConversionRateChangeEducationItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns this layout's own root, which bind needs; the
    // parent still supplies the layout params.
    View root = inflater.inflate(R.layout.dialog_conversion_rate_change_education_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConversionRateChangeEducationItemBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out with its id for the error below.
    int id;
    // If both side guidelines are absent, the break happens at image_left_guideline and only that
    // name reaches the message.
    missingId: {
      id = R.id.conversion_imageview;
      ImageView conversionImageview = ViewBindings.findChildViewById(rootView, id);
      if (conversionImageview == null) {
        break missingId;
      }

      id = R.id.conversion_text;
      TextView conversionText = ViewBindings.findChildViewById(rootView, id);
      if (conversionText == null) {
        break missingId;
      }

      id = R.id.conversion_title;
      TextView conversionTitle = ViewBindings.findChildViewById(rootView, id);
      if (conversionTitle == null) {
        break missingId;
      }

      id = R.id.image_left_guideline;
      Guideline imageLeftGuideline = ViewBindings.findChildViewById(rootView, id);
      if (imageLeftGuideline == null) {
        break missingId;
      }

      id = R.id.image_right_guideline;
      Guideline imageRightGuideline = ViewBindings.findChildViewById(rootView, id);
      if (imageRightGuideline == null) {
        break missingId;
      }

      // Taken from the root by a cast, not searched, so unlike the six children it has no null
      // check and never takes the missing-id path.
      ConstraintLayout passiveEducationMainLayout = (ConstraintLayout) rootView;

      id = R.id.top_guideline;
      Guideline topGuideline = ViewBindings.findChildViewById(rootView, id);
      if (topGuideline == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout a second time for rootView; a root of another class
      // would already have failed at the earlier cast.
      return new DialogConversionRateChangeEducationItemBinding((ConstraintLayout) rootView,
          conversionImageview, conversionText, conversionTitle, imageLeftGuideline,
          imageRightGuideline, passiveEducationMainLayout, topGuideline);
    }
    // getResourceName maps the integer back to a package:type/entry name, so the message ends in
    // id/top_guideline when only that guideline is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
