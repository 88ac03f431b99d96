/*
 * Maps an impact amount to a Level from Constants.LEVELS_MAP, colours a level's progress bar, and
 * computes how far an amount has moved through its level's range. The progress bar must use a
 * LayerDrawable with background and foreground layers, and the foreground must be a RotateDrawable
 * that wraps a GradientDrawable, or the casts throw.
 */
@file:JvmName("LevelUtilsKt")

package com.brirovio.share.utils

import android.content.res.Resources
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.RotateDrawable
import android.widget.ProgressBar

import com.brirovio.share.R
import com.brirovio.share.core.Constants
import com.brirovio.share.network.models.Level

import kotlin.math.roundToInt

fun Double.getLevelFrom(): Level? {
    val impactInRupees = this
    for(levelEntry in Constants.LEVELS_MAP.entries){
        val levelObj = levelEntry.value
        // Ranges are half-open: minImpact is inclusive and maxImpact is exclusive. The first
        // matching entry in map iteration order wins, and null means no range matched.
        if(impactInRupees >= levelObj.minImpact && impactInRupees < levelObj.maxImpact){
            return levelObj
        }
    }
    return null
}

fun Int.getLevelFrom(): Level? = toDouble().getLevelFrom()

fun Level.setLevelProgressDrawable(levelProgressBar: ProgressBar, resources: Resources) {
    val level = this
    val bar = levelProgressBar.progressDrawable as LayerDrawable

    //Setting the color of background
    val backgroundDrawable = bar.findDrawableByLayerId(R.id.background) as GradientDrawable
    backgroundDrawable.setColor(resources.getColor(level.levelProgressColor))

    //Setting the color for Progress
    val progressDrawable = bar.findDrawableByLayerId(R.id.foreground) as RotateDrawable
    val firstProgressDrawable = progressDrawable.drawable as GradientDrawable
    val colors: IntArray = intArrayOf(
        resources.getColor(level.levelTextColor),
        resources.getColor(level.nextLevelColor)
    )
    // The gradient runs from this level's text colour to the next level's colour.
    firstProgressDrawable.colors = colors
}

fun getLevelProgressPercent(totalAmount: Int): Int {
    val levelInfo = totalAmount.toDouble().getLevelFrom()
    val range = (levelInfo?.maxImpact ?: 0.0) - (levelInfo?.minImpact ?: 0.0)
    // For example, 750 in a level from 500 to 1000 gives 250 / 500 * 100 = 50.
    return ((totalAmount - (levelInfo?.minImpact ?: 0.0)) / range * 100).roundToInt()
}
