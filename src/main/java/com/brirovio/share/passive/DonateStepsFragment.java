/*
 * Screen for donating accumulated steps to a cause: it reads cached fitness data and a
 * remote-config minimum to work out total, yesterday's and today's steps. For the cause on the
 * selected ViewPager2 page it shows the steps and the money they convert to, and a warning when
 * donations are capped. Cause data moves over EventBus: setCauseData posts the causes, a
 * background handler stores them in CauseDataStore, and an OnDisplayCauseData event fills the
 * pager. The donate button either shows a preloaded interstitial, whose listener calls
 * goToNextPage a second later, or calls it directly. The OnDonateSteps event it posts reaches
 * startDonatingSteps, which opens the conversion screen only when enough steps are available.
 */
package com.brirovio.share.passive;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.snackbar.Snackbar;
import com.brirovio.share.R;
import com.brirovio.share.advertisement.AdScreen;
import com.brirovio.share.advertisement.googleAdMob.CustomAdMobListener;
import com.brirovio.share.advertisement.inMobiAds.AfterAdShownListener;
import com.brirovio.share.advertisement.inMobiAds.Banner;
import com.brirovio.share.advertisement.inMobiAds.BannerAdapter;
import com.brirovio.share.analytics.google.Events;
import com.brirovio.share.analytics.google.GoogleAnalyticsEvent;
import com.brirovio.share.core.Constants;
import com.brirovio.share.core.MainActivity;
import com.brirovio.share.core.SharedPrefsManager;
import com.brirovio.share.core.ToolbarStyle;
import com.brirovio.share.core.application.MainApplication;
import com.brirovio.share.core.base.BaseFragment;
import com.brirovio.share.core.cause.CauseDataStore;
import com.brirovio.share.core.cause.model.CauseData;
import com.brirovio.share.core.event.UpdateEvent;
import com.brirovio.share.core.main_activity.AdAgencyProvider;
import com.brirovio.share.databinding.FragmentDonationBinding;
import com.brirovio.share.di.DependencyContainer;
import com.brirovio.share.genericPopups.ConversionRateDescriptionPopup;
import com.brirovio.share.genericPopups.YesNoBottomSheetDialog;
import com.brirovio.share.home.homescreen.CausePageAdapter;
import com.brirovio.share.home.homescreen.ViewPagerTransformer;
import com.brirovio.share.home.settings.UnitsManager;
import com.brirovio.share.network.NetworkUtils;
import com.brirovio.share.notification.impactNotifications.PushNotifications;
import com.brirovio.share.notification.model.NotificationId;
import com.brirovio.share.passive.passiveDataStore.FitnessData;
import com.brirovio.share.passive.passiveDataStore.FitnessDataStore;
import com.brirovio.share.passive.passiveDataStore.FitnessModel;
import com.brirovio.share.passive.stepsDonation.ConvertingStepsToCharityFragment;
import com.brirovio.share.passive.viewmodel.DonateStepsViewModel;
import com.brirovio.share.passive.viewmodel.DonateStepsViewModelFactory;
import com.brirovio.share.tracking.capping.CappingState;
import com.brirovio.share.tracking.capping.repo.CappingRepository;
import com.brirovio.share.utils.Utils;
import com.brirovio.share.utils.UtilsKt;
import com.brirovio.share.views.customsnackbar.WarningSnackBar;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class DonateStepsFragment extends BaseFragment implements AfterAdShownListener {
    /**
     * Set in onCreateView and cleared in onDestroyView, so every view access depends on the
     * fragment having a live view.
     */
    FragmentDonationBinding binding;
    private static final String TAG = "DonateStepsFragment";
    private CausePageAdapter mAdapter;
    /**
     * The cause on the currently selected page, set by setAmountToDonate and read by the info
     * popup, the amount calculation and goToNextPage.
     */
    private CauseData mCauseData;
    /**
     * totalAvailableSteps is forced to 0 when below the minimum; todaysAvailableSteps is derived
     * before that clamp, from the unclamped total.
     */
    private int totalAvailableSteps, previousAvailableSteps, todaysAvailableSteps;
    /**
     * Read from remote config on each refresh; the same threshold applies to the total and,
     * separately, to today's steps alone.
     */
    private long minStepsToDonate;
    /**
     * Stays null when the activity is missing or the context is null, hence the null checks before
     * each lifecycle call.
     */
    private BannerAdapter adAdapter;
    DonateStepsViewModel donateStepsViewModel;
    /**
     * Kept so onDestroyView can dismiss the indefinite snackbar.
     */
    WarningSnackBar warningSnackBar;

    public static DonateStepsFragment newInstance() {
        DonateStepsFragment fragment = new DonateStepsFragment();
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model is built through a factory so it receives the capping repository from
        // DependencyContainer.
        CappingRepository cappingRepository = DependencyContainer.INSTANCE.getCappingRepository();
        DonateStepsViewModelFactory viewModelFactory = new DonateStepsViewModelFactory(cappingRepository);
        donateStepsViewModel = new ViewModelProvider(this, viewModelFactory).get(DonateStepsViewModel.class);
        // Capping data is requested only when a network is connected; without it the observer
        // below never fires from this fetch.
        if (NetworkUtils.isNetworkConnected(getContext())) {
            donateStepsViewModel.fetchCappingData();
        }
        // Observed with the fragment as owner, so when capping data arrives the amount text for
        // the current page is rebuilt with the new limits.
        donateStepsViewModel.getCappingData().observe(this, cappingData -> setAmountToDonate(binding.viewpagerCauses.getCurrentItem()));
    }

    /**
     * Shows an indefinite snackbar only when the cap is reached, and its button opens the capping
     * popup with the maximum amount. Because every setAmountToDonate call ends here, each call
     * while capped builds and shows a new snackbar.
     */
    private void showCappingWarning() {
        if (donateStepsViewModel.getCappingState() == CappingState.REACHED) {
            warningSnackBar = new WarningSnackBar.Builder(binding.getRoot(), getString(R.string.donation_limit_reached))
                    .setDuration(Snackbar.LENGTH_INDEFINITE)
                    .setButtonClickListener(v -> Utils.showCappingPopUp(getContext(), donateStepsViewModel.getCappingMaxAmount()))
                    .build();
            warningSnackBar.show();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentDonationBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The order matters: the banner needs the binding, the bus must be registered before init
        // posts the cause data, and the stats are refreshed before init draws the step counts.
        super.onViewCreated(view, savedInstanceState);
        initAdAdapter();
        registerEventBus();
        cancelStepDonationNotification();
        logViewCreatedEvent();
        refreshFitnessStats();
        init();
        if (adAdapter != null) {
            adAdapter.onViewCreated();
        }

        initInterstitialAdMob();
    }

    /**
     * Only when ads are allowed: it creates the app-wide interstitial provider with a listener
     * bound to this fragment and starts loading, so an ad can be ready when donate is tapped.
     */
    private void initInterstitialAdMob() {

        if (!UtilsKt.isAdsAllowed()) return;

        MainApplication.initAdMobProviderInterstitial(new PreDonationAdMobListener(DonateStepsFragment.this));
        MainApplication.adMobProviderInterstitial.loadInterstitialAd();

    }

    /**
     * Continues the donation flow once the interstitial finishes, so that both paths, with or
     * without an ad, end in goToNextPage.
     */
    class PreDonationAdMobListener extends CustomAdMobListener {
        private AfterAdShownListener afterAdShownListener;

        PreDonationAdMobListener(AfterAdShownListener afterAdShownListener) {
            this.afterAdShownListener = afterAdShownListener;
        }

        @Override
        public void callNextPage() {
            final Handler handler = new Handler(Looper.getMainLooper());
            // The next step runs one second later on the main looper; the activity flag records
            // that the pre-donation ad was shown before the flow continues.
            handler.postDelayed(() -> {

                MainActivity activity = (MainActivity) DonateStepsFragment.this.getActivity();
                if (activity != null) {
                    activity.doesPreDonationInterstitialAdShown = true;
                }
                afterAdShownListener.goToNextPage();

            }, 1000);
        }
    }

    @Override
    public void onDestroyView() {
        // Clearing the adapter makes setViewPager build a fresh one for the next view. The page
        // callback must be unregistered while the binding still exists, because it is reached
        // through it.
        mAdapter = null;
        binding.viewpagerCauses.unregisterOnPageChangeCallback(onPageChangeCallback);
        binding = null;
        super.onDestroyView();
        if (adAdapter != null) {
            adAdapter.onDestroyView();
        }
        if (warningSnackBar != null) {
            warningSnackBar.dismiss();
            warningSnackBar = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // registerEventBus skips registration if already registered, so calling it here and in
        // onViewCreated is harmless; onPause unregisters, so no events are handled while paused.
        registerEventBus();
        getPassiveSteps();
        triggerAnimation();
    }

    @Override
    public void onPause() {
        super.onPause();
        unregisterEventBus();
    }

    private void initAdAdapter() {
        // The hosting activity is cast to AdAgencyProvider, and the banner is tied to the
        // DONATE_STEPS screen and this layout's ad container.
        AdAgencyProvider adAgencyProvider = (AdAgencyProvider) getActivity();
        if (adAgencyProvider != null) {
            Banner banner = new Banner(AdScreen.DONATE_STEPS, binding.adViewContainer, adAgencyProvider);
            if (getContext() != null) {
                adAdapter = new BannerAdapter(getContext(), banner, UtilsKt.isAdsAllowed());
            }
        }
    }

    /**
     * Runs off the main thread and only stores the causes in the shared store; displaying them
     * waits for an OnDisplayCauseData event.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(UpdateEvent.OnSetCauseData setCauseData) {
        CauseDataStore.getInstance().setCauseData(setCauseData.causes);
    }

    /**
     * Runs on the main thread: it hands the causes to the pager adapter and swaps the progress bar
     * back for the content.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateEvent.OnDisplayCauseData displayCauseData) {
        mAdapter.setData(displayCauseData.causes);
        hideProgressDialog();
    }

    /**
     * Refreshes the numbers on a background thread, then posts SetStepCountUI so the views are
     * updated by the main-thread handler below.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(UpdateEvent.OnPassiveStepCalculationComplete stepCalculationComplete) {
        refreshFitnessStats();
        Timber.w("is context null: %s, is fragment added: %s", getContext() == null, isAdded());
        EventBus.getDefault().post(new UpdateEvent.SetStepCountUI());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateEvent.SetStepCountUI setStepCountUI) {
        setStepCountUI();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateEvent.OnDonateSteps donateSteps) {
        startDonatingSteps(donateSteps.mCauseData);
    }

    /**
     * Compares the clamped total with the minimum. For example, with a minimum of 500 and 300
     * steps available, refreshFitnessStats sets the total to 0 and a toast cites 500. Otherwise
     * the update_causes flag is set before the conversion screen is pushed.
     */
    private void startDonatingSteps(CauseData causeData) {
        if (totalAvailableSteps >= minStepsToDonate) {
            SharedPrefsManager.getInstance().setBoolean("update_causes", true);
            mFragmentNavigation.pushFragment(
                    ConvertingStepsToCharityFragment.Companion.getInstance(causeData));
        } else {
            MainApplication.showToast(String.format(getString(R.string.cannot_donate), ""+ minStepsToDonate));
        }
    }

    private void cancelStepDonationNotification() {
        // The id must match the id the step-donation notification was posted with.
        PushNotifications.ToCancelNotification(getContext(), NotificationId.DONATE_STEPS_NOTIFICATION_ID).cancelNotification();
    }

    /**
     * The analytics event is named ON_PASSIVE_CAL_COMPLETE and carries the source as the "from"
     * value.
     */
    private void logViewCreatedEvent() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("from", "onViewCreated : DonateStepsFragment");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        GoogleAnalyticsEvent.getInstance().sendUserActionEvent(Events.ON_PASSIVE_CAL_COMPLETE, jsonObject.toString());
    }

    /**
     * Example: 1200 available and 800 from before give 400 for today; with a minimum of 500, the
     * total stays 1200, but today's 400 is not eligible on its own. With 300 available, the total
     * becomes 0.
     */
    private void refreshFitnessStats() {
        minStepsToDonate = mRemoteConfig.getLong("minimum_donatable_steps");
        FitnessData fitnessData = getUserDataStore();
        totalAvailableSteps = fitnessData.getAvailableSteps();
        previousAvailableSteps = fitnessData.getPreviousAvailableSteps();
        todaysAvailableSteps = totalAvailableSteps - previousAvailableSteps;
        if (totalAvailableSteps < minStepsToDonate) {
            totalAvailableSteps = 0;
        }
    }

    /**
     * The pager is set up before setCauseData so an adapter exists when the display event arrives,
     * and setStepCountUI reads the pager's current item.
     */
    private void init() {
        setToolbar();
        setStatusBarColor();
        SharedPrefsManager.getInstance().setInt("pref_causes_on_screen", Constants.ON_DONATION_SCREEN);
        hideBottomTab();
        setViewPager();
        setCauseData();
        setStepCountUI();

        binding.infoIcon.setOnClickListener(v -> new ConversionRateDescriptionPopup(mCauseData).show(getChildFragmentManager(), TAG));
        // When ads are allowed and a provider exists, the activity flag is reset to false and the
        // interstitial is shown, and PreDonationAdMobListener continues the flow; otherwise it
        // continues at once.
        binding.donateStepsBtn.setOnClickListener(view -> {
            if (getActivity() != null && UtilsKt.isAdsAllowed() && MainApplication.adMobProviderInterstitial != null) {

                MainActivity activity = (MainActivity) getActivity();
                if (activity != null) {
                    activity.doesPreDonationInterstitialAdShown = false;
                }
                MainApplication.adMobProviderInterstitial.showInterstitialAd(getActivity());

            } else {
                goToNextPage();
            }
        });

        // Tapping the second line does something only while the cap is reached, opening the same
        // capping popup as the snackbar button.
        binding.tvPassiveStepsToMoney2.setOnClickListener(v -> {
            if (donateStepsViewModel.getCappingState() == CappingState.REACHED) {
                Utils.showCappingPopUp(getContext(), donateStepsViewModel.getCappingMaxAmount());
            }
        });
    }

    private void triggerAnimation() {
        // The info icon is shown and animated only while the remote config flag
        // conversion_rate_changed is true; otherwise it is removed from layout.
        if (mRemoteConfig.getBoolean("conversion_rate_changed")) {
            binding.infoIcon.setVisibility(View.VISIBLE);
            binding.infoIcon.playAnimation();
        } else {
            binding.infoIcon.setVisibility(View.GONE);
        }
    }

    private void setToolbar() {
        getFragmentController().showToolbar();
        setToolbarTitle("", Gravity.START, ToolbarStyle.F2F3F4_BG);
        setHasOptionsMenu(true);
    }

    private void setStatusBarColor() {
        if (getActivity() != null && getActivity().getWindow() != null && getContext() != null) {
            Utils.setStausBarColor(getActivity().getWindow(), ContextCompat.getColor(getContext(), R.color.bright_sky_blue));
        }
    }

    private void hideBottomTab() {
        EventBus.getDefault().post(new UpdateEvent.HideTabLayout(true));
    }

    private void setViewPager() {
        // With clipping off and side padding, neighbouring cause pages stay visible beside the
        // current one. The page transformer styles them, and up to three pages are kept offscreen.
        binding.viewpagerCauses.setClipToPadding(false);
        binding.viewpagerCauses.setClipChildren(false);
        binding.viewpagerCauses.setOffscreenPageLimit(3);
        binding.viewpagerCauses.setPageTransformer(new ViewPagerTransformer());
        binding.viewpagerCauses.setPadding(getResources().getDimensionPixelOffset(R.dimen.view_pager_margin_left),
                0, getResources().getDimensionPixelOffset(R.dimen.view_pager_margin_right), 0);
        // An existing adapter is reused and is attached only if the pager has none, but the page
        // callback is registered on every call.
        if (mAdapter == null) {
            mAdapter = new CausePageAdapter(getChildFragmentManager(), getLifecycle());
        }
        if (binding.viewpagerCauses.getAdapter() == null) {
            binding.viewpagerCauses.setAdapter(mAdapter);
        }
        binding.viewpagerCauses.registerOnPageChangeCallback(onPageChangeCallback);
    }

    ViewPager2.OnPageChangeCallback onPageChangeCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
            setAmountToDonate(position);
        }
    };

    private void setCauseData() {
        // The progress bar stays up until the OnDisplayCauseData handler hides it.
        showProgressDialog();
        EventBus.getDefault().post(new UpdateEvent.OnSetCauseData(CauseDataStore.getInstance().getCausesToShow()));
    }

    private void setStepCountUI() {
        // Shows the clamped total, so below the minimum the total reads 0.
        binding.tvAvailableSteps.setText(Utils.formatCommaSeparated(totalAvailableSteps));
        setTodayTodaysSteps();
        binding.tvYesterdaySteps.setText(Utils.formatCommaSeparated(previousAvailableSteps));
        setAmountToDonate(binding.viewpagerCauses.getCurrentItem());
    }

    /**
     * Today's steps below the minimum show a placeholder string in a lighter grey, with an info
     * icon that opens a dialog stating the minimum. The eligible branch clears the icon and
     * listener so a previous ineligible state does not linger on the view.
     */
    private void setTodayTodaysSteps() {
        if (isEligibleToDonate(todaysAvailableSteps)) {
            binding.tvTodaySteps.setText(Utils.formatCommaSeparated(todaysAvailableSteps));
            binding.tvTodaySteps.setTextColor(getResources().getColor(R.color.gray_60_919DA1));
            binding.todaysStepsLabel.setTextColor(getResources().getColor(R.color.gray_60_919DA1));
            binding.todaysStepsLabel.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
            binding.todaysStepsLabel.setOnClickListener(null);
        } else {
            binding.tvTodaySteps.setText(getString(R.string.less_than_500));
            binding.tvTodaySteps.setTextColor(getResources().getColor(R.color.gray_70_ACB6B9));
            binding.todaysStepsLabel.setTextColor(getResources().getColor(R.color.gray_70_ACB6B9));
            binding.todaysStepsLabel.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_i_icon, 0);
            binding.todaysStepsLabel.setOnClickListener(v -> {
                YesNoBottomSheetDialog lessStepsTodayDialog = new YesNoBottomSheetDialog(requireContext(), getString(R.string.min_steps_to_donate_title),
                        String.format(getString(R.string.less_steps_to_donate_desc), minStepsToDonate), "", getString(R.string.got_it), b -> null);
                lessStepsTodayDialog.setGravity(Gravity.START);
                lessStepsTodayDialog.show();
            });

        }
    }

    /**
     * Wraps the fitness model cached in shared preferences in a FitnessDataStore, which supplies
     * the step counts.
     */
    private FitnessData getUserDataStore() {
        FitnessModel fitnessModel = getUserData();
        FitnessData fitnessData = new FitnessDataStore(fitnessModel);
        return fitnessData;
    }

    private FitnessModel getUserData() {
        return SharedPrefsManager.getInstance().getCachedFitnessModel();
    }

    private void setAmountToDonate(int position) {
        // The list is passed to sortCauses before indexing, so the pager position is looked up in
        // the sorted order.
        List<CauseData> causeDataList = CauseDataStore.getInstance().getCausesToShow();
        CauseDataStore.getInstance().sortCauses(causeDataList);
        try {
            mCauseData = causeDataList.get(position);
            updatePassiveStepsToMoneyText();
        } catch (IndexOutOfBoundsException e) {
            binding.tvPassiveStepsToMoney.setText(getString(R.string.fetching_causes));
            binding.tvPassiveStepsToMoney2.setText("");
            binding.tvPassiveStepsToMoney.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
        }
        showCappingWarning();
    }

    private void updatePassiveStepsToMoneyText() {
        // The amount is cast to long, so any fraction is dropped: 12.9 shows as 12.
        String rupeeFormat = UnitsManager.formatRupeeToMyCurrency((long) getTotalRunAmount());
        String amountToDonate = String.format(requireContext().getString(R.string.steps_to_money_tv),
                getStepsToDonate(), rupeeFormat);

        // Only the first occurrence of the formatted amount inside the sentence is made bold.
        int startIndex = amountToDonate.indexOf(rupeeFormat);
        int endIndex = startIndex + rupeeFormat.length();
        SpannableStringBuilder spannableStringBuilder =
                new SpannableStringBuilder(amountToDonate);
        StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
        spannableStringBuilder.setSpan(boldSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        String forthisCause = getString(R.string.for_this_cause);
        binding.tvPassiveStepsToMoney.setText(spannableStringBuilder);
        binding.tvPassiveStepsToMoney2.setText(forthisCause);
        // The warning icon appears at the end of the text only while the cap is reached.
        int drawableId = donateStepsViewModel.getCappingState() == CappingState.REACHED ? R.drawable.ic_warning : 0;
        binding.tvPassiveStepsToMoney.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawableId, 0);
    }

    /**
     * Yesterday's steps always count, and today's are added only when they meet the minimum. With
     * 800 from before and a minimum of 500, 400 today gives 800, while 600 today gives 1400.
     */
    private int getStepsToDonate() {
        if (isEligibleToDonate(todaysAvailableSteps)) {
            return todaysAvailableSteps + previousAvailableSteps;
        } else {
            return previousAvailableSteps;
        }
    }

    private boolean isEligibleToDonate(int todaysAvailableSteps) {
        return todaysAvailableSteps >= minStepsToDonate;
    }

    /**
     * Returns 0 until capping data is available. Yesterday's steps are converted against the
     * yesterday cap, and eligible steps from today against the today cap, both at the cause's paid
     * passive rate with the 2x flag applied.
     */
    private double getTotalRunAmount() {
        double totalAmount = 0;
        boolean capAvailable = donateStepsViewModel.isCappingDataAvailable();
        //Calculate amount to donate as per yesterday's steps
        if (capAvailable) {
            totalAmount +=
                    Utils.convertDistanceToRupeesAsPerYesterdayCap(
                            donateStepsViewModel,
                            mCauseData.getPassiveConversionRateForPaid(UtilsKt.is2xDonationAvailable()),
                            previousAvailableSteps, Constants.PASSIVE_WORKOUT);
            //Calculate amount to donate as per today's steps
            if (isEligibleToDonate(todaysAvailableSteps)) {
                totalAmount +=
                        Utils.convertDistanceToRupeesAsPerTodayCap(donateStepsViewModel,
                                mCauseData.getPassiveConversionRateForPaid(UtilsKt.is2xDonationAvailable()), (int) todaysAvailableSteps,
                                Constants.PASSIVE_WORKOUT);
            }
        }
        return totalAmount;
    }

    private void showProgressDialog() {
        binding.donationConstraintLayout.setVisibility(View.GONE);
        binding.progressBar.setVisibility(View.VISIBLE);
    }

    private void hideProgressDialog() {
        binding.donationConstraintLayout.setVisibility(View.VISIBLE);
        binding.progressBar.setVisibility(View.GONE);
    }

    /**
     * EventBus rejects registering the same subscriber twice, so registration is checked first.
     */
    private void registerEventBus() {
        if (!isEventBusRegistered()) {
            EventBus.getDefault().register(this);
        }
    }

    private void unregisterEventBus() {
        if (isEventBusRegistered()) {
            EventBus.getDefault().unregister(this);
        }
    }

    private boolean isEventBusRegistered() {
        return EventBus.getDefault().isRegistered(this);
    }

    /**
     * The OnDonateSteps event is received by this fragment's own main-thread handler only while it
     * is registered, between onResume and onPause.
     */
    @Override
    public void goToNextPage() {
        EventBus.getDefault().post(new UpdateEvent.OnDonateSteps(mCauseData));
    }
}
