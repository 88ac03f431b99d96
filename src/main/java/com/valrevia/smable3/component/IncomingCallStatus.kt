/*
 * Made by handleData when an INCOMING_CALL message carries an Int; a payload of another type goes
 * to the command-reply path.
 */
package com.valrevia.smable3.component

import kotlin.jvm.internal.Lambda

/**
 * Carries the incoming call status integer, forwarded to each callback without mapping.
 */
internal class IncomingCallStatus(private val status: Int) : Lambda<Unit>(
    1
), Function1<BleHandleCallback, Unit> {
    override fun invoke(it: BleHandleCallback) {
        it.onIncomingCallStatus(status)
    }
}
