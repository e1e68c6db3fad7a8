/*
 * Keeps the selected note discussion in memory, bound in AppScope as the
 * SelectedDiscussionRepository; discussionFlow starts at null and gives each collector the latest
 * value.
 */
package com.quadaro.notes.features.editor

import com.quadaro.meisternote.discussion.NoteDiscussion
import com.squareup.anvil.annotations.ContributesBinding
import app.registry.AppScope
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

@ContributesBinding(AppScope::class)
class DiscussionStoreImpl @Inject constructor() : SelectedDiscussionRepository {
    private val discussionState = MutableStateFlow<NoteDiscussion?>(null)

    override val discussionFlow: StateFlow<NoteDiscussion?> = discussionState.asStateFlow()

    override fun setDiscussion(discussion: NoteDiscussion?) {
        // Setting a value equal to the current one emits nothing, since StateFlow skips equal
        // updates.
        discussionState.update { discussion }
    }
}
