/*
 * Pairs a search type with the task tiles found for it.
 */
package search

import com.quadaro.shared.model.ui.task.TaskTileEntity

data class SearchTaskResult(val type: SearchType, val taskEntities: MutableList<TaskTileEntity>)
