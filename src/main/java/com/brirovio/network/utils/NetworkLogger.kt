/*
 * Prints debug messages and errors to standard output, but only while isDebuggable is set;
 * otherwise both methods return without printing.
 */
package com.brirovio.network.utils

object NetworkLogger {

    /**
     * Defaults to false, so nothing is printed until a caller turns it on.
     */
    var isDebuggable: Boolean = false

    fun v(message: String?, tag: String = "") {
        if (!isDebuggable) {
            return
        }
        if (message != null) {
            println((if (tag.isNotEmpty()) "$tag: " else "") + message)
        }
    }

    fun e(throwable: Throwable?, message: String? = null, tag: String = "") {
        if (!isDebuggable) {
            return
        }
        println(
            "" + if (tag.isNotEmpty()) "$tag: "
            else throwable?.run {
                printStackTrace()
                "[${throwable.message}] "
            } ?: "$message"

        )
    }
}
