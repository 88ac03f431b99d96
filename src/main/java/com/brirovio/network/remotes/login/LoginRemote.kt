/*
 * Declares the remote login operations as RxJava streams. Form-body logins and profile sync emit
 * user schemas. OTP sending and mobile sign-up only complete or fail. The Google token exchange
 * takes a typed entity rather than a raw request body.
 */
package com.brirovio.network.remotes.login

import com.brirovio.network.schema.GoogleOauthResponseSchema
import com.brirovio.network.schema.UserDetailSchema
import com.brirovio.network.schema.UserDetailSchemaItem

import io.reactivex.Completable
import io.reactivex.Single

import okhttp3.RequestBody

interface LoginRemote {

    fun login(loginDetails: RequestBody): Single<UserDetailSchema>
    fun syncUserDetails(userId: String, userRequestData: RequestBody): Single<UserDetailSchemaItem>
    fun loginMobile(loginDetails: RequestBody): Single<UserDetailSchema>
    fun getMobileSignUpUser(token: String, loginDetails: MobileUserLoginDetailsEntity): Completable
    fun getGoogleAccessToken(googleLoginDetails: GoogleLoginDetailsEntity): Single<GoogleOauthResponseSchema>
    fun sendMobileOtp(otpDetails: RequestBody): Completable
}
