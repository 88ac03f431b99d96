/*
 * Connects a store page running in a WebView to native code: each @JavascriptInterface method can
 * be called from page script, and each one hands its work to analytics, the event bus, the share
 * helper, the session or the hosting MainActivity. A payment spans several calls. startPayment
 * saves the offer id and starts the gateway. The gateway callback saves its transaction data under
 * a success or error key and reloads the page. The reloaded page then reads the combined result
 * through successPayment or failurePayment and resets it with clearPaymentData. The Session is
 * shared with the rest of the app, and page script can both read and overwrite its tokens.
 */
package com.brirovio.share.store;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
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

public class WebStoreInterface extends BaseWebViewJsInterface {

    Context mContext;
    SharedPrefsManager sharedPrefsManager;
    Activity activity;
    StoreJSListener storeJSListener;
    Session session;
    public WebStoreInterface(Activity activity, Context context, SharedPrefsManager sharedPrefsManager, StoreJSListener storeJSListener, Session session) {
        super(context,storeJSListener);
        this.activity = activity;
        this.mContext = context;
        this.sharedPrefsManager = sharedPrefsManager;
        this.storeJSListener=storeJSListener;
        this.session=session;
    }

    /**
     * Non-static so its field initializers can read the outer session; each new instance captures
     * the tokens at that moment. Gson skips the synthetic outer reference, so the JSON carries
     * only accessToken and refreshToken.
     */
    class Token {
        String accessToken = session.getAccessToken();
        String refreshToken = session.getRefreshToken();
    }

    @JavascriptInterface
    public void storeShare(){

    }

    @JavascriptInterface
    public String getTokenObject(){
        Gson gson=new Gson();
        Token token=new Token();
        // Gson leaves out null fields by default, so with no refresh token the page receives e.g.
        // {"accessToken":"abc"}.
        String js=gson.toJson(token,new TypeToken<Token>(){}.getType());
        return js;
    }

    @JavascriptInterface
    public void saveTokenObject(String tokenJSON){
        Gson gson=new Gson();
        // Both session tokens are then overwritten from this JSON, with this class name passed as
        // the caller tag.
        Token token=gson.fromJson(tokenJSON,Token.class);
        session.setAccessToken(token.accessToken, WebStoreInterface.class.getName());
        session.setRefreshToken(token.refreshToken, WebStoreInterface.class.getName());
    }

    @JavascriptInterface
    public void hideTabBar(boolean visible){
        // The flag goes through unchanged; the subscriber to HideTabLayout decides what it means.
        EventBus.getDefault().post(new UpdateEvent.HideTabLayout(visible));
    }

    @JavascriptInterface
    public void shareBtnClicked(String imageUrl,String messageToshare){
        Timber.v("shareBtnClicked");
        EventBus.getDefault().post(new UpdateEvent.SetTranslucentBg(true));
        EventBus.getDefault().post(new UpdateEvent.SetCacheModeForWebview());
        // WebView calls interface methods on a background thread, so the share is moved to the UI
        // thread; the two events are posted first from the calling thread.
        ThreadUtils.runOnUiThread(() ->{
            Utils.shareImageWithMessage(mContext,imageUrl,messageToshare);
        });
    }

    @JavascriptInterface
    public void sendEvent(String eventName,String eventAttributes){
        Timber.v("sendEvent name = "+eventName+", json = "+eventAttributes);
        // Google Analytics is sent first; if eventAttributes is not valid JSON, the Gson parse in
        // sendEventsToCleverTap throws out of this method after that event has already gone out.
        sendEventsToGA(eventName,eventAttributes);
        sendEventsToCleverTap(eventName,eventAttributes);
    }

    @JavascriptInterface
    public void printLog(String tag, String log) {
        Timber.v("printLog tag = "+tag+", json = "+log);
    }

    @JavascriptInterface
    public String getNativeVersion() {
        try {
            JSONObject basicInfo = Utils.getBasicInfo(mContext);
            return basicInfo.toString();
        } catch (Exception e) {
            Timber.e(e);
        }
        // Reached only when building the basic info throws, so the page must handle a null result.
        return null;
    }

