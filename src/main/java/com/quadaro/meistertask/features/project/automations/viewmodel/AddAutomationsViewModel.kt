/*
 * Builds the data for the screen that adds automations to a section: a fixed list of placeholder
 * actions, one per handler type, plus the handler types this section already uses. Both lists are
 * published through LiveData. loadAutomations fills them in onStart and again on every batch
 * change while the view model is started. The batch listener is added in onStart and removed in
 * onStop, so no reloads happen while it is stopped.
 */
package com.quadaro.meistertask.features.project.automations.viewmodel

import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.quadaro.shared.model.ObjectAction
import com.quadaro.shared.model.Section
import com.quadaro.shared.mvvm.base.BaseViewModel2
import com.quadaro.shared.repository.ObjectActionRepository
import com.quadaro.shared.util.ModelChangeNotifier
import com.quadaro.shared.util.ModelChangeNotifier.BatchChangeListener
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.launch

class AddAutomationsViewModel @AssistedInject constructor(
    @Assisted savedInstanceState: Bundle?,
    @Assisted sectionId: Long,
    private val objectActionRepository: ObjectActionRepository
) : BaseViewModel2<Section>(savedInstanceState, sectionId), BatchChangeListener {


    /**
     * Always set to the eight placeholders from createDefaultAutomations and never to the
     * section's stored actions.
     */
    private val automationsMutable = MutableLiveData<List<ObjectAction>>()
    val automations: LiveData<List<ObjectAction>> = automationsMutable

    /**
     * Handler types resolved from the actions stored for this section, with any unresolvable
     * entries already removed.
     */
    private val handlersMutable = MutableLiveData<List<ObjectAction.Handler>>()
    val handlers: LiveData<List<ObjectAction.Handler>> = handlersMutable

    /**
     * Each placeholder carries only a handler value string and remoteId -1, and the array order
     * fixes the order of the resulting list.
     */
    private fun createDefaultAutomations(): List<ObjectAction> {
        return arrayOf(
            ObjectAction.Handler.AutoAssignHandler,
            ObjectAction.Handler.AutoStatusHandler,
            ObjectAction.Handler.AutoTaskMoveHandler,
            ObjectAction.Handler.AutoEmailHandler,
            ObjectAction.Handler.AutoDueDateHandler,
            ObjectAction.Handler.AutoTagsHandler,
            ObjectAction.Handler.AutoTimeTrackingHandler,
            ObjectAction.Handler.RecurringTaskHandler
        ).map { handler ->
            ObjectAction().apply {
                // Creating dummy ObjectAction to show un-implemented
                this.remoteId = -1
                this.handler = handler.value
            }
        }
    }

    private fun loadAutomations() = viewModelScope.launch {
        // viewModelScope runs on the main dispatcher, so the plain value assignments below are
        // made on the main thread.
        val automationList = objectActionRepository.findBySectionId(mainModelId)
        // Actions without a handler string, or with one that valueOf cannot resolve, are
        // dropped.
        val existedHandlerForSection: MutableList<ObjectAction.Handler> =
            automationList.mapNotNull { objectAction ->
                objectAction.handler?.let {
                    // valueOf matches enum constant names, not handler.value strings, so a stored
                    // string that names no constant throws, becomes null, and is removed by
                    // mapNotNull.
                    try { ObjectAction.Handler.valueOf(it) } catch (e: IllegalArgumentException) { null }
                }
            }.toMutableList()
        handlersMutable.value = existedHandlerForSection

        val defaultAutomations = createDefaultAutomations()
        automationsMutable.value = defaultAutomations
    }


    // BatchChangeListener
    override fun onBatchChanged(
        clazz: Class<*>?,
        idsInserted: Set<Long>,
        idsUpdated: Set<Long>,
        idsDeleted: Set<Long>
    ) {
        // Every batch reloads both lists, whatever the class or ids, because this listener is
        // registered only for ObjectAction.
        loadAutomations()
    }

    //region LifecycleEventObserver
    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        loadAutomations()
        // Loading before registering fills both lists straight away, and the listener then keeps
        // them current until onStop.
        ModelChangeNotifier.getInstance().addBatchListener(this, ObjectAction::class.java)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        // Pairs with the registration in onStart, so changes made while stopped cause no reloads.
        ModelChangeNotifier.getInstance().removeBatchListener(this, ObjectAction::class.java)
    }

}
