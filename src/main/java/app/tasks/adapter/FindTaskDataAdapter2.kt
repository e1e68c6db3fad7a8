/*
 * Converts the GraphQL response data of GuestTaskLastChangeIdQuery between JSON and its Data,
 * Find_task and Project model classes, in both directions. The outer adapter reads and writes only
 * the find_task field and hands that nested object to TaskDataAdapter, which in turn hands project
 * to ProjectDataAdapter. Each fromJson gathers fields into locals inside a name-dispatch loop and
 * builds the model only after the loop ends. Each toJson writes every field, null included, in its
 * RESPONSE_NAMES order, so one object's output has the same shape as its input.
 */
package app.tasks.adapter

import app.tasks.scalar.TimestampAdapter
import app.tasks.GuestTaskLastChangeIdQuery.Data
import app.tasks.GuestTaskLastChangeIdQuery.Data.Find_task as FindTask
import app.tasks.GuestTaskLastChangeIdQuery.Data.Find_task.Project
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

object FindTaskDataAdapter2 : Adapter<Data> {
    /**
     * The position of each name here is the number matched in the when below, so reordering this
     * list means renumbering the branches.
     */
    private val RESPONSE_NAMES = listOf("find_task")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): Data {
        var findTask: FindTask? = null
        // selectName gives the index of the current field name in RESPONSE_NAMES; any other result
        // leaves the loop. If a name repeats, the later value overwrites the earlier one.
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> {
                    // obj() adds the begin and end of the nested JSON object around
                    // TaskDataAdapter, and nullable() turns a JSON null into a null Find_task.
                    findTask = TaskDataAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                }
                else -> break@loop
            }
        }
        // find_task is optional here: if the field never appears, Data holds null instead of
        // failing.
        return Data(findTask)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: Data,
    ) {
        writer.name("find_task")
        // A null find_task is written as JSON null under the name, not left out.
        TaskDataAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.find_task)
    }

    private object TaskDataAdapter : Adapter<FindTask> {
        private val RESPONSE_NAMES = listOf("id", "project")

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): FindTask {
            // Both fields of Find_task are nullable, so a missing id or project gives null and
            // nothing at this level throws.
            var id: Int? = null
            var project: Project? = null
            loop@ while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> id = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    1 -> project =
                        ProjectDataAdapter.obj().nullable().fromJson(reader, customScalarAdapters)

                    else -> break@loop
                }
            }
            return FindTask(id, project)
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: FindTask,
        ) {
            writer.name("id")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("project")
            ProjectDataAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.project)
        }
    }
    private object ProjectDataAdapter : Adapter<Project> {
        private val RESPONSE_NAMES = listOf("id", "last_change_id")

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): Project {
            var id: Int? = null
            // last_change_id is the only required field in this adapter; id may stay null.
            var lastChangeId: Long? = null
            loop@ while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> id = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    // The timestamp scalar is read through TimestampAdapter's long adapter with no
                    // nullable() wrapper.
                    1 -> lastChangeId = TimestampAdapter.longAdapter().fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            // For example, {"id": 3} with no last_change_id makes missingField throw, which aborts
            // the parse of the whole Data; a body with only last_change_id gives Project(id =
            // null, ...).
            return Project(
                id = id, last_change_id = lastChangeId ?: missingField(reader, "last_change_id")
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: Project,
        ) {
            writer.name("id")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name( "last_change_id")
            TimestampAdapter.longAdapter().toJson(writer, customScalarAdapters, value.last_change_id)
        }
    }
}
