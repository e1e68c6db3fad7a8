/*
 * Converts the GetPersonsQuery response data between JSON and typed objects: a required
 * session_owner object and an optional list of persons. The top-level adapter hands each key to a
 * nested private adapter. It wraps that adapter with obj(), list() and nullable() so the wrapping
 * matches the JSON shape. Each reader takes fields in whatever order they arrive and keeps each
 * one in a nullable local. It builds the model only after the loop ends, and fails through
 * missingField when a required field never appeared. Each writer emits every field in a fixed
 * order and writes nulls explicitly instead of dropping keys.
 */
package app.tasks.adapter

import app.tasks.scalar.TimestampAdapter
import app.tasks.GetPersonsQuery
import app.tasks.GetPersonsQuery.Data.Person as Person2
import app.tasks.GetPersonsQuery.Data.Session_owner as SessionOwner
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

object SessionAdapter : Adapter<GetPersonsQuery.Data> {
    /**
     * selectName returns a position in this list, so index 0 means session_owner and 1 means
     * persons; the when branches depend on this order.
     */
    private val ROOT_KEYS = listOf("session_owner", "persons")
    private val SESSION_OWNER_KEYS = listOf("id", "userId", "start_of_week")
    /**
     * The order here must match the numbered branches in PersonAdapter.fromJson, where 7 is
     * created_at and 8 is userId.
     */
    private val PERSON_KEYS = listOf(
        "__typename",
        "id",
        "lastname",
        "firstname",
        "email",
        "avatar_thumb",
        "team_id",
        "created_at",
        "userId"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetPersonsQuery.Data {
        var sessionOwner: SessionOwner? = null
        var persons: List<Person2>? = null

        // Fields may arrive in any order; each matched index fills one local, and any other result
        // from selectName ends the loop.
        while (true) {
            when (reader.selectName(ROOT_KEYS)) {
                // obj() handles the braces around the nested object, so SessionOwnerAdapter only
                // sees its fields.
                0 -> sessionOwner = SessionOwnerAdapter.obj().fromJson(reader, customScalarAdapters)
                // Read from the outside in: nullable() lets "persons": null yield null, list()
                // walks the array, and obj() reads each element as an object. An empty array gives
                // an empty list.
                1 -> persons = PersonAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // A session_owner that never appeared fails here through missingField, while a missing
        // persons key just leaves persons null.
        return GetPersonsQuery.Data(session_owner = requireNotNull(sessionOwner) {
            missingField(reader, "session_owner")
        }, persons = persons)
    }

    /**
     * Both keys are always written; a null persons list comes out as "persons": null rather than
     * being omitted.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetPersonsQuery.Data) {
        writer.name("session_owner")
        SessionOwnerAdapter.obj().toJson(writer, customScalarAdapters, value.session_owner)

        writer.name("persons")
        PersonAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.persons)
    }

    private object SessionOwnerAdapter : Adapter<SessionOwner> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SessionOwner {
            // A null local means the field has not been seen yet, which is how the required checks
            // below detect absence.
            var id: Int? = null
            var userId: Int? = null
            var startOfWeek: Int? = null

            while (true) {
                when (reader.selectName(SESSION_OWNER_KEYS)) {
                    0 -> id = IntAdapter.fromJson(reader, customScalarAdapters)
                    // userId is read with the nullable adapter, so JSON null is accepted, while id
                    // and start_of_week must be non-null integers.
                    1 -> userId = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    2 -> startOfWeek = IntAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // Only id and start_of_week are required; userId passes through as read, possibly
            // null.
            return SessionOwner(
                id = requireNotNull(id) { missingField(reader, "id") },
                userId = userId,
                start_of_week = requireNotNull(startOfWeek) { missingField(reader, "start_of_week") }
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SessionOwner) {
            writer.name("id")
            IntAdapter.toJson(writer, customScalarAdapters, value.id)

            writer.name("userId")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.userId)

            writer.name("start_of_week")
            IntAdapter.toJson(writer, customScalarAdapters, value.start_of_week)
        }
    }

    private object PersonAdapter : Adapter<Person2> {
        /**
         * Only __typename, id and email are required here; every other field may be missing or
         * null and stays null in the result.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Person2 {
            var typename: String? = null
            var id: Int? = null
            var lastname: String? = null
            var firstname: String? = null
            var email: String? = null
            var avatarThumb: String? = null
            var teamId: Int? = null
            var createdAt: Double? = null
            var userId: Int? = null

            while (true) {
                when (reader.selectName(PERSON_KEYS)) {
                    0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> id = IntAdapter.fromJson(reader, customScalarAdapters)
                    2 -> lastname = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    3 -> firstname = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    4 -> email = StringAdapter.fromJson(reader, customScalarAdapters)
                    5 -> avatarThumb = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    6 -> teamId = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    // created_at is decoded by TimestampAdapter.adapter into a Double, and the
                    // nullable() wrapper turns a JSON null into null.
                    7 -> createdAt = TimestampAdapter.adapter.nullable()
                        .fromJson(reader, customScalarAdapters)
                    8 -> userId = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return Person2(
                __typename = requireNotNull(typename) { missingField(reader, "__typename") },
                id = requireNotNull(id) { missingField(reader, "id") },
                lastname = lastname,
                firstname = firstname,
                email = requireNotNull(email) { missingField(reader, "email") },
                avatar_thumb = avatarThumb,
                team_id = teamId,
                created_at = createdAt,
                userId = userId
            )
        }

        /**
         * Every field is written in the same order as PERSON_KEYS, with null values written as
         * JSON null.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Person2) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

            writer.name("id")
            IntAdapter.toJson(writer, customScalarAdapters, value.id)

            writer.name("lastname")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.lastname)

            writer.name("firstname")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.firstname)

            writer.name("email")
            StringAdapter.toJson(writer, customScalarAdapters, value.email)

            writer.name("avatar_thumb")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.avatar_thumb)

            writer.name("team_id")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.team_id)

            writer.name("created_at")
            // This write uses the same nullable TimestampAdapter chain as the read in fromJson.
            TimestampAdapter.adapter.nullable().toJson(writer, customScalarAdapters, value.created_at)

            writer.name("userId")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.userId)
        }
    }
}
