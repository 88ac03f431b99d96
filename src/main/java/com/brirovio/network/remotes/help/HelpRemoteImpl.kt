/*
 * Implements the help remote on top of the HelpService endpoint by unwrapping its response
 * envelopes. For each call, a reply whose code is not 200 becomes a NetworkException error on the
 * stream. FAQ schemas become entities through toFaqs, which hands item conversion to toFaqList.
 */
package com.brirovio.network.remotes.help

import com.brirovio.network.NetworkException
import com.brirovio.network.retrofit.services.HelpService
import com.brirovio.network.schema.FaqListSchema
import com.brirovio.network.schema.FeedbackRequest
import com.brirovio.network.schema.QnASchema

import io.reactivex.Completable
import io.reactivex.Single

internal class HelpRemoteImpl(private val endpoint: HelpService) : HelpRemote {

    /**
     * A null previous link becomes an empty string because FaqsEntity.previous is non-null.
     */
    private fun toFaqs(schema: FaqListSchema): FaqsEntity{
        return FaqsEntity(
                schema.count,
                schema.limit,
                schema.next,
                schema.previous ?: "",
                toFaqList(schema.item)
        )
    }

    /**
     * Copies each question and answer in the same order, so an empty input gives an empty list.
     */
    private fun toFaqList(items: List<QnASchema>): List<QnAEntity>{
        val faqList: MutableList<QnAEntity> = mutableListOf()
        items.forEach {
            faqList.add(QnAEntity(
                    it.question,
                    it.answer
            ))
        }
        return faqList
    }

    override fun postUserFeedBack(feedback: String): Completable {
        val request = FeedbackRequest(feedback)
        // The mapped response value is dropped, so only success or the thrown error reaches the
        // Completable.
        return endpoint.postUserFeedBack(request)
            .map {
                if (it.code == 200)
                    return@map it.response
                else
                    throw NetworkException(it.code, it.error.message)
            }
            .toCompletable()
    }

    override fun getFAQs(): Single<FaqsEntity> {
        return endpoint.getFAQs()
                .map {
                    if (it.code != 200) throw NetworkException(it.code, it.error.message)
                    return@map it.response?.let {
                        toFaqs(it)
                    }
                }
    }

}
