package com.brirovio.share.howitworks

/**
 * Holds one step's title, body text and illustration URL, shown as one row.
 */
data class HowItWorksRowItem (val title :String, val content: String, val imageUrl: String)
