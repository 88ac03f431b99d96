/*
 * Builds and runs the home screen: the greeting and profile picture, today's step and distance
 * counters, a streak card, a horizontal list of causes, marketing card sections above and below
 * the causes, a banner ad slot, a donate-steps or capping popup, a watch Bluetooth warning, and
 * feed and notification badges. Data arrives by two routes. The first is LiveData from
 * HomeScreenViewModel (fitness figures, donatable steps, dialogs, errors). The second is
 * greenrobot EventBus events, which this fragment receives while it is registered, from
 * onCreateView or onResume until onDestroyView. Cause data goes round a loop: render posts
 * OnSetCauseData, a background subscriber stores it in CauseDataStore, and an OnDisplayCauseData
 * event supplies the list the adapter shows. The view model is built in onCreate, once per
 * fragment instance, while the binding lives only from onCreateView to onDestroyView, so handlers
 * that can fire late must not assume a view exists.
 */
package com.brirovio.share.home.homescreen;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.amplitude.api.AmplitudeClient;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.brirovio.network.gateway.NetworkGateway;
import com.brirovio.network.remotes.user.Subscription;
import com.brirovio.share.AchievedBadge;
import com.brirovio.share.Badge;
import com.brirovio.share.NotificationDao;
import com.brirovio.share.R;
import com.brirovio.share.advertisement.AdScreen;
import com.brirovio.share.advertisement.factory.AgencyFactory;
import com.brirovio.share.advertisement.inMobiAds.Banner;
import com.brirovio.share.advertisement.inMobiAds.BannerAdapter;
import com.brirovio.share.advertisement.networkModel.Card;
import com.brirovio.share.advertisement.networkModel.CardLocation;
import com.brirovio.share.advertisement.networkModel.CauseMarketingModel;
import com.brirovio.share.advertisement.sections.SectionAdapter;
import com.brirovio.share.advertisement.sections.SectionMarketRepository;
import com.brirovio.share.advertisement.sections.SubSectionAdapter;
import com.brirovio.share.analytics.amplitude.Amplitude;
import com.brirovio.share.analytics.clevertap.CleverTap;
import com.brirovio.share.analytics.clevertap.ClevertapEvent;
import com.brirovio.share.analytics.google.Events;
import com.brirovio.share.analytics.google.GoogleAnalyticsEvent;
import com.brirovio.share.core.Constants;
import com.brirovio.share.core.MainActivity;
import com.brirovio.share.core.ShareImageLoader;
import com.brirovio.share.core.SharedPrefsManager;
import com.brirovio.share.core.application.MainApplication;
import com.brirovio.share.core.base.BaseFragment;
import com.brirovio.share.core.cause.CauseDataStore;
import com.brirovio.share.core.cause.model.CauseData;
import com.brirovio.share.core.event.UpdateEvent;
import com.brirovio.share.core.main_activity.AdAgencyProvider;
import com.brirovio.share.core.schedulers.DefaultScheduler;
import com.brirovio.share.core.sync.SyncHelper;
import com.brirovio.share.databinding.FragmentHomeBinding;
import com.brirovio.share.di.DependencyContainer;
import com.brirovio.share.errorhandler.DefaultErrorListener;
import com.brirovio.share.errorhandler.ErrorHandler;
import com.brirovio.share.feed.web.WebFeedFragment;
import com.brirovio.share.freshchat.FreshChat;
import com.brirovio.share.home.homescreen.dialogStrategy.AchievementP1Strategy;
import com.brirovio.share.home.homescreen.homeScreenViewModel.HomeScreenViewModel;
import com.brirovio.share.home.homescreen.homeScreenViewModel.HomeScreenViewModelFactory;
import com.brirovio.share.home.homescreen.homeScreenViewModel.HomeScreenViewModelInterface;
import com.brirovio.share.home.homescreen.repository.HomeScreenRepository;
import com.brirovio.share.home.settings.UnitsManager;
import com.brirovio.share.message.ToastMessageManager;
import com.brirovio.share.network.NetworkUtils;
import com.brirovio.share.network.models.Level;
import com.brirovio.share.notificationCenter.NotificationCenterFragment;
import com.brirovio.share.passive.DonateStepsFragment;
import com.brirovio.share.passive.passiveDataStore.FitnessData;
import com.brirovio.share.passive.passiveDataStore.FitnessModel;
import com.brirovio.share.profile.ProfileFragment;
import com.brirovio.share.profile.streak.AnimatedTextView;
import com.brirovio.share.profile.streak.StreakFragment;
import com.brirovio.share.referProgram.ReferProgramFragment;
import com.brirovio.share.referProgram.model.ReferProgram;
import com.brirovio.share.tracking.wearablesync.WearableSyncUtility;
import com.brirovio.share.tracking.wearablesync.factory.WearableSyncUtilityFactory;
import com.brirovio.share.user.UserDetails;
import com.brirovio.share.utils.DateFormatUtil;
import com.brirovio.share.utils.ExtensionUtilsKt;
import com.brirovio.share.utils.IndoorTrackingUtil;
import com.brirovio.share.utils.LevelUtilsKt;
import com.brirovio.share.utils.PermissionUtil;
import com.brirovio.share.utils.Utils;
import com.brirovio.share.utils.UtilsKt;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * mRemoteConfig, isIndoorEnabled, isSafe, isUserInNonImpactLeague, getFragmentController,
 * recordScreen, getPassiveSteps and showWorkoutModeDialog are not declared in this class, so they
 * come from the superclass chain.
 */
public class HomeScreenFragment extends WorkoutModeDialogHolderFragment {

    /**
     * Besides logging, TAG is the screen name passed to recordScreen in onResume.
     */
    private static final String TAG = "HomeScreenFragment";
    /**
     * Set in onCreateView and set to null in onDestroyView, so it is valid only while a view
     * exists.
     */
    FragmentHomeBinding binding;
    /**
     * These wrap TextViews of the current binding, so initiateAnimatedTextViews rebuilds them for
     * each new view.
     */
    private AnimatedTextView totalDistance, totalSteps;
    /**
     * Holds the list from the last OnDisplayCauseData event, which is the same list handed to the
     * adapter.
     */
    private ArrayList<CauseData> mCauseDataList;
    private HomescreenCauseAdapter mAdapter;
    /**
     * Cast from the host activity in initView and null before that call. setCauseAdapter passes it
     * to the cause adapter, so initView must run first.
     */
    private BaseFragment.FragmentNavigation mFragmentNavigation;
    private AmplitudeClient mAmplitudeClient;
    private HomeScreenViewModelInterface homeScreenViewModel;
    /**
     * Keeping the Observer in a field lets onDestroyView remove this exact instance.
     */
    private final Observer<Integer> donationObserver = this::setDonationPopup;
    private BannerAdapter bannerAdAdapter;
    /**
     * The flags on this line and the next are one-shot guards: once an event is logged, the scroll
     * listener stops re-checking that condition. onViewCreated resets both, so each new view can
     * log each event once.
     */
    private boolean isSuperCardVisibilityLogAdded = false;
    private boolean isScrollEndedLogged = false;

