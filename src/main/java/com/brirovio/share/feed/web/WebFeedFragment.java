/*
 * Shows the user's feed in a WebView inside a swipe-to-refresh layout, and swaps in a no-internet
 * panel when loading fails or stalls. onViewCreated reads the feed id argument, then init loads
 * the feed URL with the access token sent as an "at" header and installs the WebViewClient and the
 * refresh listener. Each page start arms two delayed checks, at 12 s and at 20 s, that show the
 * no-internet panel if progress is still below 100; a resource load seen at progress 100 cancels
 * the latest pair. The fields failedUrl and stoppedLoading carry error state from the error
 * callbacks and the 20 s check into onPageFinished, which picks between the feed and the
 * no-internet panel. Retry, swipe refresh and back press reset parts of that state and reload.
 */
package com.brirovio.share.feed.web;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brirovio.share.R;
import com.brirovio.share.core.SharedPrefsManager;
import com.brirovio.share.core.ToolbarStyle;
import com.brirovio.share.core.application.MainApplication;
import com.brirovio.share.core.config.Urls;
import com.brirovio.share.core.event.UpdateEvent;
import com.brirovio.share.core.timekeeping.ServerTimeKeeper;
import com.brirovio.share.databinding.FragmentFeedBinding;
import com.brirovio.share.network.NetworkUtils;
import com.brirovio.share.webviewpages.BaseWebViewFragment;

