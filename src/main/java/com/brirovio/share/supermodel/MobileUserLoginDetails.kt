/*
 * Carries a mobile user's name, email, uniqueId and new-device flag; every field is required.
 */
package com.brirovio.share.supermodel

data class MobileUserLoginDetails(
        val firstName: String,
        val lastName: String,
        val email: String,
        val uniqueId: String,
        val isNewDevice: Boolean
)
