/*
 * Builds comment and discussion visual models from note discussion data. The markdown parser given
 * at construction renders each comment's text. A discussion maps every comment through
 * toNoteCommentUi and takes its view-only state from both its own flag and the note's permission.
 */
package notes.mapper

import app.note.visual.PersonVisual
import comment.visual.CommentVisual
import comment.visual.DiscussionVisual
import com.quadaro.meisternote.discussion.NoteComment
import com.quadaro.meisternote.discussion.NoteDiscussion
import com.quadaro.meisternote.notelisting.NoteListing
import com.quadaro.notes.util.extensions.canComment
import com.quadaro.shared.util.DateHelper
import markdown.MarkdownParser
import person.Person2

class NoteMapper(
    private val markdownParser: MarkdownParser,
) {
    /**
     * A null name, avatar or initials becomes an empty string, so PersonVisual always gets
     * non-null text.
     */
    private fun Person2.toPersonUi() = PersonVisual(
        id = id,
        fullName = fullName ?: "",
        avatarUrl = avatarUrl ?: "",
        isDisabled = isDisabled,
        initials = initials ?: ""
    )

    /**
     * The text is the parser's output turned into a String with toString, not the raw markdown.
     */
    fun toNoteCommentUi(noteComment: NoteComment): CommentVisual = CommentVisual(
        id = noteComment.id,
        token = noteComment.token,
        formattedUpdatedAt = DateHelper.formatDateTime(noteComment.updatedAt),
        text = markdownParser.parse(noteComment.text).toString(),
        isEdited = noteComment.isEdited,
        author = noteComment.author.toPersonUi()
    )

    /**
     * isViewOnly is true when the discussion is flagged or when the listing's permission does not
     * allow commenting. For example, an unflagged discussion on a note without comment permission
     * is still view-only.
     */
    fun toDiscussionUi(noteDiscussion: NoteDiscussion, noteListing: NoteListing): DiscussionVisual = DiscussionVisual(
        id = noteDiscussion.id,
        token = noteDiscussion.token,
        comments = noteDiscussion.comments.map { toNoteCommentUi(it) },
        isResolved = noteDiscussion.isResolved,
        isViewOnly = noteDiscussion.isViewOnly || !noteListing.permission.canComment()
    )
}
