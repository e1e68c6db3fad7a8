package com.quadaro.meistertask.home.createmenu

import com.quadaro.shared.model.Plan
import com.quadaro.shared.subscription.ConversionPoint
import com.quadaro.shared.subscription.MeisterTaskFeature
import kotlinx.coroutines.flow.SharedFlow

/**
 * The home create menu's actions, with the events that tell the screen what follows each one.
 */
interface FloatingMenuCallbacks {
    val events: SharedFlow<MenuEvent>

    fun createNewTask()
    fun createNewProject()
    fun createNewNote()
    fun createNewProjectGroup(name: String)

    sealed interface MenuEvent {
        /** Sent on each new-task tap; true when there is no section to put a task in. */
        data class TasksEmptyChanged(val hasNoTasks: Boolean) : MenuEvent
        data class ShowPaywall(
            val feature: MeisterTaskFeature,
            val conversionPoint: ConversionPoint,
            val currentPlan: Plan? = null,
        ) : MenuEvent
        data object OpenCreateProject : MenuEvent
        data class OpenNote(val noteToken: String) : MenuEvent
        data object ProjectGroupCreated : MenuEvent
    }
}
