/*
 * Declares the custom field type queries and offers a shared SQL condition that limits a field
 * type column to the values the app knows.
 */
package com.quadaro.shared.repository

import com.quadaro.shared.model.CustomFieldType
import com.quadaro.shared.model.CustomFieldType_Table
import com.raizlabs.android.dbflow.sql.language.NameAlias
import com.raizlabs.android.dbflow.sql.language.OperatorGroup

interface CustomFieldTypeRepository : EntityRepository<CustomFieldType> {
    suspend fun getProjectBudget(projectId: Long): Double
    suspend fun getCustomFieldTypes(projectId: Long): List<CustomFieldType>

    companion object {
        @JvmStatic
        fun fieldTypeClause(customFieldTypeAlias: NameAlias): OperatorGroup {
            val clause = OperatorGroup.clause()

            // Matches any of the known field types.
            CustomFieldType.FieldType.entries.forEach { fieldType ->
                clause.or(CustomFieldType_Table.fieldType.withTable(customFieldTypeAlias).`is`(fieldType.value))
            }

            return clause
        }
    }
}
