package app.network.graphql

import com.quadaro.meisternote.network.JsonObject
import com.quadaro.meisternote.network.gql.type.NoteStatus
import com.quadaro.meisternote.network.gql.type.NoteType
import q1.Y_2

/**
 * content, name, status and type have no default; the other three default to Y_2.a_2.
 */
data class RootNoteCreateInput(
    val content: JsonObject,
    val contentType: Y_2<String> = Y_2.a_2,
    val members: Y_2<List<NoteMemberCreateInput>> = Y_2.a_2,
    val name: String,
    val status: NoteStatus,
    val type: NoteType,
    val yjsContent: Y_2<String> = Y_2.a_2,
)
