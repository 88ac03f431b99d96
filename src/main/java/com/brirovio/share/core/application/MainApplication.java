/*
 * Runs once per process at start-up to wire the app's shared services, then hands them out through
 * a static instance that most other code reaches via static getters. onCreate must finish before
 * those getters run, since getContext, getUserDetails and the preferences singleton all read that
 * instance. The logged-in user is cached in memory and mirrored as JSON in the preferences, and
 * the network gateway is built over a session backed by those same preferences. Further helpers
 * build PendingIntents for the workout service, the main screen and the daily goal receiver, and
 * two static fields hold interstitial ads made on demand by their screens.
 */
package com.brirovio.share.core.application;

import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.work.Configuration;

import com.google.firebase.FirebaseApp;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import com.brirovio.network.gateway.NetworkGateway;
import com.brirovio.network.gateway.RemoteServiceFactory;
import com.brirovio.network.remotes.refreshToken.TokenServiceHolder;
import com.brirovio.network.retrofit.Session;
import com.brirovio.network.retrofit.interceptor.ServiceInterceptor;
import com.brirovio.network.retrofit.interceptor.TokenAuthenticator;
import com.brirovio.network.utils.NetworkLogger;
import com.brirovio.share.advertisement.googleAdMob.CustomAdMobListener;
import com.brirovio.share.advertisement.googleAdMob.InterstitialAdMobProvider;
import com.brirovio.share.advertisement.inMobiAds.InterstitialAdProvider;
import com.brirovio.share.analytics.CrashReporter;
import com.brirovio.share.analytics.amplitude.Amplitude;
import com.brirovio.share.analytics.clevertap.CleverTap;
import com.brirovio.share.core.MainActivity;
import com.brirovio.share.core.SharedPrefsManager;
import com.brirovio.share.db.DbWrapper;
import com.brirovio.share.di.DependencyContainer;
import com.brirovio.share.freshchat.FreshChat;
import com.brirovio.share.notification.model.DeepLinkNotificationData;
import com.brirovio.share.notification.model.NotificationConsts;
import com.brirovio.share.passive.GoalReceiver;
import com.brirovio.share.timber.LogMonitor;
import com.brirovio.share.tracking.workout.service.WorkoutService;
import com.brirovio.share.user.UserDetails;
import com.brirovio.share.utils.Utils;
import com.brirovio.share.utils.UtilsKt;
import com.inmobi.ads.listeners.InterstitialAdEventListener;

import java.util.Calendar;

/**
 * The app: builds the backend gateway over the stored session, and holds the logged-in user.
 */
public class MainApplication extends Application implements Configuration.Provider {

    /**
     * One constant feeds the log monitor, the gateway builder and NetworkLogger, so it switches
     * debug output for all three together.
     */
    private static final boolean DEBUG = false;
    private static final String PREF_USER_DETAILS = "pref_user_details";
    private static final String DB_NAME = "share-db";

    private static MainApplication instance;

