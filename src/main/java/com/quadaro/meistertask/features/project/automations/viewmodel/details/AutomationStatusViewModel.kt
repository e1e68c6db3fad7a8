/*
 * Backs the status automation detail screen with three mutually exclusive flags for open, in
 * progress and done. Click handlers select one and post the change. fillParams writes the matching
 * integer status code, and applyParams maps a stored code back to a flag.
 */
package com.quadaro.meistertask.features.project.automations.viewmodel.details

import android.os.Bundle
import android.view.View
import androidx.databinding.ObservableBoolean
import com.google.gson.JsonObject
import com.quadaro.shared.model.ObjectAction

internal class AutomationStatusViewModel(
    savedInstanceState: Bundle?,
    sectionId: Long,
    objectActionId: Long,
) : AutomationBaseViewModel<ObjectAction>(
    savedInstanceState = savedInstanceState,
    sectionId = sectionId,
    id = objectActionId
) {
    val openSelected = ObservableBoolean(false)
    val inProgressSelected = ObservableBoolean(false)
    val doneSelected = ObservableBoolean(false)

    override val handler: String
        get() = ObjectAction.Handler.AutoStatusHandler.value

    /**
     * Each click handler selects its option and then posts the change, so the flags are already
     * updated when observers react.
     */
    fun onDoneClick(view: View) {
        selectDone()
        postChangedState()
    }

    fun onInProgressClick(view: View) {
        selectInProgress()
        postChangedState()
    }

    fun onOpenClick(view: View) {
        selectOpen()
        postChangedState()
    }

    /**
     * Each select helper sets exactly one flag, which keeps the options exclusive.
     */
    private fun selectDone() {
        openSelected.set(false)
        inProgressSelected.set(false)
        doneSelected.set(true)
    }

    private fun selectInProgress() {
        openSelected.set(false)
        inProgressSelected.set(true)
        doneSelected.set(false)
    }

    private fun selectOpen() {
        openSelected.set(true)
        inProgressSelected.set(false)
        doneSelected.set(false)
    }

    /**
     * The codes 1, 2 and 18 must match those applyParams reads; with no flag set no status is
     * written.
     */
    override fun fillParams(fillParams: JsonObject) {
        if (openSelected.get()) {
            fillParams.addProperty("status", 1)
        } else if (inProgressSelected.get()) {
            fillParams.addProperty("status", 2)
        } else if (doneSelected.get()) {
            fillParams.addProperty("status", 18)
        }
    }

    /**
     * A missing status or any other code leaves all three flags unchanged.
     */
    override fun applyParams(params: JsonObject) {
        when (params.get("status")?.asInt) {
            1 -> selectOpen()
            2 -> selectInProgress()
            18 -> selectDone()
        }
    }

    companion object
}
