/*
 * Shows the user's teams in a pull-to-refresh list with a banner ad and buttons that push the
 * join-team or create-team screens. Loading goes through EventBus: posting SyncTeamsData reaches
 * this fragment's own background handler, which asks the view model for the team list. A later
 * GotTeamsData on the main thread makes the adapter reload its data and switches between the list
 * and the no-team layout. The view model is built from the application's DAO and network gateway,
 * and its errors are passed to an ErrorHandler. The first fully visible row is saved in onPause
 * and scrolled back to in onResume.
 */
package com.brirovio.share.teams;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.brirovio.network.gateway.NetworkGateway;
import com.brirovio.network.remotes.teams.TeamsRemote;
import com.brirovio.network.remotes.teams.actions.TeamActionsRemote;
import com.brirovio.network.remotes.teams.posts.PostsRemote;
import com.brirovio.share.R;
import com.brirovio.share.TeamDao;
import com.brirovio.share.advertisement.AdScreen;
import com.brirovio.share.advertisement.inMobiAds.Banner;
import com.brirovio.share.advertisement.inMobiAds.BannerAdapter;
import com.brirovio.share.analytics.clevertap.CleverTap;
import com.brirovio.share.analytics.clevertap.ClevertapEvent;
import com.brirovio.share.analytics.google.Events;
import com.brirovio.share.analytics.google.GoogleAnalyticsEvent;
import com.brirovio.share.core.ToolbarStyle;
import com.brirovio.share.core.application.MainApplication;
import com.brirovio.share.core.base.BaseFragment;
import com.brirovio.share.core.event.UpdateEvent;
import com.brirovio.share.core.main_activity.AdAgencyProvider;
import com.brirovio.share.core.schedulers.DefaultScheduler;
import com.brirovio.share.databinding.FragmentTeamListBinding;
import com.brirovio.share.errorhandler.DefaultErrorListener;
import com.brirovio.share.errorhandler.ErrorHandler;
import com.brirovio.share.message.ToastMessageManager;
import com.brirovio.share.teams.adapter.TeamListAdapter;
import com.brirovio.share.teams.listeners.OnClickAddTeamButtonListener;
import com.brirovio.share.teams.repository.TeamRepository;
import com.brirovio.share.teams.viewmodel.TeamViewModel;
import com.brirovio.share.teams.viewmodel.TeamViewModelFactory;
import com.brirovio.share.utils.Utils;
import com.brirovio.share.utils.UtilsKt;

