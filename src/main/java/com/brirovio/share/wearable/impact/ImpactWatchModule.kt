package com.brirovio.share.wearable.impact

import com.brirovio.share.wearable.impact.manager.ImpactGzConnectionManager

/** Holds the one connection manager of the watch, so its callback is registered with BleConnector once. */
object ImpactWatchModule {
    /**
     * Built on first use; Kotlin's default lazy is synchronized, so concurrent first calls still
     * get one instance.
     */
    private val connectionManager by lazy { ImpactGzConnectionManager() }

    /** The connection manager, now telling [listener] of connection changes. */
    fun getImpactGzConnectionManager(listener: (Boolean) -> Unit): ImpactGzConnectionManager =
        connectionManager.apply { setConnectionListener(listener) }
}
