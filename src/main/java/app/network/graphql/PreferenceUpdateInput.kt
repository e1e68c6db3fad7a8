/*
 * Input updating a preference by numeric id; the JSON value may be left absent.
 */
package app.network.graphql

import com.quadaro.meisternote.network.JsonObject
import com.apollographql.apollo.api.Optional

data class PreferenceUpdateInput(
    val id: Long,
    val value: Optional<JsonObject>,
)
