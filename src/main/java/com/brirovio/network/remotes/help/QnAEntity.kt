/*
 * Holds one FAQ question and its answer as private properties.
 */
package com.brirovio.network.remotes.help

data class QnAEntity(
        private var question: String,
        private val answer: String
)
