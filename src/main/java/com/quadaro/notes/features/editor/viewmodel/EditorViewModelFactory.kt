/*
 * Builds EditorViewModelImpl instances from a caller-supplied token plus seven dependencies held
 * as javax.inject Providers. createViewModel resolves each provider with get() at call time and
 * hands the results, with the token, to newInstance, which calls the constructor in a fixed
 * argument order. The companion's create only stores the providers, so nothing is resolved until a
 * view model is requested.
 */
package com.quadaro.notes.features.editor.viewmodel

import editor.bridge.EditorBridge
import editor.bridge.NoteRepository
import com.quadaro.meisterkit.experimentation.GrowthBookExperimentationService
import com.quadaro.notes.features.editor.SelectedDiscussionRepository
import com.quadaro.shared.onboarding.usecase.ShowOnboardingPopovers
import com.quadaro.shared.util.OnboardingPreferences
import javax.inject.Provider

/**
 * Holding Providers rather than instances defers each lookup until a view model is built; the
 * factory keeps no other state.
 */
public class EditorViewModelFactory(
    private val eventFactory: Provider<EditorBridge>,
    private val noteRepository: Provider<NoteRepository>,
    private val noteListingRepository: Provider<com.quadaro.meisternote.notelisting.NoteRepository>,
    private val settings: Provider<OnboardingPreferences>,
    private val selectedDiscussionRepository: Provider<SelectedDiscussionRepository>,
    private val showPopovers: Provider<ShowOnboardingPopovers>,
    private val growthBookExperimentationService: Provider<GrowthBookExperimentationService>,
) {
    /**
     * Each call fetches all seven dependencies again via get(); whether these are shared or new
     * objects depends on each provider's scoping. The token is not checked, so an empty string
     * passes through as is.
     */
    public fun createViewModel(token: String): EditorViewModelImpl {
        return newInstance(
            token,
            eventFactory.get(),
            noteRepository.get(),
            noteListingRepository.get(),
            settings.get(),
            selectedDiscussionRepository.get(),
            showPopovers.get(),
            growthBookExperimentationService.get(),
        )
    }

    public companion object {
        @JvmStatic
        public fun create(
            eventFactory: Provider<EditorBridge>,
            noteRepository: Provider<NoteRepository>,
            noteListingRepository: Provider<com.quadaro.meisternote.notelisting.NoteRepository>,
            settings: Provider<OnboardingPreferences>,
            selectedDiscussionRepository: Provider<SelectedDiscussionRepository>,
            showPopovers: Provider<ShowOnboardingPopovers>,
            growthBookExperimentationService: Provider<GrowthBookExperimentationService>,
        ): EditorViewModelFactory = EditorViewModelFactory(
            eventFactory,
            noteRepository,
            noteListingRepository,
            settings,
            selectedDiscussionRepository,
            showPopovers,
            growthBookExperimentationService,
        )

        /**
         * Callers that already hold all eight values can build a view model here without
         * providers; the two NoteRepository parameters come from different packages and are
         * distinct types.
         */
        public fun newInstance(
            token: String,
            eventFactory: EditorBridge,
            noteRepository: NoteRepository,
            noteListingRepository: com.quadaro.meisternote.notelisting.NoteRepository,
            settings: OnboardingPreferences,
            selectedDiscussionRepository: SelectedDiscussionRepository,
            showPopovers: ShowOnboardingPopovers,
            growthBookExperimentationService: GrowthBookExperimentationService,
        ): EditorViewModelImpl = EditorViewModelImpl(
            token,
            eventFactory,
            noteRepository,
            noteListingRepository,
            settings,
            selectedDiscussionRepository,
            showPopovers,
            growthBookExperimentationService,
        )
    }
}
