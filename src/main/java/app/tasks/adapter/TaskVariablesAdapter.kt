package app.tasks.adapter

import app.tasks.ProjectQuery
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableAnyAdapter
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.optional

/**
 * Writes ProjectQuery's variables as name/value pairs into a JSON object the caller has already
 * opened. It never calls beginObject or endObject, so the caller must wrap it.
 */
object TaskVariablesAdapter {
    /**
     * With withDefaultValues false and every optional Absent, the output is just two keys, e.g.
     * {"taskId": 7, "token": <token>}.
     */
    fun writeVariables(
        writer: JsonWriter,
        value: ProjectQuery,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean
    ) {
        // taskId and token are not optional, so they are written every time. IntAdapter and
        // StringAdapter take non-null values, so there is no null case for them.
        writer.name("taskId")
        IntAdapter.toJson(writer, customScalarAdapters, value.taskId)
        writer.name("token")
        StringAdapter.toJson(writer, customScalarAdapters, value.token)
        // Optional variables are written when present, otherwise their default only if requested.
        when {
            // Optional.Present(null) also takes this branch and writes an explicit JSON null. That
            // differs from leaving the key out, and the default in the next branch is not applied
            // to it.
            value.loadWithId is Optional.Present -> {
                writer.name("loadWithId")
                NullableBooleanAdapter.optional().toJson(writer, customScalarAdapters, value.loadWithId)
            }

            // Reached only when the variable is Absent. If withDefaultValues is false as well,
            // neither branch runs and the key is left out entirely.
            withDefaultValues -> {
                writer.name("loadWithId")
                // The default literal goes through NullableAnyAdapter, which accepts any value.
                // Its type is not checked against the Boolean adapter of the Present branch, so
                // the literal must stay a Boolean.
                NullableAnyAdapter.toJson(writer, customScalarAdapters, false)
            }
        }
        when {
            value.loadWithToken is Optional.Present -> {
                writer.name("loadWithToken")
                NullableBooleanAdapter.optional().toJson(writer, customScalarAdapters, value.loadWithToken)
            }

            // loadWithId, loadWithToken and withLastChangeId default to false.
            withDefaultValues -> {
                writer.name("loadWithToken")
                NullableAnyAdapter.toJson(writer, customScalarAdapters, false)
            }
        }
        when {
            value.withLastChangeId is Optional.Present -> {
                writer.name("withLastChangeId")
                NullableBooleanAdapter.optional()
                    .toJson(writer, customScalarAdapters, value.withLastChangeId)
            }

            withDefaultValues -> {
                writer.name("withLastChangeId")
                NullableAnyAdapter.toJson(writer, customScalarAdapters, false)
            }
        }

        when {
            // From withTaskAttrs on, every with* flag defaults to true, unlike the three flags
            // above.
            value.withTaskAttrs is Optional.Present -> {
                writer.name("withTaskAttrs")
                NullableBooleanAdapter.optional().toJson(writer, customScalarAdapters, value.withTaskAttrs)
            }

            withDefaultValues -> {
                writer.name("withTaskAttrs")
                NullableAnyAdapter.toJson(writer, customScalarAdapters, true)
            }
        }
        when {
            value.withProjectAttributes is Optional.Present -> {
                writer.name("withProjectAttributes")
                NullableBooleanAdapter.optional()
                    .toJson(writer, customScalarAdapters, value.withProjectAttributes)
            }

            withDefaultValues -> {
                writer.name("withProjectAttributes")
                NullableAnyAdapter.toJson(writer, customScalarAdapters, true)
            }
        }
        when {
            value.withAttachments is Optional.Present -> {
                writer.name("withAttachments")
                NullableBooleanAdapter.optional()
                    .toJson(writer, customScalarAdapters, value.withAttachments)
            }

            withDefaultValues -> {
                writer.name("withAttachments")
                NullableAnyAdapter.toJson(writer, customScalarAdapters, true)
            }
        }
        when {
            value.withChecklists is Optional.Present -> {
                writer.name("withChecklists")
                NullableBooleanAdapter.optional()
                    .toJson(writer, customScalarAdapters, value.withChecklists)
            }

            withDefaultValues -> {
                writer.name("withChecklists")
                NullableAnyAdapter.toJson(writer, customScalarAdapters, true)
            }
        }
        when {
            value.withCustomFields is Optional.Present -> {
                writer.name("withCustomFields")
                NullableBooleanAdapter.optional()
                    .toJson(writer, customScalarAdapters, value.withCustomFields)
            }

            withDefaultValues -> {
                writer.name("withCustomFields")
                NullableAnyAdapter.toJson(writer, customScalarAdapters, true)
            }
        }
        when {
            value.withTargetRelationships is Optional.Present -> {
                writer.name("withTargetRelationships")
                NullableBooleanAdapter.optional()
                    .toJson(writer, customScalarAdapters, value.withTargetRelationships)
            }

            withDefaultValues -> {
                writer.name("withTargetRelationships")
                NullableAnyAdapter.toJson(writer, customScalarAdapters, true)
            }
        }
        when {
            value.withOwnerRelationships is Optional.Present -> {
                writer.name("withOwnerRelationships")
                NullableBooleanAdapter.optional()
                    .toJson(writer, customScalarAdapters, value.withOwnerRelationships)
            }

            withDefaultValues -> {
                writer.name("withOwnerRelationships")
                NullableAnyAdapter.toJson(writer, customScalarAdapters, true)
            }
        }
        when {
            value.withTaskLabels is Optional.Present -> {
                writer.name("withTaskLabels")
                NullableBooleanAdapter.optional()
                    .toJson(writer, customScalarAdapters, value.withTaskLabels)
            }

            withDefaultValues -> {
                writer.name("withTaskLabels")
                NullableAnyAdapter.toJson(writer, customScalarAdapters, true)
            }
        }
        when {
            value.withTaskSubscription is Optional.Present -> {
                writer.name("withTaskSubscription")
                NullableBooleanAdapter.optional()
                    .toJson(writer, customScalarAdapters, value.withTaskSubscription)
            }

            withDefaultValues -> {
                writer.name("withTaskSubscription")
                NullableAnyAdapter.toJson(writer, customScalarAdapters, true)
            }
        }
        when {
            value.withWorkIntervals is Optional.Present -> {
                writer.name("withWorkIntervals")
                NullableBooleanAdapter.optional()
                    .toJson(writer, customScalarAdapters, value.withWorkIntervals)
            }

            withDefaultValues -> {
                writer.name("withWorkIntervals")
                NullableAnyAdapter.toJson(writer, customScalarAdapters, true)
            }
        }
        when {
            value.withCustomFieldTypes is Optional.Present -> {
                writer.name("withCustomFieldTyes")
                NullableBooleanAdapter.optional()
                    .toJson(writer, customScalarAdapters, value.withCustomFieldTypes)
            }

            withDefaultValues -> {
                writer.name("withCustomFieldTyes")
                NullableAnyAdapter.toJson(writer, customScalarAdapters, true)
            }
        }
        when {
            value.withProjectRights is Optional.Present -> {
                writer.name("withProjectRights")
                NullableBooleanAdapter.optional()
                    .toJson(writer, customScalarAdapters, value.withProjectRights)
            }

            withDefaultValues -> {
                writer.name("withProjectRights")
                NullableAnyAdapter.toJson(writer, customScalarAdapters, true)
            }
        }
        when {
            value.withActiveSections is Optional.Present -> {
                writer.name("withActiveSections")
                NullableBooleanAdapter.optional()
                    .toJson(writer, customScalarAdapters, value.withActiveSections)
            }

            withDefaultValues -> {
                writer.name("withActiveSections")
                NullableAnyAdapter.toJson(writer, customScalarAdapters, true)
            }
        }
        when {
            // Each *Count is written independently of its with* flag. A count goes out even when
            // the matching flag is Present(false), e.g. withAttachments false still sends
            // attachmentCount.
            value.attachmentCount is Optional.Present -> {
                writer.name("attachmentCount")
                NullableIntAdapter.optional()
                    .toJson(writer, customScalarAdapters, value.attachmentCount)
            }

            withDefaultValues -> {
                writer.name("attachmentCount")
                // Every count defaults to 50, as a plain Int literal through NullableAnyAdapter. A
                // Present count, including null, is sent exactly as given instead.
                NullableAnyAdapter.toJson(writer, customScalarAdapters, 50)
            }
        }
        when {
            value.checklistsCount is Optional.Present -> {
                writer.name("checklistsCount")
                NullableIntAdapter.optional()
                    .toJson(writer, customScalarAdapters, value.checklistsCount)
            }

            withDefaultValues -> {
                writer.name("checklistsCount")
                NullableAnyAdapter.toJson(writer, customScalarAdapters, 50)
            }
        }
        when {
            value.customFieldsCount is Optional.Present -> {
                writer.name("customFieldsCount")
                NullableIntAdapter.optional()
                    .toJson(writer, customScalarAdapters, value.customFieldsCount)
            }

            withDefaultValues -> {
                writer.name("customFieldsCount")
                NullableAnyAdapter.toJson(writer, customScalarAdapters, 50)
            }
        }
        when {
            value.targetRelationshipsCount is Optional.Present -> {
                writer.name("targetRelationshipsCount")
                NullableIntAdapter.optional()
                    .toJson(writer, customScalarAdapters, value.targetRelationshipsCount)
            }

            withDefaultValues -> {
                writer.name("targetRelationshipsCount")
                NullableAnyAdapter.toJson(writer, customScalarAdapters, 50)
            }
        }
        when {
            value.ownerRelationshipsCount is Optional.Present -> {
                writer.name("ownerRelationshipsCount")
                NullableIntAdapter.optional()
                    .toJson(writer, customScalarAdapters, value.ownerRelationshipsCount)
            }

            withDefaultValues -> {
                writer.name("ownerRelationshipsCount")
                NullableAnyAdapter.toJson(writer, customScalarAdapters, 50)
            }
        }
        when {
            value.taskLabelsCount is Optional.Present -> {
                writer.name("taskLabelsCount")
                NullableIntAdapter.optional()
                    .toJson(writer, customScalarAdapters, value.taskLabelsCount)
            }

            withDefaultValues -> {
                writer.name("taskLabelsCount")
                NullableAnyAdapter.toJson(writer, customScalarAdapters, 50)
            }
        }
        when {
            value.taskSubscriptionCount is Optional.Present -> {
                writer.name("taskSubscriptionCount")
                NullableIntAdapter.optional()
                    .toJson(writer, customScalarAdapters, value.taskSubscriptionCount)
            }

            withDefaultValues -> {
                writer.name("taskSubscriptionCount")
                NullableAnyAdapter.toJson(writer, customScalarAdapters, 50)
            }
        }
        when {
            value.workIntervalsCount is Optional.Present -> {
                writer.name("workIntervalsCount")
                NullableIntAdapter.optional()
                    .toJson(writer, customScalarAdapters, value.workIntervalsCount)
            }

            withDefaultValues -> {
                writer.name("workIntervalsCount")
                NullableAnyAdapter.toJson(writer, customScalarAdapters, 50)
            }
        }
        when {
            value.customFieldTypesCount is Optional.Present -> {
                writer.name("customFieldTypesCount")
                NullableIntAdapter.optional()
                    .toJson(writer, customScalarAdapters, value.customFieldTypesCount)
            }

            withDefaultValues -> {
                writer.name("customFieldTypesCount")
                NullableAnyAdapter.toJson(writer, customScalarAdapters, 50)
            }
        }
        when {
            value.projectRightsCount is Optional.Present -> {
                writer.name("projectRightsCount")
                NullableIntAdapter.optional()
                    .toJson(writer, customScalarAdapters, value.projectRightsCount)
            }

            withDefaultValues -> {
                writer.name("projectRightsCount")
                NullableAnyAdapter.toJson(writer, customScalarAdapters, 50)
            }
        }
        when {
            value.activeSectionsCount is Optional.Present -> {
                writer.name("activeSectionsCount")
                NullableIntAdapter.optional()
                    .toJson(writer, customScalarAdapters, value.activeSectionsCount)
            }

            withDefaultValues -> {
                writer.name("activeSectionsCount")
                NullableAnyAdapter.toJson(writer, customScalarAdapters, 50)
            }
        }
        // Cursors have no default. An Absent cursor is never written, whatever withDefaultValues
        // says, so only a Present cursor, possibly null, reaches the output.
        if (value.attachmentCursor is Optional.Present) {
            writer.name("attachmentCursor")
            NullableStringAdapter.optional()
                .toJson(writer, customScalarAdapters, value.attachmentCursor)
        }
        if (value.checklistsCursor is Optional.Present) {
            writer.name("checklistsCursor")
            NullableStringAdapter.optional()
                .toJson(writer, customScalarAdapters, value.checklistsCursor)
        }
        if (value.customFieldsCursor is Optional.Present) {
            writer.name("customFieldsCursor")
            NullableStringAdapter.optional()
                .toJson(writer, customScalarAdapters, value.customFieldsCursor)
        }
        if (value.targetRelationshipsCursor is Optional.Present) {
            writer.name("targetRelationshipsCursor")
            NullableStringAdapter.optional()
                .toJson(writer, customScalarAdapters, value.targetRelationshipsCursor)
        }
        if (value.ownerRelationshipsCursor is Optional.Present) {
            writer.name("ownerRelationshipsCursor")
            NullableStringAdapter.optional()
                .toJson(writer, customScalarAdapters, value.ownerRelationshipsCursor)
        }
        if (value.taskLabelsCursor is Optional.Present) {
            writer.name("taskLabelsCursor")
            NullableStringAdapter.optional()
                .toJson(writer, customScalarAdapters, value.taskLabelsCursor)
        }
        if (value.taskSubscriptionCursor is Optional.Present) {
            writer.name("taskSubscriptionCursor")
            NullableStringAdapter.optional()
                .toJson(writer, customScalarAdapters, value.taskSubscriptionCursor)
        }
        if (value.workIntervalsCursor is Optional.Present) {
            writer.name("workIntervalsCursor")
            NullableStringAdapter.optional()
                .toJson(writer, customScalarAdapters, value.workIntervalsCursor)
        }
        if (value.customFieldTypesCursor is Optional.Present) {
            writer.name("customFieldTypesCursor")
            NullableStringAdapter.optional()
                .toJson(writer, customScalarAdapters, value.customFieldTypesCursor)
        }
        if (value.projectRightsCursor is Optional.Present) {
            writer.name("projectRightsCursor")
            NullableStringAdapter.optional()
                .toJson(writer, customScalarAdapters, value.projectRightsCursor)
        }
        if (value.activeSectionsCursor is Optional.Present) {
            writer.name("activeSectionsCursor")
            NullableStringAdapter.optional()
                .toJson(writer, customScalarAdapters, value.activeSectionsCursor)
        }
    }
}
