/*
 * Immutable record of an id, a numeric company value, city and department.
 */
package com.brirovio.share.supermodel

data class Company(
    val id: Int,
    val company: Int,
    val city: String,
    val department: String
)
