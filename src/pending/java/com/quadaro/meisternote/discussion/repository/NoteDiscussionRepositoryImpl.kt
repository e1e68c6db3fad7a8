package com.quadaro.meisternote.discussion.repository

import app.graphql2.GetDiscussionQuery
import app.graphql2.GetDiscussionsQuery
import app.graphql2.UpdateDiscussionMutation
import app.network.graphql.DiscussionUpdateInput
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.cache.normalized.FetchPolicy
import com.apollographql.apollo.cache.normalized.fetchPolicy
import com.apollographql.apollo.cache.normalized.watch
import com.quadaro.meisternote.discussion.NoteDiscussion
import com.quadaro.meisternote.network.gql.type.DiscussionStatus
import com.quadaro.meisternote.note.internal.usecase.NotePermissionUseCase
import com.quadaro.meisternote.person.Permission
import com.quadaro.meisternote.utils.logFailure
import com.quadaro.meisternote.utils.mapResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.withContext

/**
 * Loads and updates note discussions through the Apollo client, building each NoteDiscussion with
 * the note's members.
 */
internal class NoteDiscussionRepositoryImpl(
    private val networkClient: ApolloClient,
    private val discussionFactory: DiscussionFactory,
    private val noteRepository: NoteRepository,
    private val noteMemberRepository: NoteMemberRepository,
    private val commentParser: CommentParser,
    private val checkNotePermission: NotePermissionUseCase,
    private val orderState: OrderState,
) : NoteDiscussionRepository {

    override suspend fun getDiscussion(noteToken: String, discussionToken: String): Result<NoteDiscussion?> = runCatching {
        // Only the first member list is taken, so later member changes don't reach the returned
        // discussion.
        noteMemberRepository.observeMembers(noteToken).first().let { members ->
            networkClient.query(
                GetDiscussionQuery(
                    discussionToken = discussionToken,
                ),
            ).let { call ->
                // a failed request is logged and treated as a missing discussion
                withContext(Dispatchers.IO) {
                    // Request errors are caught here, so the outer Result still succeeds, holding
                    // null.
                    runCatching {
                        // A missing discussionByToken also ends as null, the same as a failed
                        // request.
                        call.toFlow().mapResponse().first().discussionByToken?.discussionResponse
                    }.logFailure()
                }
            }.getOrNull()?.let { discussionFactory.create(it, members) }
        }
    }.logFailure()

    /**
     * True only when the mutation response carries a discussion. Request errors are rethrown by
     * getOrThrow and fail the outer Result.
     */
    override suspend fun markAsResolved(noteToken: String, discussionToken: String): Result<Boolean> = runCatching {
        // If this throws, no request is made and the Result fails.
        checkNotePermission.checkPermission(noteToken, Permission.Commenting)

        // we need to fetch discussion first
        val discussion = fetchDiscussion(noteToken, discussionToken) ?: throw IllegalStateException("Discussion $discussionToken not found")
        
        // Runs before the mutation, so if it throws no update is sent.
        validateUnresolved(discussion)

        DiscussionUpdateInput(
            id = discussion.id,
            status = DiscussionStatus.RESOLVED,
        ).let { discussionUpdateInput ->
            networkClient.mutation(
                UpdateDiscussionMutation(
                    discussionUpdateInput = discussionUpdateInput,
                ),
            ).let { call ->
                withContext(Dispatchers.IO) {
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

    /**
     * flatMapLatest drops the previous watch whenever the note id changes. CacheAndNetwork gives
     * cached data first and then the network result, and watch keeps emitting on later cache
     * updates.
     */
    override fun observe(noteToken: String, isResolved: Boolean): Flow<List<NoteDiscussion>> = noteRepository.observeNoteId(noteToken)
        .flatMapLatest { noteID ->
            // Fetch all exist discussions for a noteID.
            networkClient.query(
                GetDiscussionsQuery(
                    noteId = noteID,
                    status = if (isResolved) DiscussionStatus.RESOLVED else DiscussionStatus.ACTIVE,
                ),
            ).fetchPolicy(FetchPolicy.CacheAndNetwork)
                .watch()
                .mapResponse()
        }
}
