/*
 * Abstract error listener for failures handled in the background. Both callbacks pass the message
 * to the injected message manager, which is NoMessageManager by default. They then post an
 * OnBgErrorResponse event on the default EventBus with the throwable, so subscribers react instead
 * of the caller.
 */
package com.brirovio.share.errorhandler

import com.brirovio.network.ErrorData
import com.brirovio.network.responsehandler.IErrorListener
import com.brirovio.network.responsehandler.IMessageManager
import com.brirovio.share.core.event.UpdateEvent
import com.brirovio.share.message.NoMessageManager
import org.greenrobot.eventbus.EventBus

abstract class BackgroundErrorListener(private val messageManager: IMessageManager = NoMessageManager()) : IErrorListener {
    override fun onFailure(msg: String?, errorData: ErrorData?, t: Throwable?) {
        t?.printStackTrace()
        messageManager.showMessage(msg)
        EventBus.getDefault().post(UpdateEvent.OnBgErrorResponse(t))
    }

    /**
     * Unlike onFailure, session expiry prints no stack trace and triggers no logout, only the
     * message and the event.
     */
    override fun onSessionExpired(msg: String?, errorData: ErrorData?, t: Throwable?) {
        messageManager.showMessage(msg)
        EventBus.getDefault().post(UpdateEvent.OnBgErrorResponse(t))
    }
}
