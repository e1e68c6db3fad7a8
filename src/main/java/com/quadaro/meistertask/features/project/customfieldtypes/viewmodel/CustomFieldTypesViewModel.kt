/*
 * Loads the custom field types of one project for a list screen and keeps that list current. The
 * init block fetches the list once and registers as a batch listener for CustomFieldType. Any
 * batch of inserts, updates or deletes causes a full reload into customFieldTypesData, and
 * isListEmpty follows that LiveData. onCleared unregisters the listener so the notifier stops
 * calling a cleared view model.
 */
package com.quadaro.meistertask.features.project.customfieldtypes.viewmodel

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.quadaro.shared.model.CustomFieldType
import com.quadaro.shared.model.Project
import com.quadaro.shared.mvvm.base.BaseViewModel2
import com.quadaro.shared.repository.CustomFieldTypeRepository
import com.quadaro.shared.util.ModelChangeNotifier
import kotlinx.coroutines.launch

/**
 * Viewmodel for CustomField list screen
 */
class CustomFieldTypesViewModel(
    savedInstanceState: Bundle?,
    projectId: Long,
    private val customFieldTypeRepository: CustomFieldTypeRepository
) : BaseViewModel2<Project>(savedInstanceState, projectId),
    ModelChangeNotifier.BatchChangeListener {

    interface Factory {
        fun create(savedInstanceState: Bundle?, projectId: Long): CustomFieldTypesViewModel
    }

    /**
     * Modifiable custom fields list
     */
    private val customFieldTypesData = MutableLiveData<List<CustomFieldType>>()
    /**
     * Exposed as read-only LiveData, so only this class can post new lists.
     */
    val customFieldTypes: LiveData<List<CustomFieldType>> = customFieldTypesData

    /**
     * Should use for show empty state
     */
    val isListEmpty = customFieldTypes.map(List<CustomFieldType>::isEmpty)

    init {
        loadCustomFields()

        ModelChangeNotifier.getInstance().addBatchListener(this, CustomFieldType::class.java)
    }

    private fun loadCustomFields() {
        viewModelScope.launch {
            // mainModelId is the project id passed to the base class, so the query covers this one
            // project.
            val list = customFieldTypeRepository.getCustomFieldTypes(mainModelId)
            // viewModelScope runs on the main dispatcher, so setting value directly is allowed
            // here.
            customFieldTypesData.value = list
        }
    }

    /**
     * The id sets are ignored; reloading the whole list covers every kind of change.
     */
    override fun onBatchChanged(
        clazz: Class<*>?,
        idsInserted: Set<Long>,
        idsUpdated: Set<Long>,
        idsDeleted: Set<Long>
    ) {
        loadCustomFields()
    }

    override fun onCleared() {
        ModelChangeNotifier.getInstance().removeBatchListener(this, CustomFieldType::class.java)

        super.onCleared()
    }
}
