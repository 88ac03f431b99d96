/*
 * Pairs each toolbar look with color resource ids for the background, title text and back control.
 */
package com.brirovio.share.core

import androidx.annotation.ColorRes
import com.brirovio.share.R

enum class ToolbarStyle(
        @ColorRes val bgColor:Int,
        @ColorRes val textColor:Int,
        @ColorRes val backColor:Int,
) {
    /**
     * Only WHITE_BG uses different resource ids for its text color and its back color.
     */
    WHITE_BG(R.color.toolbar_bg_FFFFFF, R.color.toolbar_text_75858A,R.color.toolbar_back_919DA1),
    F2F3F4_BG(R.color.toolbar_bg_F2F3F4, R.color.toolbar_text_3B4345,R.color.toolbar_back_3B4345),
    E6F9FE_BG(R.color.blue_100_E6F9FE, R.color.toolbar_text_3B4345,R.color.toolbar_back_3B4345),
}
