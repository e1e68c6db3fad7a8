/*
 * Backs a screen that adds or edits one custom field type of a project, holding its name and
 * description in MutableLiveData the screen can change. loadMainModel runs after the base load
 * and, when the id is -1, builds a new entity for the project, then copies the model's name and
 * description into the LiveData. updateCustomField copies the values back and saves on a
 * background dispatcher. deleteCustomFieldType deletes the model in the background and calls back
 * on the main thread.
 */
package com.quadaro.meistertask.features.project.customfieldtypes.viewmodel

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.quadaro.shared.model.CustomFieldType
import com.quadaro.shared.mvvm.base.BaseViewModel2
import com.quadaro.shared.repository.CustomFieldTypeRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AddEditCustomFieldTypesViewModel(
    savedInstanceState: Bundle?,
    customFieldTypeId: Long,
    private val projectId: Long,
    private val customFieldRepository: CustomFieldTypeRepository,
) : BaseViewModel2<CustomFieldType>(savedInstanceState, customFieldTypeId, true) {

    /**
     * Starts as an empty string, so a read before loadMainModel finishes yields "" rather than
     * null.
     */
    val name = MutableLiveData("")
    val description = MutableLiveData("")

    interface Factory {
        fun create(
            savedInstanceState: Bundle?,
            customFieldTypeId: Long,
            projectId: Long
        ): AddEditCustomFieldTypesViewModel
    }

    fun deleteCustomFieldType(onFinish: () -> Unit) {
        viewModelScope.launch(Dispatchers.Default) {
            mainModel?.delete()

            // The delete ran on Dispatchers.Default, so the callback is switched to the main
            // thread before it can touch the UI.
            withContext(Dispatchers.Main) {
                onFinish()
            }
        }
    }

    /**
     * Add new model.
     * @return [true] is model updated
     */
    suspend fun updateCustomField(): Boolean {
        val name = this.name.value ?: ""
        val description = this.description.value ?: ""

        // An empty name leaves the model unchanged and unsaved; a name of only spaces is not empty
        // and passes.
        if (name.isEmpty()) {
            return false
        }

        mainModel?.name = name
        mainModel?.description = description

        return withContext(Dispatchers.Default) {
            // The saved change is delivered to the listeners of CustomFieldType changes
            mainModel?.save()

            true
        }
    }

    override suspend fun loadMainModel() {
        super.loadMainModel()

        // An id of -1 means add mode: a fresh entity is created and given the project id, the TEXT
        // field type and a sequence.
        if (mainModelId == -1L) {
            mainModel =
                customFieldRepository.createEntity().apply {
                    projectID = projectId
                    fieldType = CustomFieldType.FieldType.TEXT.value
                    sequence = customFieldRepository.getProjectBudget(projectId).toDouble()
                }
        }

        // Runs in both modes, so the fields show either the stored values or those of the new
        // entity.
        name.value = mainModel?.name
        description.value = mainModel?.description
    }
}
