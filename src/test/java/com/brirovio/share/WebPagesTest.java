/*
 * Launches the app with a user already signed in, then reaches each in-app web page through real
 * taps: a super card built from a remote config value, the subscription page under More, the store
 * tab and the optimisation guide. Before each test, freshInstall and TestBackend.signIn run, so
 * launch goes straight to the main screen. Remote values are written into FirebaseRemoteConfig's
 * defaults after launch and before the screen that reads them opens. Calls a page would make on
 * its "Android" object are run through fromPage on a separate thread, and the host is settled
 * afterwards so their effects on screens are in place before the checks.
 */
package com.brirovio.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brirovio.share.advertisement.factory.AgencyFactory;
import com.brirovio.share.advertisement.networkModel.CardLocation;
import com.brirovio.share.advertisement.sections.SectionAdapter;
import com.brirovio.share.advertisement.sections.SectionMarketRepository;
import com.brirovio.share.advertisement.sections.webview.SuperCardWebViewFragment;
import com.brirovio.share.advertisement.sections.webview.WebViewSupercardInterface;

import com.brirovio.share.core.MainActivity;
import com.brirovio.share.core.SharedPrefsManager;
import com.brirovio.share.core.application.MainApplication;
import com.brirovio.share.home.homescreen.HomeScreenFragment;
import com.brirovio.share.store.StoreFragment;
import com.brirovio.share.store.WebStoreInterface;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.razorpay.Checkout;
import com.razorpay.CheckoutActivity;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;
import java.util.Map;

