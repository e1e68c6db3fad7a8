package app.network.graphql

import com.quadaro.meisternote.network.JsonObject
import q1.Y_2

/**
 * Identified by id rather than name; value must always be passed.
 */
data class PreferenceUpdateInput(
    val id: Long,
    val value: Y_2<JsonObject>,
)
