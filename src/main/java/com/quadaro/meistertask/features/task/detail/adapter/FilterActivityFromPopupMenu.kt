/*
 * Filters task detail list items into a new list. It drops only items whose content is an
 * ActivityModel with type 1, so items with any other content always pass through.
 */
package com.quadaro.meistertask.features.task.detail.adapter

import com.quadaro.meistertask.model.ActivityModel

object FilterActivityFromPopupMenu : (List<TaskDetailAdapter.ListItem>) -> List<TaskDetailAdapter.ListItem> {
    override fun invoke(list: List<TaskDetailAdapter.ListItem>): List<TaskDetailAdapter.ListItem> {
        return mutableListOf<TaskDetailAdapter.ListItem>().apply {
            list.forEach {
                if ((it.content as? ActivityModel)?.type != 1) {
                    add(it)
                }
            }
        }
    }
}
