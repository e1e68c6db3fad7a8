package com.quadaro.meisterkit.security.deleteaccount.network.models

import com.google.gson.annotations.SerializedName

/** The survey answer sent with the request to delete the account. */
data class DeleteAccountRequest(
    @SerializedName("accepted_delete_data_and_entitlements") val acceptedDeleteDataAndEntitlements: Boolean,
    @SerializedName("option_id") val optionId: String?,
    @SerializedName("sub_option_id") val subOptionId: String?,
    @SerializedName("message") val message: String?,
)
