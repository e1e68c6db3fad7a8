/*
 * Converts the response data of PersonalChecklistItemsQuery, a paged list of personal checklist
 * items, between JSON and its nested model classes. PersonalChecklistDataAdapter handles the top
 * object and passes personalChecklistItemsPaginated to ChecklistItemsConnectionAdapter. That
 * adapter splits the connection into the nodes list, each entry read by ChecklistItemAdapter, and
 * pageInfo, read by PageInfoAdapter. Every fromJson gathers values in locals during a
 * name-dispatch loop, then builds its model, calling missingField for any required field that
 * never appeared. Every toJson writes all fields in RESPONSE_NAMES order, nulls included.
 */
package app.tasks.adapter

import app.tasks.scalar.TimestampAdapter
import app.tasks.PersonalChecklistItemsQuery.Data
import app.tasks.PersonalChecklistItemsQuery.Data.PersonalChecklistItemsPaginated
import app.tasks.PersonalChecklistItemsQuery.Data.PersonalChecklistItemsPaginated.PageInfo
import app.tasks.PersonalChecklistItemsQuery.Data.PersonalChecklistItemsPaginated.Node as PersonalChecklistItemsNode
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableDoubleAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

object PersonalChecklistDataAdapter : Adapter<Data> {
    /**
     * List positions are the numbers matched in fromJson's when, so the order must stay in step
     * with the branches.
     */
    private val RESPONSE_NAMES = listOf("__typename", "personalChecklistItemsPaginated")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): Data {
        var typename: String? = null
        var personalChecklistItemsPaginated: PersonalChecklistItemsPaginated? = null
        loop@ while (true) {
            // selectName gives the index of the current field name in RESPONSE_NAMES; any other
            // result ends the loop. A repeated name overwrites the earlier value.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> personalChecklistItemsPaginated =
                    ChecklistItemsConnectionAdapter.obj().nullable().fromJson(reader, customScalarAdapters)

                else -> break@loop
            }
        }
        // __typename is required and throws through missingField if it is never read, while the
        // paginated connection may be null or missing.
        return Data(
            __typename = typename ?: missingField(reader, "__typename"),
            personalChecklistItemsPaginated = personalChecklistItemsPaginated
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: Data,
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        writer.name("personalChecklistItemsPaginated")
        // A null connection is written as JSON null under its name, not left out.
        ChecklistItemsConnectionAdapter.obj().nullable()
            .toJson(writer, customScalarAdapters, value.personalChecklistItemsPaginated)
    }

    /**
     * Reads and writes the connection object: a nullable list of nullable item nodes plus a
     * required pageInfo.
     */
    private object ChecklistItemsConnectionAdapter : Adapter<PersonalChecklistItemsPaginated> {
        private val RESPONSE_NAMES = listOf("nodes", "pageInfo")

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): PersonalChecklistItemsPaginated {

            var nodes: List<PersonalChecklistItemsNode?>? = null
            var pageInfo: PageInfo? = null
            loop@ while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // The adapter chain reads from the inside out: each item may be null, the list
                    // holds those items, and the whole list may be null. For example, "nodes":
                    // [null, {...}] gives a two-entry list whose first entry is null, and "nodes":
                    // null gives a null list.
                    0 -> nodes = ChecklistItemAdapter.obj().nullable().list().nullable()
                        .fromJson(reader, customScalarAdapters)
                    // pageInfo has no nullable() wrapper, because it is required.
                    1 -> pageInfo = PageInfoAdapter.obj().fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            // Nodes may be absent, but a connection without pageInfo throws through missingField.
            return PersonalChecklistItemsPaginated(
                nodes = nodes,
                pageInfo = pageInfo ?: missingField(reader, "pageInfo")
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: PersonalChecklistItemsPaginated,
        ) {
            writer.name("nodes")
            // The same adapter chain as in fromJson, so output nodes keep the same null positions
            // as the input.
            ChecklistItemAdapter.obj().nullable().list().nullable()
                .toJson(writer, customScalarAdapters, value.nodes)
            writer.name("pageInfo")
            PageInfoAdapter.obj().toJson(writer, customScalarAdapters, value.pageInfo)
        }

        /**
         * Reads and writes paging state. hasNextPage tells whether another page exists, and
         * endCursor, which may be null, is the value to send as the cursor for the next request.
         */
        private object PageInfoAdapter : Adapter<PageInfo> {
            private val RESPONSE_NAMES = listOf("__typename", "hasNextPage", "endCursor")

            override fun fromJson(
                reader: JsonReader,
                customScalarAdapters: CustomScalarAdapters
            ): PageInfo {
                var typename: String? = null
                var hasNextPage: Boolean? = null
                var endCursor: String? = null
                loop@ while (true) {
                    when (reader.selectName(RESPONSE_NAMES)) {
                        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                        // hasNextPage uses the non-null BooleanAdapter, and endCursor uses the
                        // nullable string adapter.
                        1 -> hasNextPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
                        2 -> endCursor = NullableStringAdapter.fromJson(reader, customScalarAdapters)

                        else -> break@loop
                    }
                }
                // __typename and hasNextPage must both appear or missingField throws; endCursor
                // stays null when missing.
                return PageInfo(
                    __typename = typename ?: missingField(reader, "__typename"),
                    hasNextPage = hasNextPage ?: missingField(reader, "hasNextPage"),
                    endCursor = endCursor
                )
            }

            override fun toJson(
                writer: JsonWriter,
                customScalarAdapters: CustomScalarAdapters,
                value: PageInfo,
            ) {
                // Writes the three fields in the same order as they are read.
                writer.name("__typename")
                StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
                writer.name( "hasNextPage")
                BooleanAdapter.toJson(writer, customScalarAdapters, value.hasNextPage)
                writer.name("endCursor")
                NullableStringAdapter.toJson(writer, customScalarAdapters, value.endCursor)
            }
        }

        /**
         * Reads and writes one checklist item. Its required fields are __typename, id, person_id
         * and text; status, sequence and status_updated_at are nullable.
         */
        private object ChecklistItemAdapter : Adapter<PersonalChecklistItemsNode> {
            private val RESPONSE_NAMES = listOf("__typename", "id", "person_id", "text", "status", "sequence", "status_updated_at")

            override fun fromJson(
                reader: JsonReader,
                customScalarAdapters: CustomScalarAdapters
            ): PersonalChecklistItemsNode {
                var typename: String? = null
                var id: Int? = null
                var person_id: Int? = null
                var text: String? = null
                var status: Int? = null
                var sequence: Double? = null
                // status_updated_at is read as a Double through TimestampAdapter's double adapter,
                // not as a string.
                var statusUpdatedAt: Double? = null
                loop@ while (true) {
                    when (reader.selectName(RESPONSE_NAMES)) {
                        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                        1 -> id = IntAdapter.fromJson(reader, customScalarAdapters)
                        2 -> person_id = IntAdapter.fromJson(reader, customScalarAdapters)
                        3 -> text = StringAdapter.fromJson(reader, customScalarAdapters)
                        4 -> status = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                        5 -> sequence = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                        // nullable() lets a JSON null timestamp through as null before
                        // TimestampAdapter's double adapter is reached.
                        6 -> statusUpdatedAt = TimestampAdapter.doubleAdapter().nullable().fromJson(reader, customScalarAdapters)

                        else -> break@loop
                    }
                }
                // The missingField checks run in argument order, so the first required field that
                // is absent, starting with __typename, is the one reported. For example, an item
                // without text but with the other fields still throws.
                return PersonalChecklistItemsNode(
                    __typename = typename ?: missingField(reader, "__typename"),
                    id = id ?: missingField(reader, "id"),
                    person_id = person_id ?: missingField(reader, "person_id"),
                    text = text ?: missingField(reader, "text"),
                    status = status,
                    sequence = sequence,
                    status_updated_at = statusUpdatedAt
                )
            }

            override fun toJson(
                writer: JsonWriter,
                customScalarAdapters: CustomScalarAdapters,
                value: PersonalChecklistItemsNode,
            ) {
                writer.name("__typename")
                StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
                writer.name("id")
                IntAdapter.toJson(writer, customScalarAdapters, value.id)
                writer.name( "person_id")
                IntAdapter.toJson(writer, customScalarAdapters, value.person_id)
                writer.name("text")
                StringAdapter.toJson(writer, customScalarAdapters, value.text)
                writer.name("status")
                NullableIntAdapter.toJson(writer, customScalarAdapters, value.status)
                writer.name("sequence")
                NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.sequence)
                writer.name("status_updated_at")
                // The timestamp goes back out through the same double adapter with nullable(), so
                // a null status_updated_at is written as JSON null.
                TimestampAdapter.doubleAdapter().nullable().toJson(writer, customScalarAdapters, value.status_updated_at)
            }
        }
    }
}
