/*
 * Pairs a TaskTileEntity with the isTargetTaskRelationshipActive flag.
 */
package ui.taskrelations

import com.quadaro.shared.model.ui.task.TaskTileEntity

class TaskTileItem(val taskTileEntity: TaskTileEntity, val isTargetTaskRelationshipActive: Boolean)
