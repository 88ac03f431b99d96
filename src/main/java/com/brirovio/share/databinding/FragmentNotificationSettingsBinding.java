/*
 * Gives typed access to the views of the notification settings layout: a ScrollView root, seven
 * cards each with a switch, a title text and a description text, six of those sections also with
 * an arrow, an on/off Group and a channel-state text, plus tvGeneral. A caller gets an instance
 * from either inflate overload, which inflates R.layout.fragment_notification_settings and passes
 * the root to bind, or calls bind directly on a view it already holds. bind looks up every id
 * under the root and calls the private constructor only when all of them are found. The first
 * absent id ends the lookup with a NullPointerException that names it.
 */
package com.brirovio.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirovio.share.R;

public final class FragmentNotificationSettingsBinding implements ViewBinding {
  /**
   * Root of the bound tree and the value of getRoot; it is the view passed to bind, cast to
   * ScrollView, so the layout's top element must be a ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * A ConstraintLayout Group applies its visibility to every view it references, so one call shows
   * or hides that whole set; there are six, one per section that also has an arrow and a
   * channel-state text.
   */
  @NonNull
  public final Group clapsOnOffGroup;

  @NonNull
  public final Group commentsOnOffGroup;

  /**
   * Seven cards in all, including cvReferral, whose section has only a switch, a title and a
   * description, with no group, arrow or channel-state view.
   */
  @NonNull
  public final CardView cvClaps;

  @NonNull
  public final CardView cvComments;

  @NonNull
  public final CardView cvFriendsActivities;

  @NonNull
  public final CardView cvLeagueUpdates;

  @NonNull
  public final CardView cvNewFeed;

  @NonNull
  public final CardView cvReferral;

  @NonNull
  public final CardView cvTeamActivities;

  @NonNull
  public final Group friendsActivitiesOnOffGroup;

  /**
   * Arrow images exist only for the six grouped sections; the referral section has none.
   */
  @NonNull
  public final ImageView ivClapArrow;

  @NonNull
  public final ImageView ivCommentsArrow;

  @NonNull
  public final ImageView ivFriendsActivitiesArrow;

  @NonNull
  public final ImageView ivLeagueUpdatesArrow;

  @NonNull
  public final ImageView ivNewFeedArrow;

  @NonNull
  public final ImageView ivTeamActivitiesArrow;

  @NonNull
  public final Group leagueUpdatesOnOffGroup;

  @NonNull
  public final Group newFeedOnOffGroup;

  @NonNull
  public final SwitchCompat switchClap;

  @NonNull
  public final SwitchCompat switchComments;

  @NonNull
  public final SwitchCompat switchFriendsActivities;

  @NonNull
  public final SwitchCompat switchLeagueUpdates;

  @NonNull
  public final SwitchCompat switchNewFeed;

  @NonNull
  public final SwitchCompat switchReferral;

  @NonNull
  public final SwitchCompat switchTeamActivities;

  @NonNull
  public final Group teamActivitiesOnOffGroup;

  @NonNull
  public final TextView tvClapChannelState;

  @NonNull
  public final TextView tvClaps;

  @NonNull
  public final TextView tvClapsDesc;

  @NonNull
  public final TextView tvComments;

  @NonNull
  public final TextView tvCommentsChannelState;

  @NonNull
  public final TextView tvCommentsDesc;

  @NonNull
  public final TextView tvFriendsActivities;

  @NonNull
  public final TextView tvFriendsActivitiesChannelState;

  @NonNull
  public final TextView tvFriendsActivitiesDesc;

  /**
   * tvGeneral is the only text field not tied to one card's set of views.
   */
  @NonNull
  public final TextView tvGeneral;

  @NonNull
  public final TextView tvLeagueUpdates;

  @NonNull
  public final TextView tvLeagueUpdatesChannelState;

  @NonNull
  public final TextView tvLeagueUpdatesDesc;

  @NonNull
  public final TextView tvNewFeed;

  @NonNull
  public final TextView tvNewFeedChannelState;

  @NonNull
  public final TextView tvNewFeedDesc;

  @NonNull
  public final TextView tvReferral;

  @NonNull
  public final TextView tvReferralDesc;

  @NonNull
  public final TextView tvTeamActivities;

  @NonNull
  public final TextView tvTeamActivitiesChannelState;

  @NonNull
  public final TextView tvTeamActivitiesDesc;

