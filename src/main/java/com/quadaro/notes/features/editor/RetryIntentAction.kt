/*
 * Each invocation sends RetryIntent straight to the view model; the callback takes no arguments
 * and returns nothing.
 */
package com.quadaro.notes.features.editor

import com.quadaro.notes.features.editor.viewmodel.EditorViewModel

class RetryIntentAction(private val viewModel: EditorViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.onIntent(EditorViewModel.EditorIntent.RetryIntent)
    }
}
