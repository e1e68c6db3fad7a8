/*
 * Builds editor actions from note, listing, discussion and change data. Each public method
 * assembles a serializable payload and passes it to the NoteCommandEncoder's encode to get the
 * EditorAction. Icons go through NoteIconMapper. The class keeps no state apart from its two
 * collaborators, so its methods can be called in any order.
 */
package app.note.webeditor

import editor.bridge.EditorAction
import com.quadaro.meisternote.db.NoteChangeEntity
import com.quadaro.meisternote.note.internal.NoteCommandEncoder
import com.quadaro.meisternote.notelisting.NoteListing
import app.graphql2.GetNoteContentQuery
import app.note.permission.NoteIconMapper
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import app.discussion.NoteResponse

/**
 * Converts internal model entities into [EditorAction].
 */
internal class NoteResultMapper(
    private val jsScriptFactory: NoteCommandEncoder,
    private val iconFactory: NoteIconMapper,
) {
    /**
     * Searches the listing tree depth-first, checking each node before its children in order, and
     * returns the first token match or null. For example, with root A, children B (holding C) and
     * D, a search for C visits A, B, C and never reaches D.
     */
    private fun findListing(listing: NoteListing, noteToken: String): NoteListing? {
        if (listing.token == noteToken) return listing
        return listing.notes.firstNotNullOfOrNull { findListing(it, noteToken) }
    }

    /**
     * Maps in two steps: the note settings become a note icon, and that icon becomes the
     * serializable icon spec.
     */
    private fun toIcon(note: NoteResponse): WebEditorNote.Icon =
        iconFactory.toNoteIcon(note.noteSettings).let { icon ->
            iconFactory.toIconSpec(icon)
        }

    /**
     * Uses the current system default time zone, so the same instant can give different local
     * times on devices in different zones.
     */
    private fun toEditorValue(value: Instant) = value.toLocalDateTime(TimeZone.currentSystemDefault())

    /**
     * Encodes the list of accumulated `updates` into an [EditorAction].
     */
    fun syncChanges(changes: List<NoteChangeEntity>): EditorAction {
        // Produces one entry per change entity and keeps their order; an empty list still encodes
        // an update with empty updates.
        val updates = changes.map { it.changes }
        return jsScriptFactory.encode(WebEditorNoteUpdate(updates = updates))
    }

    fun noteListings(noteListing: NoteListing?, noteToken: String): EditorAction {
        // A null root and an unknown token both lead to an empty child list, so an empty pages
        // payload is encoded instead of failing.
        val listing = noteListing?.let { findListing(it, noteToken) }
        val children = listing?.notes.orEmpty()
        // Only direct children are included, not deeper descendants.
        val items = children.map { child ->
            WebEditorNote(
                id = child.id,
                noteToken = child.token,
                title = child.name,
                icon = iconFactory.toIconSpec(child.icon),
            )
        }
        return jsScriptFactory.encode(WebEditorPages(items))
    }

    fun noteContent(
        note: NoteResponse,
        response: GetNoteContentQuery.Data,
        noteListing: NoteListing,
    ): EditorAction {
        val data = WebEditorNote(
            id = note.id,
            noteToken = note.token,
            title = note.name,
            icon = toIcon(note),
            // Fallback for notes without stored content
            content = response.noteByToken.noteContentResponse.yjsContent ?: "AAA=",
        )
        // The read-only flag comes from the listing's permission: it is true for anything but
        // Editing, including a null permission.
        return jsScriptFactory.encode(
            WebEditorNoteContent(
                note = data,
                isReadOnly = noteListing.isReadOnly,
            ),
        )
    }

    /**
     * Maps the discussions from a [NoteResponse] to an [EditorAction].
     *
     * Discussions without comments are skipped; `commentCount` is derived from the comments.
     */
    fun discussions(note: NoteResponse): EditorAction {
        // Null discussion lists, null entries, null responses and null or empty comment lists are
        // all dropped. For example, discussions with 2, 0 and null comments give one item with
        // commentCount 2.
        val items = note.discussions
            ?.mapNotNull { it?.discussionResponse?.takeIf { r -> !r.comments.isNullOrEmpty() } }
            .orEmpty()
            .map { response ->
                WebEditorDiscussions.Discussion(
                    id = response.id,
                    commentCount = response.comments.orEmpty().size.toLong(),
                    insertedAt = toEditorValue(response.insertedAt),
                    noteId = response.noteId,
                    scopeIdentifier = response.scopeIdentifier,
                    scopeType = response.scopeType.rawValue,
                    status = response.status,
                    updatedAt = toEditorValue(response.updatedAt),
                    token = response.token,
                )
            }
        return jsScriptFactory.encode(WebEditorDiscussions(items))
    }

    fun noteMetadata(note: NoteResponse): EditorAction {
        val metadata = WebEditorNote(
            id = note.id,
            noteToken = note.token,
            title = note.name,
            icon = toIcon(note),
        )
        // Sends metadata only, so content stays null on this note payload.
        return jsScriptFactory.encode(WebEditorNoteUpdate(metadata = metadata))
    }
}
