/*
 * JavaScript bridge for the supercard web page, exposing @JavascriptInterface methods that the
 * page calls from script. It shares session tokens through the Token JSON shape, forwards page
 * events to Google Analytics and CleverTap, and relays UI requests through EventBus or the
 * WebviewJSListener. Payment works in steps: startPayment stores the event id and launches the
 * gateway. The callback saves the gateway response in shared prefs and reloads the page. The
 * reloaded page reads the result through successPayment or failurePayment and then calls
 * clearPaymentData.
 */
package com.brirovio.share.advertisement.sections.webview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.JavascriptInterface;

import com.amazonaws.mobile.auth.core.internal.util.ThreadUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brirovio.network.retrofit.Session;
import com.brirovio.share.analytics.clevertap.CleverTap;
import com.brirovio.share.analytics.clevertap.ClevertapEvent;
import com.brirovio.share.analytics.google.GoogleAnalyticsEvent;
import com.brirovio.share.core.MainActivity;
import com.brirovio.share.core.SharedPrefsManager;
import com.brirovio.share.core.application.MainApplication;
import com.brirovio.share.core.event.UpdateEvent;
import com.brirovio.share.freshchat.FreshChat;
import com.brirovio.share.freshchat.FreshChatUserProperty;
import com.brirovio.share.paymentgateways.PGListener;
import com.brirovio.share.utils.Utils;
import com.brirovio.share.webviewpages.BaseWebViewJsInterface;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import timber.log.Timber;

public class WebViewSupercardInterface extends BaseWebViewJsInterface {
    WebviewJSListener webViewJSListener;
    Activity activity;
    Context mContext;
    SharedPrefsManager sharedPrefsManager;
    Session session;

    public WebViewSupercardInterface(Activity activity, Context mContext,
                                     SharedPrefsManager sharedPrefsManager, WebviewJSListener webViewJSListener, Session session) {
        super(mContext, webViewJSListener);
        this.activity = activity;
        this.mContext = mContext;
        this.sharedPrefsManager = sharedPrefsManager;
        this.webViewJSListener = webViewJSListener;
        this.session = session;
    }

    @JavascriptInterface
    public String getTokenObject() {
        Gson gson=new Gson();
        // A new Token reads the current access and refresh tokens from the session at the moment
        // it is built, so the JSON always reflects the live session.
        String jsonString=gson.toJson(new Token(),new TypeToken<Token>(){}.getType());
        return jsonString;
    }

    @JavascriptInterface
    public void saveTokenObject(String tokenObject) {
        Gson gson=new Gson();
        // Overwrites both session tokens with the page's values, using this class name as the
        // source tag.
        Token tokenjsonobject =gson.fromJson(tokenObject,Token.class);
        session.setAccessToken(tokenjsonobject.accessToken, WebViewSupercardInterface.class.getName());
        session.setRefreshToken(tokenjsonobject.refreshToken, WebViewSupercardInterface.class.getName());
    }

    // Access and refresh token pair exchanged with the web page as JSON
    class Token{
        String accessToken = session.getAccessToken();
        String refreshToken = session.getRefreshToken();
    }


    @JavascriptInterface
    public void hideTabBar(boolean shouldHide) {
        EventBus.getDefault().post(new UpdateEvent.HideTabLayout(shouldHide));
    }

    @JavascriptInterface
    public void shareBtnClicked(String shareImage, String shareContent) {
        Timber.v("shareBtnClicked");
        EventBus.getDefault().post(new UpdateEvent.SetTranslucentBg(true));
        EventBus.getDefault().post(new UpdateEvent.SetCacheModeForWebview());
        // The share intent is started on the UI thread because bridge calls arrive on a background
        // thread.
        ThreadUtils.runOnUiThread(() -> {
            Utils.shareImageWithMessage(mContext, shareImage, shareContent);
        });
    }

    @JavascriptInterface
    public void sendEvent(String eventName, String eventData) {
        Timber.v("sendEvent name = " + eventName +", json = " + eventData);
        // Each event goes to both analytics backends, which treat eventData differently: GA gets
        // the raw string, while CleverTap gets it parsed as a JSON object.
        sendEventsToGA(eventName,eventData);
        sendEventsToCleverTap(eventName,eventData);
    }

    @JavascriptInterface
    public void printLog(String key, String value) {
        Timber.v("printLog tag = " + key +", json = " + value);
    }

    @JavascriptInterface
    public void errorToastMessage(String message) {
        MainApplication.showToast(message);
    }


    private void  sendEventsToCleverTap(String eventName, String eventData) {
        HashMap<String, Object> map = new HashMap<>();
        HashMap<String, Object> param;
        // A null or empty payload becomes an empty map, so CleverTap still receives the event with
        // no properties.
        if (eventData != null && !eventData.isEmpty()) {
            param = new Gson().fromJson(eventData, new TypeToken<HashMap<String, Object>>(){}.getType());
        }
        else {
            param =  map;
        }
        CleverTap.INSTANCE.setUserEvent(MainApplication.getContext(), param, eventName);
    }

