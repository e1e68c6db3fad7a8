/*
 * Converts the note fragment between JSON and NoteResponse. fromJson collects eleven fields into
 * nullable locals keyed by their index in RESPONSE_NAMES. It then builds the result and throws for
 * any required field that never appeared. The nested lists use NoteSettingRefAdapter,
 * MemberAdapter and DiscussionAdapter, and each element is buffered with obj(true), which
 * MemberAdapter and DiscussionAdapter need because they rewind. toJson writes every field in
 * RESPONSE_NAMES order but does not open an object itself.
 */
package app.discussion

import app.adapters.NoteTypeAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DoubleAdapter
import com.apollographql.apollo.api.LongAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.quadaro.meisternote.network.gql.type.NoteType

object NoteResponseAdapter : Adapter<NoteResponse> {
    /**
     * Each position here is the branch number used in fromJson, so inserting or reordering a name
     * means renumbering those branches.
     */
    private val RESPONSE_NAMES = listOf(
        "id",
        "name",
        "noteSettings",
        "parentId",
        "sequence",
        "token",
        "type",
        "members",
        "rootId",
        "discussions",
        "__typename",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NoteResponse {
        var id: Long? = null
        var name: String? = null
        var noteSettings: List<NoteResponse.NoteSetting?>? = null
        var parentId: Long? = null
        var sequence: Double? = null
        var token: String? = null
        var type: NoteType? = null
        var members: List<NoteResponse.Member?>? = null
        var rootId: Long? = null
        var discussions: List<NoteResponse.Discussion?>? = null
        var __typename: String? = null
        // Reading continues until selectName returns an index outside 0 to 10, which ends the
        // object's fields.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> id = LongAdapter.fromJson(reader, customScalarAdapters)
                1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                // Each settings element is buffered, may be null, and sits in a list that may
                // itself be null.
                2 -> noteSettings = NoteSettingRefAdapter.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
                // parentId is null whether the JSON value was null or the key was absent. The same
                // holds for rootId and the three lists.
                3 -> parentId = LongAdapter.nullable().fromJson(reader, customScalarAdapters)
                4 -> sequence = DoubleAdapter.fromJson(reader, customScalarAdapters)
                5 -> token = StringAdapter.fromJson(reader, customScalarAdapters)
                // type is decoded by NoteTypeAdapter into a NoteType.
                6 -> type = NoteTypeAdapter.fromJson(reader, customScalarAdapters)
                7 -> members = MemberAdapter.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
                8 -> rootId = LongAdapter.nullable().fromJson(reader, customScalarAdapters)
                9 -> discussions = DiscussionAdapter.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
                10 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Example: an object with id 7, name, sequence 1.5, token, type and __typename but no
        // parentId yields parentId = null. If "sequence" were dropped instead, missingField would
        // throw.
        return NoteResponse(
            id = id ?: missingField(reader, "id" ),
            name = name ?: missingField(reader, "name" ),
            noteSettings = noteSettings,
            parentId = parentId,
            sequence = sequence ?: missingField(reader, "sequence" ),
            token = token ?: missingField(reader, "token" ),
            type = type ?: missingField(reader, "type" ),
            members = members,
            rootId = rootId,
            discussions = discussions,
            __typename = __typename ?: missingField(reader, "__typename" )
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NoteResponse) {
        // The fields are written bare, so the caller's obj() wrapper must have opened the JSON
        // object.
        writer.name("id")
        LongAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("name")
        StringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("noteSettings")
        NoteSettingRefAdapter.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.noteSettings)
        writer.name("parentId")
        // Null values are written as JSON null, so every key appears in the output even when its
        // value is null.
        LongAdapter.nullable().toJson(writer, customScalarAdapters, value.parentId)
        writer.name("sequence")
        DoubleAdapter.toJson(writer, customScalarAdapters, value.sequence)
        writer.name("token")
        StringAdapter.toJson(writer, customScalarAdapters, value.token)
        writer.name("type")
        NoteTypeAdapter.toJson(writer, customScalarAdapters, value.type)
        writer.name("members")
        // Members and discussions are written with the same buffered, nullable element chains used
        // for reading, so one adapter chain serves both directions.
        MemberAdapter.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.members)
        writer.name("rootId")
        LongAdapter.nullable().toJson(writer, customScalarAdapters, value.rootId)
        writer.name("discussions")
        DiscussionAdapter.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.discussions)
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    }
}
