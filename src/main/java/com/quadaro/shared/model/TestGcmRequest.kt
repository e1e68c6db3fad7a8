/*
 * Request body carrying a registration token under the key gcm_regid.
 */
package com.quadaro.shared.model

import com.google.gson.annotations.SerializedName

data class TestGcmRequest(
    @SerializedName("gcm_regid")
    val token: String)
