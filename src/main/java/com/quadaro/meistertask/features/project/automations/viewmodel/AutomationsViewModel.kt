/*
 * Holds the automations stored for one section and keeps them current while the screen is started.
 * onStart loads them from ObjectActionRepository and subscribes to ObjectAction batch changes.
 * onBatchChanged reloads when a changed action belongs to this section, either through a section
 * trigger or through a recurring event whose params name the section, or when any id was deleted.
 * isEmpty mirrors the result of each load for data binding. parseTrigger turns an action's trigger
 * id and JSON params into an ObjectActionTrigger.
 */
package com.quadaro.meistertask.features.project.automations.viewmodel

import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.quadaro.meisterkit.utils.ErrorReporter
import com.quadaro.meistertask.util.extension.asLongOrNull
import com.quadaro.shared.model.ObjectAction
import com.quadaro.shared.model.Section
import com.quadaro.shared.mvvm.base.BaseViewModel2
import com.quadaro.shared.repository.ObjectActionRepository
import com.quadaro.shared.util.LoginManager
import com.quadaro.shared.util.ModelChangeNotifier
import com.quadaro.shared.util.ModelChangeNotifier.BatchChangeListener
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.launch
import logging.Logger

class AutomationsViewModel @AssistedInject constructor(
    @Assisted savedInstanceState: Bundle?,
    @Assisted sectionId: Long,
    private val objectActionRepository: ObjectActionRepository,
    loginManager: LoginManager
) : BaseViewModel2<Section>(savedInstanceState, sectionId, true), BatchChangeListener {

    private val automationsMutable = MutableLiveData<List<ObjectAction>>()
    val automations: LiveData<List<ObjectAction>> = automationsMutable

    /**
     * Set after every load and true when the section has no stored actions; the setter notifies
     * binding on each assignment, even when the value is unchanged.
     */
    var isEmpty = false
        set(empty) {
            field = empty
            // data-binding field id of the empty state
            notifyPropertyChanged(51)
        }

    val isLoggedIn = loginManager.isUserPro()


    /**
     * Publishes the repository result as it is, including an empty list, before updating isEmpty.
     */
    private fun loadAutomations() = viewModelScope.launch {
        val list  = objectActionRepository.findBySectionId(mainModelId)
        automationsMutable.value = list
        isEmpty = list.isEmpty()
    }

    /**
     * Parse the params from the Trigger to know the context
     */
    fun parseTrigger(objectAction: ObjectAction): ObjectActionTrigger? {
        val triggerId = objectAction.triggerId ?: -1
        // With empty params the result keeps this section and taskId -1, e.g. triggerId 7 gives
        // (7, mainModelId, -1).
        var sectionId = mainModelId
        var taskId: Long = -1
        if (!objectAction.params.isNullOrEmpty()) {
            try {
                val json = objectAction.paramsAsJson
                // get parameters out of JSON elements
                sectionId = json.get("section_id").asLong
                taskId = json.get("task_id").asLong
            } catch (ex: Exception) {
                Logger.log("Parsing ObjectAction in SectionID: ${sectionId} with ID: ${objectAction.remoteId} parameters went wrong. Params: ${objectAction.params}")
                ErrorReporter.report(ex)
                // Null signals unreadable params, so callers must handle it.
                return null
            }
        }
        return ObjectActionTrigger(triggerId, sectionId, taskId)
    }

    //region BatchChangeListener
    override fun onBatchChanged(
        clazz: Class<*>?,
        idsInserted: Set<Long>,
        idsUpdated: Set<Long>,
        idsDeleted: Set<Long>
    ) {
        viewModelScope.launch {
            if (clazz == null) return@launch

            // Merging the three sets means an id present in several of them is loaded only once.
            val changedItems = HashSet<Long>()
            changedItems.addAll(idsInserted)
            changedItems.addAll(idsUpdated)
            changedItems.addAll(idsDeleted)

            if (clazz != ObjectAction::class.java) {
                return@launch
            }

            for (id in changedItems) {
                // A null result matches neither branch, so such an id only takes effect through
                // the deletion check after the loop.
                val changedObjectAction = objectActionRepository.loadById(id)
                // asLongOrNull yields null for a non-numeric section_id, which never equals
                // mainModelId, so such actions are skipped.
                if (changedObjectAction != null &&
                    changedObjectAction.triggerType == ObjectAction.TriggerType.RecurringEvent.value &&
                    changedObjectAction.paramsAsJson.has("section_id") &&
                    changedObjectAction.paramsAsJson.get("section_id").asLongOrNull() == mainModelId
                ) {
                    loadAutomations()
                    // break leaves only the loop, so the deletion check below still runs and can
                    // start another load.
                    break
                } else if (changedObjectAction?.triggerType?.contains(ObjectAction.TriggerType.Section.value) == true && changedObjectAction.triggerId == mainModelId) {
                    loadAutomations()
                    // Returning here ends the coroutine and skips the deletion check.
                    return@launch
                }
            }

            // Any deletion reloads, even when no deleted id matched this section.
            if (idsDeleted.isNotEmpty()) {
                loadAutomations()
            }
        }
    }

    override fun onCleared() {
        // Removed here as well as in onStop, so the listener is gone once the view model is
        // cleared.
        ModelChangeNotifier.getInstance().removeBatchListener(this, ObjectAction::class.java)
        super.onCleared()
    }

    //region LifecycleEventObserver
    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        loadAutomations()
        ModelChangeNotifier.getInstance().addBatchListener(this, ObjectAction::class.java)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        ModelChangeNotifier.getInstance().removeBatchListener(this, ObjectAction::class.java)
    }

    /**
     * The bundle and section id are supplied at creation, while the repository and login manager
     * come from injection.
     */
    @AssistedFactory
    interface Factory {
        fun create(savedInstanceState: Bundle?, sectionId: Long): AutomationsViewModel
    }

    /**
     * In parseTrigger, -1 in recurringEventId or taskId means no value was found.
     */
    class ObjectActionTrigger(
        val recurringEventId: Long,
        val sectionId: Long,
        val taskId: Long
    )
}
