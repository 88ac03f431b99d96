/*
 * Static helpers that screens and syncing call into; they keep no state of their own apart from
 * one held Picasso target. Most reach the context, user details and database through
 * MainApplication and the preferences through SharedPrefsManager. The workout helpers query the
 * workouts table through WorkoutDao and split rows by the "passive" type: passive rows hold
 * phone-counted steps that are donated later, the rest are workouts the app tracked. The rupee
 * helpers turn metres or steps into whole rupees at a cause's rate, then let a CappingInterface
 * trim the amount to the day's cap.
 */
package com.brirovio.share.utils;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.webkit.URLUtil;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import com.inmobi.sdk.InMobiSdk;
import com.brirovio.share.AchievedBadge;
import com.brirovio.share.AchievedBadgeDao;
import com.brirovio.share.Badge;
import com.brirovio.share.BadgeDao;
import com.brirovio.share.R;
import com.brirovio.share.Workout;
import com.brirovio.share.WorkoutDao;
import com.brirovio.share.core.Constants;
import com.brirovio.share.core.RemoteConfigConstants;
import com.brirovio.share.core.ShareImageLoader;
import com.brirovio.share.core.SharedPrefsManager;
import com.brirovio.share.core.application.MainApplication;
import com.brirovio.share.core.base.BaseFragment;
import com.brirovio.share.core.cause.model.CauseData;
import com.brirovio.share.core.cause.model.HallOfFameUsers;
import com.brirovio.share.core.event.UpdateEvent;
import com.brirovio.share.core.sync.SyncHelper;
import com.brirovio.share.home.settings.UnitsManager;
import com.brirovio.share.leaderboard.LeaderBoardDataStore;
import com.brirovio.share.login.view.LoginActivity;
import com.brirovio.share.network.models.LeagueBoard;
import com.brirovio.share.network.models.OpenLeague;
import com.brirovio.share.network.models.PassiveDonation;
import com.brirovio.share.notification.model.DeepLinkNotificationData;
import com.brirovio.share.notification.worker.GoalNotificationWorker;
import com.brirovio.share.passive.passiveDataStore.FitnessDataStore;
import com.brirovio.share.profile.ProfileFragment;
import com.brirovio.share.teams.model.Team;
import com.brirovio.share.tracking.capping.repo.CappingInterface;
import com.brirovio.share.tracking.models.WorkoutData;
import com.brirovio.share.user.UserDetails;
import com.hookedonplay.decoviewlib.DecoView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * The app's shared helpers (utils/Utils.kt holds others, as UtilsKt).
 */
public class Utils {

