/*
 * Holds app-update data; the defaults are version zero, no forced update and an empty message.
 */
package com.brirovio.network.remotes.cause

data class ApplicationUpdateEntity(
    val appVersion : Int = 0,
    val forceUpdate : Boolean = false,
    val message : String = ""
)
