/*
 * Request body that nests its data under a "person" key when serialized by Gson; create is a plain
 * constructor shortcut.
 */
package com.quadaro.shared.network.model

import com.google.gson.annotations.SerializedName

data class UserInfoRequest(
    @SerializedName("person") val userInfoData: UserInfoRequestData,
) {

    companion object {
        fun create(data: UserInfoRequestData): UserInfoRequest {
            return UserInfoRequest(userInfoData = data)
        }
    }
}
