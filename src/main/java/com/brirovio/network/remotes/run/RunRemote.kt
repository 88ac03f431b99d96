/*
 * Declares remote run calls, each an RxJava Single: paged workout fetches, a capping query by
 * timezone offset, and workout and location uploads.
 */
package com.brirovio.network.remotes.run

import com.google.gson.JsonElement
import com.brirovio.network.schema.RunFlags
import com.brirovio.network.schema.RunsResponseSchema

import io.reactivex.Single

interface RunRemote {

    fun getRun(
        flag: RunFlags,
        pageNo: Int
    ): Single<WorkoutBucketEntity>

    /**
     * Same paged fetch, selected by client version rather than flag.
     */
    fun getRun(
            clientVersion: Long,
            pageNo: Int
    ): Single<WorkoutBucketEntity>

    fun capping(
        timezoneOffset: Int
    ): Single<JsonElement>

    fun postRun(workout: WorkoutEntity): Single<RunsResponseSchema>

    fun postRunLocation(workoutBatch: WorkoutBatchEntity): Single<String>
}
