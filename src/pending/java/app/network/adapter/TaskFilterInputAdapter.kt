package app.network.adapter

import app.graphql.schema.TaskSearchInput
import app.network.scalar.TimestampAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.present
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

/**
 * Custom adapter for filters
 */
object TaskFilterInputAdapter : Adapter<TaskSearchInput> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TaskSearchInput {
        // Reading always throws; this input type is only ever written.
        error("Input type used in output position")
    }

    /**
     * Writes fields only, without braces, so the caller must open and close the object. Every
     * field is optional: Absent leaves its key out, while Present(null) sends an explicit null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TaskSearchInput) {
        if (value.assignees is Optional.Present) {
            // Keys are written in snake_case, unlike the camelCase properties; renaming a key
            // changes the field the server receives.
            writer.name("assignees")
            // An empty list is sent as [], not omitted; only Absent drops the key.
            IntAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.assignees)
        }
        if (value.createdEnd is Optional.Present) {
            writer.name("created_end")
            // Each timestamp bound is written independently, so either end of a range may be sent
            // alone.
            TimestampAdapter.adapter().nullable().present().toJson(writer, customScalarAdapters, value.createdEnd)
        }
        if (value.createdStart is Optional.Present) {
            writer.name("created_start")
            TimestampAdapter.adapter().nullable().present().toJson(writer, customScalarAdapters, value.createdStart)
        }
        if (value.due is Optional.Present) {
            writer.name("due")
            // due is a nullable boolean, unlike the due_start and due_end timestamps.
            NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.due)
        }
        if (value.dueEnd is Optional.Present) {
            writer.name("due_end")
            TimestampAdapter.adapter().nullable().present().toJson(writer, customScalarAdapters, value.dueEnd)
        }
        if (value.dueStart is Optional.Present) {
            writer.name("due_start")
            TimestampAdapter.adapter().nullable().present().toJson(writer, customScalarAdapters, value.dueStart)
        }
        if (value.labels is Optional.Present) {
            writer.name("labels")
            IntAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.labels)
        }
        if (value.page is Optional.Present) {
            // page and per_page are passed through unchecked; zero or negative values reach the
            // server as given.
            writer.name("page")
            NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.page)
        }
        if (value.perPage is Optional.Present) {
            writer.name("per_page")
            NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.perPage)
        }
        if (value.projects is Optional.Present) {
            writer.name("projects")
            IntAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.projects)
        }
        if (value.relationshipType is Optional.Present) {
            writer.name("relationship_type")
            // Relationship goes out as its raw string via RelationshipAdapter.
            RelationshipAdapter.nullable().present().toJson(writer, customScalarAdapters, value.relationshipType)
        }
        if (value.searchFromId is Optional.Present) {
            writer.name("search_from_id")
            NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.searchFromId)
        }
        if (value.sections is Optional.Present) {
            writer.name("sections")
            IntAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.sections)
        }
        if (value.status is Optional.Present) {
            writer.name("status")
            IntAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.status)
        }
        if (value.text is Optional.Present) {
            writer.name("text")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.text)
        }
        if (value.updatedEnd is Optional.Present) {
            writer.name("updated_end")
            TimestampAdapter.adapter().nullable().present().toJson(writer, customScalarAdapters, value.updatedEnd)
        }
        if (value.updatedStart is Optional.Present) {
            writer.name("updated_start")
            TimestampAdapter.adapter().nullable().present().toJson(writer, customScalarAdapters, value.updatedStart)
        }
    }
}
