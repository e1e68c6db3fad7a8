/*
 * Parameterless callback that forwards RetryIntent to the view model, exactly as RetryIntentAction
 * does.
 */
package com.quadaro.notes.features.editor

import com.quadaro.notes.features.editor.viewmodel.EditorViewModel

class RetryIntentClick(private val viewModel: EditorViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.onIntent(EditorViewModel.EditorIntent.RetryIntent)
    }
}
