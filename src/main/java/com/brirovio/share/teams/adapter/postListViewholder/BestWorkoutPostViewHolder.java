/*
 * Binds a best-workout team post into a shared workout row and routes its clicks. bindView lets
 * the base class bind the common post parts first. Then, only when the post carries custom data,
 * it fills the cause image, donated amount, cause name, distance and duration, wires the listeners
 * and shows the highlighted card styling. onClick opens the best-workout detail screen and logs an
 * analytics event for card or comment taps, and hands clap and clap-count taps to the base class.
 */
package com.brirovio.share.teams.adapter.postListViewholder;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brirovio.share.R;
import com.brirovio.share.analytics.google.Events;
import com.brirovio.share.analytics.google.GoogleAnalyticsEvent;
import com.brirovio.share.core.ShareImageLoader;
import com.brirovio.share.core.base.BaseFragment;
import com.brirovio.share.databinding.RvTeamPostsWorkoutRowBinding;
import com.brirovio.share.home.settings.UnitsManager;
import com.brirovio.share.teams.PostBestWorkoutFragment;
import com.brirovio.share.teams.model.Post;

import org.json.JSONException;
import org.json.JSONObject;

public class BestWorkoutPostViewHolder extends BaseViewHolder {

    RvTeamPostsWorkoutRowBinding binding;

    public BestWorkoutPostViewHolder(
            RvTeamPostsWorkoutRowBinding binding,
            Context context,
            RecyclerView.Adapter adapter,
            BaseFragment.FragmentNavigation fragmentNavigation) {
        super(binding.getRoot(), context, adapter, fragmentNavigation);
        this.binding = binding;
    }

    public void onClick(View v) {
        int id = v.getId();
        // Card and comment taps both open the detail screen; the clicked view's tag must be a Post
        // or the cast throws ClassCastException.
        if( id == R.id.main_card || id == R.id.post_comments) {
            fragmentNavigation.pushFragment(PostBestWorkoutFragment.getInstance((Post) v.getTag()));
            // The analytics payload holds the post id and type; a JSONException is only printed,
            // so the event is still sent with whatever keys were added.
            JSONObject postJson = new JSONObject();
            try {
                postJson.put("POSTID",((Post)v.getTag()).getPostId());
                postJson.put("POSTTYPE",((Post)v.getTag()).getPostType());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            GoogleAnalyticsEvent.getInstance().sendUserActionEvent(Events.ON_CLICK_TEAM_POST, postJson.toString());
        }
         // This is a separate if rather than an else-if, but the ids differ, so at most one branch
         // acts on a tap.
         if(id == R.id.claps){
             super.onClapClick(v);
        }else if(id == R.id.post_clap_count){
             super.onClickClapCount();
        }
    }

    @Override
    public void bindView(int position) {
        // The base bind runs before post is read; with null custom data nothing below is filled
        // and no listeners are set here.
        super.bindView(position);
        // populate data
        Post.CustomData customData = post.getCustomData();
        if (customData != null){
            ShareImageLoader.getInstance().loadImage(post.getPostImage(), binding.teamPostsWorkoutContainer.causeImage);
            // The cast to long drops any fractional part of the amount, e.g. 99.9 shows as 99.
            binding.teamPostsWorkoutContainer.workoutAmountDonatedTv.setText(UnitsManager.
                    formatRupeeToMyCurrency((long) customData.getAmount()));
            binding.teamPostsWorkoutContainer.workoutAmountDonatedTv.setTextColor(context.getResources().getColor(R.color.green_2_50_24DA79));
            binding.teamPostsWorkoutContainer.causeTv.setText(String.format(context.getString(R.string.donated_to_the_cause), customData.getCauseName()));
            // The distance is multiplied by 1000 before the two-decimal formatter, e.g. 5.25
            // becomes 5250.0; %2s pads a one-character label to two characters with a leading
            // space.
            binding.teamPostsWorkoutContainer.tvDistance.setText(String.format("%1s %2s", UnitsManager.formatToMyDistanceUnitWithTwoDecimal((float) (customData.getDistance()*1000.0)), UnitsManager.getDistanceLabel()));
            binding.teamPostsWorkoutContainer.tvWorkoutTime.setText(UnitsManager.getDurationOfWorkoutInHrsMinFormat(customData.getDuration()));
            setOnClickListener();
            binding.teamPostsWorkoutContainer.cardContainer.setBackgroundResource(R.drawable.ic_pos_best_workout_bg);
            binding.teamPostsWorkoutContainer.bestWorkoutCardView.setVisibility(View.VISIBLE);
        }
    }

    private void setOnClickListener(){
        binding.teamPostsWorkoutContainer.mainCard.setOnClickListener(this::onClick);
        binding.saySomethingLayout.claps.setOnClickListener(this::onClick);
        binding.postDateTimeCommentClapLayout.postClapCount.setOnClickListener(this::onClick);
    }
}
