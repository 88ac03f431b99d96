/*
 * Binds the views of the fragment_passive_education layout to typed final fields, so callers can
 * reach them without repeated lookups. An instance comes either from one of the inflate overloads
 * or from passing an already inflated root to bind. Both paths end in bind, which looks up each
 * required child by ID and throws if any is absent. The root is a ConstraintLayout, returned by
 * getRoot and also stored as passiveEducationMainLayout.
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

import com.brirovio.share.R;
import com.brirovio.share.views.VerticalViewPager;

public final class FragmentPassiveEducationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline bottomGuideline;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView continueTv;

  @NonNull
  public final VerticalViewPager educationViewPager;

  /**
   * Not looked up by ID: bind casts the root itself into this field, so this field and getRoot
   * refer to one view.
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

  private FragmentPassiveEducationBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline bottomGuideline, @NonNull ImageView close, @NonNull TextView continueTv,
      @NonNull VerticalViewPager educationViewPager,
      @NonNull ConstraintLayout passiveEducationMainLayout, @NonNull Group scrollGroup,
      @NonNull ImageView scrollIv, @NonNull TextView scrollView, @NonNull View scrollViewLayout) {
    this.rootView = rootView;
    this.bottomGuideline = bottomGuideline;
    this.close = close;
    this.continueTv = continueTv;
    this.educationViewPager = educationViewPager;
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
  public static FragmentPassiveEducationBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so nothing is attached and the XML root's layout params are not resolved
    // against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPassiveEducationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so the call returns the layout's own root rather than the
    // parent; attaching is then done explicitly with addView only when requested.
    View root = inflater.inflate(R.layout.fragment_passive_education, parent, false);
    if(attachToParent) {
      parent.addView(root);
    }

    return bind(root);
  }

  @NonNull
  public static FragmentPassiveEducationBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before the null check, so the first null breaks out of this
    // labeled block with id still naming that view. If several views are missing, the lookup order
    // decides which one is reported.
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

      id = R.id.continue_tv;
      TextView continueTv = ViewBindings.findChildViewById(rootView, id);
      if (continueTv == null) {
        break missingId;
      }

      id = R.id.education_view_pager;
      VerticalViewPager educationViewPager = ViewBindings.findChildViewById(rootView, id);
      if (educationViewPager == null) {
        break missingId;
      }

      // The root is cast rather than searched; a root that is not a ConstraintLayout throws
      // ClassCastException here, not the NullPointerException below.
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
      View scrollViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewLayout == null) {
        break missingId;
      }

      return new FragmentPassiveEducationBinding((ConstraintLayout) rootView, bottomGuideline,
          close, continueTv, educationViewPager, passiveEducationMainLayout, scrollGroup, scrollIv,
          scrollView, scrollViewLayout);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its full resource
    // name, for example "com.brirovio.share:id/close", for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
