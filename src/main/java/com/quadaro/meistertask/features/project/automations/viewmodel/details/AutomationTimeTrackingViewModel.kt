/*
 * Backs the time-tracking automation detail screen with two exclusive flags, start and stop. Click
 * handlers set the flags, and fillParams and applyParams translate them to and from
 * time_tracking_action. Saving is overridden so that time tracking is enabled on the project that
 * owns the section before the base save runs.
 */
package com.quadaro.meistertask.features.project.automations.viewmodel.details

import android.os.Bundle
import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonObject
import com.quadaro.meisterkit.utils.ErrorReporter
import com.quadaro.shared.model.ObjectAction
import com.quadaro.shared.model.ProjectSetting
import com.quadaro.shared.repository.ProjectRepository
import kotlinx.coroutines.launch
import logging.Logger

internal class AutomationTimeTrackingViewModel(
    savedInstanceState: Bundle?,
    sectionId: Long,
    objectActionId: Long,
) : AutomationBaseViewModel<ObjectAction>(
    savedInstanceState = savedInstanceState,
    sectionId = sectionId,
    id = objectActionId
) {
    val startSelected = ObservableBoolean(false)
    val stopSelected = ObservableBoolean(false)

    override val handler: String
        get() = ObjectAction.Handler.AutoTimeTrackingHandler.value

    /**
     * Runs in viewModelScope, so it is cancelled with the model. The base save runs only if
     * looking up the project and enabling time tracking both finish without throwing. Any
     * exception, including one from super.doSave, is logged and reported and not rethrown.
     */
    override fun doSave() {
        viewModelScope.launch {
            try {
                val project = ProjectRepository.instance.getProjectBySection(sectionId)
                ProjectSetting.enableTimeTracking(project)
                super.doSave()
            } catch (e: Exception) {
                Logger.d(e)
                ErrorReporter.report(e)
            }
        }
    }

    /**
     * Each click handler selects its option and then posts the change.
     */
    fun onStartClick(view: View) {
        selectStart()
        postChangedState()
    }

    fun onStopClick(view: View) {
        selectStop()
        postChangedState()
    }

    /**
     * Setting both flags together keeps start and stop exclusive.
     */
    private fun selectStart() {
        startSelected.set(true)
        stopSelected.set(false)
    }

    private fun selectStop() {
        startSelected.set(false)
        stopSelected.set(true)
    }

    /**
     * With neither flag set, no action is written.
     */
    override fun fillParams(fillParams: JsonObject) {
        if (startSelected.get()) {
            fillParams.addProperty("time_tracking_action", "start")
        } else if (stopSelected.get()) {
            fillParams.addProperty("time_tracking_action", "stop")
        }
    }

    /**
     * A missing or unknown action keeps the current flags.
     */
    override fun applyParams(params: JsonObject) {
        val action = params.get("time_tracking_action")?.asString
        if (action == "start") {
            selectStart()
        } else if (action == "stop") {
            selectStop()
        }
    }

    companion object
}