    private Session session;
    private NetworkGateway networkGateway;
    private DbWrapper dbWrapper;
    private UserDetails userDetails;
    private TokenServiceHolder tokenServiceHolder;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first, because SharedPrefsManager.getInstance, called while building the
        // session, gets its context through this static.
        instance = this;
        FirebaseApp.initializeApp(this);
        LogMonitor.INSTANCE.start(DEBUG, this);
        session = new SessionImpl(SharedPrefsManager.getInstance());
        // The holder starts with no token remote because the token API only exists once the
        // gateway is built; the interceptor and authenticator keep the holder itself and see the
        // remote once setTokenRemote runs below.
        tokenServiceHolder = new TokenServiceHolder(null);
        networkGateway = new RemoteServiceFactory(
                new ServiceInterceptor(tokenServiceHolder, session, Utils.getAppVersion(this)),
                new TokenAuthenticator(tokenServiceHolder, session),
                DEBUG).buildNetworkGateway();
        tokenServiceHolder.setTokenRemote(networkGateway.getTokenApi());
        NetworkLogger.INSTANCE.setDebuggable(DEBUG);
        dbWrapper = new DbWrapper(this, DB_NAME);
        FreshChat.INSTANCE.init();
        CleverTap.INSTANCE.init();
        Amplitude.INSTANCE.initialize(this, this);
        DependencyContainer.INSTANCE.initialize(this);
        // Runs on every process start; armGoalAlarm itself returns early when the alarm's
        // PendingIntent already exists.
        armGoalAlarm();
    }

    /**
     * WorkManager (the sync workers) starts on its first use with this configuration; the app's package is
     * the process that runs the work.
     */
    @NonNull
    @Override
    public Configuration getWorkManagerConfiguration() {
        return new Configuration.Builder().setDefaultProcessName(getPackageName()).build();
    }

    public static MainApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        // Throws a NullPointerException if called before onCreate has set instance.
        return instance.getApplicationContext();
    }

    /**
     * The logged-in user, kept as JSON under "pref_user_details"; null when nobody is logged in.
     */
    public static UserDetails getUserDetails() {
        // The stored JSON is parsed once and then served from memory; while nothing is stored the
        // field stays null and each call reads the preferences again.
        if (instance.userDetails == null) {
            instance.userDetails = SharedPrefsManager.getInstance().getObject(PREF_USER_DETAILS, UserDetails.class);
        }
        return instance.userDetails;
    }

    public void setUserDetails(UserDetails userDetails) {
        this.userDetails = userDetails;
        // Passing null stores Gson's JSON text null, which reads back as null, so isUserLoggedIn
        // turns false.
        SharedPrefsManager.getInstance().setObject(PREF_USER_DETAILS, userDetails);
    }

    /**
     * The logged-in user's id; 0 when nobody is logged in.
     */
    public int getUserID() {
        UserDetails details = getUserDetails();
        // The cast keeps only the low 32 bits of the id, e.g. an id of 4294967301 (2^32 + 5) comes
        // out as 5.
        return details == null ? 0 : (int) details.getUserId();
    }

    public static boolean isUserLoggedIn() {
        return getUserDetails() != null;
    }

    public Session getSession() {
        return session;
    }

    public NetworkGateway getNetworkGateway() {
        return networkGateway;
    }

    public DbWrapper getDbWrapper() {
        return dbWrapper;
    }

    public long getUsersWorkoutCount() {
        return dbWrapper.getWorkoutDao().count();
    }

    public static void showToast(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(@StringRes int message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    public TokenServiceHolder getTokenServiceHolder() {
        return tokenServiceHolder;
    }

    public CrashReporter getCrashReporter() {
        // Each call makes a new wrapper, all of them over the one Crashlytics instance.
        return new CrashReporter(FirebaseCrashlytics.getInstance());
    }

    /**
     * The daily goals (JSON list of id, name, iconCount, value) from the remote config.
     */
    public String getGoalDetails() {
        // Read on each call, so it gives whatever config values are active at that moment.
        return FirebaseRemoteConfig.getInstance().getString("daily_goal_config");
    }

    public static void showToast(String message, int duration) {
        Toast.makeText(getContext(), message, duration).show();
    }

    /**
     * A notification button's intent: the action (PAUSE, RESUME or STOP of the workout) goes to
     * the workout service.
     */
    public PendingIntent createNotificationActionIntent(int requestCode, String action) {
        // Aimed straight at the service, so pressing the button runs the action without opening a
        // screen.
        Intent intent = new Intent(this,
                WorkoutService.class).setAction(action);
        // Intents that differ in action count as different PendingIntents even with the same
        // request code, so the buttons don't overwrite one another.
        return PendingIntent.getService(this, requestCode, intent,
                Utils.getImmutablePendingIntent());
    }

    /** A notification's content intent: opens the main screen, with the deep link when there is one. */
    public PendingIntent createAppIntent(
            DeepLinkNotificationData deepLinkNotificationData) {
        Intent intent = new Intent(this, MainActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (deepLinkNotificationData != null) {
            intent.putExtra(NotificationConsts.DEEP_LINK_NOTIFICATION_DATA, deepLinkNotificationData);
        }
        // One intent per notification (its id as the request code), so a later notification's deep link
        // doesn't replace the one of a notification still shown.
        int requestCode = deepLinkNotificationData == null ? 0 : deepLinkNotificationData.getTimeStampId();
        // Notifications without a deep link all use request code 0 and so share one PendingIntent.
        return PendingIntent.getActivity(this, requestCode, intent,
                Utils.getImmutablePendingIntent());
    }

    /**
     * Arms GoalReceiver's daily alarm for the next 07:00 unless it is armed already (GoalReceiver re-arms it
     * each day with the same request code, 212).
     */
    private void armGoalAlarm() {
        Intent intent = new Intent(this, GoalReceiver.class);
        // FLAG_NO_CREATE only looks up; a non-null result means a matching broadcast PendingIntent
        // with request code 212 already exists, so nothing is rescheduled.
        if (PendingIntent.getBroadcast(this, 212, intent,
                PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_MUTABLE) != null) {
            return;
        }
        Calendar next = Calendar.getInstance();
        next.set(Calendar.HOUR_OF_DAY, 7);
        next.set(Calendar.MINUTE, 0);
        next.set(Calendar.SECOND, 0);
        next.set(Calendar.MILLISECOND, 0);
        // Worked example: at 06:30 the target stays today at 07:00; at exactly 07:00 or at 09:15
        // it is not after now, so it moves to 07:00 tomorrow.
        if (!next.after(Calendar.getInstance())) {
            next.add(Calendar.DATE, 1);
        }
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        // RTC is wall-clock time and does not wake a sleeping device, and set is inexact, so the
        // system may deliver it late; it fires once.
        alarmManager.set(AlarmManager.RTC, next.getTimeInMillis(), PendingIntent.getBroadcast(this, 212,
                intent, Utils.getMutablePendingIntent()));
    }

    // The pre-donation interstitial (AdMob) of the donate-steps screen

    /** The donate-steps screen's interstitial, made by initAdMobProviderInterstitial; null until then. */
    public static InterstitialAdMobProvider adMobProviderInterstitial;

    /** A new pre-donation interstitial whose end (closed, or none to show) goes to the listener. */
    public static void initAdMobProviderInterstitial(CustomAdMobListener listener) {
        // Each call replaces the provider held in the static field, and the ads-allowed setting is
        // read at the moment of creation.
        adMobProviderInterstitial = new InterstitialAdMobProvider(
                getContext(), UtilsKt.isAdsAllowed(), listener);
    }

    /** The signed-in user's weight in kg (0 when unknown). */
    public float getBodyWeight() {
        UserDetails details = getUserDetails();
        // The weight comes from the cached user, so it reflects the last setUserDetails or the
        // stored JSON.
        return details == null ? 0f : details.getBodyWeight();
    }

    // The cause cards and details count workouts instead of money for this league

    /**
     * Whether the user's league is the one the remote config's accenture_league_id names (0 names none),
     * whose causes are shown by workouts rather than money.
     */
    public static boolean isAccentureLeague() {
        UserDetails user = getUserDetails();
        // Fetched fresh on each call, so a config change takes effect without restarting the app.
        long leagueId = FirebaseRemoteConfig.getInstance().getLong("accenture_league_id");
        // Worked example: with a config id of 42 and a user in league 42 this is true; with a
        // config id of 0 it is false for every user, even one whose league id is 0.
        return user != null && leagueId > 0 && user.getLeagueId() == leagueId;
    }

    // The post-workout interstitial (InMobi) of the thank-you screen

    /** The thank-you screen's interstitial, made by initInterstitialAdProvider; null until then. */
    public static InterstitialAdProvider interstitialAdProvider;

    /** A new post-workout interstitial whose end (shown or not) goes to the listener. */
    public static void initInterstitialAdProvider(InterstitialAdEventListener listener) {
        // Replaces any earlier provider in the field, so only the latest listener receives the
        // ad's end.
        interstitialAdProvider = new InterstitialAdProvider(
                getContext(), UtilsKt.isAdsAllowed(), listener);
    }
}
