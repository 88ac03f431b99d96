/*
 * Shows a web store page in a WebView and gives it a JavaScript bridge named "Android", backed by
 * WebStoreInterface with this fragment as its listener. onViewCreated loads the page only if the
 * network check passes; otherwise it shows a no-internet layout whose retry button runs the check
 * again. Back presses walk the WebView history first and then switch to tab 2. The JS callbacks
 * backToHomeFromStoreJs and reload post their work to the UI thread.
 */
package com.brirovio.share.store

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings

import com.amazonaws.mobile.auth.core.internal.util.ThreadUtils
import com.brirovio.share.analytics.clevertap.CleverTap
import com.brirovio.share.analytics.clevertap.ClevertapEvent
import com.brirovio.share.core.SharedPrefsManager
import com.brirovio.share.core.application.MainApplication
import com.brirovio.share.core.event.UpdateEvent
import com.brirovio.share.databinding.FragmentStoreBinding
import com.brirovio.share.network.NetworkUtils
import com.brirovio.share.utils.SameSiteWebViewClient
import com.brirovio.share.webviewpages.BaseWebViewFragment

import org.greenrobot.eventbus.EventBus

import timber.log.Timber

class StoreFragment: BaseWebViewFragment(), StoreJSListener{

    private var _binding : FragmentStoreBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null outside
     * the view's lifetime.
     */
    val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentStoreBinding.inflate(inflater,container,false)
        return binding.root
    }

    override fun onResume() {
        // Sent both on resume and on view teardown, so the translucent background is off whenever
        // the store is shown and after it leaves.
        EventBus.getDefault().post(UpdateEvent.SetTranslucentBg(false))
        super.onResume()
    }

    override fun onDestroyView() {
        EventBus.getDefault().post(UpdateEvent.SetTranslucentBg(false))
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        fragmentController.hideToolbar()
        if (NetworkUtils.isNetworkConnected(context)){
            setupWebView()
            binding.noInternetLayout.root.visibility = View.GONE
        }else {
            binding.noInternetLayout.root.visibility = View.VISIBLE
        }
        // If the device is still offline, a tap does nothing and the no-internet layout stays
        // visible.
        binding.noInternetLayout.btnRetry.setOnClickListener {
            if (NetworkUtils.isNetworkConnected(context)){
                binding.noInternetLayout.root.visibility = View.GONE
                setupWebView()
            }
        }
        CleverTap.setUserEvent(context, ClevertapEvent.ON_LOAD_STORE_CLIENT)
    }

    private fun setupWebView() {
        Timber.v("setupWebView");
        binding.storeWv.settings.javaScriptEnabled = true
        // Added before loadUrl because a WebView injects the interface on the next page load, so
        // the first page can already see it.
        binding.storeWv.addJavascriptInterface(
                WebStoreInterface(activity, context,
                        SharedPrefsManager.getInstance(), this, MainApplication.getInstance().session), "Android")
        // no file access: the store is a web page, and the bridge is for it alone
        binding.storeWv.settings.allowFileAccess = false
        binding.storeWv.settings.domStorageEnabled = true;
        binding.storeWv.settings.loadWithOverviewMode = true
        binding.storeWv.settings.useWideViewPort = true
        binding.storeWv.settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        binding.storeWv.webViewClient = SameSiteWebViewClient()
        binding.storeWv.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        binding.storeWv.loadUrl("https://shop.example/store")
    }

    override fun handleBackPress(): Boolean {
        if (binding.storeWv.canGoBack()) {
            Timber.v("handleBackPress - can go back")
            binding.storeWv.goBack()
        } else {
           tabFragmentController.fragNavigationController.switchTab(2)
           tabFragmentController.updateTabSelection(2)
        }
        // Both branches return true, so this fragment always consumes the back press.
        return true
    }

    override fun backToHomeFromStoreJs() {
        // WebView and navigation calls must run on the main thread, and bridge callbacks may
        // arrive on a different one.
        ThreadUtils.runOnUiThread{
            tabFragmentController.fragNavigationController.switchTab(2)
            tabFragmentController.updateTabSelection(2)
        }
    }

    override fun reload() {
        ThreadUtils.runOnUiThread{
            binding.storeWv.loadUrl("https://shop.example/store")
        }
    }
}
