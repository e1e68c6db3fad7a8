package app.network.graphql

import com.quadaro.meisternote.network.JsonObject
import com.quadaro.meisternote.network.gql.type.NoteStatus
import com.quadaro.meisternote.network.gql.type.NoteType
import q1.Y_2

/**
 * contentType, parentId, rootId, yjsContent default to Y_2.a_2.b; all others must be passed.
 */
data class NoteCreateInput(
  val content: JsonObject,
  val contentType: Y_2<String> = Y_2.a_2.b,
  val name: String,
  val parentId: Y_2<Long> = Y_2.a_2.b,
  val rootId: Y_2<Long> = Y_2.a_2.b,
  val sequence: Double,
  val status: NoteStatus,
  val type: NoteType,
  val yjsContent: Y_2<String> = Y_2.a_2.b,
)
