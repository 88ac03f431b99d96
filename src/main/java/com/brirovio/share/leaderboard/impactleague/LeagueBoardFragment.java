/*
 * Shows either a league's teams (team id 0) or one team's members, chosen by the team id argument.
 * Data arrives through EventBus: fetchData asks LeagueViewModel or SyncHelper to fetch, and the
 * LeagueBoardDataUpdated and TeamLeaderBoardDataFetched handlers turn the result into rows for
 * render. The teams' board also renders at once from LeaderBoardDataStore when the store holds a
 * board. The fragment is registered only between onAttach and onDetach, and a team row opens a new
 * instance of this fragment for that team.
 */
package com.brirovio.share.leaderboard.impactleague;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;

import androidx.lifecycle.ViewModelProvider;

import com.brirovio.share.R;
import com.brirovio.share.core.Constants;
import com.brirovio.share.core.SharedPrefsManager;
import com.brirovio.share.core.ToolbarStyle;
import com.brirovio.share.core.application.MainApplication;
import com.brirovio.share.core.event.UpdateEvent;
import com.brirovio.share.core.schedulers.DefaultScheduler;
import com.brirovio.share.core.sync.SyncHelper;
import com.brirovio.share.leaderboard.LeaderBoardDataStore;
import com.brirovio.share.leaderboard.common.BaseLeaderBoardFragment;
import com.brirovio.share.leaderboard.common.model.BaseLeaderBoardItem;
import com.brirovio.share.leaderboard.impactleague.event.LeagueBoardDataUpdated;
import com.brirovio.share.leaderboard.impactleague.event.TeamLeaderBoardDataFetched;
import com.brirovio.share.network.models.LeagueBoard;
import com.brirovio.share.network.models.TeamLeaderBoard;
import com.brirovio.share.openLeague.viewmodel.LeagueViewModel;
import com.brirovio.share.openLeague.viewmodel.LeagueViewModelFactory;
import com.brirovio.share.repository.LeagueRepository;
import com.brirovio.share.utils.Utils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * The board of the user's league: its teams ranked by what their members raised (team id 0), or one
 * team's members (LeagueViewModel.updateLeagueBoardData and updateTeamLeaderBoardData, LeaderBoardDataStore).
 */
public class LeagueBoardFragment extends BaseLeaderBoardFragment {

    /**
     * Argument keys; a team id above 0 selects the members' board.
     */
    private static final String TEAM_ID = "team_id";
    private static final String TEAM_NAME = "team_name";
    private LeagueViewModel leagueViewModel;
    private long teamId;

