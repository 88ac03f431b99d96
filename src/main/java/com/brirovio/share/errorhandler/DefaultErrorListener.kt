/*
 * Abstract error listener tied to an optional Activity. On failure it prints the stack trace and
 * shows the given message, or a technical-difficulties resource string when the message is null.
 * On session expiry it shows the message and logs out through Utils.performLogout when the
 * activity is an AppCompatActivity.
 */
package com.brirovio.share.errorhandler

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import com.brirovio.network.ErrorData
import com.brirovio.network.responsehandler.IErrorListener
import com.brirovio.network.responsehandler.IMessageManager
import com.brirovio.share.R
import com.brirovio.share.utils.Utils

abstract class DefaultErrorListener(private val messageManager: IMessageManager, private val activity: Activity?) :
        IErrorListener {

    /**
     * Resolved once at construction, and null when no activity is given, so a null msg then still
     * reaches showMessage as null.
     */
    private val defaultMsg: String? = activity?.getString(R.string.facing_technical_difficulties)

    override fun onFailure(msg: String?, errorData: ErrorData?, t: Throwable?) {
        t?.printStackTrace()
        messageManager.showMessage(msg ?: defaultMsg)
    }

    /**
     * With a plain Activity or null, only the message is shown and no logout happens.
     */
    override fun onSessionExpired(msg: String?, errorData: ErrorData?, t: Throwable?) {
        messageManager.showMessage(msg)
        (activity as? AppCompatActivity)?.let { Utils.performLogout(it, true, "DefaultErrorListener.onSessionExpired") }
    }
}
