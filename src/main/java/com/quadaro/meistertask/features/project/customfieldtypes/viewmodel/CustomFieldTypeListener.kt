package com.quadaro.meistertask.features.project.customfieldtypes.viewmodel

/**
 * Told which custom field type row was tapped, by the type's remote id (-1 when the row has none).
 */
interface CustomFieldTypeListener {
    fun onCustomFieldTypeSelected(customFieldTypeId: Long)
}
