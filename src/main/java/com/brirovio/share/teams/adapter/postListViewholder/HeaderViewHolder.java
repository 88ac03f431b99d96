/*
 * Binds the team header at the top of the post list: team name, image, description, totals, a
 * horizontal leaderboard strip and a no-posts marker. The owner must call setTeam, and usually
 * setPosts, before bindView, because bindView reads team directly and uses posts to decide whether
 * the no-posts image shows. The leaderboard is fetched from LeaderBoardDataStore by team id on
 * each bind and shown only when it has more than one entry. Two buttons open the full team
 * leaderboard or share an invite image with a message built from a remote-config template, and
 * both log analytics events.
 */
package com.brirovio.share.teams.adapter.postListViewholder;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brirovio.share.analytics.google.Events;
import com.brirovio.share.analytics.google.GoogleAnalyticsEvent;
import com.brirovio.share.core.RemoteConfigConstants;
import com.brirovio.share.core.base.BaseFragment;
import com.brirovio.share.databinding.RvTeamPostsHeaderBinding;
import com.brirovio.share.home.settings.UnitsManager;
import com.brirovio.share.leaderboard.LeaderBoardDataStore;
import com.brirovio.share.leaderboard.teams.MyTeamsLeaderBoardFragment;
import com.brirovio.share.leaderboard.teams.model.MyTeamUserLeaderBoard;
import com.brirovio.share.teams.adapter.TeamLeaderboardAdapter;
import com.brirovio.share.teams.model.Post;
import com.brirovio.share.teams.model.Team;
import com.brirovio.share.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HeaderViewHolder extends RecyclerView.ViewHolder{

    List<MyTeamUserLeaderBoard> myTeamUserLeaderBoards;
    public Team team;
    public ArrayList<Post> posts;
    RvTeamPostsHeaderBinding binding;
    public BaseFragment.FragmentNavigation fragmentNavigation;
    private final Context context;

    public HeaderViewHolder( RvTeamPostsHeaderBinding binding, Context context, BaseFragment.FragmentNavigation fragmentNavigation) {
        super(binding.getRoot());
        this.binding = binding;
        this.context = context;
        this.fragmentNavigation = fragmentNavigation;
    }

    /**
     * Copies the given list into a new ArrayList, so later additions to or removals from the
     * caller's list do not reach the header; null yields an empty list.
     */
    public void setPosts(List<Post> posts) {
        this.posts = new ArrayList<Post>();
        if(posts != null)
            this.posts.addAll(posts);
    }

    public void setTeam(Team team) {
        this.team = team;
    }

    public void bindView() {
        // team must be set before this call; with team null this first line throws
        // NullPointerException.
        binding.teamNameTv.setText(team.getTeamName());
        Utils.setTeamImage(team, binding.teamImage);
        binding.teamDescription.setText(team.getTeamDescription());
        binding.teamTotalImpactSoFarAmount.setText(UnitsManager.formatRupeeToMyCurrency(team.getTeamTotalRaised()));
        // Total distance is scaled by 1000 before the one-decimal formatter, e.g. 12 becomes
        // 12000.
        binding.teamDistance.setText(String.format("%1s %2s",UnitsManager.formatToMyDistanceUnitWithOneDecimal(team.getTeamTotalDistance()*1000L), UnitsManager.getDistanceLabel()));
        binding.communitySteps.setText(UnitsManager.setValueWithSuffix(team.getTeamTotalSteps()));
        binding.members.setText(UnitsManager.setValueWithSuffix(team.getTeamTotalMembers()));
        setLeaderBoardPic();
        // posts is null only if setPosts was never called; both null and empty show the no-posts
        // image.
        if (posts != null && posts.size() > 0) {
            binding.ivNoPosts.setVisibility(View.GONE);
        } else {
            binding.ivNoPosts.setVisibility(View.VISIBLE);
        }
        setOnClickListeners();
    }

    private void setOnClickListeners() {
        binding.btnSeeAllLeaderboard.setOnClickListener(view -> onClickSeeAllLeaderboardButton());
        binding.btnInviteNewUsers.setOnClickListener(view -> onClickInviteNewMembersLayout());
    }

    public void setLeaderBoardData() {
        if (team != null) {
            // With team null the field keeps its previous value, which setRecyclerView then reads.
            myTeamUserLeaderBoards = LeaderBoardDataStore.getInstance().getMyTeamLeaderBoardList(team.getTeamId()).getTeamUserLeaderBoards();
        }
    }

    private  void setLeaderBoardPic() {
        setLeaderBoardData();
        setRecyclerView();
    }

    private void setRecyclerView() {
        // Zero or one entry hides the whole leaderboard card; two or more build a fresh layout
        // manager and adapter on every bind.
        if (myTeamUserLeaderBoards.size() > 1) {
            binding.cvLeaderboard.setVisibility(View.VISIBLE);
            binding.rvLeaderboard.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false) {
                @Override
                public boolean checkLayoutParams(RecyclerView.LayoutParams lp) {
                    // Fit five items across the visible width
                    int height = getWidth() / 5;
                    // Each child's width becomes one fifth of the layout width, e.g. 1080 px gives
                    // 216 px; returning true accepts the params as modified.
                    lp.width = height;
                    return true;
                }
            });
            TeamLeaderboardAdapter leaderboardAdapter = new TeamLeaderboardAdapter(context, myTeamUserLeaderBoards, fragmentNavigation);
            binding.rvLeaderboard.setAdapter(leaderboardAdapter);
        }else{
            binding.cvLeaderboard.setVisibility(View.GONE);
        }
    }

    public void onClickSeeAllLeaderboardButton() {
        fragmentNavigation.pushFragment(MyTeamsLeaderBoardFragment.getInstance(true, team.getTeamId()));
        JSONObject teamJson = new JSONObject();
        try {
            teamJson.put("TEAMID",team.getTeamId());
            teamJson.put("TEAMTAG",team.getTeamTag());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        GoogleAnalyticsEvent.getInstance().sendUserActionEvent(Events.ON_CLICK_TEAM_LEADERBOARD, teamJson.toString());


    }

    public void onClickInviteNewMembersLayout() {
        // The shareable container is captured as a bitmap first, and the analytics event below is
        // sent even when no invite link exists.
        inviteWith(Utils.getBitmapFromLiveView(binding.cvShareableContainer));
        JSONObject teamJson = new JSONObject();
        try {
            teamJson.put("FROM","InviteTeamButton");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        GoogleAnalyticsEvent.getInstance().sendUserActionEvent(Events.ON_CLICK_INVITE_TEAMMATES, teamJson.toString());

    }

    private void inviteWith(Bitmap bitmap) {
        // Show inviteLink here
        if (team.getInviteLink() != null) {
            // Without an invite link nothing is shared. The template falls back to an empty string
            // when remote config has none, and the team name is trimmed before it replaces its
            // placeholder.
            String invite_message  =  RemoteConfigConstants.getShareMessages("invite_in_my_team_share_message", "");
            RemoteConfigConstants.PlaceholderValues values = new RemoteConfigConstants.PlaceholderValues();
            // Adding values to Placeholder and calling replacePlaceholder function to replace in string
            values.setMyTeamName(team.getTeamName().trim());
            values.setInviteMyTeamLink(team.getInviteLink());
            String share_message = RemoteConfigConstants.replacePlaceHolders(values, invite_message);
            Utils.share(context, Utils.getLocalBitmapUri(bitmap,context), share_message);
        }
    }
}
