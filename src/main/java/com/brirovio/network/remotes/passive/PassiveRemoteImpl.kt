/*
 * Serializes the workout JSON array into an OkHttp request body and sends it through
 * PassiveService's donateSteps call.
 */
package com.brirovio.network.remotes.passive

import com.brirovio.network.retrofit.services.PassiveService
import com.brirovio.network.schema.PassiveDonationResponseSchema
import io.reactivex.Single
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray

class PassiveRemoteImpl(
    private val endpoint: PassiveService
) : PassiveRemote {

    override fun donateSteps(workouts: JSONArray): Single<PassiveDonationResponseSchema> {
        // toMediaTypeOrNull returns null on a malformed string, and "application/json" parses, so
        // the body is marked as JSON.
        val mediaType = "application/json".toMediaTypeOrNull()
        // JSONArray.toString yields compact JSON text, which toRequestBody encodes as UTF-8
        // because this media type names no charset.
        val postbody = workouts.toString().toRequestBody(mediaType)

        return endpoint.donateSteps(postbody)
    }


}
