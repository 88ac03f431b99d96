/*
 * Shows a team post about passive, step-counted activity, reusing the general workout layout.
 * initPostUI fills in the cause image and text, the donated amount in orange, and a steps line
 * with a footsteps icon, and hides the workout-time field. It runs once the view exists and again
 * on each UpdateEvent.SetPostData. The binding is cleared in onDestroyView, and after that the UI
 * must not be refreshed.
 */
package com.brirovio.share.teams;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brirovio.share.R;
import com.brirovio.share.core.ShareImageLoader;
import com.brirovio.share.core.event.UpdateEvent;
import com.brirovio.share.databinding.FragmentTeamPostGeneralWorkoutBinding;
import com.brirovio.share.home.settings.UnitsManager;
import com.brirovio.share.teams.model.Post;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PostPassiveWorkoutFragment extends PostFragment {

  final String screenName = "PostPassiveWorkoutScreen";
  /**
   * Uses the same generated binding class as the general workout screen, so both screens share
   * view IDs.
   */
  FragmentTeamPostGeneralWorkoutBinding binding;

  public PostPassiveWorkoutFragment() {
    // Required empty public constructor
  }

  /**
   * The arguments hold only "teamID" and "postID".
   */
  public static PostPassiveWorkoutFragment getInstance(Post post) {
    PostPassiveWorkoutFragment postPassiveWorkoutFragment = new PostPassiveWorkoutFragment();
    Bundle args = new Bundle();
    args.putLong("teamID", post.getTeamId());
    args.putLong("postID", post.getPostId());
    postPassiveWorkoutFragment.setArguments(args);
    return postPassiveWorkoutFragment;
  }

  /**
   * Adds "comment_id" so that a particular comment can be targeted.
   */
  public static PostPassiveWorkoutFragment getInstance(Post post, long commentId) {
    PostPassiveWorkoutFragment postPassiveWorkoutFragment = new PostPassiveWorkoutFragment();
    Bundle args = new Bundle();
    args.putLong("teamID", post.getTeamId());
    args.putLong("postID", post.getPostId());
    args.putLong("comment_id", commentId);
    postPassiveWorkoutFragment.setArguments(args);
    return postPassiveWorkoutFragment;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    binding = FragmentTeamPostGeneralWorkoutBinding.inflate(inflater, container, false);
    return binding.getRoot();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    initPostUI();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Cleared so the destroyed view hierarchy is not kept past this point.
    binding = null;
  }

  private void initPostUI() {

    if (post != null) {
      setUsersNameOnToolbar();
      Post.CustomData customData = post.getCustomData();
      if (customData != null){
        ShareImageLoader.getInstance().loadImage(post.getPostImage(), binding.teamPostsWorkoutContainer.causeImage);
        dateTimePostTv.setText(post.getFormattedCreatedAt());
        setClapAndCommentCount();
        // The cast to long drops any fractional part of the amount, e.g. 120.75 is formatted as
        // 120.
        binding.teamPostsWorkoutContainer.workoutAmountDonatedTv.setText(UnitsManager.formatRupeeToMyCurrency((long) customData.getAmount()));
        binding.teamPostsWorkoutContainer.workoutAmountDonatedTv.setTextColor(requireContext().getResources().getColor(R.color.orange_50_F28C00));
        binding.teamPostsWorkoutContainer.causeTv.setText(String.format(requireContext().getString(R.string.donated_to_the_cause), customData.getCauseName()));
        // Steps go through the post_steps string resource, so its placeholder must accept the type
        // that getSteps returns.
        binding.teamPostsWorkoutContainer.tvDistance.setText(String.format(requireContext().getResources().getString(R.string.post_steps), customData.getSteps()));
        binding.teamPostsWorkoutContainer.tvDistance.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_footsteps_1_5_width, 0, 0, 0);
        // Hidden here and never shown again by this fragment, since this screen shows no duration.
        binding.teamPostsWorkoutContainer.tvWorkoutTime.setVisibility(View.GONE);
      }
    }
  }

  @Subscribe (threadMode = ThreadMode.MAIN)
  public void onEvent(UpdateEvent.SetPostData e){
    // Redraws with the latest post when post data is published.
    initPostUI();
  }

  @Override
  public void onResume() {
    super.onResume();
    recordScreen(screenName);
  }
}
