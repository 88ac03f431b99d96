/*
 * Used by handleData only for AGPS_FILE messages the watch sent; AGPS_FILE answers not from the
 * watch go through BleConnector.reply.
 */
package com.valrevia.smable3.component

import kotlin.jvm.internal.Lambda

/**
 * Single shared instance; the file URL is read from the cache at each call, not captured.
 */
internal object RequestAGpsFile : Lambda<Unit>(1), Function1<BleHandleCallback, Unit>
{
    override fun invoke(it: BleHandleCallback)
    {
        it.onDeviceRequestAGpsFile(BleCache.mAGpsFileUrl)
    }
}