  /**
   * Private, so instances come only from bind after every lookup has succeeded; it stores the 48
   * references and does no lookups or checks of its own. Parameter order must match the call at
   * the end of bind, since many parameters share a type and swapping two TextViews would still
   * compile but bind the wrong views.
   */
  private FragmentNotificationSettingsBinding(@NonNull ScrollView rootView,
      @NonNull Group clapsOnOffGroup, @NonNull Group commentsOnOffGroup,
      @NonNull CardView cvClaps, @NonNull CardView cvComments,
      @NonNull CardView cvFriendsActivities, @NonNull CardView cvLeagueUpdates,
      @NonNull CardView cvNewFeed, @NonNull CardView cvReferral, @NonNull CardView cvTeamActivities,
      @NonNull Group friendsActivitiesOnOffGroup, @NonNull ImageView ivClapArrow,
      @NonNull ImageView ivCommentsArrow, @NonNull ImageView ivFriendsActivitiesArrow,
      @NonNull ImageView ivLeagueUpdatesArrow, @NonNull ImageView ivNewFeedArrow,
      @NonNull ImageView ivTeamActivitiesArrow, @NonNull Group leagueUpdatesOnOffGroup,
      @NonNull Group newFeedOnOffGroup, @NonNull SwitchCompat switchClap,
      @NonNull SwitchCompat switchComments, @NonNull SwitchCompat switchFriendsActivities,
      @NonNull SwitchCompat switchLeagueUpdates, @NonNull SwitchCompat switchNewFeed,
      @NonNull SwitchCompat switchReferral, @NonNull SwitchCompat switchTeamActivities,
      @NonNull Group teamActivitiesOnOffGroup, @NonNull TextView tvClapChannelState,
      @NonNull TextView tvClaps, @NonNull TextView tvClapsDesc, @NonNull TextView tvComments,
      @NonNull TextView tvCommentsChannelState, @NonNull TextView tvCommentsDesc,
      @NonNull TextView tvFriendsActivities, @NonNull TextView tvFriendsActivitiesChannelState,
      @NonNull TextView tvFriendsActivitiesDesc, @NonNull TextView tvGeneral,
      @NonNull TextView tvLeagueUpdates, @NonNull TextView tvLeagueUpdatesChannelState,
      @NonNull TextView tvLeagueUpdatesDesc, @NonNull TextView tvNewFeed,
      @NonNull TextView tvNewFeedChannelState, @NonNull TextView tvNewFeedDesc,
      @NonNull TextView tvReferral, @NonNull TextView tvReferralDesc,
      @NonNull TextView tvTeamActivities, @NonNull TextView tvTeamActivitiesChannelState,
      @NonNull TextView tvTeamActivitiesDesc) {
    // Every field is final and assigned once here, so a binding points at the same views for its
    // whole life; binding a new tree needs a new instance.
    this.rootView = rootView;
    this.clapsOnOffGroup = clapsOnOffGroup;
    this.commentsOnOffGroup = commentsOnOffGroup;
    this.cvClaps = cvClaps;
    this.cvComments = cvComments;
    this.cvFriendsActivities = cvFriendsActivities;
    this.cvLeagueUpdates = cvLeagueUpdates;
    this.cvNewFeed = cvNewFeed;
    this.cvReferral = cvReferral;
    this.cvTeamActivities = cvTeamActivities;
    this.friendsActivitiesOnOffGroup = friendsActivitiesOnOffGroup;
    this.ivClapArrow = ivClapArrow;
    this.ivCommentsArrow = ivCommentsArrow;
    this.ivFriendsActivitiesArrow = ivFriendsActivitiesArrow;
    this.ivLeagueUpdatesArrow = ivLeagueUpdatesArrow;
    this.ivNewFeedArrow = ivNewFeedArrow;
    this.ivTeamActivitiesArrow = ivTeamActivitiesArrow;
    this.leagueUpdatesOnOffGroup = leagueUpdatesOnOffGroup;
    this.newFeedOnOffGroup = newFeedOnOffGroup;
    this.switchClap = switchClap;
    this.switchComments = switchComments;
    this.switchFriendsActivities = switchFriendsActivities;
    this.switchLeagueUpdates = switchLeagueUpdates;
    this.switchNewFeed = switchNewFeed;
    this.switchReferral = switchReferral;
    this.switchTeamActivities = switchTeamActivities;
    this.teamActivitiesOnOffGroup = teamActivitiesOnOffGroup;
    this.tvClapChannelState = tvClapChannelState;
    this.tvClaps = tvClaps;
    this.tvClapsDesc = tvClapsDesc;
    this.tvComments = tvComments;
    this.tvCommentsChannelState = tvCommentsChannelState;
    this.tvCommentsDesc = tvCommentsDesc;
    this.tvFriendsActivities = tvFriendsActivities;
    this.tvFriendsActivitiesChannelState = tvFriendsActivitiesChannelState;
    this.tvFriendsActivitiesDesc = tvFriendsActivitiesDesc;
    this.tvGeneral = tvGeneral;
    this.tvLeagueUpdates = tvLeagueUpdates;
    this.tvLeagueUpdatesChannelState = tvLeagueUpdatesChannelState;
    this.tvLeagueUpdatesDesc = tvLeagueUpdatesDesc;
    this.tvNewFeed = tvNewFeed;
    this.tvNewFeedChannelState = tvNewFeedChannelState;
    this.tvNewFeedDesc = tvNewFeedDesc;
    this.tvReferral = tvReferral;
    this.tvReferralDesc = tvReferralDesc;
    this.tvTeamActivities = tvTeamActivities;
    this.tvTeamActivitiesChannelState = tvTeamActivitiesChannelState;
    this.tvTeamActivitiesDesc = tvTeamActivitiesDesc;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns rootView typed as ScrollView, narrower than the View the ViewBinding interface
    // declares, so callers can use ScrollView methods without a cast.
    return rootView;
  }

