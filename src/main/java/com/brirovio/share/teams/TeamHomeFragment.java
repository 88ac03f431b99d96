/*
 * Shows one team's post feed, with its toolbar title, options menu and a "new posts" banner, all
 * driven by a TeamHomeFragmentViewModel that is built in onViewCreated. The team LiveData triggers
 * a SetTeamHomeData event and a post load, and the post-list LiveData fills the adapter and shows
 * or hides the banner. Server work is requested by posting GetTeamData and GetTeamPosts events on
 * the EventBus, which this same fragment subscribes to on background threads and passes to the
 * view model. A five-minute CountDownTimer asks for posts newer than the head of the list; it is
 * started in onViewCreated, restarted in onResume and cancelled in onPause. The order of steps in
 * onViewCreated matters, because the observers, timer and UI setup all use the view model and the
 * navigation host set before them.
 */
package com.brirovio.share.teams;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.brirovio.network.ErrorData;
import com.brirovio.network.gateway.NetworkGateway;
import com.brirovio.network.remotes.teams.TeamsRemote;
import com.brirovio.network.remotes.teams.actions.TeamActionsRemote;
import com.brirovio.network.remotes.teams.posts.PostPivotType;
import com.brirovio.network.remotes.teams.posts.PostsRemote;
import com.brirovio.share.PostDao;
import com.brirovio.share.R;
import com.brirovio.share.TeamDao;
import com.brirovio.share.analytics.clevertap.CleverTap;
import com.brirovio.share.analytics.clevertap.ClevertapEvent;
import com.brirovio.share.analytics.google.Events;
import com.brirovio.share.analytics.google.GoogleAnalyticsEvent;
import com.brirovio.share.core.SharedPrefsManager;
import com.brirovio.share.core.ToolbarStyle;
import com.brirovio.share.core.application.MainApplication;
import com.brirovio.share.core.base.BaseFragment;
import com.brirovio.share.core.event.UpdateEvent;
import com.brirovio.share.core.schedulers.DefaultScheduler;
import com.brirovio.share.core.sync.worker_classes.posts.ClapsUpload;
import com.brirovio.share.databinding.FragmentTeamHomeBinding;
import com.brirovio.share.errorhandler.DefaultErrorListener;
import com.brirovio.share.errorhandler.ErrorHandler;
import com.brirovio.share.freshchat.FreshChat;
import com.brirovio.share.genericPopups.OptionsBottomMenuDialog;
import com.brirovio.share.genericPopups.YesNoBottomSheetDialog;
import com.brirovio.share.message.ToastMessageManager;
import com.brirovio.share.network.NetworkUtils;
import com.brirovio.share.teams.adapter.PostListAdapter;
import com.brirovio.share.teams.model.Post;
import com.brirovio.share.teams.model.Team;
import com.brirovio.share.teams.repository.TeamHomeRepository;
import com.brirovio.share.teams.repository.TeamRepository;
import com.brirovio.share.teams.viewmodel.TeamHomeFragmentViewModel;
import com.brirovio.share.teams.viewmodel.TeamHomeFragmentViewModelFactory;
import com.brirovio.share.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The hosting activity must implement FragmentNavigation, because onViewCreated casts
 * getActivity() to it and the adapter and menu actions push fragments through it.
 */
public class TeamHomeFragment extends BaseFragment {
    public static final String TAG = "TeamHomeFragment";

    /**
     * Set in onCreateView and cleared in onDestroyView, so code that touches views must run
     * between those two calls.
     */
    FragmentTeamHomeBinding binding;

    private PostListAdapter postListAdapter;
    private GoogleAnalyticsEvent mGoogleAnalyticsEvent;
    private EventBus mEventBus;

    private LinearLayoutManager layoutManager;
    /**
     * Built lazily on first use and then reused for every later show or hide of the banner.
     */
    private ObjectAnimator slideUpAnim, slideDownAnim;
    /**
     * Stays null until onViewCreated calls initTimer, which is why the start and stop helpers
     * check for null.
     */
    private CountDownTimer getNewPostDataCountDownTimer;
    private final String screenName = "TeamHomeScreen";
    private TeamHomeFragmentViewModel mTeamHomeFragmentViewModel;

