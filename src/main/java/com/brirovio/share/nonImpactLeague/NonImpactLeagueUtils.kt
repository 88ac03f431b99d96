/*
 * Reads non-impact league settings from Firebase Remote Config. The league id list is parsed once,
 * in the constructor, and membership checks use that stored list. The sponsor text is read fresh
 * on every call, by parsing the content JSON and picking out one league's object. Gson maps that
 * object into NonImpactLeagueContent.
 */
package com.brirovio.share.nonImpactLeague

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.google.gson.JsonParser
import org.json.JSONObject

class NonImpactLeagueUtils(var mRemoteConfig: FirebaseRemoteConfig) {
    private val leagueIds: List<Int>

    /**
     * If the config value is not a JSON array, asJsonArray throws, so the constructor fails.
     */
    init {
        // League ids come from remote config as a JSON array of integers
        val asJsonArray = JsonParser.parseString(
                mRemoteConfig.getString("non_impact_league_ids")).asJsonArray
        val gson = Gson()
        // A TypeToken subclass keeps the Int element type, which erasure would otherwise lose.
        val type = LeagueIdsTypeToken().type
        leagueIds = gson.fromJson(asJsonArray, type)
    }

    fun isLeagueIdPresentInList(leagueId: Int): Boolean {
        return leagueIds.contains(leagueId)
    }

    /**
     * The league id becomes the object key, so 7 looks up "7"; a missing key makes getJSONObject
     * throw JSONException.
     */
    fun getRunScreenSponsorText(leagueId: Int): String {
        val string = mRemoteConfig.getString("non_impact_league_content")
        val jsonObject = JSONObject(string)
        val leagueObject = jsonObject.getJSONObject("$leagueId")
        val json = leagueObject.toString()
        val nonImpactLeagueContent: NonImpactLeagueContent =
                Gson().fromJson(json, NonImpactLeagueContent::class.java)
        return nonImpactLeagueContent.runScreenSponsorText
    }
}
