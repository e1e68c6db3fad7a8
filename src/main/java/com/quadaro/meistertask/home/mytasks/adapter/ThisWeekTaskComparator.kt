package com.quadaro.meistertask.home.mytasks.adapter

import com.quadaro.shared.model.ui.task.ElveNexEntity

class ThisWeekTaskComparator : Comparator<ElveNexEntity> {

    /**
     * Orders by dueDate ascending; compareValues puts a null date first.
     */
    override fun compare(task1: ElveNexEntity, task2: ElveNexEntity): Int {
        return compareValues(task1.dueDate, task2.dueDate)
    }
}
