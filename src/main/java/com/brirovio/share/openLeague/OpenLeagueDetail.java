/*
 * Shows one open league's name, sponsor, date range, description, team and member counts, banner
 * and team list. The league arrives either as a serialized object in the arguments or as an id,
 * which onCreate saves to shared preferences. In the id case, onViewCreated asks the view model to
 * fetch the league, and the observed LiveData calls init to fill the views. The fragment also
 * listens on the default EventBus for secret-code results, which update the stored user's league
 * id and the saved welcome-popup details.
 */
package com.brirovio.share.openLeague;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.brirovio.network.gateway.NetworkGateway;
import com.brirovio.share.R;
import com.brirovio.share.analytics.clevertap.CleverTap;
import com.brirovio.share.analytics.clevertap.ClevertapEvent;
import com.brirovio.share.core.ShareImageLoader;
import com.brirovio.share.core.SharedPrefsManager;
import com.brirovio.share.core.ToolbarStyle;
import com.brirovio.share.core.application.MainApplication;
import com.brirovio.share.core.base.BaseFragment;
import com.brirovio.share.core.event.UpdateEvent;
import com.brirovio.share.core.schedulers.DefaultScheduler;
import com.brirovio.share.databinding.FragmentOpenLeagueInfoBinding;
import com.brirovio.share.errorhandler.DefaultErrorListener;
import com.brirovio.share.errorhandler.ErrorHandler;
import com.brirovio.share.message.ToastMessageManager;
import com.brirovio.share.network.models.OpenLeague;
import com.brirovio.share.openLeague.adapter.SelectTeamAdapter;
import com.brirovio.share.openLeague.viewmodel.LeagueViewModel;
import com.brirovio.share.openLeague.viewmodel.LeagueViewModelFactory;
import com.brirovio.share.repository.LeagueRepository;
import com.brirovio.share.user.UserDetails;
import com.brirovio.share.utils.DateFormatUtil;
import com.brirovio.share.utils.LeagueWelcomePopupDetails;
import com.brirovio.share.utils.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fragment showing the details of an open league and its teams
 */
public class OpenLeagueDetail extends BaseFragment {

    /**
     * Singleton preferences store. setOpenLeagueId writes the dynamic-link league id here and
     * getOpenLeagueData reads it back.
     */
    private final SharedPrefsManager mSharedPrefsManager = SharedPrefsManager.getInstance();

    /**
     * Argument keys. Each factory puts only one of them, and onCreate checks OPEN_LEAGUE first.
     */
    private static final String OPEN_LEAGUE = "open_league";
    private static final String OPEN_LEAGUE_ID = "open_league_id";
    private OpenLeague openLeague;
    private FragmentOpenLeagueInfoBinding binding;

    private LeagueViewModel leagueViewModel;

    /**
     * For a league that is already loaded: onViewCreated renders it at once without a fetch.
     */
    public static OpenLeagueDetail getInstance(OpenLeague openLeague) {
        OpenLeagueDetail openLeagueDetail = new OpenLeagueDetail();
        Bundle bundle = new Bundle();
        bundle.putSerializable(OPEN_LEAGUE, openLeague);
        openLeagueDetail.setArguments(bundle);
        return openLeagueDetail;
    }

