/*
 * Common contract for an ad's click action, tied to that ad's id.
 */
package com.brirovio.share.advertisement.utilities.clickController

import android.app.Activity

interface ClickController {
    val id: Long
    fun onClick(activity: Activity)
}
