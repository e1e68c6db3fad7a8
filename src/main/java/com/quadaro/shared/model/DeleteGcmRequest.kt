/*
 * JSON body that carries the token under the key gcm_regid.
 */
package com.quadaro.shared.model

import com.google.gson.annotations.SerializedName

data class DeleteGcmRequest(
    @field:SerializedName("gcm_regid")
    val token: String
)
