/*
 * Shows each non-empty message as a short Snackbar anchored to the given view; a null view or a
 * null or empty message is ignored.
 */
package com.brirovio.share.message

import android.view.View
import com.google.android.material.snackbar.Snackbar
import com.brirovio.network.responsehandler.IMessageManager

class SnackBarMessageManager(val view: View?) : IMessageManager {

    override fun showMessage(msg: String?) {
        view?.let {
            msg?.let {
                if (msg.isNotEmpty()) Snackbar.make(view, msg, Snackbar.LENGTH_SHORT).show()
            }
        }
    }
}
