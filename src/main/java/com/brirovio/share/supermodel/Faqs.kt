/*
 * Carries QnA entries plus count, limit, next and previous; implements UnObfuscable and
 * Serializable.
 */
package com.brirovio.share.supermodel

import com.brirovio.share.core.base.UnObfuscable
import java.io.Serializable

data class Faqs(

    val count: Int,

    val limit: Int,

    val next: String,

    val previous: String,

    val faqList: List<QnA>

) : UnObfuscable, Serializable