    /**
     * For when only an id is known: onCreate stores it through setOpenLeagueId, and the league is
     * fetched once the view exists.
     */
    public static OpenLeagueDetail getInstance(int leagueId) {
        OpenLeagueDetail openLeagueDetail = new OpenLeagueDetail();
        Bundle bundle = new Bundle();
        bundle.putInt(OPEN_LEAGUE_ID, leagueId);
        openLeagueDetail.setArguments(bundle);
        return openLeagueDetail;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Without OPEN_LEAGUE, getInt returns 0 if OPEN_LEAGUE_ID is also absent, and
            // setOpenLeagueId turns that 0 into -1.
            if (bundle.containsKey(OPEN_LEAGUE)) {
                openLeague = (OpenLeague) bundle.getSerializable(OPEN_LEAGUE);
            }
            else {
                setOpenLeagueId(bundle.getInt(OPEN_LEAGUE_ID));
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentOpenLeagueInfoBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registration here pairs with unregistering in onDestroyView, so subscriber methods that
        // touch binding only run while the view exists.
        EventBus.getDefault().register(this);
        // Must come before setObservers and getOpenLeagueData, which both use leagueViewModel.
        initLeagueViewModel();
        setToolbarTitle(getResources().getString(R.string.nav_league), Gravity.START, ToolbarStyle.F2F3F4_BG);
        EventBus.getDefault().post(new UpdateEvent.HideTabLayout(true));
        setObservers();
        // A league from the arguments is drawn directly; otherwise the observer set up above draws
        // it when the fetch completes.
        if (openLeague != null) {
            init();
        }
        else {
            getOpenLeagueData();
        }
        CleverTap.INSTANCE.setUserEvent(getContext(), ClevertapEvent.ON_LOAD_OPEN_LEAGUE_DETAILS);
    }

    private void setObservers() {
        // Tied to the view lifecycle, so it stops with the view. Each emission replaces the held
        // league and redraws every view.
        leagueViewModel.getOpenLeagueLiveData().observe(getViewLifecycleOwner(), openLeague -> {
            this.openLeague = openLeague;
            init();
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // Cleared after unregistering, so no event handler can reach a released binding.
        binding = null;
    }

    private void initLeagueViewModel() {
        NetworkGateway networkGateway = MainApplication.getInstance().getNetworkGateway();
        DefaultScheduler defaultScheduler = new DefaultScheduler();
        LeagueRepository leagueRepository = new LeagueRepository(networkGateway.getLeagueApis(),
                SharedPrefsManager.getInstance());
        LeagueViewModelFactory leagueViewModelFactory = new LeagueViewModelFactory(leagueRepository,
                defaultScheduler);
        // Scoped to this fragment, the provider hands back the same view model across
        // configuration changes; the factory only builds the first one.
        leagueViewModel = new ViewModelProvider(this, leagueViewModelFactory).get(LeagueViewModel.class);
        observeErrorLiveData();
    }

    private void observeErrorLiveData() {
        leagueViewModel.getErrorLiveData().observe(getViewLifecycleOwner(), event -> {
            // The error is handed to ErrorHandler together with a listener that reports through
            // toast messages.
            new ErrorHandler(event.getT(),
                    new DefaultErrorListener(new ToastMessageManager(getContext()),
                            getActivity()) {
                    });
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateEvent.VerifySecretCode s) {
        //update league id
        UserDetails userDetails = MainApplication.getUserDetails();
        // A non-null code means the user joined this league. Its id becomes the user's league id,
        // and with showDialog the popup details are saved for WelcomeToTeamDialog to read; without
        // it the progress bar is shown instead. A null code resets the league id to 0, hides the
        // progress bar and clears the saved popup details.
        if (s.secretCode != null) {
            userDetails.setLeagueId((int) openLeague.getId());
            MainApplication.getInstance().setUserDetails(userDetails);
            if (s.showDialog) {
                SharedPrefsManager.getInstance().setObject("pref_open_leagues_details",
                        new LeagueWelcomePopupDetails(openLeague));
            } else {
                binding.progressBar.setVisibility(View.VISIBLE);
            }
        }
        else {
            userDetails.setLeagueId(0);
            MainApplication.getInstance().setUserDetails(userDetails);
            binding.progressBar.setVisibility(View.GONE);
            //clear stored welcome popup details
            SharedPrefsManager.getInstance().setObject("pref_open_leagues_details",
                    null);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateEvent.InvalidSecretCode invalidSecretCode) {
        binding.progressBar.setVisibility(View.GONE);
    }

    private void setOpenLeagueId(int openLeagueId) {
        // A zero id is stored as -1, so getOpenLeagueData then requests league -1.
        if (openLeagueId != 0)
            mSharedPrefsManager.setInt("pref_league_id_from_dynamic_link", openLeagueId);
        else
            mSharedPrefsManager.setInt("pref_league_id_from_dynamic_link", -1);
    }

    private void getOpenLeagueData() {
        // The main view stays hidden behind the progress bar until the observer calls init.
        binding.mainView.setVisibility(View.GONE);
        binding.progressBar.setVisibility(View.VISIBLE);
        int openLeagueId = mSharedPrefsManager.getInt("pref_league_id_from_dynamic_link",
                -1);
        leagueViewModel.getOpenLeagueDetail(openLeagueId);
    }

    private void init() {
        binding.mainView.setVisibility(View.VISIBLE);
        binding.progressBar.setVisibility(View.GONE);
        binding.openLeagueTitle.setText(openLeague.getImpactLeagueName());
        String company = String.format("%s %s", getString(R.string.powered_by),
                openLeague.getCompany());
        binding.openLeagueSponsor.setText(company);
        // The start date is reformatted from yyyy-MM-dd; the end date goes through
        // getEndDateTimestamp so that it shows one day earlier.
        String startDate = DateFormatUtil.INSTANCE.dateFormatTo("yyyy-MM-dd", "dd MMM''yy",
                openLeague.getStartDate());
        String endDate = DateFormatUtil.INSTANCE.dateFormatTo("dd MMM''yy", getEndDateTimestamp());
        binding.openLeagueDate.setText(String.format("%1$s - %2$s", startDate, endDate));
        // The description view is hidden when the text is null or empty.
        if (openLeague.getImpactleagueDescription() != null && !openLeague.getImpactleagueDescription().isEmpty()) {
            binding.openLeagueDesc.setText(openLeague.getImpactleagueDescription());
            binding.openLeagueDesc.setVisibility(View.VISIBLE);
        }
        else {
            binding.openLeagueDesc.setVisibility(View.GONE);
        }
        // Both counts are shown comma-separated.
        binding.tvTeamsCount.setText(Utils.formatCommaSeparated(openLeague.getTeamList().size()));
        binding.tvMembers.setText(Utils.formatCommaSeparated(openLeague.countAndGetTotalMembers()));
        ShareImageLoader.getInstance().loadImage(openLeague.getImpactLeagueBanner(), binding.openLeagueIv);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        binding.selectTeamRv.setLayoutManager(linearLayoutManager);
        // A new adapter is built on every init, so each LiveData emission rebuilds the team list.
        SelectTeamAdapter selectTeamAdapter = new SelectTeamAdapter(openLeague);
        binding.selectTeamRv.setAdapter(selectTeamAdapter);
    }

    /**
     * Parses the end date as midnight at the start of that day and subtracts 1 ms, giving the last
     * moment of the day before. The displayed range therefore ends the day before the stored end
     * date. On a ParseException the calendar keeps the current time, so today is shown.
     */
    private long getEndDateTimestamp() {
        @SuppressLint("SimpleDateFormat") SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        try {
            long endDateMillis = Objects.requireNonNull(formatter.parse(openLeague.getEndDate())).getTime();
            calendar.setTimeInMillis(endDateMillis - 1);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return calendar.getTimeInMillis();
    }
}
