/*
 * Implements FloatingMenuCallbacks with empty create methods and an events flow built as a plain
 * MutableSharedFlow, which nothing in this class emits into.
 */
package com.quadaro.meistertask.home.createmenu

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/**
 * A [FloatingMenuCallbacks] implementation whose callbacks do nothing.
 */
class PreviewFloatingMenuState internal constructor() : FloatingMenuCallbacks {

    override fun createNewTask() {

    }

    override fun createNewProject() {
    }

    override fun createNewNote() {
    }

    override fun createNewProjectGroup(name: String) {
    }

    /**
     * Declared as SharedFlow, so callers get only the read-only side of the flow.
     */
    override val events: SharedFlow<FloatingMenuCallbacks.MenuEvent> = MutableSharedFlow()
}
