/*
 * Shows a team post about a workout that raised a donation. Once the view exists, and again each
 * time an UpdateEvent.SetPostData arrives on the main thread, initPostUI reads the inherited post
 * and fills in the toolbar name, date, clap and comment counts, cause image and text, donated
 * amount, distance or steps, and duration. Nothing is drawn while post or its custom data is null.
 * The binding exists only from onCreateView to onDestroyView, so the UI can only be filled between
 * those two calls.
 */
package com.brirovio.share.teams;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brirovio.share.R;
import com.brirovio.share.core.Constants;
import com.brirovio.share.core.ShareImageLoader;
import com.brirovio.share.core.event.UpdateEvent;
import com.brirovio.share.databinding.FragmentTeamPostGeneralWorkoutBinding;
import com.brirovio.share.home.settings.UnitsManager;
import com.brirovio.share.teams.model.Post;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PostGeneralWorkoutFragment extends PostFragment {

  private final String screenName = "PostGeneralWorkoutScreen";
  FragmentTeamPostGeneralWorkoutBinding binding;

  public PostGeneralWorkoutFragment() {
    // Required empty public constructor
  }

  /**
   * Opens the post itself; the arguments carry only the team and post IDs, under "teamID" and
   * "postID".
   */
  public static PostGeneralWorkoutFragment getInstance(Post post) {
    PostGeneralWorkoutFragment postGeneralWorkoutFragment = new PostGeneralWorkoutFragment();
    Bundle args = new Bundle();
    args.putLong("teamID", post.getTeamId());
    args.putLong("postID", post.getPostId());
    postGeneralWorkoutFragment.setArguments(args);
    return postGeneralWorkoutFragment;
  }

  /**
   * Same as the one-argument factory, plus "comment_id" so that a particular comment can be
   * targeted.
   */
  public static PostGeneralWorkoutFragment getInstance(Post post, long commentId) {
    PostGeneralWorkoutFragment postGeneralWorkoutFragment = new PostGeneralWorkoutFragment();
    Bundle args = new Bundle();
    args.putLong("teamID", post.getTeamId());
    args.putLong("postID", post.getPostId());
    args.putLong("comment_id", commentId);
    postGeneralWorkoutFragment.setArguments(args);
    return postGeneralWorkoutFragment;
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

  /**
   * Every view it touches is set on each pass through the null checks, so repeated SetPostData
   * events just redraw with the latest post.
   */
  private void initPostUI() {

    if (post != null) {
      setUsersNameOnToolbar();
      Post.CustomData customData = post.getCustomData();
      if (customData != null){
        ShareImageLoader.getInstance().loadImage(post.getPostImage(), binding.teamPostsWorkoutContainer.causeImage);
        dateTimePostTv.setText(post.getFormattedCreatedAt());
        setClapAndCommentCount();
        // The amount is cast to long before formatting, so any fractional part is dropped, e.g.
        // 99.9 becomes 99.
        binding.teamPostsWorkoutContainer.workoutAmountDonatedTv.setText(UnitsManager.formatRupeeToMyCurrency(
            (long) customData.getAmount()));
        binding.teamPostsWorkoutContainer.causeTv.setText(
            String.format(requireContext().getString(R.string.donated_to_the_cause),
                customData.getCauseName()));
        // isEmpty guards the null case; any other activity type, including a missing or empty one,
        // is drawn as an outdoor run.
        if (!TextUtils.isEmpty(customData.getActivityType()) && customData.getActivityType().equalsIgnoreCase(Constants.TAG_INDOOR_WORKOUT)) {
          //Indoor workout
          binding.teamPostsWorkoutContainer.workoutAmountDonatedTv
                  .setTextColor(getResources().getColor(R.color.green_2_50_24DA79));
          binding.teamPostsWorkoutContainer.tvDistance.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_footsteps_1_5_width, 0, 0, 0);
          // The label is a literal English word, not a string resource; "%1d" is a minimum width
          // of one, so 5400 prints as "5400 Steps".
          binding.teamPostsWorkoutContainer.tvDistance
                  .setText(String.format("%1d Steps", customData.getSteps()));
        } else {
          //Outdoor run
          binding.teamPostsWorkoutContainer.workoutAmountDonatedTv
              .setTextColor(getResources().getColor(R.color.blue_50_00C1F2));
          binding.teamPostsWorkoutContainer.tvDistance.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_distance_1_5_width, 0, 0, 0);
          // Distance is multiplied by 1000 before formatting, e.g. 2.5 becomes 2500.0; in "%1s
          // %2s" the digits are minimum widths, not argument positions, so a one-letter unit label
          // is padded to two characters.
          binding.teamPostsWorkoutContainer.tvDistance.setText(String.format("%1s %2s",
                  UnitsManager.formatToMyDistanceUnitWithTwoDecimal((float) (customData.getDistance() * 1000.0)),
                  UnitsManager.getDistanceLabel()));
        }
        binding.teamPostsWorkoutContainer.tvWorkoutTime.setText(UnitsManager.getDurationOfWorkoutInHrsMinFormat(
            customData.getDuration()));
      }
    }
  }

  /**
   * Redraws the screen so it reflects post data published after the view was built.
   */
  @Subscribe (threadMode = ThreadMode.MAIN)
  public void onEvent(UpdateEvent.SetPostData e){
    initPostUI();
  }

  @Override
  public void onResume() {
    super.onResume();
    // Reports this screen's name through the inherited recordScreen each time the fragment
    // resumes.
    recordScreen(screenName);
  }

  @Override
  public void onDestroyView() {
    // Cleared before super so the destroyed view hierarchy is not held; initPostUI must not run
    // after this point.
    binding = null;
    super.onDestroyView();
  }
}