/**
 * The in-app web pages from the app's start, with a signed-in user: a super card's page, the store and a web link's
 * page. Their servers can't be reached, so the test makes each bridge call as the page would, on a thread of its own.
 */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    @BeforeClass
    public static void startBackend() {
        TestBackend.INSTANCE.start();
    }

    @AfterClass
    public static void stopBackend() {
        TestBackend.INSTANCE.stop();
    }

    @Before
    public void signedIn() {
        TestBackend.INSTANCE.freshInstall();
        TestBackend.INSTANCE.signIn(MainApplication.getInstance(), "google-token");
    }

    /** A value the remote config console sets, as the app reads it once splash has set the defaults. */
    private static void remoteValue(String key, String value) {
        // Writes into the private defaults map by reflection; put replaces any earlier value for
        // the key. It is written after launch so the defaults set during start-up don't overwrite
        // it.
        ReflectionHelpers.<Map<String, String>>getField(FirebaseRemoteConfig.getInstance(), "defaults").put(key, value);
    }

    /** A call the page makes on its "Android" object: on the WebView's bridge thread, not the main one. */
    private static void fromPage(Runnable call) throws InterruptedException {
        // A named thread other than the main one, joined before returning: the call has finished,
        // but whatever it posted to the main thread still needs the settle that follows in each
        // test.
        Thread bridge = new Thread(call, "JavaBridge");
        bridge.start();
        bridge.join();
    }

    private static void tapTab(MainActivity main, String name) {
        ViewGroup tabBar = main.findViewById(R.id.bottom_tabs);
        for (int i = 0; i < tabBar.getChildCount(); i++) {
            View tab = tabBar.getChildAt(i);
            if (name.equals(((TextView) tab.findViewById(R.id.tab_text)).getText().toString())) {
                tab.performClick();
                return;
            }
        }
        throw new AssertionError("No tab " + name);
    }

    private static Fragment screen(MainActivity main) {
        // The current screen is whichever fragment main_container holds.
        return main.getSupportFragmentManager().findFragmentById(R.id.main_container);
    }

    /** One section below the cause cards with one square card, whose titled ad opens its page in the app's web view. */
    private static final String SUPER_CARDS = "[{\"id\":7,\"title\":\"Run for a cause\",\"card_type\":1,"
            + "\"location\":\"below_cause_card\",\"cards\":[{\"id\":70,\"priority\":\"H\",\"include_in_all\":true,"
            + "\"ads\":[{\"id\":701,\"image\":\"https://cards.example/701.png\",\"redirect_url\":\"https://cards.example/run\","
            + "\"show_in_web_view\":true,\"title\":\"steps walked\",\"data_type\":\"steps\"}]}]}]";

    @Test
    public void superCardOpensItsPageAndThePagesDeepLinkOpensTheScreenItNames() throws Exception {
        AppLauncher.Host host = AppLauncher.Host.launch();
        remoteValue("super_card_v2", SUPER_CARDS);
        MainActivity main = host.waitFor(MainActivity.class);
        // The super cards below the cause cards, as the home screen lists them.
        RecyclerView sections = new RecyclerView(main);
        // A list of the test's own, added over the content view, shows the BELOW_CAUSE_CARD cards
        // that the repository parses from the super_card_v2 value, so the card can be tapped
        // without scrolling the home screen.
        sections.setLayoutManager(new LinearLayoutManager(main));
        sections.setAdapter(new SectionAdapter(new SectionMarketRepository(FirebaseRemoteConfig.getInstance(), true,
                MainApplication.getUserDetails().getLeagueId(), AgencyFactory.INSTANCE.getALL_SCREENS())
                .fetchCardsFromMarket(CardLocation.BELOW_CAUSE_CARD), main, CardLocation.BELOW_CAUSE_CARD.cardLocation));
        ((ViewGroup) main.findViewById(android.R.id.content)).addView(sections);
        host.settle(300);

        // The value holds one section with one card and one ad, so the first event_image is that
        // ad; its show_in_web_view flag opens the page in the app.
        sections.findViewById(R.id.event_image).performClick();
        host.settle(300);
        SuperCardWebViewFragment card = (SuperCardWebViewFragment) screen(main);
        // The web view loaded the ad's redirect_url, not its image URL.
        assertEquals("https://cards.example/run", shadowOf(card.getBinding().webview).getLastLoadedUrl());
        WebViewSupercardInterface page = (WebViewSupercardInterface) shadowOf(card.getBinding().webview).getJavascriptInterface("Android");

        // A deep link naming "impact_store", with no further arguments, replaces the card's page
        // with the store screen.
        fromPage(() -> page.deepLink("impact_store", null, null));
        host.settle(300);

        assertTrue(screen(main) instanceof StoreFragment);
    }

    @Test
    public void backOnTheSubscriptionPageLeavesItForHome() {
        AppLauncher.Host host = AppLauncher.Host.launch();
        MainActivity main = host.waitFor(MainActivity.class);
        tapTab(main, "More");
        host.settle(300);
        // The subscription entry under More opens a SuperCardWebViewFragment.
        main.findViewById(R.id.cv_subscription).performClick();
        host.settle(300);
        assertTrue(screen(main) instanceof SuperCardWebViewFragment);

        main.onBackPressed();
        host.settle(300);

        // Back from the subscription page lands on the home screen, not on More, where the page
        // was opened from.
        assertTrue(screen(main) instanceof HomeScreenFragment);
    }

    @Test
    public void paymentFromTheStorePageOpensCheckoutAndItsFailureComesBackToThePage() throws Exception {
        AppLauncher.Host host = AppLauncher.Host.launch();
        // Shows the store among the bottom tabs, so tapTab can find "Store".
        remoteValue("store_in_bottom_tab", "{\"show_store_in_bottom_tab\":true}");
        MainActivity main = host.waitFor(MainActivity.class);
        tapTab(main, "Store");
        host.settle(300);
        StoreFragment store = (StoreFragment) screen(main);
        WebStoreInterface page = (WebStoreInterface) shadowOf(store.getBinding().storeWv).getJavascriptInterface("Android");

        // Runs as the store page would: a test key, an order of 10000 in INR, and "offer-7" as the
        // offer whose outcome comes back to the page.
        fromPage(() -> page.startPayment("rzp_test_key", "{\"amount\":10000,\"currency\":\"INR\"}", "offer-7"));
        // The checkout's page can't be reached either: the user leaves it and confirms, and the checkout ends
        // cancelled as its page has it end.
        CheckoutActivity checkout = host.waitFor(CheckoutActivity.class);
        // Back on the checkout asks for confirmation; the positive button confirms leaving, and
        // destroy ends the checkout with PAYMENT_CANCELED and an error body.
        checkout.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        checkout.destroy(Checkout.PAYMENT_CANCELED,
                "{\"error\":{\"code\":\"BAD_REQUEST_ERROR\",\"description\":\"Payment processing cancelled by user\"}}");
        host.waitFor(MainActivity.class);
        host.settle(300);

        // The page reads the failure as JSON carrying the offer id it passed in, and no success
        // result is left for it.
        JSONObject failure = new JSONObject(page.failurePayment());
        assertEquals("offer-7", failure.getString("offerId"));
        assertNull(page.successPayment());
    }

    /** A link the user taps in the page itself (not in a frame of it). */
    private static WebResourceRequest tapped(String url) {
        // The request is for the main frame, with a user gesture, no redirect, GET and no headers,
        // as a plain tap on a link in the page.
        return new WebResourceRequest() {
            @Override public Uri getUrl() { return Uri.parse(url); }
            @Override public boolean isForMainFrame() { return true; }
            @Override public boolean isRedirect() { return false; }
            @Override public boolean hasGesture() { return true; }
            @Override public String getMethod() { return "GET"; }
            @Override public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }

    @Test
    public void pagesWithTheBridgeReadNoFilesAndOpenLinksToOtherSitesOutsideTheApp() {
        // A phone whose maker stops apps in the background: More lists the guide to keeping the app running.
        ShadowBuild.setManufacturer("xiaomi");
        AppLauncher.Host host = AppLauncher.Host.launch();
        remoteValue("store_in_bottom_tab", "{\"show_store_in_bottom_tab\":true}");
        MainActivity main = host.waitFor(MainActivity.class);
        tapTab(main, "Store");
        host.settle(300);
        WebView store = ((StoreFragment) screen(main)).getBinding().storeWv;
        tapTab(main, "More");
        host.settle(300);
        main.findViewById(R.id.cv_subscription).performClick();
        host.settle(300);
        // The subscription view is kept after back closes its screen, so all three pages can be
        // checked in one loop.
        WebView subscription = ((SuperCardWebViewFragment) screen(main)).getBinding().webview;
        main.onBackPressed();
        host.settle(300);
        tapTab(main, "More");
        host.settle(300);
        main.findViewById(R.id.cv_optimisation).performClick();
        host.settle(300);
        WebView guide = screen(main).requireView().findViewById(R.id.wv_optimisation_info);

        // Each page's URL is the assertion message, so a failure names the page. A link to the
        // page's own URL must stay in the web view, while a link to another site is taken over and
        // sent out as an ACTION_VIEW intent. getNextStartedActivity removes the intent it returns,
        // so each pass of the loop reads the intent its own tap started.
        for (WebView page : new WebView[] {store, subscription, guide}) {
            String url = page.getUrl();
            WebViewClient client = shadowOf(page).getWebViewClient();
            assertFalse(url, page.getSettings().getAllowFileAccess());
            assertFalse(url, client.shouldOverrideUrlLoading(page, tapped(url)));
            assertTrue(url, client.shouldOverrideUrlLoading(page, tapped("https://elsewhere.example/offer")));
            Intent opened = shadowOf(main).getNextStartedActivity();
            assertEquals(url, Intent.ACTION_VIEW, opened.getAction());
            assertEquals(url, "https://elsewhere.example/offer", opened.getDataString());
        }
    }
}