    public static int dpToPx(int dp) {
        // Uses the system display density, so it needs no Context: 16 dp at density 2.75 gives 44
        // px.
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static double logBase2(double value) {
        // Change of base: 8 gives ln 8 / ln 2 = 3; as with Math.log, 0 gives negative infinity and
        // a negative value NaN.
        return Math.log(value) / Math.log(2);
    }

    /**
     * Whole years since a birthday given as "yyyy-MM-dd"; null when it can't be read.
     */
    public static String getAge(String birthday) {
        Calendar born = Calendar.getInstance();
        try {
            born.setTime(new SimpleDateFormat(DateFormatUtilKt.yyyyMMdd2, Locale.ENGLISH).parse(birthday));
        } catch (ParseException e) {
            return null;
        }
        Calendar today = Calendar.getInstance();
        int age = today.get(Calendar.YEAR) - born.get(Calendar.YEAR);
        // One year comes off while this year's birthday is still ahead: for someone born on day 15
        // of month 6, the year difference is cut by one on day 14 of month 6 and stands from day
        // 15.
        if (today.get(Calendar.MONTH) < born.get(Calendar.MONTH) || (today.get(Calendar.MONTH) == born.get(Calendar.MONTH)
                && today.get(Calendar.DAY_OF_MONTH) < born.get(Calendar.DAY_OF_MONTH))) {
            age--;
        }
        return String.valueOf(age);
    }

    public static int getAppVersionCode() {
        Context context = MainApplication.getContext();
        try {
            // Looks up the app's own package; the checked NameNotFoundException is rethrown
            // unchecked rather than handled.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Hands the user's age and gender to the ad SDK, for the ads it picks.
     */
    public static void setUserPropertiesInMobiValues() {
        UserDetails userDetails = MainApplication.getUserDetails();
        if (userDetails == null) {
            return;
        }
        String age = userDetails.getAge();
        // The age text must be a whole number; Integer.parseInt throws NumberFormatException
        // otherwise, and nothing here catches it.
        if (age != null) {
            InMobiSdk.setAge(Integer.parseInt(age));
        }
        // Gender codes "m" and "f" match in either case; any other value sets no gender on the
        // SDK.
        if ("m".equalsIgnoreCase(userDetails.getGenderUser())) {
            InMobiSdk.setGender(InMobiSdk.Gender.MALE);
        } else if ("f".equalsIgnoreCase(userDetails.getGenderUser())) {
            InMobiSdk.setGender(InMobiSdk.Gender.FEMALE);
        }
    }

    /**
     * The version name of the app, e.g. "1.0".
     */
    public static String getAppVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A date as the backend takes it ("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", UTC); null for no date.
     */
    public static String dateToString(Date date) {
        if (date == null) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat(DateFormatUtilKt.yyyymmddthhmmsssssz, Locale.ENGLISH);
        // UTC makes the literal 'Z' in the pattern true; in the device's zone the written time
        // would be off by its offset.
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(date);
    }

    /**
     * Reads a date the backend sends, with or without milliseconds and zone (UTC); null when it can't be read.
     */
    public static Date multiDateFormat(String date) {
        // Patterns go from most to least specific and the first that parses wins; parse(String)
        // reads only a leading part of the text, so a shorter pattern would also accept a longer
        // string and silently drop its milliseconds.
        for (String pattern : new String[]{DateFormatUtilKt.yyyymmddthhmmsssssz, DateFormatUtilKt.yyyymmddthhmmsssss,
                "yyyy-MM-dd'T'HH:mm:ss", DateFormatUtilKt.yyyyMMddHHmmss}) {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.ENGLISH);
            // Every pattern is read as UTC, even those without a 'Z', so a zoneless backend time
            // is taken as UTC.
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            try {
                return format.parse(date);
            } catch (ParseException ignored) {
                // the next pattern
            }
        }
        return null;
    }

    /**
     * Midnight (local time) of the calendar's day, in epoch milliseconds.
     */
    public static long getEpochForBeginningOfDay(Calendar calendar) {
        // Works on a clone, so the caller's calendar keeps its time.
        Calendar day = (Calendar) calendar.clone();
        setCalendarTimeAs0(day);
        return day.getTimeInMillis();
    }

    /**
     * Today at the reminder time the user set ("reminder_time", "HH:mm").
     */
    public static Calendar getReminderTime() {
        Calendar reminder = Calendar.getInstance();
        // With nothing saved, "00:00" gives today's midnight; the text must be two numbers split
        // by a colon, as setReminderTime writes it when a reminder is set.
        String[] time = SharedPrefsManager.getInstance().getString("reminder_time", "00:00").split(":");
        reminder.set(Calendar.HOUR_OF_DAY, Integer.parseInt(time[0]));
        reminder.set(Calendar.MINUTE, Integer.parseInt(time[1]));
        // Calendar.getInstance() starts at now, so without clearing them the reminder would carry
        // the current seconds and milliseconds.
        reminder.set(Calendar.SECOND, 0);
        reminder.set(Calendar.MILLISECOND, 0);
        return reminder;
    }

    /**
     * The value rounded to one decimal: 2.46 gives 2.5.
     */
    public static float getSingleDecimal(float value) {
        return Math.round(value * 10) / 10f;
    }

    /**
     * Seconds in an "HH:mm:ss" (or "mm:ss") duration; 0 when there is none or it can't be read.
     */
    public static long hhmmssToSecs(String duration) {
        if (duration == null || duration.isEmpty()) {
            return 0;
        }
        long seconds = 0;
        try {
            // Each part shifts the total one place in base 60: "01:02:03" gives (1*60 + 2)*60 + 3
            // = 3723, "02:03" gives 123, and a single number is taken as seconds.
            for (String part : duration.split(":")) {
                seconds = seconds * 60 + Long.parseLong(part.trim());
            }
        } catch (NumberFormatException e) {
            return 0;
        }
        return seconds;
    }

    /**
     * A duration as "HH:mm:ss"; without withHours, "mm:ss" when it is under an hour.
     */
    public static String secondsToHHMMSS(int seconds, boolean withHours) {
        // 3725 seconds give 1 hour, (3725 % 3600) / 60 = 2 minutes and 3725 % 60 = 5 seconds, so
        // "01:02:05"; hours don't wrap at 24, so 90000 gives "25:00:00".
        int hours = seconds / 3600;
        int minutes = (seconds % 3600) / 60;
        int secs = seconds % 60;
        // Hours are dropped only when they are zero and withHours is false: 59 seconds give
        // "00:59".
        if (!withHours && hours == 0) {
            return String.format(Locale.ENGLISH, "%02d:%02d", minutes, secs);
        }
        return String.format(Locale.ENGLISH, "%02d:%02d:%02d", hours, minutes, secs);
    }

    /**
     * Days a cause has run: from its start date to its completion, or to now while it runs.
     */
    public static double getDuration(CauseData causeData) {
        Date start;
        try {
            start = new SimpleDateFormat(DateFormatUtilKt.yyyyMMdd2, Locale.ENGLISH).parse(causeData.getCauseStartDate());
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
        // A completed cause with no completion time (0 or less) is measured to now, like one still
        // running.
        long end = causeData.isCompleted() && causeData.getCompletionTime() > 0
                ? causeData.getCompletionTime() : System.currentTimeMillis();
        // Fractional days: 36 hours give 1.5. The start is local midnight of its date, because the
        // formatter uses the device's zone.
        return (end - start.getTime()) / (double) TimeUnit.DAYS.toMillis(1);
    }

    /**
     * Whether a league board page size was kept by an earlier fetch, so that a refresh asks for as many teams.
     */
    public static boolean getLeagueBoardData() {
        return SharedPrefsManager.getInstance().getInt("pref_leagueboard_current_count") > 0;
    }

    /**
     * Open leagues that run now first, each group in the backend's order.
     */
    public static List<OpenLeague> sortOpenLeague(List<OpenLeague> openLeagues) {
        List<OpenLeague> sorted = new ArrayList<>(openLeagues);
        // Sorts a copy, so the caller's list keeps its order; Collections.sort is stable, and
        // comparing b with a puts true (active) first.
        Collections.sort(sorted, (a, b) -> Boolean.compare(b.isActive(), a.isActive()));
        return sorted;
    }

    /**
     * Sets the user's total distance and amount raised from the valid workouts in the database.
     */
    public static void updateTrackRecordFromDb() {
        UserDetails userDetails = MainApplication.getUserDetails();
        if (userDetails == null) {
            return;
        }
        float distance = 0;
        float amount = 0;
        // Sums every valid row, tracked and passive alike; a null run amount adds 0.
        for (Workout workout : MainApplication.getInstance().getDbWrapper().getWorkoutDao().queryBuilder()
                .where(WorkoutDao.Properties.IsValidRun.eq(true)).list()) {
            distance += workout.getDistance();
            amount += workout.getRunAmount() == null ? 0 : workout.getRunAmount();
        }
        userDetails.setTotalDistance(distance);
        // The amount is summed as a float and rounded once at the end, so 10.4 + 10.4 gives 21
        // rather than 10 + 10 = 20.
        userDetails.setTotalAmount(Math.round(amount));
        MainApplication.getInstance().setUserDetails(userDetails);
    }

    public static void initInMobiSdk() {
        InMobiSdk.init(MainApplication.getContext(), MainApplication.getContext().getString(R.string.inmobi_account_id),
                new JSONObject(), error -> {
                    // A null error means success: an InMobiInitialised event then goes out on the
                    // default EventBus for its subscribers; any other error is only logged.
                    if (error == null) {
                        EventBus.getDefault().post(new UpdateEvent.InMobiInitialised());
                    } else {
                        Timber.w(error, "InMobi SDK not initialised");
                    }
                });
    }

    /**
     * Signs the user out: drops the session and the user, stops the periodic sync and opens the login
     * screen in a new task, which says the session has expired when isInvalidToken.
     */
    public static void performLogout(Activity activity, boolean isInvalidToken, String from) {
        // from names the caller in the log, to tell which path signed the user out.
        Timber.w("Logout from %s", from);
        MainApplication.getInstance().getSession().invalidate();
        MainApplication.getInstance().setUserDetails(null);
        SyncHelper.terminatePeriodicSync();
        // NEW_TASK with CLEAR_TASK removes every activity of the task, so Back from the login
        // screen can't return to a signed-in screen; finish then ends the calling activity too.
        activity.startActivity(new Intent(activity, LoginActivity.class)
                .putExtra("isInvalidToken", isInvalidToken)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        activity.finish();
    }

    /**
     * The device's id, sent with each sign-in so the backend can tell a second device.
     */
    public static String getUniqueId(Context context) {
        // From Android 8 on, ANDROID_ID differs per app signing key and user, and it changes after
        // a factory reset.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static void setStausBarColor(Window window, int color) {
        window.setStatusBarColor(color);
    }

    /**
     * The daily reminder as "H:m"; an empty time means no reminder.
     */
    public static void setReminderTime(String time, Context context) {
        SharedPrefsManager.getInstance().setString("reminder_time", time);
        // reminder_set follows the text, so a null or empty time turns the reminder off;
        // setWorkRequestForGoalNotification checks this flag before it reads the time.
        SharedPrefsManager.getInstance().setBoolean("reminder_set", time != null && !time.isEmpty());
    }

    /** Exact alarms need the user's approval from Android 12 (S) on; before it they are always allowed. */
    public static boolean canScheduleExactAlarms(AlarmManager alarmManager) {
        // On Android 12 or later a null AlarmManager counts as not allowed.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.S
                || (alarmManager != null && alarmManager.canScheduleExactAlarms());
    }

    public static void setOnboardingShown() {
        SharedPrefsManager.getInstance().setBoolean("pref_onboarding_shown", true);
    }

    public static boolean checkOnboardingShown() {
        return SharedPrefsManager.getInstance().getBoolean("pref_onboarding_shown", false);
    }

    public static String createJSONStringFromObject(Object object) {
        return new Gson().toJson(object);
    }

    /**
     * Null when the text is not JSON of that type.
     */
    public static <T> T createObjectFromJSONString(String json, Class<T> type) {
        try {
            // Only syntax errors become null here; Gson itself also gives null for null or empty
            // text.
            return new Gson().fromJson(json, type);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    /** Metres a step covers (FitnessDataStore's 0.0008 km). */
    private static final float STRIDE_LENGTH_IN_METERS = 0.8f;

    /** Rows of the workouts table that hold donatable or donated passive (Google Fit) steps. */
    private static final String PASSIVE = "passive";

    /**
     * Fetched from the application's database wrapper on each call rather than kept in a field.
     */
    private static WorkoutDao workoutDao() {
        return MainApplication.getInstance().getDbWrapper().getWorkoutDao();
    }

    /**
     * Any time of a day gives 23:59:59.999 of that day in the device's zone, the upper bound of
     * the between queries below, which include both ends.
     */
    private static long endOfDay(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        setCalendarTimeAsEOD(calendar);
        return calendar.getTimeInMillis();
    }

    private static long startOfToday() {
        return getEpochForBeginningOfDay(Calendar.getInstance());
    }

    private static int sumSteps(List<Workout> workouts) {
        int steps = 0;
        for (Workout workout : workouts) {
            // Rows with no step count add nothing instead of failing on unboxing.
            if (workout.getSteps() != null) steps += workout.getSteps();
        }
        return steps;
    }

    /** Metres walked in the given steps. */
    public static float convertStepsToDistance(long steps) {
        // 1000 steps give 800 m; createPassiveWorkout divides by 1000 to store km.
        return steps * STRIDE_LENGTH_IN_METERS;
    }

    /** The passive workout begun between the two times that ends last, or null. */
    public static Workout getLastPassiveWorkoutFromDB(long startTime, long endTime) {
        // Ordered by end time, newest first, and limited to one row, so the row that ends last
        // comes back; both ends of the begin range are included.
        List<Workout> workouts = workoutDao().queryBuilder()
                .where(WorkoutDao.Properties.WorkoutType.eq(PASSIVE),
                        WorkoutDao.Properties.BeginTimeStamp.between(startTime, endTime))
                .orderDesc(WorkoutDao.Properties.EndTimeStamp)
                .limit(1)
                .list();
        return workouts.isEmpty() ? null : workouts.get(0);
    }

    /** Steps of the valid active (not passive) workouts begun from the time to the end of its day. */
    public static int getTotalActiveStepsFromDb(long startTime) {
        // The end of the start's own day bounds it: a start at 18:00 counts only workouts begun
        // from 18:00 to 23:59:59.999 that day.
        return sumSteps(activeWorkouts(startTime, endOfDay(startTime)));
    }

    /** Metres of the valid active workouts begun from the time to the end of its day. */
    public static float getTotalActiveDistanceFromDb(long startTime) {
        float distance = 0;
        for (Workout workout : activeWorkouts(startTime, endOfDay(startTime))) distance += workout.getDistance();
        return distance;
    }

    private static List<Workout> activeWorkouts(long startTime, long endTime) {
        // Both the step and the distance totals use this query, so they count the same rows; in
        // SQL a row with a null type matches neither eq nor notEq, so it falls in neither group.
        return workoutDao().queryBuilder()
                .where(WorkoutDao.Properties.WorkoutType.notEq(PASSIVE),
                        WorkoutDao.Properties.IsValidRun.eq(true),
                        WorkoutDao.Properties.BeginTimeStamp.between(startTime, endTime))
                .list();
    }

    /**
     * Steps of the day (from the time to its end) that are spoken for: those of its valid active
     * workouts and of its passive workouts, donated or kept to donate, so no step counts twice.
     */
    public static int getTotalDonatedStepsFromDb(long startTime) {
        // Passive rows of the day count whatever their validity or donated flag, unlike the active
        // part, which keeps only valid runs.
        List<Workout> passive = workoutDao().queryBuilder()
                .where(WorkoutDao.Properties.WorkoutType.eq(PASSIVE),
                        WorkoutDao.Properties.BeginTimeStamp.between(startTime, endOfDay(startTime)))
                .list();
        // The active part runs its own query over the same day, and the two sets can't overlap:
        // one has the passive type, the other excludes it.
        return getTotalActiveStepsFromDb(startTime) + sumSteps(passive);
    }

    /** The passive workouts of earlier days that are not donated yet, oldest first. */
    public static List<Workout> getPreviousAvailableWorkoutsFromDb() {
        // lt is strict, so a row begun exactly at today's midnight belongs to today and is left
        // out.
        return workoutDao().queryBuilder()
                .where(WorkoutDao.Properties.WorkoutType.eq(PASSIVE),
                        WorkoutDao.Properties.IsDonated.eq(false),
                        WorkoutDao.Properties.BeginTimeStamp.lt(startOfToday()))
                .orderAsc(WorkoutDao.Properties.BeginTimeStamp)
                .list();
    }

    /** The latest passive workout of an earlier day that is not donated yet, or null. */
    public static Workout getPreviousAvailableWorkoutFromDb() {
        List<Workout> workouts = getPreviousAvailableWorkoutsFromDb();
        // The list is oldest first, so its last item is the latest.
        return workouts.isEmpty() ? null : workouts.get(workouts.size() - 1);
    }

    /** Steps of the passive workouts of earlier days that are not donated yet. */
    public static int getPreviousAvailableStepsFromDb() {
        return sumSteps(getPreviousAvailableWorkoutsFromDb());
    }

    /**
     * Whether the last Google Fit read began before today, so the day's fitness model in the cache is
     * an earlier day's.
     */
    public static boolean checkIfUserHasYesterdaysData() {
        // Compared with local midnight now, so the answer turns true at midnight even when nothing
        // new has been read.
        return SharedPrefsManager.getInstance().getLong("last_sync_timestamp") < startOfToday();
    }

    /**
     * A passive workout of the steps between the two times (not stored); with the backend's answer
     * for it, it takes the server's run and is donated, else it waits to be donated.
     */
    public static Workout createPassiveWorkout(int steps, long startTime, long endTime, PassiveDonation[] response) {
        Workout workout = new Workout();
        // A random UUID is the id until a donation replaces it with the server's client run id.
        workout.setWorkoutId(UUID.randomUUID().toString());
        workout.setDate(new Date(startTime));
        workout.setSteps(steps);
        // Stored in km: 1250 steps are 1000 m, so 1.0.
        workout.setDistance(convertStepsToDistance(steps) / 1000);
        workout.setBeginTimeStamp(startTime);
        workout.setEndTimeStamp(endTime);
        workout.setElapsedTime("00:00:00");
        workout.setRecordedTime(0);
        // No amount, calories or session time: phone-counted steps have no tracked session, and an
        // amount only comes from a donation applied below.
        workout.setRunAmount(0f);
        workout.setCalories(0.0);
        workout.setVersion(0L);
        // A passive row starts valid, not donated and not synced; applyDonation may change all
        // three.
        workout.setIsValidRun(true);
        workout.setWorkoutType(PASSIVE);
        workout.setIsDonated(false);
        workout.setIs_sync(false);
        workout.setIs_capped(false);
        workout.setShouldSyncLocationData(false);
        workout.setUsainBoltCount(0);
        // counted by Google Fit, with no GPS fixes: what the upload's JSON (WorkoutUtils) reads of a workout
        workout.setNumSpikes(0);
        workout.setNumUpdates(0);
        workout.setGoogleFitStepCount(steps);
        workout.setGoogleFitDistance((double) workout.getDistance());
        workout.setAppVersion(getAppVersion(MainApplication.getContext()));
        workout.setOsVersion(Build.VERSION.SDK_INT);
        workout.setDeviceName(Build.MODEL);
        if (response != null) {
            for (PassiveDonation donation : response) {
                // A donation is applied when its start matches this workout's start exactly, or
                // when the answer holds only one donation, which is then taken whatever its start;
                // if several match, the last one wins.
                if (donation.getStartTimeEpoch() == startTime || response.length == 1) {
                    applyDonation(workout, donation);
                }
            }
        }
        return workout;
    }

    /** Takes the backend's record of a donated passive workout. */
    public static void applyDonation(Workout workout, PassiveDonation donation) {
        workout.setWorkoutId(donation.getClientRunId());
        workout.setVersion(donation.getVersion());
        // A null amount becomes 0, so the stored amount is never null.
        workout.setRunAmount(donation.getRunAmount() == null ? 0f : donation.getRunAmount());
        workout.setCauseId(donation.getCauseId());
        workout.setCauseBrief(donation.getCauseRunTitle());
        workout.setCauseImage(donation.getCauseImage());
        // Boolean.TRUE.equals treats null as false: a donation with no flags is not donated and,
        // below, not flagged, so the run stays valid.
        workout.setIsDonated(Boolean.TRUE.equals(donation.getIsDonated()));
        workout.setIs_capped(donation.isCapped());
        workout.setIsValidRun(!Boolean.TRUE.equals(donation.getIsFlag()));
        // Marked synced, as its fields now come from the backend's record.
        workout.setIs_sync(true);
    }

    /**
     * Stores a passive workout as the backend donated it, keyed by the server's run id as the synced
     * workouts are (its earlier row, if any, goes).
     */
    public static void savePassiveDonation(Workout workout, PassiveDonation donation) {
        applyDonation(workout, donation);
        // The old row goes by its local key before the key changes; otherwise saving under the new
        // run id would leave the old row as a second copy.
        if (workout.getId() != null) workoutDao().deleteByKey(workout.getId());
        // The primary key becomes the server's run id; insertOrReplace overwrites any row already
        // under that key.
        workout.setId(donation.getRunId());
        workoutDao().insertOrReplace(workout);
    }

    /** Stores a passive workout (createPassiveWorkout). */
    public static void persistPassiveWorkoutToDb(int steps, long startTime, long endTime, PassiveDonation[] response) {
        // createPassiveWorkout sets no id, so each call adds a new row with insert rather than
        // replacing one.
        workoutDao().insert(createPassiveWorkout(steps, startTime, endTime, response));
    }

    /**
     * The rupees the workout's steps raise for the cause, held to what is left of the cap of the day
     * they were walked (yesterday's for a workout of an earlier day).
     */
    public static int getAmountRaisedFromPassiveSteps(CauseData cause, Integer steps, boolean isPreviousDayWorkout,
                                                      CappingInterface capping) {
        // The rate depends on whether double donations are on at this moment.
        float rate = cause.getPassiveConversionRateForPaid(UtilsKt.is2xDonationAvailable());
        int stepCount = steps == null ? 0 : steps;
        // Steps go in with the passive type, so convertDistanceToRupees divides them by
        // STEPS_PER_KM; the today branch narrows its long result to int.
        return isPreviousDayWorkout
                ? convertDistanceToRupeesAsPerYesterdayCap(capping, rate, stepCount, Constants.PASSIVE_WORKOUT)
                : (int) convertDistanceToRupeesAsPerTodayCap(capping, rate, stepCount, Constants.PASSIVE_WORKOUT);
    }

    /** convertDistanceToRupees held to what is left of yesterday's cap. */
    public static int convertDistanceToRupeesAsPerYesterdayCap(
            CappingInterface capping,
            float conversionRatePerKm, int steps, int workoutType) {
        // The step count goes to convertDistanceToRupees as a float; workoutType decides that it
        // is read as steps rather than metres.
        return capping.yesterdaysAmountAsPerCapping(convertDistanceToRupees(conversionRatePerKm, (float) steps, workoutType));
    }

    /**
     * Moves the start of the next Google Fit read ("last_sync_timestamp") to today's midnight: once
     * the earlier days are stored (FROM_ACTIVITY), or when nothing was read before (FIRST_TIME).
     */
    public static void setLastSyncTimeStamp(SyncType syncType) {
        SharedPrefsManager prefs = SharedPrefsManager.getInstance();
        // FIRST_TIME and OTHER behave alike: each moves the time only while no timestamp is stored
        // (0 or less); FROM_ACTIVITY always moves it.
        if (syncType == SyncType.FROM_ACTIVITY || prefs.getLong("last_sync_timestamp") <= 0) {
            prefs.setLong("last_sync_timestamp", startOfToday());
        }
    }

    /** What moves a fitness source's last sync time: the first pairing, a sync, or an activity donated. */
    public enum SyncType { FIRST_TIME, OTHER, FROM_ACTIVITY }

    /** False when the user switched the system's animations off (animator duration scale 0). */
    public static boolean isSystemAnimationEnabled() {
        // The default 1 covers a missing setting, so an unset scale counts as on; only exactly 0
        // counts as off.
        return Settings.Global.getFloat(MainApplication.getContext().getContentResolver(),
                Settings.Global.ANIMATOR_DURATION_SCALE, 1f) != 0f;
    }

    /**
     * The brands whose battery savers stop apps in the background; the More tab offers them the guide on
     * allowing the app in the background.
     */
    private static final List<String> BRANDS_THAT_STOP_BACKGROUND_APPS = Arrays.asList(
            "samsung", "xiaomi", "redmi", "poco", "huawei", "honor", "oneplus", "oppo", "vivo", "realme",
            "meizu", "asus", "nokia", "lenovo", "sony", "tecno", "infinix");

    /**
     * Whether this device's maker is one whose battery saver stops apps in the background.
     */
    public static boolean checkDeviceBrand() {
        // Lower-cased with the English locale, so a locale such as Turkish, where "I" lowers to a
        // dotless "ı", can't break a match; the whole name must equal a listed brand.
        String manufacturer = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase(Locale.ENGLISH);
        return BRANDS_THAT_STOP_BACKGROUND_APPS.contains(manufacturer);
    }

    /**
     * Hands the message to the system's share sheet.
     */
    public static void share(Context context, String message) {
        share(context, null, message);
    }

    /**
     * Hands the image (when there is one) and the message to the system's share sheet.
     */
    public static void share(Context context, Uri imageUri, String message) {
        // The text goes in EXTRA_TEXT either way; only the MIME type and the stream depend on the
        // image.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, message);
        if (imageUri != null) {
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_STREAM, imageUri);
            // Without the read grant the receiving app could not open the FileProvider's content
            // uri.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            intent.setType("text/plain");
        }
        Intent chooser = Intent.createChooser(intent, context.getString(R.string.share_via));
        // Starting an activity from a context that is not an activity needs
        // FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
        if (!(context instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(chooser);
    }

    /**
     * What the view shows now, drawn into a bitmap; null when the view has not been laid out.
     */
    public static Bitmap getBitmapFromLiveView(View view) {
        // A zero width or height would make createBitmap throw, so an unmeasured view gives null.
        if (view == null || view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Painted white first, so the view's transparent areas are white in the bitmap rather than
        // transparent.
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * Saves the bitmap as a PNG in the cache folder and gives its content uri (the app's FileProvider),
     * which a share intent can hand on; null when there is no bitmap or it can't be saved.
     */
    public static Uri getLocalBitmapUri(Bitmap bitmap, Context context) {
        if (bitmap == null || context == null) {
            return null;
        }
        // A fixed folder and file name: each share overwrites the last image, so the cache holds
        // at most one.
        File dir = new File(context.getCacheDir(), "shared_images");
        // An existing folder is used as is; null comes back only when the folder is missing and
        // can't be made.
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return null;
        }
        File file = new File(dir, "share_image.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the encoder ignores the quality of 90.
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
        } catch (IOException e) {
            Timber.w(e, "Could not save the image to share");
            return null;
        }
        // The cache subfolder must be among the paths the FileProvider declares, or getUriForFile
        // throws IllegalArgumentException.
        return FileProvider.getUriForFile(context, getFileProvider(context), file);
    }

    /**
     * Colours the text in the premium (subscription) colour.
     */
    public static void makeAPremiumTextColor(Context context, TextView textView) {
        textView.setTextColor(ContextCompat.getColor(context, R.color.more_premium));
    }

    public static int getNotificationIcon() {
        return R.drawable.ic_notification;
    }

    public static int getAppIcon() {
        return R.mipmap.ic_launcher;
    }

    /** The emoji of a Unicode code point, e.g. 0x1F35B. */
    public static String getEmoji(int codePoint) {
        // Code points above 0xFFFF become two chars (a surrogate pair), the rest one; an invalid
        // code point makes Character.toChars throw IllegalArgumentException.
        return new String(Character.toChars(codePoint));
    }

    /** Subscribes this device to a push topic (a push's app_topic). */
    public static void subscribeToTopic(String topic) {
        // The returned Task is not kept; the subscription completes in the background.
        FirebaseMessaging.getInstance().subscribeToTopic(topic);
    }

    /**
     * Queues the day's goal notification (GoalNotificationWorker) for the user's reminder time, at
     * once when that time has passed or none is set; a new request replaces the one before.
     */
    public static void setWorkRequestForGoalNotification() {
        // With a reminder set, the delay is the time left until today's reminder, held at 0 once
        // it has passed; without one it is 0, so the worker runs as soon as WorkManager allows.
        long delay = SharedPrefsManager.getInstance().getBoolean("reminder_set", false)
                ? Math.max(0, getReminderTime().getTimeInMillis() - System.currentTimeMillis()) : 0;
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(
                GoalNotificationWorker.class)
                .setInitialDelay(delay, TimeUnit.MILLISECONDS)
                .addTag("goal_notification")
                .build();
        // Unique work under one name with REPLACE cancels a pending request before queuing this
        // one, so at most one goal notification waits.
        WorkManager.getInstance(MainApplication.getContext()).enqueueUniqueWork(
                "goal_notification", ExistingWorkPolicy.REPLACE, request);
    }

    /** The number with thousands separators, e.g. 1234567 as "1,234,567". */
    public static String formatCommaSeparated(long value) {
        // The English locale fixes the separator as a comma whatever the device's language.
        return NumberFormat.getIntegerInstance(Locale.ENGLISH).format(value);
    }

    /** What the web pages ask the app about itself: its version and the phone's. */
    public static JSONObject getBasicInfo(Context context) throws JSONException {
        JSONObject info = new JSONObject();
        info.put("platform", "android");
        info.put("app_version", getAppVersion(context));
        // The version code is read through the application context, the other fields through the
        // context passed in.
        info.put("app_version_code", getAppVersionCode());
        info.put("os_version", Build.VERSION.RELEASE);
        info.put("device", Build.MANUFACTURER + " " + Build.MODEL);
        return info;
    }

    /** Picasso holds its targets weakly: the image being fetched for sharing is held here. */
    private static Target shareImageTarget;

    /**
     * Fetches the image and shares it with the message (share, as More and the profile do); when it
     * can't be fetched, the message with the image's address after it.
     */
    public static void shareImageWithMessage(Context context, String imageUrl, String message) {
        if (imageUrl == null || imageUrl.isEmpty()) {
            share(context, message);
            return;
        }
        shareImageTarget = new Target() {
            @Override public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                // getLocalBitmapUri may return null, and share then sends the message alone as
                // plain text.
                share(context, getLocalBitmapUri(bitmap, context), message);
            }
            @Override public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                // On failure the image's address goes after a line break, so the recipient still
                // gets the image link.
                share(context, message + "\n" + imageUrl);
            }
            @Override public void onPrepareLoad(Drawable placeHolderDrawable) { }
        };
        // Picasso calls the target back on the main thread, where the share intent is started.
        Picasso.get().load(imageUrl).into(shareImageTarget);
    }

    /** Opens a user's profile: the own one for the signed-in user, else the public profile (the share helpers are the More tab's, above). */
    public static void showProfile(long userId, BaseFragment.FragmentNavigation fragmentNavigation, Context context) {
        // Without a navigation host nothing opens.
        if (fragmentNavigation == null) return;
        fragmentNavigation.pushFragment(ProfileFragment.getInstance((int) userId, -1));
    }

    /** Shows a badge's stars (none hides the view). */
    public static void setStarImage(Integer noOfStars, ImageView imageView, String badgeType) {
        int stars = noOfStars == null ? 0 : noOfStars;
        // A null count is taken as 0 stars and hides the view; the count is set as the drawable's
        // level.
        imageView.setVisibility(stars > 0 ? View.VISIBLE : View.GONE);
        imageView.setImageResource(R.drawable.ic_star);
        imageView.setImageLevel(stars);
    }

    /** A whole distance with thousands separators, e.g. 12,345. */
    public static String formatDistanceCommaSeparatedOnProfile(double distance) {
        // Math.round rounds half up: 12345.5 gives "12,346".
        return formatCommaSeparated(Math.round(distance));
    }

    /** formatCommaSeparated(long) for the Kotlin callers, which pass an Int. */
    public static String formatCommaSeparated(int value) {
        // Widens to long so both overloads share the one English formatter.
        return formatCommaSeparated((long) value);
    }

    /** The claps icon of a post: coloured once the user has clapped it, grey before. */
    public static void setClapsIcon(int myClaps, ImageView claps, Context context) {
        // Any positive clap count uses the orange colour, 0 or less the grey one.
        claps.setColorFilter(ContextCompat.getColor(context,
                myClaps > 0 ? R.color.orange_50_F28C00 : R.color.clr_cfcfcf));
    }

    public static void hideKeyboard(View view, Context context) {
        // Hides through the view's window token; a null view or context does nothing.
        if (view == null || context == null) return;
        InputMethodManager imm = (InputMethodManager)
                context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void showKeyboard(View view) {
        showKeyboard(view, view.getContext());
    }

    public static void showKeyboard(View view, Context context) {
        if (view == null || context == null) return;
        // Focus comes first, as showSoftInput opens the keyboard only for the focused view.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager)
                context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    /** The team's picture, or the placeholder while it has none. */
    public static void setTeamImage(Team team, ImageView imageView) {
        ShareImageLoader.getInstance().loadImage(team.getTeamImage(), imageView,
                ContextCompat.getDrawable(imageView.getContext(), R.drawable.placeholder_profile));
    }

    public static void setSwipeRefreshColors(SwipeRefreshLayout swipeRefreshLayout) {
        swipeRefreshLayout.setColorSchemeResources(R.color.blue_50_00C1F2, R.color.green_2_50_24DA79, R.color.orange_50_F28C00);
    }

    /** Removes the shown notifications of the given team's screen (a join request once answered). */
    public static void deleteOtherNotifications(DeepLinkNotificationData data, Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The team id, narrowed to int, is the notification id; cancel(int) removes only a
        // notification posted under that id with no tag.
        if (manager != null) manager.cancel((int) data.getTeamId());
    }

    /** Opens a user's picture full screen over the list, from the picture's place on screen. */
    public static void openProfilePic(Activity activity, String image, int width, int height, View from,
                                      boolean fromProfile, Long userId, String name) {
        // The tapped view's position on screen is sent as x and y; width and height come from the
        // caller.
        int[] location = new int[2];
        from.getLocationOnScreen(location);
        // The screen is named by a class-name string, so renaming that class breaks this at run
        // time, not at compile time.
        Intent intent = new Intent().setClassName(activity, "com.brirovio.share.profile.ViewProfilePictureActivity");
        // A null user id goes as 0L, because the extra is put as a primitive long.
        intent.putExtra("img", image).putExtra("x", location[0]).putExtra("y", location[1])
                .putExtra("w", width).putExtra("h", height).putExtra("from_profile", fromProfile)
                .putExtra("user_id", userId == null ? 0L : userId).putExtra("name", name);
        activity.startActivity(intent);
    }

    /** Shares the team's invite link. */
    public static void inviteToTeam(Team team, FragmentActivity activity) {
        // invite_to_team_message takes the team's name and then its invite link as format
        // arguments.
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.invite_to_team_message, team.getTeamName(), team.getInviteLink()));
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.invite_to_team)));
    }

    /**
     * The team form's name and description fields: each shows its length against its limit (30 and
     * 150 characters), a typed name hides the name's error, and every change tells the form
     * (TeamDetailsEdited), which then colours its button.
     */
    public static void setEditTextCountForTeamForm(EditText name, TextView nameCount,
                                                   TextView nameError, EditText description,
                                                   TextView descriptionCount, Fragment form) {
        // Each limit is both the input filter's cap and the counter's denominator; only the name
        // has an error view.
        bindCount(name, nameCount, 30, nameError);
        bindCount(description, descriptionCount, 150, null);
    }

    private static void bindCount(EditText field, TextView count, int max, TextView error) {
        // setFilters replaces any filters the field already had with this length cap.
        field.setFilters(new InputFilter[]{new InputFilter.LengthFilter(max)});
        // The counter starts from the current text, so a form opened with a 12-character name
        // shows "12/30" before any typing.
        count.setText(field.length() + "/" + max);
        field.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int changed) {
            }

            @Override
            public void afterTextChanged(Editable text) {
                // Runs after every edit, including setText from code, so each change posts a
                // TeamDetailsEdited event.
                count.setText(text.length() + "/" + max);
                // Text hides the error; clearing the field does not show it again.
                if (error != null && text.length() > 0) error.setVisibility(View.GONE);
                EventBus.getDefault().post(new UpdateEvent.TeamDetailsEdited());
            }
        });
    }

    /** A new, empty picture file in the app's own Pictures folder, for the camera to write (SelectPhoto). */
    public static File createImageFile(Context context) throws IOException {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // When getExternalFilesDir returns null (external storage not available), a Pictures
        // folder in internal storage is used.
        if (dir == null) dir = new File(context.getFilesDir(), "Pictures");
        if (!dir.isDirectory() && !dir.mkdirs()) throw new IOException("No folder for pictures: " + dir);
        // createTempFile puts a random part between prefix and suffix, so two calls in the same
        // millisecond still get different files; the file is created empty.
        return File.createTempFile("JPEG_" + System.currentTimeMillis() + "_", ".jpg", dir);
    }

    /** The authority of the app's FileProvider (the manifest's), through which the camera gets its file. */
    public static String getFileProvider(Context context) {
        // getLocalBitmapUri uses the same authority, so shared images and camera files go through
        // the one provider.
        return context.getPackageName() + ".fileprovider";
    }

    /** Steps of the valid active (not passive) workouts begun between the two times. */
    public static int getActiveDonatedStepsFromDb(long startTime, long endTime) {
        // The same rows as getTotalActiveStepsFromDb, but up to an end the caller chooses rather
        // than the end of the start's day.
        return sumSteps(activeWorkouts(startTime, endTime));
    }

    /** Keeps a cause's hall of fame, so its details show it at once the next time. */
    public static void setHallOfFame(List<HallOfFameUsers> users, long causeId) {
        // One preference key per cause id, so each cause keeps its own list and a new list
        // overwrites the old.
        SharedPrefsManager.getInstance().setCollection("pref_hall_of_fame_" + causeId, users);
    }

    /** The hall of fame kept for the cause; empty when none is kept. */
    public static ArrayList<HallOfFameUsers> getHallOfFame(long causeId) {
        ArrayList<HallOfFameUsers> users = SharedPrefsManager.getInstance().getCollection(
                "pref_hall_of_fame_" + causeId,
                new TypeToken<ArrayList<HallOfFameUsers>>() { }.getType());
        return users == null ? new ArrayList<>() : users;
    }

    /**
     * The streak ring: today's distance against the user's streak goal, as a percentage kept as the ring's
     * description (the DecoView stand-in draws no arc, so neither the animation nor its pref applies).
     */
    public static void setDecodeView(DecoView decoView, String prefKey, boolean animate, boolean isUserInNonImpactLeague) {
        UserDetails user = MainApplication.getUserDetails();
        double goal = user == null ? 0 : user.getStreakGoalDistance();
        // Today's distance comes from the fitness model cached in the preferences, not from a
        // fresh read.
        double done = new FitnessDataStore(
                SharedPrefsManager.getInstance().getCachedFitnessModel()).getTotalDistance();
        // A goal of 0 or less gives 0 rather than dividing by zero; the percent is capped at 100
        // and truncated: 2.5 of a goal of 4 gives 62.
        int percent = goal <= 0 ? 0 : (int) Math.min(100, done / goal * 100);
        decoView.setContentDescription(percent + "%");
    }

    /** The user's streak badge in progress, or null. */
    public static AchievedBadge getOnGoingStreakBadge() {
        // Both badge type and category status must match; when several rows match, the first the
        // query returns is taken.
        List<AchievedBadge> badges = MainApplication.getInstance().getDbWrapper().getAchievedBadgeDao().queryBuilder()
                .where(AchievedBadgeDao.Properties.BadgeType.eq("streak"),
                        AchievedBadgeDao.Properties.CategoryStatus.eq("badge_in_progress"))
                .list();
        return badges.isEmpty() ? null : badges.get(0);
    }

    /** The catalogue's badge that a badge in progress (the streak's, or the profile's others) works towards, or null. */
    public static Badge getOnGoingStreakMasterBadge(AchievedBadge onGoingBadge) {
        if (onGoingBadge == null) {
            return null;
        }
        // Looks up the catalogue entry by the in-progress badge's id; a null badge returns null
        // before any query.
        List<Badge> badges = MainApplication.getInstance().getDbWrapper().getBadgeDao().queryBuilder()
                .where(BadgeDao.Properties.BadgeId.eq(onGoingBadge.getBadgeIdInProgress())).list();
        return badges.isEmpty() ? null : badges.get(0);
    }

    /** Whole hours from earlier to later. */
    public static long calculateTimeDiffInHrs(Date later, Date earlier) {
        // Integer division truncates toward zero: 90 minutes give 1, and a later date before the
        // earlier one gives a negative count.
        return (later.getTime() - earlier.getTime()) / (60 * 60 * 1000);
    }

    /** Says that today's donations reached the day's cap (the amount given). */
    public static void showCappingPopUp(Context context, String maxAmount) {
        if (context == null) {
            return;
        }
        // OK has no listener, so it only dismisses; maxAmount goes into the message as given.
        new AlertDialog.Builder(context)
                .setMessage(context.getString(R.string.capping_reached_message, maxAmount))
                .setPositiveButton(R.string.ok, null)
                .show();
    }

    /** Whole minutes from {@code earlierMillis} to {@code laterMillis}. */
    public static long calculateTimeDiffInMin(long laterMillis, long earlierMillis) {
        // toMinutes truncates: 119 seconds give 1.
        return TimeUnit.MILLISECONDS.toMinutes(laterMillis - earlierMillis);
    }

    /** Sets the calendar to the start of its day. */
    public static void setCalendarTimeAs0(Calendar calendar) {
        // HOUR_OF_DAY, unlike HOUR, also clears the AM/PM part; the date fields are untouched, so
        // the day stays the same.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
    }

    /** Sets the calendar to the last millisecond of its day. */
    public static void setCalendarTimeAsEOD(Calendar calendar) {
        // 23:59:59.999 is the inclusive upper bound the between queries use for a whole day.
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 999);
    }

