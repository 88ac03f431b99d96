/*
 * Holds the views of one rv_hall_of_fame_item tree: a LinearLayout root, also exposed as
 * hallOfFameItem, with a shapeable profile image and a name text view beneath it. inflate creates
 * the tree from the layout and passes it to bind, and bind can also be applied to an existing
 * tree. bind requires both children, in that order, and throws with the first absent id's resource
 * name.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.brirovio.share.R;

public final class RvHallOfFameItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the root itself, assigned by a cast in bind, not a separate child.
   */
  @NonNull
  public final LinearLayout hallOfFameItem;

  @NonNull
  public final ShapeableImageView ivUserProfilePic;

  @NonNull
  public final TextView tvUserName;

  private RvHallOfFameItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout hallOfFameItem, @NonNull ShapeableImageView ivUserProfilePic,
      @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.hallOfFameItem = hallOfFameItem;
    this.ivUserProfilePic = ivUserProfilePic;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvHallOfFameItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root has no parent-derived layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvHallOfFameItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only shapes layout params. Attaching is done by addView, which needs
    // parent non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.rv_hall_of_fame_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvHallOfFameItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      // This throws ClassCastException before the lookups if the root is not a LinearLayout.
      LinearLayout hallOfFameItem = (LinearLayout) rootView;

      id = R.id.iv_user_profile_pic;
      ShapeableImageView ivUserProfilePic = ViewBindings.findChildViewById(rootView, id);
      if (ivUserProfilePic == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      return new RvHallOfFameItemBinding((LinearLayout) rootView, hallOfFameItem, ivUserProfilePic,
          tvUserName);
    }
    // With two lookups, id is iv_user_profile_pic if the image is absent. It is tv_user_name only
    // when the image was found but the name view was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
