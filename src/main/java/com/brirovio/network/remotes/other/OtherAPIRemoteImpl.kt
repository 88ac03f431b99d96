/*
 * Implements OtherAPIRemote by delegating each call to OtherService, converting the subscription
 * schema into a Subscription on the way out.
 */
package com.brirovio.network.remotes.other

import com.google.gson.JsonElement
import com.brirovio.network.remotes.user.Subscription
import com.brirovio.network.retrofit.services.OtherService
import com.brirovio.network.schema.toSubscription
import io.reactivex.Single

class OtherAPIRemoteImpl(
    private val endpoint: OtherService
) : OtherAPIRemote {
    /**
     * The config JSON is passed through unchanged.
     */
    override fun getConfigKeys(): Single<JsonElement> {
        return endpoint.getConfigKeys()
    }

    /**
     * A null schema stays null, and any other value is mapped through toSubscription.
     */
    override fun getSubscriptionStatus(): Single<Subscription?> =
        endpoint.getSubscriptionStatus().map { it?.let { schema -> schema.toSubscription() } }
}
