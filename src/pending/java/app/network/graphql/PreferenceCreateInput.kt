package app.network.graphql

import com.quadaro.meisternote.network.JsonObject
import q1.Y_2

/**
 * name is required as a plain String; value has no default.
 */
data class PreferenceCreateInput(
    val name: String,
    val value: Y_2<JsonObject>,
)
