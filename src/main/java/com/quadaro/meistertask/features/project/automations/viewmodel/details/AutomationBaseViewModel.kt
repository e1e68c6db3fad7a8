/*
 * Holds the shared edit-and-save flow for an automation attached to a section, where a subclass
 * turns its UI state into a JSON params object and back. On load, the stored model's params go to
 * applyParams, or onNoMainModel runs when there is no model or no params. Change detection
 * compares the stored params string with a freshly built one from fillParams. Saving either writes
 * those params into the loaded model or creates a new section-triggered ObjectAction. Results
 * reach the view as one-shot events through the events LiveData.
 */
package com.quadaro.meistertask.features.project.automations.viewmodel.details

import android.os.Bundle
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonObject
import com.quadaro.meistertask.util.ConsumableValue
import com.quadaro.shared.model.BaseMeisterModel
import com.quadaro.shared.model.ObjectAction
import com.quadaro.shared.mvvm.base.BaseViewModel2

abstract class AutomationBaseViewModel<T : BaseMeisterModel>(
    savedInstanceState: Bundle?,
    id: Long,
    val sectionId: Long,
) : BaseViewModel2<ObjectAction>(
    savedInstanceState,
    id,
    modelNeeded = true,
) {
    
    /**
     * One-shot messages to the view; each is wrapped in ConsumableValue before posting.
     */
    sealed class ViewEvent {
        object SavedEvent : ViewEvent()
        class ChangedEvent(val changed: Boolean) : ViewEvent()
        class DueDaysEvent(val dueDays: Int) : ViewEvent()
    }
    
    protected val mutableEvents: MutableLiveData<ConsumableValue<ViewEvent>> = MutableLiveData()
    
    val events: LiveData<ConsumableValue<ViewEvent>> = mutableEvents
    
    abstract val handler: String
    
    /**
     * The subclass fills an empty JsonObject, which is then serialized; isChanged and both save
     * paths rely on this string form.
     */
    private fun buildParamsJson(): String {
        return JsonObject()
            .apply { fillParams(this) }
            .toString()
    }
    
    abstract fun fillParams(fillParams: JsonObject)
    abstract fun applyParams(params: JsonObject)
    /**
     * Uses setValue directly, so callers must be on the main thread.
     */
    protected fun postChangedState() {
        mutableEvents.value = ConsumableValue(ViewEvent.ChangedEvent(isChanged()))
    }
    
    /**
     * SavedEvent is posted right after delete is called, not from a callback, so the view reacts
     * as if a save had finished.
     */
    fun onDeleteClicked(@Suppress("UNUSED_PARAMETER") v: View) {
        mainModel?.delete()
        mutableEvents.value = ConsumableValue(ViewEvent.SavedEvent)
    }
    
    /**
     * With a loaded model its params are overwritten and saved; with none, the elvis branch
     * creates a new ObjectAction bound to this section with the subclass's handler. Both paths
     * post SavedEvent from the save callback.
     */
    protected open fun doSave() {
        mainModel
            ?.apply {
                params = buildParamsJson()
            }
            ?.save {
                mutableEvents.value = ConsumableValue(ViewEvent.SavedEvent)
            }
            ?: BaseMeisterModel
                .createEntity(ObjectAction::class.java)!!
                .apply {
                    handler = this@AutomationBaseViewModel.handler
                    triggerId = sectionId
                    params = buildParamsJson()
                    triggerType = ObjectAction.TriggerType.Section.value
                }
                .save {
                    mutableEvents.value = ConsumableValue(ViewEvent.SavedEvent)
                }
    }
    
    fun hasChanges(): Boolean = isChanged()
    
    fun hasMainModel(): Boolean = mainModel != null
    
    /**
     * True only means doSave ran; completion is signalled later by SavedEvent.
     */
    fun saveIfChanged(): Boolean {
        if (!isChanged()) {
            return false
        }
        doSave()
        return true
    }
    
    /**
     * Without a model the baseline is "{}", so a subclass that fills nothing counts as unchanged
     * and any filled property counts as a change. Being a string comparison, property order also
     * matters.
     */
    protected open fun isChanged(): Boolean {
        val actual = mainModel?.paramsAsJson?.toString() ?: JsonObject().toString()
        val expected = buildParamsJson()
        
        return actual != expected
    }
    
    protected open fun onNoMainModel() {
        // nop
    }
    
    /**
     * onNoMainModel runs both when the model is missing and when it has no params.
     */
    override suspend fun loadMainModel() {
        super.loadMainModel()
        
        mainModel
            ?.let {
                // data binding id of the main model property
                notifyPropertyChanged(207)
                
                it.paramsAsJson
                    ?.also { json -> applyParams(json) }
                    ?: onNoMainModel()
            }
            ?: onNoMainModel()
    }
}
