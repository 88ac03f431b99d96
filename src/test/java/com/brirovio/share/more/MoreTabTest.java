/*
 * Drives the More tab end to end: signedInMain signs a user in on TestBackend and launches the
 * app, openFromMore taps the last tab and then an entry, and each test checks what that entry
 * shows or starts. Robolectric runs posted work only when the main looper is idled, so settle()
 * follows each tap that navigates or updates views. The tests also read back state kept outside
 * the views: the distance unit through UnitsManager, the workout mode through SharedPrefsManager
 * and the clap channel through NotificationManager.
 */
package com.brirovio.share.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.brirovio.share.AppLauncher;
import com.brirovio.share.R;
import com.brirovio.share.TestBackend;
import com.brirovio.share.core.Constants;
import com.brirovio.share.core.MainActivity;
import com.brirovio.share.core.RemoteConfigConstants;
import com.brirovio.share.core.SharedPrefsManager;
import com.brirovio.share.core.application.MainApplication;
import com.brirovio.share.home.homescreen.WorkoutModeDialog;
import com.brirovio.share.home.settings.UnitsManager;
import com.brirovio.share.notificationSettings.NotificationSettingsFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * The screens of the More tab, from the app's start with a signed-in user: settings (distance unit),
 * notification settings (a channel the user turned off), the workout mode sheet and the background guide.
 */
@RunWith(RobolectricTestRunner.class)
public class MoreTabTest {

    @BeforeClass
    public static void startBackend() {
        TestBackend.INSTANCE.start();
    }

    @AfterClass
    public static void stopBackend() {
        TestBackend.INSTANCE.stop();
    }

    @Before
    public void freshInstall() {
        TestBackend.INSTANCE.freshInstall();
    }

    private static MainActivity signedInMain() {
        TestBackend.INSTANCE.signIn(MainApplication.getInstance(), "google-token");
        AppLauncher.Host host = AppLauncher.Host.launch();
        return host.waitFor(MainActivity.class);
    }

    private static void settle() {
        // Runs every task queued on the main looper, so fragment transactions and posted view
        // updates are done before the next step.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Taps the last tab of the tab bar, More, and then the entry with the given id. */
    private static void openFromMore(MainActivity main, int entry) {
        ViewGroup tabs = main.findViewById(R.id.bottom_tabs);
        // More is taken as the last child of the tab bar, so a tab added after it would make every
        // test here open the wrong screen.
        tabs.getChildAt(tabs.getChildCount() - 1).performClick();
        settle();
        main.findViewById(entry).performClick();
        settle();
    }

    @Test
    public void distanceUnitChosenInSettingsShowsInTheFormattedFigures() {
        MainActivity main = signedInMain();
        openFromMore(main, R.id.cv_settings);
        TextView unit = main.findViewById(R.id.tv_distanceDropdown);
        assertEquals("km", unit.getText().toString());
        // The figure is in metres: 5000 becomes "5.0" in km.
        assertEquals("5.0", UnitsManager.formatToMyDistanceUnitWithOneDecimal(5000f));

        main.findViewById(R.id.cv_distance).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // Item 1 of the unit dialog picks miles.
        shadowOf(dialog).clickOnItem(1);
        settle();

        assertEquals("mi", unit.getText().toString());
        assertEquals("mi", UnitsManager.getDistanceLabel());
        // 5 km is about 3.107 miles, which one decimal shows as "3.1".
        assertEquals("3.1", UnitsManager.formatToMyDistanceUnitWithOneDecimal(5000f));
    }

    @Test
    public void channelTurnedOffInTheSystemStaysOffWhenSettingsOpenAgain() {
        MainActivity main = signedInMain();
        openFromMore(main, R.id.cv_settings);
        main.findViewById(R.id.cv_notification_settings).performClick();
        settle();
        assertEquals(main.getString(R.string.On), ((TextView) main.findViewById(R.id.tv_clap_channel_state)).getText().toString());

        main.findViewById(R.id.cv_claps).performClick();
        // The claps row opens the system's page for its channel, with CLAPS_ID as the channel id
        // extra.
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals("android.settings.CHANNEL_NOTIFICATION_SETTINGS", opened.getAction());
        assertEquals("CLAPS_ID", opened.getStringExtra(Settings.EXTRA_CHANNEL_ID));
        // the user turns the channel off in the system's page
        NotificationManager manager = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationChannel claps = manager.getNotificationChannel("CLAPS_ID");
        // IMPORTANCE_NONE is how the system marks a channel as turned off.
        claps.setImportance(NotificationManager.IMPORTANCE_NONE);
        main.onBackPressed();
        settle();
        // The settings screen is pushed anew so it reads the channel states again: claps is now
        // Off while comments stays On.
        main.pushFragment(NotificationSettingsFragment.newInstance());
        settle();

        assertEquals(main.getString(R.string.Off), ((TextView) main.findViewById(R.id.tv_clap_channel_state)).getText().toString());
        assertEquals(main.getString(R.string.On), ((TextView) main.findViewById(R.id.tv_comments_channel_state)).getText().toString());
    }

    @Test
    public void workoutModeChosenIsKeptAndOfferedNextTime() {
        MainActivity main = signedInMain();
        openFromMore(main, R.id.cv_workout_mode);
        Dialog first = ShadowDialog.getLatestDialog();
        first.findViewById(R.id.indoor_image).performClick();
        settle();
        // The chosen mode is stored under default_workout_mode; 0 is read if nothing was stored.
        assertEquals(Constants.INDOOR_WORKOUT, SharedPrefsManager.getInstance().getInt("default_workout_mode", 0));
        assertTrue(!first.isShowing());

        // A fresh dialog must mark the stored mode, with indoor fully opaque and outdoor at half
        // alpha; the delta of 0 requires exact values.
        WorkoutModeDialog next = new WorkoutModeDialog(main, main);
        next.show();
        assertEquals(1.0f, next.findViewById(R.id.indoor_image).getAlpha(), 0f);
        assertEquals(0.5f, next.findViewById(R.id.outdoor_image).getAlpha(), 0f);
    }

    @Test
    public void backgroundGuideOpensItsAddress() {
        MainActivity main = signedInMain();
        openFromMore(main, R.id.cv_optimisation);

        // The guide's page is loaded in a WebView, and its title string is set on the main
        // toolbar.
        WebView page = main.findViewById(R.id.wv_optimisation_info);
        assertEquals("https://dontkillmyapp.com/", shadowOf(page).getLastLoadedUrl());
        assertEquals(main.getString(R.string.battery_optimization_webview_title),
                ((TextView) main.findViewById(R.id.toolbar_main_title)).getText().toString());
    }

    @Test
    public void shareTheAppSendsTheMessageWithTheImage() {
        MainActivity main = signedInMain();
        openFromMore(main, R.id.cv_share_app);

        // The share entry starts a chooser whose EXTRA_INTENT is an ACTION_SEND carrying the
        // referral message for false, an image type and a stream.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        Intent sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals(RemoteConfigConstants.getReferralShareMessage(false), sent.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("image/*", sent.getType());
        assertTrue(sent.getParcelableExtra(Intent.EXTRA_STREAM) != null);
    }
}
