/*
 * Holds a postal address and phone number; every field is nullable.
 */
package com.brirovio.network.remotes.login

data class AddressEntity(
    val fullAddress: String?,
    val city: String?,
    val state: String?,
    val country: String?,
    val phoneNumber: String?
)
