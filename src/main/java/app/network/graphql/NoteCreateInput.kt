package app.network.graphql

import com.quadaro.meisternote.network.JsonObject
import com.quadaro.meisternote.network.gql.type.NoteStatus
import com.quadaro.meisternote.network.gql.type.NoteType
import com.apollographql.apollo.api.Optional

/**
 * contentType, parentId, rootId, yjsContent default to Optional.Absent; all others must be passed.
 */
data class NoteCreateInput(
  val content: JsonObject,
  val contentType: Optional<String> = Optional.Absent,
  val name: String,
  val parentId: Optional<Long> = Optional.Absent,
  val rootId: Optional<Long> = Optional.Absent,
  val sequence: Double,
  val status: NoteStatus,
  val type: NoteType,
  val yjsContent: Optional<String> = Optional.Absent,
)
