/*
 * Holds the plain and completed share message templates for a cause, both empty by default.
 */
package com.brirovio.network.remotes.cause

data class CauseShareMessageEntity(
    val causeShareMessageTemplate: String = "",
    val causeCompletedShareMessageTemplate: String = ""
)
