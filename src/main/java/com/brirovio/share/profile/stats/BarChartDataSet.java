/*
 * The constructor does all the work at once. It rolls a calendar back to the page's first period
 * and cuts the page into consecutive half-open periods. It then reads the matching workouts from
 * the local database and adds each one to its bar. After that the object is read-only: the getters
 * turn the bars into chart entries indexed 0 to bars-1 in time order, and the labels share those
 * indexes. Because the constructor runs a database query, StreakFragment builds it on an io
 * thread.
 */
package com.brirovio.share.profile.stats;

import com.brirovio.share.Workout;
import com.brirovio.share.WorkoutDao;
import com.brirovio.share.core.application.MainApplication;
import com.github.mikephil.charting.data.BarEntry;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * One page of the stats charts, made from the workouts kept on the phone. Type 1 is a week of days,
 * 2 four weeks, 3 six months; page 0 ends with the current day, week or month, page -1 is the one
 * before it. Each bar sums its period's distance (active and passive), steps, calories, amount
 * raised and number of workouts; flagged workouts count for nothing.
 */
public class BarChartDataSet {

    /**
     * Indexed by chart type 1 to 3: the bar count, the Calendar field one bar spans, and the label
     * pattern; slot 0 holds no chart.
     */
    private static final int[] BARS = {0, 7, 4, 6};
    private static final int[] UNIT = {0, Calendar.DAY_OF_YEAR, Calendar.WEEK_OF_YEAR, Calendar.MONTH};
    private static final String[] LABEL = {"", "EEE", "dd MMM", "MMM"};

    private final List<BarChartEntry> entries = new ArrayList<>();
    private final List<String> labels = new ArrayList<>();
    private final boolean previousAvailable;

    public BarChartDataSet(int type, int page) {
        int bars = BARS[type];
        Calendar calendar = Calendar.getInstance();
        // Truncating to local midnight makes every bar start on a day boundary.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // Weeks start on the locale's first weekday and months on day 1, so the bars line up with
        // calendar weeks and months.
        if (type == 2) calendar.set(Calendar.DAY_OF_WEEK, calendar.getFirstDayOfWeek());
        if (type == 3) calendar.set(Calendar.DAY_OF_MONTH, 1);
        // Moves to the first bar. With type 1 and page 0 this adds 0*7-6 = -6, so the bars run
        // from six days ago to today; page -1 adds -13, giving the seven days before that.
        calendar.add(UNIT[type], page * bars - (bars - 1));
        SimpleDateFormat format = new SimpleDateFormat(LABEL[type], Locale.ENGLISH);
        for (int i = 0; i < bars; i++) {
            long begin = calendar.getTimeInMillis();
            labels.add(format.format(calendar.getTime()));
            // Each bar ends where the next begins. After the loop the calendar holds the last
            // bar's end, which bounds the query.
            calendar.add(UNIT[type], 1);
            entries.add(new BarChartEntry(begin, calendar.getTimeInMillis()));
        }
        long first = entries.get(0).beginTimeStamp;
        WorkoutDao dao = MainApplication.getInstance().getDbWrapper().getWorkoutDao();
        for (Workout workout : dao.queryBuilder().where(WorkoutDao.Properties.BeginTimeStamp.ge(first),
                WorkoutDao.Properties.BeginTimeStamp.lt(calendar.getTimeInMillis())).list()) {
            // Only an explicit false skips a workout; a null flag still counts it.
            if (Boolean.FALSE.equals(workout.getIsValidRun())) continue;
            // The entries are in ascending order and the query already excludes earlier workouts,
            // so the first bar ending after the workout's start is the one that holds it.
            for (BarChartEntry entry : entries) {
                if (workout.getBeginTimeStamp() < entry.endTimeStamp) {
                    entry.add(workout);
                    break;
                }
            }
        }
        // Counts every workout before the page, flagged ones included.
        previousAvailable = dao.queryBuilder().where(WorkoutDao.Properties.BeginTimeStamp.lt(first)).count() > 0;
    }

    public List<BarEntry> getKmsBarEntries() {
        List<BarEntry> bars = new ArrayList<>();
        for (int i = 0; i < entries.size(); i++) bars.add(new BarEntry(i, (float) entries.get(i).getDistance()));
        return bars;
    }

    public List<BarEntry> getAmountBarEntries() {
        List<BarEntry> bars = new ArrayList<>();
        // The rupee total is a long, widened to float for the chart.
        for (int i = 0; i < entries.size(); i++) bars.add(new BarEntry(i, entries.get(i).impactInRupees));
        return bars;
    }

    public List<BarEntry> getStepsBarEntries() {
        List<BarEntry> bars = new ArrayList<>();
        for (int i = 0; i < entries.size(); i++) bars.add(new BarEntry(i, entries.get(i).steps));
        return bars;
    }

    public BarChartEntry getBarChartEntry(int index) {
        return entries.get(index);
    }

    /** The bar's day ("Mon"), week's first day ("03 Mar") or month ("Mar"); "" off the chart. */
    public String getLabelForIndex(int index) {
        return index >= 0 && index < labels.size() ? labels.get(index) : "";
    }

    /** Whether workouts older than this page exist, so paging back shows something. */
    public boolean isPreviousDaysAvailable() {
        return previousAvailable;
    }

    /**
     * Returns the same flag as the other two; which name applies depends only on the type passed
     * in.
     */
    public boolean isPreviousWeeksAvailable() {
        return previousAvailable;
    }

    public boolean isPreviousMonthsAvailable() {
        return previousAvailable;
    }

    /** One bar: the totals of the workouts begun in [beginTimeStamp, endTimeStamp). */
    public static class BarChartEntry {
        private final long beginTimeStamp;
        private final long endTimeStamp;
        private double activeDistance;
        private double passiveDistance;
        private int steps;
        /**
         * Kept fractional and rounded only when read, unlike the amount.
         */
        private double calories;
        private long impactInRupees;
        private int count;

        BarChartEntry(long beginTimeStamp, long endTimeStamp) {
            this.beginTimeStamp = beginTimeStamp;
            this.endTimeStamp = endTimeStamp;
        }

        void add(Workout workout) {
            if ("passive".equals(workout.getWorkoutType())) passiveDistance += workout.getDistance();
            else activeDistance += workout.getDistance();
            // Missing steps, calories or amounts count as 0.
            steps += workout.getSteps() == null ? 0 : workout.getSteps();
            calories += workout.getCalories() == null ? 0 : workout.getCalories();
            // Each workout's amount is rounded before summing, so two runs of 12.4 add up to 24,
            // not 25.
            impactInRupees += workout.getRunAmount() == null ? 0 : Math.round(workout.getRunAmount());
            count++;
        }

        public long getBeginTimeStamp() {
            return beginTimeStamp;
        }

        public long getEndTimeStamp() {
            return endTimeStamp;
        }

        /** Kilometres, active and passive. */
        public double getDistance() {
            return activeDistance + passiveDistance;
        }

        public double getActiveDistance() {
            return activeDistance;
        }

        public double getPassiveDistance() {
            return passiveDistance;
        }

        public int getSteps() {
            return steps;
        }

        public int getCalories() {
            return (int) Math.round(calories);
        }

        public long getImpactInRupees() {
            return impactInRupees;
        }

        public int getCount() {
            return count;
        }
    }
}
