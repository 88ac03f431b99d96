/*
 * Shows one team's member leaderboard, ranked by amount raised, and lets the user open a member's
 * profile. The team id travels in the fragment arguments, and a TeamViewModel is built in
 * onCreateView. fetchData renders any cached list from LeaderBoardDataStore at once and always
 * asks the view model for fresh data. Results come back as MyTeamsLeaderBoardDataUpdated events on
 * the main thread. Each event re-reads the store and re-renders. Leaderboard errors from the view
 * model are turned into a failed event, so cached data can still be shown. The fragment is on the
 * EventBus only between onAttach and onDetach.
 */
package com.brirovio.share.leaderboard.teams;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import com.brirovio.network.ErrorData;
import com.brirovio.network.gateway.NetworkGateway;
import com.brirovio.network.remotes.teams.TeamsRemote;
import com.brirovio.network.remotes.teams.actions.TeamActionsRemote;
import com.brirovio.network.remotes.teams.posts.PostsRemote;
import com.brirovio.share.R;
import com.brirovio.share.TeamDao;
import com.brirovio.share.core.Constants;
import com.brirovio.share.core.ToolbarStyle;
import com.brirovio.share.core.application.MainApplication;
import com.brirovio.share.core.base.BaseFragment;
import com.brirovio.share.core.event.UpdateEvent;
import com.brirovio.share.core.schedulers.DefaultScheduler;
import com.brirovio.share.errorhandler.DefaultErrorListener;
import com.brirovio.share.errorhandler.ErrorHandler;
import com.brirovio.share.leaderboard.LeaderBoardDataStore;
import com.brirovio.share.leaderboard.common.BaseLeaderBoardFragment;
import com.brirovio.share.leaderboard.common.model.BaseLeaderBoardItem;
import com.brirovio.share.leaderboard.teams.model.MyTeamLeaderBoardList;
import com.brirovio.share.leaderboard.teams.model.MyTeamUserLeaderBoard;
import com.brirovio.share.message.ToastMessageManager;
import com.brirovio.share.teams.repository.TeamRepository;
import com.brirovio.share.teams.viewmodel.TeamViewModel;
import com.brirovio.share.teams.viewmodel.TeamViewModelFactory;
import com.brirovio.share.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyTeamsLeaderBoardFragment extends BaseLeaderBoardFragment {

    /**
     * Bundle key for the team id that getInstance writes and init reads back.
     */
    static final String TEAMID = "team_id";
    private TeamViewModel teamViewModel;
    /**
     * The host activity, cast in init; used to open profiles from item clicks and profile events.
     */
    BaseFragment.FragmentNavigation mFragmentNavigation;
    final String screenName = "MyTeamLeaderboardScreen";

    long teamId;
    /**
     * The last snapshot read from LeaderBoardDataStore for teamId. It stays null until a cached
     * list exists, and fetchNewData reads it without a null check.
     */
    private MyTeamLeaderBoardList origData;

    /**
     * The instance must be created here so that init can find the team id in its arguments. The
     * showOptionsMenu flag is stored, but init passes false to super whatever it holds.
     */
    public static MyTeamsLeaderBoardFragment getInstance(boolean showOptionsMenu, long teamId) {
        MyTeamsLeaderBoardFragment myTeamsLeaderBoardFragment = new MyTeamsLeaderBoardFragment();
        Bundle args = new Bundle();
        args.putBoolean(Constants.SHOW_OPTIONS_MENU, showOptionsMenu);
        args.putLong(TEAMID, teamId);
        myTeamsLeaderBoardFragment.setArguments(args);
        return myTeamsLeaderBoardFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Built before delegating to super, so teamViewModel is non-null even if the base class
        // triggers fetchData or refreshItems while creating the view.
        initTeamViewModel();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    private void initTeamViewModel() {
        TeamDao teamDao = MainApplication.getInstance().getDbWrapper().getTeamDao();
        NetworkGateway networkGateway = MainApplication.getInstance().getNetworkGateway();
        TeamsRemote teamsApi = networkGateway.getTeamsApi();
        TeamActionsRemote teamsActionApi = networkGateway.getTeamsActionApi();
        PostsRemote teamsPostsApi = networkGateway.getPostsApi();

        // The repository combines the local team DAO with the teams, team-actions and posts APIs.
        // The factory passes it to the view model together with a DefaultScheduler.
        TeamRepository teamRepository = new TeamRepository(teamsApi, teamsActionApi, teamsPostsApi, teamDao);
        TeamViewModelFactory teamViewModelFactory = new TeamViewModelFactory(teamRepository, new DefaultScheduler());
        // Scoped to this fragment, so ViewModelProvider returns the same view model while this
        // fragment owner lives.
        teamViewModel = new ViewModelProvider(this, teamViewModelFactory)
                .get(TeamViewModel.class);
        observeErrorLiveData();
    }

    private void observeErrorLiveData() {
        // Each error emission builds a new handler. The branch tests the event carried by the
        // emission, not the errorEvent argument. A leaderboard error posts a failed update instead
        // of the default handling, so onEvent can fall back to cached data. Any other error goes
        // to DefaultErrorListener.
        teamViewModel.getErrorLiveData().observe(getViewLifecycleOwner(), exceptionAndEvent -> new ErrorHandler(exceptionAndEvent.getT(), new DefaultErrorListener(new ToastMessageManager(getContext()), getActivity()) {
            @Override
            public void onFailure(String errorEvent, ErrorData errorData, Throwable throwable) {
                if (exceptionAndEvent.getErrorEvent().equals("ERROR_MY_TEAM_LEADERBOARD")) {
                    EventBus.getDefault().post(new MyTeamsLeaderBoardDataUpdated(false));
                } else {
                    super.onFailure(errorEvent, errorData, throwable);
                }
            }
        }));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registered from attach to detach, not tied to the view, so events can arrive while no
        // view exists; onEvent guards on attachment.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        EventBus.getDefault().unregister(this);
        super.onDetach();
    }

    @Override
    protected void init(boolean showOptionsMenu) {
        // getArguments is non-null only if the fragment was made through getInstance.
        teamId = getArguments().getLong(TEAMID);
        // Always false here, so the options menu stays off; setupToolbar also disables it.
        super.init(false);
        // The host activity must implement FragmentNavigation, or this cast throws
        // ClassCastException.
        mFragmentNavigation = (BaseFragment.FragmentNavigation) getActivity();
        EventBus.getDefault().post(new UpdateEvent.HideTabLayout(true));
    }

    @Override
    protected void refreshItems() {
        super.refreshItems();
        teamViewModel.getTeamLeaderBoard(teamId);
    }

    @Override
    public void fetchNewData() {
        // Requests again only while fewer rows are loaded than total_users. For example, 20 rows
        // of 35 triggers a request, but 35 of 35 does nothing. origData must already be non-null
        // here.
        if (origData.getTeamUserLeaderBoards().size() < origData.getTotalUser()) {
            teamViewModel.getTeamLeaderBoard(teamId);
        }
    }

    @Override
    protected void setupToolbar() {
        setToolbarTitle(getResources().getString(R.string.leaderboard),
                Gravity.START, ToolbarStyle.F2F3F4_BG);
        setHasOptionsMenu(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    protected void fetchData() {
        // Cache-first: a cached list is drawn immediately while a refresh runs. Without a cache,
        // only the progress dialog shows until onEvent arrives.
        origData = LeaderBoardDataStore.getInstance().getMyTeamLeaderBoardList(teamId);
        if(origData!=null){
            teamViewModel.getTeamLeaderBoard(teamId);
            prepareDatasetAndRender();
        }
        else{
            teamViewModel.getTeamLeaderBoard(teamId);
            showProgressDialog();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MyTeamsLeaderBoardDataUpdated updated) {
        // Skips all work when the fragment is no longer attached to its activity.
        if (!isAttachedToActivity()) {
            return;
        }
        hideProgressDialog();
        // Re-read whatever the outcome, since the view model reports only success or failure and
        // the list itself lives in the store.
        origData = LeaderBoardDataStore.getInstance().getMyTeamLeaderBoardList(teamId);
        if (updated.isSuccess()) {
            prepareDatasetAndRender();
        } else {
            // On failure, stale cached rows are still rendered with a refresh warning. With no
            // cache, only a retry message is shown.
            if(origData!=null){
                prepareDatasetAndRender();
                MainApplication.showToast("Network Error, Couldn't refresh");
            }else {
                MainApplication.showToast("Network Error, Please try again");
            }
           hideProgressDialog();
        }
    }

    /**
     * Sorts the snapshot's own list in place by totalRaised, descending. Collections.sort is
     * stable, so ties keep their incoming order. Each row then gets rank index+1. For example,
     * raised 5, 12, 5 becomes 12, 5, 5 with ranks 1, 2, 3, so tied members get different ranks.
     */
    public void prepareDatasetAndRender() {
        List<BaseLeaderBoardItem> list_items = new ArrayList<>();
        final int userID = MainApplication.getInstance().getUserID();
        List<MyTeamUserLeaderBoard> list = origData.getTeamUserLeaderBoards();
        Collections.sort(list, new Comparator<MyTeamUserLeaderBoard>() {
            @Override
            public int compare(MyTeamUserLeaderBoard o1, MyTeamUserLeaderBoard o2) {
                if (o1.getTotalRaised() == o2.getTotalRaised())
                    return 0;
                else if (o1.getTotalRaised() < o2.getTotalRaised())
                    return 1;
                return -1;
            }
        });
        // The index of the signed-in user in the sorted list, or -1 when they are not in it. The
        // int user id is widened to long for the comparison.
        int mPosition = -1;
        for (int index = 0; index < list.size(); index++) {
            MyTeamUserLeaderBoard myTeamUserLeaderBoard = list.get(index);
            if (userID == myTeamUserLeaderBoard.getUserId())
                mPosition = index;
            list_items.add(myTeamUserLeaderBoard.getLeaderBoardDbObject(index + 1));//Sending index +1 as rank
        }

        // An empty list is never rendered; the progress dialog is shown instead, so an empty team
        // keeps the spinner.
        if(list.size()>0){
            hideProgressDialog();
            render(list_items, mPosition, 0);
        }else {
            showProgressDialog();
        }

    }

    @Override
    public BOARD_TYPE getBoardType() {
        return BOARD_TYPE.MY_TEAM_LEADERBOARD;
    }

    @Override
    public void onItemClick(BaseLeaderBoardItem item) {
        Utils.showProfile(item.getId(), mFragmentNavigation, getContext());
    }

    @Override
    public int getMyId() {
        return MainApplication.getInstance().getUserID();
    }

    @Override
    public void onResume() {
        super.onResume();
        recordScreen(screenName);
    }

    @Override
    public long getTeamId() {
        return teamId;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOpenProfile(UpdateEvent.OnViewProfile profileUpdate) {
        // Only the visible instance reacts, so hidden instances also subscribed to the bus do not
        // open the profile too.
        if (isVisible()) {
            Utils.showProfile(profileUpdate.user_id, mFragmentNavigation, getContext());
        }
    }

    @Override
    public int toShowBanner() {
        return 3;
    }

    @Override
    public boolean toShowLogo() {
        return true;
    }
}
