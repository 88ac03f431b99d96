/*
 * Holds a question and answer pair, both private to the class.
 */
package com.brirovio.share.supermodel

data class QnA (
    private var question: String,
    private val answer: String
)
