/*
 * Defines what a payment gateway offers: setup, launching a payment, attaching a result listener
 * and clearing stored user data.
 */
package com.brirovio.share.paymentgateways

import android.app.Activity
import android.content.Context

interface IPGService {
    var pgListener: PGListener?
    fun initPG(context: Context)
    fun startPayment(activity: Activity, apiKey: String, configJson: String)
    fun paymentListener(pgListener: PGListener)
    fun clearPGUserData(context: Context)
}
