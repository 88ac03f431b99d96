/*
 * Passes one BleThirdPartyData to onBleThirdPartyDataUpdate each time it is invoked with a
 * callback. The data is fixed at construction and never changes between calls.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleThirdPartyData
import kotlin.jvm.internal.Lambda

/**
 * Holds one third party data object so each callback receives the same instance.
 */
internal class ThirdPartyDataUpdate(
    private val thirdPartyData: BleThirdPartyData
) : Lambda<Unit>(1), Function1<BleHandleCallback, Unit>
{
    override fun invoke(it: BleHandleCallback)
    {
        it.onBleThirdPartyDataUpdate(thirdPartyData)
    }
}
