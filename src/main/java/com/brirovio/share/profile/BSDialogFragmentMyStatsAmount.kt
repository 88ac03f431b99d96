/*
 * Bottom-sheet dialog showing the user's stats as an amount bar chart, built on
 * BSDialogFragmentMyStats. onViewCreated sets the chart type and binds this layout's caption views
 * before the base class setup runs, then initUI adjusts the header. The bar chart helper's
 * callback fills the captions from the selected entry and writes a date label for the chosen
 * daily, weekly or monthly period.
 */
package com.brirovio.share.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.brirovio.share.R
import com.brirovio.share.core.SharedPrefsManager
import com.brirovio.share.home.settings.UnitsManager
import com.brirovio.share.utils.DateFormatUtil
import com.brirovio.share.utils.MyStatsBarChartHelper
import java.util.Locale

class BSDialogFragmentMyStatsAmount : BSDialogFragmentMyStats() {
    lateinit var profileCaptionTotalValue: TextView
    lateinit var profileCaptionWorkoutValue: TextView
    lateinit var profileCaptionDistanceValue: TextView
    lateinit var profileCaptionStepsValue: TextView
    lateinit var profileCaptionCalorieValue: TextView

    companion object {
        @JvmField
        var TAG = "BSDialogFragmentMyStatsAmount"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?): View
    {
        val rootView: View
        rootView = inflater.inflate(R.layout.my_stats_dialog_amount, container, false)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // 3 = amount bar chart
        graphType = 3
        // findViews is overridden below, so this one call binds both the base views and the
        // caption views, and it runs before super.onViewCreated so they are ready for the base
        // setup.
        findViews(view)
        super.onViewCreated(view, savedInstanceState)
        // Runs after the base setup so these visibility, tab and title choices are applied last.
        initUI()
    }

    override fun findViews(view: View) {
        super.findViews(view)
        profileCaptionTotalValue = view.findViewById(R.id.profile_caption_total_value)
        profileCaptionWorkoutValue = view.findViewById(R.id.profile_caption_workout_value)
        profileCaptionDistanceValue = view.findViewById(R.id.profile_caption_distance_value)
        profileCaptionStepsValue = view.findViewById(R.id.profile_caption_steps_value)
        profileCaptionCalorieValue = view.findViewById(R.id.profile_caption_calorie_value)
    }

    override fun initUI() {
        super.initUI()
        btnStatsChartSeeMore.visibility = View.GONE
        grpPeriodTabs.visibility = View.VISIBLE
        tvDailyTab.isSelected = true
        tvStatsChartTitle.text = getString(R.string.my_stats)
    }

    /**
     * Initialise the Bar Chart helper to control the Bar chart view
     */
    override fun initBarChartHelper() {
        // The helper receives the chart view lazily through a lambda, chart type 3 and the bar
        // colour; the trailing lambda runs with the chosen entry, its data set and the current
        // period tab.
        myStatsBarChartHelper = MyStatsBarChartHelper(
            requireContext(),
            { getSelectedBarChartView() },
            3,
            R.color.blue_50_00C1F2
        ) { entry, barChartDataSet, period ->
            val barChartEntry = barChartDataSet.getBarChartEntry(entry.x.toInt())
            profileCaptionTotalValue.text = UnitsManager.formatRupeeToMyCurrency(barChartEntry.impactInRupees)
            profileCaptionWorkoutValue.text = String.format(Locale.getDefault(), "%1d", barChartEntry.count)
            // The distance is multiplied by 1000 before unit formatting; for example, 2.5 becomes
            // 2500f for the formatter, and the distance label is appended after a space.
            profileCaptionDistanceValue.text = String.format(
                "%1s %2s", UnitsManager.formatToMyDistanceUnitWithTwoDecimal((1000 * barChartEntry.distance).toFloat()),
                UnitsManager.getDistanceLabel()
            )
            // When no period is passed, the date caption keeps its previous text.
            period?.let {
                tvStatsChartDate.text = when (it) {
                    MyStatsBarChartHelper.PeriodTab.DAILY -> DateFormatUtil.dateFormatTo(
                        "dd MMM''yy, EEE",
                        barChartEntry.beginTimeStamp
                    )

                    // Subtracting one from endTimeStamp makes an end that falls exactly on the
                    // start of the next day format as the day before.
                    MyStatsBarChartHelper.PeriodTab.WEEKLY -> String.format("%s - %s",
                        DateFormatUtil.dateFormatTo(
                            "dd",
                            barChartEntry.beginTimeStamp
                        ),
                        DateFormatUtil.dateFormatTo(
                            "dd MMM''yy",
                            barChartEntry.endTimeStamp - 1
                        )
                    )

                    MyStatsBarChartHelper.PeriodTab.MONTHLY -> DateFormatUtil.dateFormatTo(
                        "MMM''yy",
                        barChartEntry.beginTimeStamp
                    )
                }
            }
            profileCaptionStepsValue.text = String.format(Locale.getDefault(), "%1d", barChartEntry.steps)
            profileCaptionCalorieValue.text = String.format(Locale.getDefault(), "%1d", barChartEntry.calories)
            // Each callback run records, under pref_did_see_my_stats, that the user has seen the
            // stats.
            SharedPrefsManager.getInstance().setBoolean("pref_did_see_my_stats", true)
        }
    }
}
