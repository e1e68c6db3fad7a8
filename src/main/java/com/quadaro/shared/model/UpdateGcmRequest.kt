/*
 * Request body linking a person id to a registration id, with origin defaulting to 0.
 */
package com.quadaro.shared.model

import com.google.gson.annotations.SerializedName

data class UpdateGcmRequest(
    @SerializedName("person_id")
    val personId: String,
    @SerializedName("gcm_regid")
    val gcmRegId: String,
    @SerializedName("origin")
    val origin: Int = 0)
