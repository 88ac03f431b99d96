/*
 * Shows one team's members and lets the user refresh the list, invite people, open help or leave
 * the team. Most work is chained through EventBus events: onViewCreated takes the stored team from
 * shared preferences or asks for it with GetTeamData, SetTeamMembersToArrayList rebuilds the
 * member list from the local database on a background thread, and SetTeamRecyclerView binds it on
 * the main thread. GetUpdatedTeamMembersData asks TeamViewModel for fresh server data, and a
 * GotUpdatedTeamMembersData event rebuilds the list without asking again. The team and teamMembers
 * fields are shared by background and main-thread handlers, and most handlers assume team is
 * non-null. Errors from the view model are routed by their event tag, so membership and role
 * errors show an unauthorised dialog instead of the default handling.
 */
package com.brirovio.share.teams;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.brirovio.network.ErrorData;
import com.brirovio.network.gateway.NetworkGateway;
import com.brirovio.network.remotes.teams.TeamsRemote;
import com.brirovio.network.remotes.teams.actions.TeamActionsRemote;
import com.brirovio.network.remotes.teams.posts.PostsRemote;
import com.brirovio.share.MyTeamMembers;
import com.brirovio.share.R;
import com.brirovio.share.TeamDao;
import com.brirovio.share.analytics.google.Events;
import com.brirovio.share.analytics.google.GoogleAnalyticsEvent;
import com.brirovio.share.core.SharedPrefsManager;
import com.brirovio.share.core.ToolbarStyle;
import com.brirovio.share.core.application.MainApplication;
import com.brirovio.share.core.base.BaseFragment;
import com.brirovio.share.core.event.UpdateEvent;
import com.brirovio.share.core.schedulers.DefaultScheduler;
import com.brirovio.share.databinding.FragmentManageTeamBinding;
import com.brirovio.share.errorhandler.DefaultErrorListener;
import com.brirovio.share.errorhandler.ErrorHandler;
import com.brirovio.share.freshchat.FreshChat;
import com.brirovio.share.genericPopups.OptionsBottomMenuDialog;
import com.brirovio.share.genericPopups.YesNoBottomSheetDialog;
import com.brirovio.share.message.ToastMessageManager;
import com.brirovio.share.network.NetworkUtils;
import com.brirovio.share.notification.model.DeepLinkNotificationData;
import com.brirovio.share.teams.adapter.ManageTeamListAdapter;
import com.brirovio.share.teams.model.Team;
import com.brirovio.share.teams.model.TeamMember;
import com.brirovio.share.teams.repository.TeamRepository;
import com.brirovio.share.teams.viewmodel.TeamViewModel;
import com.brirovio.share.teams.viewmodel.TeamViewModelFactory;
import com.brirovio.share.user.UserDetails;
import com.brirovio.share.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class ManageTeamFragment extends BaseFragment {

    /**
     * Host activity, cast in onViewCreated; passed to the list adapter and used to open member
     * profiles.
     */
    private FragmentNavigation mFragmentNavigation;

    /**
     * Built by setTeamMembers on a background thread and read on the main thread by the recycler
     * view and DENY handling; null until the first build.
     */
    private ArrayList<TeamMember> teamMembers;

    private ManageTeamListAdapter manageTeamListAdapter;

    private Team team;

    /**
     * Read from the is_captain argument; setTeamMembers can later set it to true but never back to
     * false.
     */
    boolean isCaptain;

    FragmentManageTeamBinding binding;

    private TeamViewModel teamViewModel;
    /**
     * Stays 0 unless a team_id argument is given; compared with the stored team in isValidTeam and
     * sent with GetTeamData.
     */
    private long teamId;
    final String screenName = "ManageTeamScreen";

    public ManageTeamFragment() {
        // Required empty public constructor
    }

    /**
     * Sets no team_id, so teamId stays 0 and the stored team is the one shown.
     */
    public static ManageTeamFragment getInstance(boolean isCaptain) {
        ManageTeamFragment mFragment = new ManageTeamFragment();
        Bundle mBundle = new Bundle();
        mBundle.putBoolean("is_captain", isCaptain);
        mFragment.setArguments(mBundle);
        return mFragment;
    }

    /**
     * for navigations from a different team other than active/local team
     * **/
    public static Fragment getInstance(boolean isCaptain, long teamId) {
        ManageTeamFragment mFragment = new ManageTeamFragment();
        Bundle mBundle = new Bundle();
        mBundle.putBoolean("is_captain", isCaptain);
        // A positive ID that differs from the stored team's ID makes onViewCreated drop the stored
        // team and fetch this one instead.
        mBundle.putLong("team_id", teamId);
        mFragment.setArguments(mBundle);
        return mFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view model and its error observer are set up here because the view lifecycle owner
        // already exists during onCreateView, so the observer is removed when the view is
        // destroyed.
        binding = FragmentManageTeamBinding.inflate(LayoutInflater.from(requireContext()), container, false);
        initTeamViewModel();
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        recordScreen(screenName);
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.menu_team_home, menu);
        super.onCreateOptionsMenu(menu, inflater);
        MenuItem mItemInvite = menu.findItem(R.id.item_invite);
        // The invite item is forced visible after menu_team_home is inflated.
        mItemInvite.setVisible(true);
    }

    private void initTeamViewModel() {
        // The repository gets three remote APIs plus the team DAO; ViewModelProvider scoped to
        // this fragment uses the factory only when no TeamViewModel exists yet, so a recreated
        // view reuses the same one.
        TeamDao teamDao = MainApplication.getInstance().getDbWrapper().getTeamDao();
        NetworkGateway networkGateway = MainApplication.getInstance().getNetworkGateway();
        TeamsRemote teamsApi = networkGateway.getTeamsApi();
        TeamActionsRemote teamsActionApi = networkGateway.getTeamsActionApi();
        PostsRemote postsApi = networkGateway.getPostsApi();
        TeamRepository teamRepository = new TeamRepository(teamsApi, teamsActionApi, postsApi, teamDao);
        DefaultScheduler schedulerProvider = new DefaultScheduler();
        TeamViewModelFactory teamViewModelFactory = new TeamViewModelFactory(teamRepository, schedulerProvider);
        teamViewModel = new ViewModelProvider(this, teamViewModelFactory).get(TeamViewModel.class);
        observeErrorLiveData();
    }

    private void observeErrorLiveData() {
        // Each emission carries a throwable from getT and an event tag from getErrorEvent, and the
        // tag decides how the failure is handled.
        teamViewModel.getErrorLiveData().observe(getViewLifecycleOwner(),
                exceptionAndEvent -> new ErrorHandler(exceptionAndEvent.getT(), new DefaultErrorListener(new ToastMessageManager(getContext()), getActivity()) {
                    @Override
                    public void onFailure(String title, ErrorData errorData, Throwable t) {
                        // For member errors, the not-in-team and not-captain-or-vice-captain codes
                        // post UserNotPartOfTeam, which opens UnauthorisedUserDialog, instead of
                        // running the default handling.
                        if (exceptionAndEvent.getErrorEvent().equals("ERROR_MEMBERS")) {
                            //If we get error while getting/updating team Members
                            if (errorData != null && (isUserNotPartOfTeam(errorData.getHttpCode()) || isUserNotCorVCOfTeam(errorData.getHttpCode()))) {
                                EventBus.getDefault().post(new UpdateEvent.UserNotPartOfTeam());
                            } else {
                                super.onFailure(title, errorData, t);
                            }
                        } else if (exceptionAndEvent.getErrorEvent().equals("ERROR_TEAM_DATA")) {
                            //If we get error while getting/updating team data
                            super.onFailure(title, errorData, t);
                            // For team-data errors the default handling always runs first, and
                            // only the not-part-of-team code also posts UserNotPartOfTeam.
                            if (errorData != null && errorData.getHttpCode() == TeamAPIErrorCodes.USER_NOT_PART_OF_TEAM) {
                                EventBus.getDefault().post(new UpdateEvent.UserNotPartOfTeam());
                            }
                        } else {
                            super.onFailure(title, errorData, t);
                        }
                    }
                }));
    }



    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.item_invite) {
            Utils.inviteToTeam(team, getActivity());
        } else if (id == R.id.team_home_menu) {
            // The callback compares the chosen label with these localized strings, so the labels
            // and the checks in the lambda have to stay in step.
            ArrayList<String> stringList = new ArrayList<>();
            stringList.add(getString(R.string.help));
            stringList.add(getString(R.string.leave_team));
            OptionsBottomMenuDialog optionsBottomMenuDialog = new OptionsBottomMenuDialog<String>(requireContext(), null,
                    stringList, item1 -> {
                if (item1.equals(getString(R.string.help))) {
                    FreshChat.INSTANCE.openFAQs();
                } else if (item1.equals(getString(R.string.leave_team))) {
                    exitTeam();
                }
                return null;
            }
            );
            // The leave option is drawn in red, and the tick icon is hidden.
            optionsBottomMenuDialog.valueToBeRed(getString(R.string.leave_team));
            optionsBottomMenuDialog.setStyleWithoutTickIcon();
            optionsBottomMenuDialog.show();
        }
        // Returns true for every item, so each selection is consumed here.
        return true;
    }

    private void exitTeam() {
        // When offline, only a toast is shown; no dialog opens and no analytics event is sent.
        if (NetworkUtils.isNetworkConnected(requireContext())) {
            YesNoBottomSheetDialog dialog = createExitDialogBuilder();
            dialog.show();

            JSONObject jsonObject = new JSONObject();
            try {
                // If the put fails, the exception is printed and the event is still sent, with an
                // empty JSON object.
                jsonObject.put("TEAMID", team.getTeamId());
            } catch (JSONException e) {
                e.printStackTrace();
            }

            GoogleAnalyticsEvent.getInstance().sendUserActionEvent(Events.ON_CLICK_LEAVE_TEAM, jsonObject.toString());
        } else {
            MainApplication.showToast(getString(R.string.connect_to_internet));
        }
    }

    private YesNoBottomSheetDialog createExitDialogBuilder() {
        YesNoBottomSheetDialog dialog = new YesNoBottomSheetDialog(requireContext(), getExitDialogTitle(),
                getExitDialogMessage(), isPositionButtonClicked -> {
                    // Only a yes answer posts ExitTeam with the current team; the leave itself is
                    // done by whoever subscribes to that event.
                    if (isPositionButtonClicked) {
                        EventBus.getDefault().post(new UpdateEvent.ExitTeam(team));
                    }
            return null;
        });
        dialog.show();
        return dialog;
    }

    private String getExitDialogTitle() {
        // When the user is the only member, the dialog title and message switch to the delete-team
        // wording.
        if (isSingleMemberTeam()) {
            return getString(R.string.are_you_sure);
        }
        return getString(R.string.leave_team);
    }

    private String getExitDialogMessage() {
        if (isSingleMemberTeam()) {
            return getString(R.string.delete_team_dialog_msg);
        }
        return getString(R.string.do_you_wish_to_leave_team);
    }

    private boolean isSingleMemberTeam() {
        // Uses the list built by setTeamMembers. Before members have loaded, the team is not
        // treated as single-member.
        return teamMembers != null && teamMembers.size() == 1;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Keys that are missing leave isCaptain false and teamId 0.
        Bundle mBundle = getArguments();
        if (mBundle != null) {
            if (mBundle.containsKey("is_captain")) {
                isCaptain = mBundle.getBoolean("is_captain");
            }

            if (mBundle.containsKey("team_id")) {
                teamId = mBundle.getLong("team_id");
            }
        }
        // The host activity must implement FragmentNavigation, otherwise this cast throws
        // ClassCastException.
        mFragmentNavigation = (FragmentNavigation) getActivity();

        // Registration is guarded because onDestroyView unregisters, and the view can be created
        // again for the same fragment.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The stored team is the active team and may be null.
        team = SharedPrefsManager.getInstance().getObject("team", Team.class);
        if (isValidTeam()) {
            //The stored team is not the requested one, so the requested team is fetched from the server.
            team = null;
        }
        // Asks the host to hide its tab layout while this screen is shown.
        EventBus.getDefault().post(new UpdateEvent.HideTabLayout(true));
        initUI();
    }

    private boolean isValidTeam() {
        // True only when a positive teamId was passed, a team is stored, and the two IDs differ;
        // e.g. teamId 42 with stored team 7 gives true and the stored team is dropped, while
        // teamId 0 always gives false.
        return teamId > 0 && team != null && teamId != team.getTeamId();
    }

    private void initUI() {
        setUpToolbar();
        setUpSwipeToRefresh();
        // With a team, the list is rebuilt from the database with forceDataUpdate true, so a
        // server refresh follows; without one, GetTeamData is posted with teamId, which is 0 when
        // no argument was given.
        if (team != null) {
            setUpRecyclerView(true);
        } else {
            if (NetworkUtils.isNetworkConnected(requireContext())) {
                binding.swipeRefreshLayout.setRefreshing(true);
                EventBus.getDefault().post(new UpdateEvent.GetTeamData(teamId, false, null));
            } else {
                binding.swipeRefreshLayout.setRefreshing(false);
                MainApplication.showToast(getString(R.string.connect_to_internet));
            }
        }
    }

    private void setUpToolbar() {
        setHasOptionsMenu(true);
        // The null check comes first because isUserCaptainOrViceCaptain reads team directly; a
        // missing team or a plain member gets the view-team title.
        if (isTeamObjectNull() || !isUserCaptainOrViceCaptain()) {
            setToolbarTitle(getResources().getString(R.string.view_team), Gravity.START, ToolbarStyle.F2F3F4_BG);
        } else {
            setToolbarTitle(getResources().getString(R.string.manage_team), Gravity.START, ToolbarStyle.F2F3F4_BG);
        }
    }

    private boolean isUserCaptainOrViceCaptain() {
        // Needs a non-null team; setTeamMembers and the toolbar setup rely on it.
        return team.isCaptain() || team.isIs_vice_captain();
    }

    private boolean isTeamObjectNull() {
        return team==null;
    }

    private void setUpSwipeToRefresh() {
        Utils.setSwipeRefreshColors(binding.swipeRefreshLayout);
        // Pulling down asks the server for members through GetUpdatedTeamMembersData; when
        // offline, the spinner is stopped at once and a toast is shown.
        binding.swipeRefreshLayout.setOnRefreshListener(() -> {
            if (NetworkUtils.isNetworkConnected(requireContext())) {
                binding.swipeRefreshLayout.setRefreshing(true);
                EventBus.getDefault().post(new UpdateEvent.GetUpdatedTeamMembersData());
            } else {
                binding.swipeRefreshLayout.setRefreshing(false);
                MainApplication.showToast(getString(R.string.connect_to_internet));
            }
        });
    }

    /**
     * Turns the spinner on and starts a rebuild from the database; a true flag also makes
     * SetTeamRecyclerView request a server refresh after binding.
     */
    private void setUpRecyclerView(boolean forceDataUpdate) {
        binding.swipeRefreshLayout.setRefreshing(true);
        EventBus.getDefault().post(new UpdateEvent.SetTeamMembersToArrayList(forceDataUpdate));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the registration in onViewCreated, so no handler touches the binding after the
        // view is gone.
        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Runs on a background thread; rejected members are deleted before the list is read, so they
     * never appear, and the main-thread handler is posted only after teamMembers is rebuilt.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(UpdateEvent.SetTeamMembersToArrayList event) {
        Timber.d("SetTeamMembersToArrayList : %b", event.getUpdatedMembersData);
        TeamMember.deleteTeamMembersRejectedInDB();
        setTeamMembers();
        EventBus.getDefault().post(new UpdateEvent.SetTeamRecyclerView(event.getUpdatedMembersData));
    }

    private void setTeamMembers() {
        List<MyTeamMembers> teamMembersList;
        // Captains and vice captains see every member; other users see only approved members.
        if (isUserCaptainOrViceCaptain()) {
            teamMembersList = TeamMember.sortUsingDesignation(team.getTeamId());
        }
        else{
            teamMembersList = TeamMember.sortApprovedMembersUsingDesignation(team.getTeamId());
        }
        // A new list replaces the old one each time, and the adapter still holds the old list
        // until setUpRecyclerViews creates a new adapter.
        teamMembers = new ArrayList<>();
        for (MyTeamMembers teamMember : teamMembersList) {
            TeamMember member = new TeamMember(teamMember);
            teamMembers.add(member);

            // Marks the viewer as captain when their own entry in the list is flagged as captain.
            if (MainApplication.getInstance().getUserID() == teamMember.getUser_id().longValue() && teamMember.getIs_captain()) {
                isCaptain = true;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateEvent.SetTeamRecyclerView setTeamRecyclerView) {
        // A new adapter is built each time; with no members and a connection, the spinner keeps
        // running while server data is awaited, and when offline it stops with a toast.
        setUpRecyclerViews();
        if (teamMembers.size() == 0) {
            if (NetworkUtils.isNetworkConnected(requireContext())) {
                binding.swipeRefreshLayout.setRefreshing(true);
            } else {
                binding.swipeRefreshLayout.setRefreshing(false);
                MainApplication.showToast(getString(R.string.connect_to_internet));
            }
        } else {
            binding.swipeRefreshLayout.setRefreshing(false);
        }
        // The flag comes from SetTeamMembersToArrayList, so only forced rebuilds go on to fetch
        // from the server.
        if (setTeamRecyclerView.getUpdatedMembersData) {
            EventBus.getDefault().post(new UpdateEvent.GetUpdatedTeamMembersData());
        }
    }

    private void setUpRecyclerViews() {
        manageTeamListAdapter = setUpRecyclerView();
    }

    private ManageTeamListAdapter setUpRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext());
        binding. manageTeamRecyclerview.setLayoutManager(layoutManager);
        // The adapter gets the viewer's captain and vice-captain flags from team, which can change
        // after setMyTeamRole-style updates.
        manageTeamListAdapter = new ManageTeamListAdapter(teamMembers, getActivity(), mFragmentNavigation, team.isCaptain(), team.isIs_vice_captain());
        binding.manageTeamRecyclerview.setAdapter(manageTeamListAdapter);
        return manageTeamListAdapter;
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(UpdateEvent.GetUpdatedTeamMembersData getUpdatedTeamMembersData) {
        // Runs on a background thread; results and errors come back through the view model.
        teamViewModel.getTeamMembers(team);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateEvent.GotUpdatedTeamMembersData event) {
        Timber.v("GotUpdatedTeamMembersData");
        // Rebuilds from the database with false, so no further server fetch follows and the
        // refresh does not loop; the toolbar is redone because the viewer's role may have changed.
        setUpRecyclerView(false);
        setUpToolbar();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateEvent.UserDemoted data){
        // Acts only for the team shown here; initUI redoes the toolbar title and reloads the
        // members.
        if(team.getTeamId() == data.teamId){
            MainApplication.showToast(getString(R.string.demote_message));
            initUI();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateEvent.UserNotPartOfTeam event) {
        // A new dialog is created for each event, so several errors in a row can open several
        // dialogs.
        UnauthorisedUserDialog unauthorisedUserDialog = new UnauthorisedUserDialog();
        unauthorisedUserDialog.showDialog(requireContext());
    }

    /**
     * Looks up the local row for this team and finds the viewer's entry in the given list; a
     * captain entry copies the captain flag, name and ID into both the row and team, and a
     * vice-captain entry copies only that flag.
     */
    private void setMyTeamRole(ArrayList<TeamMember> teamMembers) {
        TeamDao teamDao = MainApplication.getInstance().getDbWrapper().getTeamDao();
        List<com.brirovio.share.Team> teamList = teamDao.queryBuilder()
                .where(TeamDao.Properties.Team_id.eq(team.getTeamId())).list();
        if (teamList.size() > 0) {
            com.brirovio.share.Team myTeam = teamList.get(0);
            boolean isFound = false;
            for (TeamMember teamMember : teamMembers) {
                if (teamMember.getUserId().longValue() == MainApplication.getInstance().getUserID()) {
                    if (teamMember.getCaptain()) {
                        myTeam.setIs_captain(true);
                        team.setCaptain(true);
                        UserDetails userDetails = MainApplication.getUserDetails();
                        myTeam.setTeam_captain(userDetails.getFullName());
                        team.setTeamCaptain(userDetails.getFullName());
                        myTeam.setTeam_captain_id((Long) (long) userDetails.getUserId());
                        team.setCaptainUserId(userDetails.getUserId());
                        isFound = true;
                    } else if (teamMember.getViceCaptain()) {
                        myTeam.setIs_vice_captain(true);
                        team.setIs_vice_captain(true);
                        isFound = true;
                    }
                }
                // The loop stops at the first entry that set a role; flags are only ever set to
                // true here, never cleared.
                if (isFound)
                    break;
            }
            // The row is written back even when no role was found.
            teamDao.insertOrReplace(myTeam);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateEvent.UserRemovedFromTeam data) {
        if (data.teamId == team.getTeamId()) {
            // The repost with -1 also reaches this handler, which then does nothing further unless
            // the team's ID is -1.
            EventBus.getDefault().post(new UpdateEvent.UserRemovedFromTeam(-1));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateEvent.AcceptMemberRequest acceptMemberRequest) {
        if (NetworkUtils.isNetworkConnected(requireContext())) {
            // The spinner stays on until MemberRequestReplied turns it off.
            binding.swipeRefreshLayout.setRefreshing(true);
            teamViewModel.changeUserStatus(acceptMemberRequest);
        } else {
            MainApplication.showToast(getString(R.string.connect_to_internet));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateEvent.MemberRequestReplied data) {
        // APPROVE and role changes reload the list from the database; DENY only drops the member
        // from the current list and redraws the adapter.
        switch (data.action) {
            case APPROVE:
                setUpRecyclerView(false);
                // Clears other team-manage notifications for this team; the team ID is cast to
                // int, so IDs above the int range are truncated.
                Utils.deleteOtherNotifications(new DeepLinkNotificationData((int) team.getTeamId(), "impact_team_manage"), requireContext());
                break;
            case DENY:
                removeItemFromList(teamMembers, data.teamMember.getUserId());
                manageTeamListAdapter.notifyDataSetChanged();
                Utils.deleteOtherNotifications(new DeepLinkNotificationData((int) team.getTeamId(), "impact_team_manage"), requireContext());
                break;
            case PROMOTE:
            case DEMOTE:
            case KICK:
                setUpRecyclerView(false);
                break;
            default:
                break;
        }
        // Stops the spinner for every action; reloads started above turn it on again until
        // SetTeamRecyclerView runs.
        binding.swipeRefreshLayout.setRefreshing(false);
    }

    private void removeItemFromList(ArrayList<TeamMember> teamMembers, long user_id) {
        // Removes only the first entry with a matching user ID, and the long argument is autoboxed
        // for the Long comparison.
        for (int i = 0; i < teamMembers.size(); i++) {
            if (teamMembers.get(i).getUserId().equals(user_id)) {
                teamMembers.remove(i);
                break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOpenProfile(UpdateEvent.OnViewProfile event) {
        // Profiles open only while this fragment is visible.
        if (isVisible()) {
            Utils.showProfile(event.user_id, mFragmentNavigation, requireContext());
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(UpdateEvent.GetTeamData event) {
        // Runs on a background thread; a loaded team whose ID differs from the requested one is
        // saved as the stored team and its members are refreshed, and otherwise the view model
        // fetches the team, e.g. GetTeamData(0) from initUI with no team.
        if(team != null && team.getTeamId() != event.teamId){
            //Team differs from the requested one: store it and refresh its members
            SharedPrefsManager.getInstance().setObject("team", team);
            EventBus.getDefault().post(new UpdateEvent.GetUpdatedTeamMembersData());
        } else {
            teamViewModel.fetchTeamDataFromServer(team, event);
        }
    }

    private boolean isUserNotCorVCOfTeam(int statusCode) {
        return statusCode == TeamAPIErrorCodes.USER_NOT_C_OR_VC_OF_TEAM;
    }

    private boolean isUserNotPartOfTeam(int statusCode) {
        return statusCode == TeamAPIErrorCodes.USER_NOT_PART_OF_TEAM;
    }
}