    /**
     * Each FitnessData emission animates the counters and updates the streak card.
     * setStreakProgressText sets the decode view with true, and the call here then sets it with
     * false, so false is the final state. The emission also stores passive steps in prefs and
     * caches the user data as last-seen.
     */
    private final Observer<FitnessData> fitnessObserver = new Observer<FitnessData>() {
        @Override
        public void onChanged(FitnessData fitnessData) {
            setFitnessData(fitnessData);
            setStreakProgressText(fitnessData);
            Utils.setDecodeView(binding.streakProgress, "pref_from_home_screen", false, isUserInNonImpactLeague());
            SharedPrefsManager.getInstance().setInt("pref_passive_step_count",fitnessData.getPassiveSteps());
            refreshLastSeenData(fitnessData.getUserData());
        }
    };

    /**
     * Runs after a layout pass of the scroll view. It scrolls to the streak card's top plus three
     * quarters of its height: a card at y 400 that is 200 tall gives a target of 550. It is
     * attached by setScroll only after below-cause sections load.
     */
    ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener =
            new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override public void onGlobalLayout() {
                    // Returning here skips the listener removal below, so the listener stays
                    // attached and tries again on the next layout pass.
                    if(!isSafe()) {
                        return;
                    }
                    if (!OnboardingOverlay.START_WORKOUT_BUTTON.isOverlayUsed()) {
                        binding.nestedScrollView.smoothScrollTo(0, (int) (binding.streakCardView.getY()
                                + binding.streakCardView.getHeight()*0.75));
                    } else {
                        // This branch runs once the start-workout overlay has been used, and moves
                        // the onboarding on to the profile picture overlay.
                        showProfileOverlay();
                    }
                    binding.nestedScrollView
                            .getViewTreeObserver()
                            .removeOnGlobalLayoutListener(this);
                }
            };
    /**
     * True only when the above-cause pager got at least one visible card. It gates the
     * auto-advance in onPause, onResume and the runnable.
     */
    private boolean isBannerLoaded = false;
    /**
     * A Handler built with no Looper argument uses the looper of the thread that constructs the
     * fragment, and the runnable it runs touches views.
     */
    private final Handler headerHandler = new Handler();
    /**
     * Moves the pager one page forward and wraps after the last page. With 3 items: page 1 goes to
     * 2 (1+1<3), and page 2 goes to 0 (2+1 is not below 3). The runnable does not re-post itself.
     * The page change fires onPageSelected, which schedules the next run 3 s later, so the cycle
     * continues as a chain.
     */
    private final Runnable headerRunnable = new Runnable() {
        @Override
        public void run() {
            if (!isBannerLoaded || binding == null || binding.marketingOffersRv == null) {
                return;
            }
            ViewPager2 vp = binding.marketingOffersRv;
            // getAdapter() is non-null here because isBannerLoaded only becomes true after
            // setAdapter in loadSectionsAboveCause.
            int itemCount = vp.getAdapter().getItemCount();
            int currentItem = vp.getCurrentItem();
            Timber.v("Viewpager runnable itemCount %s currentItem %s", itemCount,currentItem);
            if (currentItem+1 < itemCount) {
                ExtensionUtilsKt.setCurrentItemWithSmoothScroll(vp,currentItem + 1, 400);
            } else {
                ExtensionUtilsKt.setCurrentItemWithSmoothScroll(vp,0, 400);
            }
        }
    };

    /**
     * Registered in a field initializer because AndroidX requires result launchers to be
     * registered before the fragment is created. Only RESULT_OK acts: it hides the watch warning
     * and asks MainActivity to start wearable sync. A declined request leaves the warning visible.
     */
    ActivityResultLauncher<Intent> btResult = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == Activity.RESULT_OK) {

                    Timber.v("Bluetooth enabled");
                    binding.watchErrorPopup.getRoot().setVisibility(View.GONE);
                    if(getActivity() != null) {
                        ((MainActivity) getActivity()).initWearableSync();
                    }
                }
            }
    );
    /**
     * Holds the type last sent by logDonateEvent, so the same popup type is not logged twice in a
     * row.
     */
    String lastLogEvent = "";

    /**
     * The view model and its error observer are tied to the fragment rather than the view, so
     * setting them up here keeps them across view recreation.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViewModel();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // EventBus throws if the same subscriber is registered twice. This check, like the one in
        // onResume, makes the second registration attempt harmless.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        binding = FragmentHomeBinding.inflate(inflater, container, false);

        // Must follow inflation because the animated text views wrap views of this binding.
        initiateAnimatedTextViews();

        Timber.v("onCreateView");
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        Timber.v("onStart");
        // render returns true only when CauseDataStore reports a newer update than the data on
        // display, and that case triggers a fresh fetch here.
        if (render()) {
            Timber.v("onStart: Triggering updateCauseData because render returned true");
            CauseDataStore.getInstance().updateCauseData(getActivity());
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the auto-advance while the screen is not in front. onResume restarts it with a 3 s
        // delay.
        if (isBannerLoaded) {
            headerHandler.removeCallbacks(headerRunnable);
        }
    }

    @Override
    public void onResume() {
        // onDestroyView unregisters, so a returning view must register again here before events
        // are posted to it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Tells the host to show the tab layout whenever home comes to the front.
        EventBus.getDefault().post(new UpdateEvent.HideTabLayout(false));
        getPassiveSteps();
        super.onResume();

        recordScreen(TAG);
        // Only the first advance is scheduled here. Later ones are chained through onPageSelected.
        if (isBannerLoaded) {
            headerHandler.postDelayed(headerRunnable, 3000);
        }
        // Each time home comes to the front it shows the one dialog its strategy picks, if any.
        initiateDialogs();
    }

    @Override
    public void onStop() {
        Timber.v("onStop: Homescreen");
        super.onStop();

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The order matters. isIndoorEnabled and initView, which sets mFragmentNavigation, both
        // run before setCauseAdapter, which passes them to HomescreenCauseAdapter.
        // setUpLiveDataObserver runs before initView asks the view model for stats.
        super.onViewCreated(view, savedInstanceState);
        setOnclickListeners();
        mAmplitudeClient = Amplitude.client;
        binding.ongoingCausesTitleTv.setText(getString(R.string.causes));
        SharedPrefsManager.getInstance().setInt("pref_causes_on_screen",Constants.ON_HOME_SCREEN);
        Timber.v("onViewCreated");
        // The indoor flag is derived from the remote-config hot league ids, the remote indoor
        // allowance and the user's league id.
        isIndoorEnabled = new IndoorTrackingUtil(getHotLeagueRemote(),getIndoorAllowanceRemote()).isIndoorEnabled(IndoorTrackingUtil.Helper.getUserLeagueId(GoogleAnalyticsEvent.getInstance()));
        getFragmentController().hideToolbar();
        setUpLiveDataObserver();
        initView();
        Utils.setStausBarColor(requireActivity().getWindow(), ContextCompat.getColor(requireContext(), R.color.bright_sky_blue));
        Utils.setDecodeView(binding.streakProgress, "pref_from_home_screen", false, isUserInNonImpactLeague());
        setCauseAdapter();

        // Marketing sections are read once per view, so a card that becomes visible or expires
        // later only updates when the view is recreated.
        parseSections();
        SyncHelper.syncCauses();
        Utils.setUserPropertiesInMobiValues();

        initAdAdapter();
        // A failure while checking connectivity is logged and the map is left without "internet",
        // so the load event is still sent.
        HashMap<String,Object> map = new HashMap<>();
        try {
            map.put("internet",NetworkUtils.isNetworkConnected(getContext()));
        } catch (Exception e) {
            Timber.e(e);
        }
        CleverTap.INSTANCE.setUserEvent(requireContext(),map, ClevertapEvent.ON_LOAD_HOME_SCREEN);
        updateWearableSyncTime();
        checkWatchSetting();
        scrollListener();
        // Resets the one-shot scroll analytics for this new view.
        isSuperCardVisibilityLogAdded = false;
        isScrollEndedLogged = false;
    }

    /**
     * On every scroll change, the listener checks the two one-shot conditions. The bottom is
     * reached when the last child's bottom minus (viewport height + scrollY) is exactly 0. For
     * example, bottom 2400, height 800 and scrollY 1600 gives 0, so the event is logged. Any
     * exception is logged instead of escaping the scroll callback.
     */
    private void scrollListener() {
        binding.nestedScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            try {
                if (!isSuperCardVisibilityLogAdded) {
                    if (ExtensionUtilsKt.isViewWithinSvVisible(binding.nestedScrollView, binding.dynamicOffersRv)) {
                        logEventSuperCardVisibility();
                    }
                }
                if (!isScrollEndedLogged) {
                    if ((binding.nestedScrollView.getChildAt(binding.nestedScrollView.getChildCount() - 1).getBottom() - (binding.nestedScrollView.getHeight() + binding.nestedScrollView.getScrollY())) == 0) {
                        logEventScrollTillEnd();
                    }
                }
            } catch (Exception e) {
                Timber.e(e);
            }

        });
    }
    /**
     * Sets its flag after sending, so the scroll listener does not send this again for the same
     * view.
     */
    private void logEventScrollTillEnd() {
        Timber.v("logEventScrollTillEnd");
        CleverTap.INSTANCE.setUserEvent(MainApplication.getContext(), ClevertapEvent.ON_SCROLL_END_SUPER_CARD);
        GoogleAnalyticsEvent.getInstance().sendUserActionEvent(Events.ON_SCROLL_END_SUPER_CARD);
        isScrollEndedLogged = true;
    }
    /**
     * Fires the first time the below-cause sections list scrolls into view, then sets its flag so
     * it fires once per view.
     */
    private void logEventSuperCardVisibility() {
        Timber.v("logEventSuperCardVisibility");
        CleverTap.INSTANCE.setUserEvent(MainApplication.getContext(), ClevertapEvent.ON_VISIBLE_SUPER_CARD);
        GoogleAnalyticsEvent.getInstance().sendUserActionEvent(Events.ON_VISIBLE_SUPER_CARD);
        isSuperCardVisibilityLogAdded = true;
    }

    /**
     * All three must hold: the start-workout overlay has been used, the profile overlay has not,
     * and the user's total amount is above 0. The view scrolls to the top first so the profile
     * picture is on screen when the overlay points at it.
     */
    private void showProfileOverlay() {
        if (OnboardingOverlay.START_WORKOUT_BUTTON.isOverlayUsed() &&
                !OnboardingOverlay.PROFILE_DP.isOverlayUsed()
                && MainApplication.getUserDetails().getTotalAmount()>0) {
            binding.nestedScrollView.smoothScrollTo(0,0);
            OnboardingOverlay.PROFILE_DP.showOverlay(requireActivity(),
                    binding.cvUserProfilePic, true)
                    .show();
            GoogleAnalyticsEvent.getInstance().sendUserActionEvent(Events.PROFILE_OVERLAY_LOAD, "");
        }
    }

    /**
     * Listener is added, not set, so it must remove itself. onGlobalLayoutListener does that after
     * a run that passes isSafe.
     */
    private void setScroll() {
        binding.nestedScrollView.getViewTreeObserver()
                .addOnGlobalLayoutListener(onGlobalLayoutListener);
    }

    /**
     * Handles the header icons. The streak card's listener is set separately in setClickListeners.
     */
    private void setOnclickListeners() {
        binding.ivFeed.setOnClickListener(view -> onClickFeed());
        binding.ivNotification.setOnClickListener(view -> onClickNotification());
        binding.ivUserProfilePic.setOnClickListener(view -> onClickProfilePicture());

    }
    /**
     * Opens the profile of the signed-in user, with -1 as the second argument.
     */
    private void onClickProfilePicture() {
        GoogleAnalyticsEvent.getInstance().sendUserActionEvent(Events.PROFILE_NAVIGATION_CLICK, "");
        CleverTap.INSTANCE.setUserEvent(getContext(), ClevertapEvent.ON_CLICK_PROFILE);
        mFragmentNavigation.pushFragment(ProfileFragment.getInstance(MainApplication.getInstance().getUserID(), -1));
    }

    /**
     * Called from onViewCreated and again on InMobiInitialised. Each call builds a new Banner and
     * BannerAdapter and replaces the field. With no activity, the ad slot is left untouched.
     */
    private void initAdAdapter(){
        AdAgencyProvider agencyProviderActivity = (AdAgencyProvider) getActivity();
        if (agencyProviderActivity != null) {
            Banner bannerAd = new Banner(AdScreen.HOME, binding.cardViewAd, agencyProviderActivity);
            bannerAdAdapter = new BannerAdapter(requireContext(), bannerAd, UtilsKt.isAdsAllowed());
            bannerAdAdapter.onViewCreated();
        }
    }

    /**
     * The repository combines remote config, the "is_ad_allowed" pref (true if unset), the user's
     * league and the list of ad screens. It is then queried once for each card location.
     */
    private void parseSections() {
        SectionMarketRepository sectionMarketRepository = new SectionMarketRepository(
                FirebaseRemoteConfig.getInstance(),
                SharedPrefsManager.getInstance().getBoolean("is_ad_allowed", true),
                MainApplication.getUserDetails().getLeagueId(),
                AgencyFactory.INSTANCE.getALL_SCREENS()
        );
        // below cause card sections are here
        ArrayList<CauseMarketingModel> belowCause = sectionMarketRepository.fetchCardsFromMarket(CardLocation.BELOW_CAUSE_CARD);
        loadSections(belowCause);

        // above cause card section
        ArrayList<CauseMarketingModel> aboveCause = sectionMarketRepository.fetchCardsFromMarket(CardLocation.ABOVE_CAUSE_CARD);
        loadSectionsAboveCause(aboveCause);
    }

    /**
     * Only the first model at this location is used, shown as a paging carousel. The dots are
     * hidden only when that model has no cards at all, before filtering. Each page selection,
     * whether from a swipe or the runnable, resets the 3 s timer, so a manual swipe delays the
     * next auto-advance.
     */
    private void loadSectionsAboveCause(ArrayList<CauseMarketingModel> sectionsAboveCause) {
        if (sectionsAboveCause.size()>0) {
            ArrayList<Card> visibleCard = getVisibleCards(sectionsAboveCause.get(0));
            if (visibleCard.size() > 0) {
                SubSectionAdapter adapter = new SubSectionAdapter(visibleCard, sectionsAboveCause.get(0).cardType, requireActivity(), CardLocation.ABOVE_CAUSE_CARD.cardLocation);
                binding.marketingOffersRv.setAdapter(adapter);
                binding.marketingLayout.setVisibility(View.VISIBLE);
                if (sectionsAboveCause.get(0).cards.size()<1){
                    binding.dotsIndicator.setVisibility(View.GONE);
                } else {
                    binding.dotsIndicator.setVisibility(View.VISIBLE);
                }
                binding.dotsIndicator.setViewPager2(binding.marketingOffersRv);
                binding.marketingOffersRv.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                    @Override
                    public void onPageSelected(int position) {
                        super.onPageSelected(position);
                        headerHandler.removeCallbacks(headerRunnable);
                        headerHandler.postDelayed(headerRunnable, 3000);
                    }
                });
                isBannerLoaded = true;
            } else {
                binding.marketingLayout.setVisibility(View.GONE);
                isBannerLoaded = false;
            }
        } else {
            binding.marketingLayout.setVisibility(View.GONE);
            isBannerLoaded = false;
        }
    }

    /**
     * Each section's cards are replaced in place by its visible ones, and sections left empty are
     * dropped. With no visible sections, the list gets no adapter and setScroll is not called, so
     * the onboarding scroll does not run.
     */
    private void loadSections(ArrayList<CauseMarketingModel> sections) {
        ArrayList<CauseMarketingModel> visibleSections = new ArrayList<>();
        for (CauseMarketingModel causeMarketingModel : sections) {
            ArrayList<Card> cards = getVisibleCards(causeMarketingModel);
            if (cards.size() > 0) {
                causeMarketingModel.cards = cards;
                visibleSections.add(causeMarketingModel);
            }
        }
        if (visibleSections.size() > 0) {
            SectionAdapter adapter = new SectionAdapter(visibleSections, requireActivity(), CardLocation.BELOW_CAUSE_CARD.cardLocation);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireContext());
            binding.dynamicOffersRv.setLayoutManager(linearLayoutManager);
            binding.dynamicOffersRv.setAdapter(adapter);
            setScroll();
        }}

    /**
     * A visibleFrom of 0 means the card is always shown, with no expiry check. Otherwise the
     * current epoch milliseconds must be strictly after visibleFrom and strictly before
     * expiry_date. With visibleFrom 1000 and expiry 5000, time 3000 shows the card, while 1000 or
     * 5000 hides it.
     */
    private ArrayList<Card> getVisibleCards(CauseMarketingModel causeMarketingModel) {
        ArrayList<Card> visibleCards = new ArrayList<>();
        for (Card card : causeMarketingModel.cards) {
            if (card.visibleFrom == 0){
                visibleCards.add(card);
            } else {
                if (Calendar.getInstance().getTimeInMillis() > card.visibleFrom) {
                    // Show only until the expiry date, else hide
                    if (Calendar.getInstance().getTimeInMillis() < card.expiry_date) {
                        visibleCards.add(card);
                    }
                }
            }
        }
        return visibleCards;
    }

    /**
     * The adapter starts empty. The progress bar stays until OnDisplayCauseData supplies the list.
     */
    private void setCauseAdapter() {
        mAdapter = new HomescreenCauseAdapter(new ArrayList<>(), isUserInNonImpactLeague(), isIndoorEnabled, mFragmentNavigation, requireActivity());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false) {
            // Every child is forced to the list width divided by 1.2, so a 1080 px list gives 900
            // px items. Returning true accepts the params once the width is overwritten.
            @Override
            public boolean checkLayoutParams(RecyclerView.LayoutParams lp) {
                // Make each horizontal item about 83% of the list's width so that we can see a portion of the next item
                lp.width = (int) (getWidth() / 1.2);
                return true;
            }
        };

        // Keeps up to 20 off-screen cause cards bound, so scrolling back does not rebind them.
        binding.causesRv.setItemViewCacheSize(20);
        binding.causesRv.setLayoutManager(linearLayoutManager);
        binding.causesRv.setAdapter(mAdapter);
        binding.tipTv.setVisibility(View.VISIBLE);
    }

    /**
     * Posted by the popup click set in initView. The donate icon's visibility decides the action.
     * setDonationPopup shows the icon when there are steps to give, which opens the donate screen.
     * The passive-unavailable path hides it, so the click instead asks for a fitness account
     * connection.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateEvent.OnClickDonateStepsPopup event) {
        if (NetworkUtils.isNetworkConnected(getContext())) {
            if (binding.donateStepsPopup.ivDonateIcon.getVisibility() == View.VISIBLE) {
                GoogleAnalyticsEvent.getInstance().sendUserActionEvent(Events.ON_CLICK_DONATE_HOME, "Donate steps");
                CleverTap.INSTANCE.setUserEvent(MainApplication.getContext(), "Donate steps", ClevertapEvent.ON_CLICK_DONATE_HOME);
                mFragmentNavigation.pushFragment(DonateStepsFragment.newInstance());
                mAmplitudeClient.logEvent("ON_CLICK_DONATE_STEPS_HOMEPAGE");
            } else {
                EventBus.getDefault().post(new UpdateEvent.GetGoogleFitAccount());
                GoogleAnalyticsEvent.getInstance().sendUserActionEvent(Events.ON_CLICK_DONATE_HOME, "Connect");
                CleverTap.INSTANCE.setUserEvent(MainApplication.getContext(), "Connect", ClevertapEvent.ON_CLICK_DONATE_HOME);
            }
        } else {
            MainApplication.showToast(getResources().getString(R.string.connect_to_internet));
        }
    }

    /**
     * Unregistering before binding is nulled stops MAIN-thread handlers from reaching a null
     * binding. The observers are removed by the same instances used to add them.
     */
    @Override
    public void onDestroyView() {
        Timber.v("onDestroyView: ");
        if(bannerAdAdapter!=null){
            bannerAdAdapter.onDestroyView();
        }
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        homeScreenViewModel.getFitnessLiveData().removeObserver(fitnessObserver);
        homeScreenViewModel.getDonationLiveData().removeObserver(donationObserver);
        binding = null;
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();

    }

    /**
     * Analytics are sent even when there is no navigation to push the screen.
     */
    public void onClickNotification() {
        if (mFragmentNavigation != null) {
            mFragmentNavigation.pushFragment(NotificationCenterFragment.newInstance());
        }
        GoogleAnalyticsEvent.getInstance().sendUserActionEvent(Events.NOTIFICATION_CENTER_ICON_CLICK, "");
        CleverTap.INSTANCE.setUserEvent(requireContext(),new HashMap<>(), ClevertapEvent.ON_LOAD_NOTIFICATION_CENTER);
    }

    public void onClickFeed() {
        if (mFragmentNavigation != null) {
            mFragmentNavigation.pushFragment(WebFeedFragment.newInstance());
        }
        GoogleAnalyticsEvent.getInstance().sendUserActionEvent(Events.FEED_ICON_CLICK, "");
        CleverTap.INSTANCE.setUserEvent(requireContext(), new HashMap<>(), ClevertapEvent.ON_LOAD_FEED);
    }

    /**
     * The return value is ignored here, so a newer-update flag does not trigger a second fetch
     * from this path.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateEvent.CauseDataUpdated event) {
        Timber.v("onEvent: CauseDataUpdated");
        render();
    }

    /**
     * Runs on an EventBus background thread, so storing the causes happens off the main thread.
     * render is what posts this event.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(UpdateEvent.OnSetCauseData event) {
        CauseDataStore.getInstance().setCauseData(event.causes);
    }

    /**
     * The cast requires the event to carry an ArrayList. The adapter receives this same list
     * object and is then fully rebound.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateEvent.OnDisplayCauseData event) {
        mCauseDataList = (ArrayList<CauseData>) event.causes;
        mAdapter.setCauseList(mCauseDataList);
        binding.causeProgressBar.setVisibility(View.GONE);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Recomputes stats off the main thread. The results reach the view through the fitness
     * LiveData observer.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(UpdateEvent.RunDataUpdated event) {
        homeScreenViewModel.showUserStats(isUserInNonImpactLeague());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateEvent.HideDonatePopup donatePopup) {
        setDonatePopupVisibility(donatePopup.hide);
    }

    /**
     * Dialog selection runs again only when the referrer event carries no details.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateEvent.OnReferrerSuccessful event) {
        if (event.referrerDetails == null) {
            initiateDialogs();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateEvent.OnOpenSMCMainScreen event) {
        // Opens the refer program screen with the arguments 1 and true.
        mFragmentNavigation.pushFragment(ReferProgramFragment.getInstance(1, true));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateEvent.RefreshCauseDataViaNotification event) {
        CauseDataStore.getInstance().updateCauseData(getActivity());
    }

    /**
     * When passive step counting finishes, this refreshes the stats and restarts the donation
     * popup check in the view model. The check's result comes back as a donatable step count
     * through donationObserver.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(UpdateEvent.OnPassiveStepCalculationComplete event) {
        Timber.v("onEvent: OnPassiveStepCalculationComplete");
        homeScreenViewModel.showUserStats(isUserInNonImpactLeague());
        homeScreenViewModel.startDonationPopupSubroutine();
    }

    /**
     * Switches the popup to its "start step tracking" state. Hiding the donate icon makes the next
     * popup click take the connect branch of OnClickDonateStepsPopup. The popup is then shown and
     * logged as type "connection".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateEvent.ShowPassiveUnavailablePopup showPassiveUnavailablePopup) {
        Timber.v("Show passive Unavailable Popup");
        homeScreenViewModel.showUserStats(isUserInNonImpactLeague());
        binding.donateStepsPopup.tvStepsAvailableToDonate.setText(getContext().getString(R.string.start_step_tracking));
        binding.donateStepsPopup.tvDonateLabel.setVisibility(View.GONE);
        binding.donateStepsPopup.ivDonateIcon.setVisibility(View.GONE);
        binding.donateStepsPopup.tvNoOfSteps.setVisibility(View.GONE);
        binding.donateStepsPopup.tvNoOfSteps.setText("");
        setDonatePopupVisibility(false);
        logDonateEvent("connection");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateEvent.HidePassiveUnavailablePopup hidePassiveUnavailablePopup) {
        Timber.v("Hide passive unavailable popup");
        setDonatePopupVisibility(true);
    }


    /**
     * Re-reads the stored count rather than taking a value from the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateEvent.SetFeedCount setFeedCount) {
        int feedCount = SharedPrefsManager.getInstance().getInt("pref_new_feed_count", 0);
        setCountText(feedCount, binding.tvFeedCount);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateEvent.SetNotificationCount setNotificationCount) {
        setNotificationCount();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateEvent.GotNotification gotNotification) {
        refreshNotificationBadgeIndicator();
    }

    /**
     * The dependencies are assembled by hand for the factory. Scoping ViewModelProvider to this
     * fragment returns the same instance on every call for the fragment's lifetime.
     */
    private void initViewModel() {
        SharedPrefsManager sharedPrefsManager = SharedPrefsManager.getInstance();
        NotificationDao notificationDao = MainApplication.getInstance().getDbWrapper().getNotificationDao();
        NetworkGateway networkGateway = MainApplication.getInstance().getNetworkGateway();
        HomeScreenRepository repository = new HomeScreenRepository(notificationDao, sharedPrefsManager,networkGateway);
        DefaultScheduler uiScheduler = new DefaultScheduler();
        HomeScreenViewModelFactory factory = new HomeScreenViewModelFactory(sharedPrefsManager,
                EventBus.getDefault(), repository, DependencyContainer.INSTANCE.getCappingRepository(), uiScheduler);
        homeScreenViewModel = new ViewModelProvider(this, factory).get(HomeScreenViewModel.class);
        observeErrorLiveData();
    }

    /**
     * Observed with the fragment itself as owner, once from onCreate. Each error builds an
     * ErrorHandler that reports through a toast manager and the activity.
     */
    private void observeErrorLiveData() {
        homeScreenViewModel.getErrorLiveData().observe(this, errorEntity ->
                new ErrorHandler(errorEntity, new DefaultErrorListener(new ToastMessageManager(getContext()), getActivity()) {
                }));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateEvent.OnLastSyncTimeUpdate onLastSyncTimeUpdate) {
        // The sync time is refreshed only when isSafe allows it, since the update touches the
        // binding.
        if(isSafe())
            updateWearableSyncTime();
    }

    /**
     * The last-sync line shows only when a sync utility exists, its timestamp is non-zero, a
     * context is present and the utility is ready and logged in. Otherwise the line is hidden.
     */
    private void updateWearableSyncTime() {
        WearableSyncUtility wearableSyncUtility = WearableSyncUtilityFactory.Companion.getInstance();
        long lastSyncTime = 0;
        if(wearableSyncUtility != null)
            lastSyncTime = wearableSyncUtility.getLastSyncTimeStamp();
        if (getContext() != null && lastSyncTime != 0 && wearableSyncUtility != null && wearableSyncUtility.isReadyAndLoggedIn(getContext())) {
            binding.tvFitbitLastSync.setVisibility(View.VISIBLE);
            binding.tvFitbitLastSync.setText(String.format(getString(R.string.last_synced_with_fitbit_s), wearableSyncUtility.brandName(), DateFormatUtil.INSTANCE.dateFormatTo("dd MMM''yy, hh:mm aa", lastSyncTime)));
        } else
            binding.tvFitbitLastSync.setVisibility(View.GONE);
    }

    /**
     * The warning shows only when some watch has logged in and Bluetooth is off. Tapping it goes
     * through permission checks before asking to enable Bluetooth.
     */
    private void checkWatchSetting() {
        if (WearableSyncUtility.Companion.lastLoggedInWatch() != null) {
            if (getActivity() != null && !PermissionUtil.INSTANCE.isBtEnable(getActivity()))
                binding.watchErrorPopup.getRoot().setVisibility(View.VISIBLE);
            else
                binding.watchErrorPopup.getRoot().setVisibility(View.GONE);
        } else
            binding.watchErrorPopup.getRoot().setVisibility(View.GONE);
        binding.watchErrorPopup.getRoot().setOnClickListener(v -> {
            checkBtPermissions();
        });
    }


    /**
     * The outcome arrives in btResult.
     */
    public void requestForEnableBt(){
        Intent enableBlueTooth = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        btResult.launch(enableBlueTooth);
    }

    /**
     * If the activity lists Bluetooth permissions and they are not all granted, they are requested
     * from the activity with code 112, so the reply goes to the activity, not here. Below API 23
     * nothing is requested in that case. A null list or granted permissions go straight to the
     * enable request.
     */
    private void checkBtPermissions() {
        if(getActivity() == null || getContext() == null) {
            return;
        }
        String[] requiredPermissionsBt = ((MainActivity)getActivity()).requiredPermissionsBt;
        if (requiredPermissionsBt !=null && !PermissionUtil.INSTANCE.isPermissionGranted(requireContext(), requiredPermissionsBt)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                getActivity().requestPermissions(requiredPermissionsBt, 112);
            }
        } else {
            requestForEnableBt();
        }
    }

    /**
     * The distance view's label is read from UnitsManager when the view is built, so a unit change
     * shows up on the next view.
     */
    private void initiateAnimatedTextViews(){
        totalSteps = new AnimatedTextView(binding.todaysStepProgressTv, "steps");
        totalDistance = new AnimatedTextView(binding.todaysDistanceProgressTv, UnitsManager.getDistanceLabel());
    }

    /**
     * The online fetch goes through the view model, but the badge shows the stored pref count
     * right away. A SetFeedCount event re-reads that pref later.
     */
    private void refreshFeedBadgeIndicator() {
        // Fetch any new posts and set tab indicator if app has non-zero unread posts
        if (NetworkUtils.isNetworkConnected(requireContext())) {
            String leagueId = String.valueOf(MainApplication.getUserDetails().getLeagueId());
            homeScreenViewModel.getNewFeedPostCount(leagueId);
        }
        setFeedCount();
    }

    /**
     * Same pattern as the feed badge. When offline, the stored count is still shown.
     */
    private void refreshNotificationBadgeIndicator() {
        // Fetch the new notification count and set the badge if there are unread notifications
        if (NetworkUtils.isNetworkConnected(requireContext())) {
            homeScreenViewModel.getNewNotificationCount();
        }
        setNotificationCount();
    }

    private void setFeedCount() {
        int feedCount = SharedPrefsManager.getInstance().getInt("pref_new_feed_count", 0);
        setCountText(feedCount, binding.tvFeedCount);
    }

    /**
     * The count is applied only while the bell is visible. In a non-impact league the bell is
     * hidden, so the badge is not updated.
     */
    private void setNotificationCount() {
        if (binding.ivNotification.getVisibility() == View.VISIBLE) {
            int notificationCount = SharedPrefsManager.getInstance().getInt("pref_new_notification_count", 0);
            setCountText(notificationCount, binding.tvNotificationCount);
        }
    }

    /**
     * A count of 0 hides the badge, 1 to 5 shows the number, and anything above 5 shows "5+", so 7
     * gives "5+". A negative count matches no branch and leaves the badge as it was.
     */
    private void setCountText(int count, TextView tvCount) {
        if (count == 0) {
            tvCount.setVisibility(View.GONE);
        } else if (count > 0 && count <= 5) {
            tvCount.setVisibility(View.VISIBLE);
            tvCount.setText(String.format("%1d", count));
        } else if (count > 5) {
            tvCount.setVisibility(View.VISIBLE);
            tvCount.setText("5+");
        }

    }

    /**
     * Reads the indoor allowance flag from remote config.
     */
    private boolean getIndoorAllowanceRemote() {
        return mRemoteConfig.getBoolean("allow_indoor_tracking");
    }

    /**
     * Reads the hot league ids string from remote config.
     */
    private String getHotLeagueRemote() {
        return mRemoteConfig.getString("hot_leagues_ids");
    }

    /**
     * Observed with the view's lifecycle owner, so delivery stops with the view and a new view
     * gets fresh observers. Dialogs are handed straight to showDialog.
     */
    private void setUpLiveDataObserver() {
        homeScreenViewModel.getFitnessLiveData().observe(getViewLifecycleOwner(), fitnessObserver);
        homeScreenViewModel.getDonationLiveData().observe(getViewLifecycleOwner(), donationObserver);
        homeScreenViewModel.getDialogLiveData().observe(getViewLifecycleOwner(), this::showDialog);
    }

    /** Shows the dialog the view model hands on, once: a shown one is not handed to a new view. */
    private void showDialog(Object dialog) {
        // A Dialog is shown directly, and a DialogFragment is shown through the child fragment
        // manager under the tag "home_dialog". Any non-null value is then reported with show(),
        // even one of another type that was not displayed.
        if (dialog instanceof Dialog) {
            ((Dialog) dialog).show();
        } else if (dialog instanceof DialogFragment) {
            ((DialogFragment) dialog).show(getChildFragmentManager(), "home_dialog");
        }
        if (dialog != null) homeScreenViewModel.show();
    }

    /**
     * mFragmentNavigation must be assigned here before any code reads it, including the streak
     * click and setCauseAdapter. The donate popup starts hidden until step data decides its state.
     */
    private void initView() {
        JSONObject eventProperties = new JSONObject();
        try {
            eventProperties.put("from", "initView : HomeScreenFragment");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mFragmentNavigation = (BaseFragment.FragmentNavigation) getActivity();
        setClickListeners();
        setDonatePopupVisibility(true);
        homeScreenViewModel.showUserStats(isUserInNonImpactLeague());
        showNotificationIcon();
        FreshChat.INSTANCE.setRestoreId(SharedPrefsManager.getInstance().getString("pref_restore_id_freshchat", ""));

        refreshFeedBadgeIndicator();
        refreshNotificationBadgeIndicator();
        binding.donateStepsPopup.getRoot().setOnClickListener(v -> EventBus.getDefault().post(new UpdateEvent.OnClickDonateStepsPopup()));
        // The capping popup opens a dialog with the view model's maximum capping amount.
        binding.cappingPopup.getRoot().setOnClickListener(view -> Utils.showCappingPopUp(getContext(),homeScreenViewModel.getCappingMaxAmount()));
    }

    private void showNotificationIcon() {
        if(isUserInNonImpactLeague()){
            binding.ivNotification.setVisibility(View.GONE);
        } else {
            binding.ivNotification.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Setting a null listener in a non-impact league clears any listener from an earlier call.
     * Otherwise a tap logs analytics and opens the streak screen.
     */
    private void setClickListeners() {
        if(isUserInNonImpactLeague()){
            binding.streakCardView.setOnClickListener(null);
        } else {
            binding.streakCardView.setOnClickListener(v -> {
                GoogleAnalyticsEvent.getInstance().sendUserActionEvent(Events.ON_CLICK_STREAK_CARD);
                CleverTap.INSTANCE.setUserEvent(getContext(), ClevertapEvent.ON_CLICK_STREAK_CARD);
                if (mFragmentNavigation != null)
                    mFragmentNavigation.pushFragment(StreakFragment.newInstance(Constants.FROM_HOME_SCREEN_FOR_STREAK));
            });
        }
    }

    /**
     * Capping takes priority. When the cap is reached and donated, the capping popup shows and the
     * donate popup hides, whatever hide says. Otherwise the donate popup shows only when hide is
     * false and the user is outside a non-impact league.
     */
    private void setDonatePopupVisibility(boolean hide) {
        if(homeScreenViewModel.cappingReachedAndDonated()){
            binding.donateStepsPopup.getRoot().setVisibility(View.GONE);
            binding.cappingPopup.getRoot().setVisibility(View.VISIBLE);
        } else {
            binding.cappingPopup.getRoot().setVisibility(View.GONE);
            if (hide || isUserInNonImpactLeague()) {
                binding.donateStepsPopup.getRoot().setVisibility(View.GONE);
            } else {
                if(!isUserInNonImpactLeague())
                    binding.donateStepsPopup.getRoot().setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * A new strategy is built each time from prefs, whether the refer program is active and the
     * days passed. The result of processDialog is then shown with the view model and activity.
     */
    private void initiateDialogs() {
        AchievementP1Strategy initialStrategy = new AchievementP1Strategy(SharedPrefsManager.getInstance(), ReferProgram.isReferProgramActive(), ReferProgram.noOfDaysPassed());
        homeScreenViewModel.setDialogStrategy(initialStrategy);
        homeScreenViewModel.processDialog().show(homeScreenViewModel, getActivity());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateEvent.SetLetsGoBtnTextAndColor setLetsGoBtnTextAndColor){
        // Rebinds every cause card so each one updates its start button's text and colour.
        mAdapter.notifyDataSetChanged();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateEvent.StartWorkoutAccToMode startWorkoutAccToMode){
        // Passes the cause with operation code 101 to the fragment controller.
        getFragmentController().performOperation(101, startWorkoutAccToMode.causeData);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateEvent.ShowWorkoutDialog showWorkoutDialog){
        showWorkoutModeDialog(showWorkoutDialog.causeData);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateEvent.InMobiInitialised inMobiInitialised){
        // Builds the banner adapter again once the InMobiInitialised event arrives.
        initAdAdapter();
    }

    /**
     * With a view, render refreshes the greeting and picture, then checks the cause store. If the
     * store is empty or the "update_causes" pref is set, it starts a fetch when online, showing
     * the spinner only for an empty store, and returns false without posting. When offline, it
     * shows an indefinite "No connection" bar and still posts the cached causes, which may be
     * empty. Whether or not a view exists, the result is true only when the store reports a newer
     * update.
     */
    private boolean render() {
        if (binding != null) {
            setWelcomeMessage();
            setProfilePic();
            SharedPrefsManager.getInstance().setInt("pref_causes_on_screen",Constants.ON_HOME_SCREEN);
            if (CauseDataStore.getInstance().getCausesToShow().isEmpty() || SharedPrefsManager.getInstance().getBoolean("update_causes", false)) {
                Timber.v("render: Data not fetched in CauseDataStore");
                // Even if there is no cached data to display, check if data is available from the server
                if (NetworkUtils.isNetworkConnected(requireContext())) {
                    if (CauseDataStore.getInstance().getCausesToShow().isEmpty()) {
                        binding.causeProgressBar.setVisibility(View.VISIBLE);
                    }
                    CauseDataStore.getInstance().updateCauseData(getActivity());
                    return false;
                } else {
                    // The retry action re-runs render only when the network is back.
                    Snackbar.make(binding.contentView, "No connection", Snackbar.LENGTH_INDEFINITE)
                            .setAction(getString(R.string.retry), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (NetworkUtils.isNetworkConnected(requireContext())) {
                                        render();
                                    }
                                }
                            })
                            .show();
                }
            }
            EventBus.getDefault().post(new UpdateEvent.OnSetCauseData(CauseDataStore.getInstance().getCausesToShow()));
        }

        if (CauseDataStore.getInstance().isNewUpdateAvailable()) {
            Timber.v("render: Old data on display, need to refresh it");
            return true;
        }

        return false;
    }

    /**
     * The placeholder shows until the picture loads. The ring colour follows the level derived
     * from the user's total amount, and a null level leaves the ring unchanged.
     */
    private void setProfilePic() {
        ShareImageLoader.getInstance().loadImage(
                MainApplication.getUserDetails().getUserProfilePic(),
                binding.ivUserProfilePic,
                ContextCompat.getDrawable(requireContext(), R.drawable.placeholder_profile));

        Level level = LevelUtilsKt.getLevelFrom(MainApplication.getUserDetails().getTotalAmount());
        if(level!=null) {
            binding.ivUserProfilePic.setStrokeColor(ColorStateList.valueOf(getResources().getColor(level.getLevelTextColor())));
        }
    }

    /**
     * Birthday overrides the clock. Otherwise hours 0 to 5 and 22 to 23 keep the default greeting
     * and smile. Hours 6 to 11 give morning with the divine icon, 12 to 15 give noon with the
     * default smile, and 16 to 21 give evening with the grin. So hour 14 gives noon with the
     * smile.
     */
    private void setWelcomeMessage() {
        Calendar c = Calendar.getInstance();
        int hourOfDay = c.get(Calendar.HOUR_OF_DAY);
        int idForWelcomeMessage = R.string.hey_name_home_screen;
        int iconId = R.drawable.emoji_smile_simple;
        // Initialising with default hello emoji
        UserDetails userDetails = MainApplication.getUserDetails();
        if (userDetails.isUsersBirthdayToday()) {
            // Happy birthday emoji
            idForWelcomeMessage = R.string.happy_birthday_name_home_screen;
            iconId = R.drawable.emoji_party;
        }
        else if(hourOfDay>=6) {
            //morning
            if(hourOfDay<12) {
                idForWelcomeMessage = R.string.morning_name_home_screen;
                iconId = R.drawable.emoji_divine;
            }
            else if(hourOfDay<16)
                idForWelcomeMessage = R.string.noon_name_home_screen;
            else if(hourOfDay<22) {
                idForWelcomeMessage = R.string.evening_name_home_screen;
                iconId = R.drawable.emoji_grin;
            }

        }
        // A user who signed in without a name (a phone number) is greeted without one.
        final String firstName = userDetails.getFirstName() == null ? "" : userDetails.getFirstName();
        String hello = String.format(getString(idForWelcomeMessage), firstName);
        // The first occurrence of the name in the formatted text marks where the bold and colour
        // spans start and end. For a 4-letter name at index 14, the spans cover 14 to 18. An empty
        // name gives 0 to 0, so no text is styled.
        int indexOfName = hello.indexOf(firstName);
        int endIndexOfName = indexOfName + firstName.length();
        SpannableStringBuilder builder = new SpannableStringBuilder(hello);
        StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
        builder.setSpan(styleSpan, indexOfName, endIndexOfName, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(
                new ForegroundColorSpan(requireContext().getResources().getColor(R.color.gray_30_3B4345)),
                indexOfName,
                endIndexOfName,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        // The text is set only while a binding is present.
        if (binding != null) {
            binding.messageTv.setText(builder);
            binding.messageTv.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, iconId, 0);
        }
        updateSubscriptionUI(userDetails.getSubscription());
    }

    /**
     * The star background shows only for paid users outside a closed league. The status text shows
     * for every user outside a closed league, paid or not. A tap opens MainActivity's subscription
     * page.
     */
    private void updateSubscriptionUI(Subscription subscription) {
        if (getContext() == null) {
            return;
        }
        if (subscription != null && subscription.isPaidUser() && !UtilsKt.isClosedLeagueUser()) {
            binding.ivStarBg.setVisibility(View.VISIBLE);
        } else {
            binding.ivStarBg.setVisibility(View.GONE);
        }
        if (!UtilsKt.isClosedLeagueUser()) {
            binding.inSubStatus.tvSubStatus.setVisibility(View.VISIBLE);
        } else {
            binding.inSubStatus.tvSubStatus.setVisibility(View.GONE);
        }

        binding.inSubStatus.tvSubStatus.setOnClickListener(v -> {
            if (getActivity() != null) {
                ((MainActivity) getActivity()).openSubscriptionPage();
                GoogleAnalyticsEvent.getInstance().sendUserActionEvent(Events.OPEN_SUBSCRIPTION, "Home");
            }
        });
    }

    /**
     * Saves the latest user data under "user_daily_impact_HS" on every fitness update.
     */
    private void refreshLastSeenData(FitnessModel lastSeenUserData) {
        SharedPrefsManager.getInstance()
                .setObject("user_daily_impact_HS", lastSeenUserData);
    }

    /**
     * This handles the streak card
     */
    private void setStreakProgressText(FitnessData fitnessData) {

        // If today's distance is below the goal and no streak has been added, remaining distance
        // is shown. Otherwise, when both the ongoing badge and its master badge exist, days to the
        // next badge are shown. When either badge is missing, remaining distance is shown.
        double distanceRan = fitnessData.getTotalDistance();

        UserDetails userDetails = MainApplication.getUserDetails();

        if (userDetails != null) {
            int streakCount = userDetails.getStreakCount();
            // The "%1d" format prints the streak count's digits with no padding.
            binding.userStreak.setText(String.format("%1d", streakCount));
            Utils.setDecodeView(binding.streakProgress, "pref_from_home_screen", true, isUserInNonImpactLeague());

            // It might happen that user has not yet added a streak. In this scenario we will still display distance data
            boolean isStreakNotAddedYet = !isStreakAdded();
            if (!isGoalLessThanOrEqualTo(userDetails, distanceRan) && isStreakNotAddedYet) {
                showDistanceInStreakCard(fitnessData.getTotalDistance());
                return;
            }

            AchievedBadge onGoingBadge = Utils.getOnGoingStreakBadge();
            Badge onGoingStreakBadge = Utils.getOnGoingStreakMasterBadge(onGoingBadge);

            if (onGoingBadge != null && onGoingStreakBadge != null) {
                // The int cast truncates. A parameter of 7 with 4 done gives 3 days. If the
                // in-progress id equals the achieved id, or the difference is negative, every
                // streak badge counts as achieved.
                int remainingBadge = (int) (onGoingStreakBadge.getBadgeParameter() - onGoingBadge.getParamDone());

                if (onGoingBadge.getBadgeIdInProgress() == onGoingBadge.getBadgeIdAchieved()
                        || remainingBadge < 0) {
                    binding.remainingTv.setText(getString(R.string.achieved_all_streak_badges));
                } else {
                    binding.remainingTv.setText(String.format(getString(R.string.x_days_to_next_streak), remainingBadge));
                }

                binding.tvHomePageDistance.setText(getString(R.string.streak_complete));
            }
            else {
                showDistanceInStreakCard(fitnessData.getTotalDistance());
            }
        }
    }

    /**
     * Goal minus today's distance is scaled by 1000, the same scaling setFitnessData uses, and
     * clamped at 0. With a goal of 2.0 and 1.25 covered, 750 goes to the formatter, while 2.5
     * covered gives 0.
     */
    private void showDistanceInStreakCard(double totalDistance) {
        float remainingDistance = (float) (getDistanceToMaintainStreak(totalDistance) * 1000);

        if (remainingDistance < 0) {
            remainingDistance = 0;
        }

        String distanceRemaining = UnitsManager.formatToMyDistanceUnitWithTwoDecimal(remainingDistance);
        String unit = UnitsManager.getDistanceLabel();
        binding.tvHomePageDistance.setText(getString(R.string.kms_remaining, distanceRemaining, unit));
        binding.remainingTv.setText(getString(R.string.remaining_to_maintain_streak));
        binding.tvHomePageDistance.setVisibility(View.VISIBLE);
    }

    /**
     * Despite its name, this returns true when today's distance has met or passed the goal, so a
     * goal of 3.0 with 3.0 covered returns true.
     */
    private boolean isGoalLessThanOrEqualTo(UserDetails userDetails, Double distanceRan) {
        double streakGoalDistance = userDetails.getStreakGoalDistance();
        return distanceRan >= streakGoalDistance;
    }

    private boolean isStreakAdded(){
        return MainApplication.getUserDetails().isStreakAdded();
    }

    /**
     * The result is negative once the goal is passed, and showDistanceInStreakCard clamps it.
     */
    private double getDistanceToMaintainStreak(double distanceRan) {
        double streakGoalDistance = MainApplication.getUserDetails().getStreakGoalDistance();
        return streakGoalDistance - distanceRan;
    }

    /**
     * The popup shows only when steps are strictly above the remote minimum, a double cut to int,
     * and Utils.calculateTimeDiffInHrs between now and the stored dismiss time is at least 1. With
     * a minimum of 500, 500 steps hides it and 501 shows it. The hide path goes through an
     * EventBus post, so it takes effect only while this fragment is registered.
     */
    private void setDonationPopup(int numOfSteps) {
        if (getActivity() == null || !isAdded() || isUserInNonImpactLeague()) {
            return;
        }
        int minStepsDonatable = (int) mRemoteConfig.getDouble("minimum_donatable_steps");
        Date currentDate = new Date(Calendar.getInstance().getTimeInMillis());
        Date donationPopupDismissTime = new Date(SharedPrefsManager.getInstance().getLong("pref_donation_popup_dismiss_time", 0));

        // The dismiss time is read from prefs with 0 as the default when none was saved.
        if (numOfSteps > minStepsDonatable && Utils.calculateTimeDiffInHrs(currentDate, donationPopupDismissTime) >= 1) {
            binding.donateStepsPopup.tvStepsAvailableToDonate.setText(getString(R.string.steps_to_charity));

            binding.donateStepsPopup.tvNoOfSteps.setText(String.format(Locale.getDefault(), "%d", numOfSteps));

            binding.donateStepsPopup.tvDonateLabel.setVisibility(View.VISIBLE);
            binding.donateStepsPopup.ivDonateIcon.setVisibility(View.VISIBLE);
            binding.donateStepsPopup.tvNoOfSteps.setVisibility(View.VISIBLE);
            setDonatePopupVisibility(false);
            logDonateEvent("donate");
        } else {
            EventBus.getDefault().post(new UpdateEvent.HideDonatePopup(true));
        }
    }

    /**
     * The "connection" and "donate" types each log when they differ from the last type sent, so
     * alternating between them logs each switch.
     */
    private void logDonateEvent(String type) {
        // Log event if popup opened by filtering only uniques event
        if(!lastLogEvent.equals(type)) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("type",type);
            GoogleAnalyticsEvent.getInstance().sendUserActionEvent(Events.ON_VISIBLE_DONATE_HOME,map);
            CleverTap.INSTANCE.setUserEvent(MainApplication.getContext(), map, ClevertapEvent.ON_VISIBLE_DONATE_HOME);
            lastLogEvent = type;
        }
    }

    /**
     * Both counters animate from the last-seen figures to the new ones. Distances are scaled by
     * 1000 before formatting, so last-seen 1.5 and current 2.0 pass 1500 and 2000. Steps are
     * passed unscaled.
     */
    private void setFitnessData(FitnessData fitnessData) {
        FitnessData lastSeenData = homeScreenViewModel.getLastSeenUserData(isUserInNonImpactLeague());
        double previousDistance = lastSeenData.getTotalDistance() * 1000;
        double currentDistance = fitnessData.getTotalDistance() * 1000;

        totalDistance.animate(UnitsManager.formatToMyDistanceUnitTwoDecimal(previousDistance),
                UnitsManager.formatToMyDistanceUnitTwoDecimal(currentDistance));

        totalSteps.animate(lastSeenData.getTotalSteps(),fitnessData.getTotalSteps());
    }
}
