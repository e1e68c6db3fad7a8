/*
 * Converts the JSON result of a groups query to and from its generated data classes, one nested
 * adapter object per level: the root data, the session owner, the paginated shared groups
 * connection, each group node and the page info. Each fromJson collects fields by name into local
 * variables, whatever order they come in, and builds the object once its field loop ends. Required
 * fields go through missingField, and optional ones stay null when absent. Each toJson writes
 * every field in a fixed order, and nested objects pass through obj(), which adds the object's own
 * braces.
 */
package app.tasks.adapter

import app.tasks.GroupsQuery.Data as GroupsQueryData
import app.tasks.GroupsQuery.Data.Session_owner as GroupsQuerySessionOwner
import app.tasks.GroupsQuery.Data.Session_owner.SharedGroupsPaginated as GroupsQuerySharedGroupsPaginated
import app.tasks.GroupsQuery.Data.Session_owner.SharedGroupsPaginated.Node as GroupsQueryNode
import app.tasks.GroupsQuery.Data.Session_owner.SharedGroupsPaginated.PageInfo as GroupsQueryPageInfo
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

/**
 * Neither method opens or closes the root object itself, so the caller must already be positioned
 * inside it when reading and must wrap the output when writing.
 */
object SessionOwnerAdapter3 : Adapter<GroupsQueryData> {
    /**
     * The position of each name in this list is the index selectName returns, which the when
     * branches below depend on. For example, "session_owner" gives 1.
     */
    private val ROOT_FIELDS = listOf("__typename", "session_owner")
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): GroupsQueryData {
        var typename: String? = null
        var sessionOwner: GroupsQuerySessionOwner? = null
        // Any selectName result that is not a listed index ends the loop. If a key appears twice,
        // the later value overwrites the earlier one.
        while (true) {
            when (reader.selectName(ROOT_FIELDS)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                1 ->
                    sessionOwner =
                        SharedGroupsPaginatedAdapter.obj()
                            .fromJson(reader, customScalarAdapters)

                else -> break
            }
        }
        // Both root fields are required, so if either key never appeared, missingField stops the
        // read instead of building a partial object.
        return GroupsQueryData(
            __typename = typename ?: missingField(reader, "__typename"),
            session_owner =
                sessionOwner ?: missingField(reader, "session_owner"),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GroupsQueryData,
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        writer.name("session_owner")
        // Despite its name, SharedGroupsPaginatedAdapter handles the session owner object, and
        // obj() adds that object's braces around its fields.
        SharedGroupsPaginatedAdapter.obj()
            .toJson(writer, customScalarAdapters, value.session_owner)
    }

    /**
     * Reads and writes the session owner object, whose single field is the shared groups
     * connection.
     */
    private object SharedGroupsPaginatedAdapter : Adapter<GroupsQuerySessionOwner> {
        /**
         * Holds only one name, so selectName returns 0 for that key and no other value keeps the
         * loop running.
         */
        private val SHARED_GROUPS_FIELDS = listOf("sharedGroupsPaginated")
        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): GroupsQuerySessionOwner {
            var sharedGroupsPaginated: GroupsQuerySharedGroupsPaginated? = null
            while (true) {
                when (reader.selectName(SHARED_GROUPS_FIELDS)) {
                    // The nullable() wrapper accepts a JSON null here, and the value also stays
                    // null if the key is absent, because no missingField check follows.
                    0 ->
                        sharedGroupsPaginated =
                            SharedGroupsConnectionAdapter.obj().nullable()
                                .fromJson(reader, customScalarAdapters)

                    else -> break
                }
            }
            // Always succeeds, because the only field is optional.
            return GroupsQuerySessionOwner(sharedGroupsPaginated)
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: GroupsQuerySessionOwner,
        ) {
            // nullable() writes a JSON null when the connection is null instead of calling the
            // inner adapter.
            writer.name("sharedGroupsPaginated")
            SharedGroupsConnectionAdapter.obj().nullable()
                .toJson(writer, customScalarAdapters, value.sharedGroupsPaginated)
        }

        /**
         * Reads and writes the connection object, which holds a page of group nodes and its paging
         * state.
         */
        private object SharedGroupsConnectionAdapter : Adapter<GroupsQuerySharedGroupsPaginated> {
            private val CONNECTION_FIELDS = listOf("nodes", "pageInfo")
            override fun fromJson(
                reader: JsonReader,
                customScalarAdapters: CustomScalarAdapters,
            ): GroupsQuerySharedGroupsPaginated {
                // Both levels are nullable: the whole list may be null, and so may any single
                // element.
                var nodes: List<GroupsQueryNode?>? = null
                var pageInfo: GroupsQueryPageInfo? = null
                while (true) {
                    when (reader.selectName(CONNECTION_FIELDS)) {
                        // The wrappers apply from the inside out: each element is an object or
                        // null, the elements form an array, and the whole array may be null. So
                        // [{...}, null] gives a two-element list whose second entry is null.
                        0 ->
                            nodes =
                                SharedGroupAdapter.obj().nullable().list().nullable()
                                    .fromJson(reader, customScalarAdapters)

                        1 ->
                            pageInfo =
                                PageInfoAdapter.obj()
                                    .fromJson(reader, customScalarAdapters)

                        else -> break
                    }
                }
                // nodes may be missing or null, but pageInfo is required and missingField fires if
                // it was never read.
                return GroupsQuerySharedGroupsPaginated(
                    nodes = nodes,
                    pageInfo =
                        pageInfo ?: missingField(reader, "pageInfo"),
                )
            }

            override fun toJson(
                writer: JsonWriter,
                customScalarAdapters: CustomScalarAdapters,
                value: GroupsQuerySharedGroupsPaginated,
            ) {
                // Uses the same adapter chain as fromJson, so written output can be read back into
                // an equal structure.
                writer.name("nodes")
                SharedGroupAdapter.obj().nullable().list().nullable()
                    .toJson(writer, customScalarAdapters, value.nodes)
                writer.name("pageInfo")
                PageInfoAdapter.obj().toJson(writer, customScalarAdapters, value.pageInfo)
            }

            /**
             * Reads and writes one group node.
             */
            private object SharedGroupAdapter : Adapter<GroupsQueryNode> {
                private val SHARED_GROUP_FIELDS =
                    listOf("__typename", "id", "name", "team_id", "active_person_ids")
                override fun fromJson(
                    reader: JsonReader,
                    customScalarAdapters: CustomScalarAdapters,
                ): GroupsQueryNode {
                    var typename: String? = null
                    var id: Int? = null
                    var name: String? = null
                    var teamId: Int? = null
                    // The other four locals must all be set by the end of the loop, while this
                    // list may stay null.
                    var activePersonIds: List<Int>? = null
                    while (true) {
                        when (reader.selectName(SHARED_GROUP_FIELDS)) {
                            0 ->
                                typename =
                                    StringAdapter.fromJson(reader, customScalarAdapters)

                            1 -> id = IntAdapter.fromJson(reader, customScalarAdapters)
                            2 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                            3 -> teamId = IntAdapter.fromJson(reader, customScalarAdapters)
                            // The list itself may be null, but its elements use the plain
                            // IntAdapter, so each entry must be an integer.
                            4 ->
                                activePersonIds =
                                    IntAdapter.list().nullable()
                                        .fromJson(reader, customScalarAdapters)

                            else -> break
                        }
                    }
                    // A node missing any of __typename, id, name or team_id fails through
                    // missingField. For example, {"__typename":"G","id":3,"name":"a"} fails on
                    // team_id.
                    return GroupsQueryNode(
                        __typename =
                            typename ?: missingField(reader, "__typename"),
                        id = id ?: missingField(reader, "id"),
                        name = name ?: missingField(reader, "name"),
                        team_id = teamId ?: missingField(reader, "team_id"),
                        active_person_ids = activePersonIds,
                    )
                }

                /**
                 * Writes the five fields in the same order as SHARED_GROUP_FIELDS, and
                 * active_person_ids is written even when null.
                 */
                override fun toJson(
                    writer: JsonWriter,
                    customScalarAdapters: CustomScalarAdapters,
                    value: GroupsQueryNode,
                ) {
                    writer.name("__typename")
                    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
                    writer.name("id")
                    IntAdapter.toJson(writer, customScalarAdapters, value.id)
                    writer.name("name")
                    StringAdapter.toJson(writer, customScalarAdapters, value.name)
                    writer.name("team_id")
                    IntAdapter.toJson(writer, customScalarAdapters, value.team_id)
                    writer.name("active_person_ids")
                    IntAdapter.list().nullable()
                        .toJson(writer, customScalarAdapters, value.active_person_ids)
                }
            }

            /**
             * Reads and writes the connection's page info, which tells whether more pages follow
             * and which cursor ends this one.
             */
            private object PageInfoAdapter : Adapter<GroupsQueryPageInfo> {
                private val PAGE_INFO_FIELDS = listOf("__typename", "hasNextPage", "endCursor")
                override fun fromJson(
                    reader: JsonReader,
                    customScalarAdapters: CustomScalarAdapters,
                ): GroupsQueryPageInfo {
                    var typename: String? = null
                    // Kept as a nullable Boolean so that a missing key can be told apart from
                    // false.
                    var hasNextPage: Boolean? = null
                    var endCursor: String? = null
                    while (true) {
                        when (reader.selectName(PAGE_INFO_FIELDS)) {
                            0 ->
                                typename =
                                    StringAdapter.fromJson(reader, customScalarAdapters)

                            1 -> hasNextPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
                            // NullableStringAdapter accepts a JSON null, so endCursor can be null
                            // even when its key is present.
                            2 -> endCursor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                            else -> break
                        }
                    }
                    // hasNextPage is required, while endCursor stays null if it is absent or null.
                    return GroupsQueryPageInfo(
                        __typename = typename ?: missingField(reader, "__typename"),
                        hasNextPage = hasNextPage ?: missingField(reader, "hasNextPage"),
                        endCursor = endCursor,
                    )
                }

                override fun toJson(
                    writer: JsonWriter,
                    customScalarAdapters: CustomScalarAdapters,
                    value: GroupsQueryPageInfo,
                ) {
                    writer.name("__typename")
                    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
                    writer.name("hasNextPage")
                    BooleanAdapter.toJson(
                        writer,
                        customScalarAdapters,
                        value.hasNextPage,
                    )
                    // endCursor is always written, as a JSON null when it has no value.
                    writer.name("endCursor")
                    NullableStringAdapter.toJson(
                        writer,
                        customScalarAdapters,
                        value.endCursor,
                    )
                }
            }
        }
    }
}
