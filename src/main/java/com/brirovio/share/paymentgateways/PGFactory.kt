/*
 * Builds the IPGService for a given PGProvider, returning a new RazorPayPG for RAZORPAY.
 */
package com.brirovio.share.paymentgateways

class PGFactory {
    fun create(provider: PGProvider): IPGService {
        return when (provider) {
            PGProvider.RAZORPAY -> {
                RazorPayPG()
            }
        }
    }
}