  @NonNull
  public static FragmentNotificationSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent LayoutInflater has no container to build layout params from, so the
    // layout_ attributes on the layout's root are ignored; use the three-argument form when the
    // parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so inflate returns the layout's own root rather than
    // parent, while parent is still used to create the root's layout params. Attaching is left to
    // addView below, so bind always receives the real root.
    View root = inflater.inflate(R.layout.fragment_notification_settings, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a view is missing the exception is thrown while root is
    // already attached to parent.
    return bind(root);
  }

  /**
   * Returns a binding only when all 47 ids are found under rootView. Lookups follow alphabetical
   * order of the id names rather than layout order, so with several views missing the one reported
   * is the first alphabetically. rootView must be the ScrollView root of this layout; passing a
   * child or the root of another layout fails with a missing id or a ClassCastException.
   */
  @NonNull
  public static FragmentNotificationSettingsBinding bind(@NonNull View rootView) {
    // The first view that cannot be found breaks out with its id left in "id".
    int id;
    // The block's last statement returns, so control reaches the lines after it only through a
    // break; there is no normal fall-through.
    missingId: {
      id = R.id.claps_on_off_group;
      // findChildViewById is generic, so the result is cast to Group at this assignment; an id
      // that names a view of another class throws ClassCastException here instead of breaking out.
      Group clapsOnOffGroup = ViewBindings.findChildViewById(rootView, id);
      if (clapsOnOffGroup == null) {
        break missingId;
      }

      id = R.id.comments_on_off_group;
      Group commentsOnOffGroup = ViewBindings.findChildViewById(rootView, id);
      if (commentsOnOffGroup == null) {
        break missingId;
      }

      // Example: if cv_claps is absent, the two group lookups above succeed, id becomes
      // R.id.cv_claps, cvClaps is null and the break leaves id there, so the message names
      // cv_claps and no later id is checked.
      id = R.id.cv_claps;
      CardView cvClaps = ViewBindings.findChildViewById(rootView, id);
      if (cvClaps == null) {
        break missingId;
      }

      id = R.id.cv_comments;
      CardView cvComments = ViewBindings.findChildViewById(rootView, id);
      if (cvComments == null) {
        break missingId;
      }

      id = R.id.cv_friends_activities;
      CardView cvFriendsActivities = ViewBindings.findChildViewById(rootView, id);
      if (cvFriendsActivities == null) {
        break missingId;
      }

      id = R.id.cv_league_updates;
      CardView cvLeagueUpdates = ViewBindings.findChildViewById(rootView, id);
      if (cvLeagueUpdates == null) {
        break missingId;
      }

      id = R.id.cv_new_feed;
      CardView cvNewFeed = ViewBindings.findChildViewById(rootView, id);
      if (cvNewFeed == null) {
        break missingId;
      }

      id = R.id.cv_referral;
      CardView cvReferral = ViewBindings.findChildViewById(rootView, id);
      if (cvReferral == null) {
        break missingId;
      }

      id = R.id.cv_team_activities;
      CardView cvTeamActivities = ViewBindings.findChildViewById(rootView, id);
      if (cvTeamActivities == null) {
        break missingId;
      }

      id = R.id.friends_activities_on_off_group;
      Group friendsActivitiesOnOffGroup = ViewBindings.findChildViewById(rootView, id);
      if (friendsActivitiesOnOffGroup == null) {
        break missingId;
      }

      id = R.id.iv_clap_arrow;
      ImageView ivClapArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivClapArrow == null) {
        break missingId;
      }

      id = R.id.iv_comments_arrow;
      ImageView ivCommentsArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivCommentsArrow == null) {
        break missingId;
      }

