/*
 * Searches for teams by name while the user types, and shows the matches in a list. Both the text
 * watcher and the keyboard's search action call searchTeam, which stores the current text and time
 * and schedules inputFinishChecker after a delay. That runnable shows the progress bar and posts
 * SearchTeams(0), which this fragment handles itself. The handler logs analytics on the first
 * search, then asks the view model to search with the stored text, or shows a toast when offline.
 * Results return through searchObserver, which builds a new adapter for page 0 or refreshes it for
 * later pages. The isRequestSent flag limits updates made during a join request to the adapter
 * data.
 */
package com.brirovio.share.teams;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.amazonaws.mobile.auth.core.internal.util.ThreadUtils;
import com.brirovio.network.gateway.NetworkGateway;
import com.brirovio.network.remotes.teams.actions.TeamActionsRemote;
import com.brirovio.share.R;
import com.brirovio.share.analytics.google.Events;
import com.brirovio.share.analytics.google.GoogleAnalyticsEvent;
import com.brirovio.share.core.MainActivity;
import com.brirovio.share.core.ToolbarStyle;
import com.brirovio.share.core.application.MainApplication;
import com.brirovio.share.core.base.BaseFragment;
import com.brirovio.share.core.event.UpdateEvent;
import com.brirovio.share.core.schedulers.DefaultScheduler;
import com.brirovio.share.databinding.FragmentSearchTeamBinding;
import com.brirovio.share.errorhandler.DefaultErrorListener;
import com.brirovio.share.errorhandler.ErrorHandler;
import com.brirovio.share.message.ToastMessageManager;
import com.brirovio.share.network.NetworkUtils;
import com.brirovio.share.teams.adapter.SearchTeamListAdapter;
import com.brirovio.share.teams.model.SearchTeam;
import com.brirovio.share.teams.repository.TeamSearchRepository;
import com.brirovio.share.teams.viewmodel.TeamSearchViewModel;
import com.brirovio.share.teams.viewmodel.TeamSearchViewModelFactory;
import com.brirovio.share.utils.Utils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class TeamSearchFragment extends BaseFragment {
    private SearchTeamListAdapter searchTeamListAdapter;
    private final String screenName = "SearchTeamScreen";
    FragmentSearchTeamBinding binding;
    private final long delay = 1000; // 1 second after the user stops typing
    /**
     * Set by searchTeam; inputFinishChecker compares the current time against it.
     */
    private long lastEditTextTime = 0;
    /**
     * The query is taken when a search is scheduled; the SearchTeams event carries only the page,
     * so this field supplies the text.
     */
    private String lastEditText = "";
    /**
     * Counts handled searches; only the first one sends an analytics event.
     */
    private int count = 0;
    private TeamSearchViewModel teamSearchViewModel;

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the fragment,
     * which is where the debounce runnable runs.
     */
    private final Handler handler = new Handler();

    String nextUrl = null;


    public TeamSearchFragment() {
    }

    public static TeamSearchFragment getInstance() {
        return new TeamSearchFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding =  FragmentSearchTeamBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registration is unconditional, so each onViewCreated must be matched by the unregister
        // in onDestroyView; a second registration would make EventBus throw.
        EventBus.getDefault().register(this);
        // Posts true here, while the team list posts false when it is shown.
        EventBus.getDefault().post(new UpdateEvent.HideTabLayout(true));
        // Makes the window resize above the keyboard so the results stay visible while typing.
        requireActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        initUI(view);
    }

    @Override
    public void onResume() {
        super.onResume();
        recordScreen(screenName);
    }

    private void initUI(@NonNull View view) {
        // Must run first, because the touch listener, the text watcher and the observer all read
        // teamSearchViewModel.
        setViewModel();
        initRecyclerView();
        setUpToolbar();
        setTextWatcher();
        // Returning true consumes every touch, so the field's own touch handling does not run and
        // the keyboard is shown explicitly on each release.
        binding.searchView.setOnTouchListener((v, event) -> {

            if (event.getAction() == MotionEvent.ACTION_UP) {
                Utils.showKeyboard(v);
                // A release at or past the start of the right padding is treated as a tap on the
                // close icon from setCrossVisibility. Clearing the text triggers the watcher,
                // which cancels any pending search and schedules none for an empty string.
                if (event.getRawX() >= (binding.searchView.getWidth() - binding.searchView.getTotalPaddingRight())) {
                    binding.searchView.setText("");
                    teamSearchViewModel.clearSearchList();
                    binding.searchRecyclerView.setVisibility(View.GONE);
                    binding.noTeamFoundTv.setVisibility(View.GONE);
                }
            }
            return true;
        });
        binding.searchView.requestFocus();
        Utils.showKeyboard(view, getContext());
        setEditorActionListner();
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        binding.searchRecyclerView.setLayoutManager(linearLayoutManager);
    }

    private void setViewModel() {
        NetworkGateway networkGateway = MainApplication.getInstance().getNetworkGateway();
        TeamActionsRemote teamActionsRemote = networkGateway.getTeamsActionApi();
        TeamSearchRepository teamSearchRepository = new TeamSearchRepository(teamActionsRemote);
        DefaultScheduler defaultScheduler = new DefaultScheduler();
        TeamSearchViewModelFactory teamSearchViewModelFactory = new TeamSearchViewModelFactory(teamSearchRepository, defaultScheduler);
        teamSearchViewModel = new ViewModelProvider(this, teamSearchViewModelFactory).get(TeamSearchViewModel.class);
        // init runs on every view creation, and the observer is tied to the view lifecycle, so a
        // recreated view re-attaches to the same view model.
        teamSearchViewModel.init();
        teamSearchViewModel.getSearchTeamMutableList().observe(getViewLifecycleOwner(), searchObserver);
        observeErrorLiveData();
    }

    private void observeErrorLiveData() {
        // The emitted value itself is passed to ErrorHandler, with a toast-based
        // DefaultErrorListener.
        teamSearchViewModel.getErrorLiveData().observe(getViewLifecycleOwner(), event ->
                new ErrorHandler(event,
                        new DefaultErrorListener(new ToastMessageManager(getContext()), getActivity()) {
                        }));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateEvent.SearchTeams searchTeams) {
        sendSearchTeamEvent();
        // When offline, no request is made; the close icon is restored, which hides the progress
        // bar that inputFinishChecker showed.
        if (NetworkUtils.isNetworkConnected(getContext())) {
            teamSearchViewModel.searchTeamList(searchTeams.page, lastEditText);
        } else {
            ThreadUtils.runOnUiThread(() -> {
                String message = getString(R.string.connect_to_internet);
                MainApplication.showToast(message);
                setCrossVisibility(true);

            });
        }

    }


    /**
     * Created when the fragment is constructed, before setViewModel registers it, so the field is
     * already set at that point.
     */
    private final Observer<List<SearchTeam>> searchObserver = new Observer<List<SearchTeam>>() {
        @Override
        public void onChanged(List<SearchTeam> SearchTeamList) {
            // While a join request is being recorded, only the adapter's data is replaced;
            // visibility and the close icon stay as they are. This branch needs an adapter already
            // built by an earlier page-0 result.
            if (teamSearchViewModel.isRequestSent) {
                searchTeamListAdapter.setTeams(SearchTeamList);
            } else {
                if (SearchTeamList != null && SearchTeamList.size() > 0) {
                    binding.noTeamFoundTv.setVisibility(View.GONE);
                    binding.searchRecyclerView.setVisibility(View.VISIBLE);
                    // Page 0 builds a new adapter, and the host must be MainActivity for this
                    // cast. Later pages only notify the adapter made for page 0, so that adapter
                    // must already exist.
                    if (teamSearchViewModel.getPageNumber() == 0) {
                        searchTeamListAdapter = new SearchTeamListAdapter(SearchTeamList, (MainActivity) getActivity());
                        binding.searchRecyclerView.setAdapter(searchTeamListAdapter);
                    } else {
                        searchTeamListAdapter.notifyDataSetChanged();
                    }
                } else {
                    binding.noTeamFoundTv.setVisibility(View.VISIBLE);
                    binding.searchRecyclerView.setVisibility(View.GONE);
                }
                // Every result, empty or not, replaces the progress bar with the close icon.
                setCrossVisibility(true);
            }
        }
    };


    void setCrossVisibility(boolean visible) {
        if (visible) {
            // The right padding counted in the touch listener's clear-tap test includes this
            // drawable.
            binding.searchView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_popup_close, 0);
            binding.progressBar.setVisibility(View.GONE);
        } else {
            binding.searchView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            binding.progressBar.setVisibility(View.VISIBLE);
        }
    }


    private void setEditorActionListner() {
        binding.searchView.setOnEditorActionListener((v, actionId, event) -> {
            // Matches the keyboard's search or done action, or a hardware Enter key-down; a
            // non-blank query then starts a search.
            if ((actionId == EditorInfo.IME_ACTION_SEARCH
                    || actionId == EditorInfo.IME_ACTION_DONE
                    || event.getAction() == KeyEvent.ACTION_DOWN
                    && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                // Unlike the text watcher, there is no three-character minimum here, so "ab" plus
                // Enter still schedules a search.
                if (binding.searchView.getText().toString().trim().length() > 0)
                    searchTeam();
                return true;
            }
            return false;
        });
    }

    private void sendSearchTeamEvent() {
        if (count == 0) {
            JSONObject jsonObject = new JSONObject();
            // The payload is an empty JSON object, sent only when count is still 0.
            GoogleAnalyticsEvent.getInstance().sendUserActionEvent(
                    Events.ON_CLICK_SEARCH_TEAM, jsonObject.toString());
        }
        count = count + 1;
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(UpdateEvent.GotNotificationOfTeamJoining returnedTeam) {
        // Runs off the UI thread in BACKGROUND mode and passes the team id and response straight
        // to the view model.
        teamSearchViewModel.gotNotificationOfTeamJoining(returnedTeam.teamId, returnedTeam.response);
    }

    private void setTextWatcher() {
        binding.searchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Every edit cancels the pending search. A search is rescheduled only if the text
                // is still at least three characters, so deleting down to "ab" leaves none
                // scheduled.
                handler.removeCallbacks(inputFinishChecker);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // For example, typing "abc" schedules a search; typing "d" within the delay
                // cancels it and schedules a new one, so the search fires one second after the
                // last qualifying edit.
                if (s.length() >= 3) {
                    searchTeam();
                }
            }
        });
    }

    private final Runnable inputFinishChecker = new
            Runnable() {
                @Override
                public void run() {
                    // Requires at least delay - 500 = 500 ms since the last searchTeam. With
                    // lastEditTextTime = 10000, a run at 11000 passes because 11000 > 10500.
                    if (System.currentTimeMillis() > (lastEditTextTime + delay - 500)) {
                        if (isSafe()) {
                            setCrossVisibility(false);
                            binding.noTeamFoundTv.setVisibility(View.GONE);
                            // Typing always asks for page 0, which makes searchObserver build a
                            // fresh adapter rather than append.
                            EventBus.getDefault().post(new UpdateEvent.SearchTeams(0));

                        }
                    }

                }
            };

    private void searchTeam() {
        // The time and text are stored before posting, so the runnable and onEvent read the values
        // from this call.
        lastEditTextTime = System.currentTimeMillis();
        lastEditText = binding.searchView.getText().toString();
        handler.postDelayed(inputFinishChecker, delay);
    }

    @Override
    public void onDestroyView() {
        // Clears the binding and then unregisters, undoing the unconditional registration in
        // onViewCreated.
        binding = null;
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    private void setUpToolbar() {
        // Turns off this fragment's options menu; the team list turns its own back on.
        setHasOptionsMenu(false);
        setToolbarTitle(getResources().getString(R.string.join_team), Gravity.START, ToolbarStyle.F2F3F4_BG);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateEvent.RequestSent requestSent) {
        // The flag is true only for the duration of requestSent, so the observer takes its
        // adapter-only branch for any update delivered during that call.
        teamSearchViewModel.isRequestSent = true;
        teamSearchViewModel.requestSent(requestSent.teamId);
        teamSearchViewModel.isRequestSent = false;
    }

}
