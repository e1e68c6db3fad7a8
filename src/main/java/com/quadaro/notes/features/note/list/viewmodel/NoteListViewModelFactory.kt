/*
 * Builds NoteListViewModelImpl instances from six dependencies, each held behind a javax.inject
 * Provider. The providers are stored at construction and resolved with get() only inside
 * newNoteListViewModel, so each new view model takes whatever its providers return at that call
 * rather than at factory creation. The static create only wraps the providers into a factory,
 * while newInstance performs the actual constructor call and can also be used directly with
 * dependencies that are already resolved.
 */
package com.quadaro.notes.features.note.list.viewmodel

import app.resources.ResourceProvider
import com.quadaro.meisterkit.experimentation.GrowthBookExperimentationService
import com.quadaro.meisternote.notelisting.NoteListingRepository
import com.quadaro.notes.features.page.list.usecase.CreatePageUseCase
import com.quadaro.shared.util.OnboardingPreferences
import com.quadaro.shared.util.RemoteConfig
import javax.inject.Provider

class NoteListViewModelFactory(
    noteGroupRepository: Provider<NoteListingRepository>,
    createPageUseCase: Provider<CreatePageUseCase>,
    remoteConfig: Provider<RemoteConfig.NotesRemoteConfig>,
    resourceProvider: Provider<ResourceProvider>,
    settings: Provider<OnboardingPreferences>,
    growthBook: Provider<GrowthBookExperimentationService>,
) {

    /**
     * The constructor parameters are kept as private properties so that every later
     * newNoteListViewModel call can resolve them again.
     */
    private val noteGroupRepositoryProvider: Provider<NoteListingRepository> = noteGroupRepository

    private val createPageUseCaseProvider: Provider<CreatePageUseCase> = createPageUseCase

    private val remoteConfigProvider: Provider<RemoteConfig.NotesRemoteConfig> = remoteConfig

    private val resourceProviderProvider: Provider<ResourceProvider> = resourceProvider

    private val settingsProvider: Provider<OnboardingPreferences> = settings

    private val growthBookProvider: Provider<GrowthBookExperimentationService> = growthBook

    /**
     * Calls get() on all six providers in the order newInstance declares its parameters, then
     * hands the results to newInstance; no result is cached between calls.
     */
    fun newNoteListViewModel(): NoteListViewModelImpl {
        return newInstance(
            noteGroupRepositoryProvider.get(),
            createPageUseCaseProvider.get(),
            remoteConfigProvider.get(),
            resourceProviderProvider.get(),
            settingsProvider.get(),
            growthBookProvider.get(),
        )
    }

    companion object {
        @JvmStatic
        fun create(
            noteGroupRepository: Provider<NoteListingRepository>,
            createPageUseCase: Provider<CreatePageUseCase>,
            remoteConfig: Provider<RemoteConfig.NotesRemoteConfig>,
            resourceProvider: Provider<ResourceProvider>,
            settings: Provider<OnboardingPreferences>,
            growthBook: Provider<GrowthBookExperimentationService>,
        ): NoteListViewModelFactory {
            return NoteListViewModelFactory(
                noteGroupRepository,
                createPageUseCase,
                remoteConfig,
                resourceProvider,
                settings,
                growthBook,
            )
        }

        /**
         * Passes the six dependencies straight to the NoteListViewModelImpl constructor in the
         * same order, with no extra setup.
         */
        fun newInstance(
            noteGroupRepository: NoteListingRepository,
            createPageUseCase: CreatePageUseCase,
            remoteConfig: RemoteConfig.NotesRemoteConfig,
            resourceProvider: ResourceProvider,
            settings: OnboardingPreferences,
            growthBook: GrowthBookExperimentationService,
        ): NoteListViewModelImpl {
            return NoteListViewModelImpl(
                noteGroupRepository,
                createPageUseCase,
                remoteConfig,
                resourceProvider,
                settings,
                growthBook,
            )
        }
    }
}
