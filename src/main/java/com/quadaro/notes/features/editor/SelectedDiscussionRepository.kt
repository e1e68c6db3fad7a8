package com.quadaro.notes.features.editor

import com.quadaro.meisternote.discussion.NoteDiscussion
import kotlinx.coroutines.flow.Flow

/**
 * Store the current discussion selection in a store
 */
interface SelectedDiscussionRepository {
    /**
     * Store the current discussion selection in a flow
     */
    fun setDiscussion(discussion: NoteDiscussion?)
    /**
     * Nullable, so setDiscussion(null) clears the selection that collectors see.
     */
    val discussionFlow: Flow<NoteDiscussion?>
}
