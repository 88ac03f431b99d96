/*
 * Gson mapping of a member's status record: ids for the user and their company, city, department
 * and team, captain, vice-captain and logout flags, and approval and time values kept as strings.
 */
package com.brirovio.network.schema

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor for Gson; keys absent
 * from the JSON keep zero, false, an empty string, or null for result.
 */
data class MemberStatusSchema(
    @SerializedName("approval")
    val approval: String? = "",
    @SerializedName("city_id")
    val cityId: Long = 0L,
    @SerializedName("company_id")
    val companyId: Int = 0,
    @SerializedName("date_registered")
    val dateRegistered: String? = "",
    @SerializedName("department_id")
    val departmentId: Long = 0L,
    @SerializedName("employee_register_time_time")
    val employeeRegisterTimeTime: String? = "",
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("is_captain")
    val isCaptain: Boolean = false,
    @SerializedName("is_logout")
    val isLogout: Boolean = false,
    @SerializedName("is_vice_captain")
    val isViceCaptain: Boolean = false,
    @SerializedName("team_id")
    val teamId: Int = 0,
    @SerializedName("updated_at")
    val updatedAt: String? = "",
    @SerializedName("user_id")
    val userId: Int = 0,
    @SerializedName("result")
    val result: String? = null
)
