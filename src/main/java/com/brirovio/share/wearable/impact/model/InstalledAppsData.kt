/*
 * Installed app entry with name, package, icon and a mutable selection flag that defaults to
 * false.
 */
package com.brirovio.share.wearable.impact.model

import android.graphics.drawable.Drawable

data class InstalledAppsData(val appName: String,val packageName: String,val iconDrawable: Drawable,var isSelected: Boolean = false)
