/*
 * Shows each non-empty message as a short Toast; a null context or a null or empty message does
 * nothing.
 */
package com.brirovio.share.message

import android.content.Context
import android.widget.Toast
import com.brirovio.network.responsehandler.IMessageManager

class ToastMessageManager (val context: Context?) : IMessageManager {

    override fun showMessage(msg: String?) {
        context?.let {
            msg?.let {
                if (msg.isNotEmpty()) Toast.makeText(context, msg.toString(), Toast.LENGTH_SHORT)
                    .show()
            }
        }
    }
}
