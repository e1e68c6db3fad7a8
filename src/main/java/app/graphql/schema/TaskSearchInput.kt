/*
 * Carries the filters of a task search as one immutable value whose seventeen fields all default
 * to Optional.Absent, so a caller sets only the filters it needs. Absent and
 * Optional.Present(null) are distinct Optional values, so each field has three states: absent,
 * explicit null, or a value.
 */
package app.graphql.schema

import com.apollographql.apollo.api.Optional
import com.quadaro.meistertask.sync.network.model.type.Relationship

/**
 * For example, TaskSearchInput(text = Optional.Present("bug")) leaves the other sixteen fields
 * absent, and copy() changes single fields.
 */
data class TaskSearchInput(
  val assignees: Optional<List<Int>?> = Optional.Absent,
  val created_end: Optional<Double?> = Optional.Absent,
  val created_start: Optional<Double?> = Optional.Absent,
  val due: Optional<Boolean?> = Optional.Absent,
  val due_end: Optional<Double?> = Optional.Absent,
  val due_start: Optional<Double?> = Optional.Absent,
  val labels: Optional<List<Int>?> = Optional.Absent,
  val page: Optional<Int?> = Optional.Absent,
  val per_page: Optional<Int?> = Optional.Absent,
  val projects: Optional<List<Int>?> = Optional.Absent,
  val relationship_type: Optional<Relationship?> = Optional.Absent,
  val search_from_id: Optional<Int?> = Optional.Absent,
  val sections: Optional<List<Int>?> = Optional.Absent,
  val status: Optional<List<Int>?> = Optional.Absent,
  val text: Optional<String?> = Optional.Absent,
  val updated_end: Optional<Double?> = Optional.Absent,
  val updated_start: Optional<Double?> = Optional.Absent
)
