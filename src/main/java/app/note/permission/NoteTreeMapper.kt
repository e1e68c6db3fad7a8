/*
 * Turns a flat note list into a tree rooted at the note that has no parent. Children are sorted by
 * sequence, and each node gets its icon, share URL and permission from the injected helpers.
 */
package app.note.permission

import app.discussion.NoteResponse
import app.graphql2.GetSessionOwnerQuery
import com.quadaro.meisternote.notelisting.NoteListing
import com.quadaro.meisternote.person.Permission
import com.quadaro.meisternote.utils.filterNotNullKeys

private class NoteTreeComparator : Comparator<NoteResponse> {

  /**
   * Orders ascending by sequence using compareValues.
   */
  override fun compare(p0: NoteResponse, p1: NoteResponse): Int = compareValues(p0.sequence, p1.sequence)
}

/**
 * Maps a flat list of notes and the session owner to a [NoteListing] tree.
 */
class NoteTreeMapper(
  private val iconFactory: NoteIconMapper,
  private val shareLinkFactory: NoteUrlBuilder,
  private val permissionFactory: NotePermissionResolver
) {

  fun buildNoteTree(response: List<NoteResponse>, sessionOwnerResponse: GetSessionOwnerQuery.Data): NoteListing {
    val permissionsMap = permissionFactory.mapForNoteListing(sessionOwnerResponse, response)
    // Maps parent id to its children. Notes with a null parent are dropped by filterNotNullKeys.
    val groups = response.groupBy { it.parentId }.filterNotNullKeys()
    // first throws NoSuchElementException when no note has a null parentId. When several do, only
    // the first in list order becomes the root.
    val rootNote = response.first { it.parentId == null }
    return rootNote.toNoteTree(groups, permissionsMap)
  }

  private fun NoteResponse.toNoteTree(
    groups: Map<Long, List<NoteResponse>>,
    permissionsMap: Map<Long, Permission?>
  ): NoteListing {
    // Recurses through children. A note with no entry in groups gets an empty child list.
    val childNotes = groups[this.id]
      ?.sortedWith(NoteTreeComparator())
      ?.map { it.toNoteTree(groups, permissionsMap) }
      ?: listOf()

    val permission = permissionFactory.permissionFor(this.id, permissionsMap)
    return NoteListing(
      id = id,
      name = name,
      token = token,
      icon = iconFactory.toNoteIcon(noteSettings),
      shareUrl = shareLinkFactory.buildNoteUrl(token),
      permission = permission,
      notes = childNotes
    )
  }
}
