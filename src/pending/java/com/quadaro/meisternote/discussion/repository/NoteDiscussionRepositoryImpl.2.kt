package com.quadaro.meisternote.discussion.repository

import com.apollographql.apollo.ApolloClient
import com.quadaro.meisternote.discussion.DiscussionRepository
import com.quadaro.meisternote.discussion.NoteDiscussion
import com.quadaro.meisternote.note.internal.usecase.NotePermissionUseCase
import com.quadaro.meisternote.utils.updateFragmentByCacheKey
import com.quadaro.meisternote.utils.updateQuery
import app.discussion.CommentResponse
import app.discussion.DiscussionQuery
import app.discussion.DiscussionResponse
import app.discussion.NoteQuery
import editor.bridge.EditorEvent
import editor.bridge.NoteRepository
import app.graphql2.GetDiscussionsQuery
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.*
import person.PersonRepository

internal class NoteDiscussionRepositoryImpl(
    private val networkClient: ApolloClient,
    private val factory: DiscussionMapper,
    private val noteRepository: NoteRepository,
    private val noteMemberRepository: PersonRepository,
    private val commentParser: NoteCommentParser,
    private val checkNotePermission: NotePermissionUseCase,
) : DiscussionRepository {

    /**
     * Order shared by every flow from observe; stays empty until reorderDiscussions is called.
     */
    private val orderState = MutableStateFlow<List<Long>>(emptyList())

    private fun checkNotResolved(discussion: NoteDiscussion) {
        // Throws IllegalStateException when the discussion is already resolved.
        check(!discussion.isResolved) { "Discussion ${discussion.token} is resolved" }
    }

    private suspend fun getDiscussion(
        noteToken: String,
        discussionToken: String,
    ): NoteDiscussion? =
        withContext(Dispatchers.IO) {
            // Runs on the IO dispatcher; any failure comes back as null instead of throwing.
            getDiscussionAsync(noteToken, discussionToken)
        }.getOrNull()

    // Re-emits the discussions whenever the requested order changes.
    private fun Flow<List<NoteDiscussion>>.ordered(): Flow<List<NoteDiscussion>> =
        combine(orderState) { discussions, order ->
            orderedTransform(discussions, order)
        }

    private suspend fun updateCommentsCache(
        discussion: NoteDiscussion,
        commentResponse: CommentResponse,
        noteToken: String,
    ) {
        // The discussion fragment is rewritten first because its updated response feeds the list
        // and note cache updates below.
        val updatedDiscussion = networkClient.updateFragmentByCacheKey(
            DiscussionQuery(),
            arrayOf(discussion.token),
            updateCommentsResponse(commentResponse),
        )
        updateDiscussionCache(updatedDiscussion, noteToken)
    }

    private suspend fun updateDiscussionCache(discussion: DiscussionResponse, noteToken: String) {
        // The list query is keyed by note id and status, so only the list matching the
        // discussion's current status changes.
        networkClient.updateQuery(
            GetDiscussionsQuery(
                noteId = discussion.noteId,
                status = discussion.status,
            ),
            updateDiscussionQuery(discussion),
        )
        networkClient.updateFragmentByCacheKey(
            NoteQuery(),
            arrayOf(noteToken),
            updateNoteQuery(discussion),
        )
    }

    override suspend fun addComment(noteToken: String, discussionToken: String, text: String): String? =
        withContext(Dispatchers.IO) { addCommentAsync(noteToken, text, discussionToken) }.getOrNull()

    /**
     * Nothing emits until both persons and discussions have emitted once; flatMapLatest drops the
     * previous inner flow when discussions change.
     */
    override fun observe(noteToken: String, isResolved: Boolean): Flow<List<NoteDiscussion>> =
        combine(
            noteMemberRepository.observePersons(noteToken),
            discussionsFlow(noteToken).H().flatMapLatest { observeFlatMap(it, isResolved) },
        ) { members, response ->
            factory.toDiscussions(response, members).filter { it.isResolved == isResolved }
        }
            .ordered()
            .s()

    /**
     * A failed call reports false rather than throwing.
     */
    override suspend fun markAsResolved(noteToken: String, discussionToken: String): Boolean =
        withContext(Dispatchers.IO) { markAsResolvedAsync(noteToken, discussionToken) }.getOrElse { false }

    override suspend fun create(noteToken: String, event: EditorEvent.StartDiscussion, commentText: String): String? =
        withContext(Dispatchers.IO) { createAsync(noteToken, commentText, event) }.getOrNull()

    override suspend fun reorderDiscussions(order: List<Long>) {
        // Replaces the whole order; an equal list causes no re-emission.
        orderState.update { order }
    }
}
