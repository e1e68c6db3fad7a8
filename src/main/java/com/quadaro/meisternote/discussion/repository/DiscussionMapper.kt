/*
 * Turns discussion responses into the app's discussion and comment models. It uses the people list
 * both to find comment authors and to find the current user's permission. toDiscussions unwraps
 * each query entry and calls toDiscussion, which maps the comments through toComments and the
 * comment parser.
 */
package com.quadaro.meisternote.discussion.repository

import com.quadaro.meisternote.discussion.NoteComment
import com.quadaro.meisternote.discussion.NoteDiscussion
import com.quadaro.meisternote.network.JsonObject
import com.quadaro.meisternote.network.gql.type.DiscussionStatus
import com.quadaro.meisternote.person.Permission
import person.Person2
import app.graphql2.GetDiscussionsQuery
import app.discussion.DiscussionResponse

class DiscussionMapper(
    private val commentParser: NoteCommentParser,
) {

    /**
     * Null lists and null entries are dropped, and comments are ordered oldest first by insertion
     * time.
     */
    private fun List<DiscussionResponse.Comment2?>?.toComments(people: List<Person2>): List<NoteComment> {
        return orEmpty().filterNotNull().map { it.commentResponse }
            .sortedBy { it.insertedAt }
            .map { comment ->
                val content = comment.content as? JsonObject.Content
                // Content of any other type gives empty display text.
                val displayText = content?.let {
                    commentParser.toDisplayText(it, people)
                } ?: ""
                // first throws if no person has the author's id, so people must include every
                // comment author.
                val person = people.first { it.id == comment.personId }
                NoteComment(
                    id = comment.id,
                    token = comment.token,
                    updatedAt = comment.updatedAt.toEpochMilliseconds(),
                    author = person,
                    text = displayText,
                    isEdited = comment.insertedAt < comment.updatedAt,
                )
            }
    }

    fun toDiscussion(response: DiscussionResponse, people: List<Person2>): NoteDiscussion {
        // This also throws unless people contains a current user.
        val permission = people.first { it.isCurrentUser }.permission
        val isResolved = response.status == DiscussionStatus.RESOLVED
        // A resolved discussion is always view-only, and an open one is view-only only under
        // Viewing permission.
        return NoteDiscussion(
            id = response.id,
            token = response.token,
            comments = response.comments.toComments(people),
            isViewOnly = isResolved || permission == Permission.Viewing,
            isResolved = isResolved,
            scopeId = response.scopeIdentifier,
            noteId = response.noteId,
        )
    }

    fun toDiscussions(data: GetDiscussionsQuery.Data, people: List<Person2>): List<NoteDiscussion> {
        return data.discussions.orEmpty().mapNotNull { it?.discussionResponse }.map { toDiscussion(it, people) }
    }
}
