/*
 * Retrofit calls for signing in and setting up a user: exchanging a Google authorization code for
 * tokens, single sign-on login, sending a mobile one-time password, syncing user details and
 * fetching a mobile sign-up user. The sign-in calls carry a No-Authentication header, so
 * ServiceInterceptor adds no bearer token and TokenAuthenticator does not retry them. The last two
 * calls go through the normal token path.
 */
package com.brirovio.network.retrofit.services

import com.brirovio.network.EndpointResponse
import com.brirovio.network.annotations.ApiV1_1
import com.brirovio.network.annotations.ApiV2
import com.brirovio.network.schema.GeneralResponseSchema
import com.brirovio.network.schema.GoogleOauthResponseSchema
import com.brirovio.network.schema.UserDetailSchema
import com.brirovio.network.schema.UserDetailSchemaItem
import io.reactivex.Completable
import io.reactivex.Single
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

interface LoginService {

    @FormUrlEncoded
    @Headers("No-Authentication: true")
    @POST
    fun getGoogleAccessToken(@Url url: String,
                             @Field("code") token: String,
                             @Field("client_id") clientId: String,
                             @Field("client_secret") clientSecret: String,
                             @Field("access_type") accessType: String,
                             @Field("grant_type") grantType: String)
            : Single<GoogleOauthResponseSchema>

    @ApiV2 @POST("api/v2/auth/ssologin")
    @Headers("No-Authentication: true")
    fun login(@Body loginRequestData: RequestBody): Single<UserDetailSchema>

    /**
     * Same endpoint and headers as login; only the caller's body differs.
     */
    @ApiV2 @POST("api/v2/auth/ssologin")
    @Headers("No-Authentication: true")
    fun loginMobile(@Body loginRequestData: RequestBody): Single<UserDetailSchema>

    /**
     * Asks the server to send a one-time password to the phone number in the body.
     */
    @ApiV2 @POST("api/v2/auth/sendotp")
    @Headers("No-Authentication: true")
    fun sendMobileOtp(@Body otpRequestData: RequestBody): Completable

    /**
     * userId fills the path, the body is a prebuilt RequestBody, and the updated user comes back
     * as one item.
     */
    @ApiV1_1 @PUT("api/v1.1/users/{user_id}")
    fun syncUserDetails(@Path("user_id") userId: String,
                        @Body userRequestData: RequestBody)
            : Single<UserDetailSchemaItem>

    /**
     * The Authorization value comes from the caller; since there is no No-Authentication header,
     * ServiceInterceptor also appends the Session token, or throws when the Session has none.
     */
    @GET("api/v1.1/users/")
    fun getMobileSignupUser(@Header("Authorization") token: String,
                            @Query("first_name") firstName: String,
                            @Query("last_name") lastName: String,
                            @Query("email") email: String,
                            @Query("is_new_device") isNewDevice:String,
                            @Query("device_id")deviceId:String,
                            ) : Single<EndpointResponse<GeneralResponseSchema>>
}
