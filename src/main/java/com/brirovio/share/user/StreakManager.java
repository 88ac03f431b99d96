/*
 * Tracks a daily distance streak stored on the UserDetails object that StreakRepository supplies.
 * checkStreak runs the day-boundary logic first: it breaks, resets or opens a new day based on the
 * gap since the last achieved date. It then loads today's active distance from the repository and
 * credits the streak when active plus passive distance reaches the goal. checkForOldStreak judges
 * a past day from a passive distance passed in, and addStreakDistanceAfterWorkout credits a
 * finished workout. Each path edits the same UserDetails object, reports analytics and saves
 * through the repository.
 */
package com.brirovio.share.user;

import com.brirovio.share.analytics.clevertap.CleverTap;
import com.brirovio.share.analytics.clevertap.ClevertapEvent;
import com.brirovio.share.analytics.google.Events;
import com.brirovio.share.core.application.MainApplication;
import com.brirovio.share.utils.DateUtil;
import com.brirovio.share.utils.DecimalFormatter;

import java.text.ParseException;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class StreakManager {

    /**
     * Set to true by every path that changes the streak count, and passed to saveUserDetails as
     * the upload flag; it is held on the instance, so it carries over between calls.
     */
    private boolean sendStreak = false;
    private final StreakRepository mStreakRepository;

    public StreakManager(StreakRepository streakRepository) {
        this.mStreakRepository = streakRepository;
    }

    /**
     * Returns boolean after checking the new streak status
     */
    synchronized public boolean checkStreak(String from)
    {
        // With no user details loaded, nothing is changed or saved and false is returned; `from`
        // only goes into the analytics payload.
        UserDetails userDetails = mStreakRepository.getUserDetails();
        if(userDetails==null)
        {
            return false;
        }
        boolean isNewStreakAdded;
        // Order matters: setUserStreak clears the day's flag or resets the count, and
        // setStreakRunProgress loads today's active distance, before addStreakCount compares
        // totals against the goal.
        setUserStreak(userDetails);
        setStreakRunProgress(userDetails);
        isNewStreakAdded = addStreakCount(userDetails,new DateUtil().getCurrentDateStringDDMMYYYY());
        JSONObject jsonObject = new JSONObject();
        try {
            // A JSONException only prints its trace, and the event is still sent with whatever
            // fields were already put.
            jsonObject.put("goal",userDetails.getStreakGoalDistance()).put("activeStreakProgress",getActiveStreakProgress(userDetails)).put("passiveStreakProgress",userDetails.getPassiveStreakProgress())
                    .put("streakCount",userDetails.getStreakCount()).put("from",from).put("isStreakAdded",userDetails.isStreakAdded()).put("streakDate",userDetails.getStreakAchievedDate());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mStreakRepository.sendGAEvent(Events.ON_CHECK_STREAK,jsonObject);
        mStreakRepository.saveUserDetails(userDetails,sendStreak);
        mStreakRepository.setStreakValuesToFreshChat();
        return isNewStreakAdded;
    }

    /**
     * Gap from the stored date to today: 0 changes nothing; 1 keeps the count but clears the day's
     * flag and progress; 3 with no workout running sends a break event and resets. A null, empty
     * or "null" date is reset and gets today's date.
     */
    void setUserStreak(UserDetails userDetails) {
        if(isStreakCurrentDateValid(userDetails.getStreakAchievedDate()))
        {
            int dayDiff = getDayCountFromLastStreakDate(userDetails.getStreakAchievedDate());
            if(dayDiff>0)
            {
                // While a workout is active, a gap above one day takes the else branch, so the
                // count survives.
                if(isStreakBroken(dayDiff)) {
                    sendBreakStreakClevertapEvent(userDetails);
                    resetStreakData(userDetails);
                    sendStreak = true;
                } else {
                    userDetails.setStreakAdded(false);
                    userDetails.setStreakRunProgress(0);
                    mStreakRepository.refreshPassiveDataFitnessModel();
                }
            }
        } else {
            resetStreakData(userDetails);
        }
    }

    /**
     * Credits at most once per day, guarded by isStreakAdded. For example, goal 2.0, active 1.46
     * and passive 0.6 give 2.06, so the count rises by one and the date becomes `date`.
     */
    public boolean addStreakCount(UserDetails userDetails, String date) {
        boolean isNewStreakAdded = false;
        if(!userDetails.isStreakAdded() && isStreakMaintained(userDetails.getStreakGoalDistance(),(float) (getActiveStreakProgress(userDetails) + userDetails.getPassiveStreakProgress())))
        {
            userDetails.logGAEvent(getActiveStreakProgress(userDetails), userDetails.getPassiveStreakProgress(),
                    userDetails.getStreakGoalDistance(), userDetails.getStreakAchievedDate(), date);
            maintainStreak(userDetails,date);
            sendStreakAchieveEvent(userDetails);
            sendStreak = true;
            isNewStreakAdded = true;
        }
        // The max count is a high-water mark and is updated whether or not a streak was added in
        // this call.
        if(userDetails.getStreakMaxCount()<userDetails.getStreakCount())
            userDetails.setStreakMaxCount(userDetails.getStreakCount());
        return isNewStreakAdded;
    }

    private void setStreakRunProgress(UserDetails userDetails) {
        userDetails.setStreakRunProgress(mStreakRepository.getActiveRunProgress());
    }

    /**
     * The stored achieved date is compared with startTimeInMillis. On the same day, only analytics
     * is sent. One day later, the day is credited if passiveDistance meets the goal, otherwise the
     * streak breaks. Any other gap breaks it. An unparseable stored date becomes timestamp 0,
     * giving a large gap and a break.
     */
    public void checkForOldStreak(long startTimeInMillis, float passiveDistance) {
        UserDetails userDetails = mStreakRepository.getUserDetails();
        if(userDetails==null)
        {
            return;
        }
        if(!isThere0DayDiff(getTimestamp(userDetails.getStreakAchievedDate()),startTimeInMillis))
        {
            if(isThere1DayDiff(getTimestamp(userDetails.getStreakAchievedDate()),startTimeInMillis))
            {
                if(isStreakMaintained(userDetails.getStreakGoalDistance(),passiveDistance))
                {
                    maintainStreak(userDetails,getStringDate(startTimeInMillis));
                    sendStreak = true;
                }
                else
                {
                    sendBreakStreakClevertapEvent(userDetails);
                    breakStreak(userDetails);
                    sendStreak = true;
                }
            }
            else
            {
                sendBreakStreakClevertapEvent(userDetails);
                breakStreak(userDetails);
                sendStreak = true;
            }
            // Saved with the upload flag false, so this path does not itself request an upload.
            mStreakRepository.saveUserDetails(userDetails,false);
        }
        logGAEvent(userDetails, startTimeInMillis, passiveDistance);
    }

    /**
     * The CleverTap event reports getTodaysGoalDistance, while the GA event reports
     * getStreakGoalDistance.
     */
    private void sendStreakAchieveEvent(UserDetails userDetails) {
        HashMap<String, Object> eventProps = new HashMap<>();
        eventProps.put("streak",userDetails.getStreakCount());
        eventProps.put("achieved_date",userDetails.getStreakAchievedDate());
        eventProps.put("goal_distance",userDetails.getTodaysGoalDistance());
        eventProps.put("streak_progress",userDetails.getStreakRunProgress());
        CleverTap.INSTANCE.setUserEvent(MainApplication.getContext(),eventProps, ClevertapEvent.ON_STREAK_ACHIEVED);
        JSONObject gaEventProperties = new JSONObject();
        try {
            gaEventProperties.put("streak_count",userDetails.getStreakCount());
            gaEventProperties.put("achieved_date",userDetails.getStreakAchievedDate());
            gaEventProperties.put("goal_distance",userDetails.getStreakGoalDistance());
            gaEventProperties.put("streak_progress",userDetails.getStreakRunProgress());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mStreakRepository.sendGAEvent(Events.ON_STREAK_ACHIEVED,gaEventProperties);
    }

    /**
     * Reads the count, date and progress before they are cleared, so it must run before
     * breakStreak or resetStreakData.
     */
    private void sendBreakStreakClevertapEvent(UserDetails userDetails) {
        HashMap<String, Object> eventProps = new HashMap<>();
        eventProps.put("last_streak_run_progress",userDetails.getStreakRunProgress());
        eventProps.put("last_streak_achieved_date",userDetails.getStreakAchievedDate());
        eventProps.put("last_streak_count",userDetails.getStreakCount());
        CleverTap.INSTANCE.setUserEvent(MainApplication.getContext(),eventProps, ClevertapEvent.ON_STREAK_BREAK);
    }

    /**
     * passiveStreakProgress here is the argument, not the stored passive progress.
     */
    private void logGAEvent(UserDetails userDetails, long startTimeInMillis, float passiveDistance) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("goal",userDetails.getStreakGoalDistance()).put("activeStreakProgress",getActiveStreakProgress(userDetails))
                    .put("passiveStreakProgress", (double) passiveDistance).put("streakCount",userDetails.getStreakCount())
                    .put("isStreakAdded",userDetails.isStreakAdded()).put("startTime",startTimeInMillis).put("streakDate",userDetails.getStreakAchievedDate());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mStreakRepository.sendGAEvent(Events.ON_CHECK_OLD_STREAK, jsonObject);
    }

    private boolean didUserHaveStreakWhenLastVisited(UserDetails userDetails) {
        return userDetails.isStreakAdded();
    }

    /**
     * The credited date is the day passed in, which may be a past day; the text argument is a
     * label handed to the setter.
     */
    private void maintainStreak(UserDetails userDetails, String date)
    {
        userDetails.setStreakAchievedDate(date);
        userDetails.setStreakAdded(true);
        userDetails.setStreakCount(userDetails.getStreakCount()+1, "Streak Manager : maintainStreak");
    }

    /**
     * The literal text "null" is rejected in any letter case.
     */
    private boolean isStreakCurrentDateValid(String streakCurrentDate){
        return (streakCurrentDate != null && streakCurrentDate.length() > 0 && !streakCurrentDate.equalsIgnoreCase("null"));
    }

    /**
     * If either date fails to parse, both become now, so the gap is 0 and setUserStreak leaves the
     * streak alone.
     */
    int getDayCountFromLastStreakDate(String streakCurrentDate){
        DateUtil dateUtil= new DateUtil();
        Date streakDate, currentDate;
        try{
            streakDate = dateUtil.parseStringToDateDefaultTimeZone(streakCurrentDate);
            currentDate = dateUtil.parseStringToDateDefaultTimeZone(dateUtil.getCurrentDateStringDDMMYYYY());
        } catch (ParseException e) {
            streakDate = new Date();
            currentDate = new Date();
        }
        return getDayCount(currentDate.getTime(),streakDate.getTime());
    }

    /**
     * A gap of exactly one day is never a break.
     */
    private boolean isStreakBroken(int dayDiff) {
        return (!mStreakRepository.isWorkoutActive() && (dayDiff > 1));
    }

    /**
     * Setting today's date makes the next gap count from today rather than from the old date.
     */
    private void resetStreakData(UserDetails userDetails)
    {
        DateUtil dateUtil = new DateUtil();
        breakStreak(userDetails);
        userDetails.setStreakRunProgress(0);
        userDetails.setStreakAchievedDate(dateUtil.getCurrentDateStringDDMMYYYY());
        mStreakRepository.refreshPassiveDataFitnessModel();
    }

    /**
     * The achieved date and run progress are left as they were.
     */
    private void breakStreak(UserDetails userDetails)
    {
        userDetails.setStreakCount(0, "Streak Manager : breakStreak");
        userDetails.setStreakAdded(false);
    }

    /**
     * Workouts under 0.1 are ignored. The day credited is the workout's begin day, not today.
     */
    public void addStreakDistanceAfterWorkout(double newStreakRunProgress, long beginTimeStamp) {
        //Append new streak progress to the old streak progress
        UserDetails userDetails = mStreakRepository.getUserDetails();
        DateUtil dateUtil = new DateUtil();
        if(newStreakRunProgress>=.1 && userDetails != null) {
            userDetails.addStreakRunProgress(newStreakRunProgress);
            addStreakCount(userDetails, dateUtil.getDateDDMMYYYYFromTimeInMillis(beginTimeStamp));
            mStreakRepository.saveUserDetails(userDetails, sendStreak);
        }
    }

    private String getStringDate(long startTimeInMillis) {
        DateUtil dateUtil = new DateUtil();
        return dateUtil.getDateDDMMYYYYFromTimeInMillis(startTimeInMillis);
    }

    /**
     * Returns 0 on parse failure.
     */
    private long getTimestamp(String streakAchievedDate) {
        DateUtil dateUtil = new DateUtil();
        long time = 0;
        try {
             time = dateUtil.parseStringToDateDefaultTimeZone(streakAchievedDate).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return time;
    }

    private boolean isThere1DayDiff(long streakAchievedDate, long startTimeInMillis) {
        return getDayCount(startTimeInMillis,streakAchievedDate)==1;
    }

    private boolean isThere0DayDiff(long streakAchievedDate, long startTimeInMillis) {
        return getDayCount(startTimeInMillis,streakAchievedDate)==0;
    }

    /**
     * Fixed 86,400,000 ms days with integer division truncating toward zero: 36 hours gives 1 and
     * 23 hours gives 0, as does minus 23 hours.
     */
    private int getDayCount(long nowTimestamp,long previousTimestamp) {
        return (int)((nowTimestamp-previousTimestamp)/(1000*60*60*24));
    }

    /**
     * The value is formatted to two decimals by DecimalFormatter and then parsed back to a double.
     */
    private double getActiveStreakProgress(UserDetails userDetails)
    {
        double activeProgress = userDetails.getStreakRunProgress();
        DecimalFormatter decimalFormatter = new DecimalFormatter();
        return Double.parseDouble(decimalFormatter.formatWithTwoDecimal(activeProgress));
    }

    /**
     * Inclusive, so a distance equal to the goal counts.
     */
    private boolean isStreakMaintained(double streakGoalDistance, float totalDistance) {
        return (streakGoalDistance <= totalDistance);
    }
}
