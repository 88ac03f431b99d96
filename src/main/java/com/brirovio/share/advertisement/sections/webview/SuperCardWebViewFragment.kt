/*
 * Shows a web page in a fragment and lets that page call back into the app. The URL comes from the
 * fragment arguments under the key "url". If the device is offline, a no-internet layout is shown
 * instead, and its retry button builds the WebView once a connection exists. setupWebView
 * registers a WebViewSupercardInterface as "Android" with this fragment as its listener, so page
 * scripts reach backToHomeFromJs, reload and checkSubscriptionStatus. The view binding is valid
 * only between onCreateView and onDestroyView.
 */
package com.brirovio.share.advertisement.sections.webview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import com.amazonaws.mobile.auth.core.internal.util.ThreadUtils
import com.brirovio.share.core.MainActivity
import com.brirovio.share.core.SharedPrefsManager
import com.brirovio.share.core.application.MainApplication
import com.brirovio.share.core.event.UpdateEvent
import com.brirovio.share.databinding.FragmentSupercardWebviewBinding
import com.brirovio.share.network.NetworkUtils
import com.brirovio.share.utils.SameSiteWebViewClient
import com.brirovio.share.webviewpages.BaseWebViewFragment
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

class SuperCardWebViewFragment : BaseWebViewFragment(), WebviewJSListener {

    private var _binding: FragmentSupercardWebviewBinding? = null
    /**
     * Throws if read outside the onCreateView to onDestroyView window, so callbacks that may
     * arrive later use _binding instead.
     */
    val binding get() = _binding!!

    val URL = "url"
    var inputUrl = ""

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding = FragmentSupercardWebviewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (arguments != null) {
            // When arguments exist, a "url" string is required because of the non-null assertion;
            // with no arguments, inputUrl stays empty.
            inputUrl = requireArguments().getString(URL)!!
        }
        if (NetworkUtils.isNetworkConnected(context)) {
            setupWebView()
            binding.noInternetLayout.root.visibility = View.GONE
        } else {
            binding.noInternetLayout.root.visibility = View.VISIBLE
        }
        // A tap while still offline changes nothing, so the no-internet layout stays visible.
        binding.noInternetLayout.btnRetry.setOnClickListener(View.OnClickListener {
            if (NetworkUtils.isNetworkConnected(context)) {
                binding.noInternetLayout.root.visibility = View.GONE
                setupWebView()
            }
        })
    }

    override fun onResume() {
        EventBus.getDefault().post(UpdateEvent.SetTranslucentBg(false))
        super.onResume()
    }

    private fun setupWebView() {
        Timber.v("setupWebView")
        binding.webview.settings.javaScriptEnabled = true
        // Script calls from the page arrive through this object on the listener methods below.
        binding.webview.addJavascriptInterface(
            WebViewSupercardInterface(
                activity, context, SharedPrefsManager.getInstance(), this,
                MainApplication.getInstance().session
            ), "Android"
        )
        binding.webview.settings.allowFileAccess = false
        binding.webview.settings.domStorageEnabled = true
        binding.webview.settings.loadWithOverviewMode = true
        binding.webview.settings.useWideViewPort = true
        binding.webview.settings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        binding.webview.webViewClient = SameSiteWebViewClient()
        binding.webview.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        binding.webview.loadUrl(inputUrl)
    }

    override fun backToHomeFromJs() {
        // WebView runs JavaScript interface callbacks off the main thread, so tab navigation is
        // posted to the UI thread.
        ThreadUtils.runOnUiThread {
            tabFragmentController.fragNavigationController.switchTab(
                2
            )
            tabFragmentController.updateTabSelection(2)
        }
    }

    /**
     * Steps back through the page history first and leaves the fragment only when no history
     * remains; returns true in both cases, so the back press is always handled here.
     */
    override fun handleBackPress(): Boolean {
        if (binding.webview.canGoBack()) {
            Timber.v("handleBackPress - can go back")
            binding.webview.goBack()
        } else {
            tabFragmentController.fragNavigationController.popFragment()
            tabFragmentController.fragNavigationController
                .switchTab(2)
            tabFragmentController.updateTabSelection(2)
        }
        return true
    }

    override fun reload() {
        ThreadUtils.runOnUiThread(Runnable {
            // The nullable binding makes a reload that arrives after onDestroyView do nothing
            // instead of throwing.
            _binding?.webview?.loadUrl(inputUrl)
        })
    }

    /**
     * The as? cast gives null for any other host activity, and the call is then skipped.
     */
    override fun checkSubscriptionStatus() {
        (activity as? MainActivity)?.checkSubscriptionStatus()
    }

    override fun onDestroyView() {
        EventBus.getDefault().post(UpdateEvent.SetTranslucentBg(false))
        _binding = null
        super.onDestroyView()
    }

}
