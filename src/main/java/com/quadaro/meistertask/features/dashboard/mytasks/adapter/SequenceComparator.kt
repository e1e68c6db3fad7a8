/*
 * Orders tasks by ascending sequence, using Kotlin's null-aware compareValues.
 */
package com.quadaro.meistertask.features.dashboard.mytasks.adapter

import com.quadaro.shared.model.Task

class SequenceComparator : Comparator<Task> {

    override fun compare(o1: Task, o2: Task): Int {
        return compareValues(o1.sequence, o2.sequence)
    }
}
