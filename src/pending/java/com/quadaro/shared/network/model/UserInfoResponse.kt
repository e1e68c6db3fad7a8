package com.quadaro.shared.network.model

import k5.c_2

/**
 * recentProjectIds is a Set, so repeated ids collapse into one entry.
 */
data class UserInfoResponse(
    val id: Long,
    @c_2("firstname") val firstName: String,
    @c_2("lastname") val lastName: String,
    @c_2("team_id") val teamId: Long,
    @c_2("recent_project_ids") val recentProjectIds: Set<Long>,
)
