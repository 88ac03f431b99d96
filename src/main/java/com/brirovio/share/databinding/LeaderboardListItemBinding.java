/*
 * Holds typed references to every view of one leaderboard row, including two included sub-layouts
 * held as their own bindings. Inflate creates the row and passes it to bind. Bind resolves each
 * required child in alphabetical field order, binds the two includes through their own bind
 * methods, and builds the instance only when every lookup succeeds. The first missing id stops the
 * work with a NullPointerException naming that resource.
 */
package com.brirovio.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.brirovio.share.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class LeaderboardListItemBinding implements ViewBinding {
  /**
   * Same object as containerListItem, since bind takes both from the root itself.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView accept;

  @NonNull
  public final LinearLayout acceptRejectLayout;

  /**
   * Not searched for: bind casts the root to LinearLayout for this field.
   */
  @NonNull
  public final LinearLayout containerListItem;

  @NonNull
  public final TextView idLeaderboard;

  @NonNull
  public final LinearLayout imageTextLayout;

  @NonNull
  public final CircleImageView imgProfile;

  @NonNull
  public final CircleImageView imgProfileDuplicate;

  @NonNull
  public final ConstraintLayout imgProfileLayout;

  /**
   * A nested binding rather than a view; the children of the included layout are checked by that
   * binding's own bind.
   */
  @NonNull
  public final ProTagBinding inSubStatus;

  @NonNull
  public final ImageView leaderboardIv;

  @NonNull
  public final LinearLayout llName;

  @NonNull
  public final TextView manageTeamHeader;

  @NonNull
  public final ImageView more;

  /**
   * Also a nested binding for an included layout, resolved the same way as inSubStatus.
   */
  @NonNull
  public final NotSyncLayoutBinding notSyncLayout;

  @NonNull
  public final ProgressBar pbPaidRing;

  @NonNull
  public final TextView reject;

  @NonNull
  public final TextView tvListItemImpact;

  @NonNull
  public final TextView tvProfileName;

  @NonNull
  public final MaterialCardView userLayout;

  /**
   * Private, so every instance comes from bind with all twenty references filled.
   */
  private LeaderboardListItemBinding(@NonNull LinearLayout rootView, @NonNull TextView accept,
      @NonNull LinearLayout acceptRejectLayout, @NonNull LinearLayout containerListItem,
      @NonNull TextView idLeaderboard, @NonNull LinearLayout imageTextLayout,
      @NonNull CircleImageView imgProfile, @NonNull CircleImageView imgProfileDuplicate,
      @NonNull ConstraintLayout imgProfileLayout, @NonNull ProTagBinding inSubStatus,
      @NonNull ImageView leaderboardIv, @NonNull LinearLayout llName,
      @NonNull TextView manageTeamHeader, @NonNull ImageView more,
      @NonNull NotSyncLayoutBinding notSyncLayout, @NonNull ProgressBar pbPaidRing,
      @NonNull TextView reject, @NonNull TextView tvListItemImpact, @NonNull TextView tvProfileName,
      @NonNull MaterialCardView userLayout) {
    this.rootView = rootView;
    this.accept = accept;
    this.acceptRejectLayout = acceptRejectLayout;
    this.containerListItem = containerListItem;
    this.idLeaderboard = idLeaderboard;
    this.imageTextLayout = imageTextLayout;
    this.imgProfile = imgProfile;
    this.imgProfileDuplicate = imgProfileDuplicate;
    this.imgProfileLayout = imgProfileLayout;
    this.inSubStatus = inSubStatus;
    this.leaderboardIv = leaderboardIv;
    this.llName = llName;
    this.manageTeamHeader = manageTeamHeader;
    this.more = more;
    this.notSyncLayout = notSyncLayout;
    this.pbPaidRing = pbPaidRing;
    this.reject = reject;
    this.tvListItemImpact = tvListItemImpact;
    this.tvProfileName = tvProfileName;
    this.userLayout = userLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LeaderboardListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LeaderboardListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView does it only on request. attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.leaderboard_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LeaderboardListItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing required view and reports its id.
    int id;
    // Lookups run in field order, and id is set before each one. If both more and reject are
    // absent, the message names more, because the break happens at the first gap.
    missingId: {
      id = R.id.accept;
      TextView accept = ViewBindings.findChildViewById(rootView, id);
      if (accept == null) {
        break missingId;
      }

      id = R.id.accept_reject_layout;
      LinearLayout acceptRejectLayout = ViewBindings.findChildViewById(rootView, id);
      if (acceptRejectLayout == null) {
        break missingId;
      }

      // The root's type is checked here by cast, and id is left unchanged. A non-LinearLayout root
      // throws ClassCastException instead of the missing-view error.
      LinearLayout containerListItem = (LinearLayout) rootView;

      id = R.id.id_leaderboard;
      TextView idLeaderboard = ViewBindings.findChildViewById(rootView, id);
      if (idLeaderboard == null) {
        break missingId;
      }

      id = R.id.image_text_layout;
      LinearLayout imageTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageTextLayout == null) {
        break missingId;
      }

      id = R.id.img_profile;
      CircleImageView imgProfile = ViewBindings.findChildViewById(rootView, id);
      if (imgProfile == null) {
        break missingId;
      }

      id = R.id.img_profile_duplicate;
      CircleImageView imgProfileDuplicate = ViewBindings.findChildViewById(rootView, id);
      if (imgProfileDuplicate == null) {
        break missingId;
      }

      id = R.id.img_profile_layout;
      ConstraintLayout imgProfileLayout = ViewBindings.findChildViewById(rootView, id);
      if (imgProfileLayout == null) {
        break missingId;
      }

      id = R.id.in_subStatus;
      // The include's id finds the root of the included layout, which is then handed to the nested
      // bind below.
      View inSubStatus = ViewBindings.findChildViewById(rootView, id);
      if (inSubStatus == null) {
        break missingId;
      }
      // Any failure inside this nested bind propagates uncaught, with that binding's own message.
      // It happens before the later lookups, so their absence would not be reported.
      ProTagBinding binding_inSubStatus = ProTagBinding.bind(inSubStatus);

      id = R.id.leaderboard_iv;
      ImageView leaderboardIv = ViewBindings.findChildViewById(rootView, id);
      if (leaderboardIv == null) {
        break missingId;
      }

      id = R.id.ll_name;
      LinearLayout llName = ViewBindings.findChildViewById(rootView, id);
      if (llName == null) {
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

      id = R.id.not_sync_layout;
      View notSyncLayout = ViewBindings.findChildViewById(rootView, id);
      if (notSyncLayout == null) {
        break missingId;
      }
      // Same pattern as the first include: a failure here escapes before pb_paidRing and later ids
      // are checked.
      NotSyncLayoutBinding binding_notSyncLayout = NotSyncLayoutBinding.bind(notSyncLayout);

      id = R.id.pb_paidRing;
      ProgressBar pbPaidRing = ViewBindings.findChildViewById(rootView, id);
      if (pbPaidRing == null) {
        break missingId;
      }

      id = R.id.reject;
      TextView reject = ViewBindings.findChildViewById(rootView, id);
      if (reject == null) {
        break missingId;
      }

      id = R.id.tv_list_item_impact;
      TextView tvListItemImpact = ViewBindings.findChildViewById(rootView, id);
      if (tvListItemImpact == null) {
        break missingId;
      }

      id = R.id.tv_profile_name;
      TextView tvProfileName = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileName == null) {
        break missingId;
      }

      id = R.id.user_layout;
      MaterialCardView userLayout = ViewBindings.findChildViewById(rootView, id);
      if (userLayout == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, which matches the field order. The
      // root is cast a second time for the rootView field.
      return new LeaderboardListItemBinding((LinearLayout) rootView, accept, acceptRejectLayout,
          containerListItem, idLeaderboard, imageTextLayout, imgProfile, imgProfileDuplicate,
          imgProfileLayout, binding_inSubStatus, leaderboardIv, llName, manageTeamHeader, more,
          binding_notSyncLayout, pbPaidRing, reject, tvListItemImpact, tvProfileName, userLayout);
    }
    // getResourceName turns the stored numeric id into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
