/*
 * Pairs a background colour resource with an image colour resource for card placeholders and
 * supplies four fixed pairs.
 */
package com.brirovio.share.advertisement.sections

import com.brirovio.share.R

class CardPlaceholderColors(val bgColor : Int, val imageColor : Int) {
    companion object {
        /**
         * Each call builds a new mutable list in the same order; entries hold resource IDs, not
         * resolved colour values.
         */
        fun getColorList() : ArrayList<CardPlaceholderColors> {
            val colorList = ArrayList<CardPlaceholderColors>()
            colorList.add(CardPlaceholderColors(R.color.blue_100_E6F9FE, R.color.blue_80_99E6FA))
            colorList.add(CardPlaceholderColors(R.color.magenta_100_FBE9F2, R.color.magenta_80_EBA3C9))
            colorList.add(CardPlaceholderColors(R.color.blue_2_100_EFF0FE, R.color.blue_2_80_BBC0FA))
            colorList.add(CardPlaceholderColors(R.color.green_100_EDFEE6, R.color.green_2_80_A7F0C9))
            return colorList
        }
    }
}
