/*
 * Gives the sheet preview a view model whose state starts as a default TaskCreateState; of its
 * methods, only selectProject changes that state.
 */
package com.quadaro.meistertask.home.task.create

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

// Stand-in view model for the bottom sheet preview.
class PreviewTaskCreateViewModel internal constructor() : TaskCreateViewModel {
    public override val state = MutableStateFlow(value = TaskCreateState())

    public override fun updateDescription(description: String) {
        // not implemented
    }

    public override fun selectProject(name: String) {
        // update swaps in a copy that changes only projectName and keeps every other field of the
        // previous state.
        state.update { previous -> previous.copy(projectName = name) }
    }

    public override fun onDismiss() {
        // not implemented
    }

    public override fun onCancel() {
        // not implemented
    }

    public override fun requestClose(force: Boolean): Boolean {
        // Returns true for either value of force.
        return true
    }
}
