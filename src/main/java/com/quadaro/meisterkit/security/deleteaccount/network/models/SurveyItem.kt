package com.quadaro.meisterkit.security.deleteaccount.network.models

import com.google.gson.annotations.SerializedName

/**
 * One answer of the delete-account survey; an answer with [details] asks for one of them as well.
 */
data class SurveyItem(
    @SerializedName("id") val id: String,
    @SerializedName("answer") val answer: String,
    @SerializedName("details") val details: List<SurveyItem>? = null,
) {
    val hasSubItems: Boolean
        get() = !details.isNullOrEmpty()
}
