/*
 * Binds a passive workout post into the same workout row layout the best-workout holder uses, and
 * routes its clicks. bindView lets the base class bind the shared post parts, then, only with
 * custom data, loads the cause image, shows the step count in place of distance, fills the donated
 * amount and cause, hides the workout time and clears the best-workout styling. onClick opens the
 * passive workout detail screen with an analytics event for card taps and passes clap taps to the
 * base class.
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
import com.brirovio.share.teams.PostPassiveWorkoutFragment;
import com.brirovio.share.teams.model.Post;

import org.json.JSONException;
import org.json.JSONObject;

public class PassiveWorkoutPostViewHolder extends BaseViewHolder {
    RvTeamPostsWorkoutRowBinding binding;
    public PassiveWorkoutPostViewHolder(
            RvTeamPostsWorkoutRowBinding binding,
            Context context,
            RecyclerView.Adapter<RecyclerView.ViewHolder> adapter,
            BaseFragment.FragmentNavigation fragmentNavigation) {
        super(binding.getRoot(), context, adapter, fragmentNavigation);
        this.binding = binding;
    }

    @Override
    public void bindView(int position) {
        super.bindView(position);
        // populate data
        Post.CustomData customData = post.getCustomData();
        if(customData!=null){
            ShareImageLoader.getInstance().loadImage(post.getPostImage(), binding.teamPostsWorkoutContainer.causeImage);
            setStepCount(customData);
            // The amount is cast to long, dropping any fraction, and shown in orange where the
            // best-workout row uses green.
            binding.teamPostsWorkoutContainer.workoutAmountDonatedTv.setText(UnitsManager.
                    formatRupeeToMyCurrency((long) customData.getAmount()));
            binding.teamPostsWorkoutContainer.workoutAmountDonatedTv.setTextColor(context.getResources().getColor(R.color.orange_50_F28C00));
            binding.teamPostsWorkoutContainer.causeTv.setText(String.format(context.getString(R.string.donated_to_the_cause), customData.getCauseName()));
            binding.teamPostsWorkoutContainer.tvWorkoutTime.setVisibility(View.GONE);
            setOnClickListener();
            // Background resource 0 removes the background and the badge card is hidden; the
            // best-workout holder sets both on the same layout, so they are cleared explicitly
            // here.
            binding.teamPostsWorkoutContainer.cardContainer.setBackgroundResource(0);
            binding.teamPostsWorkoutContainer.bestWorkoutCardView.setVisibility(View.GONE);
        }
    }

    /**
     * Reuses the distance text view for the step count, formatted through the post_steps string
     * resource, and puts a footsteps icon on its left side.
     */
    private void setStepCount(Post.CustomData customData) {
        binding.teamPostsWorkoutContainer.tvDistance.setText(String.format(context.getResources().getString(R.string.post_steps),customData.getSteps()));
        binding.teamPostsWorkoutContainer.tvDistance.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_footsteps_1_5_width, 0, 0, 0);
    }

    private void setOnClickListener(){
        binding.teamPostsWorkoutContainer.mainCard.setOnClickListener(this::onClick);
        binding.saySomethingLayout.claps.setOnClickListener(this::onClick);
        binding.postDateTimeCommentClapLayout.postClapCount.setOnClickListener(this::onClick);

    }

    public void onClick(View v) {
        int id = v.getId();
        // Only the card opens the detail screen; the clicked view's tag must hold a Post or the
        // cast throws ClassCastException.
        if (id == R.id.main_card){
            fragmentNavigation.pushFragment(PostPassiveWorkoutFragment.getInstance((Post) v.getTag()));
            JSONObject postJson = new JSONObject();
            // A JSONException while building the payload is only printed; the event is still sent
            // with whatever keys were added.
            try {
                postJson.put("POSTID",((Post)v.getTag()).getPostId());
                postJson.put("POSTTYPE",((Post)v.getTag()).getPostType());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            GoogleAnalyticsEvent.getInstance().sendUserActionEvent(Events.ON_CLICK_TEAM_POST, postJson.toString());
        }
        else if (id == R.id.claps){
            super.onClapClick(v);
        }else if(id == R.id.post_clap_count){
            super.onClickClapCount();
        }
    }
}
