/*
 * Builds the note listing state. Each response group becomes a section holding its linked notes.
 * Notes linked to no group go into a trailing Others section, sorted by name without regard to
 * case. Icons, share URLs and permissions for each note come from the three injected helpers. The
 * permission map is computed once per response and handed to every note.
 */
package app.note.permission

import app.discussion.NoteGroupResponse
import app.discussion.NoteResponse
import app.graphql2.GetGroupsQuery
import app.graphql2.NoteGroupsQuery
import com.quadaro.meisternote.notelisting.NoteGroup
import com.quadaro.meisternote.notelisting.NoteListingState
import com.quadaro.meisternote.person.Permission

/**
 * Converts a GraphQL note listing to local note state.
 */
class NoteListingMapper(
  private val iconFactory: NoteIconMapper,
  private val shareUrlFactory: NoteUrlBuilder,
  private val notePermissionFactory: NotePermissionResolver
) {

  fun mapNoteListing(response: NoteGroupsQuery.Data): NoteListingState {
    val notes = response.getNotes()
    val permissionsMap = notePermissionFactory.mapForNoteResponse(response)
    // The me response may be null here and is passed on as is.
    val isLimitReached = notePermissionFactory.isBasicLimitReached(response.me?.meResponse)

    val groups: List<NoteGroup> = response
      .getGroups()
      .map { buildSection(it, notes, permissionsMap) }

    // A note linked to several groups shows up in each of them, but it is left out of Others once
    // it appears in any group.
    val noteIdsInGroups = groups.flatMap { it.notes }.map { it.id }

    // Others is collapsed unless the preference holds a true Flag.
    val othersExpanded = response.me?.meResponse.isOthersExpanded()
    val others = notes
      .filterNot { it.id in noteIdsInGroups }
      .sortedWith(NoteComparator())
      .map { it.toNoteItem(permissionsMap) }

    val othersGroup = NoteGroup.Others(
      isExpanded = othersExpanded,
      notes = others
    )

    return NoteListingState(isLimitReached, (groups + othersGroup))
  }

  private class NoteComparator : Comparator<NoteResponse> {

    private val comparator: Comparator<String> = String.CASE_INSENSITIVE_ORDER

    /**
     * Names are compared ignoring case, so "apple" sorts before "Banana".
     */
    override fun compare(p0: NoteResponse, p1: NoteResponse): Int = comparator.compare(p0.name, p1.name)
  }

  /**
   * Unlike getGroups, this keeps the response order without sorting, and gives an empty list when
   * the groups are absent.
   */
  fun mapGroups(data: GetGroupsQuery.Data): List<NoteGroupResponse> = data.noteGroupsCopy()?.mapNotNull {
    it?.noteGroupResponse
  } ?: emptyList()

  private fun buildSection(
    response: NoteGroupResponse,
    notes: List<NoteResponse>,
    permissionsMap: Map<Long, Permission?>
  ): NoteGroup {
    // Links without a note id are skipped. Section notes follow the order of the notes list, not
    // the link order, and linked ids with no matching note are ignored.
    val noteIds = response.noteGroupLinks?.mapNotNull { it?.noteGroupLinkResponse?.noteId }.orEmpty()
    return NoteGroup.Group(
      id = response.id,
      name = response.name,
      isExpanded = response.isExpanded,
      notes = notes
        .filter { it.id in noteIds }
        .map { it.toNoteItem(permissionsMap) }
    )
  }

  private fun NoteResponse.toNoteItem(permissionsMap: Map<Long, Permission?>): NoteGroup.Note {
    return NoteGroup.Note(
      id = id,
      token = token,
      name = name,
      icon = iconFactory.toNoteIcon(noteSettings),
      shareUrl = shareUrlFactory.buildNoteUrl(token),
      permission = notePermissionFactory.permissionFor(id, permissionsMap)
    )
  }
}
