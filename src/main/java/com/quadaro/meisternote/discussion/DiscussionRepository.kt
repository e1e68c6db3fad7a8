package com.quadaro.meisternote.discussion

import editor.bridge.EditorEvent
import kotlinx.coroutines.flow.Flow

/**
 * Notes and discussions are addressed by string tokens, but reorderDiscussions takes Long ids
 * whose list order is the document order.
 */
interface DiscussionRepository {

    /**
     * Observe the discussions of a note that are either resolved or unresolved.
     */
    fun observeDiscussions(noteToken: String, isResolved: Boolean): Flow<List<NoteDiscussion>>

    /**
     * Add a new comment to a discussion.
     */
    suspend fun addComment(noteToken: String, discussionToken: String, text: String): String?

    /**
     * Apply the local event for a new discussion.
     */
    suspend fun applyEvent(noteToken: String, event: EditorEvent.StartDiscussion, commentText: String): String?

    /**
     * Delete the entire discussion.
     */
    suspend fun deleteDiscussion(noteToken: String, discussionToken: String): Boolean

    /**
     * Reorders note discussions in document order.
     */
    suspend fun reorderDiscussions(order: List<Long>)
}
