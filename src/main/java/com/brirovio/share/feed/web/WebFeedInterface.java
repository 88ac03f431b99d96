/*
 * JavaScript bridge that WebFeedFragment exposes to the feed page as "Android", giving scripts
 * sharing, the user id, basic app info and opening links outside the WebView. Methods marked
 * @JavascriptInterface run on the WebView's JavaScript thread, so work that needs the UI thread is
 * posted there.
 */
package com.brirovio.share.feed.web;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.JavascriptInterface;

import com.amazonaws.mobile.auth.core.internal.util.ThreadUtils;
import com.brirovio.share.core.application.MainApplication;
import com.brirovio.share.core.event.UpdateEvent;
import com.brirovio.share.utils.Utils;
import com.brirovio.share.webviewpages.BaseWebViewJSListener;
import com.brirovio.share.webviewpages.BaseWebViewJsInterface;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class WebFeedInterface extends BaseWebViewJsInterface {

    Context mContext;
    private String TAG = "WebFeedFragment";

    public WebFeedInterface(Context ctx, BaseWebViewJSListener listener) {
        super(ctx, listener);
        mContext = ctx;
    }

    @JavascriptInterface
    public void shareBtnClicked(final String imageUrl, final String message) {
        Timber.v("shareBtnClicked");
        EventBus.getDefault().post(new UpdateEvent.SetTranslucentBg(true));
        EventBus.getDefault().post(new UpdateEvent.SetCacheModeForWebview());
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Utils.shareImageWithMessage(mContext, imageUrl, message);
            }
        });
    }

    @JavascriptInterface
    public long getUserId() {
        Timber.v("getUserId");
        return MainApplication.getUserDetails().getUserId();
    }

    @JavascriptInterface
    public String getNativeVersion() {
        try {
            // Returns null when collecting the info throws.
            return Utils.getBasicInfo(mContext).toString();
        } catch (Exception e) {
            Timber.e(e);
        }
        return null;
    }

    @JavascriptInterface
    public void openBrowser(String url){
        // Any exception, such as no app being able to open the URL, is logged and ignored.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            mContext.startActivity(intent);
        }catch (Exception e){
            Timber.e(e);
        }
    }
}
