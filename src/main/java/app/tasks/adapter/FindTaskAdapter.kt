/*
 * Converts the JSON response of GetSubtaskTaskRelationshipsQuery to and from nested Kotlin
 * objects, with one private adapter per level. The root Data holds find_task, which holds
 * owner_relationships_paginated, which in turn holds a list of relationship nodes and a page info.
 * Each fromJson collects fields into local nullables in a loop driven by selectName, then builds
 * the object, calling missingField for any required field it never saw. Each toJson writes the
 * same names in a fixed order and delegates nested levels through obj(), which supplies the
 * enclosing object braces. The adapters keep no state beyond their fixed name lists.
 */
package app.tasks.adapter

import app.tasks.GetSubtaskTaskRelationshipsQuery.Data.Find_task as FindTask
import app.tasks.GetSubtaskTaskRelationshipsQuery.Data.Find_task.Owner_relationships_paginated as OwnerRelationships
import app.tasks.GetSubtaskTaskRelationshipsQuery.Data
import app.tasks.scalar.TimestampAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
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

/**
 * Custom adapter for GetSubtaskTaskRelationshipsQuery.Data
 */
object FindTaskAdapter : Adapter<Data> {
    /**
     * A name's position in this list is the index selectName returns, so the order must match the
     * when branches in fromJson.
     */
    private val RESPONSE_NAMES = listOf("find_task")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
        var findTask: FindTask? = null

