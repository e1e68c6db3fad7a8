/*
 * Input for creating a preference: a required name and a JSON value that may be absent.
 */
package app.network.graphql

import com.quadaro.meisternote.network.JsonObject
import com.apollographql.apollo.api.Optional

data class PreferenceCreateInput(
    val name: String,
    val value: Optional<JsonObject>,
)
