/*
 * Orders task tiles by ascending due date; compareValues puts tiles without a due date before
 * dated ones.
 */
package com.quadaro.meistertask.home.mytasks.adapter

import com.quadaro.shared.model.ui.task.TaskTileEntity

class LaterTaskComparator : Comparator<TaskTileEntity> {

    override fun compare(task1: TaskTileEntity, task2: TaskTileEntity): Int {
        return compareValues(task1.dueDate, task2.dueDate)
    }
}
