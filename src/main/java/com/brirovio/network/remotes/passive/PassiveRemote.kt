/*
 * Contract for sending a batch of workouts as a JSON array for step donation and getting back the
 * server's donation response.
 */
package com.brirovio.network.remotes.passive

import com.brirovio.network.schema.PassiveDonationResponseSchema
import io.reactivex.Single
import org.json.JSONArray

interface PassiveRemote {
    fun donateSteps(workouts: JSONArray): Single<PassiveDonationResponseSchema>
}
