package com.brirovio.share.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.provider.Settings;
import android.view.Window;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import com.inmobi.sdk.InMobiSdk;
import com.brirovio.share.R;
import com.brirovio.share.Workout;
import com.brirovio.share.WorkoutDao;
import com.brirovio.share.core.SharedPrefsManager;
import com.brirovio.share.core.application.MainApplication;
import com.brirovio.share.core.cause.model.CauseData;
import com.brirovio.share.core.event.UpdateEvent;
import com.brirovio.share.core.sync.SyncHelper;
import com.brirovio.share.login.view.LoginActivity;
import com.brirovio.share.network.models.OpenLeague;
import com.brirovio.share.user.UserDetails;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * The app's shared helpers (utils/Utils.kt holds others, as UtilsKt).
 */
public class Utils {

    public static int dpToPx(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static double logBase2(double value) {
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
        if (today.get(Calendar.MONTH) < born.get(Calendar.MONTH) || (today.get(Calendar.MONTH) == born.get(Calendar.MONTH)
                && today.get(Calendar.DAY_OF_MONTH) < born.get(Calendar.DAY_OF_MONTH))) {
            age--;
        }
        return String.valueOf(age);
    }

    public static int getAppVersionCode() {
        Context context = MainApplication.getContext();
        try {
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
        if (age != null) {
            InMobiSdk.setAge(Integer.parseInt(age));
        }
        if ("m".equalsIgnoreCase(userDetails.getGenderUser())) {
            InMobiSdk.setGender(InMobiSdk.Gender.MALE);
        } else if ("f".equalsIgnoreCase(userDetails.getGenderUser())) {
            InMobiSdk.setGender(InMobiSdk.Gender.FEMALE);
        }
    }

    // ---- Used by the sync workers, repositories, the workout cache and the cause/league code.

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
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(date);
    }

    /**
     * Reads a date the backend sends, with or without milliseconds and zone (UTC); null when it can't be read.
     */
    public static Date multiDateFormat(String date) {
        for (String pattern : new String[]{DateFormatUtilKt.yyyymmddthhmmsssssz, DateFormatUtilKt.yyyymmddthhmmsssss,
                "yyyy-MM-dd'T'HH:mm:ss", DateFormatUtilKt.yyyyMMddHHmmss}) {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.ENGLISH);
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
        Calendar day = (Calendar) calendar.clone();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        return day.getTimeInMillis();
    }

    /**
     * Today at the reminder time the user set ("reminder_time", "HH:mm").
     */
    public static Calendar getReminderTime() {
        Calendar reminder = Calendar.getInstance();
        String[] time = SharedPrefsManager.getInstance().getString("reminder_time", "00:00").split(":");
        reminder.set(Calendar.HOUR_OF_DAY, Integer.parseInt(time[0]));
        reminder.set(Calendar.MINUTE, Integer.parseInt(time[1]));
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
        int hours = seconds / 3600;
        int minutes = (seconds % 3600) / 60;
        int secs = seconds % 60;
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
        long end = causeData.isCompleted() && causeData.getCompletionTime() > 0
                ? causeData.getCompletionTime() : System.currentTimeMillis();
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
        for (Workout workout : MainApplication.getInstance().getDbWrapper().getWorkoutDao().queryBuilder()
                .where(WorkoutDao.Properties.IsValidRun.eq(true)).list()) {
            distance += workout.getDistance();
            amount += workout.getRunAmount() == null ? 0 : workout.getRunAmount();
        }
        userDetails.setTotalDistance(distance);
        userDetails.setTotalAmount(Math.round(amount));
        MainApplication.getInstance().setUserDetails(userDetails);
    }

    // ---- sign-in and the app's start ----

    public static void initInMobiSdk() {
        InMobiSdk.init(MainApplication.getContext(), MainApplication.getContext().getString(R.string.inmobi_account_id),
                new JSONObject(), error -> {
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
        Timber.w("Logout from %s", from);
        MainApplication.getInstance().getSession().invalidate();
        MainApplication.getInstance().setUserDetails(null);
        SyncHelper.terminatePeriodicSync();
        activity.startActivity(new Intent(activity, LoginActivity.class)
                .putExtra("isInvalidToken", isInvalidToken)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        activity.finish();
    }

    /**
     * The device's id, sent with each sign-in so the backend can tell a second device.
     */
    public static String getUniqueId(Context context) {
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
        SharedPrefsManager.getInstance().setBoolean("reminder_set", time != null && !time.isEmpty());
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
            return new Gson().fromJson(json, type);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    // ---- notifications ----

    public static int getNotificationIcon() {
        return R.drawable.ic_notification;
    }

    public static int getAppIcon() {
        return R.mipmap.ic_launcher;
    }

    // ---- profile ----

    /** Opens a user's profile: the own one for the signed-in user, else the public profile. */
    public static void showProfile(long userId, com.brirovio.share.core.base.BaseFragment.FragmentNavigation fragmentNavigation, Context context) {
        if (fragmentNavigation == null) return;
        fragmentNavigation.pushFragment(com.brirovio.share.profile.ProfileFragment.getInstance((int) userId, -1));
    }

    /** What a view shows now, drawn into a bitmap of its size (for the share cards). */
    public static android.graphics.Bitmap getBitmapFromLiveView(android.view.View view) {
        int width = Math.max(view.getWidth(), 1), height = Math.max(view.getHeight(), 1);
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(width, height, android.graphics.Bitmap.Config.ARGB_8888);
        android.graphics.Canvas canvas = new android.graphics.Canvas(bitmap);
        canvas.drawColor(android.graphics.Color.WHITE);
        view.draw(canvas);
        return bitmap;
    }

    /** Saves the bitmap as a PNG in the cache and gives its content:// address (FileProvider), or null. */
    public static android.net.Uri getLocalBitmapUri(android.graphics.Bitmap bitmap, Context context) {
        java.io.File dir = new java.io.File(context.getCacheDir(), "shared_images");
        java.io.File file = new java.io.File(dir, "share_" + System.currentTimeMillis() + ".png");
        if (!dir.isDirectory() && !dir.mkdirs()) return null;
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        } catch (java.io.IOException e) {
            Timber.e(e, "Unable to save the share image");
            return null;
        }
        return androidx.core.content.FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
    }

    /** Hands a picture (may be null) and a message to the share sheet. */
    public static void share(Context context, android.net.Uri imageUri, String message) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, message);
        if (imageUri != null) {
            intent.setType("image/png");
            intent.putExtra(Intent.EXTRA_STREAM, imageUri);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            intent.setType("text/plain");
        }
        Intent chooser = Intent.createChooser(intent, null);
        if (!(context instanceof Activity)) chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }

    /** Shows a badge's stars (none hides the view). */
    public static void setStarImage(Integer noOfStars, android.widget.ImageView imageView, String badgeType) {
        int stars = noOfStars == null ? 0 : noOfStars;
        imageView.setVisibility(stars > 0 ? android.view.View.VISIBLE : android.view.View.GONE);
        imageView.setImageResource(R.drawable.ic_star);
        imageView.setImageLevel(stars);
    }

    /** A whole distance with thousands separators, e.g. 12,345. */
    public static String formatDistanceCommaSeparatedOnProfile(double distance) {
        return java.text.NumberFormat.getIntegerInstance(java.util.Locale.ENGLISH).format(Math.round(distance));
    }

    public static String formatCommaSeparated(int value) {
        return java.text.NumberFormat.getIntegerInstance(java.util.Locale.ENGLISH).format(value);
    }

    // ---- ads: super cards and the in-app web pages ----

    /** The number with thousands separators, e.g. 1234567 as "1,234,567". */
    public static String formatCommaSeparated(long value) {
        return java.text.NumberFormat.getIntegerInstance(Locale.ENGLISH).format(value);
    }

    /** What the web pages ask the app about itself: its version and the phone's. */
    public static JSONObject getBasicInfo(Context context) throws org.json.JSONException {
        JSONObject info = new JSONObject();
        info.put("platform", "android");
        info.put("app_version", getAppVersion(context));
        info.put("app_version_code", getAppVersionCode());
        info.put("os_version", android.os.Build.VERSION.RELEASE);
        info.put("device", android.os.Build.MANUFACTURER + " " + android.os.Build.MODEL);
        return info;
    }

    /** Offers the message, with the image's address after it, to the apps that share text. */
    public static void shareImageWithMessage(Context context, String imageUrl, String message) {
        String text = imageUrl == null || imageUrl.isEmpty() ? message : message + "\n" + imageUrl;
        Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
        context.startActivity(Intent.createChooser(share, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    // ---- teams ----

    /** The claps icon of a post: coloured once the user has clapped it, grey before. */
    public static void setClapsIcon(int myClaps, android.widget.ImageView claps, Context context) {
        claps.setColorFilter(androidx.core.content.ContextCompat.getColor(context,
                myClaps > 0 ? R.color.orange_50_F28C00 : R.color.clr_cfcfcf));
    }

    public static void hideKeyboard(android.view.View view, Context context) {
        if (view == null || context == null) return;
        android.view.inputmethod.InputMethodManager imm = (android.view.inputmethod.InputMethodManager)
                context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void showKeyboard(android.view.View view) {
        showKeyboard(view, view.getContext());
    }

    public static void showKeyboard(android.view.View view, Context context) {
        if (view == null || context == null) return;
        view.requestFocus();
        android.view.inputmethod.InputMethodManager imm = (android.view.inputmethod.InputMethodManager)
                context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.showSoftInput(view, android.view.inputmethod.InputMethodManager.SHOW_IMPLICIT);
    }

    /** The team's picture, or the placeholder while it has none. */
    public static void setTeamImage(com.brirovio.share.teams.model.Team team, android.widget.ImageView imageView) {
        com.brirovio.share.core.ShareImageLoader.getInstance().loadImage(team.getTeamImage(), imageView,
                androidx.core.content.ContextCompat.getDrawable(imageView.getContext(), R.drawable.placeholder_profile));
    }

    public static void setSwipeRefreshColors(androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout) {
        swipeRefreshLayout.setColorSchemeResources(R.color.blue_50_00C1F2, R.color.green_2_50_24DA79, R.color.orange_50_F28C00);
    }

    /**
     * The daily goal circle of a goal post. The circle (DecoView) draws no arcs here; it is shown
     * and says what it stands for.
     */
    public static void setDecodeView(com.hookedonplay.decoviewlib.DecoView decoView, String from, boolean animate, boolean showSteps) {
        decoView.setVisibility(android.view.View.VISIBLE);
        decoView.setContentDescription(from);
    }

    /** Removes the shown notifications of the given team's screen (a join request once answered). */
    public static void deleteOtherNotifications(com.brirovio.share.notification.model.DeepLinkNotificationData data, Context context) {
        android.app.NotificationManager manager = (android.app.NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) manager.cancel((int) data.getTeamId());
    }

    /** Opens a user's picture full screen over the list, from the picture's place on screen. */
    public static void openProfilePic(Activity activity, String image, int width, int height, android.view.View from,
                                      boolean fromProfile, Long userId, String name) {
        int[] location = new int[2];
        from.getLocationOnScreen(location);
        Intent intent = new Intent().setClassName(activity, "com.brirovio.share.profile.ViewProfilePictureActivity");
        intent.putExtra("img", image).putExtra("x", location[0]).putExtra("y", location[1])
                .putExtra("w", width).putExtra("h", height).putExtra("from_profile", fromProfile)
                .putExtra("user_id", userId == null ? 0L : userId).putExtra("name", name);
        activity.startActivity(intent);
    }

    /** Shares the team's invite link. */
    public static void inviteToTeam(com.brirovio.share.teams.model.Team team, androidx.fragment.app.FragmentActivity activity) {
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.invite_to_team_message, team.getTeamName(), team.getInviteLink()));
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.invite_to_team)));
    }

    /**
     * The team form's name and description fields: each shows its length against its limit (30 and
     * 150 characters), a typed name hides the name's error, and every change tells the form
     * (TeamDetailsEdited), which then colours its button.
     */
    public static void setEditTextCountForTeamForm(android.widget.EditText name, android.widget.TextView nameCount,
                                                   android.widget.TextView nameError, android.widget.EditText description,
                                                   android.widget.TextView descriptionCount, androidx.fragment.app.Fragment form) {
        bindCount(name, nameCount, 30, nameError);
        bindCount(description, descriptionCount, 150, null);
    }

    private static void bindCount(android.widget.EditText field, android.widget.TextView count, int max, android.widget.TextView error) {
        field.setFilters(new android.text.InputFilter[]{new android.text.InputFilter.LengthFilter(max)});
        count.setText(field.length() + "/" + max);
        field.addTextChangedListener(new android.text.TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int changed) {
            }

            @Override
            public void afterTextChanged(android.text.Editable text) {
                count.setText(text.length() + "/" + max);
                if (error != null && text.length() > 0) error.setVisibility(android.view.View.GONE);
                EventBus.getDefault().post(new UpdateEvent.TeamDetailsEdited());
            }
        });
    }
}
