package app.network.graphql

import q1.Y_2

/**
 * id is a plain Long while name is wrapped in Y_2.
 */
data class NoteUpdateInput(
    val id: Long,
    val name: Y_2<String>,
)
