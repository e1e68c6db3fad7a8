/*
 * Exposes the view model's onIntent as a plain function, so callers dispatch any EditorIntent
 * without holding the view model.
 */
package com.quadaro.notes.features.editor

import com.quadaro.notes.features.editor.viewmodel.EditorViewModel

class EditorIntentDispatcher(private val viewModel: EditorViewModel) : (EditorViewModel.EditorIntent) -> Unit {
    override fun invoke(intent: EditorViewModel.EditorIntent) {
        viewModel.onIntent(intent)
    }
}
