/*
 * Binds my_stats_layout, a LinearLayout root holding a chart panel. The panel has three BarChart
 * views for daily, weekly and monthly periods, tab TextViews with a Group, previous and next
 * ImageViews, a title, a date, a ProgressBar and a see-more Button. bind checks all fourteen ids
 * in field order before the private constructor stores them. Both dialog bindings embed this
 * class, so changes to its ids or types affect both.
 */
package com.brirovio.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.BarChart;
import com.brirovio.share.R;

/**
 * Instances exist only through bind, which ensures all fourteen views are present and of the
 * declared classes.
 */
public final class MyStatsLayoutBinding implements ViewBinding {
  /**
   * Unlike the other stats bindings, the root here is a LinearLayout, so bind and both dialog
   * bindings require that root class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnStatsChartSeeMore;

  @NonNull
  public final ConstraintLayout clMyStats;

  /**
   * BarChart comes from the com.github.mikephil.charting library; the three charts are separate
   * views, and the binding does not show which one is displayed.
   */
  @NonNull
  public final BarChart dailyBarChart;

  /**
   * A ConstraintLayout Group that applies its visibility to the views it references, so showing or
   * hiding the tabs can be done in one call.
   */
  @NonNull
  public final Group grpPeriodTabs;

  @NonNull
  public final ImageView ivNextStats;

  @NonNull
  public final ImageView ivPrevStats;

  @NonNull
  public final BarChart monthlyBarChart;

  @NonNull
  public final ProgressBar pbSteps;

  @NonNull
  public final TextView tvDailyTab;

  @NonNull
  public final TextView tvMonthlyTab;

  @NonNull
  public final TextView tvStatsChartDate;

  @NonNull
  public final TextView tvStatsChartTitle;

  @NonNull
  public final TextView tvWeeklyTab;

  @NonNull
  public final BarChart weeklyBarChart;

  /**
   * Stores the references found by bind; private so every instance passes that method's checks.
   */
  private MyStatsLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnStatsChartSeeMore, @NonNull ConstraintLayout clMyStats,
      @NonNull BarChart dailyBarChart, @NonNull Group grpPeriodTabs, @NonNull ImageView ivNextStats,
      @NonNull ImageView ivPrevStats, @NonNull BarChart monthlyBarChart,
      @NonNull ProgressBar pbSteps, @NonNull TextView tvDailyTab, @NonNull TextView tvMonthlyTab,
      @NonNull TextView tvStatsChartDate, @NonNull TextView tvStatsChartTitle,
      @NonNull TextView tvWeeklyTab, @NonNull BarChart weeklyBarChart) {
    this.rootView = rootView;
    this.btnStatsChartSeeMore = btnStatsChartSeeMore;
    this.clMyStats = clMyStats;
    this.dailyBarChart = dailyBarChart;
    this.grpPeriodTabs = grpPeriodTabs;
    this.ivNextStats = ivNextStats;
    this.ivPrevStats = ivPrevStats;
    this.monthlyBarChart = monthlyBarChart;
    this.pbSteps = pbSteps;
    this.tvDailyTab = tvDailyTab;
    this.tvMonthlyTab = tvMonthlyTab;
    this.tvStatsChartDate = tvStatsChartDate;
    this.tvStatsChartTitle = tvStatsChartTitle;
    this.tvWeeklyTab = tvWeeklyTab;
    this.weeklyBarChart = weeklyBarChart;
  }

  /**
   * Returns the LinearLayout root with its concrete type, not just the View that the interface
   * declares.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyStatsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; otherwise addView on it throws.
   */
  @NonNull
  public static MyStatsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached, with parent used only for layout params; it is then
    // attached by hand if asked, and bound.
    View root = inflater.inflate(R.layout.my_stats_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException for the first missing id, or ClassCastException when the root is
   * not a LinearLayout or a view's class differs from its field type.
   */
  @NonNull
  public static MyStatsLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its id.
    int id;
    // The lookups follow field order, so that order decides which id is reported. For example, if
    // both dailyBarChart and weeklyBarChart are missing, only dailyBarChart is named, because it
    // is checked first.
    missingId: {
      id = R.id.btn_stats_chart_see_more;
      Button btnStatsChartSeeMore = ViewBindings.findChildViewById(rootView, id);
      if (btnStatsChartSeeMore == null) {
        break missingId;
      }

      id = R.id.cl_myStats;
      ConstraintLayout clMyStats = ViewBindings.findChildViewById(rootView, id);
      if (clMyStats == null) {
        break missingId;
      }

      id = R.id.dailyBarChart;
      BarChart dailyBarChart = ViewBindings.findChildViewById(rootView, id);
      if (dailyBarChart == null) {
        break missingId;
      }

      id = R.id.grp_periodTabs;
      Group grpPeriodTabs = ViewBindings.findChildViewById(rootView, id);
      if (grpPeriodTabs == null) {
        break missingId;
      }

      id = R.id.iv_nextStats;
      ImageView ivNextStats = ViewBindings.findChildViewById(rootView, id);
      if (ivNextStats == null) {
        break missingId;
      }

      id = R.id.iv_prevStats;
      ImageView ivPrevStats = ViewBindings.findChildViewById(rootView, id);
      if (ivPrevStats == null) {
        break missingId;
      }

      id = R.id.monthlyBarChart;
      BarChart monthlyBarChart = ViewBindings.findChildViewById(rootView, id);
      if (monthlyBarChart == null) {
        break missingId;
      }

      id = R.id.pb_steps;
      ProgressBar pbSteps = ViewBindings.findChildViewById(rootView, id);
      if (pbSteps == null) {
        break missingId;
      }

      id = R.id.tv_dailyTab;
      TextView tvDailyTab = ViewBindings.findChildViewById(rootView, id);
      if (tvDailyTab == null) {
        break missingId;
      }

      // The ids mix cases, as in tv_MonthlyTab here and tv_dailyTab above; each must match the
      // layout exactly, or the lookup returns null.
      id = R.id.tv_MonthlyTab;
      TextView tvMonthlyTab = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthlyTab == null) {
        break missingId;
      }

      id = R.id.tv_stats_chart_date;
      TextView tvStatsChartDate = ViewBindings.findChildViewById(rootView, id);
      if (tvStatsChartDate == null) {
        break missingId;
      }

      id = R.id.tv_stats_chart_title;
      TextView tvStatsChartTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStatsChartTitle == null) {
        break missingId;
      }

      id = R.id.tv_WeeklyTab;
      TextView tvWeeklyTab = ViewBindings.findChildViewById(rootView, id);
      if (tvWeeklyTab == null) {
        break missingId;
      }

      id = R.id.weeklyBarChart;
      BarChart weeklyBarChart = ViewBindings.findChildViewById(rootView, id);
      if (weeklyBarChart == null) {
        break missingId;
      }

      // Reached only after all fourteen checks pass; the LinearLayout cast is the final type check
      // on the root.
      return new MyStatsLayoutBinding((LinearLayout) rootView, btnStatsChartSeeMore, clMyStats,
          dailyBarChart, grpPeriodTabs, ivNextStats, ivPrevStats, monthlyBarChart, pbSteps,
          tvDailyTab, tvMonthlyTab, tvStatsChartDate, tvStatsChartTitle, tvWeeklyTab,
          weeklyBarChart);
    }
    // Maps the failed id to its resource name so the message shows the id as it appears in the
    // layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
