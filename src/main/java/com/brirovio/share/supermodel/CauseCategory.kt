/*
 * Pairs a category string with a numeric id; every field has a default.
 */
package com.brirovio.share.supermodel

data class CauseCategory(
    val category: String = "",
    val categoryId: Long = 0
)
