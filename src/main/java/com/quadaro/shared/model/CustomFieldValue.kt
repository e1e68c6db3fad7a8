/*
 * Flat holder that joins a custom field, its type and that type's dropdown items into a single
 * object. It does not override equals or hashCode, so two instances compare by identity. Only
 * three properties have explicit JSON names; the rest keep their property names as keys.
 */
package com.quadaro.shared.model

import com.google.gson.annotations.SerializedName

class CustomFieldValue {

    var customFieldItemId: Long? = null
    var customFieldItemType: String? = null

    /**
     * The key comes from the companion constant, which matches the property name.
     */
    @SerializedName(CUSTOMFIELD_ID)
    var customFieldId: Long? = null

    @SerializedName(CUSTOMFIELDTYPE_ID)
    var customFieldTypeId: Long? = null

    @SerializedName("field_type")
    var fieldType = 0

    var name: String? = null
    var description: String? = null
    var value: String? = null
    var unit: String? = null
    var dropdownItems: List<DropdownItem>? = null
    var lastEntry = false

    /**
     * dropdownItems and lastEntry are left out of this string.
     */
    override fun toString(): String {
        return StringBuilder(super.toString()).apply {
            append(", customFieldId=")
            append(customFieldId)
            append(", customFieldItemId=")
            append(customFieldItemId)
            append(", customFieldItemType=")
            append(customFieldItemType)
            append(", customFieldTypeId=")
            append(customFieldTypeId)
            append(", name=")
            append(name)
            append(", description=")
            append(description)
            append(", fieldType=")
            append(fieldType)
            append(", unit=")
            append(unit)
            append(", value=")
            append(value)
            append("}")
        }.toString()
    }

    companion object {
        const val CUSTOMFIELD_ID = "customFieldId"
        const val CUSTOMFIELDTYPE_ID = "customFieldTypeId"
    }
}
