/*
 * Shows a single banner page of cached leaderboard totals for one team: money raised, workouts and
 * member count. The values are read from shared preferences under keys ending in the team id on
 * every bind, so calling setData re-reads whatever was last cached.
 */
package com.brirovio.share.teams.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.brirovio.share.core.SharedPrefsManager;
import com.brirovio.share.databinding.TeamLeaderBoardBannerImgContainerBinding;
import com.brirovio.share.home.settings.UnitsManager;
import com.brirovio.share.leaderboard.common.adapter.BannerPagerAdapter;
import com.brirovio.share.utils.Utils;

public class TeamLeaderBoardBannerPagerAdapter extends BannerPagerAdapter {
    private static final String TAG = "TeamLeaderBoardBannerPagerAdapter";
    long teamId;

    public TeamLeaderBoardBannerPagerAdapter(long teamId) {

        this.teamId = teamId;
    }

    public void setData( ) {
        notifyDataSetChanged();
    }

    @Override
    public BannerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TeamLeaderBoardBannerImgContainerBinding binding = TeamLeaderBoardBannerImgContainerBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        // Every holder made here is a TeamLeaderBoardBannerContainer, which lets onBindViewHolder
        // cast without a check.
        TeamLeaderBoardBannerContainer holder = new TeamLeaderBoardBannerContainer(binding, teamId);
        return holder;
    }


    @Override
    public void onBindViewHolder(@NonNull BannerViewHolder holder, int position) {
        // The base bind runs first, then init fills in the totals.
        super.onBindViewHolder(holder, position);
        ((TeamLeaderBoardBannerContainer) holder).init();
    }

    @Override
    public int getNumPages() {
        // The banner always has exactly one page.
        return 1;
    }

    public class TeamLeaderBoardBannerContainer extends BannerViewHolder {
        TeamLeaderBoardBannerImgContainerBinding binding;
        long teamId;

        public TeamLeaderBoardBannerContainer(TeamLeaderBoardBannerImgContainerBinding includeBinding, long teamId) {
            super(includeBinding.getRoot());
            this.teamId = teamId;
            this.binding = includeBinding;
        }

        public void init() {
            // Keys are built per team, so team 42 reads keys ending in _42 and teams never share
            // cached totals.
            long totalRaised = SharedPrefsManager.getInstance()
                    .getLong("pref_my_teams_leaderboard_cached_total_raised_" + teamId);
            long totalWorkouts = SharedPrefsManager.getInstance().getLong(
                    "pref_my_teams_leaderboard_cached_total_workouts_" + teamId);
            long totalUser = SharedPrefsManager.getInstance().getLong(
                    "pref_my_teams_leaderboard_cached_total_user_" + teamId);
            // The raised amount goes through currency conversion, workouts get comma grouping, and
            // members are shown as a plain number.
            binding.tvBannerTotalImpact.setText(UnitsManager.formatRupeeToMyCurrency(totalRaised));
            binding.tvBannerNumRuns.setText(Utils.formatCommaSeparated(totalWorkouts));
            binding.tvBannerNumMembers.setText(String.valueOf(totalUser));
        }
    }
}
