/*
 * Builds the More tab: a column of cards whose visibility and text are set from league membership,
 * remote config, device brand and saved preferences when the view is created, and whose clicks
 * push further screens through the host activity's navigation or open dialogs and sharing. The
 * fragment listens on the default EventBus from onResume until onDestroyView, where it reacts to a
 * Google Fit account event. A banner ad adapter is created with the view and torn down with it.
 * The view binding is only valid between onCreateView and onDestroyView, so every method that
 * touches it must run inside that window.
 */
package com.brirovio.share.more;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.brirovio.share.R;
import com.brirovio.share.advertisement.AdScreen;
import com.brirovio.share.advertisement.inMobiAds.Banner;
import com.brirovio.share.advertisement.inMobiAds.BannerAdapter;
import com.brirovio.share.analytics.clevertap.CleverTap;
import com.brirovio.share.analytics.clevertap.ClevertapEvent;
import com.brirovio.share.analytics.google.Events;
import com.brirovio.share.analytics.google.GoogleAnalyticsEvent;
import com.brirovio.share.core.Constants;
import com.brirovio.share.core.MainActivity;
import com.brirovio.share.core.RemoteConfigConstants;
import com.brirovio.share.core.SharedPrefsManager;
import com.brirovio.share.core.ToolbarStyle;
import com.brirovio.share.core.application.MainApplication;
import com.brirovio.share.core.base.BaseActivity;
import com.brirovio.share.core.base.BaseFragment;
import com.brirovio.share.core.event.UpdateEvent;
import com.brirovio.share.core.main_activity.AdAgencyProvider;
import com.brirovio.share.databinding.FragmentMoreBinding;
import com.brirovio.share.freshchat.FreshChat;
import com.brirovio.share.freshchat.FreshChatUserProperty;
import com.brirovio.share.home.homescreen.WorkoutModeDialog;
import com.brirovio.share.home.settings.SettingsFragment;
import com.brirovio.share.howitworks.HowItWorksFragment;
import com.brirovio.share.referProgram.ReferProgramFragment;
import com.brirovio.share.referProgram.model.ReferProgram;
import com.brirovio.share.tracking.wearablesync.WearableSyncUtility;
import com.brirovio.share.tracking.wearablesync.factory.WearableSyncUtilityFactory;
import com.brirovio.share.tracking.wearablesync.source.FitnessSourceType;
import com.brirovio.share.utils.IndoorTrackingUtil;
import com.brirovio.share.utils.Utils;
import com.brirovio.share.utils.UtilsKt;
import com.brirovio.share.wearable.fitbit.ui.FitbitSyncFragment;
import com.brirovio.share.wearable.impact.ui.ImpactGzWatchFragment;
import com.brirovio.share.wearable.ui.WearableListFragment;