    /**
     * A non-null team posts SetTeamHomeData, which this fragment handles on the main thread to set
     * the toolbar and adapter, and then loads that team's posts. A null team means it is still
     * being fetched, so only the refresh spinner is shown.
     */
    private final Observer<com.brirovio.share.teams.model.Team> mTeamObserver = team -> {
        if (team != null) {
            mEventBus.post(new UpdateEvent.SetTeamHomeData());
            getTeamPostsData(team.getTeamId());
        } else {
            startSwipeToRefreshProgress();
        }
    };
    /**
     * Each new list also stops the refresh spinner (through setPostRecyclerView) and then
     * re-checks whether the banner should be showing.
     */
    private final Observer<List<Post>> mPostListObserver = postList -> {
        setPostRecyclerView(postList);
        showNewPostsButton();
    };

    /**
     * The view model's flag picks the direction. Each animation method does nothing if the banner
     * already has the visibility it would produce, so repeated calls are harmless.
     */
    private void showNewPostsButton() {
        if (mTeamHomeFragmentViewModel.toShowNewPostsButton()) {
            downAnimateShowNewPosts();
        } else {
            upAnimateShowNewPosts();
        }
    }

    public static final String TEAM = "team";

    /*
     *  Counts scroll state changes so that the scroll analytics event is sent only once.
     */
    private int scrollCount = 0;

    public TeamHomeFragment() {
        // Required empty public constructor
    }

    /**
     * The id is stored under "team_id" in the argument bundle, which getTeamData later hands to
     * getTeamIdFromBundle. An id of 0 makes getTeamData show an error toast instead of loading.
     */
    public static TeamHomeFragment getInstance(long teamId) {
        Bundle bundle = new Bundle();
        bundle.putLong("team_id", teamId);
        TeamHomeFragment fragment = new TeamHomeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Taken here rather than in onViewCreated because the observers, menu and analytics calls
        // all read these fields.
        mEventBus = EventBus.getDefault();
        mGoogleAnalyticsEvent = GoogleAnalyticsEvent.getInstance();
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentTeamHomeBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // CountDownTimer.start() restarts the full five minutes, so each return to the screen
        // resets the wait before the next check for new posts.
        startCountDownTimeForFetchNewPosts();
        recordScreen(screenName);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancelling stops new-post checks while the fragment is not in the foreground.
        stopCountDownTimerForFetchNewPosts();
    }

    private void startCountDownTimeForFetchNewPosts() {
        if (getNewPostDataCountDownTimer != null) {
            getNewPostDataCountDownTimer.start();
        }
    }

