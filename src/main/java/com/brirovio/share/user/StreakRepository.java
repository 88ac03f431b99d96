/*
 * Supplies StreakManager with user details from MainApplication, today's active distance summed
 * from the local workout table, analytics and chat-property calls, and saving. Saving always hands
 * details to MainApplication and requests an upload only when asked.
 */
package com.brirovio.share.user;

import android.database.Cursor;

import com.brirovio.share.WorkoutDao;
import com.brirovio.share.analytics.google.Events;
import com.brirovio.share.analytics.google.GoogleAnalyticsEvent;
import com.brirovio.share.core.SharedPrefsManager;
import com.brirovio.share.core.application.MainApplication;
import com.brirovio.share.core.sync.SyncHelper;
import com.brirovio.share.freshchat.FreshChatUserProperty;
import com.brirovio.share.tracking.workout.WorkoutSingleton;
import com.brirovio.share.utils.Utils;

import java.util.Calendar;

import org.greenrobot.greendao.database.Database;
import org.json.JSONObject;

public class StreakRepository {

    public boolean isWorkoutActive() {
        return WorkoutSingleton.getInstance().isWorkoutActive();
    }

    /**
     * The device copy is always written first; the upload runs only when isSyncRequired is true.
     */
    void saveUserDetails(UserDetails userDetails,boolean isSyncRequired) {
        saveUserDetailsToDevice(userDetails);
        saveUserDetailsToServer(isSyncRequired);
    }

    /**
     * Same as sendGAEvent with the event fixed to ON_CHECK_OLD_STREAK.
     */
    public void sendCheckOldStreakGAEvent(JSONObject jsonObject) {
        GoogleAnalyticsEvent.getInstance().sendUserActionEvent(Events.ON_CHECK_OLD_STREAK, jsonObject.toString());
    }

    public void sendGAEvent(Events events, JSONObject jsonObject) {
        GoogleAnalyticsEvent.getInstance().sendUserActionEvent(events, jsonObject.toString());
    }

    /**
     * A SUM without GROUP BY always yields exactly one row, so moveToFirst has a row to read.
     */
    float getActiveRunProgress() {
            Cursor cursor = getDbCursor();
            cursor.moveToFirst();
            float totalDistance = cursor.getFloat(cursor.getColumnIndex("total_distance"));
            cursor.close();
            return totalDistance;
    }

    public UserDetails getUserDetails()
    {
        return MainApplication.getUserDetails();
    }

    void refreshPassiveDataFitnessModel() {
        SharedPrefsManager.getInstance().refreshFitnessModel();
    }

    public void setStreakValuesToFreshChat(){
        FreshChatUserProperty.INSTANCE.setStreakValues();
    }

    /**
     * The window runs from the start of today to now, BETWEEN is inclusive at both ends, and only
     * rows marked valid (1) and not of type 'passive' are summed.
     */
    private Cursor getDbCursor() {
        long endTime=Calendar.getInstance().getTimeInMillis();
        long startTimeStamp = getTodaysBeginTimeStamp(endTime);
        return getDatabase().rawQuery("SELECT  SUM(" + WorkoutDao.Properties.Distance.columnName + ") AS total_distance FROM " +
                "WORKOUT where "+ WorkoutDao.Properties.IsValidRun.columnName + " is 1 and " + WorkoutDao.Properties.WorkoutType.columnName + " is not 'passive' and " + WorkoutDao.Properties.BeginTimeStamp.columnName + " between " + startTimeStamp + " and " + endTime, new String[0]);
    }

    private Database getDatabase() {
        return MainApplication.getInstance().getDbWrapper().getDaoSession().getDatabase();
    }

    /**
     * Passes a calendar set to the given time to Utils.getEpochForBeginningOfDay.
     */
    private long getTodaysBeginTimeStamp(long timeStamp) {
        Calendar startTimeCalendar=Calendar.getInstance();
        startTimeCalendar.setTimeInMillis(timeStamp);
        return Utils.getEpochForBeginningOfDay(startTimeCalendar);
    }

    private void saveUserDetailsToServer(boolean isSyncRequired) {
        if(isSyncRequired) {
            SyncHelper.uploadStreak();
        }
    }

    private void saveUserDetailsToDevice(UserDetails userDetails) {
        MainApplication.getInstance().setUserDetails(userDetails);
    }
}
