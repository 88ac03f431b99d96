/*
 * Bottom sheet that shows a team found by search and lets the user ask to join it, see that a
 * request is pending, or go to the team. The team arrives as a serialized argument. Once the view
 * exists, init asks the TeamViewModel to fetch the team while placeholder shimmers run, and an
 * UpdateEvent.SetTeamDetails swaps the placeholder for the real content and enables the button.
 * userTeamStatus drives the button's look and its click action, is updated by EventBus events, and
 * is passed to the ExitDialog callback whenever dismiss is called. The EventBus registration lasts
 * from onViewCreated to onDestroyView.
 */
package com.brirovio.share.teams;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import com.brirovio.network.gateway.NetworkGateway;
import com.brirovio.network.remotes.teams.TeamsRemote;
import com.brirovio.network.remotes.teams.actions.TeamActionsRemote;
import com.brirovio.network.remotes.teams.posts.PostsRemote;
import com.brirovio.share.R;
import com.brirovio.share.TeamDao;
import com.brirovio.share.analytics.google.Events;
import com.brirovio.share.analytics.google.GoogleAnalyticsEvent;
import com.brirovio.share.core.ShareImageLoader;
import com.brirovio.share.core.application.MainApplication;
import com.brirovio.share.core.base.BaseBottomSheetDialogFragment;
import com.brirovio.share.core.event.UpdateEvent;
import com.brirovio.share.core.schedulers.DefaultScheduler;
import com.brirovio.share.databinding.DialogRequestToJoinTeamBinding;
import com.brirovio.share.errorhandler.DefaultErrorListener;
import com.brirovio.share.errorhandler.ErrorHandler;
import com.brirovio.share.home.settings.UnitsManager;
import com.brirovio.share.message.ToastMessageManager;
import com.brirovio.share.network.NetworkUtils;
import com.brirovio.share.teams.model.SearchTeam;
import com.brirovio.share.teams.repository.TeamRepository;
import com.brirovio.share.teams.viewmodel.TeamViewModel;
import com.brirovio.share.teams.viewmodel.TeamViewModelFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class RequestToJoinTeamDialog extends BaseBottomSheetDialogFragment {

  public final String TAG = "RequestToJoinTeamDialog";
  /**
   * Bundle key shared by the constructor, which stores the team, and onCreateView, which reads it
   * back.
   */
  private static final String ARG_SEARCH_TEAM = "search_team";
  DialogRequestToJoinTeamBinding binding;
  SearchTeam searchTeam;
  /**
   * Join status, where null means no request; the button logic checks for "waiting", "approved"
   * and "denied".
   */
  String userTeamStatus;
  /**
   * False until UpdateEvent.SetTeamDetails arrives; until then a click only shows a "fetching"
   * toast.
   */
  boolean gotData;
  /**
   * Receives the final status on dismiss; it stays null after the system recreates the dialog, and
   * then nothing is reported.
   */
  ExitDialog exitDialog;
  private TeamViewModel teamViewModel;

  /**
   * Used by the system to recreate the dialog from saved state; the team comes back from the
   * arguments, while the ExitDialog callback does not.
   */
  public RequestToJoinTeamDialog() {
  }

  /**
   * The team goes into the arguments so that it survives recreation; the callback is kept only in
   * memory.
   */
  public RequestToJoinTeamDialog(SearchTeam searchTeam, ExitDialog exitDialog) {
    this.exitDialog = exitDialog;
    Bundle args = new Bundle();
    args.putSerializable(ARG_SEARCH_TEAM, searchTeam);
    setArguments(args);
  }

  @Override
  public void dismiss() {
    super.dismiss();
    // Runs after super.dismiss(); a dismissal that does not go through this method, such as a back
    // press or a swipe, does not report the status.
    setExitDialogDetails();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // Must be read before init runs in onViewCreated, because init dereferences searchTeam.
    searchTeam = (SearchTeam) requireArguments().getSerializable(ARG_SEARCH_TEAM);
    binding = DialogRequestToJoinTeamBinding.inflate(LayoutInflater.from(getContext()));
    initTeamViewModel();
    return binding.getRoot();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    EventBus.getDefault().register(this);
    init();
  }

  private void initTeamViewModel() {
    TeamDao teamDao = MainApplication.getInstance().getDbWrapper().getTeamDao();
    NetworkGateway networkGateway = MainApplication.getInstance().getNetworkGateway();
    TeamsRemote teamsApi = networkGateway.getTeamsApi();
    TeamActionsRemote teamActionsApi = networkGateway.getTeamsActionApi();
    PostsRemote postsApi = networkGateway.getPostsApi();
    // The repository is built from the app-wide team DAO and network gateway; the factory lets
    // ViewModelProvider build the TeamViewModel scoped to this dialog.
    TeamRepository repository = new TeamRepository(teamsApi, teamActionsApi, postsApi, teamDao);
    DefaultScheduler schedulerProvider = new DefaultScheduler();
    TeamViewModelFactory teamViewModelFactory = new TeamViewModelFactory(repository, schedulerProvider);
    teamViewModel = new ViewModelProvider(this, teamViewModelFactory).get(TeamViewModel.class);
    //Observing error live data.
    observeErrorLiveData();
  }

  private void observeErrorLiveData() {
    // Each error event's payload is handed to a new ErrorHandler with a toast-based default
    // listener; observation is tied to the view lifecycle.
    teamViewModel.getErrorLiveData().observe(getViewLifecycleOwner(), errorEvent -> new ErrorHandler(errorEvent.getT(), new DefaultErrorListener(new ToastMessageManager(getContext()), getActivity()){
      // Add your custom implementations of error code if you want.
    }));
  }

  @Override
  public void onDestroyView() {
    // The shimmers are stopped while the binding still exists, before it is cleared.
    stopPlaceholderShimmerAnimation();
    binding = null;
    super.onDestroyView();
    // Pairs with the registration in onViewCreated.
    EventBus.getDefault().unregister(this);
  }

  private void init(){
    if (NetworkUtils.isNetworkConnected(getContext())) {
      // The status is taken from the search result only when online. Offline, it stays null and no
      // fetch starts, but the shimmer and click listener are still set up, so the sheet keeps
      // showing placeholders.
      userTeamStatus = searchTeam.getUserTeamStatus();
      getTeamData();
    } else {
      Toast.makeText(getContext(), getContext().getResources().getString(R.string.connect_to_internet), Toast.LENGTH_SHORT).show();
    }
    startPlaceholderShimmerAnimation();
    setOnClickListener();
  }

  private void setOnClickListener() {
    binding.requestToJoin.setOnClickListener(v -> onClickRequestToJoin());
  }

  private void startPlaceholderShimmerAnimation() {
    binding.reqToJoinPlaceholder.placeholderTeamImage.startShimmer();
    binding.reqToJoinPlaceholder.placeholderTeamDescription.startShimmer();
    binding.reqToJoinPlaceholder.placeholderTeamCaptainName.startShimmer();
    binding.reqToJoinPlaceholder.placeholderTeamNameTv.startShimmer();
    binding.reqToJoinPlaceholder.placeholderRequestToJoin.startShimmer();
  }

  private void stopPlaceholderShimmerAnimation() {
    binding.reqToJoinPlaceholder.placeholderTeamImage.stopShimmer();
    binding.reqToJoinPlaceholder.placeholderTeamDescription.stopShimmer();
    binding.reqToJoinPlaceholder.placeholderTeamCaptainName.stopShimmer();
    binding.reqToJoinPlaceholder.placeholderTeamNameTv.stopShimmer();
    binding.reqToJoinPlaceholder.placeholderRequestToJoin.stopShimmer();
  }

  private void setTeamData() {
    ShareImageLoader.getInstance().loadImage(searchTeam.getTeamLogo(), binding.teamImage);
    binding.teamNameTv.setText(searchTeam.getTeamName());
    binding.teamCaptainName.setText(String.format("%1s : %2s", getString(R.string.captain),
            searchTeam.getTeamCaptain()));
    binding.teamDescription.setText(searchTeam.getTeamDescription());
    // Member and step counts go through setValueWithSuffix.
    binding.changeMakerTv.setText(UnitsManager.setValueWithSuffix(searchTeam.getTotalTeamMembers()));
    binding.impactSoFar.setText(UnitsManager.formatRupeeToMyCurrency(searchTeam.getTeamTotalRaised()));
    // The total distance is scaled by 1000 before formatting, e.g. 3 becomes 3000.
    binding.distanceTv.setText(String.format("%1s %2s",
            UnitsManager.formatToMyDistanceUnitWithOneDecimal(
                    searchTeam.getTotalDistance() * 1000L),
            UnitsManager.getDistanceLabel()));
    binding.teamSteps.setText(UnitsManager.setValueWithSuffix(searchTeam.getTotalSteps()));
    setBtnText();
  }

  private void setBtnText() {
    // Null shows a blue "request to join"; any other status besides "waiting" and "approved", such
    // as "denied", leaves the button as it was last set.
    if (userTeamStatus == null) {
      binding.requestToJoin.setTextColor(getResources().getColor(R.color.white));
      binding.requestToJoin.setBackgroundTintList(
              ColorStateList.valueOf(getResources().getColor(R.color.blue_50_00C1F2)));
      binding.requestToJoin.setText(getString(R.string.request_to_join));
    } else {
      if (userTeamStatus.equalsIgnoreCase("waiting")) {
        binding.requestToJoin.setTextColor(getResources().getColor(R.color.gray_50_75858A));
        binding.requestToJoin.setBackgroundTintList(
                ColorStateList.valueOf(getResources().getColor(R.color.gray_90_E3E7E8)));
        binding.requestToJoin.setText(getString(R.string.approval_pending));
      } else if (userTeamStatus.equalsIgnoreCase("approved")) {
        binding.requestToJoin.setTextColor(getResources().getColor(R.color.white));
        binding.requestToJoin.setBackgroundTintList(
                ColorStateList.valueOf(getResources().getColor(R.color.blue_50_00C1F2)));
        binding.requestToJoin.setText(getString(R.string.go_to_team));
      }
    }
  }

  private void getTeamData() {
    teamViewModel.fetchTeamDataFromServer(searchTeam);
  }

  /**
   * Once the data is loaded, the status decides the action: null or "denied" publishes a join
   * request, "waiting" only shows a toast, and "approved" closes the sheet and publishes GoToTeam.
   * Every such click is also logged to analytics.
   */
  public void onClickRequestToJoin() {
    if (gotData) {
      if (userTeamStatus == null || userTeamStatus.equalsIgnoreCase("denied")) {
        // The team ID is sent as a string, e.g. 42 becomes "42"; the status is not changed here
        // but only when UpdateEvent.RequestSent arrives.
        EventBus.getDefault()
            .post(new UpdateEvent.RequestToJoinTeam("" + searchTeam.getTeamId()));
        binding.requestToJoin.setText(getString(R.string.request_sent));
      } else {
        if (userTeamStatus.equalsIgnoreCase("waiting")) {
          MainApplication.showToast(getString(R.string.approval_pending_toast));
        } else if (userTeamStatus.equalsIgnoreCase("approved")) {
          // dismiss runs first, so the callback receives "approved" before navigation is
          // requested.
          dismiss();
          EventBus.getDefault().post(new UpdateEvent.GoToTeam(searchTeam.getTeamId()));
        }
      }
      JSONObject jsonObject = new JSONObject();
      try {
        jsonObject.put("TEAMID", searchTeam.getTeamId());
        // Logs the status as it was before this click; org.json removes a key whose value is null,
        // so a first request has no REQUESTSTATUS.
        jsonObject.put("REQUESTSTATUS", userTeamStatus);
      } catch (JSONException e) {
        e.printStackTrace();
      }
      GoogleAnalyticsEvent.getInstance().sendUserActionEvent(Events.ON_CLICK_REQUEST_TO_JOIN, jsonObject.toString());
    } else {
      MainApplication.showToast(getString(R.string.fetching_team_details));
    }
  }

  private void setExitDialogDetails() {
    if (exitDialog != null) {
      exitDialog.setUserTeamStats(userTeamStatus);
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(UpdateEvent.RequestSent e) {
    // Set before dismiss so the ExitDialog callback reports the pending request.
    userTeamStatus = "waiting";
    dismiss();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(UpdateEvent.SetTeamDetails e) {
    // Marks the data as ready so the button starts acting, then swaps the shimmering placeholder
    // for real content read from searchTeam.
    gotData = true;
    stopPlaceholderShimmerAnimation();
    binding.reqToJoinPlaceholder.placeholderRequestToJoinLayout.setVisibility(View.GONE);
    binding.reqToJoin.setVisibility(View.VISIBLE);
    setTeamData();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(UpdateEvent.GotNotificationOfTeamJoining e) {
    // Acceptance moves the status to "approved", and a denial or removal clears it so the button
    // offers to join again; any other response keeps the status but still redraws the button.
    if (e.response.equals("accept_to_team")) {
      userTeamStatus = "approved";
    } else if(e.response.equals("denied_request_to_team") || e.response.equals("kick_from_team")) {
      userTeamStatus = null;
    }
    setBtnText();
  }

  /**
   * Lets the opener learn the join status the user had when the sheet closed.
   */
  public interface ExitDialog {
    void setUserTeamStats(String userTeamStats);
  }
}
