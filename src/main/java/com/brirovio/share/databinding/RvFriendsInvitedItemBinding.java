/*
 * Holds the views of one rv_friends_invited_item tree, whose root is a RelativeLayout. The root is
 * exposed twice: as getRoot and as invitedFriendsRelativeLayout. inflate creates the tree from the
 * layout and passes it to bind. bind casts the root, then finds a circular profile image and two
 * text views by id, stopping at the first absent one with an exception naming it.
 */
package com.brirovio.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirovio.share.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class RvFriendsInvitedItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This is set to the root itself in bind, so it and getRoot refer to one object.
   */
  @NonNull
  public final RelativeLayout invitedFriendsRelativeLayout;

  @NonNull
  public final CircleImageView ivFriendProfilePic;

  @NonNull
  public final TextView tvFriendName;

  @NonNull
  public final TextView tvMealShareCount;

  private RvFriendsInvitedItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout invitedFriendsRelativeLayout,
      @NonNull CircleImageView ivFriendProfilePic, @NonNull TextView tvFriendName,
      @NonNull TextView tvMealShareCount) {
    this.rootView = rootView;
    this.invitedFriendsRelativeLayout = invitedFriendsRelativeLayout;
    this.ivFriendProfilePic = ivFriendProfilePic;
    this.tvFriendName = tvFriendName;
    this.tvMealShareCount = tvMealShareCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvFriendsInvitedItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvFriendsInvitedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflation only borrows the parent's layout params. The view is
    // attached solely by addView when attachToParent is true, and that requires a non-null parent.
    View root = inflater.inflate(R.layout.rv_friends_invited_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvFriendsInvitedItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      // The cast is done before any lookup. A root of the wrong type therefore fails with
      // ClassCastException before any missing-view check runs.
      RelativeLayout invitedFriendsRelativeLayout = (RelativeLayout) rootView;

      id = R.id.iv_friend_profile_pic;
      // The call's type parameter is inferred from the variable, so a view of another class under
      // this id fails with ClassCastException at this assignment rather than returning null.
      CircleImageView ivFriendProfilePic = ViewBindings.findChildViewById(rootView, id);
      if (ivFriendProfilePic == null) {
        break missingId;
      }

      id = R.id.tv_friend_name;
      TextView tvFriendName = ViewBindings.findChildViewById(rootView, id);
      if (tvFriendName == null) {
        break missingId;
      }

      id = R.id.tv_meal_share_count;
      TextView tvMealShareCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMealShareCount == null) {
        break missingId;
      }

      return new RvFriendsInvitedItemBinding((RelativeLayout) rootView,
          invitedFriendsRelativeLayout, ivFriendProfilePic, tvFriendName, tvMealShareCount);
    }
    // id holds the first failed lookup. For example, a missing tv_meal_share_count gives a message
    // ending in "id/tv_meal_share_count".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
