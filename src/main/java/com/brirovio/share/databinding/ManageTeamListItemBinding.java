/*
 * Binds one row of the team management list: a ConstraintLayout root holding profile images, text
 * views, a Group and accept and reject images. Inflate builds the row and hands it to bind. Bind
 * searches for nine children in alphabetical order and returns a binding only after all are found.
 * The first id that cannot be found ends bind with a NullPointerException naming that resource.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.brirovio.share.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ManageTeamListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView accept;

  /**
   * A ConstraintLayout Group draws nothing itself; visibility set on it applies to the views it
   * references. It is still located by id like the other children.
   */
  @NonNull
  public final Group acceptRejectLayout;

  @NonNull
  public final ShapeableImageView imgProfile;

  @NonNull
  public final CircleImageView imgProfileDuplicate;

  @NonNull
  public final TextView manageTeamHeader;

  @NonNull
  public final ImageView more;

  @NonNull
  public final ShapeableImageView reject;

  @NonNull
  public final TextView tvProfileName;

  /**
   * Typed as a plain View, so the lookup accepts any view class under that id.
   */
  @NonNull
  public final View userView;

  /**
   * Only bind calls this, so every field holds a found view and none is null.
   */
  private ManageTeamListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView accept, @NonNull Group acceptRejectLayout,
      @NonNull ShapeableImageView imgProfile, @NonNull CircleImageView imgProfileDuplicate,
      @NonNull TextView manageTeamHeader, @NonNull ImageView more,
      @NonNull ShapeableImageView reject, @NonNull TextView tvProfileName, @NonNull View userView) {
    this.rootView = rootView;
    this.accept = accept;
    this.acceptRejectLayout = acceptRejectLayout;
    this.imgProfile = imgProfile;
    this.imgProfileDuplicate = imgProfileDuplicate;
    this.manageTeamHeader = manageTeamHeader;
    this.more = more;
    this.reject = reject;
    this.tvProfileName = tvProfileName;
    this.userView = userView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ManageTeamListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ManageTeamListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached by the inflater; addView attaches it only when requested, and
    // that requires a non-null parent.
    View root = inflater.inflate(R.layout.manage_team_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ManageTeamListItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing required view and reports its id.
    int id;
    // id is assigned before each search and left as is on failure. If accept and reject are both
    // missing, the message names accept, the first in order.
    missingId: {
      id = R.id.accept;
      ShapeableImageView accept = ViewBindings.findChildViewById(rootView, id);
      if (accept == null) {
        break missingId;
      }

      id = R.id.accept_reject_layout;
      // The typed result depends on the view found under accept_reject_layout being a Group; a
      // view of another type fails at this assignment.
      Group acceptRejectLayout = ViewBindings.findChildViewById(rootView, id);
      if (acceptRejectLayout == null) {
        break missingId;
      }

      id = R.id.img_profile;
      ShapeableImageView imgProfile = ViewBindings.findChildViewById(rootView, id);
      if (imgProfile == null) {
        break missingId;
      }

      id = R.id.img_profile_duplicate;
      CircleImageView imgProfileDuplicate = ViewBindings.findChildViewById(rootView, id);
      if (imgProfileDuplicate == null) {
        break missingId;
      }

      id = R.id.manage_team_header;
      TextView manageTeamHeader = ViewBindings.findChildViewById(rootView, id);
      if (manageTeamHeader == null) {
        break missingId;
      }

      id = R.id.more;
      ImageView more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.reject;
      ShapeableImageView reject = ViewBindings.findChildViewById(rootView, id);
      if (reject == null) {
        break missingId;
      }

      id = R.id.tv_profile_name;
      TextView tvProfileName = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileName == null) {
        break missingId;
      }

      id = R.id.user_view;
      // The last required lookup; reaching the return below means all nine children were found.
      View userView = ViewBindings.findChildViewById(rootView, id);
      if (userView == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds, so a wrong root type shows up as
      // ClassCastException only when all children exist.
      return new ManageTeamListItemBinding((ConstraintLayout) rootView, accept, acceptRejectLayout,
          imgProfile, imgProfileDuplicate, manageTeamHeader, more, reject, tvProfileName, userView);
    }
    // Reached only through a break, with id naming the missing child; getResourceName gives a
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
