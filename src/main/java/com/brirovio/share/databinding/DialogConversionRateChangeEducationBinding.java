/*
 * Inflates R.layout.dialog_conversion_rate_change_education and keeps nine views in public final
 * fields: eight children found by id, including a ViewPager2, a ConstraintLayout Group and a
 * Guideline, plus the root stored a second time as passiveEducationMainLayout. bind, reached from
 * both inflate overloads, is the only caller of the private constructor and throws
 * NullPointerException naming the first child id it cannot find. The class sets no adapters or
 * listeners; it only holds references.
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
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.brirovio.share.R;

public final class DialogConversionRateChangeEducationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline bottomGuideline;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ViewPager2 educationViewPager;

  @NonNull
  public final TextView gotItTv;

  /**
   * Same object as rootView; bind fills it by casting the root, not by a lookup.
   */
  @NonNull
  public final ConstraintLayout passiveEducationMainLayout;

  @NonNull
  public final Group scrollGroup;

  @NonNull
  public final ImageView scrollIv;

  @NonNull
  public final TextView scrollView;

  @NonNull
  public final View scrollViewLayout;

  private DialogConversionRateChangeEducationBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline bottomGuideline, @NonNull ImageView close,
      @NonNull ViewPager2 educationViewPager, @NonNull TextView gotItTv,
      @NonNull ConstraintLayout passiveEducationMainLayout, @NonNull Group scrollGroup,
      @NonNull ImageView scrollIv, @NonNull TextView scrollView,
      @NonNull View scrollViewLayout) {
    this.rootView = rootView;
    this.bottomGuideline = bottomGuideline;
    this.close = close;
    this.educationViewPager = educationViewPager;
    this.gotItTv = gotItTv;
    this.passiveEducationMainLayout = passiveEducationMainLayout;
    this.scrollGroup = scrollGroup;
    this.scrollIv = scrollIv;
    this.scrollView = scrollView;
    this.scrollViewLayout = scrollViewLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConversionRateChangeEducationBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConversionRateChangeEducationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attachment happens below so bind gets the layout
    // root instead of the parent.
    View root = inflater.inflate(R.layout.dialog_conversion_rate_change_education, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConversionRateChangeEducationBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.bottom_guideline;
      Guideline bottomGuideline = ViewBindings.findChildViewById(rootView, id);
      if (bottomGuideline == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.education_view_pager;
      // Found by id like the others; if the view under this id is not a ViewPager2, the assignment
      // fails with ClassCastException rather than breaking out.
      ViewPager2 educationViewPager = ViewBindings.findChildViewById(rootView, id);
      if (educationViewPager == null) {
        break missingId;
      }

      id = R.id.got_it_tv;
      TextView gotItTv = ViewBindings.findChildViewById(rootView, id);
      if (gotItTv == null) {
        break missingId;
      }

      // Taken from the root rather than searched, since findChildViewById looks only below
      // rootView; it therefore cannot take the missing-id path.
      ConstraintLayout passiveEducationMainLayout = (ConstraintLayout) rootView;

      id = R.id.scroll_group;
      Group scrollGroup = ViewBindings.findChildViewById(rootView, id);
      if (scrollGroup == null) {
        break missingId;
      }

      id = R.id.scroll_iv;
      ImageView scrollIv = ViewBindings.findChildViewById(rootView, id);
      if (scrollIv == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      TextView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.scroll_view_layout;
      // Typed as plain View, so any view class under scroll_view_layout passes; only its presence
      // is required.
      View scrollViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewLayout == null) {
        break missingId;
      }

      // The root is cast again for the private rootView field; both casts refer to the same
      // object.
      return new DialogConversionRateChangeEducationBinding((ConstraintLayout) rootView,
          bottomGuideline, close, educationViewPager, gotItTv, passiveEducationMainLayout,
          scrollGroup, scrollIv, scrollView, scrollViewLayout);
    }
    // With scroll_iv missing, id holds R.id.scroll_iv here and the message ends in id/scroll_iv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
