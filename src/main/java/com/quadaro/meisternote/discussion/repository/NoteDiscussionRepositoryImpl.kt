/*
 * Reads, resolves and observes note discussions through an Apollo GraphQL client, and keeps its
 * normalized cache in step with changes. Observation joins the note's members with a watched
 * discussions query for the note id, keeps only the requested resolved state, then applies the
 * caller-set order held in a shared state flow. Single reads and the resolve mutation run on the
 * IO dispatcher and carry failures in a Result, which the public methods turn into null or false.
 * Cache helpers patch a discussion fragment first, then the discussions list query and the note
 * fragment that hold it.
 */
package com.quadaro.meisternote.discussion.repository

import app.discussion.CommentResponse
import app.discussion.DiscussionQuery
import app.discussion.DiscussionResponse
import app.discussion.NoteQuery
import app.graphql2.GetDiscussionQuery
import app.graphql2.GetDiscussionsQuery
import app.graphql2.UpdateDiscussionMutation
import app.network.graphql.DiscussionUpdateInput
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.cache.normalized.FetchPolicy
import com.apollographql.apollo.cache.normalized.fetchPolicy
import com.apollographql.apollo.cache.normalized.watch
import com.quadaro.meisternote.discussion.DiscussionRepository
import com.quadaro.meisternote.discussion.NoteDiscussion
import com.quadaro.meisternote.network.gql.type.DiscussionStatus
import com.quadaro.meisternote.note.internal.usecase.NotePermissionUseCase
import com.quadaro.meisternote.person.Permission
import com.quadaro.meisternote.utils.logFailure
import com.quadaro.meisternote.utils.mapResponse
import com.quadaro.meisternote.utils.updateFragmentByCacheKey
import com.quadaro.meisternote.utils.updateQuery
import editor.bridge.EditorEvent
import editor.bridge.NoteRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.*
import person.PersonRepository

/**
 * Builds NoteDiscussion values from GraphQL responses plus the note's members through the mapper.
 * Write paths check the note permission before any network call.
 */