      id = R.id.iv_friends_activities_arrow;
      ImageView ivFriendsActivitiesArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivFriendsActivitiesArrow == null) {
        break missingId;
      }

      id = R.id.iv_league_updates_arrow;
      ImageView ivLeagueUpdatesArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivLeagueUpdatesArrow == null) {
        break missingId;
      }

      id = R.id.iv_new_feed_arrow;
      ImageView ivNewFeedArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivNewFeedArrow == null) {
        break missingId;
      }

      id = R.id.iv_team_activities_arrow;
      ImageView ivTeamActivitiesArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivTeamActivitiesArrow == null) {
        break missingId;
      }

      id = R.id.league_updates_on_off_group;
      Group leagueUpdatesOnOffGroup = ViewBindings.findChildViewById(rootView, id);
      if (leagueUpdatesOnOffGroup == null) {
        break missingId;
      }

      id = R.id.new_feed_on_off_group;
      Group newFeedOnOffGroup = ViewBindings.findChildViewById(rootView, id);
      if (newFeedOnOffGroup == null) {
        break missingId;
      }

      // The cast at assignment accepts SwitchCompat or a subclass at these ids; a platform Switch
      // is not a SwitchCompat and would throw ClassCastException.
      id = R.id.switch_clap;
      SwitchCompat switchClap = ViewBindings.findChildViewById(rootView, id);
      if (switchClap == null) {
        break missingId;
      }

      id = R.id.switch_comments;
      SwitchCompat switchComments = ViewBindings.findChildViewById(rootView, id);
      if (switchComments == null) {
        break missingId;
      }

      id = R.id.switch_friends_activities;
      SwitchCompat switchFriendsActivities = ViewBindings.findChildViewById(rootView, id);
      if (switchFriendsActivities == null) {
        break missingId;
      }

      id = R.id.switch_league_updates;
      SwitchCompat switchLeagueUpdates = ViewBindings.findChildViewById(rootView, id);
      if (switchLeagueUpdates == null) {
        break missingId;
      }

      id = R.id.switch_new_feed;
      SwitchCompat switchNewFeed = ViewBindings.findChildViewById(rootView, id);
      if (switchNewFeed == null) {
        break missingId;
      }

      // switch_referral is required like every other id, even though its section has no group or
      // arrow.
      id = R.id.switch_referral;
      SwitchCompat switchReferral = ViewBindings.findChildViewById(rootView, id);
      if (switchReferral == null) {
        break missingId;
      }

      id = R.id.switch_team_activities;
      SwitchCompat switchTeamActivities = ViewBindings.findChildViewById(rootView, id);
      if (switchTeamActivities == null) {
        break missingId;
      }

      id = R.id.team_activities_on_off_group;
      Group teamActivitiesOnOffGroup = ViewBindings.findChildViewById(rootView, id);
      if (teamActivitiesOnOffGroup == null) {
        break missingId;
      }

      id = R.id.tv_clap_channel_state;
      TextView tvClapChannelState = ViewBindings.findChildViewById(rootView, id);
      if (tvClapChannelState == null) {
        break missingId;
      }

      id = R.id.tv_claps;
      TextView tvClaps = ViewBindings.findChildViewById(rootView, id);
      if (tvClaps == null) {
        break missingId;
      }

      id = R.id.tv_claps_desc;
      TextView tvClapsDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvClapsDesc == null) {
        break missingId;
      }

      id = R.id.tv_comments;
      TextView tvComments = ViewBindings.findChildViewById(rootView, id);
      if (tvComments == null) {
        break missingId;
      }

      id = R.id.tv_comments_channel_state;
      TextView tvCommentsChannelState = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentsChannelState == null) {
        break missingId;
      }

      id = R.id.tv_comments_desc;
      TextView tvCommentsDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentsDesc == null) {
        break missingId;
      }

      id = R.id.tv_friends_activities;
      TextView tvFriendsActivities = ViewBindings.findChildViewById(rootView, id);
      if (tvFriendsActivities == null) {
        break missingId;
      }

      id = R.id.tv_friends_activities_channel_state;
      TextView tvFriendsActivitiesChannelState = ViewBindings.findChildViewById(rootView, id);
      if (tvFriendsActivitiesChannelState == null) {
        break missingId;
      }

      id = R.id.tv_friends_activities_desc;
      TextView tvFriendsActivitiesDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvFriendsActivitiesDesc == null) {
        break missingId;
      }

      // tv_general is checked between the friends-activities and league-updates texts only because
      // of alphabetical order.
      id = R.id.tv_general;
      TextView tvGeneral = ViewBindings.findChildViewById(rootView, id);
      if (tvGeneral == null) {
        break missingId;
      }

      id = R.id.tv_league_updates;
      TextView tvLeagueUpdates = ViewBindings.findChildViewById(rootView, id);
      if (tvLeagueUpdates == null) {
        break missingId;
      }

      id = R.id.tv_league_updates_channel_state;
      TextView tvLeagueUpdatesChannelState = ViewBindings.findChildViewById(rootView, id);
      if (tvLeagueUpdatesChannelState == null) {
        break missingId;
      }

      id = R.id.tv_league_updates_desc;
      TextView tvLeagueUpdatesDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvLeagueUpdatesDesc == null) {
        break missingId;
      }

      id = R.id.tv_new_feed;
      TextView tvNewFeed = ViewBindings.findChildViewById(rootView, id);
      if (tvNewFeed == null) {
        break missingId;
      }

      id = R.id.tv_new_feed_channel_state;
      TextView tvNewFeedChannelState = ViewBindings.findChildViewById(rootView, id);
      if (tvNewFeedChannelState == null) {
        break missingId;
      }

      id = R.id.tv_new_feed_desc;
      TextView tvNewFeedDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvNewFeedDesc == null) {
        break missingId;
      }

      id = R.id.tv_referral;
      TextView tvReferral = ViewBindings.findChildViewById(rootView, id);
      if (tvReferral == null) {
        break missingId;
      }

      id = R.id.tv_referral_desc;
      TextView tvReferralDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvReferralDesc == null) {
        break missingId;
      }

      id = R.id.tv_team_activities;
      TextView tvTeamActivities = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamActivities == null) {
        break missingId;
      }

      id = R.id.tv_team_activities_channel_state;
      TextView tvTeamActivitiesChannelState = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamActivitiesChannelState == null) {
        break missingId;
      }

      // Last lookup; once it succeeds every local above is non-null, which is what the
      // constructor's @NonNull parameters rely on.
      id = R.id.tv_team_activities_desc;
      TextView tvTeamActivitiesDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamActivitiesDesc == null) {
        break missingId;
      }

      // The cast to ScrollView happens only after all lookups, so a root of the wrong type
      // surfaces as ClassCastException rather than as a missing-view message. Arguments follow the
      // constructor's parameter order one for one.
      return new FragmentNotificationSettingsBinding((ScrollView) rootView, clapsOnOffGroup,
          commentsOnOffGroup, cvClaps, cvComments, cvFriendsActivities, cvLeagueUpdates, cvNewFeed,
          cvReferral, cvTeamActivities, friendsActivitiesOnOffGroup, ivClapArrow, ivCommentsArrow,
          ivFriendsActivitiesArrow, ivLeagueUpdatesArrow, ivNewFeedArrow, ivTeamActivitiesArrow,
          leagueUpdatesOnOffGroup, newFeedOnOffGroup, switchClap, switchComments,
          switchFriendsActivities, switchLeagueUpdates, switchNewFeed, switchReferral,
          switchTeamActivities, teamActivitiesOnOffGroup, tvClapChannelState, tvClaps, tvClapsDesc,
          tvComments, tvCommentsChannelState, tvCommentsDesc, tvFriendsActivities,
          tvFriendsActivitiesChannelState, tvFriendsActivitiesDesc, tvGeneral, tvLeagueUpdates,
          tvLeagueUpdatesChannelState, tvLeagueUpdatesDesc, tvNewFeed, tvNewFeedChannelState,
          tvNewFeedDesc, tvReferral, tvReferralDesc, tvTeamActivities,
          tvTeamActivitiesChannelState, tvTeamActivitiesDesc);
    }
    // getResourceName turns the int id into its full package:type/entry name for the message, for
    // example one ending in id/cv_claps; it throws Resources.NotFoundException if these resources
    // do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers of bind and inflate need no try block, and a missing view
    // fails when the binding is created rather than on first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
