/*
 * Three states of a code-send request; only Success carries the number it was sent to.
 */
package com.brirovio.share.login.viewmodel

sealed class OtpVerificationState {
    data object InProgress: OtpVerificationState()
    data class Success(val countryCode: String, val phoneNumber: String): OtpVerificationState()
    data object Failed: OtpVerificationState()
}
