/*
 * Contract for displaying a message string, which may be null.
 */
package com.brirovio.network.responsehandler

interface IMessageManager {
    fun showMessage(msg: String?)
}
