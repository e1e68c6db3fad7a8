package app.network.adapter

import app.graphql.schema.TaskSearchInput
import app.network.scalar.TimestampAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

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
            Adapters.present(Adapters.nullable(Adapters.list(Adapters.IntAdapter))).toJson(writer, customScalarAdapters, value.assignees)
        }
        if (value.createdEnd is Optional.Present) {
            writer.name("created_end")
            // Each timestamp bound is written independently, so either end of a range may be sent
            // alone.
            Adapters.present(Adapters.nullable(TimestampAdapter.adapter())).toJson(writer, customScalarAdapters, value.createdEnd)
        }
        if (value.createdStart is Optional.Present) {
            writer.name("created_start")
            Adapters.present(Adapters.nullable(TimestampAdapter.adapter())).toJson(writer, customScalarAdapters, value.createdStart)
        }
        if (value.due is Optional.Present) {
            writer.name("due")
            // due is a nullable boolean, unlike the due_start and due_end timestamps.
            Adapters.present(Adapters.NullableBooleanAdapter).toJson(writer, customScalarAdapters, value.due)
        }
        if (value.dueEnd is Optional.Present) {
            writer.name("due_end")
            Adapters.present(Adapters.nullable(TimestampAdapter.adapter())).toJson(writer, customScalarAdapters, value.dueEnd)
        }
        if (value.dueStart is Optional.Present) {
            writer.name("due_start")
            Adapters.present(Adapters.nullable(TimestampAdapter.adapter())).toJson(writer, customScalarAdapters, value.dueStart)
        }
        if (value.labels is Optional.Present) {
            writer.name("labels")
            Adapters.present(Adapters.nullable(Adapters.list(Adapters.IntAdapter))).toJson(writer, customScalarAdapters, value.labels)
        }
        if (value.page is Optional.Present) {
            // page and per_page are passed through unchecked; zero or negative values reach the
            // server as given.
            writer.name("page")
            Adapters.present(Adapters.NullableIntAdapter).toJson(writer, customScalarAdapters, value.page)
        }
        if (value.perPage is Optional.Present) {
            writer.name("per_page")
            Adapters.present(Adapters.NullableIntAdapter).toJson(writer, customScalarAdapters, value.perPage)
        }
        if (value.projects is Optional.Present) {
            writer.name("projects")
            Adapters.present(Adapters.nullable(Adapters.list(Adapters.IntAdapter))).toJson(writer, customScalarAdapters, value.projects)
        }
        if (value.relationshipType is Optional.Present) {
            writer.name("relationship_type")
            // Relationship goes out as its raw string via RelationshipAdapter.
            Adapters.present(Adapters.nullable(RelationshipAdapter)).toJson(writer, customScalarAdapters, value.relationshipType)
        }
        if (value.searchFromId is Optional.Present) {
            writer.name("search_from_id")
            Adapters.present(Adapters.NullableIntAdapter).toJson(writer, customScalarAdapters, value.searchFromId)
        }
        if (value.sections is Optional.Present) {
            writer.name("sections")
            Adapters.present(Adapters.nullable(Adapters.list(Adapters.IntAdapter))).toJson(writer, customScalarAdapters, value.sections)
        }
        if (value.status is Optional.Present) {
            writer.name("status")
            Adapters.present(Adapters.nullable(Adapters.list(Adapters.IntAdapter))).toJson(writer, customScalarAdapters, value.status)
        }
        if (value.text is Optional.Present) {
            writer.name("text")
            Adapters.present(Adapters.NullableStringAdapter).toJson(writer, customScalarAdapters, value.text)
        }
        if (value.updatedEnd is Optional.Present) {
            writer.name("updated_end")
            Adapters.present(Adapters.nullable(TimestampAdapter.adapter())).toJson(writer, customScalarAdapters, value.updatedEnd)
        }
        if (value.updatedStart is Optional.Present) {
            writer.name("updated_start")
            Adapters.present(Adapters.nullable(TimestampAdapter.adapter())).toJson(writer, customScalarAdapters, value.updatedStart)
        }
    }
}
