/*
 * Reads and writes the TeamsQuery response as a nested tree. Data holds __typename and
 * session_owner; session_owner holds an optional sharedTeamsPaginated page, which is a nullable
 * list of nullable team nodes plus a required pageInfo. Each level has its own private adapter
 * nested inside the adapter that uses it. Each fromJson stores fields by index until selectName
 * returns an index outside its list, then calls missingField for the required fields. toJson
 * writes every key at every level in a fixed order, writing nulls explicitly instead of omitting
 * keys, and nested objects pass through obj(), which adds the braces around each adapter's keys.
 */
package app.tasks.adapter

import app.tasks.TeamsQuery
import app.tasks.TeamsQuery.Data.Session_owner as SessionOwner
import app.tasks.TeamsQuery.Data.Session_owner.SharedTeamsPaginated
import app.tasks.TeamsQuery.Data.Session_owner.SharedTeamsPaginated.Node
import app.tasks.TeamsQuery.Data.Session_owner.SharedTeamsPaginated.PageInfo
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
 * Adapter for responses of {@link app.tasks.TeamsQuery}.
 */
object SessionOwnerTeamsAdapter : Adapter<TeamsQuery.Data> {
    /**
     * Positions in this list are the indices that the when in fromJson matches on.
     */
    private val RESPONSE_NAMES: List<String> = listOf("__typename", "session_owner")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TeamsQuery.Data {
        var typename: String? = null
        var sessionOwner: SessionOwner? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                // Unlike sharedTeamsPaginated below, session_owner is read without nullable(), and
                // missingField rejects its absence.
                1 -> sessionOwner = SharedTeamsAdapter.obj().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Both top-level fields are required; missingField ends parsing with an error, so a
        // partial Data is never built.
        if (typename == null) missingField(reader, "__typename")
        if (sessionOwner == null) missingField(reader, "session_owner")
        return TeamsQuery.Data(
                __typename = typename,
                session_owner = sessionOwner
        )
    }

    /**
     * Only the value is wrapped with obj(); the enclosing Data object must already be open on the
     * writer.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TeamsQuery.Data) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        writer.name("session_owner")
        SharedTeamsAdapter.obj().toJson(writer, customScalarAdapters, value.session_owner)
    }

    /**
     * Adapter for fields in [app.tasks.TeamsQuery.Data.SessionOwner] type
     */
    private object SharedTeamsAdapter : Adapter<SessionOwner> {
        private val RESPONSE_NAMES: List<String> = listOf("sharedTeamsPaginated")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                SessionOwner {
            var sharedTeamsPaginated: SharedTeamsPaginated? = null
            // The label lets break leave the while loop from inside the when.
            loop@while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // nullable() lets the page be JSON null, and since there is no missingField
                    // check, an absent key also leaves it null.
                    0 -> sharedTeamsPaginated = TeamsPageAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            return SessionOwner(
                    sharedTeamsPaginated = sharedTeamsPaginated
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SessionOwner) {
            writer.name("sharedTeamsPaginated")
            // A null page is written as an explicit null instead of dropping the key.
            TeamsPageAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.sharedTeamsPaginated)
        }

        private object TeamsPageAdapter : Adapter<SharedTeamsPaginated> {
            private val RESPONSE_NAMES: List<String> = listOf("nodes", "pageInfo")

            override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SharedTeamsPaginated {
                var nodes: List<Node?>? = null
                var pageInfo: PageInfo? = null
                loop@while (true) {
                    when (reader.selectName(RESPONSE_NAMES)) {
                        // The adapters compose from the inside out: each node object may be null,
                        // the list holds them, and the whole list may be null, so both [{...},
                        // null] and null are accepted.
                        0 -> nodes = TeamAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
                        // pageInfo is read without nullable(), and its absence is rejected below
                        // by missingField.
                        1 -> pageInfo = PageInfoAdapter.obj().fromJson(reader, customScalarAdapters)
                        else -> break@loop
                    }
                }
                // nodes may be missing or null, but a page without pageInfo fails.
                if (pageInfo == null) missingField(reader, "pageInfo")
                return SharedTeamsPaginated(
                        nodes = nodes,
                        pageInfo = pageInfo
                )
            }

            override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SharedTeamsPaginated) {
                writer.name("nodes")
                // This is the same composed adapter as in fromJson, so a null list or a null entry
                // is written back as JSON null.
                TeamAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.nodes)
                writer.name("pageInfo")
                PageInfoAdapter.obj().toJson(writer, customScalarAdapters, value.pageInfo)
            }

            private object TeamAdapter : Adapter<Node> {
                /**
                 * Indices 0 to 3 map to __typename, id, name and active_person_ids in the when
                 * below.
                 */
                private val RESPONSE_NAMES: List<String> = listOf("__typename", "id", "name", "active_person_ids")

                override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Node {
                    var typename: String? = null
                    var id: Int? = null
                    var name: String? = null
                    var activePersonIds: List<Int>? = null
                    loop@while (true) {
                        when (reader.selectName(RESPONSE_NAMES)) {
                            0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                            1 -> id = IntAdapter.fromJson(reader, customScalarAdapters)
                            2 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                            // active_person_ids may be null or absent; an empty array gives an
                            // empty list.
                            3 -> activePersonIds = IntAdapter.list().nullable().fromJson(reader, customScalarAdapters)
                            else -> break@loop
                        }
                    }
                    // __typename, id and name are required; a node lacking any of them fails the
                    // whole response rather than becoming a null entry.
                    if (typename == null) missingField(reader, "__typename")
                    if (id == null) missingField(reader, "id")
                    if (name == null) missingField(reader, "name")
                    return Node(
                            __typename = typename,
                            id = id,
                            name = name,
                            active_person_ids = activePersonIds
                    )
                }

                override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Node) {
                    writer.name("__typename")
                    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
                    writer.name("id")
                    IntAdapter.toJson(writer, customScalarAdapters, value.id)
                    writer.name("name")
                    StringAdapter.toJson(writer, customScalarAdapters, value.name)
                    writer.name("active_person_ids")
                    // A missing person list is written back as null, so reading and then writing a
                    // node adds the active_person_ids key.
                    IntAdapter.list().nullable().toJson(writer, customScalarAdapters, value.active_person_ids)
                }
            }

            private object PageInfoAdapter : Adapter<PageInfo> {
                private val RESPONSE_NAMES: List<String> = listOf("__typename", "hasNextPage", "endCursor")

                override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PageInfo {
                    var typename: String? = null
                    var hasNextPage: Boolean? = null
                    var endCursor: String? = null
                    loop@while (true) {
                        when (reader.selectName(RESPONSE_NAMES)) {
                            0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                            1 -> hasNextPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
                            // endCursor uses the nullable adapter and has no missingField check,
                            // so it is null when the key is absent or JSON null.
                            2 -> endCursor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                            else -> break@loop
                        }
                    }
                    if (typename == null) missingField(reader, "__typename")
                    // hasNextPage is required and must be a boolean; endCursor is not checked.
                    if (hasNextPage == null) missingField(reader, "hasNextPage")
                    return PageInfo(
                            __typename = typename,
                            hasNextPage = hasNextPage,
                            endCursor = endCursor
                    )
                }

                override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PageInfo) {
                    writer.name("__typename")
                    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
                    writer.name("hasNextPage")
                    BooleanAdapter.toJson(writer, customScalarAdapters, value.hasNextPage)
                    writer.name("endCursor")
                    // A null endCursor is written as an explicit null.
                    NullableStringAdapter.toJson(writer, customScalarAdapters, value.endCursor)
                }
            }
        }
    }
}
