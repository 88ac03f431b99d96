/*
 * Decides which goal notification, if any, appears when the scheduled work runs. WorkManager calls
 * doWork, which runs the static showGoalNotification on the application context and then reports
 * success. That method does nothing for a signed-out user; otherwise it checks the streak first
 * and then reads whether the user's streak has been added. A preference flag lets the
 * goal-achieved notification show only once, because this method sets the flag after showing it
 * and never clears it. When the streak has not been added, the daily reminder shows only if the
 * reminder flag is set.
 */
package com.brirovio.share.notification.worker;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.brirovio.share.core.SharedPrefsManager;
import com.brirovio.share.core.application.MainApplication;
import com.brirovio.share.notification.impactNotifications.DailyReminderNotification;
import com.brirovio.share.notification.impactNotifications.GoalAchievedNotification;
import com.brirovio.share.user.StreakManager;
import com.brirovio.share.user.StreakRepository;

/**
 * The day's goal notification, queued by Utils.setWorkRequestForGoalNotification (GoalReceiver's
 * 07:00 alarm) for the user's reminder time: the streak is checked against the day's workouts;
 * a met goal is announced once (GoalAchievedNotification), else the daily reminder is shown when
 * the user keeps one.
 */
public class GoalNotificationWorker extends Worker {

    public GoalNotificationWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        showGoalNotification(getApplicationContext());
        // Success is reported even when nothing was shown, so WorkManager does not retry this run.
        return Result.success();
    }

    /** The work itself: goal achieved (once a day) or the daily reminder, for the signed-in user. */
    public static void showGoalNotification(Context context) {
        if (!MainApplication.isUserLoggedIn()) {
            return;
        }
        SharedPrefsManager prefs = SharedPrefsManager.getInstance();
        // The streak check comes before isStreakAdded is read below.
        new StreakManager(new StreakRepository()).checkStreak("GoalNotificationWorker");
        if (MainApplication.getUserDetails().isStreakAdded()) {
            // Read with a default of false, so the first achieved goal after install is announced.
            if (!prefs.getBoolean("is_user_aware_of_goal_achieved", false)) {
                new GoalAchievedNotification(context).show();
                prefs.setBoolean("is_user_aware_of_goal_achieved", true);
            }
        } else if (prefs.getBoolean("reminder_set", false)) {
            new DailyReminderNotification(context).show();
        }
    }
}
