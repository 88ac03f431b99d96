/*
 * Runs once per broadcast and re-arms itself for 07:00 the next day. On each broadcast it logs an
 * analytics event and reads the user's stored streak-achieved date. If that date has passed, it
 * clears the goal-awareness flag and schedules the goal notification work; if the date cannot be
 * parsed, it schedules the work only. The finally block always sets a one-shot alarm that re-sends
 * the received intent, whatever happened above.
 */
package com.brirovio.share.passive;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.brirovio.share.analytics.google.Events;
import com.brirovio.share.analytics.google.GoogleAnalyticsEvent;
import com.brirovio.share.core.SharedPrefsManager;
import com.brirovio.share.core.application.MainApplication;
import com.brirovio.share.user.UserDetails;
import com.brirovio.share.utils.DateUtil;
import com.brirovio.share.utils.Utils;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class GoalReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        /**
         * This broadcast is received once a day to update goal notification
         * */
        GoogleAnalyticsEvent.getInstance().sendUserActionEvent(Events.ON_GOAL_BROADCAST_RECEIVE
                , "GoalReceiver");
        Timber.v("Broadcast Received. Checking Goal completion");
        UserDetails userDetails = MainApplication.getUserDetails();
        try {
            // Parses in the default time zone; a ParseException jumps to scheduling the work
            // request without touching the awareness flag.
            Date goalAchievedDate = new DateUtil().parseStringToDateDefaultTimeZone(userDetails.getStreakAchievedDate());
            // A date equal to or after now skips this branch, so only the next-day alarm below is
            // set.
            if (goalAchievedDate.before(new Date())) {
                //Goal not achieved
                try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("User: ", userDetails.getUserId());
                jsonObject.put("Date: ", new Date());
                GoogleAnalyticsEvent.getInstance().sendUserActionEvent(Events.ON_SETTING_GOAL_WORKER,
                        jsonObject.toString());
                }
                catch (JSONException e){
                    GoogleAnalyticsEvent.getInstance().sendUserActionEvent(Events.ON_SETTING_GOAL_WORKER,
                            e.toString());
                }
                Timber.v("Goal incomplete. Configuring WorkManager.");
                // Reset to false every time the stored date is found to have passed.
                SharedPrefsManager.getInstance().setBoolean("is_user_aware_of_goal_achieved",false);
                Utils.setWorkRequestForGoalNotification();
            }
        } catch (ParseException e) {
            Utils.setWorkRequestForGoalNotification();
        }
        catch (NullPointerException npe){
            GoogleAnalyticsEvent.getInstance().sendUserActionEvent(Events.ON_SETTING_GOAL_WORKER,
                    "User logged out.");
        }
        finally {
            Timber.v("Scheduling time for alarmManager");
            //Finally block is executed regardless of an exception
            //Sending alarm manager for the next day
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.HOUR_OF_DAY, 7);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            // Time is fixed at 07:00:00.000 today and then moved one day on, so a broadcast at
            // 22:30 or at 06:00 both yield 07:00 tomorrow.
            calendar.add(Calendar.DATE, 1);
            Timber.v("Configuring alarm manager");
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            // Request code 212 wraps the very intent just received, so the alarm delivers the same
            // broadcast again.
            PendingIntent alarmIntent = PendingIntent.getBroadcast(MainApplication.getContext(), 212,
                    intent, Utils.getMutablePendingIntent());
            Timber.v("Setting alarm for the next day");
            // RTC does not wake the device; the alarm is delivered at the first wake-up after that
            // time.
            alarmManager.set(AlarmManager.RTC, calendar.getTimeInMillis(), alarmIntent);
            GoogleAnalyticsEvent.getInstance().sendUserActionEvent(Events.ON_SETTING_GOAL_WORKER,
                    String.valueOf(calendar.getTimeInMillis()));
        }

    }
}
