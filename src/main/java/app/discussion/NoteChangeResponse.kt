/*
 * Holds one note change; revisionId alone may be null.
 */
package app.discussion

import com.apollographql.apollo.api.Fragment

data class NoteChangeResponse(
  val changes: String,
  val noteId: Long,
  val userFingerprint: String,
  val revisionId: Long?,
) : Fragment.Data
