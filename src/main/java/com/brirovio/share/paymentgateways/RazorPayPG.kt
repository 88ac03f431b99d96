/*
 * Implements IPGService with the Razorpay Checkout SDK. initPG preloads checkout, startPayment
 * opens checkout with the given key and the parsed JSON config, and clearPGUserData clears stored
 * user data.
 */
package com.brirovio.share.paymentgateways

import android.app.Activity
import android.content.Context
import com.razorpay.Checkout
import org.json.JSONObject

class RazorPayPG : IPGService {
    override var pgListener: PGListener? = null

    override fun initPG(context: Context) {
        Checkout.preload(context)
    }

    override fun startPayment(activity: Activity, apiKey: String, configJson: String) {
        val co = Checkout()
        co.setKeyID(apiKey)
        // JSONObject throws JSONException if configJson is not valid JSON, so checkout does not
        // open in that case.
        co.open(activity, JSONObject(configJson))
    }

    override fun clearPGUserData(context: Context) {
        Checkout.clearUserData(context)
    }

    override fun paymentListener(pgListener: PGListener) {
        this.pgListener = pgListener
    }

}
