/*
 * Feeds a team's post feed to a RecyclerView: row 0 is always a header for the team, and each
 * later row shows the post one index lower. getItemViewType turns a post's type string into a
 * view-type number, and onCreateViewHolder inflates the matching row holder for it.
 * onBindViewHolder then hands that holder the shared post list, the team and its post index.
 * Nothing shows until setTeamData supplies a team, since getItemCount reports zero while it is
 * null. Binding the row of the last post posts an EventBus request for older posts, so scrolling
 * to the end pages the feed.
 */
package com.brirovio.share.teams.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brirovio.network.remotes.teams.posts.PostPivotType;
import com.brirovio.share.core.base.BaseFragment;
import com.brirovio.share.core.event.UpdateEvent;
import com.brirovio.share.databinding.RvBlankViewBinding;
import com.brirovio.share.databinding.RvTeamPostsBadgeRowBinding;
import com.brirovio.share.databinding.RvTeamPostsDailyGoalRowBinding;
import com.brirovio.share.databinding.RvTeamPostsHeaderBinding;
import com.brirovio.share.databinding.RvTeamPostsWorkoutRowBinding;
import com.brirovio.share.teams.adapter.postListViewholder.ActiveWorkoutPostViewHolder;
import com.brirovio.share.teams.adapter.postListViewholder.BadgePostViewHolder;
import com.brirovio.share.teams.adapter.postListViewholder.BestWorkoutPostViewHolder;
import com.brirovio.share.teams.adapter.postListViewholder.EmptyViewHolder;
import com.brirovio.share.teams.adapter.postListViewholder.GoalPostViewHolder;
import com.brirovio.share.teams.adapter.postListViewholder.HeaderViewHolder;
import com.brirovio.share.teams.adapter.postListViewholder.PassiveWorkoutPostViewHolder;
import com.brirovio.share.teams.model.Post;
import com.brirovio.share.teams.model.Team;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PostListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "TeamTagListAdapter";
    /**
     * View-type numbers returned by getItemViewType; each one selects a holder in
     * onCreateViewHolder. DEFAULT covers any post type string not listed and gets a blank row.
     */
    private static final int HEADER = 0;
    private static final int GENERAL_WORKOUT = 1;
    private static final int BEST_WORKOUT = 2;
    private static final int GOAL = 3;
    private static final int ACHIEVEMENT = 4;
    public static final int PASSIVE_WORKOUT = 6;
    public static final int DEFAULT = -1;
    private Context context;
    private BaseFragment.FragmentNavigation fragmentNavigation;

    /**
     * Null until setTeamData runs; while null the list shows no rows at all, header included.
     */
    private Team team;
    /**
     * Owned by the adapter and refilled in place by setPostData; the same list object is passed to
     * every holder on bind.
     */
    private List<Post> posts;

    public PostListAdapter(Context context, BaseFragment.FragmentNavigation fragmentNavigation) {
        this.context = context;
        this.fragmentNavigation = fragmentNavigation;
        posts = new ArrayList<>();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Unknown view types, including DEFAULT, fall through to an empty row, so a post type
        // without a layout still occupies its position.
        switch (viewType) {
            case HEADER:
                return new HeaderViewHolder(
                        RvTeamPostsHeaderBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false),
                        context, fragmentNavigation);
            case GENERAL_WORKOUT:
                return new ActiveWorkoutPostViewHolder(
                        RvTeamPostsWorkoutRowBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false),
                        context, this, fragmentNavigation);

            case BEST_WORKOUT:
                return new BestWorkoutPostViewHolder(
                        RvTeamPostsWorkoutRowBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false),
                        context, this, fragmentNavigation);
            case GOAL:
                return new GoalPostViewHolder(
                        RvTeamPostsDailyGoalRowBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false),
                        context, this, fragmentNavigation);
            case ACHIEVEMENT:
                return new BadgePostViewHolder(
                        RvTeamPostsBadgeRowBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false),
                        context, this, fragmentNavigation);

            case PASSIVE_WORKOUT:
                return new PassiveWorkoutPostViewHolder(
                        RvTeamPostsWorkoutRowBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false),
                        context, this, fragmentNavigation);
            default:
                return new EmptyViewHolder(RvBlankViewBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Position 0 is the header; each other position p shows posts.get(p - 1), so with 3 posts
        // the list has rows 0 to 3.
        if (position == 0) {
            HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
            headerViewHolder.setPosts(posts);
            headerViewHolder.setTeam(team);
            // Posts, team and leaderboard data are set before bindView so the header draws from
            // current values.
            headerViewHolder.setLeaderBoardData();
            headerViewHolder.bindView();
        } else {
            // The casts rely on getItemViewType having chosen the holder from the same type
            // string; a type not matched here is left unbound, matching the blank row made for
            // DEFAULT.
            switch (posts.get(position - 1).getPostType()) {
                case "general_workout":
                    ActiveWorkoutPostViewHolder generalWorkoutViewHolder = (ActiveWorkoutPostViewHolder) holder;
                    generalWorkoutViewHolder.setPosts(posts);
                    generalWorkoutViewHolder.setTeam(team);
                    generalWorkoutViewHolder.bindView(position - 1);
                    break;

                case "best_workout":
                    BestWorkoutPostViewHolder bestWorkoutPostViewHolder = (BestWorkoutPostViewHolder) holder;
                    bestWorkoutPostViewHolder.setPosts(posts);
                    bestWorkoutPostViewHolder.setTeam(team);
                    bestWorkoutPostViewHolder.bindView(position - 1);
                    break;

                case "goal":
                    GoalPostViewHolder goalPostViewHolder = (GoalPostViewHolder) holder;
                    goalPostViewHolder.setPosts(posts);
                    goalPostViewHolder.setTeam(team);
                    goalPostViewHolder.bindView(position - 1);
                    break;
                case "achievement":
                    BadgePostViewHolder badgePostViewHolder = (BadgePostViewHolder) holder;
                    badgePostViewHolder.setPosts(posts);
                    badgePostViewHolder.setTeam(team);
                    badgePostViewHolder.bindView(position - 1);
                    break;

                case "passive_workout":
                    PassiveWorkoutPostViewHolder passiveWorkoutPostViewHolder = (PassiveWorkoutPostViewHolder) holder;
                    passiveWorkoutPostViewHolder.setPosts(posts);
                    passiveWorkoutPostViewHolder.setTeam(team);
                    passiveWorkoutPostViewHolder.bindView(position - 1);
                    break;
            }
        }

        // Post index for this row; the header row counts as index 0
        int postIndex = position == 0 ? 0 : position - 1;
        // Paging trigger: binding the row that holds the last post asks for posts older than that
        // post's creation timestamp. With 5 posts, binding row 5 (index 4) fires it; with one
        // post, the header bind also fires it, since its index 0 is then the last index; with no
        // posts nothing fires.
        if (postIndex == posts.size() - 1) {
            EventBus.getDefault().post(new UpdateEvent.GetTeamPosts(team
                    .getTeamId(), posts.get(postIndex).getCreatedDateTimestamp(), PostPivotType.OLD));
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0)
            return HEADER;
        switch (posts.get(position - 1).getPostType()) {
            case "general_workout":
                return GENERAL_WORKOUT;

            case "best_workout":
                return BEST_WORKOUT;

            case "goal":
                return GOAL;
            case "achievement":
                return ACHIEVEMENT;

            case "passive_workout":
                return PASSIVE_WORKOUT;

            default:
                return DEFAULT;
        }
    }

    @Override
    public int getItemCount() {
        // The header needs a team to bind, so no rows are shown until one is set; otherwise there
        // is one header plus one row per post.
        if (team == null) return 0;
        return (posts.size() + 1);
    }

    public void setTeamData(Team team) {
        this.team = team;
        // Only the header reads the team for its own layout, so only row 0 is refreshed.
        notifyItemChanged(0);
    }

    public void setPostData(List<Post> posts) {
        this.posts.clear();
        // Copies the given posts into the adapter's own list, so later adds or removals in the
        // caller's list do not reach the adapter until the next call.
        this.posts.addAll(posts);
        // A full refresh is used because the new posts may differ entirely; it also rebinds the
        // header, which receives the post list.
        notifyDataSetChanged();
    }
}
