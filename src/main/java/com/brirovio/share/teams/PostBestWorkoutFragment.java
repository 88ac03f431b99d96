/*
 * Shows a team post of the best-workout kind by filling a workout card with the cause image,
 * amount donated, cause name, distance and duration. Loading, comments and claps come from
 * PostFragment, which sets the shared `post` field and then posts an UpdateEvent.SetPostData on
 * the EventBus. This class fills the card when that event arrives, and also once when the view is
 * created. Every step is skipped while `post` or its custom data is null.
 */
package com.brirovio.share.teams;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brirovio.share.R;
import com.brirovio.share.core.ShareImageLoader;
import com.brirovio.share.core.event.UpdateEvent;
import com.brirovio.share.databinding.FragmentTeamPostGeneralWorkoutBinding;
import com.brirovio.share.home.settings.UnitsManager;
import com.brirovio.share.teams.model.Post;

import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

public class PostBestWorkoutFragment extends PostFragment {
    FragmentTeamPostGeneralWorkoutBinding binding;

    private final String screenName = "PostBestWorkoutScreen";

    public PostBestWorkoutFragment() {
        super();
    }

    /**
     * Builds the fragment with a comment to highlight. The keys match the TEAMID, POSTID and
     * COMMENT_ID constants that PostFragment reads back, and a non-zero commentId makes the base
     * class scroll to that comment and flash it.
     */
    public static PostBestWorkoutFragment getInstance(Post post, long commentId) {
        PostBestWorkoutFragment fragment = new PostBestWorkoutFragment();
        Bundle args = new Bundle();
        args.putLong("teamID", post.getTeamId());
        args.putLong("postID", post.getPostId());
        args.putLong("comment_id", commentId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Leaves out "comment_id", so the base class keeps commentId at 0 and highlights no comment.
     */
    public static PostBestWorkoutFragment getInstance(Post post){
        PostBestWorkoutFragment fragment = new PostBestWorkoutFragment();
        Bundle args = new Bundle();
        args.putLong("teamID", post.getTeamId());
        args.putLong("postID", post.getPostId());
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable @org.jetbrains.annotations.Nullable ViewGroup container, @Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned root to the
        // container itself.
        binding = FragmentTeamPostGeneralWorkoutBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull @NotNull View view, @Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        // The base class finds its views, reads the arguments and starts loading here, so `post`
        // may still be null when initPostUI runs just after.
        super.onViewCreated(view, savedInstanceState);
        initPostUI();
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    /**
     * Fills the workout card from the post's custom data. It is called again on every SetPostData
     * event, so each new post object overwrites the shown values.
     */
    private void initPostUI(){
        if (post!=null){
            setUsersNameOnToolbar();
            Post.CustomData customData = post.getCustomData();
            if (customData!=null){
                ShareImageLoader.getInstance().loadImage(post.getPostImage(),
                        binding.teamPostsWorkoutContainer.causeImage);
                // The amount is cast to long before formatting, which drops any fraction: 12.7 is
                // shown as 12.
                binding.teamPostsWorkoutContainer.workoutAmountDonatedTv.setText(UnitsManager.formatRupeeToMyCurrency((long) customData.getAmount()));
                binding.teamPostsWorkoutContainer.workoutAmountDonatedTv.setTextColor(getResources().getColor(R.color.green_2_50_24DA79));
                binding.teamPostsWorkoutContainer.causeTv.setText(String.format(getString(R.string.donated_to_the_cause), customData.getCauseName()));
                // The distance is multiplied by 1000 before formatting, e.g. 2.5 becomes 2500.0.
                // The value and the unit label are joined with one space.
                binding.teamPostsWorkoutContainer.tvDistance.setText(String.format("%1s %2s", UnitsManager.formatToMyDistanceUnitWithTwoDecimal((float) (customData.getDistance() * 1000.0)), UnitsManager.getDistanceLabel()));
                binding.teamPostsWorkoutContainer.tvWorkoutTime.setText(UnitsManager.getDurationOfWorkoutInHrsMinFormat(customData.getDuration()));
                binding.teamPostsWorkoutContainer.cardContainer.setBackgroundResource(R.drawable.ic_pos_best_workout_bg);
                binding.teamPostsWorkoutContainer.bestWorkoutCardView.setVisibility(View.VISIBLE);

            }
        }

    }

    /**
     * Runs on the main thread because it touches views. The base class posts this event right
     * after storing a fresh post.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateEvent.SetPostData event) {
        initPostUI();
    }

    @Override
    public void onResume() {
        super.onResume();
        recordScreen(screenName);
    }
}
