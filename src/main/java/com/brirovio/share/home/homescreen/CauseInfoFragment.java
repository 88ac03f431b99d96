/*
 * Shows the detail screen for one cause, which arrives as a serialized argument, and wires its
 * main action button. init, run from onViewCreated, fills in the title, image, funding progress,
 * the user's own stats, badge progress, sponsor, partner and hall-of-fame sections from the
 * CauseData field. The button's label and click path depend on onScreen, read from shared
 * preferences, and on the inherited isIndoorEnabled flag, derived from remote config. Hall-of-fame
 * data goes in a loop: a cached list is shown first, an event bus post starts a fetch through the
 * view model, and a successful result is cached and announced by a second event that redraws the
 * strip on the main thread. Workout mode and long-press count persist in shared preferences
 * between visits.
 */
package com.brirovio.share.home.homescreen;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.brirovio.network.ErrorData;
import com.brirovio.network.gateway.NetworkGateway;
import com.brirovio.share.Badge;
import com.brirovio.share.BadgeDao;
import com.brirovio.share.R;
import com.brirovio.share.analytics.clevertap.CleverTap;
import com.brirovio.share.analytics.clevertap.ClevertapEvent;
import com.brirovio.share.analytics.google.Events;
import com.brirovio.share.analytics.google.GoogleAnalyticsEvent;
import com.brirovio.share.core.Constants;
import com.brirovio.share.core.ShareImageLoader;
import com.brirovio.share.core.SharedPrefsManager;
import com.brirovio.share.core.ToolbarStyle;
import com.brirovio.share.core.application.MainApplication;
import com.brirovio.share.core.base.BaseFragment;
import com.brirovio.share.core.cause.CauseDataStore;
import com.brirovio.share.core.cause.model.AchievedBadgeModel;
import com.brirovio.share.core.cause.model.CauseData;
import com.brirovio.share.core.cause.model.HallOfFameUsers;
import com.brirovio.share.core.event.UpdateEvent;
import com.brirovio.share.core.schedulers.DefaultScheduler;
import com.brirovio.share.databinding.FragmentCauseInfoBinding;
import com.brirovio.share.errorhandler.DefaultErrorListener;
import com.brirovio.share.errorhandler.ErrorHandler;
import com.brirovio.share.genericPopups.YesNoBottomSheetDialog;
import com.brirovio.share.home.homescreen.causeinfoviewmodel.CauseInfoViewModel;
import com.brirovio.share.home.homescreen.causeinfoviewmodel.CauseInfoViewModelFactory;
import com.brirovio.share.home.homescreen.repository.CauseInfoRepository;
import com.brirovio.share.home.settings.UnitsManager;
import com.brirovio.share.message.ToastMessageManager;
import com.brirovio.share.network.NetworkUtils;
import com.brirovio.share.passive.SendPassiveGAEvents;
import com.brirovio.share.passive.stepsDonation.ConvertingStepsToCharityFragment;
import com.brirovio.share.utils.IndoorTrackingUtil;
import com.brirovio.share.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * The cause detail screen; it relies on the inherited isIndoorEnabled flag and workout-mode dialog
 * handling from its parent class.
 */
public class CauseInfoFragment extends WorkoutModeDialogHolderFragment {
    /**
     * Argument key under which getInstance stores the CauseData and onCreate reads it back.
     */
    public static final String BUNDLE_CAUSE_OBJECT = "bundle_cause_object";
    private static final String TAG = "CauseInfoFragment";
    private FragmentNavigation mFragmentNavition;
    /**
     * Starts as the cached list from Utils.getHallOfFame in init and is replaced by each
     * successful fetch; updateHallOfFameList only checks it for null or empty before showing the
     * strip.
     */
    private ArrayList<HallOfFameUsers> hallOfFameUsersArrayList;
    private GoogleAnalyticsEvent gaEvent;
    private CauseData cause;
    /**
     * Screen context from preferences, defaulting to ON_HOME_SCREEN; ON_HOME_SCREEN makes the
     * button start a workout, ON_DONATION_SCREEN makes it donate steps, and any other value leaves
     * the button without a branch.
     */
    private int onScreen;

    private FirebaseRemoteConfig mRemoteConfig;

    private CauseInfoViewModel causeInfoViewModel;

    private CleverTap ctEvent;

    FragmentCauseInfoBinding binding;

