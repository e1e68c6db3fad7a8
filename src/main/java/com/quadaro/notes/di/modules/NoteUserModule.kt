/*
 * Dagger module contributed to AppScope that builds a CoreEnvironment from the backend URL
 * resolver, the login manager and the experimentation service. Every other provider here takes
 * that CoreEnvironment and returns one of its members, so they all share whatever the environment
 * holds.
 */
package com.quadaro.notes.di.modules

import com.quadaro.meisterkit.experimentation.GrowthBookExperimentationService
import com.quadaro.meisternote.di.CoreEnvironment
import com.quadaro.meisternote.discussion.DiscussionRepository
import com.quadaro.meisternote.notelisting.NoteListingRepository
import com.quadaro.meisternote.notelisting.NoteRepository
import com.quadaro.notes.util.ServerType
import com.quadaro.shared.util.MeistertaskLoginManager
import com.squareup.anvil.annotations.ContributesTo
import dagger.Module
import dagger.Provides
import editor.bridge.EditorBridge
import editor.bridge.NoteRepository as EditorSession
import featureflags.FeatureFlags.NoteFeatureFlag
import notes.mapper.NoteMapper
import markdown.MarkdownParser
import app.network.api.BackendEnvironmentProvider
import app.registry.AppScope

@Module
@ContributesTo(AppScope::class)
object NoteUserModule {
    /**
     * Each field is a lambda, so the URLs, token and flag are read each time they are invoked. A
     * later login or environment switch therefore shows up without rebuilding. A missing token
     * becomes an empty string. When the flag is absent, getBoolean returns the default false and
     * the editor is view-only.
     */
    @Provides
    fun providesCoreEnvironment(
        backendUrlResolver: BackendEnvironmentProvider,
        growthBook: GrowthBookExperimentationService,
    ): CoreEnvironment = CoreEnvironment(
        baseUrl = { backendUrlResolver.resolveUrl(ServerType.MEISTER_NOTE.baseUrl) },
        mmBaseUrl = { backendUrlResolver.resolveUrl(ServerType.MIND_MEISTER.baseUrl) },
        mtBaseUrl = { backendUrlResolver.resolveUrl(ServerType.MEISTER_TASK.baseUrl) },
        authToken = { MeistertaskLoginManager.getAuthToken().orEmpty() },
        isEditorViewOnly = { !growthBook.getBoolean(NoteFeatureFlag.NOTES_REMOVE_WATERMARK, false) },
    )

    @Provides
    fun provideNoteParser(markdownParser: MarkdownParser): NoteMapper = NoteMapper(markdownParser)

    @Provides
    fun provideTaskModule(coreEnvironment: CoreEnvironment): EditorBridge = coreEnvironment.editorService

    @Provides
    fun provideDiscussion(coreEnvironment: CoreEnvironment): DiscussionRepository = coreEnvironment.discussionService

    @Provides
    fun provideNoteListing(coreEnvironment: CoreEnvironment): NoteListingRepository = coreEnvironment.noteListingStore

    @Provides
    fun provideNoteFilter(coreEnvironment: CoreEnvironment): NoteRepository = coreEnvironment.noteListingDetails

    /**
     * EditorSession aliases editor.bridge.NoteRepository, which would otherwise clash with the
     * meisternote NoteRepository returned above.
     */
    @Provides
    fun provideNoteSettings(coreEnvironment: CoreEnvironment): EditorSession = coreEnvironment.editorSession
}
