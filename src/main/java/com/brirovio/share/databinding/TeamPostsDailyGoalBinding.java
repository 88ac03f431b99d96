/*
 * Gives typed access to the team_posts_daily_goal layout: a ConstraintLayout root with a DecoView
 * from the decoviewlib library, a CardView and six TextViews for the goal text, title and streak
 * figures. inflate builds the tree from the resource and forwards its root to bind, which resolves
 * eight children by ID in the same order as the fields. Construction happens only after every
 * lookup succeeds, so no public field is ever null.
 */
package com.brirovio.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hookedonplay.decoviewlib.DecoView;
import com.brirovio.share.R;

public final class TeamPostsDailyGoalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A DecoView found by ID; bind fails if the layout has no goal_circle or the view there is not a
   * DecoView.
   */
  @NonNull
  public final DecoView goalCircle;

  @NonNull
  public final TextView goalText1;

  @NonNull
  public final TextView goalTitleTv;

  @NonNull
  public final CardView mainCard;

  @NonNull
  public final TextView maxStreakLabel;

  @NonNull
  public final TextView maxStreakValue;

  @NonNull
  public final TextView streakDaysStreak;

  @NonNull
  public final TextView streakValue;

  private TeamPostsDailyGoalBinding(@NonNull ConstraintLayout rootView, @NonNull DecoView goalCircle,
      @NonNull TextView goalText1, @NonNull TextView goalTitleTv, @NonNull CardView mainCard,
      @NonNull TextView maxStreakLabel, @NonNull TextView maxStreakValue,
      @NonNull TextView streakDaysStreak, @NonNull TextView streakValue) {
    this.rootView = rootView;
    this.goalCircle = goalCircle;
    this.goalText1 = goalText1;
    this.goalTitleTv = goalTitleTv;
    this.mainCard = mainCard;
    this.maxStreakLabel = maxStreakLabel;
    this.maxStreakValue = maxStreakValue;
    this.streakDaysStreak = streakDaysStreak;
    this.streakValue = streakValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeamPostsDailyGoalBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent: the root receives no container layout params and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeamPostsDailyGoalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires parent to be non-null, since addView is called on it below.
    View root = inflater.inflate(R.layout.team_posts_daily_goal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeamPostsDailyGoalBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Assigning id before each lookup lets the code after the block report the ID that was
      // missing; if only streak_value is absent, seven lookups pass and the message names
      // streak_value.
      id = R.id.goal_circle;
      DecoView goalCircle = ViewBindings.findChildViewById(rootView, id);
      if (goalCircle == null) {
        break missingId;
      }

      id = R.id.goal_text_1;
      TextView goalText1 = ViewBindings.findChildViewById(rootView, id);
      if (goalText1 == null) {
        break missingId;
      }

      id = R.id.goal_title_tv;
      TextView goalTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (goalTitleTv == null) {
        break missingId;
      }

      id = R.id.main_card;
      // Same ID name as the card in team_posts_badge; the lookup searches only under this root, so
      // the two layouts do not clash.
      CardView mainCard = ViewBindings.findChildViewById(rootView, id);
      if (mainCard == null) {
        break missingId;
      }

      id = R.id.max_streak_label;
      TextView maxStreakLabel = ViewBindings.findChildViewById(rootView, id);
      if (maxStreakLabel == null) {
        break missingId;
      }

      id = R.id.max_streak_value;
      TextView maxStreakValue = ViewBindings.findChildViewById(rootView, id);
      if (maxStreakValue == null) {
        break missingId;
      }

      id = R.id.streak_days_streak;
      TextView streakDaysStreak = ViewBindings.findChildViewById(rootView, id);
      if (streakDaysStreak == null) {
        break missingId;
      }

      id = R.id.streak_value;
      TextView streakValue = ViewBindings.findChildViewById(rootView, id);
      if (streakValue == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the inflated root is not a ConstraintLayout.
      return new TeamPostsDailyGoalBinding((ConstraintLayout) rootView, goalCircle, goalText1,
          goalTitleTv, mainCard, maxStreakLabel, maxStreakValue, streakDaysStreak, streakValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName converts the int ID to its full resource name for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
