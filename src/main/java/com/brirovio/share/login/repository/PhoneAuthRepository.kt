/*
 * Drives phone-number login through LoginRemote: sendVerificationCode asks for an OTP, and
 * verifyOtp submits it and maps the returned UserDetailSchema to UserDetails. If that login fails
 * with NetworkException code 11001, the phone number, OTP and country code are stored in
 * SharedPrefsManager. registerUserForCustomPhoneNumber later reads them back, together with the
 * stored first and last names, to send a sign-up login. The expected order is send code, verify,
 * then register.
 */
package com.brirovio.share.login.repository

import com.brirovio.network.NetworkException
import com.brirovio.network.remotes.login.LoginRemote
import com.brirovio.network.remotes.login.MobileSendOtpDetailsEntity
import com.brirovio.network.remotes.login.PhoneNumberLoginDetailsEntity
import com.brirovio.network.schema.UserDetailSchema
import com.brirovio.share.core.SharedPrefsManager
import com.brirovio.share.user.UserDetails
import com.brirovio.share.user.UserMapper

import io.reactivex.Completable
import io.reactivex.Observable

import timber.log.Timber

/**
 * Holds no state of its own; state shared between calls lives in prefsManager under fixed string
 * keys.
 */
class PhoneAuthRepository(
    private val prefsManager: SharedPrefsManager,
    private val loginApi: LoginRemote
) {

    fun sendVerificationCode(
        countryCode: String,
        phoneNumber: String
    ): Completable {

        val mobileSendOtpDetailsEntity =
            MobileSendOtpDetailsEntity(countryCode, phoneNumber)
        // The log runs only when the request completes, not on error.
        return loginApi.sendMobileOtp(mobileSendOtpDetailsEntity.getRequestParam())
            .doOnComplete { Timber.v("sendVerificationCode") }
    }

    fun verifyOtp(
        countryCode: String,
        phoneNumber: String,
        otp: String,
        uniqueId: String
    ): Observable<UserDetails> {
        // isSignUp and the name fields are not set here, unlike in
        // registerUserForCustomPhoneNumber.
        val loginEntity = PhoneNumberLoginDetailsEntity(
            countryCode = countryCode,
            phoneNum = phoneNumber,
            otp = otp,
            uniqueId = uniqueId
        )
        // doOnError only adds a side effect; the error still reaches the subscriber.
        return loginApi.login(loginEntity.getRequestParam())
            .doOnSuccess {
                Timber.d("hitLoginApi.doOnSuccess $it")
            }
            .doOnError { error ->
                // Keep the verified details so registerUserForCustomPhoneNumber can use them
                if (error is NetworkException && error.errorCode == 11001) {
                    prefsManager.setString("verified_phone_number", phoneNumber)
                    prefsManager.setString("verified_otp", otp)
                    prefsManager.setString("country_code", countryCode)
                }
            }
            .map { schema -> UserMapper().mapFromEntity(schema) }
            .toObservable()
    }

    /**
     * Missing keys yield the empty-string default, so calling this before verifyOtp stored its
     * details sends empty fields instead of failing locally.
     */
    fun registerUserForCustomPhoneNumber(uniqueId: String): Observable<UserDetails>{
        val firstName =
            prefsManager.getString("first_name", "")
        val lastName =
            prefsManager.getString("last_name", "")
        val phoneNumber = prefsManager.getString(
            "verified_phone_number",
            ""
        )
        val verifiedOtp =
            prefsManager.getString("verified_otp", "")
        val countryCode =
            prefsManager.getString("country_code", "")
        return loginApi.login(
            PhoneNumberLoginDetailsEntity(
                countryCode = countryCode,
                phoneNum = phoneNumber,
                otp = verifiedOtp,
                uniqueId = uniqueId,
                isSignUp = true,
                firstName = firstName,
                lastName = lastName
            ).getRequestParam()
        )
            .doOnSuccess { schema: UserDetailSchema ->
                Timber.d("hitLoginApi.doOnSuccess %s", schema.toString())
                // These keys are cleared only on success, so a failed sign-up keeps them for a
                // retry; first_name and last_name are left in place.
                prefsManager.removeKey("verified_phone_number")
                prefsManager.removeKey("verified_otp")
                prefsManager.removeKey("country_code")
            }
            .map{ schema: UserDetailSchema -> UserMapper().mapFromEntity(schema) }
            .toObservable()
    }

}
