/*
 * Sends StartDiscussionIntent through the supplied intent callback on each call, without needing
 * the view model itself.
 */
package com.quadaro.notes.features.editor

import com.quadaro.notes.features.editor.viewmodel.EditorViewModel

class StartDiscussionClick(
    private val onIntent: (EditorViewModel.EditorIntent) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onIntent(EditorViewModel.EditorIntent.StartDiscussionIntent)
    }
}
