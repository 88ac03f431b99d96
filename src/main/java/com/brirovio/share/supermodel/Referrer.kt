/*
 * Identifies the referring user by id, name, images and referral code.
 */
package com.brirovio.share.supermodel

data class Referrer(
        val id: Int,
        val name: String,
        val socialThumb: String,
        val profilePicture: String,
        val code: String
)
