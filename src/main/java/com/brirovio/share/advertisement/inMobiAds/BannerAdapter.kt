/*
 * Drives one InMobi banner through a view's lifecycle. At construction it creates an
 * auto-refreshing InMobiBanner only if the banner has an agent, InMobi reports initialised, ads
 * are enabled and the weakly held context is still alive; otherwise adView is null. onViewCreated
 * then either attaches, wires, loads and reveals the ad, or hides the container. onDestroyView
 * destroys the view and disposes the agent.
 */
package com.brirovio.share.advertisement.inMobiAds

import android.content.Context
import android.view.View
import android.widget.RelativeLayout
import com.inmobi.ads.InMobiBanner
import timber.log.Timber
import java.lang.ref.WeakReference

class BannerAdapter(
    context: Context,
    private val banner: Banner,
    showAds: Boolean
) {

    private val contextRef = WeakReference(context)
    /**
     * The condition is checked once in the constructor, so a later InMobi initialisation or flag
     * change never creates a view for this adapter.
     */
    private val adView = if (isAgentProvidedAndInMobiInitialised() && showAds) {
        initAdView()
    } else {
        null
    }

    fun onViewCreated() {
        adView?.let {
            setUpAdInContainer(it)
        } ?: hideContainer()
    }

    fun onDestroyView() {
        adView?.destroy()
        banner.agent?.dispose()
    }

    private fun initAdView(): InMobiBanner? {
        return contextRef.get()?.createInMobiBanner()
    }

    private fun Context.createInMobiBanner() = InMobiBanner(this, banner.id).apply {
        setEnableAutoRefresh(true)
        setRefreshInterval(30)
    }

    private fun setUpAdInContainer(adView: InMobiBanner) {
        // Only NullPointerException is caught. If one is thrown partway, the steps already done
        // stay in effect and the container keeps its earlier visibility.
        try {
            attachAdToContainer(adView)
            setUpInMobiAdListener(adView)
            loadAds(adView)
            showContainer()
        } catch (e: NullPointerException) {
            Timber.w(e, "Unable to create ad view")
        }
    }

    private fun attachAdToContainer(adView: InMobiBanner) {
        val params = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.MATCH_PARENT
        )
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        params.addRule(RelativeLayout.CENTER_HORIZONTAL)

        banner.container.run {
            // Clearing the container first leaves exactly one ad view in it, even if onViewCreated
            // runs more than once.
            removeAllViews()
            addView(adView, params)
        }
    }

    private fun setUpInMobiAdListener(adView: InMobiBanner) {
        banner.agent?.let {
            adView.setListener(BannerListener(banner.container, it, banner.type))
        }
    }

    private fun loadAds(adView: InMobiBanner) {
        banner.agent?.fetch()
        adView.load()
    }

    private fun hideContainer() {
        banner.container.run { visibility = View.GONE }
    }

    private fun showContainer() {
        banner.container.run { visibility = View.VISIBLE }
    }

    private fun isAgentProvidedAndInMobiInitialised(): Boolean {
        return banner.agent != null && banner.agencyProvider.isInMobiInitialised()
    }
}