internal class NoteDiscussionRepositoryImpl(
    internal val networkClient: ApolloClient,
    private val factory: DiscussionMapper,
    internal val noteRepository: NoteRepository,
    private val noteMemberRepository: PersonRepository,
    internal val commentParser: NoteCommentParser,
    internal val checkNotePermission: NotePermissionUseCase,
) : DiscussionRepository {

    /**
     * Order shared by every flow from observeDiscussions; stays empty until reorderDiscussions is
     * called.
     */
    private val orderState = MutableStateFlow<List<Long>>(emptyList())

    /**
     * The thrown IllegalStateException lands in markAsResolvedAsync's runCatching, so resolving an
     * already resolved discussion ends as a failure and deleteDiscussion reports false.
     */
    internal fun validateUnresolved(discussion: NoteDiscussion) {
        check(!discussion.isResolved) { "Discussion ${discussion.token} is resolved" }
    }

    /**
     * Members are read from the first emission of observePersons before the query runs. A failed
     * request gives a successful null, so the outer Result only fails when the member lookup or
     * the mapping throws.
     */
    private suspend fun getDiscussionAsync(noteToken: String, discussionToken: String): Result<NoteDiscussion?> = runCatching {
        noteMemberRepository.observePersons(noteToken).first().let { members ->
            networkClient.query(
                GetDiscussionQuery(
                    discussionToken = discussionToken,
                ),
            ).let { call ->
                // a failed request is logged and treated as a missing discussion
                withContext(Dispatchers.IO) {
                    runCatching {
                        // Only the first response is used. A null discussionByToken means the
                        // token matched nothing and yields null.
                        call.toFlow().mapResponse().first().discussionByToken?.discussionResponse
                    }.logFailure()
                }
            }.getOrNull()?.let { factory.toDiscussion(it, members) }
        }
    }.logFailure()

    /**
     * Missing discussions and failures both collapse to null here, so callers cannot tell them
     * apart.
     */
    internal suspend fun getDiscussion(
        noteToken: String,
        discussionToken: String,
    ): NoteDiscussion? =
        withContext(Dispatchers.IO) {
            getDiscussionAsync(noteToken, discussionToken)
        }.getOrNull()

    /**
     * Steps run in a fixed order: permission check, fetch, resolved check, then mutation. An
     * exception at any step stops the later ones and makes the Result a failure.
     */
    private suspend fun markAsResolvedAsync(noteToken: String, discussionToken: String): Result<Boolean> = runCatching {
        checkNotePermission.checkPermission(noteToken, Permission.Commenting)

        // we need to fetch discussion first
        val discussion = getDiscussion(noteToken, discussionToken) ?: throw IllegalStateException("Discussion $discussionToken not found")

        validateUnresolved(discussion)

        // Only the id and the new status are sent. The id comes from the freshly fetched
        // discussion, not from the token.
        DiscussionUpdateInput(
            id = discussion.id,
            status = DiscussionStatus.RESOLVED,
        ).let { discussionUpdateInput ->
            networkClient.mutation(
                UpdateDiscussionMutation(
                    input = discussionUpdateInput,
                ),
            ).let { call ->
                withContext(Dispatchers.IO) {
                    // The result is true only when the mutation returns a discussion payload. A
                    // thrown error is rethrown by getOrThrow into the outer runCatching, which
                    // makes it a failure.
                    runCatching {
                        call.toFlow()
                            .mapResponse()
                            .first()
                            .updateDiscussion?.discussionResponse != null
                    }.logFailure()
                }
            }.getOrThrow()
        }
    }.logFailure()

    // Emits the note id once it is known.
    private fun discussionsFlow(noteToken: String): Flow<Long?> = flow { emitObservedNoteId(noteRepository, noteToken) }

    /**
     * CacheAndNetwork gives cached data first and then the network result, and watch keeps
     * emitting on later cache updates.
     */
    private fun observeFlatMap(noteId: Long, isResolved: Boolean): Flow<GetDiscussionsQuery.Data> =
        // Fetch all exist discussions for a noteID.
        networkClient.query(
            GetDiscussionsQuery(
                noteId = noteId,
                status = if (isResolved) DiscussionStatus.RESOLVED else DiscussionStatus.ACTIVE,
            ),
        ).fetchPolicy(FetchPolicy.CacheAndNetwork)
            .watch()
            .mapResponse()

    // Re-emits the discussions whenever the requested order changes.
    private fun Flow<List<NoteDiscussion>>.ordered(): Flow<List<NoteDiscussion>> =
        combine(orderState) { discussions, order ->
            orderDiscussions(discussions, order)
        }

    /**
     * The comment is merged into the cached discussion fragment first. The updated fragment that
     * comes back then feeds the list and note caches, so reversing the order would write stale
     * data.
     */
    internal suspend fun updateCommentsCache(
        discussion: NoteDiscussion,
        commentResponse: CommentResponse,
        noteToken: String,
    ) {
        val updatedDiscussion = networkClient.updateFragmentByCacheKey(
            DiscussionQuery(),
            discussion.token,
            update = CommentsCacheTransform(commentResponse),
        )
        updateDiscussionCache(updatedDiscussion, noteToken)
    }

    /**
     * The list query is keyed by the discussion's own noteId and status. A discussion with status
     * RESOLVED therefore updates the same cache entry that observeFlatMap watches for isResolved =
     * true, and watchers of that list re-emit.
     */
    internal suspend fun updateDiscussionCache(discussion: DiscussionResponse, noteToken: String) {
        networkClient.updateQuery(
            GetDiscussionsQuery(
                noteId = discussion.noteId,
                status = discussion.status,
            ),
            DiscussionQueryTransform(discussion),
        )
        // The note fragment keyed by noteToken is updated as well, so views built from NoteQuery
        // see the change.
        networkClient.updateFragmentByCacheKey(
            NoteQuery(),
            noteToken,
            update = NoteResponseTransform(discussion),
        )
    }

    /**
     * Any failure while adding the comment becomes null.
     */
    override suspend fun addComment(noteToken: String, discussionToken: String, text: String): String? =
        withContext(Dispatchers.IO) { addCommentRunAsync(noteToken, text, discussionToken) }.getOrNull()

    /**
     * Nothing emits until both persons and discussions have emitted once; flatMapLatest drops the
     * previous inner flow when the note id changes.
     */
    override fun observeDiscussions(noteToken: String, isResolved: Boolean): Flow<List<NoteDiscussion>> =
        combine(
            noteMemberRepository.observePersons(noteToken),
            discussionsFlow(noteToken).filterNotNull().flatMapLatest { observeFlatMap(it, isResolved) },
        ) { members, response ->
            factory.toDiscussions(response, members).filter { it.isResolved == isResolved }
        }
            .ordered()
            .distinctUntilChanged()

    /**
     * Resolves the discussion. A failed call reports false rather than throwing.
     */
    override suspend fun deleteDiscussion(noteToken: String, discussionToken: String): Boolean =
        withContext(Dispatchers.IO) { markAsResolvedAsync(noteToken, discussionToken) }.getOrElse { false }

    /**
     * Starting a discussion follows the same rule: a failed creation returns null.
     */
    override suspend fun applyEvent(noteToken: String, event: EditorEvent.StartDiscussion, commentText: String): String? =
        withContext(Dispatchers.IO) { createDiscussionRunAsync(noteToken, commentText, event) }.getOrNull()

    /**
     * The whole list is replaced, and every flow from observeDiscussions re-emits through
     * ordered(). Passing an empty list resets the order to its initial state.
     */
    override suspend fun reorderDiscussions(order: List<Long>) {
        orderState.update { order }
    }
}
