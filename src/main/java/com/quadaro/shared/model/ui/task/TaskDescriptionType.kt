/*
 * The three ways a task description can be shown: in full, as its first lines, or hidden.
 */
package com.quadaro.shared.model.ui.task

sealed class TaskDescriptionType {
    object FULL : TaskDescriptionType()
    object FIRST_LINES : TaskDescriptionType()
    object HIDE : TaskDescriptionType()
}
