/*
 * Shows the distance version of the my-stats dialog. It inflates its own layout, binds five
 * caption views on top of the base class's views, and plugs in a bar chart helper. The helper's
 * selection callback fills those captions and the date line for the tapped bar. onViewCreated
 * fixes the order: graphType is set and the views are bound before the base class's onViewCreated
 * runs, and initUI runs last, so its settings win over the base setup.
 */
package com.brirovio.share.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.data.Entry
import com.brirovio.share.R
import com.brirovio.share.core.SharedPrefsManager
import com.brirovio.share.home.settings.UnitsManager
import com.brirovio.share.profile.stats.BarChartDataSet
import com.brirovio.share.utils.DateFormatUtil
import com.brirovio.share.utils.MyStatsBarChartHelper

class BSDialogFragmentMyStatsKms : BSDialogFragmentMyStats() {

    /**
     * These captions are bound in findViews, and reading any of them before findViews has run
     * throws UninitializedPropertyAccessException.
     */
    lateinit var profileCaptionTotalDistanceValue: TextView
    lateinit var profileCaptionActiveValue: TextView
    lateinit var profileCaptionPassiveValue: TextView
    lateinit var profileCaptionStepsValue: TextView
    lateinit var profileCaptionCalorieValue: TextView

    companion object {
        @JvmField
        var TAG = "BSDialogFragmentMyStatsKms"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.my_stats_dialog_kms, container, false)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Set before super.onViewCreated, so the base class already sees this value when its own
        // setup runs.
        graphType = 1
        findViews(view)
        super.onViewCreated(view, savedInstanceState)
        initUI()
    }

    override fun findViews(view: View) {
        // The base views are bound first, then the five captions that this layout adds.
        super.findViews(view)
        profileCaptionTotalDistanceValue = view.findViewById(R.id.profile_caption_total_distance_value)
        profileCaptionActiveValue = view.findViewById(R.id.profile_caption_active_value)
        profileCaptionPassiveValue = view.findViewById(R.id.profile_caption_passive_value)
        profileCaptionStepsValue = view.findViewById(R.id.profile_caption_steps_value)
        profileCaptionCalorieValue = view.findViewById(R.id.profile_caption_calorie_value)
    }

    override fun initUI() {
        super.initUI()

        // This runs after the base setup: it hides the see-more button, shows the period tabs and
        // marks the daily tab as the starting period.
        btnStatsChartSeeMore.visibility = View.GONE
        grpPeriodTabs.visibility = View.VISIBLE
        tvDailyTab.isSelected = true
        tvStatsChartTitle.text = getString(R.string.distance)

        tvStatsChartTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_distance_1_5_width, 0,0,0)
    }

    override fun initBarChartHelper() {
        myStatsBarChartHelper =
                MyStatsBarChartHelper(requireContext(), getSelectedBarChartView = fun() : BarChart {
                    return getSelectedBarChartView()
                }, 1, R.color.purple_50_AA00F2, valueSelectedListener = fun(entry: Entry, barChartDataSet: BarChartDataSet, tab: MyStatsBarChartHelper.PeriodTab) {
                    // The entry's x value is truncated to an Int and used as an index into the
                    // data set, e.g. x 3.0 selects entry 3.
                    val barChartEntry = barChartDataSet.getBarChartEntry(entry.x.toInt())
                    // Each distance is multiplied by 1000 before formatting, so a stored 2.5 is
                    // passed on as 2500f. The same scaling is applied to the total, active and
                    // passive values.
                    profileCaptionTotalDistanceValue.text = String.format("%1s %2s", UnitsManager.formatToMyDistanceUnitWithOneDecimal((barChartEntry.distance * 1000).toFloat()), UnitsManager.getDistanceLabel())
                    profileCaptionActiveValue.text = String.format("%1s %2s", UnitsManager.formatToMyDistanceUnitWithOneDecimal((barChartEntry.activeDistance * 1000).toFloat()), UnitsManager.getDistanceLabel())
                    profileCaptionPassiveValue.text = String.format("%1s %2s", UnitsManager.formatToMyDistanceUnitWithOneDecimal((barChartEntry.passiveDistance * 1000).toFloat()), UnitsManager.getDistanceLabel())
                    tvStatsChartDate.text = when (tab) {
                        MyStatsBarChartHelper.PeriodTab.DAILY -> {
                            // Doubled single quotes put a literal apostrophe into the pattern, so
                            // the two-digit year follows an apostrophe.
                            DateFormatUtil.dateFormatTo("dd MMM''yy, EEE", barChartEntry.getBeginTimeStamp());
                        }
                        MyStatsBarChartHelper.PeriodTab.WEEKLY -> {
                            var beginDate = DateFormatUtil.dateFormatTo("dd", barChartEntry.getBeginTimeStamp());
                            // 1 millisecond less from week end date
                            var endDate = DateFormatUtil.dateFormatTo("dd MMM''yy", barChartEntry.getEndTimeStamp() - 1);
                            // Without the millisecond taken off, an end stamp lying exactly on
                            // midnight would show the following day.
                            String.format("%s - %s", beginDate, endDate)
                        }
                        MyStatsBarChartHelper.PeriodTab.MONTHLY -> {
                            DateFormatUtil.dateFormatTo("MMM''yy", barChartEntry.getBeginTimeStamp());
                        }
                    }
                    profileCaptionStepsValue.text = barChartEntry.steps.toString()
                    profileCaptionCalorieValue.text = String.format("%1d kCal", barChartEntry.calories)
                    // This flag is written on every selection, not only the first one, and records
                    // that the stats have been viewed.
                    SharedPrefsManager.getInstance().setBoolean("pref_did_see_my_stats", true)
                })
    }
}
