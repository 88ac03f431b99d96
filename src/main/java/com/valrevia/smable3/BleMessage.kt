package com.valrevia.smable3

/**
 * One message between the app and the watch. From the app: a command or a setting (payload: a number, a record,
 * nothing). From the watch: the reply to one (status says whether it was done; payload holds what was read) or,
 * with fromWatch, something the watch starts itself.
 */
data class BleMessage(
    val key: BleKey,
    val flag: BleKeyFlag,
    val payload: Any? = null,
    val status: Boolean = true,
    val fromWatch: Boolean = false
)
