/*
 * Shows step statistics as daily, weekly and monthly bar charts in a bottom sheet that pages back
 * and forth through earlier periods. onViewCreated makes the subclass set up the chart helper,
 * tints the arrows and starts the daily load. That load, once finished, chains the weekly load,
 * which then chains the monthly one. Each load builds a BarChartDataSet on an io thread, stores it
 * on the main thread and advances a per-period ChartState. Only the selected tab's data is posted
 * to myStatsBarChartHelper. The tab and arrow listeners share selectedTab, the page counters, the
 * cached data sets and the states, and decide from them whether to reload, post or just highlight.
 */
package com.brirovio.share.profile

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat

import com.github.mikephil.charting.charts.BarChart
import com.brirovio.share.R
import com.brirovio.share.core.base.BaseBottomSheetDialogFragment
import com.brirovio.share.profile.stats.BarChartDataSet
import com.brirovio.share.utils.MyStatsBarChartHelper

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.Callable

import timber.log.Timber

/**
 * Subclasses must supply initBarChartHelper, and must assign the lateinit views (for example
 * through findViews) before onViewCreated reaches initUI.
 */
abstract class BSDialogFragmentMyStats : BaseBottomSheetDialogFragment(){

    companion object {
        @JvmField
        var TAG = "BSDialogFragmentMyStats"
    }
    /**
     * Per-period progress. It goes NOT_STARTED, then DATA_LOADING, then DATA_LOADED if the result
     * arrives while another tab is selected, and COMPLETE once the data has been posted to the
     * helper.
     */
    enum class ChartState {
        NOT_STARTED,
        DATA_LOADING,
        DATA_LOADED,
        COMPLETE
    }
    /**
     * Holds every pending load so that the previous-arrow handler and onDestroyView can cancel
     * them together.
     */
    private var compositeDisposable = CompositeDisposable()
    /**
     * Decides which chart is posted, which chart getSelectedBarChartView returns, and whether
     * progressVisibility may touch the shared spinner.
     */
    private var selectedTab = MyStatsBarChartHelper.PeriodTab.DAILY
    /**
     * Page offsets are 0 for the current period and negative for earlier ones. Next only
     * increments while the value is below 0, so it never goes above 0.
     */
    private var dayPage = 0
    private var weekPage = 0
    private var monthPage = 0
    /**
     * Only the previous-arrow handler resets a state left at DATA_LOADING, for example after a
     * failed load, back to NOT_STARTED.
     */
    private var dailyDataProgressState = ChartState.NOT_STARTED
    private var weeklyDataProgressState = ChartState.NOT_STARTED
    private var monthlyDataProgressState = ChartState.NOT_STARTED
    var graphType = 3
    /**
     * A null data set means the page must be loaded. Paging sets it back to null before loading
     * the new page.
     */
    private var barChartDataSetDaily: BarChartDataSet? = null
    private var barChartDataSetWeekly: BarChartDataSet? = null
    private var barChartDataSetMonthly: BarChartDataSet? = null
    /**
     * Copied from each loaded result. They start true, but paging back also needs the period to be
     * COMPLETE.
     */
    private var isPreviousDaysAvailable = true
    private var isPreviousWeeksAvailable = true
    private var isPreviousMonthsAvailable = true
    lateinit var myStatsBarChartHelper: MyStatsBarChartHelper

