/*
 * Callback for payment outcomes: a failure with code and message, or a success with the payment
 * id.
 */
package com.brirovio.share.paymentgateways

interface PGListener {
    fun onError(errorCode: Int, error: String, paymentData: String)
    fun onSuccess(paymentId: String, paymentData: String)
}
