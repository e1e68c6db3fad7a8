/*
 * Derives what a task tile shows from a MyTaskTileModel: whether its due date is overdue or today,
 * and the ordered list of attribute chips. Due values are doubles compared with DateHelper's start
 * of today and start of tomorrow. A missing due, or one below 1, counts as no due date.
 * getTaskAttributes uses the two date checks and the task status to choose between the alert and
 * gray due icons, and uses mapToFormattedDueDate for the date text.
 */
@file:JvmName("MyTaskTileModelKt")

package com.quadaro.shared.model

import android.text.format.DateUtils
import com.quadaro.shared.R
import com.quadaro.shared.model.ui.task.TaskAttribute
import com.quadaro.shared.model.ui.task.TaskTileHeaderEntity
import com.quadaro.shared.util.DateHelper
import com.quadaro.shared.util.MeistertaskLoginManager

/**
 * Returns OVERDUE for a due before today's start and TODAY for a due in [start of today, start of
 * tomorrow). It returns null for later dates and for a missing due or one below 1.
 */
fun MyTaskTileModel.getTaskTileHeaderDue(): TaskTileHeaderEntity.Due? {
    due?.let { dueDate ->
        if (dueDate < 1) return null
        val startOfToday = DateHelper.startOfToday()
        val startOfTomorrow = DateHelper.startOfTomorrow()
        return when {
            dueDate < startOfToday -> TaskTileHeaderEntity.Due.OVERDUE
            dueDate >= startOfToday && dueDate < startOfTomorrow -> TaskTileHeaderEntity.Due.TODAY
            else -> null
        }
    }

    return null
}

fun MyTaskTileModel.isDueDateToday(): Boolean {
    due?.let {
        return when {
            it < 1 -> false
            it >= DateHelper.startOfToday() && it < DateHelper.startOfTomorrow() -> true
            else -> false
        }
    }
    return false
}

/**
 * Unlike isDueDateToday, this is true only for dates before the start of today, so a due later
 * today returns false.
 */
fun MyTaskTileModel.isDueDatePassed(): Boolean {
    due?.let {
        return when {
            it < 1 -> false
            it < DateHelper.startOfToday() -> true
            else -> false
        }
    }
    return false
}

fun MyTaskTileModel.getTaskAttributes(isTaskRelationshipSettingEnabled: Boolean): List<TaskAttribute> {
    val tmpAttrs = mutableListOf<TaskAttribute>()

    // The lock chip comes first, and it appears only when relationships are enabled and the task
    // is blocked.
    if (isTaskRelationshipSettingEnabled && isBlocked) {
        tmpAttrs.add(
            TaskAttribute(
                iconResourceID = R.drawable.ic_lock_accent,
                text = null,
                isImportantAttribute = true
            )
        )
    }

    due?.let { dueValue ->
        if (dueValue > 0)
            mapToFormattedDueDate(this)?.let { mappedDue ->
                if ((isDueDatePassed() || isDueDateToday()) && status == Task.TaskStatus.Actionable.value) {
                    tmpAttrs.add(
                        TaskAttribute(
                            iconResourceID = R.drawable.ic_due_date_alert,
                            text = mappedDue.first.toString(),
                            isImportantAttribute = true,
                            textColor = R.color.MT_300
                        )
                    )
                } else {
                    tmpAttrs.add(
                        TaskAttribute(
                            iconResourceID = R.drawable.ic_due_date_gray,
                            text = mappedDue.first.toString(),
                            isImportantAttribute = true
                        )
                    )
                }
            }
    }

    // Shows text such as "3/5" for three of five items done. The chip is left out when the
    // checklist is empty.
    if (checklistItemsTotalCount > 0) {
        tmpAttrs.add(
            TaskAttribute(
                iconResourceID = R.drawable.ic_checklist_gray,
                text = "$checklistItemsCompletedCount/$checklistItemsTotalCount",
                isImportantAttribute = false
            )
        )
    }

    // The count text keeps a trailing space; for example, two child tasks give "2 ".
    if (isTaskRelationshipSettingEnabled && childTasksCount > 0) {
        tmpAttrs.add(
            TaskAttribute(
                iconResourceID = R.drawable.ic_linked_tasks_gray,
                text = "$childTasksCount ",
                isImportantAttribute = false
            )
        )
    }

    if (attachmentsCount > 0) {
        tmpAttrs.add(
            TaskAttribute(
                iconResourceID = R.drawable.ic_attachment_gray,
                text = attachmentsCount.toString(),
                isImportantAttribute = false
            )
        )
    }

    if (commentsCount > 0) {
        tmpAttrs.add(
            TaskAttribute(
                iconResourceID = R.drawable.ic_comment_gray,
                text = commentsCount.toString(),
                isImportantAttribute = false
            )
        )
    }

    // The chips come in a fixed order: lock, due, checklist, child tasks, attachments, then
    // comments.
    return tmpAttrs
}

/**
 * Reads the double as milliseconds, truncated by toLong, and formats it as a numeric date with the
 * year. It returns that text paired with its length, or null only when due is null.
 */
fun mapToFormattedDueDate(taskTileItem: MyTaskTileModel): Pair<String, Int>? =
    taskTileItem.due?.let { dueInMilis ->
        val formattedDueDate = DateUtils.formatDateTime(
            MeistertaskLoginManager.getContext(),
            dueInMilis.toLong(),
            DateUtils.FORMAT_NUMERIC_DATE or DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR
        )
        Pair(formattedDueDate, formattedDueDate.length)
    }
