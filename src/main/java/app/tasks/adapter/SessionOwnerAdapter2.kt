/*
 * Reads and writes the RecentProjectsQuery response: a top-level object holding __typename and
 * session_owner, where session_owner is an object with an optional recentProjectIds int list.
 * fromJson collects fields by name in any order and then requires both top-level fields, while the
 * nested adapter accepts a missing list as null. toJson writes the same keys back in a fixed
 * order. Only the nested value is wrapped with obj(), so callers must have opened the enclosing
 * object.
 */
package app.tasks.adapter

import app.tasks.RecentProjectsQuery
import app.tasks.RecentProjectsQuery.Data.Session_owner as SessionOwner
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

/**
 * Adapter for responses of {@link app.tasks.RecentProjectsQuery}.
 */
object SessionOwnerAdapter2 : Adapter<RecentProjectsQuery.Data> {
    /**
     * Index order here must match the when branches in fromJson: 0 is __typename and 1 is
     * session_owner.
     */
    private val RESPONSE_NAMES: List<String> = listOf("__typename", "session_owner")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RecentProjectsQuery.Data {
        var typename: String? = null
        var sessionOwner: SessionOwner? = null
        while (true) {
            // Any result other than a listed index ends the loop; fields never matched stay null.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> sessionOwner = RecentProjectsAdapter.obj().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // missingField ends parsing with an error, so a response lacking either field never builds
        // a Data.
        if (typename == null) missingField(reader, "__typename")
        if (sessionOwner == null) missingField(reader, "session_owner")
        return RecentProjectsQuery.Data(
                __typename = typename,
                session_owner = sessionOwner
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RecentProjectsQuery.Data) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        writer.name("session_owner")
        RecentProjectsAdapter.obj().toJson(writer, customScalarAdapters, value.session_owner)
    }

    private object RecentProjectsAdapter : Adapter<SessionOwner> {
        private val RESPONSE_NAMES: List<String> = listOf("recentProjectIds")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SessionOwner {
            var recentProjectIds: List<Int>? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // No missingField check follows, so both an absent key and a JSON null give
                    // recentProjectIds null.
                    0 -> recentProjectIds = IntAdapter.list().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return SessionOwner(
                    recentProjectIds = recentProjectIds
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SessionOwner) {
            writer.name("recentProjectIds")
            IntAdapter.list().nullable().toJson(writer, customScalarAdapters, value.recentProjectIds)
        }
    }
}
