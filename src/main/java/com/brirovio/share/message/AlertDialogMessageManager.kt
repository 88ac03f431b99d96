/*
 * Shows non-empty messages in a YesNoBottomSheetDialog with the localized okay label, handing the
 * constructor's listener to the dialog; a null context or a null or empty message shows nothing.
 */
package com.brirovio.share.message

import android.content.Context
import com.brirovio.network.responsehandler.IMessageManager
import com.brirovio.share.R
import com.brirovio.share.genericPopups.YesNoBottomSheetDialog

class AlertDialogMessageManager(
    val context: Context?,
    private val listener: (toTriggerAd: Boolean) -> Unit
) : IMessageManager {
    override fun showMessage(msg: String?) {
        context?.let {
            msg?.let {
                if (msg.isNotEmpty()) {
                    val okay = context.getString(R.string.okay)
                    YesNoBottomSheetDialog(
                        context,
                        "", msg, "",
                        okay, listener
                    ).show()
                }
            }
        }
    }
}
