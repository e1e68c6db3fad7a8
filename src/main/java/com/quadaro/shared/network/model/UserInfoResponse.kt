/*
 * Gson model of a user info response; SerializedName maps the snake_case JSON keys onto camelCase
 * Kotlin properties.
 */
package com.quadaro.shared.network.model

import com.google.gson.annotations.SerializedName

data class UserInfoResponse(
    val id: Long,
    @SerializedName("firstname") val firstName: String,
    @SerializedName("lastname") val lastName: String,
    @SerializedName("team_id") val teamId: Long,
    @SerializedName("recent_project_ids") val recentProjectIds: Set<Long>,
)
