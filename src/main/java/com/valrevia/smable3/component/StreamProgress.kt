/*
 * Turns one BleStreamProgress into an onStreamProgress call on each callback it is invoked with.
 * For example, status 2, error 7, total 100 and completed 40 arrive as false, 7, 100, 40.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleStreamProgress
import kotlin.jvm.internal.Lambda

internal class StreamProgress(private val streamProgress: BleStreamProgress) : Lambda<Unit>(
    1
), Function1<BleHandleCallback, Unit> {
    override fun invoke(it: BleHandleCallback) {
        // Status zero is reported as success; any other status becomes false, with error code and
        // counts passed through.
        it.onStreamProgress(
            streamProgress.mStatus == 0,
            streamProgress.mErrorCode,
            streamProgress.mTotal,
            streamProgress.mCompleted
        )
    }
}
