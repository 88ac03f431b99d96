/*
 * Runs the launch screen: it keeps the system splash visible, starts the ad SDK and fetches
 * Firebase Remote Config with in-app defaults. When the fetch task completes in any way, it waits
 * until the splash has stayed for a minimum time. If needed, it then exchanges an old login token
 * for an access and refresh token pair before routing to the main or login screen.
 * currentTimeStamp links onCreate to the timing check, and compositeDisposable holds the token
 * request so onDestroy can drop it. The activity finishes itself once it starts the next screen,
 * or from the offline prompt.
 */
package com.brirovio.share.splashscreen;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.splashscreen.SplashScreen;

import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.brirovio.network.retrofit.Session;
import com.brirovio.network.schema.TokenSchemaDetails;
import com.brirovio.network.wrapper.WrapperResponseV2;
import com.brirovio.share.R;
import com.brirovio.share.core.MainActivity;
import com.brirovio.share.core.SharedPrefsManager;
import com.brirovio.share.core.application.MainApplication;
import com.brirovio.share.core.schedulers.DefaultScheduler;
import com.brirovio.share.core.schedulers.SchedulerProvider;
import com.brirovio.share.errorhandler.DefaultErrorListener;
import com.brirovio.share.errorhandler.ErrorHandler;
import com.brirovio.share.genericPopups.YesNoBottomSheetDialog;
import com.brirovio.share.login.view.LoginActivity;
import com.brirovio.share.message.AlertDialogMessageManager;
import com.brirovio.share.network.NetworkUtils;
import com.brirovio.share.utils.Utils;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.Calendar;
import java.util.HashMap;

import timber.log.Timber;