    /** Steps counted as one km for the indoor amount (1250 steps/km, as the cause cards say). */
    public static final int STEPS_PER_KM = 1250;

    /**
     * The whole rupees a workout raises at the cause's rate per km: an indoor workout passes its
     * steps (STEPS_PER_KM a km), as does a passive one, any other its metres.
     */
    public static int convertDistanceToRupees(float conversionRatePerKm, float distanceOrSteps, int workoutType) {
        boolean steps = workoutType == Constants.INDOOR_WORKOUT
                || workoutType == Constants.PASSIVE_WORKOUT;
        // 2500 steps at a rate of 10 are 2 km and 20 rupees; 1500 metres at a rate of 10 give 15.
        float km = steps ? distanceOrSteps / STEPS_PER_KM : distanceOrSteps / 1000f;
        // Always rounds down to whole rupees: 19.9 gives 19.
        return (int) Math.floor(km * conversionRatePerKm);
    }

    /** convertDistanceToRupees held to what is left of today's cap. */
    public static long convertDistanceToRupeesAsPerTodayCap(
            CappingInterface capping,
            float conversionRatePerKm, float distanceOrSteps, int workoutType) {
        // The capping object decides how much of the amount still fits under today's cap.
        return capping.amountAsPerCapping(convertDistanceToRupees(conversionRatePerKm, distanceOrSteps, workoutType));
    }

