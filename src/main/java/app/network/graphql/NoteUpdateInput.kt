package app.network.graphql

import com.apollographql.apollo.api.Optional

/**
 * id is a plain Long while name is wrapped in Optional.
 */
data class NoteUpdateInput(
    val id: Long,
    val name: Optional<String>,
)
