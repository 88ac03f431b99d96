/*
 * Declares the remote calls for fetching achieved titles and posting new ones as a JSON array.
 */
package com.brirovio.network.remotes.title

import com.google.gson.JsonElement
import com.brirovio.network.remotes.title.model.AchievedTitleSchema
import io.reactivex.Single
import org.json.JSONArray

interface TitleRemote {
    fun getTitles() : Single<List<AchievedTitleSchema>>
    fun postTitles(achievedJArr : JSONArray) : Single<JsonElement>
}
