/*
 * Builds and styles a bar chart from a BarChartDataSet, using dataType to choose which series to
 * plot and how to label values. postBarChartDataFetched picks the entries and wraps them in one
 * BarDataSet inside a BarData. configBarChart then styles the axes, attaches the selection
 * listener and assigns the data, and highlightLastValue runs last. The value and axis formatters
 * are lambdas that read dataType each time they run, not when they are created. The chart view is
 * fetched anew from getSelectedBarChartView on every call, so each step works on whichever chart
 * the supplier returns at that moment.
 */
package com.brirovio.share.utils

import android.content.Context
import android.graphics.Color
import androidx.annotation.VisibleForTesting
import androidx.core.content.ContextCompat
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.github.mikephil.charting.formatter.IValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.brirovio.share.R
import com.brirovio.share.home.settings.UnitsManager
import com.brirovio.share.profile.stats.BarChartDataSet

/**
 * highlightedColor is a colour resource id that is resolved through ContextCompat.
 * valueSelectedListener receives the tapped entry along with the dataset and tab that were passed
 * to the postBarChartDataFetched call that built the chart.
 */
class MyStatsBarChartHelper(
    val context : Context,
    private val getSelectedBarChartView : () -> BarChart,
    var dataType : Int = 1,
    var highlightedColor : Int,
    var valueSelectedListener :
        (e: Entry, barChartDataSet: BarChartDataSet, selectedTab : MyStatsBarChartHelper.PeriodTab) -> Unit
    ) {

    /**
     * The helper never branches on the tab; it only carries the tab through to
     * valueSelectedListener.
     */
    enum class PeriodTab {
        DAILY,
        WEEKLY,
        MONTHLY
    }

    /**
     * The entry choice changes on the next postBarChartDataFetched, while the formatters of the
     * current chart use the new type whenever they next run.
     */
    fun changeDataType(dataType: Int){
        this.dataType = dataType
    }

    /**
     * A null dataset is ignored and leaves the chart as it was.
     */
    fun postBarChartDataFetched(barChartDataSet: BarChartDataSet? , selectedTab: PeriodTab = PeriodTab.DAILY){
        if(barChartDataSet!=null){
            val barEntries = getBarEntries(barChartDataSet)
            val data: BarDataSet = BarDataSet(barEntries, "Stats")
            data.color = ContextCompat.getColor(context, R.color.gray_90_E3E7E8)
            // Unselected bars are gray, and the selected bar takes highlightedColor at full alpha
            // 255.
            data.highLightColor = ContextCompat.getColor(context, highlightedColor)
            data.highLightAlpha = 255
            data.setDrawValues(false)
            // Values are not drawn above the bars, so this formatter only applies if drawing is
            // turned on; zero or negative values give an empty label.
            data.valueFormatter =
                IValueFormatter { value, entry, dataSetIndex, viewPortHandler ->
                    return@IValueFormatter if(value > 0F) getValue(value) else ""
                }

            // There is exactly one dataset, which is why highlightLastValue highlights dataset
            // index 0.
            val dataSets: MutableList<IBarDataSet?> = ArrayList<IBarDataSet?>()
            dataSets.add(data)

            val cd = BarData(dataSets)
            // Bar width is measured in x-axis units, so with one entry per whole x each bar fills
            // 8% of its slot.
            cd.barWidth = 0.08f

            configBarChart( cd, barChartDataSet, selectedTab)
        }
    }

    /**
     * For distance the value is multiplied by 1000 before UnitsManager formats it, so 2.5 becomes
     * 2500, and the distance label is then appended. Amount and steps truncate toward zero, so
     * 12.9 steps shows as 12.
     */
    private fun getValue(value: Float): String {
        return when(dataType){
            // distance
            1 -> {
                UnitsManager.formatToMyDistanceUnitWithOneDecimal(value*1000) +
                        UnitsManager.getDistanceLabel()
            }
            // amount
            3 -> {
                UnitsManager.formatRupeeToMyCurrency(value.toLong())
            }
            // steps
            2 ->{
                value.toInt().toString()
            }
            else -> {
                value.toInt().toString()
            }
        }

    }

    /**
     * This mapping must match getValue: 1 selects kms, 2 steps and 3 amount. Any other type falls
     * back to the kms entries, while getValue prints those as plain integers.
     */
    private fun getBarEntries(barChartDataSet: BarChartDataSet) : List<BarEntry>{
        return when(dataType){
            1 -> {
                barChartDataSet.kmsBarEntries
            }
            3 -> {
                barChartDataSet.amountBarEntries
            }
            2 ->{
                barChartDataSet.stepsBarEntries
            }
            else -> {
                barChartDataSet.kmsBarEntries
            }
        }
    }



    private fun configBarChart(
            cd: BarData,
            barChartDataSet: BarChartDataSet,
            selectedTab: PeriodTab
    ){

        getSelectedBarChartView().description.isEnabled = false
        getSelectedBarChartView().setDrawGridBackground(false)
        getSelectedBarChartView().setDrawBarShadow(false)

        val xAxis = getSelectedBarChartView().xAxis
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.setDrawGridLines(false)
        xAxis.setDrawAxisLine(true)
        xAxis.axisLineColor = Color.TRANSPARENT
        // Granularity 1 keeps x labels on whole indices, which matches the value.toInt() lookup
        // below, where 3.0 asks getLabelForIndex(3).
        xAxis.granularity = 1f
        xAxis.axisLineWidth = 1f
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.textColor = ContextCompat.getColor(context, R.color.gray_50_75858A)
        xAxis.valueFormatter = (IAxisValueFormatter { value, axis ->
            return@IAxisValueFormatter barChartDataSet.getLabelForIndex(value.toInt())
        })

        val leftAxis = getSelectedBarChartView().axisLeft
        leftAxis.spaceTop = 20f
        // Y starts at 0 with exactly three evenly spaced labels and 20 percent headroom above the
        // tallest bar.
        leftAxis.axisMinimum = 0f
        leftAxis.axisLineColor = Color.TRANSPARENT
        leftAxis.spaceBottom = 4f
        leftAxis.setLabelCount(3, true)
        leftAxis.gridColor = ContextCompat.getColor(context, R.color.black_5)
        leftAxis.setDrawAxisLine(false)
        leftAxis.gridLineWidth = 1f
        leftAxis.textColor = ContextCompat.getColor(context, R.color.gray_50_75858A)
        // The 0 baseline label stays blank because the formatter returns empty for non-positive
        // values.
        leftAxis.valueFormatter = (IAxisValueFormatter { value, axis ->
            return@IAxisValueFormatter if(value > 0F) getValue(value) else ""
        })

        val rightAxis = getSelectedBarChartView().axisRight
        rightAxis.isEnabled = false
        rightAxis.setDrawGridLines(false)


        getSelectedBarChartView().setFitBars(true)
        getSelectedBarChartView().legend.isEnabled = false
        getSelectedBarChartView().setRoundedBars(true)
        getSelectedBarChartView().setShouldIncreaseWidthOnHighlight(true)

        // Bars grow upward over 700 ms each time data is posted.
        getSelectedBarChartView().animateY(700)
        getSelectedBarChartView().setPinchZoom(false)
        getSelectedBarChartView().isDoubleTapToZoomEnabled = false
        getSelectedBarChartView().setScaleEnabled(true)
        getSelectedBarChartView().setAutoScaleMinMaxEnabled(true)
        val description = Description()
        description.text = ""
        getSelectedBarChartView().description = description


        getSelectedBarChartView().setDrawBorders(false)
        // setting data

        getSelectedBarChartView().setOnChartValueSelectedListener( object : OnChartValueSelectedListener {
            // The highlight object h is unused; only the entry, the dataset and the tab reach the
            // callback.
            override fun onValueSelected(e: Entry, h: Highlight) {
                valueSelectedListener(e, barChartDataSet, selectedTab)
            }

            // Deselecting sends nothing to valueSelectedListener.
            override fun onNothingSelected() {

            }
        })
        // Data is assigned after styling and the listener, and highlighting runs only after this,
        // because the chart needs data before highlightValue can act.
        getSelectedBarChartView().data = cd

        highlightLastValue(barChartDataSet)

    }

    // Highlights the last bar that has a positive value
    @VisibleForTesting
    internal fun highlightLastValue(barChartDataSet: BarChartDataSet) {
        // Entries are scanned from the end for the first y above 0. For y values [0, 5, 3, 0] at x
        // 0..3 this gives x = 2.
        val highlightXpoint = getBarEntries(barChartDataSet)
            .reversed()
            .find { barEntry ->
                barEntry.y > 0F
            }?.x ?: 0F
        // A highlight happens only for an x above 0, so an empty or all-zero series leaves nothing
        // highlighted.
        if(highlightXpoint > 0F)
            getSelectedBarChartView().highlightValue(highlightXpoint, 0)
    }
}
