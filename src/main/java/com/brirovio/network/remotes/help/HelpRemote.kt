/*
 * Remote contract for sending user feedback and fetching the FAQ list.
 */
package com.brirovio.network.remotes.help

import io.reactivex.Completable
import io.reactivex.Single

interface HelpRemote {
    fun postUserFeedBack(feedback: String): Completable
    fun getFAQs(): Single<FaqsEntity>
}
