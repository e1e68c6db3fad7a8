/*
 * No-argument callback that sends the fixed ErrorIntent to the view model on each call.
 */
package com.quadaro.notes.features.editor

import com.quadaro.notes.features.editor.viewmodel.EditorViewModel

class ErrorIntentClick(private val viewModel: EditorViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.onIntent(EditorViewModel.EditorIntent.ErrorIntent)
    }
}