import java.lang.reflect.Method;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public class WebFeedFragment extends BaseWebViewFragment {

    private static final String TAG = "WebFeedFragment";
    /**
     * Argument key under which both factory methods store the feed id; onViewCreated reads it back
     * with the same key.
     */
    private final String FEED_ID = "feedId";
    FragmentFeedBinding binding;
    long userId;
    String accessToken;
    private int feedId;
    /**
     * Each handler and runnable pair is kept in fields so onDestroyView and onLoadResource can
     * remove the pending callback.
     */
    Handler timeoutHandler;
    Runnable timeoutRunnable;
    Handler stopLoadingHandler;
    Runnable stopLoadingRunnable;
    Handler retryHandler;
    Runnable retryRunnable;
    /**
     * Set by onReceivedError when a feed request fails; onPageFinished treats a non-null value as
     * a failed load and then clears it.
     */
    String failedUrl;
    private static final String FEED_WEB_API_BASE_URL = "https://api.impactrun.com";
    /**
     * Set by the 20 s check after it stops the WebView and cleared only in reloadWebview, so until
     * a reload every onPageFinished shows the no-internet panel.
     */
    boolean stoppedLoading;
    /**
     * Pull-to-refresh is enabled only while the page is scrolled to the very top, so a downward
     * swipe in the middle of the page scrolls it instead of reloading.
     */
    ViewTreeObserver.OnScrollChangedListener webViewScrollListener = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            if(binding!=null)
                binding.swipeRefreshLayout.setEnabled(binding.webview.getScrollY() == 0);
        }
    };

    /**
     * Feed id 0 makes getFeedUrl build the general feed URL for the user.
     */
    public static WebFeedFragment newInstance() {
        WebFeedFragment obj = new WebFeedFragment();
        Bundle b = new Bundle();
        b.putInt("feedId", 0);
        obj.setArguments(b);
        return obj;
    }


    /**
     * A feed id above 0 makes getFeedUrl load that single post; 0 or a negative id falls back to
     * the general feed.
     */
    public static WebFeedFragment newInstanceForDeepLink(int feedId) {
        WebFeedFragment obj = new WebFeedFragment();
        Bundle b = new Bundle();
        b.putInt("feedId", feedId);
        obj.setArguments(b);
        return obj;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentFeedBinding.inflate(inflater, container,false);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        // Turns off the translucent background that WebFeedInterface.shareBtnClicked turns on,
        // each time the fragment resumes.
        EventBus.getDefault().post(new UpdateEvent.SetTranslucentBg(false));
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Timber.v("onViewCreated");
        // Paired with the unregister in onDestroyView; the registration is what lets onEvent
        // receive cache-mode requests.
        EventBus.getDefault().register(this);
        if (getArguments() != null) {
            // Without arguments feedId stays 0, so the general feed is loaded.
            feedId = getArguments().getInt(FEED_ID);
        }
        init();
        binding.webview.getViewTreeObserver().addOnScrollChangedListener(webViewScrollListener);
    }

    @Override
    public void onStop() {
        super.onStop();
        if(webViewScrollListener!=null){
            binding.webview.getViewTreeObserver().removeOnScrollChangedListener(webViewScrollListener);
        }
    }

    private void init() {
        // These must be read before setupWebView, since getFeedUrl and the "at" header use them.
        userId = MainApplication.getInstance().getUserID();
        accessToken = MainApplication.getUserDetails().getAuthToken();
        setToolbarTitle(getResources().getString(R.string.title_feed), Gravity.START, ToolbarStyle.F2F3F4_BG);
        setupWebView();
        EventBus.getDefault().post(new UpdateEvent.HideTabLayout(true));
        // Records the current server time as the moment the feed was last seen.
        SharedPrefsManager.getInstance().setLong("pref_last_time_feed_was_seen",
                ServerTimeKeeper.getServerTimeStampInMillis());
        setonClickListener();
    }

    private void setonClickListener() {
        binding.noInternetLayout.btnRetry.setOnClickListener(view -> onRetryClicked());
    }

    public void setupWebViewClient() {
        binding.webview.setWebViewClient(new WebViewClient() {
            // Returning false lets the WebView load null or same-origin feed links itself; any
            // other link goes to an ACTION_VIEW intent and true tells the WebView it is handled,
            // even when starting the activity fails and is only logged.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Timber.d("shouldOverrideUrlLoading: %s", url);
                if (url == null || isFeedUrl(url)) {
                    return false;
                }
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    view.getContext().startActivity(intent);
                } catch (Exception e) {
                    Timber.e(e);
                }
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                Timber.d("onPageStarted, loadedUrl: %s", url);
                // Every page start, including redirects and in-page navigations, arms a fresh 12 s
                // and 20 s check.
                setTimeout();
                stopLoading();
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                Timber.d("onPageFinished: %s", url);
                // The spinner is hidden on every finish, whatever the outcome.
                setProgressBar(true);
                Timber.w("failedUrl: %s", failedUrl);
                // For example, if an error callback stored a failing URL, the else branch shows
                // the no-internet panel and clears failedUrl so the next load starts clean; a
                // clean finish also resets the stored new-feed count to 0.
                if (null == failedUrl && !stoppedLoading) {
                    Timber.v("onPageFinished - page loaded completely");
                    showFeedWebview(true);
                    SharedPrefsManager.getInstance().setInt("pref_new_feed_count", 0);
                } else {
                    Timber.v("onPageFinished - page not loaded completely");
                    showNoInternetPage();
                    failedUrl = null;
                }
                super.onPageFinished(view, url);
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                Timber.d("onLoadResource: %s", url);
                super.onLoadResource(view, url);
                Timber.d("Progress: %d", binding.webview.getProgress());
                // Above 60% progress the spinner is hidden before the page finishes.
                if (binding.webview.getProgress() > 60) {
                    setProgressBar(true);
                }
                // Only the most recently armed checks are cancelled, since each page start
                // replaces the handler and runnable fields.
                if (binding.webview.getProgress() == 100) {
                    if (timeoutHandler != null) {
                        timeoutHandler.removeCallbacks(timeoutRunnable);
                    }
                    if (stopLoadingHandler != null) {
                        stopLoadingHandler.removeCallbacks(stopLoadingRunnable);
                    }
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                Timber.d("onReceivedError, failingUrl: %s binding.webview url: %s", failingUrl, binding.webview.getUrl());
                // When the WebView's current URL equals Urls.getFeedUrl(userId) exactly, any
                // failing request counts; otherwise only failures on either feed base URL show the
                // no-internet panel.
                if (binding.webview.getUrl().equals(Urls.getFeedUrl(userId)) ||
                        failingUrl.startsWith(FEED_WEB_API_BASE_URL) ||
                        failingUrl.startsWith(Urls.getFeedBaseUrl())) {
                    showNoInternetPage();
                    failedUrl = failingUrl;
                }
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            // API 23+ variant with the same rule as the callback above, forwarding the request
            // details to the older super method.
            @TargetApi(android.os.Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest req, WebResourceError rerr) {
                Timber.d("Failing url: %s Error code: %d Error description: %s", req.getUrl().toString(),
                        rerr.getErrorCode(), rerr.getDescription().toString());
                Timber.d("binding.webview url: %s", binding.webview.getUrl());
                if (binding.webview.getUrl().equals(Urls.getFeedUrl(userId)) ||
                        req.getUrl().toString().startsWith(FEED_WEB_API_BASE_URL) ||
                        req.getUrl().toString().startsWith(Urls.getFeedBaseUrl())) {
                    Timber.v("onReceivedError - showNoInternetPg");
                    showNoInternetPage();
                    failedUrl = req.getUrl().toString();
                }
                super.onReceivedError(view, rerr.getErrorCode(), rerr.getDescription().toString(), req.getUrl().toString());
            }
        });
    }

    /**
     * A URL counts as a feed URL when its origin matches the API base, the feed base or the URL
     * this fragment loads, so other paths on those hosts stay in the WebView.
     */
    private boolean isFeedUrl(String url) {
        Uri uri = Uri.parse(url);
        return hasSameOrigin(uri, FEED_WEB_API_BASE_URL)
                || hasSameOrigin(uri, Urls.getFeedBaseUrl())
                || hasSameOrigin(uri, getFeedUrl());
    }

    /**
     * Scheme and host compare case-insensitively and the port exactly; Uri.getPort gives -1 when
     * no port is written, so a URL with ":443" and the same URL without it differ. A null base
     * never matches.
     */
    private static boolean hasSameOrigin(Uri uri, String baseUrl) {
        if (baseUrl == null) {
            return false;
        }
        Uri base = Uri.parse(baseUrl);
        return base.getScheme() != null && base.getScheme().equalsIgnoreCase(uri.getScheme())
                && base.getHost() != null && base.getHost().equalsIgnoreCase(uri.getHost())
                && base.getPort() == uri.getPort();
    }

    private void setupWebView() {
        Timber.v("setupWebView");
        binding.webview.getSettings().setJavaScriptEnabled(true);
        // Page scripts reach WebFeedInterface through the global name "Android".
        binding.webview.addJavascriptInterface(new WebFeedInterface(getContext(), this), "Android");
        binding.webview.getSettings().setAllowFileAccess(true);
        binding.webview.getSettings().setDomStorageEnabled(true);
        binding.webview.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        binding.webview.getSettings().setLoadWithOverviewMode(true);
        binding.webview.getSettings().setUseWideViewPort(true);
        // Replaces the cache mode set above with one chosen by connectivity.
        setCacheMode();
        Timber.v("Page started from loadurl");
        String url = getFeedUrl();
        Map<String, String> extraHeaders = new HashMap<>();
        extraHeaders.put("at", accessToken);
        binding.webview.loadUrl(url, extraHeaders);
        // Shows the spinner unless the swipe indicator is already running.
        setProgressBar(false);
        setupWebViewClient();
        setSwipeRefresh();
    }

    /**
     * Calls WebSettings.setAppCachePath by reflection; it does nothing for null settings, a null
     * or empty path, or Android 13 (TIRAMISU) and above, and swallows any failure.
     */
    public static void handleWebSettings_setAppCachePath(WebSettings settings, String cachePath) {
        if (settings == null) {
            return;
        }
        if (cachePath == null || cachePath.isEmpty()) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return;
        }
        try {
            Method m = Class.forName("android.webkit.WebSettings")
                    .getDeclaredMethod("setAppCachePath", String.class);
            m.setAccessible(true);
            m.invoke(settings, cachePath);
        } catch (Throwable ignore) { }
    }

    /**
     * Online the cache is bypassed; offline only cached content is used, so previously loaded
     * pages can still show.
     */
    private void setCacheMode() {
        if (NetworkUtils.isNetworkConnected(getContext())){
            Timber.v("Cache mode: LOAD_DEFAULT");
            binding.webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        } else {
            Timber.v("Cache mode: LOAD_CACHE_ONLY");
            binding.webview.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ONLY);
        }
    }

    /**
     * The spinner shows only when the page is not loaded and the swipe indicator is not already
     * spinning, so the two never appear together.
     */
    private void setProgressBar(boolean pageLoaded) {
        if (!binding.swipeRefreshLayout.isRefreshing() && !pageLoaded) {
            binding.feedProgressBar.setVisibility(View.VISIBLE);
        } else {
            binding.feedProgressBar.setVisibility(View.GONE);
        }
    }

    /**
     * For example, feedId 0 with leagueId 7 gives the user's feed URL followed by "&league_id=7";
     * a leagueId of 0 or less appends nothing.
     */
    private String getFeedUrl() {
        if (feedId > 0)
            return Urls.getFeedSpecificPostUrl(feedId);
        else {
            String feedUrl = Urls.getFeedUrl(userId);
            int leagueId = MainApplication.getUserDetails().getLeagueId();
            return feedUrl + (leagueId > 0 ? "&league_id=" + leagueId : "");
        }
    }

    private void setSwipeRefresh() {
        binding.swipeRefreshLayout.setColorSchemeResources(R.color.sky_blue, R.color.sky_blue_dark);
        binding.swipeRefreshLayout.setOnRefreshListener(
                () -> {
                    Timber.v("Page started from swipe to refresh");
                    // The blank view keeps the refresh indicator spinning while hiding both the
                    // WebView and the no-internet message.
                    setBlankView();
                    reloadWebview();
                }
        );
    }

    /**
     * After 12000 ms this only shows the no-internet panel and lets the load continue, so a later
     * clean onPageFinished can still switch back to the feed.
     */
    private void setTimeout() {
        Timber.d("setting timer: %d", Calendar.getInstance().getTimeInMillis());
        timeoutHandler = new Handler();
        timeoutRunnable = () -> {
            if (binding != null && binding.webview.getProgress() != 100) {
                Timber.d("time up: %d", Calendar.getInstance().getTimeInMillis());
                showNoInternetPage();
            }
        };
        timeoutHandler.postDelayed(timeoutRunnable, 12000);
    }

    /**
     * After 20000 ms this also stops the WebView and sets stoppedLoading, so the onPageFinished
     * that follows shows the no-internet panel too.
     */
    private void stopLoading() {
        stopLoadingHandler = new Handler();
        stopLoadingRunnable = () -> {
            if (isSafe() && binding.webview.getProgress() < 100) {
                Timber.v("stoppedLoading - no internet page shown");
                stoppedLoading = true;
                binding.webview.stopLoading();
                showNoInternetPage();
            }
        };
        stopLoadingHandler.postDelayed(stopLoadingRunnable, 20000);
    }

    private void showNoInternetPage() {
        Timber.v("showNoInternetPage");
        // Skipped when the fragment is not visible, so a check firing while another tab is shown
        // changes nothing.
        if (isVisible()) {
            binding.swipeRefreshLayout.setRefreshing(false);
            binding.webview.setVisibility(View.GONE);
            binding.feedProgressBar.setVisibility(View.GONE);
            binding.noInternetLayout.getRoot().setVisibility(View.VISIBLE);
            binding.noInternetLayout.groupNoInternetLayout.setVisibility(View.VISIBLE);
        }
    }

    private void showFeedWebview(boolean pageLoaded) {
        setProgressBar(pageLoaded);
        binding.swipeRefreshLayout.setRefreshing(false);
        binding.noInternetLayout.getRoot().setVisibility(View.GONE);
        binding.webview.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the no-internet container with its message group hidden, leaving an empty area under
     * the refresh indicator.
     */
    private void setBlankView() {
        binding.swipeRefreshLayout.setRefreshing(true);
        binding.webview.setVisibility(View.GONE);
        binding.noInternetLayout.getRoot().setVisibility(View.VISIBLE);
        binding.noInternetLayout.groupNoInternetLayout.setVisibility(View.GONE);
    }

    private void reloadWebview() {
        Timber.v("reloadWebview");
        setCacheMode();
        Timber.d("value of stop loading: %b", stoppedLoading);
        // Cleared before reloading so the coming onPageFinished can show the feed again.
        stoppedLoading = false;
        binding.webview.reload();
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().post(new UpdateEvent.SetTranslucentBg(false));
        // Pending retry and load checks are removed before binding is set to null.
        if (retryHandler != null) {
            retryHandler.removeCallbacks(retryRunnable);
        }
        if (timeoutHandler != null) {
            timeoutHandler.removeCallbacks(timeoutRunnable);
        }
        if (stopLoadingHandler != null) {
            stopLoadingHandler.removeCallbacks(stopLoadingRunnable);
        }
        // Detaching the client stops its callbacks, which use binding, after the view is gone.
        binding.webview.setWebViewClient(null);
        binding.webview.getViewTreeObserver().removeOnScrollChangedListener(webViewScrollListener);
        binding = null;
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public boolean handleBackPress() {
        // When the last load failed, the WebView is made visible again before going back, so the
        // previous page shows instead of the panel; the method always returns true, consuming the
        // back press.
        if (binding.webview.canGoBack()) {
            Timber.v("handleBackPress - can go back");
            setCacheMode();
            if (failedUrl != null) {
                Timber.v("handleBackPress: failing url is not null");
                showFeedWebview(true);
            }
            binding.webview.goBack();
        } else {
            Timber.v("handleBackPress - on home");
            getTabFragmentController().getFragNavigationController().popFragment();
        }
        return true;
    }

    public void onRetryClicked() {
        // The blank state shows for 2500 ms before the reload runs.
        setBlankView();
        retryHandler = new Handler();
        retryRunnable = () -> {
            Timber.v("Page started from retry click");
            reloadWebview();
        };
        retryHandler.postDelayed(retryRunnable, 2500);
    }

    /**
     * Posted by WebFeedInterface.shareBtnClicked; delivered on the main thread so the WebView
     * settings can be changed.
     */
    @Subscribe (threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateEvent.SetCacheModeForWebview setCacheModeForWebview) {
        setCacheMode();
    }
}
