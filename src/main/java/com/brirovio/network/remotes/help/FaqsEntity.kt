/*
 * Holds one page of FAQ results with its paging fields.
 */
package com.brirovio.network.remotes.help

data class FaqsEntity(
        val count: Int,
        val limit: Int,
        val next: String,
        val previous: String,
        val faqList: List<QnAEntity>
)