    private void stopCountDownTimerForFetchNewPosts() {
        if (getNewPostDataCountDownTimer != null) {
            getNewPostDataCountDownTimer.cancel();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_team_home, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The option list depends on the loaded team. Without one, only "view team" is offered.
        // With one, the user gets manage or view depending on their rights, edit only as captain,
        // and then help and leave.
        if (item.getItemId() == R.id.team_home_menu) {
            ArrayList<String> list = new ArrayList<>();
            if (getTeamObject() != null) {
                if (mTeamHomeFragmentViewModel.doesUserHaveRightToManageTeam(getTeamObject()))
                    list.add(getString(R.string.manage_team));
                else
                    list.add(getString(R.string.view_team));

                if (mTeamHomeFragmentViewModel.isUserCaptain(getTeamObject()))
                    list.add(getString(R.string.edit_team));

                list.add(getString(R.string.help));
                list.add(getString(R.string.leave_team));
            } else {
                list.add(getString(R.string.view_team));
            }

            OptionsBottomMenuDialog dialog = new OptionsBottomMenuDialog<>(requireContext(), null, list, option -> {
                handleOptionClicks(option);
                return null;
            });
            // The leave option is drawn in red to set it apart from the other choices.
            dialog.valueToBeRed(getString(R.string.leave_team));
            dialog.setStyleWithoutTickIcon();
            dialog.show();
        }
        // Returns true for every item, so no menu selection reaches the activity or any other
        // handler.
        return true;
    }

    /**
     * Options are matched by comparing the chosen label with string resources, so the labels must
     * stay distinct. The manage and leave branches read the team without a null check; they rely
     * on those labels appearing only when a team was loaded.
     */
    private void handleOptionClicks(String option) {
        if (option.equals(getString(R.string.help))) {
            FreshChat.INSTANCE.openFAQs();

        } else if (option.equals(getString(R.string.edit_team))) {
            mFragmentNavigation.pushFragment(TeamEditFormFragment.getInstance());

        } else if (option.equals(getString(R.string.view_team))) {
            // With no team loaded, ManageTeamFragment is opened as a non-captain.
            boolean isCaptain = getTeamObject() != null && getTeamObject().isCaptain();
            mFragmentNavigation.pushFragment(ManageTeamFragment.getInstance(isCaptain));

            JSONObject eventData = new JSONObject();
            try {
                eventData.put("FROM", "TeamHome");
                eventData.put("TEAMID", mTeamHomeFragmentViewModel.getTeamId());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            mGoogleAnalyticsEvent.sendUserActionEvent(
                    Events.ON_CLICK_VIEW_TEAM, eventData.toString());

        } else if (option.equals(getString(R.string.manage_team))) {
            JSONObject eventData = new JSONObject();
            try {
                eventData.put("FROM", "TeamHome");
                eventData.put("TEAMID", getTeamObject().getTeamId());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            mGoogleAnalyticsEvent.sendUserActionEvent(
                    Events.ON_CLICK_MANAGE_TEAM, eventData.toString());
            boolean isCaptain = getTeamObject().isCaptain();
            mFragmentNavigation.pushFragment(ManageTeamFragment.getInstance(isCaptain));

        } else if (option.equals(getString(R.string.leave_team))) {
            // Leaving needs a connection. Confirming the dialog posts ExitTeam with the current
            // team. The analytics event is sent when the dialog opens, not when the user confirms.
            if (NetworkUtils.isNetworkConnected(requireContext())) {
                new YesNoBottomSheetDialog(requireContext(), getExitDialogTitle(), getExitDialogMessage(), confirmed -> {
                    if (confirmed) {
                        mEventBus.post(new UpdateEvent.ExitTeam(getTeamObject()));
                    }
                    return null;
                }).show();

                JSONObject eventData = new JSONObject();
                try {
                    eventData.put("TEAMID", mTeamHomeFragmentViewModel.getTeamId());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                mGoogleAnalyticsEvent.sendUserActionEvent(
                        Events.ON_CLICK_LEAVE_TEAM, eventData.toString());
            } else {
                MainApplication.showToast(getString(R.string.connect_to_internet));
            }
        }
    }

    /**
     * A sole member gets different wording. With getTeamTotalMembers() == 1 the title is
     * are_you_sure; with 5 members it is leave_team.
     */
    private String getExitDialogTitle() {
        if (getTeamObject().getTeamTotalMembers() == 1) {
            return getString(R.string.are_you_sure);
        } else {
            return getString(R.string.leave_team);
        }
    }

    /**
     * Kept in step with getExitDialogTitle: 1 member gives delete_team_dialog_msg, and any other
     * count gives do_you_wish_to_leave_team.
     */
    private String getExitDialogMessage() {
        if (getTeamObject().getTeamTotalMembers() == 1) {
            return getString(R.string.delete_team_dialog_msg);
        } else {
            return getString(R.string.do_you_wish_to_leave_team);
        }
    }

    /**
     * Returns the LiveData's current value, which is null until the team has been loaded.
     */
    private Team getTeamObject() {
        return mTeamHomeFragmentViewModel.getTeamLiveData().getValue();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Utils.hideKeyboard(view, getContext());
        setUpToolbar();
        // The view model must exist before the timer, the observers and initUI, since each of them
        // calls it.
        initViewModel();
        // Set before initUI, because the adapter created there receives this navigation object.
        mFragmentNavigation = (FragmentNavigation) getActivity();
        // Registration has to happen before initUI, which can post GetTeamData and GetTeamPosts
        // that this fragment itself handles.
        registerEventBus();
        EventBus.getDefault().post(new UpdateEvent.HideTabLayout(true));
        initTimer();
        setLiveDataObservable();
        initUI();
        mTeamHomeFragmentViewModel.sendAllPostClaps();
        CleverTap.INSTANCE.setUserEvent(getContext(), ClevertapEvent.ON_LOAD_TEAM_HOME);
    }

    private void setUpToolbar() {
        setHasOptionsMenu(true);
        setToolbarTitle(getResources().getString(R.string.team), Gravity.START, ToolbarStyle.WHITE_BG);
    }

    private void initViewModel() {
        NetworkGateway networkGateway = MainApplication.getInstance().getNetworkGateway();
        TeamsRemote teamsRemote = networkGateway.getTeamsApi();
        TeamActionsRemote actionsRemote = networkGateway.getTeamsActionApi();
        PostsRemote postsRemote = networkGateway.getPostsApi();
        TeamDao teamDao = MainApplication.getInstance().getDbWrapper().getTeamDao();
        // ViewModelProvider scoped to this fragment returns the existing instance when the view is
        // recreated, so the factory and repositories here are used only on first creation.
        mTeamHomeFragmentViewModel = new ViewModelProvider(this,
                new TeamHomeFragmentViewModelFactory(
                        new TeamHomeRepository(MainApplication.getInstance(),
                                EventBus.getDefault(),
                                SharedPrefsManager.getInstance()),
                        new TeamRepository(teamsRemote, actionsRemote, postsRemote, teamDao),
                        mEventBus,
                        new DefaultScheduler()))
                .get(TeamHomeFragmentViewModel.class);
        // The observer is bound to the view lifecycle, so it is removed when the view is
        // destroyed.
        observeErrorLiveData();
    }

    private void observeErrorLiveData() {
        // Each error goes through the default handling first. An error whose HTTP code is
        // USER_NOT_PART_OF_TEAM also posts UserNotPartOfTeam, which this fragment answers on the
        // main thread with UnauthorisedUserDialog.
        mTeamHomeFragmentViewModel.getErrorLiveData().observe(getViewLifecycleOwner(),
                errorEvent -> new ErrorHandler(errorEvent,
                        new DefaultErrorListener(new ToastMessageManager(getContext()),
                                getActivity()) {
                            @Override
                            public void onFailure(String errorCode, ErrorData errorData,
                                                  Throwable t) {
                                super.onFailure(errorCode, errorData, t);
                                if (errorData != null
                                        && errorData.getHttpCode() == TeamAPIErrorCodes.USER_NOT_PART_OF_TEAM)
                                    EventBus.getDefault().post(new UpdateEvent.UserNotPartOfTeam());
                            }
                        }));
    }

    private void registerEventBus() {
        // EventBus throws if the same subscriber registers twice, and onViewCreated can run again
        // for the same fragment after its view is recreated.
        if (!(mEventBus.isRegistered(this))) {
            mEventBus.register(this);
        }
    }

    private void initTimer() {
        initGetNewPostTimer();
        // The timer starts here, and the onResume that follows restarts it from the full duration.
        getNewPostDataCountDownTimer.start();
    }

    private void initGetNewPostTimer() {
        // The total time and the tick interval are both 300000 ms, so onTick adds nothing and
        // onFinish fires once every five minutes.
        getNewPostDataCountDownTimer = new CountDownTimer(300000L, 300000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Do Nothing
            }

            @Override
            public void onFinish() {
                // The timestamp of the head of the list is sent with PostPivotType.NEW. An empty
                // list sends 0, the same value used for the first load and for pull-to-refresh.
                long timeStamp = 0;
                if (getPostList() != null && getPostList().size() > 0) {
                    timeStamp = getPostList().get(0).getCreatedDateTimestamp();
                }

                // The new-posts flag is set before the request, so the banner logic sees it when
                // the resulting list arrives.
                mTeamHomeFragmentViewModel.saveValueOfNewPosts(true);
                EventBus.getDefault().post(new UpdateEvent.GetTeamPosts(mTeamHomeFragmentViewModel.getTeamId(),
                        timeStamp, PostPivotType.NEW));
                // Restarting from inside onFinish makes the check repeat every five minutes until
                // onPause cancels it.
                getNewPostDataCountDownTimer.start();
            }
        };
    }

    private List<Post> getPostList() {
        return mTeamHomeFragmentViewModel.getPostList();
    }

    private void setLiveDataObservable() {
        mTeamHomeFragmentViewModel.getTeamLiveData().observe(getViewLifecycleOwner(),
                mTeamObserver);
        mTeamHomeFragmentViewModel.getPostListLiveData().observe(getViewLifecycleOwner(),
                mPostListObserver);
    }

    private void initUI() {
        setOnClickListener();
        setColorToSwipeToRefresh();
        setSwipeToRefreshListener();
        initRecyclerView();
        getTeamData();
        addScrollListenerToRecyclerView();

        // If the view model has no team yet, both the team and the first page of posts (timestamp
        // 0) are requested from the server.
        if (getTeamObject() == null) {
            getLatestTeamData();
            mEventBus.post(new UpdateEvent.GetTeamPosts(
                    mTeamHomeFragmentViewModel.getTeamId(), 0, PostPivotType.NEW));
        }
    }

    private void setOnClickListener() {
        binding.newPostsButtonLayout.getRoot().
                setOnClickListener(view -> onClickSeePosts());
    }

    private void setColorToSwipeToRefresh() {
        Utils.setSwipeRefreshColors(binding.teamHomeSwipeToRefresh);
    }

    private void setSwipeToRefreshListener() {
        // Team data is always requested. Posts are requested only when a team is already present.
        // Offline, the spinner is stopped at once and a toast is shown.
        binding.teamHomeSwipeToRefresh.setOnRefreshListener(() -> {
            if (NetworkUtils.isNetworkConnected(getContext())) {
                mEventBus.post(new UpdateEvent.GetTeamData(mTeamHomeFragmentViewModel.getTeamId()
                        , false, mTeamHomeFragmentViewModel.getMyTeamMembers()));
                if (getTeamObject() != null) {
                    binding.teamHomeSwipeToRefresh.setRefreshing(true);
                    mEventBus.post(new UpdateEvent.GetTeamPosts(mTeamHomeFragmentViewModel.getTeamId(),
                            0, PostPivotType.NEW));
                }
            } else {
                binding.teamHomeSwipeToRefresh.setRefreshing(false);
                MainApplication.showToast(getContext().getString(R.string.connect_to_internet));
            }
        });
    }

    private void initRecyclerView() {
        // Both guards avoid replacing a manager or adapter that the RecyclerView already holds.
        // Note that layoutManager is assigned only when this branch creates one.
        if (binding.postsRecyclerView.getLayoutManager() == null) {
            layoutManager = new LinearLayoutManager(getContext());
            binding.postsRecyclerView.setLayoutManager(layoutManager);
        }

        if (binding.postsRecyclerView.getAdapter() == null) {
            postListAdapter = new PostListAdapter(getContext(), mFragmentNavigation);
            binding.postsRecyclerView.setAdapter(postListAdapter);
        }

        disableItemUpdateAnimation();
    }

    /**
     * Without change animations, notifyItemChanged (for example after a clap) redraws the row
     * without a cross-fade. requireNonNull throws if the RecyclerView has no item animator.
     */
    private void disableItemUpdateAnimation() {
        /*
         * Disabling item change animation from recycler view.
         */
        ((SimpleItemAnimator) Objects.requireNonNull(
                binding.postsRecyclerView.getItemAnimator())).setSupportsChangeAnimations(false);
    }

    private void getTeamData() {
        // An id of 0 is treated as missing, so nothing is loaded and an error toast is shown.
        long teamIdFromArgument = mTeamHomeFragmentViewModel.getTeamIdFromBundle(getArguments());
        if (teamIdFromArgument != 0) {
            mTeamHomeFragmentViewModel.getTeamData(teamIdFromArgument);
        } else {
            MainApplication.showToast(getResources().getString(R.string.facing_some_issue));
        }
    }

    /**
     * Scrolls to adapter position 1, the same one-position offset that the ClapPosted handler adds
     * to its pos. Clearing the flag and then calling showNewPostsButton slides the banner away.
     */
    public void onClickSeePosts() {
        if (layoutManager != null) {
            layoutManager.smoothScrollToPosition(binding.postsRecyclerView, new RecyclerView.State(), 1);
        }
        mTeamHomeFragmentViewModel.saveValueOfNewPosts(false); // reset for all the new post data.
        showNewPostsButton();
        mGoogleAnalyticsEvent.sendUserActionEvent(
                Events.ON_CLICK_LOAD_MORE_POSTS, "");
    }

    private void addScrollListenerToRecyclerView() {
        binding.postsRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Only the first scroll state change sends the analytics event, and every change
                // increments the counter.
                if (scrollCount == 0) {
                    sendGAEvent();
                }
                scrollCount += 1;
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // When position 1 is the first visible item and the banner is still up, the banner
                // is hidden if the view model no longer asks for it.
                if (layoutManager.findFirstVisibleItemPosition() == 1
                        && binding.newPostsButtonLayout.getRoot().getVisibility() == View.VISIBLE) {
                    if (!mTeamHomeFragmentViewModel.toShowNewPostsButton()) {
                        mTeamHomeFragmentViewModel.saveValueOfNewPosts(false);
                        showNewPostsButton();
                    }

                }
            }
        });
    }

