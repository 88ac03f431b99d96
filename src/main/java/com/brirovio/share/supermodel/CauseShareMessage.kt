/*
 * Holds two message template strings, one for the completed case; both default to empty.
 */
package com.brirovio.share.supermodel

data class CauseShareMessage(
    val causeShareMessageTemplate: String = "",
    val causeCompletedShareMessageTemplate: String = ""
)
