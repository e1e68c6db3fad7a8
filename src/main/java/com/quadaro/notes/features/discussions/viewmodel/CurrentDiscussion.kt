package com.quadaro.notes.features.discussions.viewmodel

import editor.bridge.EditorEvent

/**
 * Holds the token, pending input and open modal of the discussion currently shown.
 */
internal data class CurrentDiscussion(
    val token: String,
    val startDiscussionEvent: EditorEvent.StartDiscussion? = null,
    val newComment: String? = null,
    val modal: DiscussionsViewModel.State.Loaded.Modal? = null,
) {
    /**
     * True only with no modal open and a comment that is not null, empty or whitespace only.
     */
    fun hasUnsentComment(): Boolean = modal == null && newComment.isNullOrBlank() == false
}