    /**
     * Use this factory rather than the constructor, because onCreate casts the argument bundle
     * entry and would fail if no arguments were set.
     */
    public static BaseFragment getInstance(CauseData causeData) {
        BaseFragment fragment = new CauseInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(BUNDLE_CAUSE_OBJECT, causeData);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read once per fragment instance; every render step below dereferences this field, so it
        // must be non-null.
        cause = (CauseData) getArguments().getSerializable(BUNDLE_CAUSE_OBJECT);
        mRemoteConfig = FirebaseRemoteConfig.getInstance();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentCauseInfoBinding.inflate(inflater,container,false);
        View container_view = binding.getRoot();

        initCauseInfoViewModel();

        // Registration here is paired with unregistration in onDestroyView, so events are only
        // delivered while a view and binding exist.
        EventBus.getDefault().register(this);

        mFragmentNavition = (FragmentNavigation) getActivity();
        gaEvent = GoogleAnalyticsEvent.getInstance();
        ctEvent = CleverTap.INSTANCE;

        // Refresh the indoor flag for the user's current league
        IndoorTrackingUtil indoorTrackingUtil = new IndoorTrackingUtil(getHotLeagueRemote(), getIndoorAllowanceRemote());
        // Refreshed on each view creation so the button text and the long-press toggle follow the
        // current remote config and the user's league.
        isIndoorEnabled = indoorTrackingUtil.isIndoorEnabled(IndoorTrackingUtil.Helper.getUserLeagueId(gaEvent));
        setLetsGoButtonTextAndColor();
        setHasOptionsMenu(true);

        return container_view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Read after onCreateView has already called setLetsGoButtonTextAndColor, so that first
        // call sees the field's default value; init later calls setLetsRunButton, which applies
        // the label again with the preference value.
        onScreen = SharedPrefsManager.getInstance().getInt("pref_causes_on_screen", Constants.ON_HOME_SCREEN);
        init();
    }

    @Override
    public void onDestroyView() {
        // Unregister before clearing binding so no event handler can reach a null binding after
        // this point.
        EventBus.getDefault().unregister(this);
        binding = null;
        super.onDestroyView();
    }

    /**
     * Builds the view model with its repository and scheduler and attaches both observers; it uses
     * getViewLifecycleOwner, so it may only run from onCreateView or later.
     */
    private void initCauseInfoViewModel() {
        NetworkGateway networkGateway = MainApplication.getInstance().getNetworkGateway();
        DefaultScheduler scheduler = new DefaultScheduler();
        CauseInfoRepository causeInfoRepository = new CauseInfoRepository(networkGateway.getCauseCardApi());
        CauseInfoViewModelFactory causeInfoViewModelFactory = new CauseInfoViewModelFactory(causeInfoRepository, scheduler);
        causeInfoViewModel = new ViewModelProvider(this, causeInfoViewModelFactory).get(CauseInfoViewModel.class);
        observeErrorLiveData();
        observeHallOfFameOnSuccessLiveData();
    }

    /**
     * Each error is routed through ErrorHandler with the default toast listener, except
     * hall-of-fame failures, which are handled quietly.
     */
    private void observeErrorLiveData() {
        causeInfoViewModel.getErrorLiveData().observe(getViewLifecycleOwner(), exceptionAndEvent ->
                new ErrorHandler(exceptionAndEvent.getT(), new DefaultErrorListener(new ToastMessageManager(getContext()), getActivity()) {
                    @Override
                    public void onFailure(String requestTag, ErrorData errorData, Throwable t) {
                        // A failed hall-of-fame fetch shows no error message; the strip is redrawn
                        // from whatever list is already held, which may be the cached one or null,
                        // hiding the section.
                        if (exceptionAndEvent.getErrorEvent().equals("ERROR_HALL_OF_FAME")) {
                            updateHallOfFameList();
                            return;
                        }
                        super.onFailure(requestTag, errorData, t);
                    }
                }));
    }

    /**
     * On success the list becomes the current one, is cached under the cause id for the next
     * visit, and an UpdateHallOfFameData post triggers the main-thread redraw.
     */
    private void observeHallOfFameOnSuccessLiveData() {
        causeInfoViewModel.onHallOfFameSuccessLiveData().observe(getViewLifecycleOwner(), list -> {
            hallOfFameUsersArrayList = (ArrayList<HallOfFameUsers>) list;
            Utils.setHallOfFame(list, cause.getId());
            EventBus.getDefault().post(new UpdateEvent.UpdateHallOfFameData());
        });
    }

    /**
     * Returns the active duration as text such as "1 day" or "12 days" (0 gives "0 days"), or an
     * empty string when the cause has no start date; setTotalRaisedInDays inserts it into the
     * raised-amount sentence.
     */
    public String calculateCauseActiveDays() {
        if (cause.getCauseStartDate() != null) {
            // The duration is narrowed to int before being widened to long, so only the int range
            // of the value survives.
            long noOfDays = (int) (Utils.getDuration(cause));

            String days = "days";
            if (noOfDays == 1) {
                days = "day";
            }

            return String.format("%d %s", noOfDays, days);
        } else {
            return "";
        }

    }

