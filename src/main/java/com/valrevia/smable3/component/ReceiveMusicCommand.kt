/*
 * Delivers a music command to the callback's onReceiveMusicCommand, passing the held command on
 * every invoke.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.MusicCommand

internal class ReceiveMusicCommand(private val musicCommand: MusicCommand) : (BleHandleCallback) -> Unit {
    override fun invoke(it: BleHandleCallback) {
        it.onReceiveMusicCommand(musicCommand)
    }
}
