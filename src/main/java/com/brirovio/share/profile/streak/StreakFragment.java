/*
 * The fragment is built through newInstance, whose arguments choose the view model class and later
 * the continue action. onViewCreated wires three independent parts: the view model's live fitness
 * data drives the distance and step views, the user details fill the streak counts once, and an
 * io-thread BarChartDataSet query feeds the stats chart. The last-seen figures live in preferences
 * under PREF_LAST_SEEN_IMPACT; the view model reads them as the counters' starting point, and
 * showFitness overwrites them with each new value. onDestroyView disposes the chart query and
 * drops the binding, so late results never touch released views.
 */
package com.brirovio.share.profile.streak;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.brirovio.share.AchievedBadge;
import com.brirovio.share.Badge;
import com.brirovio.share.R;
import com.brirovio.share.core.Constants;
import com.brirovio.share.core.MainActivity;
import com.brirovio.share.core.SharedPrefsManager;
import com.brirovio.share.core.application.MainApplication;
import com.brirovio.share.core.base.BaseFragment;
import com.brirovio.share.databinding.FragmentStreak2Binding;
import com.brirovio.share.home.settings.UnitsManager;
import com.brirovio.share.passive.passiveDataStore.FitnessData;
import com.brirovio.share.profile.BSDialogFragmentMyStatsAmount;
import com.brirovio.share.profile.stats.BarChartDataSet;
import com.brirovio.share.utils.DateFormatUtil;
import com.brirovio.share.utils.MyStatsBarChartHelper;
import com.brirovio.share.user.UserDetails;
import com.brirovio.share.utils.Utils;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import kotlin.Unit;
import timber.log.Timber;

/**
 * The streak screen: the streak's days and best, today's distance against the streak goal and the next
 * streak badge, and today's steps and distance, counted up from what this screen showed last time. Home's
 * streak card opens it; after an impact workout it follows the thank-you screen, and its continue then
 * opens the main screen.
 */
public class StreakFragment extends BaseFragment {

    /**
     * Argument keys. from() and onViewCreated require them, so create the fragment only through
     * newInstance.
     */
    private static final String ARG_FROM = "from";
    private static final String ARG_IS_ACTIVE_WORKOUT = "is_active_workout";
    /** Today's figures as this screen showed them last (the counters start from there). */
    static final String PREF_LAST_SEEN_IMPACT = "user_daily_impact_streak";

    private FragmentStreak2Binding binding;
    private DailyActivityViewModel viewModel;
    private Disposable myStats;

    /**
     * Defaults to a screen that was not opened after an active workout.
     */
    public static StreakFragment newInstance(int from) {
        return newInstance(from, false);
    }

