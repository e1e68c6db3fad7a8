/*
 * Writes a TaskSearchInput as GraphQL filter JSON, emitting each optional field only when it is
 * Optional.Present, and refuses decoding. Each field uses a nullable adapter wrapped by present(),
 * which unwraps the Optional so an explicit null is sent as JSON null while absent fields are
 * omitted. Only name/value pairs are written, so the caller must open and close the enclosing
 * object.
 */
package app.network.adapter

import app.graphql.schema.TaskSearchInput
import app.tasks.scalar.TimestampAdapter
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
        // error throws IllegalStateException, so this input type can never be read from a
        // response.
        error("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TaskSearchInput) {
        // Example: assignees = Present(listOf(3, 5)) writes "assignees":[3,5], Present(null)
        // writes "assignees":null, and Absent writes nothing.
        if (value.assignees is Optional.Present) {
            writer.name("assignees")
            // list() writes a JSON array of non-null ints, and nullable() lets the whole list be
            // null.
            IntAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.assignees)
        }
        // The created, due and updated ranges pass through TimestampAdapter.adapter(), wrapped the
        // same way as the list fields.
        if (value.created_end is Optional.Present) {
            writer.name("created_end")
            TimestampAdapter.adapter().nullable().present().toJson(writer, customScalarAdapters, value.created_end)
        }
        if (value.created_start is Optional.Present) {
            writer.name("created_start")
            TimestampAdapter.adapter().nullable().present().toJson(writer, customScalarAdapters, value.created_start)
        }
        // due is a nullable boolean flag, separate from the due_start and due_end timestamps
        // below.
        if (value.due is Optional.Present) {
            writer.name("due")
            NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.due)
        }
        if (value.due_end is Optional.Present) {
            writer.name("due_end")
            TimestampAdapter.adapter().nullable().present().toJson(writer, customScalarAdapters, value.due_end)
        }
        if (value.due_start is Optional.Present) {
            writer.name("due_start")
            TimestampAdapter.adapter().nullable().present().toJson(writer, customScalarAdapters, value.due_start)
        }
        if (value.labels is Optional.Present) {
            writer.name("labels")
            IntAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.labels)
        }
        // page and per_page are nullable ints; Present(2) and Present(50) emit
        // "page":2,"per_page":50.
        if (value.page is Optional.Present) {
            writer.name("page")
            NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.page)
        }
        if (value.per_page is Optional.Present) {
            writer.name("per_page")
            NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.per_page)
        }
        if (value.projects is Optional.Present) {
            writer.name("projects")
            IntAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.projects)
        }
        // relationship_type uses RelationshipAdapter, so the enum is sent as its rawValue string.
        if (value.relationship_type is Optional.Present) {
            writer.name("relationship_type")
            RelationshipAdapter.nullable().present().toJson(writer, customScalarAdapters, value.relationship_type)
        }
        // search_from_id is sent as a nullable int, so Present(120) emits "search_from_id":120.
        if (value.search_from_id is Optional.Present) {
            writer.name("search_from_id")
            NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.search_from_id)
        }
        // sections and status, like projects and labels, are int lists written as JSON arrays.
        if (value.sections is Optional.Present) {
            writer.name("sections")
            IntAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.sections)
        }
        if (value.status is Optional.Present) {
            writer.name("status")
            IntAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.status)
        }
        // text is a nullable string; only Absent leaves the key out, so Present(null) still sends
        // "text":null.
        if (value.text is Optional.Present) {
            writer.name("text")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.text)
        }
        if (value.updated_end is Optional.Present) {
            writer.name("updated_end")
            TimestampAdapter.adapter().nullable().present().toJson(writer, customScalarAdapters, value.updated_end)
        }
        if (value.updated_start is Optional.Present) {
            writer.name("updated_start")
            TimestampAdapter.adapter().nullable().present().toJson(writer, customScalarAdapters, value.updated_start)
        }
    }
}