    lateinit var btnStatsChartSeeMore: Button
    lateinit var grpPeriodTabs: Group
    lateinit var tvDailyTab: TextView
    lateinit var tvWeeklyTab: TextView
    lateinit var tvMonthlyTab: TextView
    lateinit var tvStatsChartTitle: TextView
    lateinit var dailyBarChart: BarChart
    lateinit var weeklyBarChart: BarChart
    lateinit var monthlyBarChart: BarChart
    lateinit var pbSteps: ProgressBar
    lateinit var tvStatsChartDate: TextView
    lateinit var ivPrevStats: ImageView
    lateinit var ivNextStats: ImageView

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The helper is set up first because the load callbacks and later steps call
        // myStatsBarChartHelper.
        initBarChartHelper()
        initUI()
        initDailyStepsChart()
        // Listeners are attached last, after the views have been tinted and the first load has
        // started.
        onClickListeners()
    }

    abstract fun initBarChartHelper()

    open fun findViews(view: View) {
        btnStatsChartSeeMore = view.findViewById(R.id.btn_stats_chart_see_more)
        grpPeriodTabs = view.findViewById(R.id.grp_periodTabs)
        tvDailyTab = view.findViewById(R.id.tv_dailyTab)
        tvWeeklyTab = view.findViewById(R.id.tv_WeeklyTab)
        tvMonthlyTab = view.findViewById(R.id.tv_MonthlyTab)
        tvStatsChartTitle = view.findViewById(R.id.tv_stats_chart_title)
        dailyBarChart = view.findViewById(R.id.dailyBarChart)
        weeklyBarChart = view.findViewById(R.id.weeklyBarChart)
        monthlyBarChart = view.findViewById(R.id.monthlyBarChart)
        pbSteps = view.findViewById(R.id.pb_steps)
        tvStatsChartDate = view.findViewById(R.id.tv_stats_chart_date)
        ivPrevStats = view.findViewById(R.id.iv_prevStats)
        ivNextStats = view.findViewById(R.id.iv_nextStats)
    }

    open fun initUI(){
        ivPrevStats.visibility = View.VISIBLE
        ivNextStats.visibility = View.VISIBLE
        // Page 0 is the newest period, so the next arrow starts with its disabled tint.
        ivNextStatsBtnColor(false)
    }

    /**
     * Uses the gray_60 colour when enabled and gray_90 when disabled. It does nothing once the
     * fragment is detached and context is null.
     */
    private fun ivNextStatsBtnColor(isEnabled: Boolean){
        context?.let{
            if (isEnabled){
                ivNextStats.setColorFilter(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.gray_60_919DA1
                    )
                )
            }
            else{
                ivNextStats.setColorFilter(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.gray_90_E3E7E8
                    )
                )
            }
        }

    }
    /**
     * Uses the same two colours as the next arrow and is tinted from the availability flag of each
     * finished load.
     */
    private fun ivPrevStatsBtnColor(isEnabled: Boolean){
        context?.let {
            if (isEnabled){
                ivPrevStats.setColorFilter(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.gray_60_919DA1
                    )
                )
            }
            else{
                ivPrevStats.setColorFilter(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.gray_90_E3E7E8
                    )
                )
            }
        }
    }

    private fun onClickListeners() {
        tvDailyTab.setOnClickListener{
            // The steps are the same on each tab: clear the selection, hide the charts and show
            // this tab's chart. selectedTab is set before progressVisibility, which only acts for
            // the selected tab.
            clearTabState()
            hideAllCharts()
            tvDailyTab.isSelected = true
            dailyBarChart.visibility = View.VISIBLE
            selectedTab = MyStatsBarChartHelper.PeriodTab.DAILY
            // Shows the spinner only when no data is cached for this tab. A load still running in
            // the background hides it when it finishes.
            if(barChartDataSetDaily == null) {
                progressVisibility(View.VISIBLE, MyStatsBarChartHelper.PeriodTab.DAILY )
            } else {
                progressVisibility(View.GONE, MyStatsBarChartHelper.PeriodTab.DAILY )
            }
            // With cached data this posts a DATA_LOADED result or highlights a COMPLETE one.
            // Otherwise it starts a load if none is running.
            initDailyStepsChart()
        }

        tvWeeklyTab.setOnClickListener{
            clearTabState()
            hideAllCharts()
            weeklyBarChart.visibility = View.VISIBLE
            tvWeeklyTab.isSelected = true
            selectedTab = MyStatsBarChartHelper.PeriodTab.WEEKLY
            if(barChartDataSetWeekly == null) {
                progressVisibility(View.VISIBLE, MyStatsBarChartHelper.PeriodTab.WEEKLY)
            } else {
                progressVisibility(View.GONE, MyStatsBarChartHelper.PeriodTab.WEEKLY)
            }
            initWeeklyStepsChart()
        }

        tvMonthlyTab.setOnClickListener{
            clearTabState()
            hideAllCharts()
            monthlyBarChart.visibility = View.VISIBLE
            tvMonthlyTab.isSelected = true
            selectedTab = MyStatsBarChartHelper.PeriodTab.MONTHLY
            if(barChartDataSetMonthly == null) {
                progressVisibility(View.VISIBLE, MyStatsBarChartHelper.PeriodTab.MONTHLY)
            } else {
                progressVisibility(View.GONE, MyStatsBarChartHelper.PeriodTab.MONTHLY)
            }
            initMonthlyStepsChart()
        }

        ivPrevStats.setOnClickListener {
            // Cancels every pending load, including chained loads for other tabs. Those states are
            // then reset from DATA_LOADING so they can be started again.
            compositeDisposable.clear()
            if (dailyDataProgressState == ChartState.DATA_LOADING) dailyDataProgressState = ChartState.NOT_STARTED
            if (weeklyDataProgressState == ChartState.DATA_LOADING) weeklyDataProgressState = ChartState.NOT_STARTED
            if (monthlyDataProgressState == ChartState.DATA_LOADING) monthlyDataProgressState = ChartState.NOT_STARTED
            when(selectedTab){
                MyStatsBarChartHelper.PeriodTab.DAILY -> {
                    // Paging only happens once the current page has been posted. For example, with
                    // dayPage 0 a click sets it to -1, drops the cached set and reloads without
                    // chaining the other periods.
                    if (isPreviousDaysAvailable && dailyDataProgressState == ChartState.COMPLETE){
                        dayPage--
                        barChartDataSetDaily = null
                        dailyDataProgressState = ChartState.NOT_STARTED
                        initDailyStepsChart(false)
                        // Having moved back, there is now a newer page, so the next arrow is
                        // tinted as enabled.
                        ivNextStatsBtnColor(true)
                    } else if (dailyDataProgressState == ChartState.NOT_STARTED) {
                        initDailyStepsChart()
                    }
                }
                MyStatsBarChartHelper.PeriodTab.WEEKLY -> {
                    if (isPreviousWeeksAvailable && weeklyDataProgressState == ChartState.COMPLETE) {
                        weekPage--
                        barChartDataSetWeekly = null
                        weeklyDataProgressState = ChartState.NOT_STARTED
                        initWeeklyStepsChart(false)
                        ivNextStatsBtnColor(true)
                    } else if (weeklyDataProgressState == ChartState.NOT_STARTED) {
                        initWeeklyStepsChart()
                    }
                }
                MyStatsBarChartHelper.PeriodTab.MONTHLY -> {
                    if (isPreviousMonthsAvailable && monthlyDataProgressState == ChartState.COMPLETE) {
                        monthPage--
                        barChartDataSetMonthly = null
                        monthlyDataProgressState = ChartState.NOT_STARTED
                        initMonthlyStepsChart(false)
                        ivNextStatsBtnColor(true)
                    } else if (monthlyDataProgressState == ChartState.NOT_STARTED) {
                        initMonthlyStepsChart()
                    }
                }
            }
        }

        // Unlike the previous arrow, this handler does not cancel pending loads.
        ivNextStats.setOnClickListener {
            when(selectedTab){
                MyStatsBarChartHelper.PeriodTab.DAILY ->{
                    // For example, with dayPage -1 and the page posted, a click moves to 0.
                    // initDailyStepsChart then gives the next arrow its disabled tint again.
                    if (dayPage < 0 && dailyDataProgressState == ChartState.COMPLETE){
                        dayPage++
                        barChartDataSetDaily = null
                        dailyDataProgressState = ChartState.NOT_STARTED
                        initDailyStepsChart(false)
                    }
                }
                MyStatsBarChartHelper.PeriodTab.WEEKLY -> {
                    if (weekPage < 0 && weeklyDataProgressState == ChartState.COMPLETE){
                        weekPage++
                        barChartDataSetWeekly = null
                        weeklyDataProgressState = ChartState.NOT_STARTED
                        initWeeklyStepsChart(false)
                    }
                }
                MyStatsBarChartHelper.PeriodTab.MONTHLY ->{
                    if (monthPage < 0 && monthlyDataProgressState == ChartState.COMPLETE){
                        monthPage++
                        barChartDataSetMonthly = null
                        monthlyDataProgressState = ChartState.NOT_STARTED
                        initMonthlyStepsChart(false)
                    }
                }
            }
        }
    }
    private fun clearTabState() {
        tvDailyTab.isSelected = false
        tvWeeklyTab.isSelected = false
        tvMonthlyTab.isSelected = false
      }

    /**
     * INVISIBLE rather than GONE keeps each chart's space in the layout while hidden.
     */
    private fun hideAllCharts(){
        dailyBarChart.visibility = View.INVISIBLE
        weeklyBarChart.visibility = View.INVISIBLE
        monthlyBarChart.visibility = View.INVISIBLE
    }

    /**
     * loadOthers is true on the first load, so a finished daily load then starts the weekly one.
     * Paging passes false to reload only this period.
     */
    private fun initDailyStepsChart(loadOthers: Boolean = true) {
        if (dayPage == 0){
            ivNextStatsBtnColor(false)
        }

        // Nothing happens while DATA_LOADING, so repeated tab clicks never start a second load.
        if (barChartDataSetDaily == null){
            if (dailyDataProgressState == ChartState.NOT_STARTED){
                dailyDataProgressState = ChartState.DATA_LOADING
                progressVisibility(View.VISIBLE, MyStatsBarChartHelper.PeriodTab.DAILY )
                // The data set is built inside the Callable so that its constructor runs on an io
                // thread. It captures dayPage as it is when the Callable runs.
                val callable = Callable<BarChartDataSet> {
                    BarChartDataSet(1, dayPage)
                }
                val single =
                    Single.fromCallable(callable).subscribeOn(Schedulers.io())
                        .observeOn(
                        AndroidSchedulers.mainThread()
                    )
                // Runs on the main thread. On error the exception is only logged, so the state
                // stays DATA_LOADING and the spinner is not hidden.
                val disposable = single.subscribe( { resultObject ->
                    isPreviousDaysAvailable = resultObject.isPreviousDaysAvailable
                    ivPrevStatsBtnColor(isPreviousDaysAvailable)
                    progressVisibility(View.GONE, MyStatsBarChartHelper.PeriodTab.DAILY )
                    barChartDataSetDaily = resultObject
                    dailyDataProgressState = ChartState.DATA_LOADED
                    // If the user is on another tab, the result waits as DATA_LOADED until the
                    // daily tab is selected.
                    if (selectedTab == MyStatsBarChartHelper.PeriodTab.DAILY){
                        dailyDataProgressState = ChartState.COMPLETE
                        myStatsBarChartHelper.postBarChartDataFetched(barChartDataSetDaily, selectedTab)
                    }
                    // Chain loading of the weekly (and then monthly) chart
                    if(loadOthers)
                        initWeeklyStepsChart()
                } , { exception ->
                    Timber.v(exception)
                })

                compositeDisposable.add(disposable)
            }
        }
        else if (dailyDataProgressState == ChartState.DATA_LOADED && dailyDataProgressState != ChartState.COMPLETE){
            // The set was loaded while another tab was showing, so it is posted now that this tab
            // is selected.
            dailyDataProgressState = ChartState.COMPLETE
            myStatsBarChartHelper.postBarChartDataFetched(barChartDataSetDaily, selectedTab)
        }
        else if ( dailyDataProgressState == ChartState.COMPLETE){
            // This branch is only reached when the set is not null, so the !! cannot fail.
            myStatsBarChartHelper.highlightLastValue(barChartDataSetDaily!!)
        }

    }

    /**
     * Mirrors the daily flow, with the weekly page, cache, state and flag. When it finishes with
     * loadOthers it chains the monthly load.
     */
    private fun initWeeklyStepsChart(loadOthers: Boolean = true) {
        if (weekPage == 0){
            ivNextStatsBtnColor(false)
        }

        if (barChartDataSetWeekly == null){
            if (weeklyDataProgressState == ChartState.NOT_STARTED){
                weeklyDataProgressState = ChartState.DATA_LOADING
                progressVisibility(View.VISIBLE, MyStatsBarChartHelper.PeriodTab.WEEKLY )
                val callable = Callable<BarChartDataSet> {
                    BarChartDataSet( 2, weekPage)
                }
                val single = Single.fromCallable(callable)
                    .subscribeOn(Schedulers.io())
                    .observeOn(
                        AndroidSchedulers.mainThread()
                    )
                // The previous arrow is tinted from this result even when the load was started by
                // the daily chain.
                val disposable = single.subscribe({ resultObject ->
                    isPreviousWeeksAvailable = resultObject.isPreviousWeeksAvailable
                    ivPrevStatsBtnColor(isPreviousWeeksAvailable)
                    progressVisibility(View.GONE,  MyStatsBarChartHelper.PeriodTab.WEEKLY )
                    barChartDataSetWeekly = resultObject
                    weeklyDataProgressState = ChartState.DATA_LOADED
                    if (selectedTab == MyStatsBarChartHelper.PeriodTab.WEEKLY){
                        weeklyDataProgressState = ChartState.COMPLETE
                        myStatsBarChartHelper.postBarChartDataFetched(barChartDataSetWeekly, selectedTab)
                    }
                    if(loadOthers)
                        // Chaining stops at monthly, which has no follow-on load.
                        initMonthlyStepsChart()
                }, { exception ->
                    Timber.v(exception)
                })
                compositeDisposable.add(disposable)

            }
        }
        else if (weeklyDataProgressState == ChartState.DATA_LOADED && weeklyDataProgressState != ChartState.COMPLETE) {
            weeklyDataProgressState = ChartState.COMPLETE
            myStatsBarChartHelper.postBarChartDataFetched(barChartDataSetWeekly, selectedTab)
        }
        else if ( weeklyDataProgressState == ChartState.COMPLETE){
            myStatsBarChartHelper.highlightLastValue(barChartDataSetWeekly!!)
        }
    }

    /**
     * Last step of the load chain. It follows the same state transitions as the daily and weekly
     * loaders.
     */
    private fun initMonthlyStepsChart(loadOthers: Boolean = true) {
        if (monthPage == 0){
            ivNextStatsBtnColor(false)
        }

        if (barChartDataSetMonthly == null) {
            if (monthlyDataProgressState == ChartState.NOT_STARTED){
                monthlyDataProgressState = ChartState.DATA_LOADING
                progressVisibility(View.VISIBLE, MyStatsBarChartHelper.PeriodTab.MONTHLY )
                val callable = Callable<BarChartDataSet> {
                    BarChartDataSet(3, monthPage)
                }
                val single = Single.fromCallable(callable)
                    .subscribeOn(Schedulers.io())
                    .observeOn(
                        AndroidSchedulers.mainThread()
                    )
                // As with the other periods, an error is only logged and leaves the state at
                // DATA_LOADING.
                val disposable = single.subscribe(
                    { resultObject ->
                        isPreviousMonthsAvailable = resultObject.isPreviousMonthsAvailable
                        ivPrevStatsBtnColor(isPreviousMonthsAvailable)
                        progressVisibility(View.GONE,  MyStatsBarChartHelper.PeriodTab.MONTHLY )
                        barChartDataSetMonthly = resultObject
                        monthlyDataProgressState = ChartState.DATA_LOADED
                        if (selectedTab == MyStatsBarChartHelper.PeriodTab.MONTHLY) {
                            monthlyDataProgressState = ChartState.COMPLETE
                            myStatsBarChartHelper.postBarChartDataFetched(
                                barChartDataSetMonthly,
                                selectedTab
                            )
                        }

                    }, { exception ->
                        Timber.v(exception)
                    })
                compositeDisposable.add(disposable)
            }
        }
        else if (monthlyDataProgressState == ChartState.DATA_LOADED && monthlyDataProgressState != ChartState.COMPLETE) {
            // Posts monthly data that arrived while another tab was selected.
            monthlyDataProgressState = ChartState.COMPLETE
            myStatsBarChartHelper.postBarChartDataFetched(barChartDataSetMonthly, selectedTab)
        }
        else if ( monthlyDataProgressState == ChartState.COMPLETE){
            myStatsBarChartHelper.highlightLastValue(barChartDataSetMonthly!!)
        }
    }
    /**
     * All three periods share one spinner, so background loads for unselected tabs do not show or
     * hide it.
     */
    private fun progressVisibility(visibility: Int, periodTab: MyStatsBarChartHelper.PeriodTab) {
        if (selectedTab == periodTab)
        pbSteps.visibility = visibility
    }

    /**
     * The when has no else branch, so it covers all three PeriodTab values.
     */
    fun getSelectedBarChartView(): BarChart{
        val barChart: BarChart = when(selectedTab){
            MyStatsBarChartHelper.PeriodTab.DAILY ->
                dailyBarChart
            MyStatsBarChartHelper.PeriodTab.WEEKLY ->
                weeklyBarChart
            MyStatsBarChartHelper.PeriodTab.MONTHLY ->
                monthlyBarChart
        }
        return barChart
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // clear() disposes pending loads so that their callbacks do not touch destroyed views, and
        // it keeps the container usable if the view is created again.
        compositeDisposable.clear()
    }
}
