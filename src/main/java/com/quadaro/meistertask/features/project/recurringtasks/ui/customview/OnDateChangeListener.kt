/*
 * Declares the callback that reports a picked day and its recurrence type.
 */
package com.quadaro.meistertask.features.project.recurringtasks.ui.customview

import com.quadaro.shared.model.RecurringEvent

interface OnDateChangeListener {
    fun onDaysChanged(daysParam: String, recurringType: RecurringEvent.RecurringType)
}
