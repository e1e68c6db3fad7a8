/*
 * Declares the checklist operations of the task detail screen: creating, renaming, saving and
 * deleting checklists and their items, and loading them by task, project or id.
 */
package com.quadaro.meistertask.features.task.usecase

import com.quadaro.shared.model.Checklist
import com.quadaro.shared.model.ChecklistItem
import com.quadaro.shared.model.Task

/**
 * The task detail screen's checklist actions (see [TaskChecklistUseCasesImpl]).
 */
interface TaskChecklistUseCases {
    fun createNewChecklist(task: Task, name: String, currentChecklistId: Long?)
    fun createNewChecklistItem(task: Task, name: String, currentChecklistId: Long?)
    fun deleteChecklist(checklistId: Long)
    fun deleteChecklistItem(checklistItemId: Long)
    /**
     * The suspend members return stored data to a coroutine caller; the members without suspend
     * return nothing and take only ids, names or a task.
     */
    suspend fun getChecklistsByProject(projectId: Long): List<Checklist>
    fun loadChecklist(task: Task, checklistId: Long)
    suspend fun getChecklist(checklistId: Long): Checklist?
    suspend fun getChecklistItems(checklistId: Long): List<ChecklistItem>
    suspend fun getChecklists(taskId: Long): List<Checklist>
    fun renameChecklist(checklistId: Long, newChecklistName: String)
    fun saveChecklistItem(checklistItemId: Long, newParsedText: String?, toggleStatus: Boolean)
}
