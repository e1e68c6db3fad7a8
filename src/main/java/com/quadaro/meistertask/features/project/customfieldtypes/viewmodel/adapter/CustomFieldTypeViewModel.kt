/*
 * Presents one custom field type as a selectable row. It exposes the type's name and selection
 * flag for binding, and reports a click to the listener with the type's remote id.
 */
package com.quadaro.meistertask.features.project.customfieldtypes.viewmodel.adapter

import android.view.View
import com.quadaro.meistertask.features.project.customfieldtypes.viewmodel.CustomFieldTypeListener
import com.quadaro.shared.model.BaseMeisterModel
import com.quadaro.shared.model.CustomFieldType
import com.quadaro.shared.mvvm.viewmodel.BaseViewModel

class CustomFieldTypeViewModel(
        private val customFieldType: CustomFieldType?,
        private val selected: Boolean,
        private val listener: CustomFieldTypeListener?
) : BaseViewModel<BaseMeisterModel>() {
    val name: String?
        get() = customFieldType?.name

    val isSelected: Boolean
        get() = selected

    fun onItemClicked(view: View) {
        // A null type is reported with id -1.
        listener?.onCustomFieldTypeSelected(customFieldType?.remoteId ?: -1)
    }
}
