/*
 * Delivers one device SMS quick reply to a BleHandleCallback whenever the object is invoked as a
 * one-argument function.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleSMSQuickReply
import kotlin.jvm.internal.Lambda

/**
 * Holds one quick reply object so each callback receives the same instance.
 */
internal class SmsQuickReply(private val bleSMSQuickReply: BleSMSQuickReply) : Lambda<Unit>(
    1
), Function1<BleHandleCallback, Unit> {
    override fun invoke(it: BleHandleCallback) {
        it.onDeviceSMSQuickReply(bleSMSQuickReply)
    }
}
