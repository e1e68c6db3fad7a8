/*
 * Builds DiscussionsViewModelImpl objects by pairing caller-supplied Params with dependencies
 * drawn from four javax.inject Providers. The companion's create stores the providers in a
 * factory. Its get resolves each provider at call time and passes the values to newInstance, which
 * calls the constructor.
 */
package com.quadaro.notes.features.discussions.viewmodel

import com.quadaro.meisternote.discussion.DiscussionRepository
import com.quadaro.meisternote.notelisting.NoteRepository
import com.quadaro.notes.features.editor.SelectedDiscussionRepository
import javax.inject.Provider
import notes.mapper.NoteMapper

public class DiscussionsViewModelImplFactory(
    private val discussionRepository: Provider<DiscussionRepository>,
    private val noteListingRepository: Provider<NoteRepository>,
    private val discussionFactory: Provider<NoteMapper>,
    private val selectedDiscussionRepository: Provider<SelectedDiscussionRepository>
) {
    /**
     * Each call asks every provider again, so whether instances are shared or fresh depends on how
     * those providers are scoped. The arguments follow the constructor's parameter order.
     */
    public fun get(params: DiscussionsViewModel.Params): DiscussionsViewModelImpl =
        newInstance(params,
            discussionRepository.get(),
            noteListingRepository.get(),
            discussionFactory.get(),
            selectedDiscussionRepository.get())

    public companion object {
        @JvmStatic
        public fun create(
            discussionRepository: Provider<DiscussionRepository>,
            noteListingRepository: Provider<NoteRepository>,
            discussionFactory: Provider<NoteMapper>,
            selectedDiscussionRepository: Provider<SelectedDiscussionRepository>
        ): DiscussionsViewModelImplFactory = DiscussionsViewModelImplFactory(discussionRepository,
            noteListingRepository, discussionFactory, selectedDiscussionRepository)

        // Needs no providers, so a view model can also be built directly from concrete
        // dependencies.
        public fun newInstance(
            params: DiscussionsViewModel.Params,
            discussionRepository: DiscussionRepository,
            noteListingRepository: NoteRepository,
            discussionFactory: NoteMapper,
            selectedDiscussionRepository: SelectedDiscussionRepository
        ): DiscussionsViewModelImpl = DiscussionsViewModelImpl(params, discussionRepository, noteListingRepository,
            discussionFactory, selectedDiscussionRepository)
    }
}
