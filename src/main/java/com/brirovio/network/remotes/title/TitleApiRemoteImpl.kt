/*
 * Wraps TitleService for reading and submitting achieved titles, and turns null responses into
 * NetworkException errors.
 */
package com.brirovio.network.remotes.title

import com.google.gson.JsonElement
import com.brirovio.network.NetworkException
import com.brirovio.network.remotes.title.model.AchievedTitleSchema
import com.brirovio.network.retrofit.services.TitleService
import io.reactivex.Single
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray

internal class TitleApiRemoteImpl(private val endpoint: TitleService) : TitleRemote {
    override fun getTitles(): Single<List<AchievedTitleSchema>> {
        return endpoint.getTitles().map { it ?: throw NetworkException() } }

    override fun postTitles(achievedJArr: JSONArray): Single<JsonElement> {
        // Sends the array's JSON text as a raw application/json body, so the service gets the
        // payload as is.
        val requestBody = achievedJArr.toString().toRequestBody("application/json".toMediaTypeOrNull())
        return endpoint.postTitles(requestBody).map { it ?: throw NetworkException() }
    }
}
