/*
 * Fills a team-feed row for an achievement post once the base class has bound the shared author,
 * clap and comment widgets. It loads the badge image with a default drawable and sets the star
 * image. It also shows the post heading as the title and a line of text that names the cause when
 * one is given. Taps on the card, the clap icon and the clap count go to one handler keyed by view
 * id. A card tap opens the badge detail screen for the tagged Post and logs an analytics event,
 * and clap taps go back to the base class.
 */
package com.brirovio.share.teams.adapter.postListViewholder;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.brirovio.share.R;
import com.brirovio.share.analytics.google.Events;
import com.brirovio.share.analytics.google.GoogleAnalyticsEvent;
import com.brirovio.share.core.ShareImageLoader;
import com.brirovio.share.core.application.MainApplication;
import com.brirovio.share.core.base.BaseFragment;
import com.brirovio.share.databinding.RvTeamPostsBadgeRowBinding;
import com.brirovio.share.profile.model.CharityOverviewColors;
import com.brirovio.share.teams.PostBadgeFragment;
import com.brirovio.share.teams.model.Post;
import com.brirovio.share.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class BadgePostViewHolder extends BaseViewHolder{

    RvTeamPostsBadgeRowBinding binding;
    CharityOverviewColors charityOverviewColors;

    public BadgePostViewHolder(RvTeamPostsBadgeRowBinding itemView, Context context,
                               RecyclerView.Adapter<RecyclerView.ViewHolder> adapter, BaseFragment.FragmentNavigation fragmentNavigation) {
        super(itemView.getRoot(), context, adapter, fragmentNavigation);
        binding = itemView;
        charityOverviewColors = new CharityOverviewColors();
    }

    @Override
    public void bindView(int position) {
        // The base bind must run first, because it assigns post, which every setter below reads.
        super.bindView(position);
        Post.CustomData customData = post.getCustomData();
        // When the post has no custom data nothing is bound, so the badge card keeps what a
        // previous post left in this recycled holder.
        if(customData != null) {
            setBadge(customData);
            setBadgeTitle();
            setCauseName(customData.getCauseName());
            setOnClickListener();
        }

    }

    /**
     * An empty cause name selects the generic badge text; otherwise the cause is substituted into
     * the cause-specific string.
     */
    private void setCauseName(String causeName) {
        if(causeName.isEmpty()){
            binding.teamPostsBadgeContainer.badgeText1.setText(MainApplication.getContext()
                    .getString(R.string.badge_post_text));
        } else {
            binding.teamPostsBadgeContainer.badgeText1.setText(
                    String.format(MainApplication.getContext()
                            .getString(R.string.badge_post_text_for_cause), causeName));
        }
    }

    private void setBadgeTitle() {
        binding.teamPostsBadgeContainer.badgeTitleTv.setText(post.getPostHeading());
    }

    private void setBadge(Post.CustomData customData) {
        // Passes the default badge drawable as the placeholder argument, in the same way the base
        // class does for profile pictures.
        ShareImageLoader.getInstance().loadImage(post.getPostImage(),
                binding.teamPostsBadgeContainer.badgeImage, ContextCompat.getDrawable(context, R.drawable.badge_image));
        // The star image depends on both the star count and the badge type.
        Utils.setStarImage(customData.getStarCount(), binding.teamPostsBadgeContainer.badgeStarImage, customData.getBadgeType());
    }

    /**
     * Reinstalled on every bind; this replaces the base constructor's clap listener with this
     * holder's onClick, which forwards to onClapClick.
     */
    private void setOnClickListener() {
        binding.teamPostsBadgeContainer.mainCard.setOnClickListener(this::onClick);
        binding.saySomethingLayout.claps.setOnClickListener(this::onClick);
        binding.postDateTimeCommentClapLayout.postClapCount.setOnClickListener(this::onClick);
    }

    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.main_card) {
            // A card tap pushes the detail screen first, then logs the post id and type; a
            // JSONException is only printed, and the event is still sent.
            fragmentNavigation.pushFragment(PostBadgeFragment.getInstance((Post) v.getTag()));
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
