/*
 * Launches the app from its launcher under Robolectric against a local test server, and checks
 * where start-up leads for each kind of stored or missing session. The server starts once for the
 * class, and freshInstall clears preferences and the EventBus default before every test. Some
 * tests prepare state directly (TestBackend.signIn, signInElsewhere, setUserDetails) before
 * launch, while others drive the login screen through signInWithPhone and then wait for the screen
 * they expect. Dialog checks read whichever dialog was shown last, so each one follows the step
 * that should have raised it.
 */
package com.brirovio.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.SharedPreferences;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.brirovio.network.remotes.login.NonMobileUserLoginDetailsEntity;
import com.brirovio.share.core.MainActivity;
import com.brirovio.share.core.SharedPrefsManager;
import com.brirovio.share.core.application.MainApplication;
import com.brirovio.share.genericPopups.YesNoBottomSheetDialog;
import com.brirovio.share.login.view.LoginActivity;
import com.brirovio.share.user.UserDetails;
import com.brirovio.share.user.UserMapper;
import com.firebase.ui.auth.PhoneSignInActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.nio.charset.StandardCharsets;

/**
 * The app from its launcher, against the backend stand-in: signing in, a kept session, a second device, a
 * user from before tokens, and an old token that the backend no longer knows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /**
     * Starting once per class lets every test share one server; stopBackend also clears the base
     * URL property that start set.
     */
    @BeforeClass
    public static void startBackend() {
        TestBackend.INSTANCE.start();
    }

    @AfterClass
    public static void stopBackend() {
        TestBackend.INSTANCE.stop();
    }

    /** A fresh install: no preferences or subscribers kept from the test before. */
    @Before
    public void freshInstall() {
        TestBackend.INSTANCE.freshInstall();
    }

    private static MainApplication app() {
        return MainApplication.getInstance();
    }

    /** The backend's sign-in of a phone number, as a phone elsewhere makes it. */
    public static UserDetails signInElsewhere(String phone, String deviceId) {
        // The token has three dot-separated parts: a fixed first part, then a JSON object holding
        // only phone_number, encoded as URL-safe Base64 with no padding and no line wrap, then an
        // empty last part after the final dot.
        String idToken = "e30." + Base64.encodeToString(("{\"phone_number\":\"" + phone + "\"}").getBytes(StandardCharsets.UTF_8),
                Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP) + ".";
        // The device id is what separates devices: tests pass "other-device" so that the app's own
        // later sign-in of the same number counts as a second device, or "this-phone" to stand as
        // the app's own earlier sign-in.
        NonMobileUserLoginDetailsEntity request = new NonMobileUserLoginDetailsEntity(idToken, deviceId, "firebase-mobile-auth", false);
        // blockingGet makes the login call on the test thread and waits, so the server holds this
        // session before the app is launched; the mapped UserDetails may be stored or ignored by
        // the caller.
        return new UserMapper().mapFromEntity(app().getNetworkGateway().getLoginApi().login(request.getRequestParam()).blockingGet());
    }

    /** On the login screen: "mobile", then the number typed into the sign-in screen. */
    public static void signInWithPhone(AppLauncher.Host host, String phone) {
        host.waitFor(LoginActivity.class).findViewById(R.id.bt_mobile_login).performClick();
        Activity signIn = host.waitFor(PhoneSignInActivity.class);
        // The form is the first child of the content view. Children are handled in their order, so
        // a button placed after the text field is clicked only once the number is in it.
        ViewGroup form = (ViewGroup) ((ViewGroup) signIn.findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < form.getChildCount(); i++) {
            View child = form.getChildAt(i);
            if (child instanceof EditText) {
                ((EditText) child).setText(phone);
            } else if (child instanceof Button) {
                child.performClick();
            }
        }
    }

    private static YesNoBottomSheetDialog dialog() {
        // The cast expects the most recent dialog to be a YesNoBottomSheetDialog; a different
        // dialog shown later would fail this cast.
        return (YesNoBottomSheetDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void newUserSignsInWithPhoneAndReachesMainWithDetailsStored() {
        AppLauncher.Host host = AppLauncher.Host.launch();
        signInWithPhone(host, "+919800000001");
        // a new user has no body data yet: onboarding opens over the main screen
        host.waitFor(com.brirovio.share.onboarding.OnBoardingActivity.class);

        // The number typed on the sign-in screen is the one stored in the user details.
        assertEquals("+919800000001", MainApplication.getUserDetails().getPhoneNumber());
        assertFalse(app().getSession().getAccessToken().isEmpty());
    }

    @Test
    public void aSignInKeepsNoLoginTokenOnceItSucceeded() {
        AppLauncher.Host host = AppLauncher.Host.launch();
        signInWithPhone(host, "+919800000006");
        host.waitFor(com.brirovio.share.onboarding.OnBoardingActivity.class);

        // After a sign-in that succeeded, the login-token preference is expected to read back as
        // empty.
        assertEquals("", SharedPrefsManager.getInstance().getString("pref_login_token"));
    }

    @Test
    public void storedSessionOpensMainDirectly() {
        // Stores tokens, user details, a cleared migration flag and onboarding marked as shown, so
        // nothing should stand between launch and the main screen.
        TestBackend.INSTANCE.signIn(app(), "google-token");

        AppLauncher.Host host = AppLauncher.Host.launch();
        host.settle(1500);

        // Exact class match: an onboarding or migration screen on top would fail it.
        assertEquals(MainActivity.class, host.screen().getClass());
    }

    @Test
    public void signInFromASecondDeviceAsksFirstThenGoesOn() {
        signInElsewhere("+919800000003", "other-device");
        AppLauncher.Host host = AppLauncher.Host.launch();
        signInWithPhone(host, "+919800000003");
        host.settle(1500);

        // The prompt text must match the string resource exactly; btnRight is the choice that
        // continues the sign-in.
        assertEquals(app().getString(R.string.multiple_login_dialog_message), dialog().getBinding().tvMsg.getText().toString());
        dialog().getBinding().btnRight.performClick();
        host.waitFor(com.brirovio.share.onboarding.OnBoardingActivity.class); // over the main screen
    }

    @Test
    public void theSecondDevicePromptKeepsTheSignInButtonsHidden() {
        signInElsewhere("+919800000005", "other-device");
        AppLauncher.Host host = AppLauncher.Host.launch();
        signInWithPhone(host, "+919800000005");
        host.settle(1500);

        assertEquals(app().getString(R.string.multiple_login_dialog_message), dialog().getBinding().tvMsg.getText().toString());
        // While the prompt is up, the login buttons' container under it stays GONE.
        assertEquals(View.GONE, host.waitFor(LoginActivity.class).findViewById(R.id.login_container).getVisibility());
    }

    @Test
    public void userFromBeforeTokensGetsTokensAtStart() {
        app().setUserDetails(signInElsewhere("+919800000004", "this-phone"));

        // an older version's user: the main screen opens with the data migration on top
        AppLauncher.Host.launch().waitFor(com.brirovio.share.core.sync.migration.ui.MigrationActivity.class);

        assertFalse(app().getSession().getAccessToken().isEmpty());
    }

    @Test
    public void tokenTheBackendNoLongerKnowsLogsOutToLogin() {
        // A user holding only an auth token the server never issued, and no other details.
        UserDetails user = new UserDetails();
        user.setAuthToken("token-from-an-old-version");
        app().setUserDetails(user);

        AppLauncher.Host host = AppLauncher.Host.launch();
        host.settle(1500);
        // btnOk dismisses the notice; the app then returns to the login screen with the stored
        // user cleared.
        dialog().getBinding().btnOk.performClick();
        host.waitFor(LoginActivity.class);

        assertNull(MainApplication.getUserDetails());
        // The dialog read after the click is still the logout notice, its message taken from the
        // invalid-token resource.
        assertEquals(app().getString(R.string.logout_invalid_token), dialog().getBinding().tvMsg.getText().toString());
    }
}
