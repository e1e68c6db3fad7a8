/*
 * Declares a suspend load of subtask entities for a parent task id.
 */
package com.quadaro.shared.repository

import com.quadaro.shared.model.SubtaskEntity

interface SubtaskRepository {
    suspend fun loadSubtasks(parentTaskId: Long): List<SubtaskEntity>
}
