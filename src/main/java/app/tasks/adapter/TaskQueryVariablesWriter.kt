/*
 * Serializes the variables of GetSubtaskTaskRelationshipsQuery into a JSON writer. taskId is
 * always written; the optional variables are written only when present, or, for two of them, as
 * defaults when withDefaultValues is set.
 */
package app.tasks.adapter

import com.apollographql.apollo.api.json.JsonWriter
import app.tasks.GetSubtaskTaskRelationshipsQuery
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableAnyAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.present

/**
 * Writes the variables of GetSubtaskTaskRelationshipsQuery.
 */
object TaskQueryVariablesWriter {
    /**
     * Writes the variables; absent optional ones get their default values when withDefaultValues is set.
     */
    fun writeVariables(writer: JsonWriter, value: GetSubtaskTaskRelationshipsQuery, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
        writer.name("taskId")
        IntAdapter.toJson(writer, customScalarAdapters, value.taskId)
        // Optional.Present(null) writes an explicit null, while Absent omits the name entirely;
        // the cursor has no default.
        if (value.ownerRelationshipsCursor is Optional.Present) {
            writer.name("ownerRelationshipsCursor")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.ownerRelationshipsCursor)
        }
        if (value.ownerRelationshipsCount is Optional.Present) {
            writer.name("ownerRelationshipsCount")
            NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.ownerRelationshipsCount)
        } else if (withDefaultValues) {
            writer.name("ownerRelationshipsCount")
            NullableAnyAdapter.toJson(writer, customScalarAdapters, 25)
        }
        if (value.relationshipType is Optional.Present) {
            writer.name("relationshipType")
            // A present value is a nullable list of ints, so Present(listOf(1, 3)) writes [1,3].
            IntAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.relationshipType)
        } else if (withDefaultValues) {
            writer.name("relationshipType")
            // The default goes through NullableAnyAdapter as the single number 3, not wrapped in a
            // list.
            NullableAnyAdapter.toJson(writer, customScalarAdapters, 3)

        }
    }
}
