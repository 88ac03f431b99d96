/*
 * Fills a team-feed row for a workout post. The base class binds the shared author, clap and
 * comment widgets first. This holder then paints the workout card from the post's custom data: a
 * step count or a distance, plus the donated amount, the cause and the duration. One click
 * handler, keyed by view id, serves the card, the clap icon and the clap count. A card tap reads
 * the Post tagged on the view by the base bind, opens the workout detail screen and logs an
 * analytics event, while clap taps are handed back to the base class.
 */
package com.brirovio.share.teams.adapter.postListViewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brirovio.share.R;
import com.brirovio.share.analytics.google.Events;
import com.brirovio.share.analytics.google.GoogleAnalyticsEvent;
import com.brirovio.share.core.Constants;
import com.brirovio.share.core.ShareImageLoader;
import com.brirovio.share.core.base.BaseFragment;
import com.brirovio.share.databinding.RvTeamPostsWorkoutRowBinding;
import com.brirovio.share.home.settings.UnitsManager;
import com.brirovio.share.teams.PostGeneralWorkoutFragment;
import com.brirovio.share.teams.model.Post;

import org.json.JSONException;
import org.json.JSONObject;

public class ActiveWorkoutPostViewHolder extends BaseViewHolder {

    /**
     * Generated view binding for the row; its root goes to the base class, and the nested workout
     * container is reached through it.
     */
    RvTeamPostsWorkoutRowBinding binding;

    public ActiveWorkoutPostViewHolder(RvTeamPostsWorkoutRowBinding itemView, Context context,
                                       RecyclerView.Adapter<RecyclerView.ViewHolder> adapter, BaseFragment.FragmentNavigation fragmentNavigation) {
        super(itemView.getRoot(), context, adapter, fragmentNavigation);
        binding = itemView;
    }

    @Override
    public void bindView(int position) {
        // Must run first: the base call sets post from the list at this position and tags the
        // shared views, and everything below reads post.
        super.bindView(position);
        Post.CustomData customData = post.getCustomData();
        // With no custom data the card views keep what a previously bound post set, because this
        // recycled holder is not cleared here.
        if(customData != null) {
            ShareImageLoader.getInstance().loadImage(post.getPostImage(), binding.teamPostsWorkoutContainer.causeImage);
            // The cast to long drops any fractional part of the amount before formatting, so 149.9
            // is shown as 149.
            binding.teamPostsWorkoutContainer.workoutAmountDonatedTv.setText(
                    UnitsManager.formatRupeeToMyCurrency((long) customData.getAmount()));
            binding.teamPostsWorkoutContainer.causeTv.setText(
                    String.format(context.getString(R.string.donated_to_the_cause), customData.getCauseName()));
            binding.teamPostsWorkoutContainer.bestWorkoutCardView.setVisibility(View.GONE);
            // A case-insensitive match on the indoor tag selects the steps layout; a null or empty
            // activity type falls through to the distance layout.
            if(!TextUtils.isEmpty(customData.getActivityType()) &&
                    customData.getActivityType().equalsIgnoreCase(Constants.TAG_INDOOR_WORKOUT)) {
                binding.teamPostsWorkoutContainer.workoutAmountDonatedTv.setTextColor(
                        context.getResources().getColor(R.color.green_2_50_24DA79));
                binding.teamPostsWorkoutContainer.tvDistance.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ic_footsteps_1_5_width, 0, 0, 0);
                // The 1 in %1d is a minimum width, not an argument index, so 4200 steps prints as
                // "4200 Steps".
                binding.teamPostsWorkoutContainer.tvDistance.setText(
                        String.format("%1d Steps", customData.getSteps()));
            } else {
                binding.teamPostsWorkoutContainer.workoutAmountDonatedTv.setTextColor(
                        context.getResources().getColor(R.color.blue_50_00C1F2));
                binding.teamPostsWorkoutContainer.tvDistance.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ic_distance_1_5_width, 0, 0, 0);
                // The distance is multiplied by 1000 before the unit formatter sees it, so 3.2
                // becomes 3200.0; %1s and %2s are widths, giving the formatted value, a space,
                // then the unit label.
                binding.teamPostsWorkoutContainer.tvDistance.setText(
                        String.format("%1s %2s",
                                UnitsManager.formatToMyDistanceUnitWithTwoDecimal(
                                        (float)(customData.getDistance() * 1000.0)),
                                UnitsManager.getDistanceLabel()));
            }
            binding.teamPostsWorkoutContainer.tvWorkoutTime.setText(
                    UnitsManager.getDurationOfWorkoutInHrsMinFormat(customData.getDuration()));

            // Runs on every bind and replaces the clap listener set in the base constructor with
            // this holder's onClick, which still reaches onClapClick.
            setOnClickListener();
            // Resource id 0 clears any background drawable on the card container.
            binding.teamPostsWorkoutContainer.cardContainer.setBackgroundResource(0);
        }
    }

    private void setOnClickListener() {
        binding.teamPostsWorkoutContainer.mainCard.setOnClickListener(this::onClick);
        binding.saySomethingLayout.claps.setOnClickListener(this::onClick);
        binding.postDateTimeCommentClapLayout.postClapCount.setOnClickListener(this::onClick);
    }

    /**
     * Taps on views whose id matches none of the three branches do nothing.
     */
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.main_card) {
            // The detail screen is pushed before the analytics properties are built; a
            // JSONException is only printed, and the event is still sent with whatever keys were
            // added.
            fragmentNavigation.pushFragment(PostGeneralWorkoutFragment.getInstance((Post) v.getTag()));
            JSONObject properties = new JSONObject();
            try {
                properties.put("POSTID",((Post) v.getTag()).getPostId());
                properties.put("POSTTYPE",((Post) v.getTag()).getPostType());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            GoogleAnalyticsEvent.getInstance().sendUserActionEvent(Events.ON_CLICK_TEAM_POST,
                    properties.toString());
        } else if (id == R.id.claps) {
            super.onClapClick(v);
        } else if (id == R.id.post_clap_count) {
            super.onClickClapCount();
        }
    }

}