        while (true) {
            // Fields are read in whatever order the response sends them, and any index other than
            // a listed branch ends the loop; a field never seen stays null.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> findTask = OwnerRelationshipsAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // find_task is nullable, so an absent or null field yields Data(null) instead of an error.
        return Data(findTask)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
        writer.name("find_task")
        // nullable() writes a JSON null for a null find_task, and obj() wraps the nested fields in
        // an object.
        OwnerRelationshipsAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.find_task)
    }

    /**
     * Adapter for FindTask
     */
    private object OwnerRelationshipsAdapter : Adapter<FindTask> {
        private val RESPONSE_NAMES = listOf("owner_relationships_paginated")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FindTask {
            var ownerRelationshipsPaginated: OwnerRelationships? = null

            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // The same pattern repeats one level down: a null or missing
                    // owner_relationships_paginated is stored as null.
                    0 -> ownerRelationshipsPaginated = RelationshipConnectionAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // Despite its name, this adapter builds FindTask, not OwnerRelationships.
            return FindTask(ownerRelationshipsPaginated)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FindTask) {
            writer.name("owner_relationships_paginated")
            RelationshipConnectionAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.owner_relationships_paginated)
        }
    }

    /**
     * Adapter for OwnerRelationships
     */
    private object RelationshipConnectionAdapter : Adapter<OwnerRelationships> {
        private val RESPONSE_NAMES = listOf("nodes", "pageInfo")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OwnerRelationships {
            var nodes: List<OwnerRelationships.Node?>? = null
            var pageInfo: OwnerRelationships.PageInfo? = null

            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // The adapter chain reads from the inside out: each node is an object that may
                    // be null, inside a list that may itself be null, so [ {…}, null ] gives a
                    // two-element list whose second entry is null.
                    0 -> nodes = RelationshipNodeAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
                    // pageInfo has no nullable() wrapper, so a JSON null here is not accepted as a
                    // value.
                    1 -> pageInfo = PageInfoAdapter.obj().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // missingField throws, so a connection without pageInfo aborts parsing, while missing
            // nodes simply leaves nodes null.
            return OwnerRelationships(nodes, pageInfo ?: missingField(reader, "pageInfo"))
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OwnerRelationships) {
            writer.name("nodes")
            // The writer uses the same adapter chain as the reader, so a null list or a null entry
            // is written as JSON null.
            RelationshipNodeAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.nodes)
            writer.name("pageInfo")
            PageInfoAdapter.obj().toJson(writer, customScalarAdapters, value.pageInfo)
        }
    }

    /**
     * Adapter for Node
     */
    private object RelationshipNodeAdapter : Adapter<OwnerRelationships.Node> {
        /**
         * Thirteen names, each at the index of its when branch in fromJson; for example,
         * "target_id" is 7 and "position" is 12.
         */
        private val RESPONSE_NAMES = listOf(
            "__typename", "id", "is_primary", "relationship_type",
            "owner_name", "owner_id", "target_name", "target_id",
            "updated_at", "created_at",
            "target_status", "target_project_token", "position"
        )

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OwnerRelationships.Node {
            var typename: String? = null
            var id: Int? = null
            var isPrimary: Boolean? = null
            var relationshipType: Int? = null
            var ownerName: String? = null
            var ownerId: Int? = null
            var targetName: String? = null
            var targetId: Int? = null
            var updatedAt: Double? = null
            var createdAt: Double? = null
            var targetStatus: Int? = null
            var targetProjectToken: String? = null
            var position: Int? = null

            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> id = IntAdapter.fromJson(reader, customScalarAdapters)
                    2 -> isPrimary = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    3 -> relationshipType = IntAdapter.fromJson(reader, customScalarAdapters)
                    4 -> ownerName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    5 -> ownerId = IntAdapter.fromJson(reader, customScalarAdapters)
                    6 -> targetName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    7 -> targetId = IntAdapter.fromJson(reader, customScalarAdapters)
                    // Both timestamps decode through the custom scalar adapter from
                    // TimestampAdapter, wrapped nullable, into Double values.
                    8 -> updatedAt = TimestampAdapter.adapter().nullable().fromJson(reader, customScalarAdapters)
                    9 -> createdAt = TimestampAdapter.adapter().nullable().fromJson(reader, customScalarAdapters)
                    // target_status, target_project_token and position use nullable adapters and
                    // have no missingField fallback, so each may be null or absent.
                    10 -> targetStatus = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    11 -> targetProjectToken = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    12 -> position = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // __typename, id, is_primary, relationship_type, owner_id and target_id throw via
            // missingField when absent; owner_name, target_name, both timestamps and the last
            // three fields stay null instead.
            return OwnerRelationships.Node(
                __typename = typename ?: missingField(reader, "__typename"),
                id = id ?: missingField(reader, "id"),
                is_primary = isPrimary ?: missingField(reader, "is_primary"),
                relationship_type = relationshipType ?: missingField(reader, "relationship_type"),
                owner_name = ownerName,
                owner_id = ownerId ?: missingField(reader, "owner_id"),
                target_name = targetName,
                target_id = targetId ?: missingField(reader, "target_id"),
                updated_at = updatedAt,
                created_at = createdAt,
                target_status = targetStatus,
                target_project_token = targetProjectToken,
                position = position
            )
        }

        /**
         * Writes all thirteen fields, explicit nulls included, in the same order as
         * RESPONSE_NAMES, so fromJson can read the output back into every local.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OwnerRelationships.Node) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("id")
            IntAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("is_primary")
            BooleanAdapter.toJson(writer, customScalarAdapters, value.is_primary)
            writer.name("relationship_type")
            IntAdapter.toJson(writer, customScalarAdapters, value.relationship_type)
            writer.name("owner_name")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.owner_name)
            writer.name("owner_id")
            IntAdapter.toJson(writer, customScalarAdapters, value.owner_id)
            writer.name("target_name")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.target_name)
            writer.name("target_id")
            IntAdapter.toJson(writer, customScalarAdapters, value.target_id)
            writer.name("updated_at")
            // Uses the same nullable timestamp adapter as fromJson, so a null updated_at is
            // written as a JSON null.
            TimestampAdapter.adapter().nullable().toJson(writer, customScalarAdapters, value.updated_at)
            writer.name("created_at")
            TimestampAdapter.adapter().nullable().toJson(writer, customScalarAdapters, value.created_at)
            writer.name("target_status")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.target_status)
            writer.name("target_project_token")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.target_project_token)
            writer.name("position")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.position)
        }
    }

    /**
     * Adapter for PageInfo
     */
    private object PageInfoAdapter : Adapter<OwnerRelationships.PageInfo> {
        /**
         * Index 0 is __typename, 1 is hasNextPage and 2 is endCursor, matching the branches below.
         */
        private val RESPONSE_NAMES = listOf("__typename", "hasNextPage", "endCursor")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OwnerRelationships.PageInfo {
            var typename: String? = null
            var hasNextPage: Boolean? = null
            var endCursor: String? = null

            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> hasNextPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    2 -> endCursor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // A page info without __typename or hasNextPage throws via missingField; endCursor
            // stays null when absent.
            return OwnerRelationships.PageInfo(
                __typename = typename ?: missingField(reader, "__typename"),
                hasNextPage = hasNextPage ?: missingField(reader, "hasNextPage"),
                endCursor = endCursor
            )
        }

        /**
         * endCursor goes through the nullable string adapter, so a null cursor is written as an
         * explicit JSON null.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OwnerRelationships.PageInfo) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("hasNextPage")
            BooleanAdapter.toJson(writer, customScalarAdapters, value.hasNextPage)
            writer.name("endCursor")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.endCursor)
        }
    }
}