    @JavascriptInterface
    public void openBrowser(String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            // Any failure to parse the URL or to start an activity is logged and swallowed, so the
            // page gets no error back.
            mContext.startActivity(intent);
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    @JavascriptInterface
    public void sessionExpire(String json) {
        try {
            Timber.v("sessionExpire %s", json);
            HashMap<String, Object> map = new HashMap<>();
            map.put("source", "store");
            map.put("action", "sessionExpire");
            map.put("data", json);
            // Reported as a NETWORK_ERROR event tagged with source "store", with the raw json
            // string under "data".
            CleverTap.INSTANCE.setUserEvent(MainApplication.getContext(), map, ClevertapEvent.NETWORK_ERROR);
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    @JavascriptInterface
    public void errorToastMessage(String errorMsg){
        MainApplication.showToast(errorMsg);
    }

    private void sendEventsToCleverTap(String eventName, String json) {
        HashMap<String, Object> map = new HashMap<>();
        if(json!=null&&!json.isEmpty())
            map = new Gson().fromJson(json,new TypeToken<HashMap<String,Object>>(){}.getType());
        CleverTap.INSTANCE.setUserEvent(MainApplication.getContext(),map,eventName);
    }

    private void sendEventsToGA(String eventName, String json) {
        if(json==null||json.isEmpty())
            json = "";
        GoogleAnalyticsEvent.getInstance().sendUserActionEvent(eventName, "STORE", json);
    }

    /**
     * Open FreshChat for Support
     */
    @JavascriptInterface
    public void contactUs() {
        FreshChatUserProperty.INSTANCE.setAppVersion();
        FreshChat.INSTANCE.openFAQs();
    }

    @JavascriptInterface
    public void backToHome(){
        storeJSListener.backToHomeFromStoreJs();
    }

    @JavascriptInterface
    public void redeemSound(){
        playAssetSound("music/redeem_coin.m4a");
    }

    private void playAssetSound(String sound){
        try
        {
            MediaPlayer m = new MediaPlayer();
            AssetFileDescriptor descriptor = mContext.getAssets().openFd(sound);
            // Offset and length are needed because openFd describes the asset as a region inside
            // the APK file; the player does not need the descriptor open once setDataSource
            // returns.
            m.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
            descriptor.close();

            // Synchronous prepare; any failure here or in openFd is printed and no sound plays.
            m.prepare();
            m.setVolume(1f, 1f);
            m.setLooping(false);
            m.start();
        }
        catch (Exception e) { e.printStackTrace(); }
    }

    @JavascriptInterface
    public void startPayment(String model, String type,String offerId){
        // Saved before the gateway starts so the result readers can pair it with the transaction
        // data after the reload.
        sharedPrefsManager.setString("OFFER_ID",offerId);
        MainActivity mainActivity = (MainActivity) activity;
        // With a null activity no payment starts and no reload happens, but OFFER_ID stays stored.
        if (mainActivity!=null){
            mainActivity.initPGAndStartPayment(model, type, new PGListener() {
                @Override
                public void onSuccess(String transactionId, String transactionData) {
                    sharedPrefsManager.setString("PG_DATA_SUCCESS_STORE",transactionData);
                    // Reloading lets the page fetch the stored result through successPayment.
                    storeJSListener.reload();
                }

                @Override
                public void onError(int code, String message, String transactionData) {
                    sharedPrefsManager.setString("PG_DATA_ERROR_STORE",transactionData);
                    storeJSListener.reload();
                }
            });
        }
    }

    @JavascriptInterface
    public String successPayment(){
        String pgData=sharedPrefsManager.getString("PG_DATA_SUCCESS_STORE");
        String offerId=sharedPrefsManager.getString("OFFER_ID");
        // Both values are needed, e.g. pgData {"s":1} with offerId "42" returns
        // {"pgData":{"s":1},"offerId":"42"}. If pgData is not valid JSON, the caught exception
        // leads to null.
        if (pgData!=null&&!pgData.isEmpty()&&offerId!=null&&!offerId.isEmpty()){
            try {
                JSONObject successData=new JSONObject();
                JSONObject pgJson=new JSONObject(pgData);
                successData.put("pgData",pgJson);
                successData.put("offerId",offerId);
                return successData.toString();
            } catch (Exception e) {
                Timber.e(e);
            }
        }
        return null;
    }

    @JavascriptInterface
    public String failurePayment(){
        String pgData=sharedPrefsManager.getString("PG_DATA_ERROR_STORE");
        String offerId=sharedPrefsManager.getString("OFFER_ID");
        // Reads the error key instead; the result has the same shape as in successPayment.
        if (pgData!=null&&!pgData.isEmpty()&&offerId!=null&&!offerId.isEmpty()){
            try {
                JSONObject successData=new JSONObject();
                JSONObject pgJson=new JSONObject(pgData);
                successData.put("pgData",pgJson);
                successData.put("offerId",offerId);
                return successData.toString();
            } catch (Exception e) {
                Timber.e(e);
            }
        }
        return null;
    }

    @JavascriptInterface
    public void clearPaymentData(){
        // Empty strings make both result getters return null until the next payment stores data.
        sharedPrefsManager.setString("PG_DATA_SUCCESS_STORE","");
        sharedPrefsManager.setString("PG_DATA_ERROR_STORE","");
        sharedPrefsManager.setString("OFFER_ID","");
    }

    @JavascriptInterface
    public void clearPgData(){
        MainActivity mainActivity = (MainActivity) activity;
        if (mainActivity!=null){
            mainActivity.clearPgData();
        }
    }
}
