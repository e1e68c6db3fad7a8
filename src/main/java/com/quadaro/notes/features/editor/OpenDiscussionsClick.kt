/*
 * No-argument callback that asks the view model to open discussions by sending
 * OpenDiscussionsIntent.
 */
package com.quadaro.notes.features.editor

import com.quadaro.notes.features.editor.viewmodel.EditorViewModel

class OpenDiscussionsClick(private val viewModel: EditorViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.onIntent(EditorViewModel.EditorIntent.OpenDiscussionsIntent)
    }
}
