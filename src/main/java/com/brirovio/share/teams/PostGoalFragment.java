/*
 * Shows a team post about a daily goal streak. The public factories differ only in whether a
 * "comment_id" argument is added. initPostUI fills in the toolbar name, date, counts, heading, and
 * current and maximum streak from the inherited post, once the view exists and again on each
 * UpdateEvent.SetPostData. When post is null nothing is drawn; when only its custom data is null,
 * the goal circle is still set up.
 */
package com.brirovio.share.teams;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brirovio.share.core.event.UpdateEvent;
import com.brirovio.share.databinding.FragmentTeamPostGoalBinding;
import com.brirovio.share.teams.model.Post;
import com.brirovio.share.utils.Utils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PostGoalFragment extends PostFragment {

  final String screenName = "PostGoalScreen";
  FragmentTeamPostGoalBinding binding;

  public PostGoalFragment() {
    // Required empty public constructor
  }

  /**
   * Opening from a post and opening from a notification (the next method) build identical
   * arguments; the two names only mark the entry point at the call site.
   */
  public static PostGoalFragment OnPostClick(Post post) {
    return getInstance(post);
  }

  public static PostGoalFragment OnNotificationClick(Post post) {
    return getInstance(post);
  }

  /**
   * Adds "comment_id" alongside the team and post IDs.
   */
  public static PostGoalFragment OnCommentClick(Post post, long commentId) {
    return getInstance(post, commentId);
  }

  private static PostGoalFragment getInstance(Post post) {
    PostGoalFragment postGoalFragment = new PostGoalFragment();
    Bundle args = getBundle(post, postGoalFragment);
    postGoalFragment.setArguments(args);
    return postGoalFragment;
  }

  private static PostGoalFragment getInstance(Post post, long commentId) {
    PostGoalFragment postGoalFragment = new PostGoalFragment();
    Bundle args = getBundle(post, commentId, postGoalFragment);
    postGoalFragment.setArguments(args);
    return postGoalFragment;
  }

  /**
   * Uses the same argument keys as the workout post fragments in this package.
   */
  private static Bundle getBundle(Post post, long commentId, PostGoalFragment postGoalFragment) {
    Bundle args = new Bundle();
    args.putLong("teamID", post.getTeamId());
    args.putLong("postID", post.getPostId());
    args.putLong("comment_id", commentId);
    return args;
  }

  private static Bundle getBundle(Post post, PostGoalFragment postGoalFragment) {
    Bundle args = new Bundle();
    args.putLong("teamID", post.getTeamId());
    args.putLong("postID", post.getPostId());
    return args;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    binding = FragmentTeamPostGoalBinding.inflate(inflater, container, false);
    return binding.getRoot();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    initPostUI();
  }

  private void initPostUI() {

    if (post != null) {
      setUsersNameOnToolbar();
      Post.CustomData customData = post.getCustomData();
      if (customData != null){
        dateTimePostTv.setText(post.getFormattedCreatedAt());
        setClapAndCommentCount();
        binding.teamPostsDailyGoalContainer.goalTitleTv.setText(post.getPostHeading());
        // "%1s" turns the streak into text whatever its numeric type, e.g. 7 becomes "7"; this
        // keeps setText from treating an int as a resource ID.
        binding.teamPostsDailyGoalContainer.streakValue.setText(String.format("%1s", customData.getCurrentStreak()));
        binding.teamPostsDailyGoalContainer.maxStreakValue.setText(String.format("%1s", customData.getMaxStreak()));
      }
      // Runs outside the custom-data check, so the goal circle is configured for any non-null
      // post; the string key and the two false flags are passed as they stand.
      Utils.setDecodeView(binding.teamPostsDailyGoalContainer.goalCircle, "pref_from_post_screen", false, false);
    }
  }

  /**
   * Redraws when post data is published after the view was built.
   */
  @Subscribe (threadMode = ThreadMode.MAIN)
  public void onEvent(UpdateEvent.SetPostData e){
    initPostUI();
  }

  @Override
  public void onResume() {
    super.onResume();
    // Reports the screen name each time the fragment resumes.
    recordScreen(screenName);
  }
}
