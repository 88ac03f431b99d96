/*
 * Acts as a music-command receiver. launch stores the AudioManager and registers this object with
 * BleConnector, after which each MusicCommand from the watch arrives in onReceiveMusicCommand.
 * exit unregisters it and drops the AudioManager. Volume commands step the music stream directly,
 * while the others are sent as a media key press.
 */
package com.valrevia.smable3.music

import android.content.Context
import android.media.AudioManager
import android.os.SystemClock
import android.view.KeyEvent
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.component.BleHandleCallback
import com.valrevia.smable3.entity.MusicCommand

/** Plays the watch's music keys on the phone: each MusicCommand becomes a media key or a volume step. */
class MusicControllerCompat private constructor() : BleHandleCallback {
    /**
     * Null before launch and after exit; any command that arrives then is ignored by
     * onReceiveMusicCommand.
     */
    private var audio: AudioManager? = null

    companion object {
        @JvmStatic
        fun newInstance() = MusicControllerCompat()
    }

    fun launch(context: Context) {
        audio = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        BleConnector.addHandleCallback(this)
    }

    fun exit() {
        // Unregisters before clearing audio, so no command is delivered after this object has let
        // go of the AudioManager.
        BleConnector.removeHandleCallback(this)
        audio = null
    }

    override fun onReceiveMusicCommand(musicCommand: MusicCommand) {
        val am = audio ?: return
        val key = when (musicCommand) {
            // adjustStreamVolume returns nothing, so these branches leave the method after one
            // step of STREAM_MUSIC. Flags 0 ask for no volume panel.
            MusicCommand.VOLUME_UP -> return am.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, 0)
            MusicCommand.VOLUME_DOWN -> return am.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, 0)
            MusicCommand.PLAY -> KeyEvent.KEYCODE_MEDIA_PLAY
            MusicCommand.PAUSE -> KeyEvent.KEYCODE_MEDIA_PAUSE
            MusicCommand.TOGGLE -> KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE
            MusicCommand.NEXT -> KeyEvent.KEYCODE_MEDIA_NEXT
            MusicCommand.PREVIOUS -> KeyEvent.KEYCODE_MEDIA_PREVIOUS
        }
        val now = SystemClock.uptimeMillis()
        // A down and then an up with the same time and a repeat count of 0 make one complete key
        // press.
        am.dispatchMediaKeyEvent(KeyEvent(now, now, KeyEvent.ACTION_DOWN, key, 0))
        am.dispatchMediaKeyEvent(KeyEvent(now, now, KeyEvent.ACTION_UP, key, 0))
    }
}
