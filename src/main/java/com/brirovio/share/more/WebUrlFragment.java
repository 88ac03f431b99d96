/*
 * Shows a web page inside a fragment, with a toolbar title and a progress bar that follows page
 * loads. getInstance packs an optional url and title into the arguments, and onViewCreated reads
 * them back, sets the title, configures the WebView, then loads the url or a fixed default page.
 * The view binding is shared state: it is set in onCreateView and cleared in onDestroyView, and
 * the page callbacks check it because they may fire after the view is gone.
 */
package com.brirovio.share.more;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.brirovio.share.R;
import com.brirovio.share.core.ToolbarStyle;
import com.brirovio.share.core.event.UpdateEvent;
import com.brirovio.share.databinding.FragmentOptimisationInfoBinding;
import com.brirovio.share.feed.web.WebFeedInterface;
import com.brirovio.share.utils.SameSiteWebViewClient;
import com.brirovio.share.webviewpages.BaseWebViewFragment;

import org.greenrobot.eventbus.EventBus;

public class WebUrlFragment extends BaseWebViewFragment {

    /**
     * Holds the inflated layout; it is non-null only between onCreateView and onDestroyView.
     */
    FragmentOptimisationInfoBinding binding;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        binding = FragmentOptimisationInfoBinding.inflate(inflater, container, false);
        View root = binding.getRoot();
        return root;
    }

    /**
     * Instantiates a new fragment for this class with the {@code url} to load on webview.
     * Passing this url as null sets no arguments, so the default page is loaded.
     *
     * @param url   Url to load in the WebView
     * @param title Set title if specified
     * @return instance of {@link WebUrlFragment}
     */
    public static WebUrlFragment getInstance(String url, String title) {
        WebUrlFragment fragment = new WebUrlFragment();
        // With a null url no arguments are set at all, so a title passed alongside it is dropped
        // and the default title is shown.
        if (url != null) {
            Bundle args = new Bundle();
            args.putString("url", url);
            args.putString("title", title);
            fragment.setArguments(args);
        }
        return fragment;
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        // Asks any subscriber to hide the tab layout while this page is on screen.
        EventBus.getDefault().post(new UpdateEvent.HideTabLayout(true));
        Bundle savedBundle = getArguments();
        setToolbarTitle(getTitle(savedBundle),
                        Gravity.START,
                        ToolbarStyle.WHITE_BG);
        // Runs before loadUrl so the settings and the client below already apply to the first
        // load.
        initWebView();
        String urlToOpen = null;
        if (savedBundle != null) {

            urlToOpen = savedBundle.getString("url");
        }
        if (urlToOpen != null) {
            binding.wvOptimisationInfo.loadUrl(urlToOpen);
        } else {
            binding.wvOptimisationInfo.loadUrl("https://dontkillmyapp.com/");
        }
    }

    private String getTitle(Bundle savedInstanceState) {
        String title = null;
        // A missing key and a stored null both fall back to the string resource; for example,
        // getInstance(url, null) stores a null title, so the resource title is used.
        if (savedInstanceState != null && savedInstanceState.containsKey("title")) {
            title = savedInstanceState.getString("title");
        }

        return title != null ? title : getString(R.string.battery_optimization_webview_title);
    }

    private void initWebView() {
        binding.wvOptimisationInfo.setBackgroundColor(Color.TRANSPARENT);
        binding.wvOptimisationInfo.getSettings().setJavaScriptEnabled(true);
        // Page scripts can call the WebFeedInterface methods through the name "Android"; this
        // relies on JavaScript being enabled above.
        binding.wvOptimisationInfo.addJavascriptInterface(new WebFeedInterface(getContext(), this), "Android");
        binding.wvOptimisationInfo.getSettings().setAllowFileAccess(false);
        binding.wvOptimisationInfo.getSettings().setDomStorageEnabled(true);
        binding.wvOptimisationInfo.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        // Together with the wide viewport, this lays the page out at its declared width and zooms
        // out to fit the screen.
        binding.wvOptimisationInfo.getSettings().setLoadWithOverviewMode(true);
        binding.wvOptimisationInfo.getSettings().setUseWideViewPort(true);
        binding.wvOptimisationInfo.setWebViewClient(getWebViewClient());
    }

    private WebViewClient getWebViewClient() {
        return new SameSiteWebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Page events can arrive after onDestroyView has cleared the binding, so this
                // check avoids a null dereference.
                if (binding != null) {
                    binding.progressBar.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (binding != null) {
                    binding.progressBar.setVisibility(View.GONE);
                }
            }
        };
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding stops the fragment from holding the destroyed view hierarchy.
        binding = null;
    }
}
