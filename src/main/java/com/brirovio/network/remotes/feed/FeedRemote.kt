/*
 * Fetches a feed post count for a timestamp and league, asynchronously.
 */
package com.brirovio.network.remotes.feed

import io.reactivex.Single

interface FeedRemote {
    fun getFeedPostCount(timestamp: Long, leagueId: Int): Single<Int>
}
