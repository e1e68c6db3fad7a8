package app.note.webeditor

import com.quadaro.meisternote.network.gql.type.DiscussionStatus
import kotlinx.datetime.LocalDateTime
import kotlinx.serialization.Serializable

/**
 * Every field lacks a default, so a missing key fails decoding; an empty items list decodes fine.
 */
@Serializable
data class WebEditorDiscussions(
  val items: List<Discussion>
) : WebEditorPayload {
  /**
   * Both date fields hold the device's local date and time, as ISO-8601 strings.
   */
  @Serializable
  data class Discussion(
    val id: Long,
    val commentCount: Long,
    val insertedAt: LocalDateTime,
    val noteId: Long,
    val scopeIdentifier: String,
    val scopeType: String,
    val status: DiscussionStatus,
    val updatedAt: LocalDateTime,
    val token: String,
  )
}
