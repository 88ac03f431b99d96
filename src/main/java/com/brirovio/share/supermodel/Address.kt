/*
 * Holds a postal address with city, state, country and a contact phone number.
 */
package com.brirovio.share.supermodel

data class Address(
     val fullAddress: String,
     val city: String,
     val state: String,
     val country: String,
     val phoneNumber : String
)
