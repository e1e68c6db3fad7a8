/*
 * Defines an Apollo mutation that sends a list of project ids and reads back the ids the server
 * returns. serializeVariables writes the list under the ids variable. rootField describes
 * recentProjects with its projectIds argument bound to that variable. The two private adapters
 * read and write the data object and its nested object in turn.
 */
package graphql

import app.graphql.schema.IntScalarType
import app.graphql.schema.MeistertaskMutations
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

/**
 * Stores the person's recent projects on the server, most recent first; the answer holds the list
 * as the server keeps it.
 */
data class SetRecentProjectsMutation(
    val ids: List<Int>,
) : Mutation<SetRecentProjectsMutation.Data> {

    /**
     * Id and name are the same plain string rather than a hash of the document.
     */
    override fun id(): String = "SetRecentProjectsMutation"

    override fun name(): String = "SetRecentProjectsMutation"

    override fun document(): String =
        "mutation SetRecentProjectsMutation(\$ids: [Int!]!) { recentProjects(projectIds: \$ids) { projectIds } }"

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean,
    ) {
        writer.name("ids")
        // Each id is written as a non-null int, matching [Int!]!; an empty list is sent as [].
        IntAdapter.list().toJson(writer, customScalarAdapters, ids)
    }

    override fun adapter(): Adapter<Data> = DataAdapter.obj()

    /**
     * The compiled field mirrors the document's selection: recentProjects takes its projectIds
     * argument from the ids variable, and it selects only projectIds.
     */
    override fun rootField(): CompiledField = CompiledField.Builder("data", MeistertaskMutations.type)
        .selections(
            listOf(
                CompiledField.Builder("recentProjects", recentProjectsType)
                    .arguments(listOf(CompiledArgument.Builder(projectIdsArgument).value(CompiledVariable("ids")).build()))
                    .selections(listOf(CompiledField.Builder("projectIds", IntScalarType.intScalar.notNull().list()).build()))
                    .build()
            )
        )
        .build()

    data class Data(
        val recentProjects: RecentProjects?,
    ) : Mutation.Data {
        data class RecentProjects(
            val projectIds: List<Int>?,
        )
    }

    private object DataAdapter : Adapter<Data> {
        private val NAMES = listOf("recentProjects")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
            var recentProjects: Data.RecentProjects? = null
            // Reads recentProjects each time it is the next name and ends at any other name or at
            // the object's end. If the field is absent, the result stays null, and a repeated name
            // leaves the last value read.
            while (reader.selectName(NAMES) == 0) {
                recentProjects = RecentProjectsAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
            }
            return Data(recentProjects)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
            writer.name("recentProjects")
            RecentProjectsAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.recentProjects)
        }
    }

    private object RecentProjectsAdapter : Adapter<Data.RecentProjects> {
        private val NAMES = listOf("projectIds")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data.RecentProjects {
            var projectIds: List<Int>? = null
            while (reader.selectName(NAMES) == 0) {
                // The list itself may be null, but its elements are read as plain ints.
                projectIds = IntAdapter.list().nullable().fromJson(reader, customScalarAdapters)
            }
            return Data.RecentProjects(projectIds)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data.RecentProjects) {
            // Writes the same shape the reader expects, so a Data written here reads back equal.
            writer.name("projectIds")
            IntAdapter.list().nullable().toJson(writer, customScalarAdapters, value.projectIds)
        }
    }

    companion object {
        /**
         * Bare type and argument definitions, built once, carrying only the names the compiled
         * field needs.
         */
        private val recentProjectsType: ObjectType = ObjectType.Builder("RecentProjects").build()
        private val projectIdsArgument: CompiledArgumentDefinition =
            CompiledArgumentDefinition.Builder("projectIds").build()
    }
}
