/*
 * Reports messages without any UI by logging each non-empty one at error level through Timber.
 */
package com.brirovio.share.message

import com.brirovio.network.responsehandler.IMessageManager

import timber.log.Timber

class NoMessageManager : IMessageManager {
    override fun showMessage(msg: String?) {
        msg?.let {
            if (msg.isNotEmpty()) Timber.e(msg.toString())
        }
    }
}