    /**
     * BACKGROUND mode means that a post from the main thread, as in init, runs this on an EventBus
     * background thread, so the fetch request leaves the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(UpdateEvent.GetTopUserForCause getTopUserForCause) {
        causeInfoViewModel.getHallOfFame(cause.getId());
    }

    /**
     * MAIN mode makes the redraw touch views on the UI thread even though the success observer is
     * what posts the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateEvent.UpdateHallOfFameData updateHallOfFameData) {
        updateHallOfFameList();
    }


    private void setOnClickListener() {

        binding.beginRun.setOnClickListener(view -> onBeginRunClick());
        binding.btnHallOfFameSeeMore.setOnClickListener(view -> showHallOfFameDialog());

    }

    /**
     * Builds one analytics payload and then takes one of three paths: share for a completed cause,
     * start a workout on the home screen, or open step donation on the donation screen.
     */
    private void onBeginRunClick() {
        JSONObject clicks = new JSONObject();
        try {
            clicks.put("CAUSE_IS_COMPLETED", cause.isCompleted());
            clicks.put("CAUSE_TITLE", cause.getTitle());
            clicks.put("FROM", "CAUSE_INFO");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A completed cause can only be shared, so it skips selection registration and the "lets
        // go" analytics event.
        if (cause.isCompleted()) {
            //Share the cause completed image with its message
            String msg = cause.getCompleteCauseCardMessage();
            Utils.shareImageWithMessage(getContext(), cause.getCauseCompletedImage(), msg);
            gaEvent.sendUserActionEvent((Events.TELL_YOUR_FRIENDS_IN_CAUSE_DETAIL_CLICK), clicks.toString());
        } else {
            // Registered before branching, so the chosen cause is recorded whichever screen path
            // follows.
            CauseDataStore.getInstance().registerCauseSelection(cause);

            if (onScreen == Constants.ON_HOME_SCREEN) {

                // The workout-mode dialog appears only when all three hold: the "don't ask"
                // checkbox is unset, the user has never long-pressed the button, and indoor
                // tracking is on; otherwise the stored default mode is used directly.
                if(!SharedPrefsManager.getInstance().getBoolean("pref_workout_mode_checkbox", false) && SharedPrefsManager.getInstance().getInt("pref_no_of_long_press") < 1 && isIndoorEnabled) {
                    showWorkoutModeDialog(cause);
                } else {
                    startTrackingAccToWorkoutMode();
                }


                //Send workout click/begin run even to CleverTap
                this.sendWorkoutButtonClickEvent(String.valueOf(this.cause.getId()), this.cause.getTitle());

            } else if (onScreen == Constants.ON_DONATION_SCREEN) {
                // The donation analytics event is sent before the connectivity check, so it is
                // logged even when the user is offline.
                new SendPassiveGAEvents(cause).onClickDonateButton(TAG);
                // With a connection the cause is saved as JSON in preferences before the donation
                // screen is pushed; without one only a toast is shown.
                if (NetworkUtils.isNetworkConnected(getContext())) {
                    saveCauseDataToSharedPref();
                    mFragmentNavigation.pushFragment(ConvertingStepsToCharityFragment.Companion.getInstance(
                            cause));
                } else {
                    MainApplication.showToast(getString(R.string.connect_to_internet));
                }
            }
            // Sent for both home and donation paths, after the screen-specific work.
            gaEvent.sendUserActionEvent(Events.LETS_GO_IN_CAUSE_DETAIL_CLICK, clicks.toString());
        }
    }

    /**
     * Builds the start-workout event map for the analytics wrapper; workout_type is the stored
     * mode, defaulting to INDOOR_WORKOUT if none was saved.
     */
    private void sendWorkoutButtonClickEvent(String causeId, String causeName) {
        HashMap<String, Object> event = new HashMap<>();
        event.put("cause_id", causeId);
        event.put("cause_name", causeName);
        event.put("workout_type", SharedPrefsManager.getInstance().getInt("default_workout_mode", Constants.INDOOR_WORKOUT));
        event.put("screen_name", "Cause Info screen");
        this.ctEvent.setUserEvent(getContext(),event, ClevertapEvent.ON_CLICK_START_WORKOUT);
    }

    /**
     * Comma-style league id list from remote config, passed with the allowance flag to
     * IndoorTrackingUtil.
     */
    private String getHotLeagueRemote(){
        return mRemoteConfig.getString("hot_leagues_ids");
    }

    private boolean getIndoorAllowanceRemote(){
        return mRemoteConfig.getBoolean("allow_indoor_tracking");
    }

    /**
     * One 300 ms pulse on the default vibrator, used as feedback for the long-press mode toggle.
     */
    private void vibrate(){
        final Vibrator vibrator = (Vibrator) requireContext().getSystemService(Context.VIBRATOR_SERVICE);

        // VibrationEffect exists only from API 26; older devices use the deprecated duration
        // overload.
        if(Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O)
            vibrator.vibrate(VibrationEffect.createOneShot(300, VibrationEffect.DEFAULT_AMPLITUDE));
        else
            vibrator.vibrate(300);
    }

    /**
     * Sets the action button's icon, tint and label from onScreen and the stored workout mode, and
     * writes the mode back to preferences so it matches what the button shows.
     */
    private void setLetsGoButtonTextAndColor() {
        if (onScreen == Constants.ON_HOME_SCREEN) {
            binding.beginRun.setIcon(ContextCompat.getDrawable(getContext(), R.drawable.ic_run));

            // With indoor enabled the label names the current mode; a stored value that is neither
            // OUTDOOR_WORKOUT nor INDOOR_WORKOUT leaves tint and text unchanged.
            if(isIndoorEnabled){
                // With no saved value the default is INDOOR_WORKOUT, so a first visit shows the
                // indoor label and saves that choice.
                int defaultWorkoutMode =  SharedPrefsManager.getInstance().getInt("default_workout_mode", Constants.INDOOR_WORKOUT);
                if(defaultWorkoutMode == Constants.OUTDOOR_WORKOUT){
                    SharedPrefsManager.getInstance().setInt("default_workout_mode", Constants.OUTDOOR_WORKOUT);
                    binding.beginRun.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.blue_50_00C1F2)));
                    binding.beginRun.setText(getString(R.string.start_outdoor));
                } else if (defaultWorkoutMode == Constants.INDOOR_WORKOUT) {
                    SharedPrefsManager.getInstance().setInt("default_workout_mode", Constants.INDOOR_WORKOUT);
                    binding.beginRun.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.green_2_50_24DA79)));
                    binding.beginRun.setText(getString(R.string.start_indoor));
                }
            } else {
                // When indoor tracking is off, the saved mode is forced to outdoor and a generic
                // start label is shown, so later reads of the preference see outdoor.
                SharedPrefsManager.getInstance().setInt("default_workout_mode", Constants.OUTDOOR_WORKOUT);
                binding.beginRun.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.blue_50_00C1F2)));
                binding.beginRun.setText(getString(R.string.start_workout));
            }
        } else if (onScreen == Constants.ON_DONATION_SCREEN) {
            binding.beginRun.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.orange_50_F28C00)));
            binding.beginRun.setText(R.string.donate_your_steps);
            binding.beginRun.setIcon(ContextCompat.getDrawable(getContext(), R.drawable.ic_donate_steps_hand));
        }
    }


    /**
     * Renders the whole screen from the cause, starts the hall-of-fame refresh and attaches click
     * listeners; it must run after onScreen is read because the button setup depends on it.
     */
    private void init(){
         binding.tvCauseTitle.setText(cause.getTitle());
         binding.progressBarHallOfFame.setVisibility(View.VISIBLE);
        // Long press toggles workout mode, so it is only offered while the cause is still open.
        if(!cause.isCompleted()) {
            setRunBtnLongPress();
        }

        // This partner text in tvSponsorName is replaced or hidden later by setSponsorInfo, which
        // runs near the end of init.
        if (cause.getExecutor() != null) {
            if (cause.getExecutor().getType().equalsIgnoreCase("ngo")) {
                binding .tvSponsorName.setText(String.format("with %s", cause.getExecutor().getPartnerNgo()));
            } else {
                binding.tvSponsorName.setText(String.format("with %s", cause.getExecutor().getPartnerCompany()));
            }
        }
        if(cause.isCompleted()) {
            binding.yourActivityGroup.setVisibility(View.GONE);
        }

        // Completed causes show their completion description image instead of the normal cover.
        String imageUrl = cause.isCompleted() ? cause.getCauseCompletedDescriptionImage() :
                                                cause.getImageUrl();
        ShareImageLoader.getInstance().loadImage(imageUrl, binding.ivCause);
        setLetsRunButton(cause.isCompleted());
        updateActionbar();
        EventBus.getDefault().post(new UpdateEvent.HideTabLayout(true));
        // The cached list is loaded first so updateHallOfFameList can show the strip before the
        // network result arrives.
        hallOfFameUsersArrayList = Utils.getHallOfFame(cause.getId());
        // Received by the BACKGROUND subscriber above, which asks the view model for fresh data.
        EventBus.getDefault().post(new UpdateEvent.GetTopUserForCause());

        Timber.v("Cause id: %d",cause.getId());

        // Both lookups return null when the cause has no achieved-badge data or the badge id is
        // not in the local database; the setters below handle null.
        Badge badgeForProgressDisplay = getBadgeDetailsOfInprogressBadge();
        Badge badgeForStarsDisplay = getBadgeDetailsOfAchievedBadge();
        setShortDescription();
        updateHallOfFameList();
        setProgressBar();
        setCauseGoalImg();
        setBadgeAndStarUsing(badgeForProgressDisplay, badgeForStarsDisplay);
        setBadgeTextUsing(badgeForProgressDisplay);
        setUserActivityDetails();
        setWorkoutsAndChangeMakerCount();
        showCauseTotalRaisedLayout();
        setTotalRaisedInDays();
        // Runs after the partner text set earlier in init, so the sponsor title, when present, is
        // what tvSponsorName finally shows.
        setSponsorInfo();
        setNgoInfo();
        setOnClickListener();
    }

    /**
     * The total-raised block is hidden when MainApplication's league check returns true and shown
     * otherwise.
     */
    private void showCauseTotalRaisedLayout() {
        if (MainApplication.isAccentureLeague()) {
            binding.groupTotalRaised.setVisibility(View.GONE);
        } else {
            binding.groupTotalRaised.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Title and description are shown only when non-null; the logo is loaded only when the image
     * URL is non-empty, and its visibility is left as is otherwise.
     */
    private void setSponsorInfo() {
        if (sponsorTitleIsNotNull()) {
            binding.tvSponsorName.setVisibility(View.VISIBLE);
            binding.tvSponsorName.setText(cause.getSponsor().getSponsorTitle());
        } else {
            binding.tvSponsorName.setVisibility(View.GONE);
        }

        if (sponsorDescriptionIsNotNull()) {
            binding.tvSponsorDescription.setVisibility(View.VISIBLE);
            binding.tvSponsorDescription.setText(cause.getSponsor().getSponsorDescription());
        } else {
            binding.tvSponsorDescription.setVisibility(View.GONE);
        }

        // Unlike the title and description checks, this uses TextUtils.isEmpty, so an empty URL
        // counts as missing too.
        if (sponsorImgIsNotNull()) {
            binding.ivSponsorLogo.setVisibility(View.VISIBLE);
            ShareImageLoader.getInstance().loadImage(cause.getSponsor().getSponsorImage(), binding.ivSponsorLogo);
        }
    }

    /**
     * These three checks dereference getSponsor() directly, so they assume every cause carries a
     * sponsor object.
     */
    private boolean sponsorImgIsNotNull() {
        return !TextUtils.isEmpty(cause.getSponsor().getSponsorImage());
    }

    private boolean sponsorDescriptionIsNotNull() {
        return cause.getSponsor().getSponsorDescription() != null;
    }

    private boolean sponsorTitleIsNotNull() {
        return cause.getSponsor().getSponsorTitle() != null;
    }

    /**
     * Logs a long press with the mode in effect after the toggle, since the listener calls this
     * after setDefaultWorkoutMode.
     */
    private void sendUserLongPressEvent(){
        JSONObject obj = new JSONObject();
        try {
        obj.put("workout_mode",getWorkoutMode());
    } catch (JSONException e) {
        e.printStackTrace();
    }
        gaEvent.sendUserActionEvent(Events.CAUSE_CARD_DETAIL_WORKOUT_BTN_LONG_PRESS, obj.toString());
    }

    /**
     * Any stored value other than OUTDOOR_WORKOUT, including none, is reported as "indoor".
     */
    private String getWorkoutMode(){
        if (SharedPrefsManager.getInstance().getInt("default_workout_mode") == Constants.OUTDOOR_WORKOUT) {
            return "outdoor";
        }
        return "indoor";
    }



    /**
     * Sets the long-press toggle: count the press, flip the mode, log it, vibrate, then redraw the
     * button with the new mode.
     */
    private void setRunBtnLongPress(){
        // With indoor tracking off there is only one mode, so no toggle listener is attached.
        if(!isIndoorEnabled) return;
        binding.beginRun.setOnLongClickListener(v -> {
            addLongPressCount();
            setDefaultWorkoutMode();
            sendUserLongPressEvent();
            vibrate();
            setLetsGoButtonTextAndColor();
            // Returning true consumes the press so the normal click (starting a workout) does not
            // also fire.
            return true;
        });
    }

    /**
     * Increments a persistent counter from 0; once it is 1 or more, onBeginRunClick no longer
     * shows the workout-mode dialog.
     */
    private void addLongPressCount(){
        int numOfLongPress = SharedPrefsManager.getInstance().getInt("pref_no_of_long_press", 0) + 1;
        SharedPrefsManager.getInstance().setInt("pref_no_of_long_press", numOfLongPress);
    }

    /**
     * Flips outdoor to indoor; anything else, including no stored value, becomes outdoor.
     */
    private void setDefaultWorkoutMode(){

        if (SharedPrefsManager.getInstance().getInt("default_workout_mode") == Constants.OUTDOOR_WORKOUT) {
            SharedPrefsManager.getInstance().setInt("default_workout_mode", Constants.INDOOR_WORKOUT);
        } else SharedPrefsManager.getInstance().setInt("default_workout_mode", Constants.OUTDOOR_WORKOUT);
    }

    /**
     * Completed causes get the share label with no icon; open causes get the mode-dependent label.
     */
    private void setLetsRunButton(boolean isCauseCompleted){
        if(isCauseCompleted) {
            binding.beginRun.setText(getString(R.string.tell_your_friends));
            binding.beginRun.setIcon(null);
        }
        else setLetsGoButtonTextAndColor();
    }

    /**
     * Toolbar reads "thank you" for completed causes and "overview" otherwise.
     */
    private void updateActionbar() {
        setToolbarTitle(cause.isCompleted() ?
                getString(R.string.thank_you) : getString(R.string.overview), Gravity.START, ToolbarStyle.F2F3F4_BG);
    }

    /**
     * Sets the description, then waits for the first layout to decide whether the "read more" link
     * is needed.
     */
    private void setShortDescription() {
        binding.tvCauseDescription.setText(cause.getShortDescription());

        binding.tvCauseDescription.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (isSafe()) {

                    // We don't want this layout listener callback to be called multiple times
                    binding.tvCauseDescription.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                    // When the text held by the laid-out TextView differs from the full
                    // description, the link is shown and wired; if they match, the link stays
                    // hidden.
                    if (!binding.tvCauseDescription.getLayout().getText().toString().equalsIgnoreCase(cause.getShortDescription())) {
                        binding.tvCauseReadMore.setVisibility(View.VISIBLE);
                        binding.tvCauseReadMore.setText(getString(R.string.read_more));
                        binding.tvCauseReadMore.setOnClickListener(v -> onClickReadMore());
                    } else {
                        binding.tvCauseReadMore.setVisibility(View.GONE);
                    }
                }
            }
        });

    }

    /**
     * Toggles between five lines and unlimited lines, based on the current layout's line count.
     */
    private void onClickReadMore() {
        // More than five lines means the text is expanded, so it collapses back to five and the
        // label returns to "read more".
        if (binding.tvCauseDescription.getLayout().getLineCount() > 5) {
            binding.tvCauseDescription.setMaxLines(5);
            binding.tvCauseReadMore.setText(getString(R.string.read_more));
        } else {
            binding.tvCauseDescription.setMaxLines(Integer.MAX_VALUE);
            binding.tvCauseReadMore.setText(getString(R.string.show_less));
        }
    }

    /**
     * Shows the horizontal strip and hides the spinner only when there is at least one entry; with
     * null or an empty list only the group is hidden and the spinner's visibility is left
     * unchanged.
     */
    private void updateHallOfFameList() {
        if(hallOfFameUsersArrayList != null && hallOfFameUsersArrayList.size() > 0) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(),RecyclerView.HORIZONTAL, false);
            binding.rvHallOfFame.setLayoutManager(linearLayoutManager);
            // A new adapter is created on each redraw and receives the cause id and navigation,
            // not the list field itself.
            HallOfFameAdapter hallOfFameAdapter = new HallOfFameAdapter(getContext(), cause.getId(), mFragmentNavition);
            binding.rvHallOfFame.setAdapter(hallOfFameAdapter);
            binding.progressBarHallOfFame.setVisibility(View.GONE);
            binding.groupHallOfFame.setVisibility(View.VISIBLE);
        } else {
            binding.groupHallOfFame.setVisibility(View.GONE);
        }
    }

    /**
     * Percent of the target raised, rounded and capped at 100; for example 1234 of 5000 gives
     * 24.68, rounded to 25, and 6000 of 5000 gives 120, capped to 100.
     */
    private void setProgressBar() {
        float totalAmount = cause.getTargetAmount();
        float currentAmount = cause.getAmountRaised();

        long progress = 0;
        // A target of zero or less would divide by zero, so progress stays 0.
        if(totalAmount>0){
            progress = Math.round ((currentAmount / totalAmount) * 100);
        }

        // Only the upper bound is capped; a negative raised amount would pass through unchanged.
        if (progress > 100){
            progress = 100;
        }
        binding.tvCausePercentage.setText(String.format("%1d%2s", progress,"%"));
        binding.causeProgressBar.setProgress((int) progress);
        binding.causeProgressBar.setClickable(false);
        binding.causeProgressBar.setFocusable(false);
        binding.causeProgressBar.setEnabled(false);
    }

    /**
     * The placeholder drawable is shown while the goal image loads or when it has none.
     */
    private void setCauseGoalImg(){
        ShareImageLoader.getInstance().loadImage(cause.getCauseGoalImage(),
                                                 binding.ivCauseGoal,
                                                 ContextCompat.getDrawable(
                                                         requireContext(),
                                                         R.drawable.placeholder_goal_cause));
    }

    /**
     * The first badge is the one in progress and the second the one achieved; a one-star badge
     * shows the grey "_bnw" variant with no star, otherwise the achieved badge's image and stars
     * are shown when available.
     */
    private void setBadgeAndStarUsing(Badge badge, Badge achievedBadge) {
        if (badge != null) {
            String badgeUrl = badge.getImageUrl();
            // Replacement swaps each ".png" occurrence, e.g. "b/run.png" becomes "b/run_bnw.png".
            if (badge.getNoOfStars() == 1) {
                //Get black and white badge url
                badgeUrl = badgeUrl.replace(".png", "_bnw.png");
                binding.rvInProgressBadgeContainer.ivStar.setImageBitmap(null);
            } else {
                // If there is no achieved badge, the in-progress badge's own URL is used and the
                // star image is left as it was.
                if (achievedBadge != null) {
                    badgeUrl = achievedBadge.getImageUrl();
                    Utils.setStarImage(achievedBadge.getNoOfStars(),
                                       binding.rvInProgressBadgeContainer.ivStar,
                                       achievedBadge.getType());
                }
            }
            // The default badge drawable also serves as the placeholder for the remote image.
            ShareImageLoader.getInstance().loadImage(badgeUrl,
                                                     binding.rvInProgressBadgeContainer.ivBadge,
                                                     ContextCompat.getDrawable(requireContext(),
                                                             R.drawable.badge_image));
        } else {
            // Without badge data the default artwork is shown and any star is cleared.
            binding.rvInProgressBadgeContainer.ivBadge.setImageResource(R.drawable.badge_image);
            binding.rvInProgressBadgeContainer.ivStar.setImageBitmap(null);
        }
    }

    /**
     * Fills the title, description and progress of the in-progress badge, or invites the user to
     * earn the cause's category badge when there is none.
     */
    private void setBadgeTextUsing(Badge badge) {
        binding.rvInProgressBadgeContainer.levelProgressBar.setEnabled(false);
        binding.rvInProgressBadgeContainer.levelProgressBar.setFocusable(false);
        binding.rvInProgressBadgeContainer.levelProgressBar.setClickable(false);

        if(badge != null){
            binding.rvInProgressBadgeContainer.tvAchievementBadgeTitle.setText(badge.getName());
            String badgeDescription = getBadgeDisplayText(cause.getAchievedBadge(), badge);
            binding.rvInProgressBadgeContainer.tvAchievementBadgeDescription.setText(badgeDescription);
            // Progress is the finished amount over the badge's required amount, times 100,
            // truncated to int.
            int percentage = (int) ((cause.getAchievedBadge().getParamDone()/badge.getBadgeParameter())*100);
            binding.rvInProgressBadgeContainer.levelProgressBar.setProgress(percentage);

        } else {
            // Fallback texts use the cause category as the badge name.
            binding.rvInProgressBadgeContainer.tvAchievementBadgeTitle.setText(cause.getCategory());
            binding.rvInProgressBadgeContainer.tvAchievementBadgeDescription.setText(String.format("Run for this cause to get %s badge!", cause.getCategory()));
        }
    }

    /**
     * Returns a congratulation when the in-progress id equals the achieved id; otherwise returns
     * "Be a/an <name> in <remaining> <unit>".
     */
    private String getBadgeDisplayText(AchievedBadgeModel achievedBadge, Badge badgeDetails) {
        if (badgeDetails == null) {
            return null;
        }

        // The ids are compared with ==, so what counts as equal depends on the type
        // getBadgeIdInProgress returns.
        if (achievedBadge.getBadgeIdInProgress() == achievedBadge.getBadgeIdAchieved()) {
            String result = String.format("Congratulations you are now a %s", badgeDetails.getName());
            return result;
        } else {

            double kmsToAchieveBadge = getKmsToAchieveBadge(achievedBadge, badgeDetails);

            // A name starting with a vowel takes "an", e.g. "Explorer" gives "Be an Explorer".
            char firstLetter =  badgeDetails.getName().toLowerCase().charAt(0);
            String article = (firstLetter == 'a' || firstLetter == 'e' || firstLetter == 'i' || firstLetter == 'o' || firstLetter == 'u') ? "an" : "a" ;

            // The remaining amount is multiplied by 1000 before formatting with two decimals in
            // the user's distance unit.
            String result = String.format("Be %s %s in %s %s",
                    article,
                    badgeDetails.getName(),
                    UnitsManager.formatToMyDistanceUnitWithTwoDecimal(((float) kmsToAchieveBadge * 1000)),
                    UnitsManager.getDistanceLabel()
                    );
            return result;
        }
    }

    /**
     * Remaining amount is the required parameter minus what is done, e.g. 10 − 6.5 = 3.5; it can
     * be negative if more was done than required.
     */
    private double getKmsToAchieveBadge(AchievedBadgeModel achievedBadge, Badge badgeDetails) {
        double result = badgeDetails.getBadgeParameter() - achievedBadge.getParamDone();
        return result;
    }

    /**
     * Fills the user's own totals for this cause; the money label changes with the league check.
     */
    private void setUserActivityDetails() {
        if (MainApplication.isAccentureLeague()) {
            binding.tvMoneyRaisedByYouLabel.setText(getString(R.string.planted));
        } else {
            binding.tvMoneyRaisedByYouLabel.setText(getString(R.string.raised));
        }
        binding.tvMoneyRaisedByYou.setText(UnitsManager.formatRupeeToMyCurrency(cause.getMyTotalAmountRaised()));
        binding.tvYourWorkouts.setText(Utils.formatCommaSeparated(cause.getMyTotalWorkouts()));
        // Distance is multiplied by 1000 before formatting with one decimal in the user's unit,
        // and the unit label is appended.
        binding.tvDistanceCoveredByYou.setText(String.format("%1s%2s", UnitsManager.formatToMyDistanceUnitWithOneDecimal(cause.getMyTotalDistance() * 1000L),UnitsManager.getDistanceLabel()));
        String myTotalDuration = cause.getMyTotalDuration();
        // The duration string is split on its dot into hours and minutes, e.g. "12.30" becomes
        // "12hrs 30mins"; a value without a dot has no second part.
        String hrs = myTotalDuration.split("\\.")[0];
        String mins = myTotalDuration.split("\\.")[1];
        binding.tvTimeSpentByYou.setText(String.format("%1shrs %2smins", hrs, mins));
    }

    /**
     * Overall workout and participant counts, formatted with comma grouping.
     */
    private void setWorkoutsAndChangeMakerCount(){
        binding.tvCauseWorkoutNumber.setText(Utils.formatCommaSeparated(cause.getTotalRuns()));
        binding.tvCauseWalkersCount.setText(Utils.formatCommaSeparated(cause.getTotalEngagedUsers()));
    }

    /**
     * The amount passed in is truncated to a whole number before currency formatting.
     */
    private void setTotalRaisedInDays() {
        binding.tvAmountRaised.setText(getTotalRaisedMessage(UnitsManager.formatRupeeToMyCurrency((long) getCauseAmountRaised()), calculateCauseActiveDays()));
    }

    /**
     * Fills the localized template with amount and days, then styles each inserted value bold,
     * gray and 14dp.
     */
    private SpannableStringBuilder getTotalRaisedMessage(String amount, String days) {
        String message = String.format(getString(R.string.total_raised_in_x_days), amount, days);
        // indexOf finds the first occurrence, so if the same text also appears earlier in the
        // template, that earlier part gets the styling.
        int spannableStart = message.indexOf(amount);
        int spannableEnd = message.indexOf(amount) + amount.length();
        SpannableStringBuilder spannableStringBuilder =  new SpannableStringBuilder(message);
        spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD), spannableStart, spannableEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(requireActivity().getResources().getColor(R.color.gray_40_586468)), spannableStart, spannableEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new AbsoluteSizeSpan(14, true), spannableStart, spannableEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // When days is empty (no start date), indexOf returns 0 and the span covers nothing.
        spannableStart = message.indexOf(days);
        spannableEnd = message.indexOf(days) + days.length();
        spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD), spannableStart, spannableEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(requireActivity().getResources().getColor(R.color.gray_40_586468)), spannableStart, spannableEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new AbsoluteSizeSpan(14, true), spannableStart, spannableEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableStringBuilder;
    }

    /**
     * The partner name and the cause description are hidden together when there is no executor or
     * its partner name is empty; the map image loads only for a non-empty URL.
     */
    private void setNgoInfo(){
        if(cause.getExecutor() == null || cause.getExecutor().getPartnerNgo().isEmpty()) {
           binding.tvNgoName.setVisibility(View.GONE);
           binding.tvNgoDescription.setVisibility(View.GONE);
        } else {
           binding.tvNgoName.setText(String.format("%s %s", getResources().getString(R.string.about),cause.getExecutor().getPartnerNgo()));
           binding.tvNgoDescription.setText(cause.getCauseDescription());
        }

        // When the address image is empty, ivNgoMap keeps whatever it shows from the layout.
        if (!TextUtils.isEmpty(cause.getAddressImage())) {
            ShareImageLoader.getInstance().loadImage(cause.getAddressImage(), binding.ivNgoMap);
        }
    }

    /**
     * A completed cause reports its full target as raised rather than the stored raised amount.
     */
    private float getCauseAmountRaised() {
        if (cause.isCompleted()) {
            return cause.getTargetAmount();
        }
        return cause.getAmountRaised();
    }


    //************************************************************
    //                  Workout Mode Handling
    //************************************************************

    private void startTrackingAccToWorkoutMode() {
        // Remember that the workout was started from the cause overview
        SharedPrefsManager.getInstance().setBoolean("pref_pressed_lets_go_from_cause_overview", true);
        // The fragment controller carries out the start with this operation code and the selected
        // cause.
        getFragmentController().performOperation(101, cause);
    }

    /**
     * The donation flow gets the cause as a JSON string stored in preferences under this key.
     */
    private void saveCauseDataToSharedPref() {
        SharedPrefsManager.getInstance().setString("perf_cause_data", Utils.createJSONStringFromObject(cause));
    }

    /**
     * Information sheet with only an OK button; the callback returns null and does nothing.
     */
    private void showHallOfFameDialog() {
        new YesNoBottomSheetDialog(requireContext(),
                getString(R.string.hall_of_fame),
                getString(R.string.hall_of_fame_info_text),
                "",
                getString(R.string.ok),
                (b) -> {return null;}).show();
    }

    /**
     * Return Badge detail of In progress badge Id {@link AchievedBadgeModel#getBadgeIdInProgress() }
     */
    private Badge getBadgeDetailsOfInprogressBadge() {
        // Queries the local badge table for the in-progress id and takes the first match, or null.
        AchievedBadgeModel achievedBadge = cause.getAchievedBadge();
        if (achievedBadge != null) {
            List<Badge> badgeList = MainApplication.getInstance().getDbWrapper().getBadgeDao().queryBuilder().where(BadgeDao.Properties.BadgeId.eq(achievedBadge.getBadgeIdInProgress())).list();
            if (badgeList != null && badgeList.size() > 0) {
                return badgeList.get(0);
            }
        }
        return null;
    }

    /**
     * Return Badge detail of achieved badge Id {@link AchievedBadgeModel#getBadgeIdAchieved() }
     */
    private Badge getBadgeDetailsOfAchievedBadge() {
        // Same lookup as above but for the achieved badge id; both return null without
        // achieved-badge data.
        AchievedBadgeModel achievedBadge = cause.getAchievedBadge();
        if (achievedBadge != null) {
            List<Badge> badgeList = MainApplication.getInstance().getDbWrapper().getBadgeDao().queryBuilder().where(BadgeDao.Properties.BadgeId.eq(achievedBadge.getBadgeIdAchieved())).list();
            if (badgeList != null && badgeList.size() > 0) {
                return badgeList.get(0);
            }
        }
        return null;
    }

}