    public static LeagueBoardFragment getInstance(long teamId, String teamName) {
        LeagueBoardFragment fragment = new LeagueBoardFragment();
        Bundle args = new Bundle();
        // The options menu is always off for league boards.
        args.putBoolean(Constants.SHOW_OPTIONS_MENU, false);
        args.putLong(TEAM_ID, teamId);
        args.putString(TEAM_NAME, teamName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        EventBus.getDefault().unregister(this);
        super.onDetach();
    }

    @Override
    protected void init(boolean showOptionsMenu) {
        // teamId and the view model are set before super.init, because super.init calls
        // setupToolbar and the fetchData that follows reads both.
        teamId = requireArguments().getLong(TEAM_ID);
        LeagueRepository repository = new LeagueRepository(MainApplication.getInstance().getNetworkGateway().getLeagueApis(),
                SharedPrefsManager.getInstance());
        leagueViewModel = new ViewModelProvider(this, new LeagueViewModelFactory(repository, new DefaultScheduler()))
                .get(LeagueViewModel.class);
        super.init(showOptionsMenu);
        EventBus.getDefault().post(new UpdateEvent.HideTabLayout(true));
    }

    @Override
    protected void setupToolbar() {
        LeagueBoard board = LeaderBoardDataStore.getInstance().getLeagueBoardData();
        // A team board is titled with the name passed to getInstance; the teams' board uses the
        // kept league name, or the nav_league string when there is none.
        String title = teamId > 0 ? requireArguments().getString(TEAM_NAME)
                : board != null && board.getLeagueName() != null ? board.getLeagueName() : getString(R.string.nav_league);
        setToolbarTitle(title, Gravity.START, ToolbarStyle.F2F3F4_BG);
    }

    @Override
    protected void fetchData() {
        showProgressDialog();
        // A team id above 0 means the members' board is fetched, and it arrives as
        // TeamLeaderBoardDataFetched.
        if (teamId > 0) {
            leagueViewModel.updateTeamLeaderBoardData(teamId);
        } else if (Utils.getLeagueBoardData()) {
            // The kept board is shown at once, then replaced when the fresh one arrives as
            // LeagueBoardDataUpdated.
            showTeams();
            leagueViewModel.updateLeagueBoardData();
        } else {
            // no board kept yet: the league board sync fetches the first one
            SyncHelper.updateLeagueboardData();
        }
    }

    @Override
    protected void refreshItems() {
        super.refreshItems();
        // Refresh makes the same choice of branch as the first load.
        fetchData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LeagueBoardDataUpdated updated) {
        // Only the teams' board redraws. The success flag is not read, so a failed fetch redraws
        // the kept board, and setupToolbar runs again so the title picks up the league name from
        // the new board.
        if (isAttachedToActivity() && teamId == 0) {
            hideProgressDialog();
            setupToolbar();
            showTeams();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TeamLeaderBoardDataFetched fetched) {
        // Events for another team's board, or events that arrive while detached, are ignored.
        if (!isAttachedToActivity() || fetched.getTeamId() != teamId) return;
        hideProgressDialog();
        TeamLeaderBoard board = fetched.getTeamLeaderBoard();
        // A failed fetch, a missing board or a missing member list shows a toast and leaves the
        // rows as they were.
        if (!fetched.isSuccess() || board == null || board.getMembersList() == null) {
            MainApplication.showToast(getString(R.string.league_board_not_loaded));
            return;
        }
        List<BaseLeaderBoardItem> items = new ArrayList<>();
        int mine = -1;
        for (TeamLeaderBoard.MemberDetails m : board.getMembersList()) {
            if (m.getId() == getMyId()) mine = items.size();
            // Null first or last names become empty before they are joined and trimmed; Math.round
            // makes the amount whole, so 12.5 becomes 13.
            items.add(new BaseLeaderBoardItem(m.getId(), ((m.getFirstName() == null ? "" : m.getFirstName()) + " "
                    + (m.getLastName() == null ? "" : m.getLastName())).trim(), m.getProfilePictureUrl(), m.getDistance(),
                    m.getRanking(), Math.round(m.getAmount()), m.getSubscription()));
        }
        render(items, mine, 0);
    }

    private void showTeams() {
        LeagueBoard board = LeaderBoardDataStore.getInstance().getLeagueBoardData();
        // With no board or no team list yet nothing changes, and the progress bar is left as it
        // is.
        if (board == null || board.getTeamList() == null) return;
        hideProgressDialog();
        // An ended league still shows its board, along with a toast.
        if (!board.getLeagueActive()) {
            MainApplication.showToast(getString(R.string.league_ended));
        }
        List<BaseLeaderBoardItem> items = new ArrayList<>();
        int mine = -1;
        for (LeagueBoard.Team team : board.getTeamList()) {
            // The pinned row is the user's team, matched against the team id kept in
            // LeaderBoardDataStore.
            if (team.getId() == LeaderBoardDataStore.getInstance().getMyTeamId()) mine = items.size();
            // Team rows carry no subscription, so no paid badge shows.
            items.add(new BaseLeaderBoardItem(team.getId(), team.getTeamName(), team.getTeamLogo(), team.getDistance(),
                    team.getRanking(), Math.round(team.getAmount()), null));
        }
        render(items, mine, 0);
    }

    @Override
    public void fetchNewData() {
        // the board comes whole
    }

    @Override
    public BOARD_TYPE getBoardType() {
        return teamId > 0 ? BOARD_TYPE.LEAGUE_TEAM_BOARD : BOARD_TYPE.LEAGUE_BOARD;
    }

    @Override
    public void onItemClick(BaseLeaderBoardItem item) {
        FragmentNavigation navigation = (FragmentNavigation) getActivity();
        if (teamId > 0) {
            Utils.showProfile(item.getId(), navigation, getContext());
        } else if (navigation != null) {
            // Opens the members' board of the clicked team, titled with the team's name.
            navigation.pushFragment(getInstance(item.getId(), item.getName()));
        }
    }

    /** The user's id on a members' board, the user's team on the teams' board (the row pinned under the list). */
    @Override
    public int getMyId() {
        return teamId > 0 ? MainApplication.getInstance().getUserID() : LeaderBoardDataStore.getInstance().getMyTeamId();
    }

    @Override
    public long getTeamId() {
        return teamId;
    }

    @Override
    public int toShowBanner() {
        return 0;
    }

    @Override
    public boolean toShowLogo() {
        // Logos show only when a kept board exists and allows them.
        return LeaderBoardDataStore.getInstance().getLeagueBoardData() != null
                && LeaderBoardDataStore.getInstance().getLeagueBoardData().getShowTeamLogos();
    }
}
