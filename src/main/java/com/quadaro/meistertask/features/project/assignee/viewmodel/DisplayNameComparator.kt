/*
 * Orders assignee entries by their person's display name; through compareValues, entries with a
 * null person or name sort first.
 */
package com.quadaro.meistertask.features.project.assignee.viewmodel

import com.quadaro.meistertask.view.adapter.viewmodels.AssigneeItemViewEntity

class DisplayNameComparator : Comparator<AssigneeItemViewEntity> {

    override fun compare(o1: AssigneeItemViewEntity, o2: AssigneeItemViewEntity): Int {
        return compareValues(o1.person?.displayName, o2.person?.displayName)
    }
}
