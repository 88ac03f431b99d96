/*
 * Wraps one inflated smc_invitee_list_fragment view tree and exposes eighteen typed children, from
 * toolbar controls to a RecyclerView, progress views and several text views, as public fields. The
 * inflate overloads create the tree and hand the root to bind. bind looks up each child by id in a
 * fixed order, casts the root for contentView partway through, and builds the instance through the
 * private constructor. If any lookup returns null, bind throws a NullPointerException naming the
 * missing id, and views checked later are not examined.
 */
package com.brirovio.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirovio.share.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class SmcInviteeListFragmentBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind passes the same object as contentView.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final LinearLayout btnShareMoreMeals;

  /**
   * Not a separate child: bind casts the root into this field, so it is identical to getRoot().
   */
  @NonNull
  public final RelativeLayout contentView;

  /**
   * Typed as the third-party CircleImageView, so the iv_profile_pic view in the layout must be
   * that class for the assignment to succeed.
   */
  @NonNull
  public final CircleImageView ivProfilePic;

  @NonNull
  public final ImageView ivSmcBowlGreen;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout progressLayout;

  /**
   * Only the view is bound here; adapter and layout manager are left to the caller.
   */
  @NonNull
  public final RecyclerView rvFriendsYouInvited;

  @NonNull
  public final ImageView shareApp;

  @NonNull
  public final LinearLayout shareLayout;

  @NonNull
  public final ImageView smcLeaderboard;

  @NonNull
  public final RelativeLayout toolbar;

  @NonNull
  public final TextView tvShareMoreMeals;

  @NonNull
  public final TextView tvTotalMealsByYou;

  @NonNull
  public final TextView tvTotalMealsByYouThisMonth;

  @NonNull
  public final TextView tvTotalMealsByYouThisMonthName;

  @NonNull
  public final TextView tvTotalMealsByYourFriends;

  @NonNull
  public final TextView tvUserName;

  /**
   * Private, so bind is the only path to an instance, and each argument has either passed a null
   * check or is the root.
   */
  private SmcInviteeListFragmentBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull LinearLayout btnShareMoreMeals, @NonNull RelativeLayout contentView,
      @NonNull CircleImageView ivProfilePic, @NonNull ImageView ivSmcBowlGreen,
      @NonNull ProgressBar progressBar, @NonNull RelativeLayout progressLayout,
      @NonNull RecyclerView rvFriendsYouInvited, @NonNull ImageView shareApp,
      @NonNull LinearLayout shareLayout, @NonNull ImageView smcLeaderboard,
      @NonNull RelativeLayout toolbar, @NonNull TextView tvShareMoreMeals,
      @NonNull TextView tvTotalMealsByYou, @NonNull TextView tvTotalMealsByYouThisMonth,
      @NonNull TextView tvTotalMealsByYouThisMonthName,
      @NonNull TextView tvTotalMealsByYourFriends, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.back = back;
    this.btnShareMoreMeals = btnShareMoreMeals;
    this.contentView = contentView;
    this.ivProfilePic = ivProfilePic;
    this.ivSmcBowlGreen = ivSmcBowlGreen;
    this.progressBar = progressBar;
    this.progressLayout = progressLayout;
    this.rvFriendsYouInvited = rvFriendsYouInvited;
    this.shareApp = shareApp;
    this.shareLayout = shareLayout;
    this.smcLeaderboard = smcLeaderboard;
    this.toolbar = toolbar;
    this.tvShareMoreMeals = tvShareMoreMeals;
    this.tvTotalMealsByYou = tvTotalMealsByYou;
    this.tvTotalMealsByYouThisMonth = tvTotalMealsByYouThisMonth;
    this.tvTotalMealsByYouThisMonthName = tvTotalMealsByYouThisMonthName;
    this.tvTotalMealsByYourFriends = tvTotalMealsByYourFriends;
    this.tvUserName = tvUserName;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout, matching the cast in bind.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Calls the three-argument form with a null parent and false, so the root gets no parent layout
   * params and is not attached.
   */
  @NonNull
  public static SmcInviteeListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes the parent to the inflater only for layout params and always false for attachment; the
   * addView call does the attaching, so attachToParent true requires a non-null parent.
   */
  @NonNull
  public static SmcInviteeListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.smc_invitee_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Does not inflate; it works over an existing tree, so the root must be a RelativeLayout
   * containing every id below.
   */
  @NonNull
  public static SmcInviteeListFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup writes id before searching, so a break leaves id on the first missing view in
    // declaration order, for example R.id.progress_bar when back through iv_smc_bowl_green exist
    // but progress_bar does not.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.btn_share_more_meals;
      LinearLayout btnShareMoreMeals = ViewBindings.findChildViewById(rootView, id);
      if (btnShareMoreMeals == null) {
        break missingId;
      }

      // Comes after only two lookups, so a root of the wrong type with back and
      // btn_share_more_meals present fails here with ClassCastException before the remaining
      // children are checked.
      RelativeLayout contentView = (RelativeLayout) rootView;

      id = R.id.iv_profile_pic;
      CircleImageView ivProfilePic = ViewBindings.findChildViewById(rootView, id);
      if (ivProfilePic == null) {
        break missingId;
      }

      id = R.id.iv_smc_bowl_green;
      ImageView ivSmcBowlGreen = ViewBindings.findChildViewById(rootView, id);
      if (ivSmcBowlGreen == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress_layout;
      RelativeLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.rv_friends_you_invited;
      // Fails with a ClassCastException if the view with this id is not a RecyclerView.
      RecyclerView rvFriendsYouInvited = ViewBindings.findChildViewById(rootView, id);
      if (rvFriendsYouInvited == null) {
        break missingId;
      }

      id = R.id.share_app;
      ImageView shareApp = ViewBindings.findChildViewById(rootView, id);
      if (shareApp == null) {
        break missingId;
      }

      id = R.id.share_layout;
      LinearLayout shareLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareLayout == null) {
        break missingId;
      }

      id = R.id.smc_leaderboard;
      ImageView smcLeaderboard = ViewBindings.findChildViewById(rootView, id);
      if (smcLeaderboard == null) {
        break missingId;
      }

      id = R.id.toolbar;
      RelativeLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_share_more_meals;
      TextView tvShareMoreMeals = ViewBindings.findChildViewById(rootView, id);
      if (tvShareMoreMeals == null) {
        break missingId;
      }

      id = R.id.tv_total_meals_by_you;
      TextView tvTotalMealsByYou = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalMealsByYou == null) {
        break missingId;
      }

      id = R.id.tv_total_meals_by_you_this_month;
      TextView tvTotalMealsByYouThisMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalMealsByYouThisMonth == null) {
        break missingId;
      }

      id = R.id.tv_total_meals_by_you_this_month_name;
      TextView tvTotalMealsByYouThisMonthName = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalMealsByYouThisMonthName == null) {
        break missingId;
      }

      id = R.id.tv_total_meals_by_your_friends;
      TextView tvTotalMealsByYourFriends = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalMealsByYourFriends == null) {
        break missingId;
      }

      // Last lookup; reaching the constructor means all seventeen searched children were found.
      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // The root is cast again and passed as rootView alongside contentView, so both fields hold
      // the same view.
      return new SmcInviteeListFragmentBinding((RelativeLayout) rootView, back, btnShareMoreMeals,
          contentView, ivProfilePic, ivSmcBowlGreen, progressBar, progressLayout,
          rvFriendsYouInvited, shareApp, shareLayout, smcLeaderboard, toolbar, tvShareMoreMeals,
          tvTotalMealsByYou, tvTotalMealsByYouThisMonth, tvTotalMealsByYouThisMonthName,
          tvTotalMealsByYourFriends, tvUserName);
    }
    // getResourceName converts id to text of the form package:id/tv_user_name, which is appended
    // to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
