/*
 * Binds a daily-goal streak post and routes its clicks. The constructor parses the app's stored
 * goal details into a Goal list with Gson. bindView lets the base class bind the shared post
 * parts, then fills the goal title and the current and best streak only when custom data exists,
 * and refreshes the goal circle view on every bind. onClick opens the goal detail screen with an
 * analytics event for card taps and passes clap taps to the base class.
 */
package com.brirovio.share.teams.adapter.postListViewholder;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brirovio.share.R;
import com.brirovio.share.analytics.google.Events;
import com.brirovio.share.analytics.google.GoogleAnalyticsEvent;
import com.brirovio.share.core.application.MainApplication;
import com.brirovio.share.core.base.BaseFragment;
import com.brirovio.share.databinding.RvTeamPostsDailyGoalRowBinding;
import com.brirovio.share.profile.streak.model.Goal;
import com.brirovio.share.teams.PostGoalFragment;
import com.brirovio.share.teams.model.Post;
import com.brirovio.share.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GoalPostViewHolder extends BaseViewHolder{

    RvTeamPostsDailyGoalRowBinding binding;
    ArrayList<Goal> goals;
    public GoalPostViewHolder(
            RvTeamPostsDailyGoalRowBinding binding,
            Context context,
            RecyclerView.Adapter<RecyclerView.ViewHolder> adapter,
            BaseFragment.FragmentNavigation fragmentNavigation) {
        super(binding.getRoot(), context, adapter, fragmentNavigation);
        this.binding = binding;
        // The anonymous TypeToken subclass keeps the List<Goal> element type that erasure would
        // lose; Gson returns null for a null or empty string, which leaves goals null.
        Gson gson = new Gson();
        goals = gson.fromJson(MainApplication.getInstance().getGoalDetails(),
                new TypeToken<List<Goal>>() {
        }.getType());
    }


    @Override
    public void bindView(int position) {
        super.bindView(position);
        // populate data
        Post.CustomData customData = post.getCustomData();
        if (customData != null){
            binding.teamPostsDailyGoalContainer.goalTitleTv.setText(post.getPostHeading());
            binding.teamPostsDailyGoalContainer.streakValue.setText(String.valueOf(customData.getCurrentStreak()));
            binding.teamPostsDailyGoalContainer.maxStreakValue.setText(String.valueOf(customData.getMaxStreak()));
            setOnClickListener();
        }
        // Called outside the custom-data check, so the goal circle is set up on every bind, even
        // when the streak fields are left as they were.
        Utils.setDecodeView(binding.teamPostsDailyGoalContainer.goalCircle,
                "pref_from_post_screen", false, false);

    }

    private void setOnClickListener(){
        binding.teamPostsDailyGoalContainer.mainCard.setOnClickListener(this::onClick);
        binding.saySomethingLayout.claps.setOnClickListener(this::onClick);
        binding.postDateTimeCommentClapLayout.postClapCount.setOnClickListener(this::onClick);
    }

    public void onClick(View v){
        int id = v.getId();
        // Only the card opens the detail screen here; the view's tag must be a Post for the cast
        // to succeed.
        if(id == R.id.main_card){
            fragmentNavigation.pushFragment(PostGoalFragment.OnPostClick((Post)v.getTag()));
            JSONObject postJson = new JSONObject();
            try {
                postJson.put("POSTID",((Post)v.getTag()).getPostId());
                postJson.put("POSTTYPE",((Post)v.getTag()).getPostType());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            GoogleAnalyticsEvent.getInstance().sendUserActionEvent(Events.ON_CLICK_TEAM_POST, postJson.toString());
        }
        else if(id == R.id.claps){
            super.onClapClick(v);
        }else if(id == R.id.post_clap_count){
            super.onClickClapCount();
        }


    }

}
