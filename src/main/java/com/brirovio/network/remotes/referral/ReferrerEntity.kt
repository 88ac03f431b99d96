/*
 * Referrer record where only the numeric id is required; name, images and code may be null.
 */
package com.brirovio.network.remotes.referral

data class ReferrerEntity(

    val id: Int,
    val name: String?,
    val socialThumb: String?,
    val profilePicture: String?,
    val code: String?
)
