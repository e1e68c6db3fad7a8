/*
 * Serializes the ProjectStep2Query variables. ids is always written. Each Optional field is
 * written only when Present, or as its default literal when it is absent and withDefaultValues is
 * set. The flag fields default to true, sectionsCount and tasksCount default to 5, and
 * projectRightsCount defaults to 50. The three cursors have no default and are left out when
 * absent. For example, ids [1, 2] with nothing else set gives only the ids key when
 * withDefaultValues is false; when it is true, the output adds five true flags and the counts 5, 5
 * and 50, but no cursors.
 */
package app.tasks.adapter

import app.tasks.ProjectStep2Query
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableAnyAdapter
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.present

/**
 * Writes the ProjectStep2Query variables into an already open JSON object, always in this fixed
 * key order.
 */
object ProjectsVariablesAdapter {
    /**
     * withDefaultValues only matters for Absent optionals. A Present value is always written as
     * given, including Present(null), which the nullable adapter writes as an explicit JSON null.
     */
    fun writeVariables(writer: JsonWriter, value: ProjectStep2Query, customScalarAdapters: CustomScalarAdapters, withDefaultValues: kotlin.Boolean) {
        writer.name("ids")
        // ids is not optional, so it is written unconditionally, as a JSON array of ints.
        IntAdapter.list()
                .toJson(writer, customScalarAdapters, value.ids)
        // Present means the caller set the value; present() unwraps it before the nullable adapter
        // writes it.
        if (value.withProjectAttrs is Optional.Present) {
            writer.name("withProjectAttrs")
            NullableBooleanAdapter.present().toJson(writer, customScalarAdapters,
                    value.withProjectAttrs)
        } else if (withDefaultValues) {
            writer.name("withProjectAttrs")
            // NullableAnyAdapter writes the raw default true without going through an Optional.
            NullableAnyAdapter.toJson(writer, customScalarAdapters, true)
        }
        if (value.withProjectRights is Optional.Present) {
            writer.name("withProjectRights")
            NullableBooleanAdapter.present().toJson(writer, customScalarAdapters,
                    value.withProjectRights)
        } else if (withDefaultValues) {
            writer.name("withProjectRights")
            NullableAnyAdapter.toJson(writer, customScalarAdapters, true)
        }
        if (value.withCustomFields is Optional.Present) {
            writer.name("withCustomFields")
            NullableBooleanAdapter.present().toJson(writer, customScalarAdapters,
                    value.withCustomFields)
        } else if (withDefaultValues) {
            writer.name("withCustomFields")
            NullableAnyAdapter.toJson(writer, customScalarAdapters, true)
        }
        if (value.withChecklists is Optional.Present) {
            writer.name("withChecklists")
            NullableBooleanAdapter.present().toJson(writer, customScalarAdapters,
                    value.withChecklists)
        } else if (withDefaultValues) {
            writer.name("withChecklists")
            NullableAnyAdapter.toJson(writer, customScalarAdapters, true)
        }
        if (value.withSections is Optional.Present) {
            writer.name("withSections")
            NullableBooleanAdapter.present().toJson(writer, customScalarAdapters,
                    value.withSections)
        } else if (withDefaultValues) {
            writer.name("withSections")
            NullableAnyAdapter.toJson(writer, customScalarAdapters, true)
        }
        if (value.sectionsCount is Optional.Present) {
            writer.name("sectionsCount")
            NullableIntAdapter.present().toJson(writer, customScalarAdapters,
                    value.sectionsCount)
        } else if (withDefaultValues) {
            writer.name("sectionsCount")
            // Both sectionsCount and tasksCount fall back to 5 when absent and defaults are
            // requested.
            NullableAnyAdapter.toJson(writer, customScalarAdapters, 5)
        }
        // Cursors have no default branch, so an absent cursor never produces a key, whatever
        // withDefaultValues is.
        if (value.sectionsCursor is Optional.Present) {
            writer.name("sectionsCursor")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters,
                    value.sectionsCursor)
        }
        if (value.tasksCount is Optional.Present) {
            writer.name("tasksCount")
            NullableIntAdapter.present().toJson(writer, customScalarAdapters,
                    value.tasksCount)
        } else if (withDefaultValues) {
            writer.name("tasksCount")
            NullableAnyAdapter.toJson(writer, customScalarAdapters, 5)
        }
        if (value.tasksCursor is Optional.Present) {
            writer.name("tasksCursor")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters,
                    value.tasksCursor)
        }
        if (value.projectRightsCount is Optional.Present) {
            writer.name("projectRightsCount")
            NullableIntAdapter.present().toJson(writer, customScalarAdapters,
                    value.projectRightsCount)
        } else if (withDefaultValues) {
            writer.name("projectRightsCount")
            // The rights default of 50 differs from the section and task count defaults of 5.
            NullableAnyAdapter.toJson(writer, customScalarAdapters, 50)
        }
        if (value.projectRightsCursor is Optional.Present) {
            writer.name("projectRightsCursor")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters,
                    value.projectRightsCursor)
        }
    }
}