public class SplashScreenActivity extends AppCompatActivity {
    private CompositeDisposable compositeDisposable;
    /**
     * Time in milliseconds when onCreate began; onTaskComplete measures the splash duration from
     * it.
     */
    long currentTimeStamp = 0L;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Timber.v("OnCreate");
        compositeDisposable = new CompositeDisposable();
        // Recorded before installing the splash so the measured duration covers the whole launch
        // setup.
        currentTimeStamp = Calendar.getInstance().getTimeInMillis();
        // The androidx splash must be installed before super.onCreate, which is why this call
        // comes first.
        SplashScreen splashScreen = SplashScreen.installSplashScreen(this);
        Timber.v("SplashScreen.installSplashScreen");
        super.onCreate(savedInstanceState);
        // Always true, so the system splash stays up for as long as this activity is shown, until
        // the next screen replaces it.
        splashScreen.setKeepOnScreenCondition(() -> {
            return true;
        });
        Timber.v("setKeepOnScreenCondition");
        // Initialise the InMobi ads SDK
        Utils.initInMobiSdk();
        // Navigation waits on this fetch; every later step starts from its completion listener.
        initiateRemoteConfig();
    }


    /**
     * Sets remote config defaults and fetches the latest values
     */
    private void initiateRemoteConfig() {
        FirebaseRemoteConfig firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        // Caps each fetch at three seconds, which bounds how long a slow network can hold the
        // splash.
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setFetchTimeoutInSeconds(3)
                .build();
        firebaseRemoteConfig.setConfigSettingsAsync(configSettings);

        // Defaults are used for any key that has no fetched value; each key keeps the type given
        // here, whether number, boolean or JSON text.
        HashMap<String, Object> defaultConfigMap = new HashMap<>();
        defaultConfigMap.put("allow_indoor_tracking", false);
        defaultConfigMap.put("minimum_donatable_steps", 250);
        defaultConfigMap.put("passive_conversion_rate", 5.0);
        defaultConfigMap.put("active_conversion_rate", 10.0);
        defaultConfigMap.put("show_10_cr_popup_date", "{\"start_date\":1564617600000,\"end_date\":1567296000000}");
        defaultConfigMap.put("non_impact_league_ids", "[110]");
        defaultConfigMap.put("default_super_cards", "{}");
        defaultConfigMap.put("league_super_cards", "{}");
        defaultConfigMap.put("super_card_v2", "[]");
        defaultConfigMap.put("store_in_bottom_tab", "{\"show_store_in_bottom_tab\":false,\"timestamp_store_in_bottom_tab\":1646092800000}");
        defaultConfigMap.put("conversion_rate_education", "[{\"image\":\"https://assets.example/assets/conversion_rate_change_screens/conversion_rate_1.png\",\"title\":\"We’ve updated the conversion rate!\",\"text\":\"Amount raised through your steps is now<br><br><b>2,500 Steps/2km = ₹10</b><br>(Indoor/Outdoor)<br><br><b>5,000 Steps = ₹10</b><br>(When you donate steps)\"},{\"image\":\"https://assets.example/assets/conversion_rate_change_screens/conversion_rate_2.png\",\"title\":\"Why are we doing this?\",\"text\":\"More than 70% CSR funds are already donated to COVID relief efforts. Owing to the pandemic, CSR funds for this year have decreased and most of it is already spent.\\nWe're trying out best to get more sponsors and will change the conversion  rate back soon.\"},{\"image\":\"https://assets.example/assets/conversion_rate_change_screens/conversion_rate_3.png\",\"title\":\"How does it affect you?\",\"text\":\"Your contribution from now on will be half of your usual daily contribution. You will see updated rate everywhere in leaderboard, teams, badges etc.\\n\\nWe request your support until things  become normal again.\"}]");
        defaultConfigMap.put("conversion_rate_changed", false);
        defaultConfigMap.put("is_ad_allowed", true);
        defaultConfigMap.put("daily_goal_config", "[\n" +
                "  {\n" +
                "    \"id\": 1,\n" +
                "    \"name\": \"Casual\",\n" +
                "    \"iconCount\": 0,\n" +
                "    \"value\": 1\n" +
                "  },\n" +
                "  {\n" +
                "    \"id\": 2,\n" +
                "    \"name\": \"Regular\",\n" +
                "    \"iconCount\": 0,\n" +
                "    \"value\": 3\n" +
                "  },\n" +
                "  {\n" +
                "    \"id\": 5,\n" +
                "    \"name\": \"Serious\",\n" +
                "    \"iconCount\": 1,\n" +
                "    \"value\": 5\n" +
                "  },\n" +
                "  {\n" +
                "    \"id\": 3,\n" +
                "    \"name\": \"Crazy\",\n" +
                "    \"iconCount\": 2,\n" +
                "    \"value\": 7\n" +
                "  },\n" +
                "  {\n" +
                "    \"id\": 4,\n" +
                "    \"name\": \"Insane\",\n" +
                "    \"iconCount\": 3,\n" +
                "    \"value\": 10\n" +
                "  }\n" +
                "]");
        defaultConfigMap.put("show_post_workout_interstitial_ad", true);
        defaultConfigMap.put("show_pre_donation_interstitial_ad", true);
        defaultConfigMap.put("duo_tracking_config", "{\n" +
                "\"should_use_new_algo\":false,\n" +
                "\"users\":[]\n" +
                "}");
        defaultConfigMap.put("league_with_tree", "{\"202\": \"Sample League\"}");
        firebaseRemoteConfig.setDefaultsAsync(defaultConfigMap);

        // Read before the fetch, so it holds the flag as last activated or its default; the
        // success handler compares against it to spot a change.
        final boolean oldAllowIndoor = firebaseRemoteConfig.getBoolean("allow_indoor_tracking");

        Task<Boolean> fetchAsync = firebaseRemoteConfig.fetchAndActivate();
        fetchAsync.addOnCanceledListener(() -> {
            Timber.e("Remote Config Canceled");
        });
        // Bound to this activity, so the listener is removed when the activity stops.
        fetchAsync.addOnFailureListener(this, err -> {
            Timber.e(err, "Failed to get remote config values.");
        });
        fetchAsync.addOnSuccessListener(flag -> {
            // Activates again before comparing, then reads the new flag value inside the
            // completion callback.
            firebaseRemoteConfig.activate().addOnCompleteListener(task1 -> {
                if (!oldAllowIndoor && firebaseRemoteConfig.getBoolean("allow_indoor_tracking")) {
                    // Indoor Tracking flag changed from false to true.
                    SharedPrefsManager.getInstance().setInt("pref_no_of_long_press", 0);
                }
            });
        });
        // Runs after success, failure or cancellation alike, so a failed fetch still leads on to
        // navigation with whatever values are active.
        fetchAsync.addOnCompleteListener(task -> {
                    onTaskComplete();
                }
        );
        Timber.v("initiateRemoteConfig eol");
    }

    /**
     * Called from the fetch completion; it keeps the splash up for a minimum time before
     * tokenMigration runs.
     */
    public void onTaskComplete() {
        Timber.v("onTaskComplete");
        if (checkTimeLapsedOnScreen()) {
            tokenMigration();
        } else {
            // Example: if the fetch completed 400 ms after onCreate, the timer runs 600 ms, so
            // tokenMigration starts about one second after launch; interval and total are the
            // same, so only onFinish matters.
            long finishTestTimer = 1000L - (Calendar.getInstance().getTimeInMillis() - currentTimeStamp);
            new CountDownTimer(finishTestTimer, finishTestTimer) {
                public void onTick(long millisUntilFinished) {
                    // not using
                }

                public void onFinish() {
                    // token migration
                    tokenMigration();
                }
            }.start();
        }
    }

    /**
     * True once at least two seconds have passed since onCreate.
     */
    private boolean checkTimeLapsedOnScreen() {
        if ((Calendar.getInstance().getTimeInMillis() - currentTimeStamp) >= 2000L) {
            return true;
        } else {
            return false;
        }
    }



    /**
     * Migration runs only for a logged-in user who has an old token but no access token; every
     * other case goes straight to nextScreen.
     */
    private void tokenMigration() {
        MainApplication application = MainApplication.getInstance();
        Session session = application.getSession();
        SchedulerProvider schedulerProvider = new DefaultScheduler();
        if (session.isUserLoggedIn()
                && (session.getOldToken() != null && !session.getOldToken().isEmpty())
                && (session.getAccessToken() == null || session.getAccessToken().isEmpty())) {
            if (NetworkUtils.isNetworkConnected(SplashScreenActivity.this)) {
                // The request goes out on the io scheduler and results return on the ui scheduler,
                // so the callbacks below can show dialogs and start activities.
                application.getTokenServiceHolder().getTokenRemote()
                        .migrateToken2(session.getOldToken(), Utils.getUniqueId(SplashScreenActivity.this))
                        .subscribeOn(schedulerProvider.io())
                        .observeOn(schedulerProvider.ui())
                        .subscribe(new SingleObserver<WrapperResponseV2<TokenSchemaDetails>>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                // Registered so onDestroy can dispose of the request if the
                                // activity closes before the reply.
                                compositeDisposable.add(d);
                            }

                            @Override
                            public void onSuccess(WrapperResponseV2<TokenSchemaDetails> tokenSchemaDetailsWrapper) {
                                // token migrated
                                if (tokenSchemaDetailsWrapper.getData() != null) {
                                    TokenSchemaDetails tokenSchemaDetails = tokenSchemaDetailsWrapper.getData();
                                    // Each token is stored with this class name as its source
                                    // label.
                                    session.setAccessToken(tokenSchemaDetails.getAccessToken(), SplashScreenActivity.class.getName());
                                    session.setRefreshToken(tokenSchemaDetails.getRefreshToken(), SplashScreenActivity.class.getName());
                                    nextScreen();
                                } else {
                                    // A reply without data is handled the same way as a failed
                                    // request.
                                    handleError(null);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                handleError(e);
                            }
                        });
            } else {
                // Built from the no-internet string and the okay string; its callback finishes
                // this activity without opening any other screen.
                new YesNoBottomSheetDialog(this, "", getString(R.string.no_internet_try_again), "", getString(R.string.okay), (x) -> {
                    finish();
                    return null;
                }).show();
            }
        } else {
            nextScreen();
        }
    }

    /**
     * Builds an ErrorHandler for the failure, or for null when the reply lacked data; the callback
     * given to the alert message manager logs the user out, labelling the call with this screen.
     */
    private void handleError(Throwable e){
        ErrorHandler loginErrorHandler = new ErrorHandler(e, new DefaultErrorListener(new AlertDialogMessageManager(SplashScreenActivity.this, (x)-> {
            Utils.performLogout(SplashScreenActivity.this, true, "SplashScreen.handleError");
            return null;
        }), SplashScreenActivity.this){
        });
    }

    private void nextScreen(){
        // user logged in or not
        Timber.v("nextScreen");
        // Decided by MainApplication.isUserLoggedIn, checked here after any token migration has
        // finished.
        if (MainApplication.isUserLoggedIn()) {
            Timber.v("User details is not null in SplashScreen");
            // user already logged in
            showMainActivity();
        } else {
            Timber.w("User details is null in SplashScreen, opening LoginActivity");
            // user not logged in - show login screen
            showLoginActivity();
        }
        // Finishing removes the splash from the back stack, so Back from the next screen does not
        // return here.
        finish();
    }

    private void showMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
    }

    private void showLoginActivity() {
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
    }


    @Override
    protected void onDestroy() {
        Timber.v("onDestroy");
        super.onDestroy();
        // Disposes of any pending token request so its callbacks do not run against a destroyed
        // activity.
        compositeDisposable.clear();
    }
}
