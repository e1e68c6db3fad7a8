/*
 * Pulls note groups, plain notes and the "show_other_notes" preference out of GraphQL response
 * data. Null list entries are dropped, and a missing list becomes an empty one.
 */
package app.note.permission

import app.discussion.MeResponse
import app.discussion.NoteGroupResponse
import app.discussion.NoteResponse
import app.discussion.PreferenceResponse
import app.graphql2.NoteGroupsQuery
import com.quadaro.meisternote.network.Flag
import com.quadaro.meisternote.network.gql.type.NoteType

/**
 * sortedBy is stable, so groups with equal sequence keep their response order.
 */
private fun NoteGroupsQuery.Data.getSortedGroups(): List<NoteGroupResponse> = noteGroups?.mapNotNull {
  it?.noteGroupResponse
}?.sortedBy { it.sequence }.orEmpty()

/**
 * Only root notes whose type is NoteType.NOTE are kept.
 */
fun NoteGroupsQuery.Data.getNotes(): List<NoteResponse> = rootNotesByStatus?.mapNotNull {
  it?.noteResponse
}?.filter { it.type == NoteType.NOTE }.orEmpty()

/**
 * Returns the groups of the GraphQL response, sorted by sequence.
 */
fun NoteGroupsQuery.Data.getGroups(): List<NoteGroupResponse> = getSortedGroups()

fun MeResponse?.findShowOtherNotesPreference(): PreferenceResponse? = this?.preferences
  ?.filterNotNull()
  ?.firstOrNull { it.name == "show_other_notes" }
  ?.preferenceResponse

/**
 * Falls back to false when the receiver is null, when the preference is absent, or when its value
 * is not a Flag.
 */
fun MeResponse?.isOthersExpanded(): Boolean = (findShowOtherNotesPreference()?.value as? Flag)?.value ?: false