import java.util.HashMap;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TeamListFragment extends BaseFragment
        implements OnClickAddTeamButtonListener {

    /**
     * Kept on the fragment rather than the binding, so the same adapter is reused when the view is
     * recreated.
     */
    TeamListAdapter teamListAdapter;
    FragmentTeamListBinding binding;
    private BannerAdapter bannerAdAdapter;
    private TeamViewModel teamViewModel;
    /**
     * The hosting activity, cast in initUI; that activity must implement FragmentNavigation or the
     * cast throws.
     */
    private FragmentNavigation mFragmentNavigation;
    final String screenName = "TeamListScreen";
    /**
     * Index of the first fully visible row, captured in onPause and restored in onResume and
     * setRecyclerView; pull-to-refresh resets it to 0 so a refreshed list starts at the top.
     */
    private int lastFirstVisiblePosition;

    public static TeamListFragment getInstance() {
        return new TeamListFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without attaching, because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentTeamListBinding.inflate(inflater, container, false);
        initTeamViewModel();
        return binding.getRoot();
    }

    private void initTeamViewModel() {
        // The repository combines the local team DAO with three remote APIs: teams, team actions
        // and posts.
        TeamDao teamDao = MainApplication.getInstance().getDbWrapper().getTeamDao();
        NetworkGateway networkGateway = MainApplication.getInstance().getNetworkGateway();
        TeamsRemote teamsApi = networkGateway.getTeamsApi();
        TeamActionsRemote teamActionsRemote = networkGateway.getTeamsActionApi();
        PostsRemote postsRemote = networkGateway.getPostsApi();
        TeamRepository teamRepository = new TeamRepository(teamsApi, teamActionsRemote, postsRemote, teamDao);
        DefaultScheduler defaultScheduler = new DefaultScheduler();
        TeamViewModelFactory teamViewModelFactory = new TeamViewModelFactory(teamRepository, defaultScheduler);
        // The provider is scoped to this fragment, so the factory only builds the view model the
        // first time; later calls return the same instance.
        teamViewModel = new ViewModelProvider(this, teamViewModelFactory).get(TeamViewModel.class);
        observeErrorLiveData();
    }

    private void observeErrorLiveData() {
        // Bound to the view lifecycle, so emissions stop after onDestroyView; each one hands the
        // wrapped throwable from getT() to a new ErrorHandler with a toast-based
        // DefaultErrorListener.
        teamViewModel.getErrorLiveData().observe(getViewLifecycleOwner(), errorHandlerExceptionAndEvent ->
                new ErrorHandler(errorHandlerExceptionAndEvent.getT(),
                        new DefaultErrorListener(new ToastMessageManager(getContext()) , getActivity()) {
                        }));
    }


    @Override
    public void onResume() {
        super.onResume();
        // The layout manager is set in setRecyclerView during onViewCreated, so requireNonNull
        // only fails if that step did not run.
        Objects.requireNonNull(binding.teamRecyclerview.getLayoutManager()).scrollToPosition(lastFirstVisiblePosition);
        recordScreen(screenName);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The cast matches the LinearLayoutManager installed in setRecyclerView.
        LinearLayoutManager layoutManager = ((LinearLayoutManager) Objects.requireNonNull(binding.teamRecyclerview.getLayoutManager()));
        lastFirstVisiblePosition = layoutManager.findFirstCompletelyVisibleItemPosition();
    }

    @Override
    public void onClickAddTeamButton() {
        // Pushes the create form, then logs the tap to both Google Analytics and CleverTap with an
        // empty property map.
        mFragmentNavigation.pushFragment(TeamCreateFormFragment.getInstance());
        GoogleAnalyticsEvent.getInstance().sendUserActionEvent(Events.ON_CLICK_CREATE_TEAM, "");
        CleverTap.INSTANCE.setUserEvent(getContext(), new HashMap<>(), ClevertapEvent.ON_CLICK_CREATE_TEAM);

    }

    @Override
    public void onClickJoinTeamButton() {
        // Unlike the create button, joining is logged only to Google Analytics.
        mFragmentNavigation.pushFragment(TeamSearchFragment.getInstance());
        GoogleAnalyticsEvent.getInstance().sendUserActionEvent(Events.ON_CLICK_JOIN_TEAM, "");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initAdAdapter();
        // Registration must come before initUI, which posts SyncTeamsData; EventBus only delivers
        // to subscribers already registered, so without it the first load would never start.
        registerEventBus();
        // Posts false here, while the search screen posts true when it opens.
        EventBus.getDefault().post(new UpdateEvent.HideTabLayout(false));
        initUI();
        CleverTap.INSTANCE.setUserEvent(getContext(), ClevertapEvent.ON_LOAD_TEAM_LIST);
    }

    private void registerEventBus() {
        // The isRegistered guard matters because EventBus throws if the same subscriber registers
        // twice.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    private void initUI() {
        mFragmentNavigation = (FragmentNavigation) getActivity();
        setUpToolbar();
        // The adapter is created after this post. If GotTeamsData arrived before that, onEvent
        // would find it null and show the no-team layout.
        EventBus.getDefault().post(new UpdateEvent.SyncTeamsData());
        setRecyclerView();
        // setRecyclerView has already set this listener; setOnRefreshListener replaces it with an
        // equivalent one.
        setUpSwipeToRefresh();

        //set on click listener for join team button
        binding.createTeamButtonLayout.cvJoinTeam.setOnClickListener(v -> {
            onClickJoinTeamButton();
        });

        //set on click listener for create team button
        binding.createTeamButtonLayout.cvCreateTeam.setOnClickListener(v -> {
            onClickAddTeamButton();
        });

    }

    private void setUpToolbar() {
        setHasOptionsMenu(true);
        setToolbarTitle(getResources().getString(R.string.team_title), Gravity.CENTER, ToolbarStyle.WHITE_BG);
    }

    private void setRecyclerView() {
        // Clears any refresh spinner left over from an earlier view before the list is rebuilt.
        binding.swipeRefreshLayout.setRefreshing(false);
        Utils.setSwipeRefreshColors(binding.swipeRefreshLayout);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        binding.teamRecyclerview.setLayoutManager(linearLayoutManager);
        // Only a non-zero saved position is restored, so a first visit or a refresh opens at the
        // top.
        if (lastFirstVisiblePosition != 0) {
            Objects.requireNonNull(binding.teamRecyclerview.getLayoutManager()).scrollToPosition(lastFirstVisiblePosition);
        }
        if (null == teamListAdapter)
            teamListAdapter = new TeamListAdapter(getContext(), mFragmentNavigation, TeamListFragment.this);
        teamListAdapter.setTeamData();
        binding.teamRecyclerview.setAdapter(teamListAdapter);
        setUpSwipeToRefresh();
    }

    private void setUpSwipeToRefresh() {
        // A pull posts the same SyncTeamsData as initUI, so the reload goes through onEvent below;
        // the spinner stops in showRecyclerView once GotTeamsData arrives.
        binding.swipeRefreshLayout.setOnRefreshListener(() -> {
            binding.swipeRefreshLayout.setEnabled(true);
            EventBus.getDefault().post(new UpdateEvent.SyncTeamsData());
            lastFirstVisiblePosition = 0;
        });
    }

    @Override
    public void onDestroyView() {
        // Unregisters before the binding is cleared, so the main-thread handler, which reads
        // binding, stops receiving events first.
        unregisterEventBus();
        super.onDestroyView();
        binding = null;
    }

    private void unregisterEventBus() {
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }
    /**
     * In BACKGROUND mode, a post from the main thread is handled on an EventBus worker thread, and
     * a post from another thread runs on that thread, so getTeamList never starts on the UI
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(UpdateEvent.SyncTeamsData syncTeamsData) {
        teamViewModel.getTeamList();
    }

    /**
     * MAIN mode delivers on the UI thread, which lets the handler change view visibility.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateEvent.GotTeamsData gotTeamsData) {
        if (teamListAdapter != null) {
            teamListAdapter.setTeamData();
            // The list is shown only when there is more than one item: a count of 1 still shows
            // the no-team layout, while 3 shows the list and refreshes it.
            if (teamListAdapter.getItemCount() > 1) {
                showRecyclerView(true);
                teamListAdapter.notifyDataSetChanged();
            } else showRecyclerView(false);
        } else showRecyclerView(false);
    }

    private void showRecyclerView(boolean showTeam) {
        // Both outcomes end any pull-to-refresh spinner.
        binding.swipeRefreshLayout.setRefreshing(false);
        if (showTeam) {
            binding.teamRecyclerview.setVisibility(View.VISIBLE);
            binding.noTeamLayout.setVisibility(View.GONE);
        } else {
            binding.teamRecyclerview.setVisibility(View.GONE);
            binding.noTeamLayout.setVisibility(View.VISIBLE);
        }
    }
    private void initAdAdapter() {
        // The host must implement AdAgencyProvider or the cast throws; a null activity skips ads
        // entirely, leaving bannerAdAdapter null.
        AdAgencyProvider mainActivity = (AdAgencyProvider) getActivity();
        if(mainActivity!=null) {
            Banner banner = new Banner(AdScreen.TEAM_LIST, binding.cardViewAd, mainActivity);
            // Whether ads are allowed is read once, here, and handed to the adapter along with a
            // banner tied to the team-list screen and its card view.
            bannerAdAdapter = new BannerAdapter(requireContext(), banner, UtilsKt.isAdsAllowed());
            bannerAdAdapter.onViewCreated();
        }
    }

}
