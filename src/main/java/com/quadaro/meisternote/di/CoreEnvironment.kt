package com.quadaro.meisternote.di

import co.touchlab.kermit.Logger
import co.touchlab.kermit.koin.KermitKoinLogger
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.cache.normalized.apolloStore
import com.quadaro.meisternote.db.DatabaseManager
import com.quadaro.meisternote.discussion.DiscussionRepository
import com.quadaro.meisternote.discussion.getDiscussionModule
import com.quadaro.meisternote.db.di.getDbModule
import com.quadaro.meisternote.network.AuthToken
import com.quadaro.meisternote.network.Server
import com.quadaro.meisternote.network.createNetworkModule
import com.quadaro.meisternote.note.internal.noteModule
import com.quadaro.meisternote.notelisting.NoteListingRepository
import com.quadaro.meisternote.notelisting.NoteRepository
import com.quadaro.meisternote.notelisting.noteListingModule
import com.quadaro.meisternote.recentnote.internal.RecentNoteRepositoryImpl
import com.quadaro.meisternote.sync.SyncEngine
import com.quadaro.meisternote.sync.syncModule
import com.quadaro.meisternote.utils.createDefault
import com.quadaro.meisternote.utils.createUtilsModule
import com.quadaro.meisternote.utils.logFailure
import editor.bridge.EditorBridge
import editor.bridge.NoteRepository as EditorNoteRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import mapper.RecentNoteFactory
import notes.RecentNoteRepository
import preference.RecentNotePreferenceRepository
import org.koin.core.Koin
import org.koin.dsl.koinApplication

/**
 * A [CoreEnvironment] which can be used to initiate all repositories through koin.
 *
 * @param baseUrl Returns apollo backend url.
 * @param mmBaseUrl Returns the mm backend url.
 * @param mtBaseUrl Returns the mt backend url.
 * @param authToken Returns the token used for authentication.
 * @param isEditorViewOnly Returns `true` if current logged in user is only allowed to view notes inside the editor.
 */
class CoreEnvironment(
    private val baseUrl: () -> String,
    private val mmBaseUrl: () -> String,
    private val mtBaseUrl: () -> String,
    private val authToken: () -> String,
    private val isEditorViewOnly: () -> Boolean,
) {

    /**
     * SupervisorJob keeps one failed child from cancelling the rest. Cancelling this scope is also
     * what marks the environment as shut down.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    /**
     * Built at construction. The URLs, token and view-only flag go in as functions, not values
     * read here.
     */
    val koin: Koin = koinApplication {
        val buildInfo = createDefault()

        if (buildInfo.isDebug) {
            logger(KermitKoinLogger(Logger.withTag("koin")))
        }

        modules(
            createUtilsModule(buildInfo, scope = coroutineScope),
            noteListingModule,
            createNetworkModule(
                Server(baseUrl, mmBaseUrl, mtBaseUrl, isEditorViewOnly),
                AuthToken(authToken)
            ),
            noteModule,
            getDiscussionModule(),
            getPlatformModule(),
            syncModule,
            getDbModule()
        )
    }.koin

    /**
     * Resolved lazily from koin on first access, so the instance must be fetched before koin is
     * closed.
     */
    private val database by koin.inject<DatabaseManager>()

    private val syncEngine by koin.inject<SyncEngine>()

    val noteListingStore by koin.inject<NoteListingRepository>()

    val noteListingDetails by koin.inject<NoteRepository>()

    /**
     * Editor base URL.
     */
    val editorBaseUrl: String
        get() = "https://editor.example/v2.3.2/"

    val editorSession by koin.inject<EditorNoteRepository>()

    val discussionService by koin.inject<DiscussionRepository>()

    /** The notes the user opened last, looked up on the notes server by their stored tokens. */
    val recentNotes: RecentNoteRepository by lazy {
        RecentNoteRepositoryImpl(koin.get(), RecentNoteFactory(koin.get()), koin.get(), RecentNotePreferenceRepository(koin.get()))
    }

    val editorService by koin.inject<EditorBridge>()

    fun shutdown() {
        // A second call returns here, so shutdown runs at most once.
        if (!coroutineScope.isActive) return
        // Sync is stopped first. If syncEngine was never accessed, this line resolves it from
        // koin, which only works before koin.close().
        syncEngine.stop()
        coroutineScope.cancel()
        koin.close()
    }

    /**
     * Clears the Apollo cache and the database, then shuts the environment down.
     */
    suspend fun purge() {
        withContext(Dispatchers.IO) {
            // If any step throws, the later steps are skipped. For example, a failed cache clear
            // leaves the database and the environment untouched. The failure is logged, not
            // rethrown.
            runCatching {
                koin.get<ApolloClient>().apolloStore.clearAll()
                database.delete()
                shutdown()
            }.logFailure()
        }
    }

    fun resetSync() {
        syncEngine.start()
    }
}
