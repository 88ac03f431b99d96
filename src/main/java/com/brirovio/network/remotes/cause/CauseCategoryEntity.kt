/*
 * Pairs a cause category's name with its id, defaulting to empty and zero.
 */
package com.brirovio.network.remotes.cause

data class CauseCategoryEntity(
    val category: String = "",
    val categoryId: Long = 0L
)