    public static StreakFragment newInstance(int from, boolean isActiveWorkout) {
        StreakFragment fragment = new StreakFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_FROM, from);
        args.putBoolean(ARG_IS_ACTIVE_WORKOUT, isActiveWorkout);
        fragment.setArguments(args);
        return fragment;
    }

    private int from() {
        // Throws when the fragment was created without arguments.
        return requireArguments().getInt(ARG_FROM);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentStreak2Binding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // After an active workout the post-workout model also reports how the passive steps moved.
        Class<? extends DailyActivityViewModel> type = requireArguments().getBoolean(ARG_IS_ACTIVE_WORKOUT)
                ? PostWorkoutActivityViewModel.class : DailyActivityViewModel.class;
        // The factory receives the preferences and two keys, the second being this screen's
        // last-seen figures. ViewModelProvider keeps one instance per fragment, so a re-created
        // view reuses the same model.
        viewModel = new ViewModelProvider(this, new StreakViewModelFactory(SharedPrefsManager.getInstance(),
                "user_daily_impact", PREF_LAST_SEEN_IMPACT)).get(type);
        // Uses the view lifecycle, so updates stop when the view is destroyed while the view model
        // lives on.
        viewModel.getFitnessLiveData().observe(getViewLifecycleOwner(), this::showFitness);
        viewModel.setUpData();
        viewModel.sendGAEvent();
        showStreak();
        showMyStats();
        binding.btnContinue.setOnClickListener(v -> onContinue());
    }

    private void showStreak() {
        UserDetails user = MainApplication.getUserDetails();
        if (user == null) {
            return;
        }
        binding.tvStreakCount.setText(String.valueOf(user.getStreakCount()));
        // getQuantityString picks the plural form from the count, so 1 and 5 may read differently.
        binding.tvStreakCountDays.setText(getResources().getQuantityString(R.plurals.streak_days, user.getStreakCount()));
        binding.tvStreakBest.setText(String.valueOf(user.getStreakMaxCount()));
        Utils.setDecodeView(binding.streakProgress, "pref_from_streak_screen", true, isUserInNonImpactLeague());
        AchievedBadge onGoing = Utils.getOnGoingStreakBadge();
        Badge next = Utils.getOnGoingStreakMasterBadge(onGoing);
        // Without an ongoing badge or its next master badge, the generic maintain-streak text
        // shows instead.
        if (onGoing != null && next != null) {
            // The cast truncates: a parameter of 30 with 12.5 done gives 17.
            int remaining = (int) (next.getBadgeParameter() - onGoing.getParamDone());
            // The same id in progress and achieved, or a negative remainder, means the last badge
            // is already won.
            binding.streakNextBadgeTxt.setText(onGoing.getBadgeIdInProgress() == onGoing.getBadgeIdAchieved() || remaining < 0
                    ? getString(R.string.achieved_all_streak_badges)
                    : String.format(getString(R.string.x_days_to_next_streak), remaining));
        } else {
            binding.streakNextBadgeTxt.setText(R.string.remaining_to_maintain_streak);
        }
    }

    private void showFitness(FitnessData today) {
        UserDetails user = MainApplication.getUserDetails();
        FitnessData lastSeen = viewModel.getLastSeenUserData();
        String unit = UnitsManager.getDistanceLabel();
        // With no logged-in user, the goal stays at 0.
        double goal = user == null ? 0 : user.getStreakGoalDistance();
        // Distances are multiplied by 1000 before going to the unit formatter, as the stats
        // captions below also do.
        binding.streakDistance.setText(getString(R.string.streak_distance_of_goal,
                UnitsManager.formatToMyDistanceUnitWithTwoDecimal((float) (today.getTotalDistance() * 1000)),
                UnitsManager.formatToMyDistanceUnitWithTwoDecimal((float) (goal * 1000)), unit));
        // Counts up from the steps last shown to today's; the view model supplies the earlier
        // figures.
        new AnimatedTextView(binding.totalStepCount, "").animate(lastSeen.getTotalSteps(), today.getTotalSteps());
        binding.totalDistanceCount.setText(UnitsManager.formatToMyDistanceUnitWithTwoDecimal((float) (today.getTotalDistance() * 1000)));
        binding.tvDistanceUnit.setText(unit);
        // Saved after drawing, so the next opening animates from what this one showed.
        SharedPrefsManager.getInstance().setObject(PREF_LAST_SEEN_IMPACT, today.getUserData());
    }

    /**
     * The stats card: this week's amounts a day a bar (MyStatsBarChartHelper over BarChartDataSet, the workouts on
     * the phone); the last day with an amount is selected and fills the captions below; "See more" opens the sheet.
     */
    private void showMyStats() {
        binding.inclMyStats.tvStatsChartTitle.setText(R.string.my_stats);
        // Only the daily chart stays: the tabs, the other charts, the paging arrows and the steps
        // progress are hidden.
        for (View other : new View[]{binding.inclMyStats.tvDailyTab, binding.inclMyStats.tvWeeklyTab, binding.inclMyStats.tvMonthlyTab,
                binding.inclMyStats.weeklyBarChart, binding.inclMyStats.monthlyBarChart, binding.inclMyStats.ivPrevStats,
                binding.inclMyStats.ivNextStats, binding.inclMyStats.pbSteps}) {
            other.setVisibility(View.GONE);
        }
        binding.inclMyStats.btnStatsChartSeeMore.setOnClickListener(v ->
                new BSDialogFragmentMyStatsAmount().show(getChildFragmentManager(), BSDialogFragmentMyStatsAmount.TAG));
        MyStatsBarChartHelper chart = new MyStatsBarChartHelper(requireContext(), () -> binding.inclMyStats.dailyBarChart,
                3, R.color.blue_50_00C1F2, (entry, data, period) -> {
            // The bar's x value is its index into the data set.
            BarChartDataSet.BarChartEntry day = data.getBarChartEntry((int) entry.getX());
            // The doubled quote prints one apostrophe before the two-digit year.
            binding.inclMyStats.tvStatsChartDate.setText(DateFormatUtil.INSTANCE.dateFormatTo("dd MMM''yy, EEE", day.getBeginTimeStamp()));
            binding.inclMyStatsDetails.profileCaptionTotalValue.setText(UnitsManager.formatRupeeToMyCurrency(day.getImpactInRupees()));
            binding.inclMyStatsDetails.profileCaptionWorkoutValue.setText(String.valueOf(day.getCount()));
            binding.inclMyStatsDetails.profileCaptionDistanceValue.setText(String.format("%1s %2s",
                    UnitsManager.formatToMyDistanceUnitWithTwoDecimal((float) (1000 * day.getDistance())), UnitsManager.getDistanceLabel()));
            binding.inclMyStatsDetails.profileCaptionStepsValue.setText(String.valueOf(day.getSteps()));
            binding.inclMyStatsDetails.profileCaptionCalorieValue.setText(String.valueOf(day.getCalories()));
            // The callback is a Kotlin function returning Unit, so the Java lambda must return the
            // Unit instance.
            return Unit.INSTANCE;
        });
        // Type 1, page 0 means the last seven days ending today. The database query runs on an io
        // thread and the chart is fed on the main thread; errors are only logged.
        myStats = Single.fromCallable(() -> new BarChartDataSet(1, 0))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> chart.postBarChartDataFetched(data, MyStatsBarChartHelper.PeriodTab.DAILY), Timber::w);
    }

    /** After the thank-you screen the main screen opens; from home the screen closes. */
    private void onContinue() {
        // The new-task and clear-task flags empty the back stack, so back from the main screen
        // does not return to this flow.
        if (from() == Constants.FROM_THANK_YOU_SCREEN_FOR_STREAK) {
            Intent main = new Intent(requireContext(), MainActivity.class)
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(main);
            requireActivity().finish();
        } else {
            // When opened from home, continuing acts like back.
            requireActivity().onBackPressed();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops a pending chart query from calling back after the binding is null.
        myStats.dispose();
        binding = null;
    }
}
