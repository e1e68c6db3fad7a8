/*
 * Carries a Serializable object through a navigation argument as Gson JSON, Base64-encoded inside
 * a Base64Wrapper whose own JSON becomes the route text; parsing reverses both steps.
 */
package com.quadaro.notes.navigation

import androidx.navigation.NavType
import com.quadaro.shared.network.ApiClient
import java.io.Serializable

class JsonType<T : Serializable>(private val type: Class<T>) : NavType.SerializableType<T>(type) {
    override fun parseValue(value: String): T =
        ApiClient.getGson().fromJson(
            ApiClient.getGson().fromJson(value, Base64Wrapper::class.java).decodedValue,
            type
        )

    override fun serializeAsValue(value: T): String =
        ApiClient.getGson().toJson(Base64Wrapper(ApiClient.getGson().toJson(value)))
}
