/*
 * Binds one page of the login slider layout: a ConstraintLayout root with an image, a title and a
 * description. Inflate creates the view and passes it to bind. Bind resolves the three children by
 * id in a fixed order and returns a binding only if all are found; otherwise it throws a
 * NullPointerException naming the missing resource.
 */
package com.brirovio.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirovio.share.R;

public final class LoginSliderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivSliderImg;

  @NonNull
  public final TextView tvSliderDescription;

  @NonNull
  public final TextView tvSliderTitle;

  /**
   * Private constructor; bind is the only way to create a binding, so every field references a
   * located view.
   */
  private LoginSliderBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivSliderImg, @NonNull TextView tvSliderDescription,
      @NonNull TextView tvSliderTitle) {
    this.rootView = rootView;
    this.ivSliderImg = ivSliderImg;
    this.tvSliderDescription = tvSliderDescription;
    this.tvSliderTitle = tvSliderTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginSliderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only, and addView attaches the view when attachToParent
    // is true. That case needs a non-null parent.
    View root = inflater.inflate(R.layout.login_slider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginSliderBinding bind(@NonNull View rootView) {
    // Stops at the first missing required view and reports its id.
    int id;
    // Lookups go image, description, title. For example, a page with no title view passes the
    // first two checks, then breaks with id set to tv_slider_title.
    missingId: {
      id = R.id.iv_slider_img;
      AppCompatImageView ivSliderImg = ViewBindings.findChildViewById(rootView, id);
      if (ivSliderImg == null) {
        break missingId;
      }

      id = R.id.tv_slider_description;
      TextView tvSliderDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvSliderDescription == null) {
        break missingId;
      }

      id = R.id.tv_slider_title;
      TextView tvSliderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSliderTitle == null) {
        break missingId;
      }

      // Cast after the lookups succeed; a root that is not a ConstraintLayout throws
      // ClassCastException rather than the missing-view exception.
      return new LoginSliderBinding((ConstraintLayout) rootView, ivSliderImg, tvSliderDescription,
          tvSliderTitle);
    }
    // Converts the last searched id into its resource name so the exception says which view was
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
