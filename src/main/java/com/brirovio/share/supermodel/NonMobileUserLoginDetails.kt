/*
 * Holds only uniqueId and the new-device flag, with no name or email fields.
 */
package com.brirovio.share.supermodel

data class NonMobileUserLoginDetails(
        val uniqueId: String,
        val isNewDevice: Boolean)
