/*
 * Queries the feed service for a post count, sending the timestamp and, only when positive, the
 * league id.
 */
package com.brirovio.network.remotes.feed

import com.brirovio.network.NetworkException
import com.brirovio.network.retrofit.services.FeedService
import io.reactivex.Single

class FeedRemoteImpl(private val endpoints: FeedService) : FeedRemote {

    override fun getFeedPostCount(timestamp: Long, leagueId: Int): Single<Int> {
        val params = HashMap<String, String>()
        params["feed_timestamp"] = timestamp.toString()
        if (leagueId > 0) {
            params["league_id"] = leagueId.toString()
        }
        // retry(1) resubscribes once after any error, including the NetworkException thrown below,
        // so at most two requests are made.
        return endpoints.getFeedPostCount(params)
            .map {
                val data = it?.data
                when {
                    data != null -> data.postCount
                    else -> throw NetworkException()
                }
            }
            .retry(1)
    }
}
