/*
 * Pairs a numeric run id with a client run id string, extending RequestBodyGenerator.
 */
package com.brirovio.network.schema

import com.google.gson.annotations.SerializedName
import com.brirovio.network.retrofit.RequestBodyGenerator

data class ClientUpdateRequest(
        @SerializedName("run_id")
        val runId: Long = 0L,
        @SerializedName("client_run_id")
        val clientRunId: String = ""
) : RequestBodyGenerator()
