/*
 * Binds one clap-detail user row, a ConstraintLayout root with a clap count, a shapeable profile
 * image and a user name, to typed fields. inflate builds the row from the layout, and bind
 * resolves the three children by id and exposes the root again as rowClapDetail. bind throws a
 * NullPointerException naming the first id it cannot find, and returns the holder only when all
 * three are present.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.brirovio.share.R;

public final class ClapDetailUserRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView clapCount;

  @NonNull
  public final ShapeableImageView ivUserProfilePic;

  /**
   * Same object as rootView, assigned in bind without any lookup.
   */
  @NonNull
  public final ConstraintLayout rowClapDetail;

  @NonNull
  public final TextView userName;

  private ClapDetailUserRowBinding(@NonNull ConstraintLayout rootView, @NonNull TextView clapCount,
      @NonNull ShapeableImageView ivUserProfilePic, @NonNull ConstraintLayout rowClapDetail,
      @NonNull TextView userName) {
    this.rootView = rootView;
    this.clapCount = clapCount;
    this.ivUserProfilePic = ivUserProfilePic;
    this.rowClapDetail = rowClapDetail;
    this.userName = userName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClapDetailUserRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClapDetailUserRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the future container as parent lets the root get layout params suited to it while
    // attachment stays controlled by attachToParent. true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.clap_detail_user_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClapDetailUserRowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.clap_count;
      TextView clapCount = ViewBindings.findChildViewById(rootView, id);
      if (clapCount == null) {
        break missingId;
      }

      id = R.id.iv_user_profile_pic;
      ShapeableImageView ivUserProfilePic = ViewBindings.findChildViewById(rootView, id);
      if (ivUserProfilePic == null) {
        break missingId;
      }

      // The root cast sits between two lookups, so a root of the wrong type throws
      // ClassCastException only after clap_count and iv_user_profile_pic have been found.
      ConstraintLayout rowClapDetail = (ConstraintLayout) rootView;

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      return new ClapDetailUserRowBinding((ConstraintLayout) rootView, clapCount, ivUserProfilePic,
          rowClapDetail, userName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
