/*
 * Implements LoginRemote by handing each call to LoginService. Login, mobile login and profile
 * sync turn a null reply into NetworkException. Mobile sign-up succeeds only on a 206 code and
 * otherwise fails with the reply's code and error message. OTP sending and the Google token
 * exchange pass through unchanged.
 */
package com.brirovio.network.remotes.login

import com.brirovio.network.NetworkException
import com.brirovio.network.retrofit.services.LoginService
import com.brirovio.network.schema.GoogleOauthResponseSchema
import com.brirovio.network.schema.UserDetailSchema
import com.brirovio.network.schema.UserDetailSchemaItem

import io.reactivex.Completable
import io.reactivex.Single

import okhttp3.RequestBody

class LoginRemoteImpl(
    val endpoint: LoginService
) : LoginRemote {

    override fun login(loginDetails: RequestBody): Single<UserDetailSchema> {
        return endpoint.login(loginDetails)
            .map {
                // A null reply fails the Single with a plain NetworkException instead of reaching
                // subscribers.
                it ?: throw NetworkException()
            }
    }

    override fun sendMobileOtp(otpDetails: RequestBody): Completable = endpoint.sendMobileOtp(otpDetails)

    override fun loginMobile(loginDetails: RequestBody): Single<UserDetailSchema> {
        return endpoint.loginMobile(loginDetails)
            .map {
                it ?: throw NetworkException()
            }
    }

    override fun getMobileSignUpUser(
        token: String,
        loginDetails: MobileUserLoginDetailsEntity
    ): Completable {
        // The token goes first, and isNewDevice is sent in its string form, for example "true".
        return endpoint.getMobileSignupUser(
            token,
            loginDetails.firstName,
            loginDetails.lastName,
            loginDetails.email,
            loginDetails.uniqueId,
            loginDetails.isNewDevice.toString()
        )
            .map {
                // Only a 206 reply counts as a successful sign-up
                if (it.code == 206) {
                    // This value is dropped by toCompletable, so callers see only completion or an
                    // error.
                    it.response
                } else {
                    // Any other code, for example 200, fails the Completable with that code and
                    // the error message.
                    throw NetworkException(it.code, it.error.message)
                }
            }
            .toCompletable()
    }

    override fun getGoogleAccessToken(googleLoginDetails: GoogleLoginDetailsEntity): Single<GoogleOauthResponseSchema> {
        // The token endpoint URL is fixed here and passed to the service as an argument; the OAuth
        // code is sent as token.
        return endpoint.getGoogleAccessToken(
            url = "https://www.googleapis.com/oauth2/v4/token/",
            token = googleLoginDetails.code,
            clientId = googleLoginDetails.clientId,
            clientSecret = googleLoginDetails.clientSecret,
            accessType = googleLoginDetails.accessType,
            grantType = googleLoginDetails.grantType
        )
    }

    override fun syncUserDetails(
        userId: String,
        userRequestData: okhttp3.RequestBody
    ): Single<UserDetailSchemaItem> {
        return endpoint.syncUserDetails(
            userId,
            userRequestData
        )
            .map {
                it ?: throw NetworkException()
            }
    }
}