    /**
     * Offline, the toast appears only when no team is loaded yet.
     */
    private void getLatestTeamData() {
        if (NetworkUtils.isNetworkConnected(getContext())) {
            mEventBus.post(new UpdateEvent.GetTeamData(mTeamHomeFragmentViewModel.getTeamId()
                    , false, mTeamHomeFragmentViewModel.getMyTeamMembers()));
        } else if (getTeamObject() == null) {
            MainApplication.showToast(getString(R.string.connect_to_internet));
        }
    }


    @Override
    public void onDestroyView() {
        // After this runs, handlers that touch binding must not be reached, which is why the
        // subscriber is unregistered here as well.
        binding = null;
        mEventBus.unregister(this);
        super.onDestroyView();
    }

    /**
     * BACKGROUND delivery runs the fetch off the main thread when the event was posted from the
     * main thread. If the fetch throws, the refresh spinner is stopped.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(UpdateEvent.GetTeamPosts getTeamPosts) {
        try {
            mTeamHomeFragmentViewModel.fetchTeamPostsFromServer(getTeamPosts);
        } catch (Exception e) {
            e.printStackTrace();
            binding.teamHomeSwipeToRefresh.setRefreshing(false);
        }
    }

    /**
     * The current team, which may be null, is passed along with the request.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(UpdateEvent.GetTeamData getTeamData) {
        mTeamHomeFragmentViewModel.fetchTeamDataFromServer(getTeamObject(), getTeamData);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateEvent.UserNotPartOfTeam userNotPartOfTeam) {
        new UnauthorisedUserDialog().showDialog(getContext());
    }

    /**
     * Posted by the team observer. Rebuilding the options menu lets it reflect the newly loaded
     * team.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateEvent.SetTeamHomeData setTeamHomeData) {
        setTeamToolbarData(getTeamObject());
        if (postListAdapter != null) {
            postListAdapter.setTeamData(getTeamObject());
        }
    }

    private void setTeamToolbarData(Team team) {
        if (team != null) {
            setToolbarTitle(team.getTeamName(), Gravity.START, ToolbarStyle.WHITE_BG);
        }
        if (getActivity() != null) {
            getActivity().invalidateOptionsMenu();
        }
    }

    /**
     * A postId of -1 uploads claps for every post; any other id uploads just that one post.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(UpdateEvent.PostClap postClap) {
        if (postClap.postId == -1) {
            new ClapsUpload().uploadClapsOfAllPosts();
        } else {
            uploadClaps(postClap.postId);
        }
    }

    /**
     * Looks up the local row with this server id whose reaction has not yet been synced, and
     * uploads only the first match. If there is no match, nothing is sent.
     */
    private void uploadClaps(long postId) {
        List<com.brirovio.share.Post> postList = MainApplication.getInstance().getDbWrapper().getPostDao()
                .queryBuilder().where(PostDao.Properties.Post_server_id.eq(postId),
                        PostDao.Properties.Posted_my_reaction_sync.eq(false)).list();
        if (postList.size() > 0) {
            com.brirovio.share.Post post = postList.get(0);
            ClapsUpload clapsUpload = new ClapsUpload();
            clapsUpload.uploadClaps(post);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateEvent.ClapPosted clapPosted) {
        // The adapter position is the event's pos plus one.
        postListAdapter.notifyItemChanged(clapPosted.pos + 1);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(UpdateEvent.SendCommentData sendCommentData) {

        // Runs on a background thread and saves the comment under the view model's current team
        // id.
        mTeamHomeFragmentViewModel.saveComment(sendCommentData.comment, sendCommentData.postId,
                mTeamHomeFragmentViewModel.getTeamId());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateEvent.SentCommentData sentCommentData) {
        // Reloads the posts for the current team, redraws the list and hides the keyboard. This
        // reads the team without a null check.
        getTeamPostsData(getTeamObject().getTeamId());
        postListAdapter.notifyDataSetChanged();
        if (getActivity() != null) {
            Utils.hideKeyboard(getActivity().getCurrentFocus(), getContext());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateEvent.UserRemovedFromTeam userRemovedFromTeam) {
        // On a match, the event is re-posted with teamId -1. The repost also reaches this handler,
        // which acts only when teamId equals the view model's team id.
        if (userRemovedFromTeam.teamId == mTeamHomeFragmentViewModel.getTeamId())
            mEventBus.post(new UpdateEvent.UserRemovedFromTeam(-1));
    }

    private void sendGAEvent() {
        JSONObject eventJSON = new JSONObject();
        // The payload is an empty JSON object, "{}".
        mGoogleAnalyticsEvent.sendUserActionEvent(Events.ON_SCROLL_TEAM_POST, eventJSON.toString());
    }

    private void getTeamPostsData(long teamId) {
        mTeamHomeFragmentViewModel.getTeamPosts(teamId);
    }

    private void startSwipeToRefreshProgress() {
        // Posting to the view's queue defers the spinner until the view has been laid out, and it
        // only spins when a connection is available.
        binding.teamHomeSwipeToRefresh.post(() -> {
            if (NetworkUtils.isNetworkConnected(getContext())) {
                binding.teamHomeSwipeToRefresh.setRefreshing(true);
            }
        });
    }


    private void setPostRecyclerView(List<Post> postList) {
        // Any arriving list stops the spinner, whether the load came from a refresh, the timer or
        // the team observer.
        binding.teamHomeSwipeToRefresh.setRefreshing(false);
        postListAdapter.setPostData(postList);
    }

    /**
     * This runs only while the banner is hidden. It slides the banner from one screen height above
     * down to 0 over 1200 ms; with a 2000 px screen, translationY goes from -2000 to 0. The banner
     * becomes visible when the animation starts, and the 100 ms delay skips the start if the
     * animation is already running.
     */
    private void downAnimateShowNewPosts() {
        if (binding.newPostsButtonLayout.getRoot().getVisibility() != View.VISIBLE) {
            if (slideDownAnim == null) {
                int height = requireContext().getResources().getDisplayMetrics().heightPixels;
                slideDownAnim = ObjectAnimator.ofFloat(binding.newPostsButtonLayout.getRoot(),
                        "translationY", -1 * height, 0f);
                slideDownAnim.setDuration(1200);
                slideDownAnim.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        if (isSafe()) {
                            binding.newPostsButtonLayout.getRoot().setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {

                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
            }
            new Handler().postDelayed(() -> {
                if (!slideDownAnim.isRunning()) {
                    slideDownAnim.start();
                }
            }, 100);
        }
    }

    /**
     * The reverse of downAnimateShowNewPosts. It runs only while the banner is visible, slides it
     * from 0 to minus the screen height over 1000 ms, and sets it to GONE at the end, which the
     * visibility checks in onScrolled and downAnimateShowNewPosts rely on.
     */
    private void upAnimateShowNewPosts() {
        if (binding.newPostsButtonLayout.getRoot().getVisibility() == View.VISIBLE) {
            if (slideUpAnim == null) {
                int height = requireContext().getResources().getDisplayMetrics().heightPixels;
                slideUpAnim = ObjectAnimator.ofFloat(binding.newPostsButtonLayout.getRoot(), "translationY", 0f,
                        -1 * height);
                slideUpAnim.setDuration(1000);
                slideUpAnim.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (isSafe()) {
                            binding.newPostsButtonLayout.getRoot().setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
            }
            new Handler().postDelayed(() -> {
                if (!slideUpAnim.isRunning()) {
                    slideUpAnim.start();
                }
            }, 100);
        }
    }
}
