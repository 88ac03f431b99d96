package com.brirovio.share.tracking.workout.data.model

/**
 * What a workout flagged as fraud reports to the backend (SyncHelper.pushFraudData).
 */
data class FraudData(
    val userId: Long,
    val clientRunId: String,
    val causeId: Long,
    val usainBoltCount: Int,
    val teamId: Int,
    val timeStamp: Long,
    val isMockLocationUsed: Boolean
)
