/*
 * Backs the due-date automation detail screen, where three mutually exclusive flags (today, in X
 * days, remove) and a day count form the editable state. applyParams turns a stored params object
 * into that state. The click handlers and setDaysValue change it and call postChangedState, and
 * fillParams writes it back under due_date_action and in_how_many_days. onSaveClick only emits the
 * current count as a DueDaysEvent, and setDueText is a static helper that renders such a count in
 * a TextView.
 */
package com.quadaro.meistertask.features.project.automations.viewmodel.details

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import com.google.gson.JsonObject
import com.quadaro.meistertask.ColorResources
import com.quadaro.meistertask.ResourceIds
import com.quadaro.meistertask.util.ConsumableValue
import com.quadaro.shared.model.ObjectAction

internal class AutomationDueDateViewModel(
    savedInstanceState: Bundle?,
    sectionId: Long,
    objectActionId: Long,
) : AutomationBaseViewModel<ObjectAction>(
    savedInstanceState = savedInstanceState,
    sectionId = sectionId,
    id = objectActionId
) {
    val todaySelected = ObservableBoolean(false)
    val inDaysSelected = ObservableBoolean(false)
    /**
     * -1 marks "no count chosen", and setDueText shows the not-set text for it; setDaysValue never
     * stores a value below 1, so only applyParams can put 0 or a negative count here.
     */
    val daysValue = ObservableInt(-1)
    val removeSelected = ObservableBoolean(false)

    override val handler: String
        get() = ObjectAction.Handler.AutoDueDateHandler.value

    /**
     * Writes nothing when no flag is set, so a model with no applied params and no clicks yields
     * no due_date_action; the day count is sent only with in_x_days.
     */
    override fun fillParams(fillParams: JsonObject) {
        if (todaySelected.get()) {
            fillParams.addProperty("due_date_action", "today")
        } else if (inDaysSelected.get()) {
            fillParams.addProperty("due_date_action", "in_x_days")
            fillParams.addProperty("in_how_many_days", daysValue.get())
        } else if (removeSelected.get()) {
            fillParams.addProperty("due_date_action", "remove")
        }
    }

    /**
     * An absent or unknown due_date_action leaves all flags as they were; e.g. {due_date_action:
     * in_x_days, in_how_many_days: 3} ends with inDaysSelected true and daysValue 3.
     */
    override fun applyParams(params: JsonObject) {
        val action = params.get("due_date_action")?.asString
        if (action == "today") {
            selectToday()
        } else if (action == "in_x_days") {
            selectInDays()
            val value = params.get("in_how_many_days").asInt
            daysValue.set(value)
        } else if (action == "remove") {
            selectRemove()
        }
    }

    /**
     * Changes neither the selection nor the changed state; it hands the current count, possibly
     * -1, to the view through mutableEvents.
     */
    fun onSaveClick(view: View) {
        mutableEvents.setValue(ConsumableValue(AutomationBaseViewModel.ViewEvent.DueDaysEvent(daysValue.get())))
    }

    fun onRemoveClick(view: View) {
        selectRemove()
        postChangedState()
    }

    fun onTodayClick(view: View) {
        selectToday()
        postChangedState()
    }

    /**
     * Counts of 0 or below are ignored, so the previous selection and count stay; e.g. 4 stores 4,
     * selects in-days and posts the change.
     */
    fun setDaysValue(dueInDays: Int) {
        if (dueInDays > 0) {
            daysValue.set(dueInDays)
            selectInDays()
            postChangedState()
        }
    }

    /**
     * Each select helper sets exactly one flag, which keeps fillParams' if/else chain and the
     * bound views consistent.
     */
    private fun selectInDays() {
        todaySelected.set(false)
        inDaysSelected.set(true)
        removeSelected.set(false)
    }

    private fun selectRemove() {
        todaySelected.set(false)
        inDaysSelected.set(false)
        removeSelected.set(true)
    }

    private fun selectToday() {
        todaySelected.set(true)
        inDaysSelected.set(false)
        removeSelected.set(false)
    }

    companion object {
        /**
         * Exposed as a static JVM method. -1 shows the not-set text in the not-set color and 1 the
         * tomorrow text; any other value, 0 included, is passed as the argument of the due-in-days
         * format, e.g. 5 yields that string filled with 5, and both set cases use the set color.
         */
        @JvmStatic
        fun setDueText(textView: TextView, dueDays: Int) {
            val resources = textView.context.resources
            when (dueDays) {
                -1 -> {
                    textView.setText(ResourceIds.dueDaysNotSet)
                    textView.setTextColor(ContextCompat.getColor(textView.context, ColorResources.dueDaysNotSetText))
                }

                1 -> {
                    textView.setText(ResourceIds.dueTomorrow)
                    textView.setTextColor(ContextCompat.getColor(textView.context, ColorResources.dueDaysSetText))
                }

                else -> {
                    textView.text = resources.getString(ResourceIds.dueInDaysFormat, dueDays)
                    textView.setTextColor(ContextCompat.getColor(textView.context, ColorResources.dueDaysSetText))
                }
            }
        }
    }
}
