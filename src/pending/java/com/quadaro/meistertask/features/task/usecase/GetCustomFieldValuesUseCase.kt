/*
 * Builds the list of custom field values shown for a task. One database query lists the custom
 * field types of the project that owns the task's section, each joined with the task's own value
 * if it has one. The public method then turns dropdown ids into names, attaches the dropdown
 * options and stamps each entry with the task's id and its position.
 */
package com.quadaro.meistertask.features.task.usecase

import com.quadaro.shared.model.CustomField
import com.quadaro.shared.model.CustomFieldType
import com.quadaro.shared.model.CustomFieldType_Table
import com.quadaro.shared.model.CustomFieldValue
import com.quadaro.shared.model.CustomField_Table
import com.quadaro.shared.model.Section
import com.quadaro.shared.model.Section_Table
import com.quadaro.shared.model.Task
import com.quadaro.shared.repository.CustomFieldTypeFilter
import com.quadaro.shared.repository.DropdownItemRepository
import com.quadaro.shared.repository.TaskRepository
import com.raizlabs.android.dbflow.sql.language.Join
import com.raizlabs.android.dbflow.sql.language.NameAlias

import com.raizlabs.android.dbflow.sql.language.SQLite

import com.quadaro.meisterkit.utils.ErrorReporter
import timber.log.Timber

import javax.inject.Inject

class GetCustomFieldValuesUseCase @Inject constructor(
    private val dropdownItemRepository: DropdownItemRepository,
    private val taskRepository: TaskRepository
) {

    /**
     * Returns the custom field values of a project for a task.
     *
     * It uses the item id from the task to request all the custom field values for the task.
     */
    private fun queryCustomFieldValues(task: Task): MutableList<CustomFieldValue> {
        // The alias strings must match the `as` names given to the tables in the query, so that
        // each column is qualified by the right table.
        val cfAlias = NameAlias.builder("CF").build()
        val cftAlias = NameAlias.builder("CFT").build()
        val sAlias = NameAlias.builder("S").build()
        val typeCondition = CustomFieldTypeFilter.condition(cftAlias!!)

        // The inner join reaches the types through the section's project. The LEFT OUTER join
        // keeps types the task has no value for, and those rows come back with a null value. Its
        // extra conditions limit custom field rows to this task. The column aliases, such as
        // customFieldTypeId, are the names the rows are mapped to in CustomFieldValue. Rows are
        // sorted by type sequence, ascending.
        return SQLite.select(
                CustomField_Table.value.withTable(cfAlias),
                CustomField_Table.remoteId.withTable(cfAlias).`as`("customFieldId"),
                CustomFieldType_Table.remoteId.withTable(cftAlias).`as`("customFieldTypeId"),
                CustomFieldType_Table.name.withTable(cftAlias),
                CustomFieldType_Table.description.withTable(cftAlias),
                CustomFieldType_Table.fieldType.withTable(cftAlias),
                CustomFieldType_Table.unit.withTable(cftAlias)
            )
            .from(CustomFieldType::class.java).`as`("CFT")
            .join(Section::class.java, Join.JoinType.INNER).`as`("S")
            .on(
                CustomFieldType_Table.projectID_remoteId.withTable(cftAlias).eq(Section_Table.projectID_remoteId.withTable(sAlias))
            )
            .join(CustomField::class.java, Join.JoinType.LEFT_OUTER).`as`("CF")
            .on(
                CustomField_Table.customFieldTypeId_remoteId.withTable(cfAlias).eq(CustomFieldType_Table.remoteId.withTable(cftAlias)),
                CustomField_Table.parentItemId.withTable(cfAlias).eq(task.remoteId),
                CustomField_Table.parentItemType.withTable(cfAlias).eq(CustomField.ItemType.Task.value)
            )
            .where(Section_Table.remoteId.withTable(sAlias).eq(task.sectionID))
            .and(typeCondition)
            .orderBy(CustomFieldType_Table.sequence.withTable(cftAlias), true)
            .queryCustomList(CustomFieldValue::class.java)
    }

    suspend fun getCustomFieldValues(task: Task): MutableList<CustomFieldValue> {
        val list = queryCustomFieldValues(task)
        // Entries are changed in place, and the returned list is the same one the query produced.
        list.forEachIndexed { i, value ->
            // Get dropdown values
            if (value.fieldType == CustomFieldType.FieldType.DROPDOWN.value) {
                // For dropdown types, the stored value is an item id held as text; a null value
                // stays null.
                value.value?.let {
                    try {
                        val dropdownId = it.toLong()
                        // An id with no matching item becomes an empty string.
                        value.value = dropdownItemRepository.getDropdownItem(dropdownId)?.name ?: ""
                    } catch (e: Exception) {
                        // A value that is not a number, or any other failure during the lookup, is
                        // logged, reported and cleared to an empty string instead of being thrown.
                        Timber.e("CF VALUE %s", value)
                        ErrorReporter.report(e)
                        value.value = ""
                    }
                }

                // Options are looked up by type id and stay null when the row has no type id.
                value.dropdownItems = value.customFieldTypeId?.let {
                    dropdownItemRepository.getDropdownItems(it)
                }
            }

            value.customFieldItemId = task.remoteId
            value.customFieldItemType = CustomField.ItemType.Task.value
            // Only the final entry is marked: with three entries, i = 2 equals list.size - 1 and
            // gets true, while the others get false. An empty list skips the loop and is returned
            // as it is.
            value.lastEntry = i == (list.size - 1)
        }
        return list
    }
}