    private void  sendEventsToGA(String eventName, String eventData) {
        if (eventData == null || eventData.isEmpty()) {
            eventData = "";
        }
        // eventData is sent as the label under the fixed "SUPERCARDS" category; null becomes "".
        GoogleAnalyticsEvent.getInstance().sendUserActionEvent(eventName, "SUPERCARDS", eventData);
    }

    @JavascriptInterface
    public void contactUs() {
        FreshChatUserProperty.INSTANCE.setAppVersion();
        FreshChat.INSTANCE.openFAQs();
    }

    @JavascriptInterface
    public void backToHome() {
        webViewJSListener.backToHomeFromJs();
    }

    @JavascriptInterface
    public String getNativeVersion() {
        // Returns null to the page when building the info fails.
        String basicInfo = null;
        try {
            basicInfo = Utils.getBasicInfo(mContext).toString();
        }
        catch (Exception e){
            Timber.e(e);
        }
        return basicInfo;
    }


    @JavascriptInterface
    public void openBrowser(String url) {
        try {
            // Any URI the page passes is handed to ACTION_VIEW, and a failure to parse or start
            // the intent is only logged.
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(url));
            mContext.startActivity(i);
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    @JavascriptInterface
    public void sessionExpire(String error) {
        try {
            Timber.v("sessionExpire %s", error);
            // The page's error text is sent as a CleverTap NETWORK_ERROR event tagged with source
            // and action.
            HashMap<String, Object> map = new HashMap<>();
            map.put("source", "SuperCard");
            map.put("action", "sessionExpire");
            map.put("data", error);
            CleverTap.INSTANCE.setUserEvent(MainApplication.getContext(), map, ClevertapEvent.NETWORK_ERROR);
        }
        catch (Exception e){
            Timber.e(e);
        }
    }

    @JavascriptInterface
    public void startPayment(String sellerUpi, String sellerName, String eventId) {
        // The event id is saved first so that the result getters can pair it with the gateway
        // response after the reload.
        sharedPrefsManager.setString("EVENT_ID", eventId);
        // Nothing happens when no activity was supplied, and the cast assumes the host is
        // MainActivity.
        MainActivity activity = (MainActivity) this.activity;
        if (activity != null) {
            activity.initPGAndStartPayment(sellerUpi, sellerName, new PGListener() {
                @Override
                public void onSuccess(String transactionId, String responseString) {
                    sharedPrefsManager.setString("PG_DATA_SUCCESS", responseString);
                    // The page is reloaded so that it can fetch the stored result through
                    // successPayment.
                    webViewJSListener.reload();
                }

                @Override
                public void onError(int error, String errorMessage, String responseString) {
                    sharedPrefsManager.setString("PG_DATA_ERROR", responseString);
                    webViewJSListener.reload();
                }
            });
        }
    }

    @JavascriptInterface
    public String successPayment() {
        // Returns {"pgData": ..., "eventId": ...} only when both the stored response and the event
        // id are non-empty. It returns null when either is missing, after clearPaymentData has
        // run, or when pgData is not valid JSON.
        String pgDataSuccess = sharedPrefsManager.getString("PG_DATA_SUCCESS");
        String eventId = sharedPrefsManager.getString("EVENT_ID");
        if (pgDataSuccess != null && !pgDataSuccess.isEmpty() && eventId != null && !eventId.isEmpty()) {
            try {
                JSONObject response = new JSONObject();
                response.put("pgData", new JSONObject(pgDataSuccess));
                response.put("eventId", eventId);
                return response.toString();
            }
            catch (Exception e) {
                Timber.e(e);
            }
        }
        return null;
    }

    @JavascriptInterface
    public String failurePayment() {
        // Same as successPayment but reads the error response that onError stored.
        String pgDataError = sharedPrefsManager.getString("PG_DATA_ERROR");
        String eventId = sharedPrefsManager.getString("EVENT_ID");
        if (pgDataError != null && !pgDataError.isEmpty() && eventId != null && !eventId.isEmpty()) {
            try {
                JSONObject response = new JSONObject();
                response.put("pgData", new JSONObject(pgDataError));
                response.put("eventId", eventId);
                return response.toString();
            }
            catch (Exception e) {
                Timber.e(e);
            }
        }
        return null;
    }

    @JavascriptInterface
    public void clearPaymentData() {
        // Writing empty strings makes successPayment and failurePayment return null until the next
        // payment.
        sharedPrefsManager.setString("PG_DATA_SUCCESS", "");
        sharedPrefsManager.setString("PG_DATA_ERROR", "");
        sharedPrefsManager.setString("EVENT_ID", "");
    }

    @JavascriptInterface
    public void clearPgData() {
        MainActivity activity = (MainActivity) this.activity;
        if (activity != null) {
            activity.clearPgData();
        }
    }

    @JavascriptInterface
    public void subscriptionStart(String eventId) {
        Timber.v("subscriptionStart " + eventId);
        // The flag is only set here; subscriptionDone leaves it unchanged and asks the listener to
        // check the status.
        sharedPrefsManager.setBoolean("SUBSCRIPTION_IN_PROGRESS", true);
    }

    @JavascriptInterface
    public void subscriptionDone(boolean isSuccess) {
        Timber.v("subscriptionDone " + isSuccess);
        webViewJSListener.checkSubscriptionStatus();
    }

}