    public static long convertDistanceToRupeesAsPerTodayCap(
            CappingInterface capping,
            float conversionRatePerKm, int steps, int workoutType) {
        // Lets callers pass an int step count, widened to float for the float overload.
        return convertDistanceToRupeesAsPerTodayCap(capping, conversionRatePerKm, (float) steps, workoutType);
    }

    public static Bitmap getLargeIcon(Context context) {
        // Decodes the launcher mipmap into a new bitmap on every call.
        return BitmapFactory.decodeResource(context.getResources(), getAppIcon());
    }

    public static int getImmutablePendingIntent() {
        // From Android 12 on, every PendingIntent must say whether it is mutable; this one can't
        // be changed by the app that receives it.
        return PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
    }

    public static int getMutablePendingIntent() {
        // FLAG_MUTABLE lets the receiving side fill in the intent before it is sent.
        return PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE;
    }

    /** True for an empty text or one that is not an http(s) address. */
    public static boolean checkNotValidUrl(String url) {
        return url == null || !URLUtil.isNetworkUrl(url);
    }

    // The run a sad-workout feedback is about (FragmentController.performOperation(111, run))

    /** The run as the feedback names it: its id, distance, duration and steps. */
    public static String convertWorkoutDataToRun(WorkoutData workoutData, Context context) {
        // The arguments follow the feedback_run string: id, distance with one decimal, unit label,
        // duration, steps; the elapsed time is cast to int seconds and shown without hours when
        // under an hour.
        return context.getString(R.string.feedback_run, workoutData.getWorkoutId(),
                UnitsManager.formatToMyDistanceUnitWithOneDecimal(workoutData.getDistance()),
                UnitsManager.getDistanceLabel(),
                secondsToHHMMSS((int) workoutData.getElapsedTime(), false), workoutData.getTotalSteps());
    }

