/*
 * Lists the payment gateway providers that PGFactory can build, currently only RAZORPAY.
 */
package com.brirovio.share.paymentgateways

enum class PGProvider {
    RAZORPAY
}
