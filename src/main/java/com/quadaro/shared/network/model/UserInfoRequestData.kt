/*
 * Payload listing recent project IDs, serialized as recent_project_ids.
 */
package com.quadaro.shared.network.model

import com.google.gson.annotations.SerializedName

class UserInfoRequestData(
    @SerializedName("recent_project_ids") val recentProjects: List<Long>,
)