    /** The colour of the user's league (its board's theme colour), else the app's. */
    public static int getColorForLeague(Context context) {
        LeagueBoard board =
                LeaderBoardDataStore.getInstance().getLeagueBoardData();
        // Uses the league board LeaderBoardDataStore holds; a missing board or an empty colour
        // falls through to the app's colour.
        if (board != null && !TextUtils.isEmpty(board.getLeagueThemeColor())) {
            try {
                // Color.parseColor reads #RRGGBB, #AARRGGBB or a colour name and throws
                // IllegalArgumentException for anything else.
                return Color.parseColor(board.getLeagueThemeColor());
            } catch (IllegalArgumentException ignored) {
                // falls back to the app's colour
            }
        }
        return ContextCompat.getColor(context, R.color.colorPrimary);
    }

    /** Shares the refer programme's invite (the referral share message with the user's code and link). */
    public static void shareSMCImage(Context context) {
        share(context, RemoteConfigConstants.getReferralShareMessage(true));
    }

    /** When the last active (not passive) workout in the database began; 0 when there is none. */
    public static long getLastActiveWorkoutTimeStampFromDb() {
        // unique() gives null for no rows, and limit(1) keeps it from failing when several rows
        // match.
        Workout last = workoutDao().queryBuilder().where(WorkoutDao.Properties.WorkoutType.notEq(PASSIVE))
                .orderDesc(WorkoutDao.Properties.BeginTimeStamp).limit(1).unique();
        // A row with no begin time also gives 0.
        return last == null || last.getBeginTimeStamp() == null ? 0 : last.getBeginTimeStamp();
    }
}
