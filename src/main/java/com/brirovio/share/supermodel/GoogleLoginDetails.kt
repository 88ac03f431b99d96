/*
 * Bundles code, client credentials, access type and grant type as required strings.
 */
package com.brirovio.share.supermodel

data class GoogleLoginDetails(
    val code: String,
    val clientId: String,
    val clientSecret: String,
    val accessType: String,
    val grantType: String
)
