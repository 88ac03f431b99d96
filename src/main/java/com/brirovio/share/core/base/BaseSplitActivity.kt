/*
 * Base activity that installs SplitCompat right after the base context attaches, so subclasses can
 * load code and resources from on-demand split modules.
 */
package com.brirovio.share.core.base

import android.content.Context

import androidx.appcompat.app.AppCompatActivity

import com.google.android.play.core.splitcompat.SplitCompat

abstract class BaseSplitActivity : AppCompatActivity() {

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(newBase)
        SplitCompat.installActivity(this)
    }

}
