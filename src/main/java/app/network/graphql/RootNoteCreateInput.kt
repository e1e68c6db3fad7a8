package app.network.graphql

import com.quadaro.meisternote.network.JsonObject
import com.quadaro.meisternote.network.gql.type.NoteStatus
import com.quadaro.meisternote.network.gql.type.NoteType
import com.apollographql.apollo.api.Optional

/**
 * content, name, status and type have no default; the other three default to Optional.Absent.
 */
data class RootNoteCreateInput(
    val content: JsonObject,
    val contentType: Optional<String> = Optional.Absent,
    val members: Optional<List<NoteMemberCreateInput>> = Optional.Absent,
    val name: String,
    val status: NoteStatus,
    val type: NoteType,
    val yjsContent: Optional<String> = Optional.Absent,
)
