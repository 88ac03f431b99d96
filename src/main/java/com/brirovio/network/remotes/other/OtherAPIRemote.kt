/*
 * Contract for fetching remote config keys as raw JSON and the user's optional subscription
 * status, both as RxJava Singles.
 */
package com.brirovio.network.remotes.other

import com.google.gson.JsonElement
import com.brirovio.network.remotes.user.Subscription
import io.reactivex.Single

interface OtherAPIRemote {

    fun getConfigKeys(): Single<JsonElement>

    fun getSubscriptionStatus(): Single<Subscription?>
}