import java.io.IOException;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public class MoreFragment extends BaseFragment {
    private static final String TAG = "MoreFragment";
    /**
     * Set in onCreateView and cleared in onDestroyView; click handlers and refresh methods
     * dereference it without a null check, so they must only run while the view exists.
     */
    FragmentMoreBinding binding;
    /**
     * Taken from the host activity in onCreate; several click handlers still check it for null
     * before pushing a screen.
     */
    BaseFragment.FragmentNavigation mFragmentNavigation;
    /**
     * Read from the arguments under the key "com.brirovio.share.core.base"; it stays 0 when the
     * fragment was created without arguments.
     */
    int fragCount;
    /**
     * Stays null when initAdAdapter finds no activity or context, which is why onDestroyView
     * checks it first.
     */
    private BannerAdapter adAdapter;
    /**
     * True only between a subscription-card click and the next onResume, which shows the toolbar
     * again and resets the flag.
     */
    boolean isToolbarTempHidden = false;

    public static MoreFragment newInstance() {
        return new MoreFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // The host activity must implement FragmentNavigation, otherwise this cast throws.
        mFragmentNavigation = ((FragmentNavigation)getActivity());
    }


    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        binding = FragmentMoreBinding.inflate(inflater, container, false);
        View root = binding.getRoot();
        // Must come after inflation because the banner is attached to binding.cardViewAd.
        initAdAdapter();
        Bundle bundle = getArguments();
        if(bundle!=null){
            fragCount = bundle.getInt("com.brirovio.share.core.base");
        }

        return root;
    }

    @Override
    public void onResume() {
        // onResume runs every time the fragment returns to the foreground, and EventBus throws if
        // the same subscriber registers twice, hence the check.
        if(!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        super.onResume();
        recordScreen(TAG);
        // Refreshes the default-mode label, since the saved mode may have changed while the
        // fragment was paused.
        setWorkoutMode();
        // Restores the toolbar that the subscription click hid before opening the subscription
        // page.
        if(isToolbarTempHidden) {
            isToolbarTempHidden = false;
            getFragmentController().showToolbar();
        }
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        // Passing false shows the tab layout again; WebUrlFragment posts true to hide it.
        EventBus.getDefault().post(new UpdateEvent.HideTabLayout(false));
        setVisibilityForWorkoutMode();
        setVisibilityForHowItWorks();
        setupToolbar();
        // Each view creation counts as one more open of this screen.
        checkForOverlayOnDrawer();
        // setWorkoutMode acts only when isVisible() is true, and that needs the view attached to a
        // window, so the call in onResume is what sets the label once the screen is showing.
        setWorkoutMode();
        setAllowInBgLayout();
        setOnClickListner();
        updateSubscriptionUI();
        updateFitbitStatus();
        Utils.setStausBarColor(requireActivity().getWindow(),requireContext().getResources().getColor(R.color.bright_sky_blue));
        CleverTap.INSTANCE.setUserEvent(getContext(), ClevertapEvent.ON_LOAD_MORE);
    }

    private void updateFitbitStatus() {
        String connectedBtnText, connectedDesc;
        // check if a wearable is connected for current user
        WearableSyncUtility wearableSyncUtility = WearableSyncUtilityFactory.Companion.getInstance();
        // Treated as not connected when there is no activity or no sync utility, so the generic
        // "sync to wearable" texts are shown.
        boolean gfitConnected = getActivity() != null && wearableSyncUtility != null && wearableSyncUtility.isReadyAndLoggedIn(getActivity());
        if (gfitConnected) {
            // if connected then show connected wearable info
            connectedBtnText = String.format(getString(R.string.connected_fitbit), wearableSyncUtility.brandName());
            connectedDesc = String.format(getString(R.string.connected_fitbit_desc), wearableSyncUtility.brandName());
        } else {
            // if not; then show sync wearable info
            connectedBtnText = getString(R.string.sync_to_wearable);
            connectedDesc = getString(R.string.wearable_btn_desc);
        }

        binding.tvSyncWearable.setText(connectedBtnText);
        binding.tvSyncWearableDesc.setText(connectedDesc);
    }

    @Override
    public void onDestroyView() {
        // Unregistering here rather than in onPause keeps Google Fit events arriving while the
        // fragment is paused but its view still exists.
        if(EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        super.onDestroyView();
        // The ad adapter is released before the binding that holds its card view is dropped.
        if (adAdapter != null) {
            adAdapter.onDestroyView();
        }
        binding = null;
    }

    private void setVisibilityForHowItWorks() {
        // Users in a non-impact league never see the how-it-works card.
        if (isUserInNonImpactLeague()) {
            binding.cvHowItWorks.setVisibility(View.GONE);
        } else {
            binding.cvHowItWorks.setVisibility(View.VISIBLE);
        }
    }

    private void setAllowInBgLayout() {
        // The background-optimisation card, which opens WebUrlFragment, appears only when the
        // device brand check passes.
        if (Utils.checkDeviceBrand()) {
            binding.cvOptimisation.setVisibility(View.VISIBLE);
        } else {
            binding.cvOptimisation.setVisibility(View.GONE);
        }
    }

    private void setVisibilityForWorkoutMode() {
        // Recomputes the inherited isIndoorEnabled flag from the remote hot-league ids and indoor
        // allowance, applied to the user's league id.
        isIndoorEnabled = new IndoorTrackingUtil(getHotLeagueRemote(),
                getIndoorAllowanceRemote()).isIndoorEnabled(IndoorTrackingUtil.Helper.getUserLeagueId(GoogleAnalyticsEvent.getInstance()));
        // League membership wins: non-impact league users have the card hidden even when indoor
        // tracking is enabled.
        if (isUserInNonImpactLeague()) {
            binding.cvWorkoutMode.setVisibility(View.GONE);
        } else if (isIndoorEnabled) {
            binding.cvWorkoutMode.setVisibility(View.VISIBLE);
        } else {
            binding.cvWorkoutMode.setVisibility(View.GONE);
        }
    }

    private boolean getIndoorAllowanceRemote() {
        return mRemoteConfig.getBoolean("allow_indoor_tracking");
    }

    private String getHotLeagueRemote() {
        return mRemoteConfig.getString("hot_leagues_ids");
    }

    /**
     * Upper-cases the first character and lower-cases the rest, so "iNDOOR" becomes "I" + "ndoor"
     * = "Indoor"; the input needs at least one character.
     */
    private String getFirstLetterCaps(String substring) {
        return substring.substring(0, 1).toUpperCase() + substring.substring(1).toLowerCase();
    }

    private void setWorkoutMode() {
        if(isVisible()) {
            // With no saved preference the mode counts as indoor; a saved value that is neither
            // constant leaves the label unchanged.
            int workoutMode = SharedPrefsManager.getInstance().getInt("default_workout_mode", Constants.INDOOR_WORKOUT);
            if (workoutMode == Constants.OUTDOOR_WORKOUT) {
                binding.tvDefaultModeDesc.setText(getFirstLetterCaps(getString(R.string.outdoor)));
            } else if (workoutMode == Constants.INDOOR_WORKOUT) {
                binding.tvDefaultModeDesc.setText(getFirstLetterCaps(getString(R.string.indoor)));
            }
        }
    }

    protected void setupToolbar(){
        setToolbarTitle(getString(R.string.nav_more),
                Gravity.CENTER,
                ToolbarStyle.WHITE_BG);
    }

    private void share(){
        // While the referral program is active, sharing goes through ReferProgramFragment instead
        // of the direct share sheet.
        if (!ReferProgram.isReferProgramActive()){
            if (isUserInNonImpactLeague())
                Utils.share(requireActivity(), getString(R.string.share_msg_for_non_impact_league_users));
            else {
                // Impact-league users share the bundled image together with the referral message
                // from remote config.
                AssetManager assetManager = requireContext().getAssets();
                Bitmap bitmap = null;
                try {
                    // If the asset cannot be opened, bitmap stays null and is passed on unchanged
                    // to getLocalBitmapUri.
                    bitmap = BitmapFactory.decodeStream(assetManager.open("images/share_image_2.jpg"));
                } catch (IOException exception) {}
                String msg = RemoteConfigConstants.getReferralShareMessage(false);
                Uri bmpUri = Utils.getLocalBitmapUri(bitmap, getContext());
                Utils.share(requireContext(), bmpUri, msg);
            }
        }else{
            mFragmentNavigation.pushFragment(ReferProgramFragment.getInstance(0,true));
        }
    }
    private void setOnClickListner() {
        binding.cvHelpCenter.setOnClickListener(v -> {
            // The app version user property is set before the FAQ screen opens, so the chat
            // session sees the current version.
            FreshChatUserProperty.INSTANCE.setAppVersion();
            FreshChat.INSTANCE.openFAQs();
            GoogleAnalyticsEvent.getInstance().sendUserActionEvent(Events.ON_CLICK_HELP_CENTER, "");
            CleverTap.INSTANCE.setUserEvent(getContext(), ClevertapEvent.ON_CLICK_HELP);
        });

        binding.cvSettings.setOnClickListener(v -> {
            if (mFragmentNavigation != null) {
                mFragmentNavigation.pushFragment(SettingsFragment.newInstance(false));
                GoogleAnalyticsEvent.getInstance().sendUserActionEvent(Events.ON_CLICK_SETTINGS, "");
            }
        });

        binding.cvConnectWearable.setOnClickListener(v -> {
            // A click that arrives after the fragment is detached, or without navigation, does
            // nothing.
            if (getContext() == null || mFragmentNavigation == null) {
                return;
            }
            WearableSyncUtility wearableSyncUtility = WearableSyncUtilityFactory.Companion.getInstance();
            // A logged-in source opens its own detail screen; a logged-in source that is neither
            // Fitbit nor Impact GZ pushes nothing, and no login opens the wearable list.
            if (wearableSyncUtility != null && wearableSyncUtility.isReadyAndLoggedIn(getContext())) {
                if (wearableSyncUtility.sourceName() == FitnessSourceType.FITBIT) {
                    mFragmentNavigation.pushFragment(FitbitSyncFragment.newInstance());
                } else if (wearableSyncUtility.sourceName() == FitnessSourceType.IMPACT_GZ) {
                    mFragmentNavigation.pushFragment(ImpactGzWatchFragment.Companion.newInstance());
                }
            } else {
                mFragmentNavigation.pushFragment(WearableListFragment.newInstance());
            }

        });

        binding.cvHowItWorks.setOnClickListener(v -> {
            if (mFragmentNavigation != null) {
                mFragmentNavigation.pushFragment(HowItWorksFragment.newInstance());
            }
            GoogleAnalyticsEvent.getInstance().sendUserActionEvent(Events.ON_CLICK_HOW_IT_WORKS, "");
        });

        binding.cvShareApp.setOnClickListener(v -> {
            // Clears the "pref_smc_nav_noti" flag on every share click, before the share path is
            // chosen.
            SharedPrefsManager.getInstance().setBoolean("pref_smc_nav_noti", false);
            share();
            GoogleAnalyticsEvent.getInstance().sendUserActionEvent(Events.ON_CLICK_SHARE_APP, "");
        });

        binding.cvOptimisation.setOnClickListener(v -> {
            if (mFragmentNavigation != null){
                mFragmentNavigation.pushFragment(new WebUrlFragment());
                GoogleAnalyticsEvent.getInstance().sendUserActionEvent(Events.ON_CLICK_ALLOW_APP_IN_BACKGROUND, "");
            }
        });

        binding.cvWorkoutMode.setOnClickListener(v -> {
            WorkoutModeDialog workoutModeDialog = new WorkoutModeDialog(getContext(), mFragmentNavigation);
            // Re-reads the saved mode when the dialog closes, so a choice made in the dialog shows
            // at once.
            workoutModeDialog.setOnDismissListener(dialogInterface -> {
                setWorkoutMode();
            });
            workoutModeDialog.show();
        });

        binding.cvGfit.setOnClickListener(v -> {
            // Only a BaseActivity host has the googleConnectionUtility used to restart Google Fit.
            if (getActivity() == null || !(getActivity() instanceof BaseActivity)) {
                return;
            }

            HashMap<String, Object> params = new HashMap<>();
            // The restart is logged as "init" here; onEvent logs "success" when the account event
            // arrives.
            params.put("status", "init");
            CleverTap.INSTANCE.setUserEvent(getContext(), params, ClevertapEvent.ON_GFIT_RESTART);
            GoogleAnalyticsEvent.getInstance().sendUserActionEvent(Events.ON_GFIT_RESTART,params);
            final BaseActivity activity = (BaseActivity) getActivity();
            // Disconnects first, then reconnects 200 ms later on this thread's looper; the Handler
            // holds the activity reference rather than the fragment.
            activity.googleConnectionUtility.disconnect();
            Handler handler = new Handler(Looper.myLooper());
            handler.postDelayed(() -> activity.googleConnectionUtility.processGoogleConnectivity(activity), 200L);
        });

        gFitStatus();

        binding.cvSubscription.setOnClickListener(v -> {
            if(this.getActivity() != null) {
                // The toolbar stays hidden until this fragment resumes again
                isToolbarTempHidden = true;
                getFragmentController().hideToolbar();
                ((MainActivity)getActivity()).openSubscriptionPage();
                GoogleAnalyticsEvent.getInstance().sendUserActionEvent(Events.OPEN_SUBSCRIPTION, "More Section");
            }
        });
    }

    private void updateSubscriptionUI() {
        if(getContext() == null) {
            return;
        }
        // Closed-league users get the card hidden and its texts reset to grey; everyone else gets
        // the premium text styling.
        if(!UtilsKt.isClosedLeagueUser()) {
            binding.cvSubscription.setVisibility(View.VISIBLE);
            Utils.makeAPremiumTextColor(getContext(), binding.tvSubscription);
            Utils.makeAPremiumTextColor(getContext(), binding.tvSubscriptionDesc);
        }else {
            binding.cvSubscription.setVisibility(View.GONE);
            binding.tvSubscription.setTextColor(ContextCompat.getColor(getContext(),R.color.gray_40_586468));
            binding.tvSubscriptionDesc.setTextColor(ContextCompat.getColor(getContext(),R.color.gray_60_919DA1));
        }
    }


    /**
     * on successful connection of Google Fit
     * log the restart result
     *
     * @param accountFetched event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateEvent.GoogleFitAccountFetched accountFetched) {
        // Runs on the main thread as the annotation requires, and only while registered, that is
        // from onResume until onDestroyView.
        Timber.v("GFit connected");
        HashMap<String, Object> params = new HashMap<>();
        params.put("status", "success");
        CleverTap.INSTANCE.setUserEvent(getContext(), params, ClevertapEvent.ON_GFIT_RESTART);
        GoogleAnalyticsEvent.getInstance().sendUserActionEvent(Events.ON_GFIT_RESTART,params);
        gFitStatus();
    }

    private void  gFitStatus() {
    }

    /**
     * Increments the drawer open count and logs it together with the user's workout count.
     */
    private void checkForOverlayOnDrawer() {
        incrementMoreOpenCount();
        int drawerOpenCount = getDrawerOpenCount();
        long userWorkoutCount = MainApplication.getInstance().getUsersWorkoutCount();
        // Only logs the two counts; nothing else is done with them here.
        Timber.d("checkForOverlayOnDrawer: drawerOpenCount = %d, workoutCount = %d",
                drawerOpenCount, userWorkoutCount);
    }

    private void incrementMoreOpenCount() {
        // Read, increment and write back under one key, so each call raises the stored count by
        // exactly one.
        int openCount = SharedPrefsManager.getInstance().getInt("pref_screen_launch_count_navigation_drawer");
        SharedPrefsManager.getInstance().setInt("pref_screen_launch_count_navigation_drawer", ++openCount);
    }

    /**
     * Shares its preference key with incrementMoreOpenCount; the count therefore includes the
     * increment made in checkForOverlayOnDrawer.
     */
    public int getDrawerOpenCount() {
        return SharedPrefsManager.getInstance().getInt("pref_screen_launch_count_navigation_drawer");
    }

    private void initAdAdapter() {
        // The host activity must implement AdAgencyProvider; a null activity or context skips ad
        // setup and leaves adAdapter null.
        AdAgencyProvider mainActivity = (AdAgencyProvider) getActivity();
        Context mContext = getContext();
        if (mainActivity != null && mContext != null) {
            Banner banner = new Banner(AdScreen.HOME, binding.cardViewAd, mainActivity);
            // UtilsKt.isAdsAllowed() is passed in as the third constructor argument, and
            // onViewCreated is called on the adapter right away.
            adAdapter = new BannerAdapter(requireContext(), banner, UtilsKt.isAdsAllowed());
            adAdapter.onViewCreated();
        }
    }
}
