/*
 * Converts the JSON response of TasksPaginatedQuery into its Data model and back. The top-level
 * adapter hands three connections to a connection adapter, which passes nodes to a node adapter
 * and page info to a page-info adapter; nodes descend into adapters for section, pin, labels,
 * project, relationships, cover and work interval. Every fromJson loops on selectName, fills
 * nullable locals by key index, and at index -1 checks any required keys and builds the result.
 * Every toJson writes all its keys in list order, nulls included. The assigned, guest-watched and
 * pinned branches read identical keys into distinct nested types through separate adapters.
 */
package app.tasks.adapter

import app.tasks.scalar.TimestampAdapter
import app.tasks.MyTasksQuery as TasksPaginatedQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableBooleanAdapter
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

/**
 * Response adapter for TasksPaginatedQuery.Data
 */
object TasksPaginatedAdapter: Adapter<TasksPaginatedQuery.Data> {
    /**
     * Positions in this list are what selectName returns and what the when in fromJson switches
     * on: 0 for assignedTasksPaginated, 1 for pinnedTasksPaginated, 2 for
     * guestWatchedTasksPaginated. The three connections share the same nodes/pageInfo shape, so
     * reordering the list without renumbering the branches would not make parsing fail; it would
     * put one connection's data into another connection's slot.
     */
    private val RESPONSE_NAMES = listOf(
        "assignedTasksPaginated",
        "pinnedTasksPaginated",
        "guestWatchedTasksPaginated"
    )

    /**
     * Reads the keys of the data object in whatever order they arrive and returns when the reader
     * reports that no names remain. The reader must already be inside that object: this adapter is
     * not wrapped in obj() and never calls beginObject or endObject itself. All three connections
     * are optional, so a response carrying only pinnedTasksPaginated yields Data with the assigned
     * and guest-watched connections null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TasksPaginatedQuery.Data {
        // Each local starts null and ends null both when its key never appears and when the key
        // holds JSON null, because every branch below reads through a nullable() wrapper; the Data
        // built at the end cannot tell these two cases apart.
        var assignedTasksPaginated: TasksPaginatedQuery.Data.AssignedTasksPaginated? = null
        var pinnedTasksPaginated: TasksPaginatedQuery.Data.PinnedTasksPaginated? = null
        var guestWatchedTasksPaginated: TasksPaginatedQuery.Data.GuestWatchedTasksPaginated? = null

        // All work happens inside the also block, which sees every index including -1, so the loop
        // body stays empty. For indexes 0 to 2 a branch stores a value and the comparison with -1
        // lets the loop ask for the next name. For -1 the else branch returns the finished Data
        // before the comparison is evaluated.
        while(
            reader.selectName(
                RESPONSE_NAMES
            ).also {
                // A key that occurs twice in the object is not rejected: its branch runs again and
                // the second value replaces the first.
                when(it){
                    // obj() makes the connection adapter open and close the JSON object around its
                    // own name loop, and the outer nullable() returns null for a JSON null without
                    // entering the object; without nullable(), a null connection would make obj()
                    // fail when trying to open it.
                    0 -> assignedTasksPaginated = AssignedTasksConnectionAdapter.obj().nullable().fromJson(
                        reader = reader,
                        customScalarAdapters = customScalarAdapters
                    )
                    // Same obj().nullable() chain as the assigned branch, so a JSON null for
                    // pinnedTasksPaginated is stored as null instead of being rejected.
                    1 -> pinnedTasksPaginated = PinnedTasksConnectionAdapter.obj().nullable().fromJson(
                        reader = reader,
                        customScalarAdapters = customScalarAdapters
                    )
                    // A key outside RESPONSE_NAMES never yields an index, so it cannot reach any
                    // of these three branches.
                    2 -> guestWatchedTasksPaginated = GuestWatchedTasksConnectionAdapter.obj().nullable().fromJson(
                        reader = reader,
                        customScalarAdapters = customScalarAdapters
                    )
                    else -> return TasksPaginatedQuery.Data(
                        assignedTasksPaginated = assignedTasksPaginated,
                        pinnedTasksPaginated = pinnedTasksPaginated,
                        guestWatchedTasksPaginated = guestWatchedTasksPaginated
                    )
                }
            } != -1
        ) {
            // Continue reading fields until all are parsed
        }

        throw IllegalStateException("Unable to read JSON response for query TasksPaginatedQuery")
    }

    /**
     * Writes the three connection keys in a fixed order that does not depend on the order they
     * were read in, and always writes all three: a null connection is emitted as JSON null by the
     * nullable() wrapper, never dropped. Like fromJson, it expects the writer to be inside an
     * object already and writes only names and values.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TasksPaginatedQuery.Data) {
        // Each name() call must be followed by exactly one value, an object or a null, which the
        // adapter call after it provides.
        writer.name("assignedTasksPaginated");
        // Uses the same chain as the index 0 branch of fromJson, so JSON written here reads back
        // into the same field.
        AssignedTasksConnectionAdapter.obj().nullable().toJson(
            writer = writer,
            customScalarAdapters = customScalarAdapters,
            value = value.assignedTasksPaginated
        )
        writer.name("pinnedTasksPaginated");
        PinnedTasksConnectionAdapter.obj().nullable().toJson(
            writer = writer,
            customScalarAdapters = customScalarAdapters,
            value = value.pinnedTasksPaginated
        )
        writer.name("guestWatchedTasksPaginated");
        GuestWatchedTasksConnectionAdapter.obj().nullable().toJson(
            writer = writer,
            customScalarAdapters = customScalarAdapters,
            value = value.guestWatchedTasksPaginated
        )
    }

    /**
     * Handles the contents of one assigned-tasks connection object: a nullable nodes array and a
     * required pageInfo. It never opens or closes the object itself; the obj() wrapper does that,
     * and both call sites here wrap it in obj().
     */
    private object AssignedTasksConnectionAdapter: Adapter<TasksPaginatedQuery.Data.AssignedTasksPaginated>{
        /**
         * Index 0 is nodes and index 1 is pageInfo; the when in fromJson and the write order in
         * toJson both follow these positions.
         */
        private val RESPONSE_NAMES = listOf(
            "nodes",
            "pageInfo"
        )

        /**
         * Collects nodes and pageInfo, then builds the connection when the object ends. pageInfo
         * is the only required key: {"nodes": []} fails with pageInfo reported missing, while an
         * object holding only pageInfo yields a connection whose nodes is null. An empty nodes
         * array gives an empty list, which is distinct from null.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TasksPaginatedQuery.Data.AssignedTasksPaginated {
            // The type allows both a null list and null entries inside it, matching the
            // nullable().list().nullable() chain that fills it.
            var nodes: List<TasksPaginatedQuery.Data.AssignedTasksPaginated.AssignedTaskNode?>? = null
            // Null here only ever means the key has not been seen: the obj() adapter used for
            // pageInfo has no nullable() wrapper, so a JSON null value fails during reading
            // instead of being stored.
            var pageInfo: TasksPaginatedQuery.Data.AssignedTasksPaginated.AssignedTasksPageInfo? = null

            while(
                reader.selectName(RESPONSE_NAMES).also {
                    when(it) {
                        // Read the chain from the inside out: AssignedTaskAdapter parses one
                        // node's keys, obj() supplies its braces, nullable() admits a null
                        // element, list() walks the JSON array, and the outer nullable() admits a
                        // null array. For [ {…}, null, {…} ] the result is a list of three whose
                        // middle entry is null; the array length is always preserved.
                        0 -> nodes = AssignedTaskAdapter.obj().nullable().list().nullable().fromJson(
                            reader = reader,
                            customScalarAdapters = customScalarAdapters
                        )
                        // No nullable() wrapper here, unlike nodes: pageInfo must be an object
                        // whenever the key is present.
                        1 -> pageInfo = AssignedTasksPageInfoAdapter.obj().fromJson(
                            reader = reader,
                            customScalarAdapters = customScalarAdapters
                        )
                        else -> {
                            // missingField throws and returns Nothing, so after this check the
                            // compiler treats pageInfo as non-null in the constructor call below;
                            // the reader is passed so the error can report where in the document
                            // the field was expected.
                            if(pageInfo == null) {
                                missingField(reader, "pageInfo")
                            }
                            // Reached only with a non-null pageInfo; nodes passes through as read,
                            // possibly null.
                            return TasksPaginatedQuery.Data.AssignedTasksPaginated(
                                nodes = nodes,
                                pageInfo = pageInfo
                            )
                        }
                    }
                } != -1
            ) {}
            throw IllegalStateException("Unable to read JSON response for query AssignedTasksConnectionAdapter")
        }

        /**
         * Writes nodes before pageInfo regardless of input order. A null nodes list is written as
         * JSON null and each null entry as null inside the array, so a list of three with a null
         * middle entry comes out as [ {…}, null, {…} ].
         */
        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: TasksPaginatedQuery.Data.AssignedTasksPaginated,
        ) {
            writer.name("nodes")
            AssignedTaskAdapter.obj().nullable().list().nullable().toJson(
                writer = writer,
                customScalarAdapters = customScalarAdapters,
                value = value.nodes
            )
            // pageInfo is written with the non-null obj() chain because the model's pageInfo is a
            // non-null value, matching its required check on the read side.
            writer.name("pageInfo");
            AssignedTasksPageInfoAdapter.obj().toJson(
                writer = writer,
                customScalarAdapters = customScalarAdapters,
                value = value.pageInfo
            )
        }

        /**
         * Maps one assigned-task node between its JSON object and AssignedTaskNode. Scalars go
         * through Apollo's built-in adapters, the due, created_at and updated_at keys through
         * TimestampAdapter, and each nested object through one of the private adapters declared
         * inside this object.
         */
        private object AssignedTaskAdapter: Adapter<TasksPaginatedQuery.Data.AssignedTasksPaginated.AssignedTaskNode> {
            /**
             * Twenty-five keys whose positions are the branch numbers in fromJson: "__typename" is
             * 0, "due" is 10, "section_id" is 12, "task_labels" is 16 and "active_work_interval"
             * is 24. Inserting a key in the middle shifts every later index, so the when branches
             * must be renumbered with it; toJson writes the keys in this same order.
             */
            private val RESPONSE_NAMES = listOf(
                "__typename",
                "id",
                "name",
                "token",
                "status",
                "notes",
                "attachments_count",
                "closed_cl_items_count",
                "total_cl_items_count",
                "comments_count",
                "due",
                "assigned_to_id",
                "section_id",
                "section",
                "task_pin",
                "is_blocked",
                "task_labels",
                "project",
                "cover_attachment",
                "created_at",
                "updated_at",
                "sequence",
                "parent_task_relationship",
                "owner_relationships_paginated",
                "active_work_interval",
            )

            /**
             * Fills one local per key as the names arrive, then, when the object ends, checks the
             * five required keys in a fixed order and builds the node. Because missingField
             * throws, only the first missing key is reported: an object lacking both id and token
             * fails naming id. Any optional key that never arrives is simply null in the node.
             */
            override fun fromJson(
                reader: JsonReader,
                customScalarAdapters: CustomScalarAdapters,
            ): TasksPaginatedQuery.Data.AssignedTasksPaginated.AssignedTaskNode {
                // Null in a local means not seen yet for the required keys; for optional keys it
                // also covers an explicit JSON null, since those are read through nullable
                // adapters.
                var typename: String? = null
                var id: Int? = null
                var name: String? = null
                var token: String? = null
                var status: Int? = null
                var notes: String? = null
                var attachmentsCount: Int? = null
                var closedClItemsCount: Int? = null
                var totalClItemsCount: Int? = null
                var commentsCount: Int? = null
                // Held as Double because due is filled from TimestampAdapter.adapter().nullable();
                // createdAt and updatedAt below have the same type for the same reason.
                var due: Double? = null
                var assignedToId: Int? = null
                var sectionId: Int? = null
                // Nested object locals use AssignedTaskNode's own inner types, which is why the
                // node adapters of the three branches cannot share these helper adapters.
                var section: TasksPaginatedQuery.Data.AssignedTasksPaginated.AssignedTaskNode.Section? = null
                var taskPin: TasksPaginatedQuery.Data.AssignedTasksPaginated.AssignedTaskNode.TaskPin? = null
                var isBlocked: Boolean? = null
                // Unlike the nodes list of the connection, the element type here is non-null: the
                // labels array as a whole may be null, but an entry inside it may not.
                var taskLabels: List<TasksPaginatedQuery.Data.AssignedTasksPaginated.AssignedTaskNode.TaskLabel>? = null
                var project: TasksPaginatedQuery.Data.AssignedTasksPaginated.AssignedTaskNode.Project? = null
                var coverAttachment: TasksPaginatedQuery.Data.AssignedTasksPaginated.AssignedTaskNode.CoverAttachment? = null
                var createdAt: Double? = null
                var updatedAt: Double? = null
                // sequence is a plain Double, read with NullableDoubleAdapter rather than
                // TimestampAdapter.
                var sequence: Double? = null
                var parentTaskRelationship: TasksPaginatedQuery.Data.AssignedTasksPaginated.AssignedTaskNode.ParentTaskRelationship? = null
                var ownerRelationshipsPaginated: TasksPaginatedQuery.Data.AssignedTasksPaginated.AssignedTaskNode.OwnerRelationshipsPaginated? = null
                var activeWorkInterval: TasksPaginatedQuery.Data.AssignedTasksPaginated.AssignedTaskNode.ActiveWorkInterval? = null

                while(
                    reader.selectName(RESPONSE_NAMES).also {
                        when(it) {
                            // __typename, like id, token, status and section_id, uses a non-null
                            // adapter, so an explicit JSON null for it fails inside the adapter
                            // while reading, before the missingField checks are reached; those
                            // checks only catch a key that is absent.
                            0 -> typename = StringAdapter.fromJson(
                                reader = reader,
                                customScalarAdapters = customScalarAdapters
                            )
                            1 -> id = IntAdapter.fromJson(
                                reader = reader,
                                customScalarAdapters = customScalarAdapters
                            )
                            // name is optional: both a missing key and JSON null leave it null,
                            // and no check follows in the else branch.
                            2 -> name = NullableStringAdapter.fromJson(
                                reader = reader,
                                customScalarAdapters = customScalarAdapters
                            )
                            // token is required and read as a non-null string; its missing-key
                            // check is third in line, after __typename and id.
                            3 -> token = StringAdapter.fromJson(
                                reader = reader,
                                customScalarAdapters = customScalarAdapters
                            )
                            // status is a required Int, checked fourth, after __typename, id and
                            // token.
                            4 -> status = IntAdapter.fromJson(
                                reader = reader,
                                customScalarAdapters = customScalarAdapters
                            )
                            5 -> notes = NullableStringAdapter.fromJson(
                                reader = reader,
                                customScalarAdapters = customScalarAdapters
                            )
                            // This and the three counts after it (indexes 6 to 9) are independent
                            // nullable integers: a node can carry closed_cl_items_count without
                            // total_cl_items_count, and nothing here compares them.
                            6 -> attachmentsCount = NullableIntAdapter.fromJson(
                                reader = reader,
                                customScalarAdapters = customScalarAdapters
                            )
                            7 -> closedClItemsCount = NullableIntAdapter.fromJson(
                                reader = reader,
                                customScalarAdapters = customScalarAdapters
                            )
                            8 -> totalClItemsCount = NullableIntAdapter.fromJson(
                                reader = reader,
                                customScalarAdapters = customScalarAdapters
                            )
                            9 -> commentsCount = NullableIntAdapter.fromJson(
                                reader = reader,
                                customScalarAdapters = customScalarAdapters
                            )
                            // TimestampAdapter.adapter() is called at each use and wrapped in
                            // nullable(), so a JSON null due value becomes null without reaching
                            // TimestampAdapter's own reading.
                            10 -> due = TimestampAdapter.adapter().nullable().fromJson(
                                reader = reader,
                                customScalarAdapters = customScalarAdapters
                            )
                            // assigned_to_id is optional even though id and section_id are
                            // required; a node without it keeps assignedToId null.
                            11 -> assignedToId = NullableIntAdapter.fromJson(
                                reader = reader,
                                customScalarAdapters = customScalarAdapters
                            )
                            // section_id is required while the section object at index 13 is
                            // optional, so a node may carry a section id with section null.
                            12 -> sectionId = IntAdapter.fromJson(
                                reader = reader,
                                customScalarAdapters = customScalarAdapters
                            )
                            // TaskSectionAdapter reads the section object's contents; obj() opens
                            // and closes its braces, and nullable() accepts JSON null for the
                            // whole section.
                            13 -> section = TaskSectionAdapter.obj().nullable().fromJson(
                                reader = reader,
                                customScalarAdapters = customScalarAdapters
                            )
                            // The pin object itself is optional, but once present it must contain
                            // pin_id, which TaskPinAdapter enforces.
                            14 -> taskPin = TaskPinAdapter.obj().nullable().fromJson(
                                reader = reader,
                                customScalarAdapters = customScalarAdapters
                            )
                            // is_blocked is a nullable Boolean, so the node holds one of three
                            // states: true, false or null.
                            15 -> isBlocked = NullableBooleanAdapter.fromJson(
                                reader = reader,
                                customScalarAdapters = customScalarAdapters
                            )
                            // list() without an inner nullable(): each array element must be a
                            // label object and a null element is rejected, while the outer
                            // nullable() accepts a null array. An empty array gives an empty list,
                            // not null.
                            16 -> taskLabels = TaskLabelsAdapter.obj().list().nullable().fromJson(
                                reader = reader,
                                customScalarAdapters = customScalarAdapters
                            )
                            // TaskProjectAdapter enforces the project's own required id; the
                            // project as a whole may be absent or null.
                            17 -> project = TaskProjectAdapter.obj().nullable().fromJson(
                                reader = reader,
                                customScalarAdapters = customScalarAdapters
                            )
                            // The cover attachment is optional at both levels: the object may be
                            // null, and inside it thumbnail_url may be null too.
                            18 -> coverAttachment = CoverAttachmentAdapter.obj().nullable().fromJson(
                                reader = reader,
                                customScalarAdapters = customScalarAdapters
                            )
                            // created_at and updated_at use the same nullable TimestampAdapter
                            // chain as due, so all three hold Double values or null.
                            19 -> createdAt = TimestampAdapter.adapter().nullable().fromJson(
                                reader = reader,
                                customScalarAdapters = customScalarAdapters
                            )
                            20 -> updatedAt = TimestampAdapter.adapter().nullable().fromJson(
                                reader = reader,
                                customScalarAdapters = customScalarAdapters
                            )
                            // Not the section's sequence, which TaskSectionAdapter reads from
                            // inside the section object; this one sits directly on the node.
                            21 -> sequence = NullableDoubleAdapter.fromJson(
                                reader = reader,
                                customScalarAdapters = customScalarAdapters
                            )
                            // ParentTaskRelationshipAdapter requires relationship_type and
                            // is_primary inside the object, although the relationship itself may
                            // be null.
                            22 -> parentTaskRelationship = ParentTaskRelationshipAdapter.obj().nullable().fromJson(
                                reader = reader,
                                customScalarAdapters = customScalarAdapters
                            )
                            // owner_relationships_paginated holds only a nodes list; nothing
                            // inside it is required except is_primary on each non-null entry.
                            23 -> ownerRelationshipsPaginated = OwnerRelationshipsAdapter.obj().nullable().fromJson(
                                reader = reader,
                                customScalarAdapters = customScalarAdapters
                            )
                            // A null active_work_interval and an interval whose iso_started_at is
                            // null are different results here.
                            24 -> activeWorkInterval = ActiveWorkIntervalAdapter.obj().nullable().fromJson(
                                reader = reader,
                                customScalarAdapters = customScalarAdapters
                            )
                            else -> {
                                // These checks cover exactly the five keys read with non-null
                                // adapters (indexes 0, 1, 3, 4 and 12). Each throws on failure, so
                                // they also fix which key an error names first: __typename before
                                // id, id before token, and section_id last.
                                if(typename == null) {
                                    missingField(reader, "__typename")
                                }
                                if(id == null) {
                                    missingField(reader, "id")
                                }
                                if(token == null) {
                                    missingField(reader, "token")
                                }
                                if(status == null) {
                                    missingField(reader, "status")
                                }
                                if(sectionId == null) {
                                    missingField(reader, "section_id")
                                }
                                // After the checks the required locals are smart-cast to non-null
                                // for the constructor; every optional local passes through
                                // unchanged, null or not.
                                return TasksPaginatedQuery.Data.AssignedTasksPaginated.AssignedTaskNode(
                                    typename = typename,
                                    id = id,
                                    name = name,
                                    token = token,
                                    status = status,
                                    notes = notes,
                                    attachmentsCount = attachmentsCount,
                                    closedClItemsCount = closedClItemsCount,
                                    totalClItemsCount = totalClItemsCount,
                                    commentsCount = commentsCount,
                                    due = due,
                                    assignedToId = assignedToId,
                                    sectionId = sectionId,
                                    section = section,
                                    taskPin = taskPin,
                                    isBlocked = isBlocked,
                                    taskLabels = taskLabels,
                                    project = project,
                                    coverAttachment = coverAttachment,
                                    createdAt = createdAt,
                                    updatedAt = updatedAt,
                                    sequence = sequence,
                                    parentTaskRelationship = parentTaskRelationship,
                                    ownerRelationshipsPaginated = ownerRelationshipsPaginated,
                                    activeWorkInterval = activeWorkInterval
                                )
                            }
                        }
                    } != -1
                ) {}
                throw IllegalStateException("Unable to read JSON response for query AssignedTaskAdapter")
            }

            /**
             * Writes all 25 keys in RESPONSE_NAMES order whatever was present when the node was
             * read, emitting JSON null for null optional values. A node read from an object
             * without a notes key is therefore written back with "notes": null, so the written
             * object can contain keys the input lacked.
             */
            override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TasksPaginatedQuery.Data.AssignedTasksPaginated.AssignedTaskNode) {
                // Each writer.name call is followed by exactly one value written by the matching
                // adapter, the same adapter the read side uses for that key.
                writer.name("__typename")
                StringAdapter.toJson(
                    writer = writer,
                    customScalarAdapters = customScalarAdapters,
                    value = value.typename
                )

                writer.name("id")
                IntAdapter.toJson(
                    writer = writer,
                    customScalarAdapters = customScalarAdapters,
                    value = value.id
                )

                writer.name("name")
                NullableStringAdapter.toJson(
                    writer = writer,
                    customScalarAdapters = customScalarAdapters,
                    value = value.name
                )

                writer.name("token")
                StringAdapter.toJson(
                    writer = writer,
                    customScalarAdapters = customScalarAdapters,
                    value = value.token
                )

                writer.name("status")
                IntAdapter.toJson(
                    writer = writer,
                    customScalarAdapters = customScalarAdapters,
                    value = value.status
                )

                writer.name("notes")
                NullableStringAdapter.toJson(
                    writer = writer,
                    customScalarAdapters = customScalarAdapters,
                    value = value.notes
                )

                writer.name("attachments_count")
                NullableIntAdapter.toJson(
                    writer = writer,
                    customScalarAdapters = customScalarAdapters,
                    value = value.attachmentsCount
                )

                writer.name("closed_cl_items_count")
                NullableIntAdapter.toJson(
                    writer = writer,
                    customScalarAdapters = customScalarAdapters,
                    value = value.closedClItemsCount
                )

                writer.name("total_cl_items_count")
                NullableIntAdapter.toJson(
                    writer = writer,
                    customScalarAdapters = customScalarAdapters,
                    value = value.totalClItemsCount
                )

                writer.name("comments_count")
                NullableIntAdapter.toJson(
                    writer = writer,
                    customScalarAdapters = customScalarAdapters,
                    value = value.commentsCount
                )

                // Written with the same nullable TimestampAdapter chain that reads index 10, so a
                // value written here can be read back into due.
                writer.name("due")
                TimestampAdapter.adapter().nullable().toJson(
                    writer = writer,
                    customScalarAdapters = customScalarAdapters,
                    value = value.due
                )

                writer.name("assigned_to_id")
                NullableIntAdapter.toJson(
                    writer = writer,
                    customScalarAdapters = customScalarAdapters,
                    value = value.assignedToId
                )

                // section_id is written with the non-null IntAdapter, mirroring its required check
                // on the read side.
                writer.name("section_id")
                IntAdapter.toJson(
                    writer = writer,
                    customScalarAdapters = customScalarAdapters,
                    value = value.sectionId
                )

                writer.name("section")
                TaskSectionAdapter.obj().nullable().toJson(
                    writer = writer,
                    customScalarAdapters = customScalarAdapters,
                    value = value.section
                )

                writer.name("task_pin")
                TaskPinAdapter.obj().nullable().toJson(
                    writer = writer,
                    customScalarAdapters = customScalarAdapters,
                    value = value.taskPin
                )

                writer.name("is_blocked")
                NullableBooleanAdapter.toJson(
                    writer = writer,
                    customScalarAdapters = customScalarAdapters,
                    value = value.isBlocked
                )

                // A null labels list is written as JSON null; otherwise each label is written as
                // an object, with no null entries possible since the element type is non-null.
                writer.name("task_labels")
                TaskLabelsAdapter.obj().list().nullable().toJson(
                    writer = writer,
                    customScalarAdapters = customScalarAdapters,
                    value = value.taskLabels
                )

                writer.name("project")
                TaskProjectAdapter.obj().nullable().toJson(
                    writer = writer,
                    customScalarAdapters = customScalarAdapters,
                    value = value.project
                )

                writer.name("cover_attachment")
                CoverAttachmentAdapter.obj().nullable().toJson(
                    writer = writer,
                    customScalarAdapters = customScalarAdapters,
                    value = value.coverAttachment
                )

                writer.name("created_at")
                TimestampAdapter.adapter().nullable().toJson(
                    writer = writer,
                    customScalarAdapters = customScalarAdapters,
                    value = value.createdAt
                )

                writer.name("updated_at")
                TimestampAdapter.adapter().nullable().toJson(
                    writer = writer,
                    customScalarAdapters = customScalarAdapters,
                    value = value.updatedAt
                )

                writer.name("sequence")
                NullableDoubleAdapter.toJson(
                    writer = writer,
                    customScalarAdapters = customScalarAdapters,
                    value = value.sequence
                )

                writer.name("parent_task_relationship")
                ParentTaskRelationshipAdapter.obj().nullable().toJson(
                    writer = writer,
                    customScalarAdapters = customScalarAdapters,
                    value = value.parentTaskRelationship
                )

                writer.name("owner_relationships_paginated")
                OwnerRelationshipsAdapter.obj().nullable().toJson(
                    writer = writer,
                    customScalarAdapters = customScalarAdapters,
                    value = value.ownerRelationshipsPaginated
                )

                // Last key written, matching its last position in RESPONSE_NAMES.
                writer.name("active_work_interval")
                ActiveWorkIntervalAdapter.obj().nullable().toJson(
                    writer = writer,
                    customScalarAdapters = customScalarAdapters,
                    value = value.activeWorkInterval
                )
            }

            /**
             * Reads the only key, iso_started_at. Nothing is required: an empty object {} yields
             * an ActiveWorkInterval whose isoStartedAt is null, which differs from the node's
             * active_work_interval being null altogether.
             */
            private object ActiveWorkIntervalAdapter: Adapter<TasksPaginatedQuery.Data.AssignedTasksPaginated.AssignedTaskNode.ActiveWorkInterval> {
                private val RESPONSE_NAMES = listOf(
                    "iso_started_at"
                )

                /**
                 * Same name loop as the larger adapters, with a single branch; the else branch
                 * returns as soon as the reader runs out of names.
                 */
                override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TasksPaginatedQuery.Data.AssignedTasksPaginated.AssignedTaskNode.ActiveWorkInterval {
                    var isoStartedAt: Double? = null

                    while(
                        reader.selectName(RESPONSE_NAMES).also {
                            when(it) {
                                // Uses the nullable TimestampAdapter chain, so JSON null is
                                // accepted and stored as null.
                                0 -> isoStartedAt = TimestampAdapter.adapter().nullable().fromJson(
                                    reader = reader,
                                    customScalarAdapters = customScalarAdapters
                                )
                                else -> {
                                    return TasksPaginatedQuery.Data.AssignedTasksPaginated.AssignedTaskNode.ActiveWorkInterval(
                                        isoStartedAt = isoStartedAt
                                    )
                                }
                            }
                        } != -1
                    ) {}
                    throw IllegalStateException("Unable to read JSON response for query ActiveWorkIntervalAdapter")
                }

                /**
                 * Always writes iso_started_at, as JSON null when isoStartedAt is null.
                 */
                override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TasksPaginatedQuery.Data.AssignedTasksPaginated.AssignedTaskNode.ActiveWorkInterval) {
                    writer.name("iso_started_at")
                    TimestampAdapter.adapter().nullable().toJson(
                        writer = writer,
                        customScalarAdapters = customScalarAdapters,
                        value = value.isoStartedAt
                    )
                }
            }

            /**
             * Holds only thumbnail_url as a nullable string; {} and {"thumbnail_url": null} both
             * produce a CoverAttachment whose thumbnailUrl is null.
             */
            private object CoverAttachmentAdapter: Adapter<TasksPaginatedQuery.Data.AssignedTasksPaginated.AssignedTaskNode.CoverAttachment> {
                private val RESPONSE_NAMES = listOf(
                    "thumbnail_url"
                )

                /**
                 * No required keys, so the else branch builds the result without any missingField
                 * check.
                 */
                override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TasksPaginatedQuery.Data.AssignedTasksPaginated.AssignedTaskNode.CoverAttachment {
                    var thumbnailUrl: String? = null

                    while(
                        reader.selectName(RESPONSE_NAMES).also {
                            when(it) {
                                0 -> thumbnailUrl = NullableStringAdapter.fromJson(reader = reader, customScalarAdapters = customScalarAdapters)
                                else -> {
                                    return TasksPaginatedQuery.Data.AssignedTasksPaginated.AssignedTaskNode.CoverAttachment(
                                        thumbnailUrl = thumbnailUrl
                                    )
                                }
                            }
                        } != -1
                    ) {}
                    throw IllegalStateException("Unable to read JSON response for query CoverAttachmentAdapter")
                }

                /**
                 * Writes thumbnail_url even when null, so the output object is never empty.
                 */
                override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TasksPaginatedQuery.Data.AssignedTasksPaginated.AssignedTaskNode.CoverAttachment) {
                    writer.name("thumbnail_url")
                    NullableStringAdapter.toJson(
                        writer = writer,
                        customScalarAdapters = customScalarAdapters,
                        value = value.thumbnailUrl
                    )
                }
            }

            /**
             * Reads the owner-relationships object, which here consists only of a nodes array;
             * unlike the task connections it has no pageInfo key, so nothing at this level is
             * required and {} yields nodes = null.
             */
            private object OwnerRelationshipsAdapter: Adapter<TasksPaginatedQuery.Data.AssignedTasksPaginated.AssignedTaskNode.OwnerRelationshipsPaginated> {
                private val RESPONSE_NAMES = listOf(
                    "nodes"
                )

                /**
                 * Same list shape as the connection nodes: the list and each entry may be null.
                 */
                override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TasksPaginatedQuery.Data.AssignedTasksPaginated.AssignedTaskNode.OwnerRelationshipsPaginated {
                    var nodes: List<TasksPaginatedQuery.Data.AssignedTasksPaginated.AssignedTaskNode.OwnerRelationshipsPaginated.OwnerRelationshipNode?>? = null

                    while(reader.selectName(RESPONSE_NAMES).also {
                        when(it) {
                            // OwnerRelationshipAdapter reads one entry's keys inside the braces
                            // supplied by obj(); for [ {"is_primary": true}, null ] the list holds
                            // one relationship and one null.
                            0 -> nodes = OwnerRelationshipAdapter.obj().nullable().list().nullable()
                                .fromJson(reader = reader, customScalarAdapters = customScalarAdapters)
                            else -> {
                                return TasksPaginatedQuery.Data.AssignedTasksPaginated.AssignedTaskNode.OwnerRelationshipsPaginated(
                                    nodes = nodes
                                )
                            }
                        }
                    } != -1 ) {}
                    throw IllegalStateException("Unable to read JSON response for query OwnerRelationshipsAdapter")
                }

                /**
                 * Writes only the nodes key; a null list becomes JSON null.
                 */
                override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TasksPaginatedQuery.Data.AssignedTasksPaginated.AssignedTaskNode.OwnerRelationshipsPaginated) {
                    writer.name(name = "nodes")
                    OwnerRelationshipAdapter.obj().nullable().list().nullable().toJson(
                        writer = writer,
                        customScalarAdapters = customScalarAdapters,
                        value = value.nodes
                    )
                }

                /**
                 * One owner relationship entry with a single required boolean. An entry without
                 * is_primary fails through missingField, and an explicit JSON null for it is
                 * rejected by BooleanAdapter while reading.
                 */
                private object OwnerRelationshipAdapter: Adapter<TasksPaginatedQuery.Data.AssignedTasksPaginated.AssignedTaskNode.OwnerRelationshipsPaginated.OwnerRelationshipNode> {
                    private val RESPONSE_NAMES = listOf(
                        "is_primary"
                    )

                    /**
                     * isPrimary stays null only when the key never appears, which the check in the
                     * else branch turns into an error.
                     */
                    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TasksPaginatedQuery.Data.AssignedTasksPaginated.AssignedTaskNode.OwnerRelationshipsPaginated.OwnerRelationshipNode {
                        var isPrimary: Boolean? = null

                        while(reader.selectName(RESPONSE_NAMES).also {
                            when(it) {
                                0 -> isPrimary = BooleanAdapter.fromJson(reader = reader, customScalarAdapters = customScalarAdapters)
                                else -> {
                                    // After this check isPrimary is known to be non-null, so the
                                    // constructor receives a plain Boolean.
                                    if (isPrimary == null) {
                                        missingField(reader, "is_primary")
                                    }
                                    return TasksPaginatedQuery.Data.AssignedTasksPaginated.AssignedTaskNode.OwnerRelationshipsPaginated.OwnerRelationshipNode(
                                        isPrimary = isPrimary
                                    )
                                }
                            }
                        } != -1 ) {}
                        throw IllegalStateException("Unable to read JSON response for query OwnerRelationshipAdapter")
                    }

                    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TasksPaginatedQuery.Data.AssignedTasksPaginated.AssignedTaskNode.OwnerRelationshipsPaginated.OwnerRelationshipNode) {
                        writer.name(name = "is_primary")
                        BooleanAdapter.toJson(
                            writer = writer,
                            customScalarAdapters = customScalarAdapters,
                            value = value.isPrimary
                        )
                    }
                }
            }

            /**
             * Parent relationship with two required keys and one optional. With both
             * relationship_type and is_primary absent, the error names relationship_type because
             * its check runs first; target_name may be absent or null without effect.
             */
            private object ParentTaskRelationshipAdapter: Adapter<TasksPaginatedQuery.Data.AssignedTasksPaginated.AssignedTaskNode.ParentTaskRelationship> {
                private val RESPONSE_NAMES = listOf(
                    "relationship_type",
                    "is_primary",
                    "target_name"
                )

                override fun fromJson(
                    reader: JsonReader,
                    customScalarAdapters: CustomScalarAdapters,
                ): TasksPaginatedQuery.Data.AssignedTasksPaginated.AssignedTaskNode.ParentTaskRelationship {
                    // relationshipType is an Int read as required; its value is taken as it comes,
                    // with no range check here.
                    var relationshipType: Int? = null
                    var isPrimary: Boolean? = null
                    var targetName: String? = null

                    while(
                        reader.selectName(RESPONSE_NAMES).also {
                            when(it) {
                                0 -> relationshipType = IntAdapter.fromJson(
                                    reader = reader,
                                    customScalarAdapters = customScalarAdapters
                                )
                                1 -> isPrimary = BooleanAdapter.fromJson(
                                    reader = reader,
                                    customScalarAdapters = customScalarAdapters
                                )
                                2 -> targetName = NullableStringAdapter.fromJson(
                                    reader = reader,
                                    customScalarAdapters = customScalarAdapters
                                )
                                else -> {
                                    // The two checks run in key order; each throws on failure, so
                                    // at most one missing key is reported per read.
                                    if(relationshipType == null) {
                                        missingField(
                                            reader,
                                            "relationship_type"
                                        )
                                    }
                                    if(isPrimary == null) {
                                        missingField(
                                            reader,
                                            "is_primary"
                                        )
                                    }
                                    // target_name passes through as read, possibly null.
                                    return TasksPaginatedQuery.Data.AssignedTasksPaginated.AssignedTaskNode.ParentTaskRelationship(
                                        relationshipType = relationshipType,
                                        isPrimary = isPrimary,
                                        targetName = targetName
                                    )
                                }
                            }
                        } != -1
                    ) {}

                    throw IllegalStateException("Unable to read JSON response for query ParentTaskRelationshipAdapter")
                }

                /**
                 * Writes the three keys in list order; target_name is written as JSON null when
                 * the model holds none.
                 */
                override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TasksPaginatedQuery.Data.AssignedTasksPaginated.AssignedTaskNode.ParentTaskRelationship) {
                    writer.name("relationship_type")
                    IntAdapter.toJson(
                        writer = writer,
                        customScalarAdapters = customScalarAdapters,
                        value = value.relationshipType
                    )
                    writer.name("is_primary")
                    BooleanAdapter.toJson(
                        writer = writer,
                        customScalarAdapters = customScalarAdapters,
                        value = value.isPrimary
                    )
                    writer.name("target_name")
                    NullableStringAdapter.toJson(
                        writer = writer,
                        customScalarAdapters = customScalarAdapters,
                        value = value.targetName
                    )
                }
            }

            /**
             * Project summary on a task: id is required, while name and the current person's right
             * object are optional and may each be null.
             */
            private object TaskProjectAdapter: Adapter<TasksPaginatedQuery.Data.AssignedTasksPaginated.AssignedTaskNode.Project> {
                private val RESPONSE_NAMES = listOf(
                    "id",
                    "name",
                    "current_person_project_right"
                )

                /**
                 * The else branch checks only id: a project object {"name": "x"} fails naming id,
                 * while {"id": 5} yields a project with a null name and a null right.
                 */
                override fun fromJson(
                    reader: JsonReader,
                    customScalarAdapters: CustomScalarAdapters,
                ): TasksPaginatedQuery.Data.AssignedTasksPaginated.AssignedTaskNode.Project {
                    var id: Int? = null
                    var name: String? = null
                    var currentPersonProjectRight: TasksPaginatedQuery.Data.AssignedTasksPaginated.AssignedTaskNode.Project.ProjectPersonRight? = null

                    while(reader.selectName(RESPONSE_NAMES).also {
                        when(it) {
                            0 -> id = IntAdapter.fromJson(reader = reader, customScalarAdapters = customScalarAdapters)
                            1 -> name = NullableStringAdapter.fromJson(reader = reader, customScalarAdapters = customScalarAdapters)
                            // ProjectPersonRightAdapter handles the right object's contents; obj()
                            // supplies its braces and nullable() accepts a null right.
                            2 -> currentPersonProjectRight = ProjectPersonRightAdapter.obj().nullable().fromJson(
                                reader = reader, customScalarAdapters = customScalarAdapters
                            )
                            else -> {
                                if (id == null) {
                                    missingField(reader, "id")
                                }
                                return TasksPaginatedQuery.Data.AssignedTasksPaginated.AssignedTaskNode.Project(
                                    id = id,
                                    name = name,
                                    currentPersonProjectRight = currentPersonProjectRight
                                )
                            }
                        }
                    } != -1) {

                    }

                    throw IllegalStateException("Unable to read JSON response for query TaskProjectAdapter")
                }

                /**
                 * Writes id, name and current_person_project_right in list order, the last as JSON
                 * null when absent.
                 */
                override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TasksPaginatedQuery.Data.AssignedTasksPaginated.AssignedTaskNode.Project) {
                    writer.name(name = "id")
                    IntAdapter.toJson(writer = writer, customScalarAdapters = customScalarAdapters, value = value.id)
                    writer.name(name = "name")
                    NullableStringAdapter.toJson(writer = writer, customScalarAdapters = customScalarAdapters, value = value.name)
                    writer.name(name = "current_person_project_right")
                    ProjectPersonRightAdapter.obj().nullable().toJson(
                        writer = writer, customScalarAdapters = customScalarAdapters, value = value.currentPersonProjectRight
                    )
                }

                /**
                 * Right object with three required integers (id, person_id, role_id) and two
                 * optional values read through TimestampAdapter. Checks run id, then person_id,
                 * then role_id, so an object holding only role_id fails naming id.
                 */
                private object ProjectPersonRightAdapter: Adapter<TasksPaginatedQuery.Data.AssignedTasksPaginated.AssignedTaskNode.Project.ProjectPersonRight> {
                    private val RESPONSE_NAMES = listOf(
                        "id",
                        "person_id",
                        "role_id",
                        "created_at",
                        "updated_at"
                    )

                    /**
                     * Five locals for five keys; createdAt and updatedAt stay null when their keys
                     * are missing or null, without affecting the checks.
                     */
                    override fun fromJson(
                        reader: JsonReader,
                        customScalarAdapters: CustomScalarAdapters,
                    ): TasksPaginatedQuery.Data.AssignedTasksPaginated.AssignedTaskNode.Project.ProjectPersonRight {
                        var id: Int? = null
                        var personId: Int? = null
                        var roleId: Int? = null
                        var createdAt: Double? = null
                        var updatedAt: Double? = null

                        while(reader.selectName(RESPONSE_NAMES).also {
                            when(it) {
                                0 -> id = IntAdapter.fromJson(reader = reader, customScalarAdapters = customScalarAdapters)
                                1 -> personId = IntAdapter.fromJson(reader = reader, customScalarAdapters = customScalarAdapters)
                                2 -> roleId = IntAdapter.fromJson(reader = reader, customScalarAdapters = customScalarAdapters)
                                // created_at and updated_at here use the same nullable
                                // TimestampAdapter chain as the task's own timestamp keys.
                                3 -> createdAt = TimestampAdapter.adapter().nullable().fromJson(reader = reader, customScalarAdapters = customScalarAdapters)
                                4 -> updatedAt = TimestampAdapter.adapter().nullable().fromJson(reader = reader, customScalarAdapters = customScalarAdapters)
                                else -> {
                                    // Required checks, each throwing on failure; after all three
                                    // pass, the integers are smart-cast to non-null for the
                                    // constructor.
                                    if(id == null) {
                                        missingField(reader, "id")
                                    }

                                    if(personId == null) {
                                        missingField(reader, "person_id")
                                    }

                                    if(roleId == null) {
                                        missingField(reader, "role_id")
                                    }

                                    return TasksPaginatedQuery.Data.AssignedTasksPaginated.AssignedTaskNode.Project.ProjectPersonRight(
                                        id = id,
                                        personId = personId,
                                        roleId = roleId,
                                        createdAt = createdAt,
                                        updatedAt = updatedAt
                                    )
                                }
                            }
                        } != -1) {}

                        throw IllegalStateException("Unable to read JSON response for query ProjectPersonRightAdapter")
                    }

                    /**
                     * Writes all five keys, the two timestamp keys as JSON null when unset.
                     */
                    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TasksPaginatedQuery.Data.AssignedTasksPaginated.AssignedTaskNode.Project.ProjectPersonRight) {
                        writer.name(name = "id")
                        IntAdapter.toJson(writer = writer, customScalarAdapters = customScalarAdapters, value = value.id)
                        writer.name(name = "person_id")
                        IntAdapter.toJson(writer = writer, customScalarAdapters = customScalarAdapters, value = value.personId)
                        writer.name(name = "role_id")
                        IntAdapter.toJson(writer = writer, customScalarAdapters = customScalarAdapters, value = value.roleId)
                        writer.name(name = "created_at")
                        TimestampAdapter.adapter().nullable().toJson(writer = writer, customScalarAdapters = customScalarAdapters, value = value.createdAt)
                        writer.name(name = "updated_at")
                        TimestampAdapter.adapter().nullable().toJson(writer = writer, customScalarAdapters = customScalarAdapters, value = value.updatedAt)
                    }
                }
            }

            /**
             * Reads a section's sequence as a nullable Double. This sequence has index 0 in this
             * adapter's own list and is unrelated to the node's sequence key at index 21 of the
             * node's list.
             */
            private object TaskSectionAdapter: Adapter<TasksPaginatedQuery.Data.AssignedTasksPaginated.AssignedTaskNode.Section> {
                private val RESPONSE_NAMES = listOf(
                    "sequence"
                )

                override fun fromJson(
                    reader: JsonReader,
                    customScalarAdapters: CustomScalarAdapters,
                ): TasksPaginatedQuery.Data.AssignedTasksPaginated.AssignedTaskNode.Section {
                    var sequence: Double? = null

                    while(
                        reader.selectName(RESPONSE_NAMES).also {
                            when(it) {
                                0 -> sequence = NullableDoubleAdapter.fromJson(
                                    reader = reader,
                                    customScalarAdapters = customScalarAdapters
                                )
                                else -> {
                                    // An empty section object {} still yields a Section, with
                                    // sequence null.
                                    return TasksPaginatedQuery.Data.AssignedTasksPaginated.AssignedTaskNode.Section(
                                        sequence = sequence
                                    )
                                }
                            }
                        } != -1
                    ) {}

                    throw IllegalStateException("Unable to read JSON response for query TaskSectionAdapter")
                }

                /**
                 * Always writes sequence, as JSON null if absent.
                 */
                override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TasksPaginatedQuery.Data.AssignedTasksPaginated.AssignedTaskNode.Section) {
                    writer.name("sequence")
                    NullableDoubleAdapter.toJson(
                        writer = writer,
                        customScalarAdapters = customScalarAdapters,
                        value = value.sequence
                    )
                }
            }

            /**
             * One entry of the task_labels array, wrapping a required label object. label is read
             * with obj() alone, so a JSON null label is rejected while reading and an entry
             * without a label key fails through missingField.
             */
            private object TaskLabelsAdapter: Adapter<TasksPaginatedQuery.Data.AssignedTasksPaginated.AssignedTaskNode.TaskLabel> {
                private val RESPONSE_NAMES = listOf(
                    "label"
                )

                override fun fromJson(
                    reader: JsonReader,
                    customScalarAdapters: CustomScalarAdapters,
                ): TasksPaginatedQuery.Data.AssignedTasksPaginated.AssignedTaskNode.TaskLabel {
                    var label: TasksPaginatedQuery.Data.AssignedTasksPaginated.AssignedTaskNode.TaskLabel.LabelData? = null

                    while(
                        reader.selectName(RESPONSE_NAMES).also {
                            when(it) {
                                // TaskLabelAdapter reads the label's contents inside braces opened
                                // by obj(); there is no nullable() wrapper.
                                0 -> label = TaskLabelAdapter.obj().fromJson(
                                    reader = reader,
                                    customScalarAdapters = customScalarAdapters
                                )
                                else -> {
                                    // The only check in this adapter; once it passes, label is
                                    // non-null for the constructor.
                                    if (label == null) {
                                        missingField(reader, "label")
                                    }
                                    return TasksPaginatedQuery.Data.AssignedTasksPaginated.AssignedTaskNode.TaskLabel(
                                        label = label
                                    )
                                }
                            }
                        } != -1
                    ) {}

                    throw IllegalStateException("Unable to read JSON response for query TaskLabelsAdapter")
                }

                /**
                 * Writes the label as an object every time, matching the required field on the
                 * read side.
                 */
                override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TasksPaginatedQuery.Data.AssignedTasksPaginated.AssignedTaskNode.TaskLabel) {
                    writer.name("label");
                    TaskLabelAdapter.obj().toJson(
                        writer = writer,
                        customScalarAdapters = customScalarAdapters,
                        value = value.label
                    )
                }

                /**
                 * Label data: id and project_id are required integers, color and name optional
                 * strings. An object {"id": 1, "color": "x"} fails naming project_id, since id
                 * passes its check first.
                 */
                private object TaskLabelAdapter: Adapter<TasksPaginatedQuery.Data.AssignedTasksPaginated.AssignedTaskNode.TaskLabel.LabelData> {
                    private val RESPONSE_NAMES = listOf(
                        "id",
                        "project_id",
                        "color",
                        "name"
                    )

                    override fun fromJson(
                        reader: JsonReader,
                        customScalarAdapters: CustomScalarAdapters,
                    ): TasksPaginatedQuery.Data.AssignedTasksPaginated.AssignedTaskNode.TaskLabel.LabelData {
                        var id: Int? = null
                        var projectId: Int? = null
                        var color: String? = null
                        var name: String? = null

                        while(reader.selectName(RESPONSE_NAMES).also {
                            when(it) {
                                0 -> id = IntAdapter.fromJson(reader = reader, customScalarAdapters = customScalarAdapters)
                                1 -> projectId = IntAdapter.fromJson(reader = reader, customScalarAdapters = customScalarAdapters)
                                2 -> color = NullableStringAdapter.fromJson(reader = reader, customScalarAdapters = customScalarAdapters)
                                3 -> name = NullableStringAdapter.fromJson(reader = reader, customScalarAdapters = customScalarAdapters)
                                else -> {
                                    // id is checked before project_id, so when both are missing
                                    // the error names id.
                                    if(id == null) {
                                        missingField(reader, "id")
                                    }

                                    if(projectId == null) {
                                        missingField(reader, "project_id")
                                    }

                                    return TasksPaginatedQuery.Data.AssignedTasksPaginated.AssignedTaskNode.TaskLabel.LabelData(
                                        id = id,
                                        projectId = projectId,
                                        color = color,
                                        name = name
                                    )
                                }
                            }
                        } != -1) {}

                        throw IllegalStateException("Unable to read JSON response for query TaskLabelAdapter")
                    }

                    /**
                     * Writes id, project_id, color and name in that order, with explicit nulls for
                     * the two optional strings when unset.
                     */
                    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TasksPaginatedQuery.Data.AssignedTasksPaginated.AssignedTaskNode.TaskLabel.LabelData) {
                        writer.name("id")
                        IntAdapter.toJson(
                            writer = writer,
                            customScalarAdapters = customScalarAdapters,
                            value = value.id
                        )

                        writer.name("project_id")
                        IntAdapter.toJson(
                            writer = writer,
                            customScalarAdapters = customScalarAdapters,
                            value = value.projectId
                        )

                        writer.name("color")
                        NullableStringAdapter.toJson(
                            writer = writer,
                            customScalarAdapters = customScalarAdapters,
                            value = value.color
                        )

                        writer.name("name")
                        NullableStringAdapter.toJson(
                            writer = writer,
                            customScalarAdapters = customScalarAdapters,
                            value = value.name
                        )
                    }
                }
            }

            /**
             * A pin object must contain pin_id; the pin itself is optional on the node, so a node
             * has either taskPin null or a pin whose pinId is set.
             */
            private object TaskPinAdapter: Adapter<TasksPaginatedQuery.Data.AssignedTasksPaginated.AssignedTaskNode.TaskPin> {
                private val RESPONSE_NAMES = listOf(
                    "pin_id"
                )

                override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TasksPaginatedQuery.Data.AssignedTasksPaginated.AssignedTaskNode.TaskPin {
                    var pinId: Int? = null

                    while(
                        reader.selectName(RESPONSE_NAMES).also {
                            when(it) {
                                // pin_id uses the non-null IntAdapter, so an explicit JSON null
                                // fails while reading rather than at the check below.
                                0 -> pinId = IntAdapter.fromJson(
                                    reader = reader,
                                    customScalarAdapters = customScalarAdapters
                                )
                                else -> {
                                    if (pinId == null) {
                                        missingField(reader, "pin_id")
                                    }
                                    return TasksPaginatedQuery.Data.AssignedTasksPaginated.AssignedTaskNode.TaskPin(
                                        pinId = pinId
                                    )
                                }
                            }
                        } != -1
                    ) {}

                    throw IllegalStateException("Unable to read JSON response for query TaskPinAdapter")
                }

                /**
                 * Writes pin_id as a plain integer; a TaskPin model always holds one.
                 */
                override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TasksPaginatedQuery.Data.AssignedTasksPaginated.AssignedTaskNode.TaskPin) {
                    writer.name("pin_id")
                    IntAdapter.toJson(
                        writer = writer,
                        customScalarAdapters = customScalarAdapters,
                        value = value.pinId
                    )
                }
            }
        }

        /**
         * Page info with required __typename and hasNextPage and an optional endCursor. An object
         * with both required keys and "endCursor": null parses with endCursor null; leaving out
         * hasNextPage fails naming it, unless __typename is also missing, which is reported first.
         */
        private object AssignedTasksPageInfoAdapter: Adapter<TasksPaginatedQuery.Data.AssignedTasksPaginated.AssignedTasksPageInfo> {
            private val RESPONSE_NAMES = listOf(
                "__typename",
                "hasNextPage",
                "endCursor"
            )

            /**
             * The three locals map to indexes 0, 1 and 2 of RESPONSE_NAMES; hasNextPage is read
             * with the non-null BooleanAdapter, so an explicit null for it fails while reading.
             */
            override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TasksPaginatedQuery.Data.AssignedTasksPaginated.AssignedTasksPageInfo {
                var typename: String? = null
                var hasNextPage: Boolean? = null
                var endCursor: String? = null

                while(reader.selectName(RESPONSE_NAMES).also {
                    when(it) {
                        0 -> typename = StringAdapter.fromJson(reader = reader, customScalarAdapters = customScalarAdapters)
                        1 -> hasNextPage = BooleanAdapter.fromJson(reader = reader, customScalarAdapters = customScalarAdapters)
                        // endCursor is the only optional key here and is read with
                        // NullableStringAdapter.
                        2 -> endCursor = NullableStringAdapter.fromJson(reader = reader, customScalarAdapters = customScalarAdapters)
                        else -> {
                            // __typename is checked before hasNextPage; both checks throw, so an
                            // object missing both reports __typename.
                            if (typename == null) {
                                missingField(reader, "__typename")
                            }
                            if (hasNextPage == null) {
                                missingField(reader, "hasNextPage")
                            }
                            return TasksPaginatedQuery.Data.AssignedTasksPaginated.AssignedTasksPageInfo(
                                typename = typename,
                                hasNextPage = hasNextPage,
                                endCursor = endCursor
                            )
                        }
                    }
                } != -1) {
                    }
                throw IllegalStateException("Unable to read JSON response for query AssignedTasksPageInfoAdapter")
            }

            /**
             * Writes the three keys in list order, endCursor as JSON null when the model holds
             * none.
             */
            override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TasksPaginatedQuery.Data.AssignedTasksPaginated.AssignedTasksPageInfo) {
                writer.name(name = "__typename")
                StringAdapter.toJson(writer = writer, customScalarAdapters = customScalarAdapters, value = value.typename)
                writer.name(name = "hasNextPage")
                BooleanAdapter.toJson(writer = writer, customScalarAdapters = customScalarAdapters, value = value.hasNextPage)
                writer.name(name = "endCursor")
                NullableStringAdapter.toJson(writer = writer, customScalarAdapters = customScalarAdapters, value = value.endCursor)
            }
        }
    }

    /**
     * Guest-watched counterpart of the assigned connection adapter: same two keys, same required
     * pageInfo, but building GuestWatchedTasksPaginated and delegating to guest-watched node and
     * page-info adapters. Reached through obj().nullable() from the top-level adapter at index 2,
     * so a null connection never gets here.
     */
    private object GuestWatchedTasksConnectionAdapter: Adapter<TasksPaginatedQuery.Data.GuestWatchedTasksPaginated>{
        /**
         * nodes is index 0 and pageInfo index 1 here too; the when below depends on these
         * positions.
         */
        private val RESPONSE_NAMES = listOf(
            "nodes",
            "pageInfo"
        )

        /**
         * Returns once the connection object has no names left. An object with pageInfo but no
         * nodes gives nodes = null; one with nodes but no pageInfo fails through missingField
         * naming pageInfo.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TasksPaginatedQuery.Data.GuestWatchedTasksPaginated {
            // Nullable list with nullable entries, filled by GuestWatchedTaskAdapter through the
            // nullable().list().nullable() chain.
            var nodes: List<TasksPaginatedQuery.Data.GuestWatchedTasksPaginated.GuestWatchedTaskNode?>? = null
            var pageInfo: TasksPaginatedQuery.Data.GuestWatchedTasksPaginated.GuestWatchedPageInfo? = null

            while(
                reader.selectName(RESPONSE_NAMES).also {
                    when(it) {
                        // For an array of two node objects followed by a null, the list holds two
                        // GuestWatchedTaskNode values and a null in the same positions.
                        0 -> nodes = GuestWatchedTaskAdapter.obj().nullable().list().nullable().fromJson(
                            reader = reader,
                            customScalarAdapters = customScalarAdapters
                        )
                        // Required object, read through obj() without nullable(), so a JSON null
                        // here fails while reading.
                        1 -> pageInfo = GuestWatchedTasksPageInfoAdapter.obj().fromJson(
                            reader = reader,
                            customScalarAdapters = customScalarAdapters
                        )
                        else -> {
                            // Throws when the page info never arrived; past this point pageInfo is
                            // non-null.
                            if(pageInfo == null) {
                                missingField(reader, "pageInfo")
                            }
                            return TasksPaginatedQuery.Data.GuestWatchedTasksPaginated(
                                nodes = nodes,
                                pageInfo = pageInfo
                            )
                        }
                    }
                } != -1
            ) {}
            throw IllegalStateException("Unable to read JSON response for query GuestWatchedTasksConnectionAdapter")
        }

        /**
         * Writes nodes, then pageInfo; the order is fixed whatever order the fields were read in.
         */
        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: TasksPaginatedQuery.Data.GuestWatchedTasksPaginated
        ) {
            writer.name("nodes")
            // Null entries in the list are written as JSON null elements, keeping every entry's
            // position intact.
            GuestWatchedTaskAdapter.obj().nullable().list().nullable().toJson(
                writer = writer,
                customScalarAdapters = customScalarAdapters,
                value = value.nodes
            )
            writer.name("pageInfo");
            GuestWatchedTasksPageInfoAdapter.obj().toJson(
                writer = writer,
                customScalarAdapters = customScalarAdapters,
                value = value.pageInfo
            )
        }

        /**
         * Node adapter for the guest-watched list. It reads the same 25 keys as the assigned-task
         * node adapter with the same scalar adapters and required keys, but builds
         * GuestWatchedTaskNode and uses its own nested adapters for each object-valued key.
         */
        private object GuestWatchedTaskAdapter: Adapter<TasksPaginatedQuery.Data.GuestWatchedTasksPaginated.GuestWatchedTaskNode> {
            /**
             * Index positions match the when branches below: "token" is 3, "section" 13, "project"
             * 17 and "owner_relationships_paginated" 23.
             */
            private val RESPONSE_NAMES = listOf(
                "__typename",
                "id",
                "name",
                "token",
                "status",
                "notes",
                "attachments_count",
                "closed_cl_items_count",
                "total_cl_items_count",
                "comments_count",
                "due",
                "assigned_to_id",
                "section_id",
                "section",
                "task_pin",
                "is_blocked",
                "task_labels",
                "project",
                "cover_attachment",
                "created_at",
                "updated_at",
                "sequence",
                "parent_task_relationship",
                "owner_relationships_paginated",
                "active_work_interval",
            )

            /**
             * Reads each known key into its local, then at the end of the object checks
             * __typename, id, token, status and section_id in that order. A node whose only fault
             * is a missing status fails naming status; if section_id is missing as well, status is
             * still the key reported, because its check comes first.
             */
            override fun fromJson(
                reader: JsonReader,
                customScalarAdapters: CustomScalarAdapters,
            ): TasksPaginatedQuery.Data.GuestWatchedTasksPaginated.GuestWatchedTaskNode {
                // All 25 locals start null; the required ones must be filled by the time the
                // object ends.
                var typename: String? = null
                var id: Int? = null
                var name: String? = null
                var token: String? = null
                var status: Int? = null
                var notes: String? = null
                var attachmentsCount: Int? = null
                var closedClItemsCount: Int? = null
                var totalClItemsCount: Int? = null
                var commentsCount: Int? = null
                var due: Double? = null
                var assignedToId: Int? = null
                var sectionId: Int? = null
                // Object-valued locals are typed with the guest-watched node's own inner classes.
                var section: TasksPaginatedQuery.Data.GuestWatchedTasksPaginated.GuestWatchedTaskNode.Section? = null
                var taskPin: TasksPaginatedQuery.Data.GuestWatchedTasksPaginated.GuestWatchedTaskNode.TaskPin? = null
                var isBlocked: Boolean? = null
                // Entries of this list are non-null: the array may be JSON null but cannot contain
                // null labels.
                var taskLabels: List<TasksPaginatedQuery.Data.GuestWatchedTasksPaginated.GuestWatchedTaskNode.TaskLabel>? = null
                var project: TasksPaginatedQuery.Data.GuestWatchedTasksPaginated.GuestWatchedTaskNode.Project? = null
                var coverAttachment: TasksPaginatedQuery.Data.GuestWatchedTasksPaginated.GuestWatchedTaskNode.CoverAttachment? = null
                var createdAt: Double? = null
                var updatedAt: Double? = null
                var sequence: Double? = null
                var parentTaskRelationship: TasksPaginatedQuery.Data.GuestWatchedTasksPaginated.GuestWatchedTaskNode.ParentTaskRelationship? = null
                var ownerRelationshipsPaginated: TasksPaginatedQuery.Data.GuestWatchedTasksPaginated.GuestWatchedTaskNode.OwnerRelationshipsPaginated? = null
                var activeWorkInterval: TasksPaginatedQuery.Data.GuestWatchedTasksPaginated.GuestWatchedTaskNode.ActiveWorkInterval? = null

                while(
                    reader.selectName(RESPONSE_NAMES).also {
                        when(it) {
                            // __typename is read as a required string; its check is the first of
                            // the five in the else branch.
                            0 -> typename = StringAdapter.fromJson(
                                reader = reader,
                                customScalarAdapters = customScalarAdapters
                            )
                            // id is read with the non-null IntAdapter, so a JSON null here fails
                            // inside IntAdapter instead of at the id check.
                            1 -> id = IntAdapter.fromJson(
                                reader = reader,
                                customScalarAdapters = customScalarAdapters
                            )
                            2 -> name = NullableStringAdapter.fromJson(
                                reader = reader,
                                customScalarAdapters = customScalarAdapters
                            )
                            3 -> token = StringAdapter.fromJson(
                                reader = reader,
                                customScalarAdapters = customScalarAdapters
                            )
                            // status is required; as with the other non-null scalars, an explicit
                            // null fails during reading.
                            4 -> status = IntAdapter.fromJson(
                                reader = reader,
                                customScalarAdapters = customScalarAdapters
                            )
                            5 -> notes = NullableStringAdapter.fromJson(
                                reader = reader,
                                customScalarAdapters = customScalarAdapters
                            )
                            // The counts at indexes 6 to 9 are optional integers and stay null
                            // when absent.
                            6 -> attachmentsCount = NullableIntAdapter.fromJson(
                                reader = reader,
                                customScalarAdapters = customScalarAdapters
                            )
                            7 -> closedClItemsCount = NullableIntAdapter.fromJson(
                                reader = reader,
                                customScalarAdapters = customScalarAdapters
                            )
                            8 -> totalClItemsCount = NullableIntAdapter.fromJson(
                                reader = reader,
                                customScalarAdapters = customScalarAdapters
                            )
                            9 -> commentsCount = NullableIntAdapter.fromJson(
                                reader = reader,
                                customScalarAdapters = customScalarAdapters
                            )
                            // due goes through the nullable TimestampAdapter chain, yielding a
                            // Double or null.
                            10 -> due = TimestampAdapter.adapter().nullable().fromJson(
                                reader = reader,
                                customScalarAdapters = customScalarAdapters
                            )
                            11 -> assignedToId = NullableIntAdapter.fromJson(
                                reader = reader,
                                customScalarAdapters = customScalarAdapters
                            )
                            // section_id is a required Int even though the section object just
                            // below may be null.
                            12 -> sectionId = IntAdapter.fromJson(
                                reader = reader,
                                customScalarAdapters = customScalarAdapters
                            )
                            // GuestWatchedTaskSequenceAdapter reads the section object's contents
                            // and produces the node's Section; nullable() accepts a null section.
                            13 -> section = GuestWatchedTaskSequenceAdapter.obj().nullable().fromJson(
                                reader = reader,
                                customScalarAdapters = customScalarAdapters
                            )
                            // GuestWatchedTaskPinAdapter requires pin_id inside any non-null pin.
                            14 -> taskPin = GuestWatchedTaskPinAdapter.obj().nullable().fromJson(
                                reader = reader,
                                customScalarAdapters = customScalarAdapters
                            )
                            15 -> isBlocked = NullableBooleanAdapter.fromJson(
                                reader = reader,
                                customScalarAdapters = customScalarAdapters
                            )
                            // list() with no inner nullable(): label entries must be objects; a
                            // null array is accepted, and an empty array becomes an empty list.
                            16 -> taskLabels = GuestWatchedTaskLabelsAdapter.obj().list().nullable().fromJson(
                                reader = reader,
                                customScalarAdapters = customScalarAdapters
                            )
                            // The project is optional; inside it, GuestWatchedTaskProjectAdapter
                            // requires id.
                            17 -> project = GuestWatchedTaskProjectAdapter.obj().nullable().fromJson(
                                reader = reader,
                                customScalarAdapters = customScalarAdapters
                            )
                            18 -> coverAttachment = GuestWatchedTaskCoverAttachmentAdapter.obj().nullable().fromJson(
                                reader = reader,
                                customScalarAdapters = customScalarAdapters
                            )
                            19 -> createdAt = TimestampAdapter.adapter().nullable().fromJson(
                                reader = reader,
                                customScalarAdapters = customScalarAdapters
                            )
                            20 -> updatedAt = TimestampAdapter.adapter().nullable().fromJson(
                                reader = reader,
                                customScalarAdapters = customScalarAdapters
                            )
                            // Node-level sequence read as a nullable Double, separate from the
                            // section's own sequence.
                            21 -> sequence = NullableDoubleAdapter.fromJson(
                                reader = reader,
                                customScalarAdapters = customScalarAdapters
                            )
                            // The parent relationship may be null; inside it relationship_type and
                            // is_primary are required.
                            22 -> parentTaskRelationship = GuestWatchedTaskParentRelationshipAdapter.obj().nullable().fromJson(
                                reader = reader,
                                customScalarAdapters = customScalarAdapters
                            )
                            23 -> ownerRelationshipsPaginated = GuestWatchedTaskOwnerRelationshipsAdapter.obj().nullable().fromJson(
                                reader = reader,
                                customScalarAdapters = customScalarAdapters
                            )
                            // active_work_interval may be null; when present, its iso_started_at
                            // may itself be null.
                            24 -> activeWorkInterval = GuestWatchedTaskWorkIntervalAdapter.obj().nullable().fromJson(
                                reader = reader,
                                customScalarAdapters = customScalarAdapters
                            )
                            else -> {
                                // Same five checks in the same order as the assigned node adapter;
                                // each throws, so the first missing key in this order is the one
                                // reported.
                                if(typename == null) {
                                    missingField(reader, "__typename")
                                }
                                if(id == null) {
                                    missingField(reader, "id")
                                }
                                if(token == null) {
                                    missingField(reader, "token")
                                }
                                if(status == null) {
                                    missingField(reader, "status")
                                }
                                if(sectionId == null) {
                                    missingField(reader, "section_id")
                                }
                                // Built only after all required checks pass; optional values may
                                // be null.
                                return TasksPaginatedQuery.Data.GuestWatchedTasksPaginated.GuestWatchedTaskNode(
                                    typename = typename,
                                    id = id,
                                    name = name,
                                    token = token,
                                    status = status,
                                    notes = notes,
                                    attachmentsCount = attachmentsCount,
                                    closedClItemsCount = closedClItemsCount,
                                    totalClItemsCount = totalClItemsCount,
                                    commentsCount = commentsCount,
                                    due = due,
                                    assignedToId = assignedToId,
                                    sectionId = sectionId,
                                    section = section,
                                    taskPin = taskPin,
                                    isBlocked = isBlocked,
                                    taskLabels = taskLabels,
                                    project = project,
                                    coverAttachment = coverAttachment,
                                    createdAt = createdAt,
                                    updatedAt = updatedAt,
                                    sequence = sequence,
                                    parentTaskRelationship = parentTaskRelationship,
                                    ownerRelationshipsPaginated = ownerRelationshipsPaginated,
                                    activeWorkInterval = activeWorkInterval
                                )
                            }
                        }
                    } != -1
                ) {}
                throw IllegalStateException("Unable to read JSON response for query GuestWatchedTaskAdapter")
            }

            /**
             * Writes every one of the 25 keys in list order, including JSON null for each null
             * optional value, so the object always has the same set of keys.
             */
            override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TasksPaginatedQuery.Data.GuestWatchedTasksPaginated.GuestWatchedTaskNode) {
                // __typename is written first, mirroring index 0 of RESPONSE_NAMES.
                writer.name("__typename")
                StringAdapter.toJson(
                    writer = writer,
                    customScalarAdapters = customScalarAdapters,
                    value = value.typename
                )

                writer.name("id")
                IntAdapter.toJson(
                    writer = writer,
                    customScalarAdapters = customScalarAdapters,
                    value = value.id
                )

                writer.name("name")
                NullableStringAdapter.toJson(
                    writer = writer,
                    customScalarAdapters = customScalarAdapters,
                    value = value.name
                )

                writer.name("token")
                StringAdapter.toJson(
                    writer = writer,
                    customScalarAdapters = customScalarAdapters,
                    value = value.token
                )

                writer.name("status")
                IntAdapter.toJson(
                    writer = writer,
                    customScalarAdapters = customScalarAdapters,
                    value = value.status
                )

                writer.name("notes")
                NullableStringAdapter.toJson(
                    writer = writer,
                    customScalarAdapters = customScalarAdapters,
                    value = value.notes
                )

                writer.name("attachments_count")
                NullableIntAdapter.toJson(
                    writer = writer,
                    customScalarAdapters = customScalarAdapters,
                    value = value.attachmentsCount
                )

                writer.name("closed_cl_items_count")
                NullableIntAdapter.toJson(
                    writer = writer,
                    customScalarAdapters = customScalarAdapters,
                    value = value.closedClItemsCount
                )

                writer.name("total_cl_items_count")
                NullableIntAdapter.toJson(
                    writer = writer,
                    customScalarAdapters = customScalarAdapters,
                    value = value.totalClItemsCount
                )

                writer.name("comments_count")
                NullableIntAdapter.toJson(
                    writer = writer,
                    customScalarAdapters = customScalarAdapters,
                    value = value.commentsCount
                )

                // due uses the same nullable TimestampAdapter chain on both the read and the write
                // side.
                writer.name("due")
                TimestampAdapter.adapter().nullable().toJson(
                    writer = writer,
                    customScalarAdapters = customScalarAdapters,
                    value = value.due
                )

                writer.name("assigned_to_id")
                NullableIntAdapter.toJson(
                    writer = writer,
                    customScalarAdapters = customScalarAdapters,
                    value = value.assignedToId
                )

                // section_id is written as a plain Int, matching the non-null model field.
                writer.name("section_id")
                IntAdapter.toJson(
                    writer = writer,
                    customScalarAdapters = customScalarAdapters,
                    value = value.sectionId
                )

                writer.name("section")
                GuestWatchedTaskSequenceAdapter.obj().nullable().toJson(
                    writer = writer,
                    customScalarAdapters = customScalarAdapters,
                    value = value.section
                )

                writer.name("task_pin")
                GuestWatchedTaskPinAdapter.obj().nullable().toJson(
                    writer = writer,
                    customScalarAdapters = customScalarAdapters,
                    value = value.taskPin
                )

                writer.name("is_blocked")
                NullableBooleanAdapter.toJson(
                    writer = writer,
                    customScalarAdapters = customScalarAdapters,
                    value = value.isBlocked
                )

                // Writes a null labels list as JSON null, otherwise one object per label.
                writer.name("task_labels")
                GuestWatchedTaskLabelsAdapter.obj().list().nullable().toJson(
                    writer = writer,
                    customScalarAdapters = customScalarAdapters,
                    value = value.taskLabels
                )

                writer.name("project")
                GuestWatchedTaskProjectAdapter.obj().nullable().toJson(
                    writer = writer,
                    customScalarAdapters = customScalarAdapters,
                    value = value.project
                )

                writer.name("cover_attachment")
                GuestWatchedTaskCoverAttachmentAdapter.obj().nullable().toJson(
                    writer = writer,
                    customScalarAdapters = customScalarAdapters,
                    value = value.coverAttachment
                )

                writer.name("created_at")
                TimestampAdapter.adapter().nullable().toJson(
                    writer = writer,
                    customScalarAdapters = customScalarAdapters,
                    value = value.createdAt
                )

                writer.name("updated_at")
                TimestampAdapter.adapter().nullable().toJson(
                    writer = writer,
                    customScalarAdapters = customScalarAdapters,
                    value = value.updatedAt
                )

                writer.name("sequence")
                NullableDoubleAdapter.toJson(
                    writer = writer,
                    customScalarAdapters = customScalarAdapters,
                    value = value.sequence
                )

                writer.name("parent_task_relationship")
                GuestWatchedTaskParentRelationshipAdapter.obj().nullable().toJson(
                    writer = writer,
                    customScalarAdapters = customScalarAdapters,
                    value = value.parentTaskRelationship
                )

                writer.name("owner_relationships_paginated")
                GuestWatchedTaskOwnerRelationshipsAdapter.obj().nullable().toJson(
                    writer = writer,
                    customScalarAdapters = customScalarAdapters,
                    value = value.ownerRelationshipsPaginated
                )

                // active_work_interval is the last key written, as in RESPONSE_NAMES.
                writer.name("active_work_interval")
                GuestWatchedTaskWorkIntervalAdapter.obj().nullable().toJson(
                    writer = writer,
                    customScalarAdapters = customScalarAdapters,
                    value = value.activeWorkInterval
                )
            }

            /**
             * Guest-watched work interval: the single iso_started_at key, read through the
             * nullable TimestampAdapter chain. Nothing is required, so {} builds an interval with
             * isoStartedAt null.
             */
            private object GuestWatchedTaskWorkIntervalAdapter: Adapter<TasksPaginatedQuery.Data.GuestWatchedTasksPaginated.GuestWatchedTaskNode.ActiveWorkInterval> {
                private val RESPONSE_NAMES = listOf(
                    "iso_started_at"
                )

                /**
                 * Returns on the first -1 from selectName, with whatever value iso_started_at had,
                 * or null if it never appeared.
                 */
                override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TasksPaginatedQuery.Data.GuestWatchedTasksPaginated.GuestWatchedTaskNode.ActiveWorkInterval {
                    var isoStartedAt: Double? = null

                    while(
                        reader.selectName(RESPONSE_NAMES).also {
                            when(it) {
                                0 -> isoStartedAt = TimestampAdapter.adapter().nullable().fromJson(
                                    reader = reader,
                                    customScalarAdapters = customScalarAdapters
                                )
                                else -> {
                                    return TasksPaginatedQuery.Data.GuestWatchedTasksPaginated.GuestWatchedTaskNode.ActiveWorkInterval(
                                        isoStartedAt = isoStartedAt
                                    )
                                }
                            }
                        } != -1
                    ) {}
                    throw IllegalStateException("Unable to read JSON response for query GuestWatchedTaskWorkIntervalAdapter")
                }

                /**
                 * Writes iso_started_at in every case, as JSON null when unset.
                 */
                override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TasksPaginatedQuery.Data.GuestWatchedTasksPaginated.GuestWatchedTaskNode.ActiveWorkInterval) {
                    writer.name("iso_started_at")
                    TimestampAdapter.adapter().nullable().toJson(
                        writer = writer,
                        customScalarAdapters = customScalarAdapters,
                        value = value.isoStartedAt
                    )
                }
            }

            /**
             * Guest-watched cover attachment: one optional thumbnail_url string, so any object,
             * even {}, produces a CoverAttachment.
             */
            private object GuestWatchedTaskCoverAttachmentAdapter: Adapter<TasksPaginatedQuery.Data.GuestWatchedTasksPaginated.GuestWatchedTaskNode.CoverAttachment> {
                private val RESPONSE_NAMES = listOf(
                    "thumbnail_url"
                )

                override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TasksPaginatedQuery.Data.GuestWatchedTasksPaginated.GuestWatchedTaskNode.CoverAttachment {
                    var thumbnailUrl: String? = null

                    while(
                        reader.selectName(RESPONSE_NAMES).also {
                            when(it) {
                                // NullableStringAdapter leaves thumbnailUrl null for JSON null.
                                0 -> thumbnailUrl = NullableStringAdapter.fromJson(reader = reader, customScalarAdapters = customScalarAdapters)
                                else -> {
                                    return TasksPaginatedQuery.Data.GuestWatchedTasksPaginated.GuestWatchedTaskNode.CoverAttachment(
                                        thumbnailUrl = thumbnailUrl
                                    )
                                }
                            }
                        } != -1
                    ) {}
                    throw IllegalStateException("Unable to read JSON response for query GuestWatchedTaskCoverAttachmentAdapter")
                }

                /**
                 * Writes thumbnail_url unconditionally, null or not.
                 */
                override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TasksPaginatedQuery.Data.GuestWatchedTasksPaginated.GuestWatchedTaskNode.CoverAttachment) {
                    writer.name("thumbnail_url")
                    NullableStringAdapter.toJson(
                        writer = writer,
                        customScalarAdapters = customScalarAdapters,
                        value = value.thumbnailUrl
                    )
                }
            }

            /**
             * Owner relationships of a guest-watched node: only a nodes array, no page info.
             * Nothing here is required; a missing nodes key leaves nodes null.
             */
            private object GuestWatchedTaskOwnerRelationshipsAdapter: Adapter<TasksPaginatedQuery.Data.GuestWatchedTasksPaginated.GuestWatchedTaskNode.OwnerRelationshipsPaginated> {
                private val RESPONSE_NAMES = listOf(
                    "nodes"
                )

                override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TasksPaginatedQuery.Data.GuestWatchedTasksPaginated.GuestWatchedTaskNode.OwnerRelationshipsPaginated {
                    var nodes: List<TasksPaginatedQuery.Data.GuestWatchedTasksPaginated.GuestWatchedTaskNode.OwnerRelationshipsPaginated.OwnerRelationshipNode?>? = null

                    while(reader.selectName(RESPONSE_NAMES).also {
                            when(it) {
                                // Each non-null entry is read by
                                // GuestWatchedTaskOwnerRelationshipAdapter inside braces opened by
                                // obj(); null entries stay null in the list.
                                0 -> nodes = GuestWatchedTaskOwnerRelationshipAdapter.obj().nullable().list().nullable()
                                    .fromJson(reader = reader, customScalarAdapters = customScalarAdapters)
                                else -> {
                                    return TasksPaginatedQuery.Data.GuestWatchedTasksPaginated.GuestWatchedTaskNode.OwnerRelationshipsPaginated(
                                        nodes = nodes
                                    )
                                }
                            }
                        } != -1 ) {}
                    throw IllegalStateException("Unable to read JSON response for query GuestWatchedTaskOwnerRelationshipsAdapter")
                }

                /**
                 * Writes nodes only; the list and its entries may be JSON null.
                 */
                override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TasksPaginatedQuery.Data.GuestWatchedTasksPaginated.GuestWatchedTaskNode.OwnerRelationshipsPaginated) {
                    writer.name(name = "nodes")
                    GuestWatchedTaskOwnerRelationshipAdapter.obj().nullable().list().nullable().toJson(
                        writer = writer,
                        customScalarAdapters = customScalarAdapters,
                        value = value.nodes
                    )
                }

                /**
                 * One owner relationship, with is_primary required. A missing key fails via
                 * missingField; a JSON null fails in BooleanAdapter.
                 */
                private object GuestWatchedTaskOwnerRelationshipAdapter: Adapter<TasksPaginatedQuery.Data.GuestWatchedTasksPaginated.GuestWatchedTaskNode.OwnerRelationshipsPaginated.OwnerRelationshipNode> {
                    private val RESPONSE_NAMES = listOf(
                        "is_primary"
                    )

                    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TasksPaginatedQuery.Data.GuestWatchedTasksPaginated.GuestWatchedTaskNode.OwnerRelationshipsPaginated.OwnerRelationshipNode {
                        var isPrimary: Boolean? = null

                        while(reader.selectName(RESPONSE_NAMES).also {
                                when(it) {
                                    0 -> isPrimary = BooleanAdapter.fromJson(reader = reader, customScalarAdapters = customScalarAdapters)
                                    else -> {
                                        // The single required check; passing it makes isPrimary
                                        // non-null for the constructor.
                                        if (isPrimary == null) {
                                            missingField(reader, "is_primary")
                                        }
                                        return TasksPaginatedQuery.Data.GuestWatchedTasksPaginated.GuestWatchedTaskNode.OwnerRelationshipsPaginated.OwnerRelationshipNode(
                                            isPrimary = isPrimary
                                        )
                                    }
                                }
                            } != -1 ) {}
                        throw IllegalStateException("Unable to read JSON response for query GuestWatchedTaskOwnerRelationshipAdapter")
                    }

                    /**
                     * Writes is_primary with the non-null BooleanAdapter.
                     */
                    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TasksPaginatedQuery.Data.GuestWatchedTasksPaginated.GuestWatchedTaskNode.OwnerRelationshipsPaginated.OwnerRelationshipNode) {
                        writer.name(name = "is_primary")
                        BooleanAdapter.toJson(
                            writer = writer,
                            customScalarAdapters = customScalarAdapters,
                            value = value.isPrimary
                        )
                    }
                }
            }

            /**
             * Guest-watched parent relationship: relationship_type (Int) and is_primary (Boolean)
             * required, target_name optional. An object with only target_name fails naming
             * relationship_type.
             */
            private object GuestWatchedTaskParentRelationshipAdapter: Adapter<TasksPaginatedQuery.Data.GuestWatchedTasksPaginated.GuestWatchedTaskNode.ParentTaskRelationship> {
                private val RESPONSE_NAMES = listOf(
                    "relationship_type",
                    "is_primary",
                    "target_name"
                )

                override fun fromJson(
                    reader: JsonReader,
                    customScalarAdapters: CustomScalarAdapters,
                ): TasksPaginatedQuery.Data.GuestWatchedTasksPaginated.GuestWatchedTaskNode.ParentTaskRelationship {
                    var relationshipType: Int? = null
                    var isPrimary: Boolean? = null
                    var targetName: String? = null

                    while(
                        reader.selectName(RESPONSE_NAMES).also {
                            when(it) {
                                // Non-null IntAdapter: a JSON null for relationship_type fails
                                // here rather than at the check below.
                                0 -> relationshipType = IntAdapter.fromJson(
                                    reader = reader,
                                    customScalarAdapters = customScalarAdapters
                                )
                                1 -> isPrimary = BooleanAdapter.fromJson(
                                    reader = reader,
                                    customScalarAdapters = customScalarAdapters
                                )
                                2 -> targetName = NullableStringAdapter.fromJson(
                                    reader = reader,
                                    customScalarAdapters = customScalarAdapters
                                )
                                else -> {
                                    // relationship_type is checked before is_primary; the first
                                    // failing check throws.
                                    if(relationshipType == null) {
                                        missingField(
                                            reader,
                                            "relationship_type"
                                        )
                                    }
                                    if(isPrimary == null) {
                                        missingField(
                                            reader,
                                            "is_primary"
                                        )
                                    }
                                    return TasksPaginatedQuery.Data.GuestWatchedTasksPaginated.GuestWatchedTaskNode.ParentTaskRelationship(
                                        relationshipType = relationshipType,
                                        isPrimary = isPrimary,
                                        targetName = targetName
                                    )
                                }
                            }
                        } != -1
                    ) {}

                    throw IllegalStateException("Unable to read JSON response for query GuestWatchedTaskParentRelationshipAdapter")
                }

                /**
                 * Writes relationship_type, is_primary and target_name in list order; target_name
                 * may be written as null.
                 */
                override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TasksPaginatedQuery.Data.GuestWatchedTasksPaginated.GuestWatchedTaskNode.ParentTaskRelationship) {
                    writer.name("relationship_type")
                    IntAdapter.toJson(
                        writer = writer,
                        customScalarAdapters = customScalarAdapters,
                        value = value.relationshipType
                    )
                    writer.name("is_primary")
                    BooleanAdapter.toJson(
                        writer = writer,
                        customScalarAdapters = customScalarAdapters,
                        value = value.isPrimary
                    )
                    writer.name("target_name")
                    NullableStringAdapter.toJson(
                        writer = writer,
                        customScalarAdapters = customScalarAdapters,
                        value = value.targetName
                    )
                }
            }

            /**
             * Guest-watched project: id required, name and current_person_project_right optional.
             * A project object with a name but no id fails naming id.
             */
            private object GuestWatchedTaskProjectAdapter: Adapter<TasksPaginatedQuery.Data.GuestWatchedTasksPaginated.GuestWatchedTaskNode.Project> {
                private val RESPONSE_NAMES = listOf(
                    "id",
                    "name",
                    "current_person_project_right"
                )

                override fun fromJson(
                    reader: JsonReader,
                    customScalarAdapters: CustomScalarAdapters,
                ): TasksPaginatedQuery.Data.GuestWatchedTasksPaginated.GuestWatchedTaskNode.Project {
                    var id: Int? = null
                    var name: String? = null
                    var currentPersonProjectRight: TasksPaginatedQuery.Data.GuestWatchedTasksPaginated.GuestWatchedTaskNode.Project.ProjectPersonRight? = null

                    while(reader.selectName(RESPONSE_NAMES).also {
                            when(it) {
                                0 -> id = IntAdapter.fromJson(reader = reader, customScalarAdapters = customScalarAdapters)
                                1 -> name = NullableStringAdapter.fromJson(reader = reader, customScalarAdapters = customScalarAdapters)
                                // The right object is read by
                                // GuestWatchedTaskProjectPersonRightAdapter inside obj() braces;
                                // nullable() accepts a null right.
                                2 -> currentPersonProjectRight = GuestWatchedTaskProjectPersonRightAdapter.obj().nullable().fromJson(
                                    reader = reader, customScalarAdapters = customScalarAdapters
                                )
                                else -> {
                                    // Only id is required at this level; the right object's own
                                    // required keys are checked by its adapter.
                                    if (id == null) {
                                        missingField(reader, "id")
                                    }
                                    return TasksPaginatedQuery.Data.GuestWatchedTasksPaginated.GuestWatchedTaskNode.Project(
                                        id = id,
                                        name = name,
                                        currentPersonProjectRight = currentPersonProjectRight
                                    )
                                }
                            }
                        } != -1) {

                    }

                    throw IllegalStateException("Unable to read JSON response for query GuestWatchedTaskProjectAdapter")
                }

                /**
                 * Writes id, name and current_person_project_right in list order.
                 */
                override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TasksPaginatedQuery.Data.GuestWatchedTasksPaginated.GuestWatchedTaskNode.Project) {
                    writer.name(name = "id")
                    IntAdapter.toJson(writer = writer, customScalarAdapters = customScalarAdapters, value = value.id)
                    writer.name(name = "name")
                    NullableStringAdapter.toJson(writer = writer, customScalarAdapters = customScalarAdapters, value = value.name)
                    writer.name(name = "current_person_project_right")
                    GuestWatchedTaskProjectPersonRightAdapter.obj().nullable().toJson(
                        writer = writer, customScalarAdapters = customScalarAdapters, value = value.currentPersonProjectRight
                    )
                }

                /**
                 * Right object for the guest-watched project: id, person_id and role_id required,
                 * created_at and updated_at optional. An object with id and role_id but no
                 * person_id fails naming person_id.
                 */
                private object GuestWatchedTaskProjectPersonRightAdapter: Adapter<TasksPaginatedQuery.Data.GuestWatchedTasksPaginated.GuestWatchedTaskNode.Project.ProjectPersonRight> {
                    private val RESPONSE_NAMES = listOf(
                        "id",
                        "person_id",
                        "role_id",
                        "created_at",
                        "updated_at"
                    )

                    override fun fromJson(
                        reader: JsonReader,
                        customScalarAdapters: CustomScalarAdapters,
                    ): TasksPaginatedQuery.Data.GuestWatchedTasksPaginated.GuestWatchedTaskNode.Project.ProjectPersonRight {
                        var id: Int? = null
                        var personId: Int? = null
                        var roleId: Int? = null
                        var createdAt: Double? = null
                        var updatedAt: Double? = null

                        while(reader.selectName(RESPONSE_NAMES).also {
                                when(it) {
                                    0 -> id = IntAdapter.fromJson(reader = reader, customScalarAdapters = customScalarAdapters)
                                    1 -> personId = IntAdapter.fromJson(reader = reader, customScalarAdapters = customScalarAdapters)
                                    2 -> roleId = IntAdapter.fromJson(reader = reader, customScalarAdapters = customScalarAdapters)
                                    // Both timestamp keys use the nullable TimestampAdapter chain
                                    // and accept JSON null.
                                    3 -> createdAt = TimestampAdapter.adapter().nullable().fromJson(reader = reader, customScalarAdapters = customScalarAdapters)
                                    4 -> updatedAt = TimestampAdapter.adapter().nullable().fromJson(reader = reader, customScalarAdapters = customScalarAdapters)
                                    else -> {
                                        // Checked in the order id, person_id, role_id; the first
                                        // failure throws.
                                        if(id == null) {
                                            missingField(reader, "id")
                                        }

                                        if(personId == null) {
                                            missingField(reader, "person_id")
                                        }

                                        if(roleId == null) {
                                            missingField(reader, "role_id")
                                        }

                                        return TasksPaginatedQuery.Data.GuestWatchedTasksPaginated.GuestWatchedTaskNode.Project.ProjectPersonRight(
                                            id = id,
                                            personId = personId,
                                            roleId = roleId,
                                            createdAt = createdAt,
                                            updatedAt = updatedAt
                                        )
                                    }
                                }
                            } != -1) {}

                        throw IllegalStateException("Unable to read JSON response for query GuestWatchedTaskProjectPersonRightAdapter")
                    }

                    /**
                     * Writes all five keys; the two timestamps become JSON null when unset.
                     */
                    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TasksPaginatedQuery.Data.GuestWatchedTasksPaginated.GuestWatchedTaskNode.Project.ProjectPersonRight) {
                        writer.name(name = "id")
                        IntAdapter.toJson(writer = writer, customScalarAdapters = customScalarAdapters, value = value.id)
                        writer.name(name = "person_id")
                        IntAdapter.toJson(writer = writer, customScalarAdapters = customScalarAdapters, value = value.personId)
                        writer.name(name = "role_id")
                        IntAdapter.toJson(writer = writer, customScalarAdapters = customScalarAdapters, value = value.roleId)
                        writer.name(name = "created_at")
                        TimestampAdapter.adapter().nullable().toJson(writer = writer, customScalarAdapters = customScalarAdapters, value = value.createdAt)
                        writer.name(name = "updated_at")
                        TimestampAdapter.adapter().nullable().toJson(writer = writer, customScalarAdapters = customScalarAdapters, value = value.updatedAt)
                    }
                }
            }

            /**
             * Reads the guest-watched node's section object, which holds one optional sequence
             * value. {} gives a Section with sequence null; a null section is handled by the
             * nullable() wrapper at the call site, not here.
             */
            private object GuestWatchedTaskSequenceAdapter: Adapter<TasksPaginatedQuery.Data.GuestWatchedTasksPaginated.GuestWatchedTaskNode.Section> {
                private val RESPONSE_NAMES = listOf(
                    "sequence"
                )

                override fun fromJson(
                    reader: JsonReader,
                    customScalarAdapters: CustomScalarAdapters,
                ): TasksPaginatedQuery.Data.GuestWatchedTasksPaginated.GuestWatchedTaskNode.Section {
                    var sequence: Double? = null

                    while(
                        reader.selectName(RESPONSE_NAMES).also {
                            when(it) {
                                0 -> sequence = NullableDoubleAdapter.fromJson(
                                    reader = reader,
                                    customScalarAdapters = customScalarAdapters
                                )
                                else -> {
                                    // No required keys, so the section is built as soon as the
                                    // object ends.
                                    return TasksPaginatedQuery.Data.GuestWatchedTasksPaginated.GuestWatchedTaskNode.Section(
                                        sequence = sequence
                                    )
                                }
                            }
                        } != -1
                    ) {}

                    throw IllegalStateException("Unable to read JSON response for query GuestWatchedTaskSequenceAdapter")
                }

                /**
                 * Writes sequence, as JSON null when unset.
                 */
                override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TasksPaginatedQuery.Data.GuestWatchedTasksPaginated.GuestWatchedTaskNode.Section) {
                    writer.name("sequence")
                    NullableDoubleAdapter.toJson(
                        writer = writer,
                        customScalarAdapters = customScalarAdapters,
                        value = value.sequence
                    )
                }
            }

            /**
             * One entry of a guest-watched task's labels array. The label key is required and must
             * be an object: an entry {} fails through missingField, and {"label": null} fails in
             * obj().
             */
            private object GuestWatchedTaskLabelsAdapter: Adapter<TasksPaginatedQuery.Data.GuestWatchedTasksPaginated.GuestWatchedTaskNode.TaskLabel> {
                private val RESPONSE_NAMES = listOf(
                    "label"
                )

                override fun fromJson(
                    reader: JsonReader,
                    customScalarAdapters: CustomScalarAdapters,
                ): TasksPaginatedQuery.Data.GuestWatchedTasksPaginated.GuestWatchedTaskNode.TaskLabel {
                    var label: TasksPaginatedQuery.Data.GuestWatchedTasksPaginated.GuestWatchedTaskNode.TaskLabel.LabelData? = null

                    while(
                        reader.selectName(RESPONSE_NAMES).also {
                            when(it) {
                                // Read with obj() and no nullable(), matching the required check
                                // below.
                                0 -> label = GuestWatchedTaskLabelAdapter.obj().fromJson(
                                    reader = reader,
                                    customScalarAdapters = customScalarAdapters
                                )
                                else -> {
                                    if (label == null) {
                                        missingField(reader, "label")
                                    }
                                    return TasksPaginatedQuery.Data.GuestWatchedTasksPaginated.GuestWatchedTaskNode.TaskLabel(
                                        label = label
                                    )
                                }
                            }
                        } != -1
                    ) {}

                    throw IllegalStateException("Unable to read JSON response for query GuestWatchedTaskLabelsAdapter")
                }

                /**
                 * Writes label as an object; the model's label is non-null.
                 */
                override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TasksPaginatedQuery.Data.GuestWatchedTasksPaginated.GuestWatchedTaskNode.TaskLabel) {
                    writer.name("label");
                    GuestWatchedTaskLabelAdapter.obj().toJson(
                        writer = writer,
                        customScalarAdapters = customScalarAdapters,
                        value = value.label
                    )
                }

                /**
                 * Guest-watched label data: id and project_id are required integers, color and
                 * name optional strings.
                 */
                private object GuestWatchedTaskLabelAdapter: Adapter<TasksPaginatedQuery.Data.GuestWatchedTasksPaginated.GuestWatchedTaskNode.TaskLabel.LabelData> {
                    private val RESPONSE_NAMES = listOf(
                        "id",
                        "project_id",
                        "color",
                        "name"
                    )

                    override fun fromJson(
                        reader: JsonReader,
                        customScalarAdapters: CustomScalarAdapters,
                    ): TasksPaginatedQuery.Data.GuestWatchedTasksPaginated.GuestWatchedTaskNode.TaskLabel.LabelData {
                        var id: Int? = null
                        var projectId: Int? = null
                        var color: String? = null
                        var name: String? = null

                        while(reader.selectName(RESPONSE_NAMES).also {
                                when(it) {
                                    0 -> id = IntAdapter.fromJson(reader = reader, customScalarAdapters = customScalarAdapters)
                                    1 -> projectId = IntAdapter.fromJson(reader = reader, customScalarAdapters = customScalarAdapters)
                                    2 -> color = NullableStringAdapter.fromJson(reader = reader, customScalarAdapters = customScalarAdapters)
                                    3 -> name = NullableStringAdapter.fromJson(reader = reader, customScalarAdapters = customScalarAdapters)
                                    else -> {
                                        // id first, project_id second; an object missing only
                                        // project_id fails naming project_id.
                                        if(id == null) {
                                            missingField(reader, "id")
                                        }

                                        if(projectId == null) {
                                            missingField(reader, "project_id")
                                        }

                                        return TasksPaginatedQuery.Data.GuestWatchedTasksPaginated.GuestWatchedTaskNode.TaskLabel.LabelData(
                                            id = id,
                                            projectId = projectId,
                                            color = color,
                                            name = name
                                        )
                                    }
                                }
                            } != -1) {}

                        throw IllegalStateException("Unable to read JSON response for query GuestWatchedTaskLabelAdapter")
                    }

                    /**
                     * Writes the four keys in list order, the optional strings as JSON null when
                     * unset.
                     */
                    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TasksPaginatedQuery.Data.GuestWatchedTasksPaginated.GuestWatchedTaskNode.TaskLabel.LabelData) {
                        writer.name("id")
                        IntAdapter.toJson(
                            writer = writer,
                            customScalarAdapters = customScalarAdapters,
                            value = value.id
                        )

                        writer.name("project_id")
                        IntAdapter.toJson(
                            writer = writer,
                            customScalarAdapters = customScalarAdapters,
                            value = value.projectId
                        )

                        writer.name("color")
                        NullableStringAdapter.toJson(
                            writer = writer,
                            customScalarAdapters = customScalarAdapters,
                            value = value.color
                        )

                        writer.name("name")
                        NullableStringAdapter.toJson(
                            writer = writer,
                            customScalarAdapters = customScalarAdapters,
                            value = value.name
                        )
                    }
                }
            }

            /**
             * Guest-watched pin: pin_id required. Since the pin may be null on the node, the node
             * either has no pin or a pin with a non-null pinId.
             */
            private object GuestWatchedTaskPinAdapter: Adapter<TasksPaginatedQuery.Data.GuestWatchedTasksPaginated.GuestWatchedTaskNode.TaskPin> {
                private val RESPONSE_NAMES = listOf(
                    "pin_id"
                )

                override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TasksPaginatedQuery.Data.GuestWatchedTasksPaginated.GuestWatchedTaskNode.TaskPin {
                    var pinId: Int? = null

                    while(
                        reader.selectName(RESPONSE_NAMES).also {
                            when(it) {
                                0 -> pinId = IntAdapter.fromJson(
                                    reader = reader,
                                    customScalarAdapters = customScalarAdapters
                                )
                                else -> {
                                    // Throws when pin_id never appeared, so a TaskPin is never
                                    // built without it.
                                    if (pinId == null) {
                                        missingField(reader, "pin_id")
                                    }
                                    return TasksPaginatedQuery.Data.GuestWatchedTasksPaginated.GuestWatchedTaskNode.TaskPin(
                                        pinId = pinId
                                    )
                                }
                            }
                        } != -1
                    ) {}

                    throw IllegalStateException("Unable to read JSON response for query GuestWatchedTaskPinAdapter")
                }

                /**
                 * Writes pin_id with the non-null IntAdapter.
                 */
                override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TasksPaginatedQuery.Data.GuestWatchedTasksPaginated.GuestWatchedTaskNode.TaskPin) {
                    writer.name("pin_id")
                    IntAdapter.toJson(
                        writer = writer,
                        customScalarAdapters = customScalarAdapters,
                        value = value.pinId
                    )
                }
            }
        }

        /**
         * Page info for the guest-watched connection: __typename and hasNextPage required,
         * endCursor optional. Reached through obj() without nullable(), so the page info itself
         * cannot be JSON null.
         */
        private object GuestWatchedTasksPageInfoAdapter: Adapter<TasksPaginatedQuery.Data.GuestWatchedTasksPaginated.GuestWatchedPageInfo> {
            private val RESPONSE_NAMES = listOf(
                "__typename",
                "hasNextPage",
                "endCursor"
            )

            override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TasksPaginatedQuery.Data.GuestWatchedTasksPaginated.GuestWatchedPageInfo {
                var typename: String? = null
                var hasNextPage: Boolean? = null
                var endCursor: String? = null

                while(reader.selectName(RESPONSE_NAMES).also {
                        when(it) {
                            0 -> typename = StringAdapter.fromJson(reader = reader, customScalarAdapters = customScalarAdapters)
                            // hasNextPage is read with BooleanAdapter; an explicit JSON null fails
                            // there.
                            1 -> hasNextPage = BooleanAdapter.fromJson(reader = reader, customScalarAdapters = customScalarAdapters)
                            2 -> endCursor = NullableStringAdapter.fromJson(reader = reader, customScalarAdapters = customScalarAdapters)
                            else -> {
                                // __typename is checked first; if it and hasNextPage are both
                                // missing, __typename is the key named.
                                if (typename == null) {
                                    missingField(reader, "__typename")
                                }
                                if (hasNextPage == null) {
                                    missingField(reader, "hasNextPage")
                                }
                                return TasksPaginatedQuery.Data.GuestWatchedTasksPaginated.GuestWatchedPageInfo(
                                    typename = typename,
                                    hasNextPage = hasNextPage,
                                    endCursor = endCursor
                                )
                            }
                        }
                    } != -1) {
                }
                throw IllegalStateException("Unable to read JSON response for query GuestWatchedTasksPageInfoAdapter")
            }

            /**
             * Writes __typename, hasNextPage and endCursor, the last as JSON null when unset.
             */
            override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TasksPaginatedQuery.Data.GuestWatchedTasksPaginated.GuestWatchedPageInfo) {
                writer.name(name = "__typename")
                StringAdapter.toJson(writer = writer, customScalarAdapters = customScalarAdapters, value = value.typename)
                writer.name(name = "hasNextPage")
                BooleanAdapter.toJson(writer = writer, customScalarAdapters = customScalarAdapters, value = value.hasNextPage)
                writer.name(name = "endCursor")
                NullableStringAdapter.toJson(writer = writer, customScalarAdapters = customScalarAdapters, value = value.endCursor)
            }
        }
    }

    /**
     * Pinned-task counterpart of the connection adapters: reads a nullable nodes array and a
     * required pageInfo into PinnedTasksPaginated. The top-level adapter reaches it at index 1
     * through obj().nullable(), so a null pinnedTasksPaginated never gets here.
     */
    private object PinnedTasksConnectionAdapter: Adapter<TasksPaginatedQuery.Data.PinnedTasksPaginated>{
        /**
         * nodes at index 0, pageInfo at index 1; these positions must stay in step with the when
         * in fromJson.
         */
        private val RESPONSE_NAMES = listOf(
            "nodes",
            "pageInfo"
        )

        /**
         * Finishes when the connection object has no names left: pageInfo must have appeared by
         * then, nodes need not. An object with a page info and "nodes": null yields nodes = null.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TasksPaginatedQuery.Data.PinnedTasksPaginated {
            var nodes: List<TasksPaginatedQuery.Data.PinnedTasksPaginated.PinnedTaskNode?>? = null
            var pageInfo: TasksPaginatedQuery.Data.PinnedTasksPaginated.PinnedPageInfo? = null

            while(
                reader.selectName(RESPONSE_NAMES).also {
                    when(it) {
                        // Each non-null entry of the array is parsed by PinnedTaskAdapter inside
                        // braces supplied by obj(); null entries are kept as null.
                        0 -> nodes = PinnedTaskAdapter.obj().nullable().list().nullable().fromJson(
                            reader = reader,
                            customScalarAdapters = customScalarAdapters
                        )
                        // pageInfo has no nullable() wrapper: a JSON null value fails while
                        // reading.
                        1 -> pageInfo = PinnedTasksPageInfoAdapter.obj().fromJson(
                            reader = reader,
                            customScalarAdapters = customScalarAdapters
                        )
                        else -> {
                            // missingField throws, so the constructor below only runs with a
                            // non-null pageInfo.
                            if(pageInfo == null) {
                                missingField(reader, "pageInfo")
                            }
                            return TasksPaginatedQuery.Data.PinnedTasksPaginated(
                                nodes = nodes,
                                pageInfo = pageInfo
                            )
                        }
                    }
                } != -1
            ) {}
            throw IllegalStateException("Unable to read JSON response for query PinnedTasksConnectionAdapter")
        }

        /**
         * Writes nodes then pageInfo in fixed order; a null nodes list becomes JSON null.
         */
        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: TasksPaginatedQuery.Data.PinnedTasksPaginated
        ) {
            writer.name("nodes")
            PinnedTaskAdapter.obj().nullable().list().nullable().toJson(
                writer = writer,
                customScalarAdapters = customScalarAdapters,
                value = value.nodes
            )
            writer.name("pageInfo");
            PinnedTasksPageInfoAdapter.obj().toJson(
                writer = writer,
                customScalarAdapters = customScalarAdapters,
                value = value.pageInfo
            )
        }

        /**
         * Node adapter for pinned tasks, reading the same 25 keys with the same required set as
         * the other two node adapters but building PinnedTaskNode and using its own nested
         * adapters.
         */
        private object PinnedTaskAdapter: Adapter<TasksPaginatedQuery.Data.PinnedTasksPaginated.PinnedTaskNode> {
            /**
             * "is_blocked" is index 15, "cover_attachment" 18 and "parent_task_relationship" 22;
             * each index must match the branch that reads it.
             */
            private val RESPONSE_NAMES = listOf(
                "__typename",
                "id",
                "name",
                "token",
                "status",
                "notes",
                "attachments_count",
                "closed_cl_items_count",
                "total_cl_items_count",
                "comments_count",
                "due",
                "assigned_to_id",
                "section_id",
                "section",
                "task_pin",
                "is_blocked",
                "task_labels",
                "project",
                "cover_attachment",
                "created_at",
                "updated_at",
                "sequence",
                "parent_task_relationship",
                "owner_relationships_paginated",
                "active_work_interval",
            )

            /**
             * Reads known keys into locals; when the object ends, checks the five required ones
             * and builds the node. A node with __typename, id, token and status but no section_id
             * fails naming section_id, the last of the checks.
             */
            override fun fromJson(
                reader: JsonReader,
                customScalarAdapters: CustomScalarAdapters,
            ): TasksPaginatedQuery.Data.PinnedTasksPaginated.PinnedTaskNode {
                // Every local begins null; the five required ones must be set before the object
                // ends.
                var typename: String? = null
                var id: Int? = null
                var name: String? = null
                var token: String? = null
                var status: Int? = null
                var notes: String? = null
                var attachmentsCount: Int? = null
                var closedClItemsCount: Int? = null
                var totalClItemsCount: Int? = null
                var commentsCount: Int? = null
                var due: Double? = null
                var assignedToId: Int? = null
                var sectionId: Int? = null
                var section: TasksPaginatedQuery.Data.PinnedTasksPaginated.PinnedTaskNode.Section? = null
                var taskPin: TasksPaginatedQuery.Data.PinnedTasksPaginated.PinnedTaskNode.TaskPin? = null
                var isBlocked: Boolean? = null
                // Labels list with non-null entries; only the list as a whole may be null.
                var taskLabels: List<TasksPaginatedQuery.Data.PinnedTasksPaginated.PinnedTaskNode.TaskLabel>? = null
                var project: TasksPaginatedQuery.Data.PinnedTasksPaginated.PinnedTaskNode.Project? = null
                var coverAttachment: TasksPaginatedQuery.Data.PinnedTasksPaginated.PinnedTaskNode.CoverAttachment? = null
                var createdAt: Double? = null
                var updatedAt: Double? = null
                var sequence: Double? = null
                var parentTaskRelationship: TasksPaginatedQuery.Data.PinnedTasksPaginated.PinnedTaskNode.ParentTaskRelationship? = null
                var ownerRelationshipsPaginated: TasksPaginatedQuery.Data.PinnedTasksPaginated.PinnedTaskNode.OwnerRelationshipsPaginated? = null
                var activeWorkInterval: TasksPaginatedQuery.Data.PinnedTasksPaginated.PinnedTaskNode.ActiveWorkInterval? = null

                while(
                    reader.selectName(RESPONSE_NAMES).also {
                        when(it) {
                            // __typename read as a non-null String; absence is caught below, while
                            // an explicit null fails here.
                            0 -> typename = StringAdapter.fromJson(
                                reader = reader,
                                customScalarAdapters = customScalarAdapters
                            )
                            1 -> id = IntAdapter.fromJson(
                                reader = reader,
                                customScalarAdapters = customScalarAdapters
                            )
                            2 -> name = NullableStringAdapter.fromJson(
                                reader = reader,
                                customScalarAdapters = customScalarAdapters
                            )
                            // token is required; it is the third check in the else branch.
                            3 -> token = StringAdapter.fromJson(
                                reader = reader,
                                customScalarAdapters = customScalarAdapters
                            )
                            4 -> status = IntAdapter.fromJson(
                                reader = reader,
                                customScalarAdapters = customScalarAdapters
                            )
                            5 -> notes = NullableStringAdapter.fromJson(
                                reader = reader,
                                customScalarAdapters = customScalarAdapters
                            )
                            // Optional counts at indexes 6 to 9 stay null when absent.
                            6 -> attachmentsCount = NullableIntAdapter.fromJson(
                                reader = reader,
                                customScalarAdapters = customScalarAdapters
                            )
                            7 -> closedClItemsCount = NullableIntAdapter.fromJson(
                                reader = reader,
                                customScalarAdapters = customScalarAdapters
                            )
                            8 -> totalClItemsCount = NullableIntAdapter.fromJson(
                                reader = reader,
                                customScalarAdapters = customScalarAdapters
                            )
                            9 -> commentsCount = NullableIntAdapter.fromJson(
                                reader = reader,
                                customScalarAdapters = customScalarAdapters
                            )
                            // due is read through the nullable TimestampAdapter chain, giving a
                            // Double or null.
                            10 -> due = TimestampAdapter.adapter().nullable().fromJson(
                                reader = reader,
                                customScalarAdapters = customScalarAdapters
                            )
                            11 -> assignedToId = NullableIntAdapter.fromJson(
                                reader = reader,
                                customScalarAdapters = customScalarAdapters
                            )
                            // section_id is a required Int; the section object that follows is
                            // optional.
                            12 -> sectionId = IntAdapter.fromJson(
                                reader = reader,
                                customScalarAdapters = customScalarAdapters
                            )
                            // PinnedTaskSequenceAdapter reads the contents of the section object;
                            // nullable() accepts a null section.
                            13 -> section = PinnedTaskSequenceAdapter.obj().nullable().fromJson(
                                reader = reader,
                                customScalarAdapters = customScalarAdapters
                            )
                            // PinnedTaskPinAdapter requires pin_id inside a non-null pin.
                            14 -> taskPin = PinnedTaskPinAdapter.obj().nullable().fromJson(
                                reader = reader,
                                customScalarAdapters = customScalarAdapters
                            )
                            15 -> isBlocked = NullableBooleanAdapter.fromJson(
                                reader = reader,
                                customScalarAdapters = customScalarAdapters
                            )
                            // list() without an inner nullable(): label entries must be objects; a
                            // JSON null array becomes null and [] an empty list.
                            16 -> taskLabels = PinnedTaskLabelsAdapter.obj().list().nullable().fromJson(
                                reader = reader,
                                customScalarAdapters = customScalarAdapters
                            )
                            // The project is optional, but PinnedTaskProjectAdapter requires its
                            // id.
                            17 -> project = PinnedTaskProjectAdapter.obj().nullable().fromJson(
                                reader = reader,
                                customScalarAdapters = customScalarAdapters
                            )
                            18 -> coverAttachment = PinnedTaskCoverAttachmentAdapter.obj().nullable().fromJson(
                                reader = reader,
                                customScalarAdapters = customScalarAdapters
                            )
                            19 -> createdAt = TimestampAdapter.adapter().nullable().fromJson(
                                reader = reader,
                                customScalarAdapters = customScalarAdapters
                            )
                            20 -> updatedAt = TimestampAdapter.adapter().nullable().fromJson(
                                reader = reader,
                                customScalarAdapters = customScalarAdapters
                            )
                            // Node-level sequence, a nullable Double independent of the section's
                            // sequence.
                            21 -> sequence = NullableDoubleAdapter.fromJson(
                                reader = reader,
                                customScalarAdapters = customScalarAdapters
                            )
                            22 -> parentTaskRelationship = PinnedTaskParentRelationshipAdapter.obj().nullable().fromJson(
                                reader = reader,
                                customScalarAdapters = customScalarAdapters
                            )
                            23 -> ownerRelationshipsPaginated = PinnedTaskOwnerRelationshipsAdapter.obj().nullable().fromJson(
                                reader = reader,
                                customScalarAdapters = customScalarAdapters
                            )
                            // Last branch, index 24; the interval object may be null.
                            24 -> activeWorkInterval = PinnedTaskWorkIntervalAdapter.obj().nullable().fromJson(
                                reader = reader,
                                customScalarAdapters = customScalarAdapters
                            )
                            else -> {
                                // Required checks in the order __typename, id, token, status,
                                // section_id; the first failing one throws.
                                if(typename == null) {
                                    missingField(reader, "__typename")
                                }
                                if(id == null) {
                                    missingField(reader, "id")
                                }
                                if(token == null) {
                                    missingField(reader, "token")
                                }
                                if(status == null) {
                                    missingField(reader, "status")
                                }
                                if(sectionId == null) {
                                    missingField(reader, "section_id")
                                }
                                // Reached only when every required key was present; optional
                                // fields may be null.
                                return TasksPaginatedQuery.Data.PinnedTasksPaginated.PinnedTaskNode(
                                    typename = typename,
                                    id = id,
                                    name = name,
                                    token = token,
                                    status = status,
                                    notes = notes,
                                    attachmentsCount = attachmentsCount,
                                    closedClItemsCount = closedClItemsCount,
                                    totalClItemsCount = totalClItemsCount,
                                    commentsCount = commentsCount,
                                    due = due,
                                    assignedToId = assignedToId,
                                    sectionId = sectionId,
                                    section = section,
                                    taskPin = taskPin,
                                    isBlocked = isBlocked,
                                    taskLabels = taskLabels,
                                    project = project,
                                    coverAttachment = coverAttachment,
                                    createdAt = createdAt,
                                    updatedAt = updatedAt,
                                    sequence = sequence,
                                    parentTaskRelationship = parentTaskRelationship,
                                    ownerRelationshipsPaginated = ownerRelationshipsPaginated,
                                    activeWorkInterval = activeWorkInterval
                                )
                            }
                        }
                    } != -1
                ) {}
                throw IllegalStateException("Unable to read JSON response for query PinnedTaskAdapter")
            }

            /**
             * Writes all 25 keys in list order, JSON null for null optional values, so pinned
             * nodes always serialize with the full key set.
             */
            override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TasksPaginatedQuery.Data.PinnedTasksPaginated.PinnedTaskNode) {
                // Starts with __typename, index 0 of RESPONSE_NAMES.
                writer.name("__typename")
                StringAdapter.toJson(
                    writer = writer,
                    customScalarAdapters = customScalarAdapters,
                    value = value.typename
                )

                writer.name("id")
                IntAdapter.toJson(
                    writer = writer,
                    customScalarAdapters = customScalarAdapters,
                    value = value.id
                )

                writer.name("name")
                NullableStringAdapter.toJson(
                    writer = writer,
                    customScalarAdapters = customScalarAdapters,
                    value = value.name
                )

                writer.name("token")
                StringAdapter.toJson(
                    writer = writer,
                    customScalarAdapters = customScalarAdapters,
                    value = value.token
                )

                writer.name("status")
                IntAdapter.toJson(
                    writer = writer,
                    customScalarAdapters = customScalarAdapters,
                    value = value.status
                )

                writer.name("notes")
                NullableStringAdapter.toJson(
                    writer = writer,
                    customScalarAdapters = customScalarAdapters,
                    value = value.notes
                )

                writer.name("attachments_count")
                NullableIntAdapter.toJson(
                    writer = writer,
                    customScalarAdapters = customScalarAdapters,
                    value = value.attachmentsCount
                )

                writer.name("closed_cl_items_count")
                NullableIntAdapter.toJson(
                    writer = writer,
                    customScalarAdapters = customScalarAdapters,
                    value = value.closedClItemsCount
                )

                writer.name("total_cl_items_count")
                NullableIntAdapter.toJson(
                    writer = writer,
                    customScalarAdapters = customScalarAdapters,
                    value = value.totalClItemsCount
                )

                writer.name("comments_count")
                NullableIntAdapter.toJson(
                    writer = writer,
                    customScalarAdapters = customScalarAdapters,
                    value = value.commentsCount
                )

                writer.name("due")
                TimestampAdapter.adapter().nullable().toJson(
                    writer = writer,
                    customScalarAdapters = customScalarAdapters,
                    value = value.due
                )

                writer.name("assigned_to_id")
                NullableIntAdapter.toJson(
                    writer = writer,
                    customScalarAdapters = customScalarAdapters,
                    value = value.assignedToId
                )

                // section_id is written as a plain Int, matching its required check on the read
                // side.
                writer.name("section_id")
                IntAdapter.toJson(
                    writer = writer,
                    customScalarAdapters = customScalarAdapters,
                    value = value.sectionId
                )

                writer.name("section")
                PinnedTaskSequenceAdapter.obj().nullable().toJson(
                    writer = writer,
                    customScalarAdapters = customScalarAdapters,
                    value = value.section
                )

                writer.name("task_pin")
                PinnedTaskPinAdapter.obj().nullable().toJson(
                    writer = writer,
                    customScalarAdapters = customScalarAdapters,
                    value = value.taskPin
                )

                writer.name("is_blocked")
                NullableBooleanAdapter.toJson(
                    writer = writer,
                    customScalarAdapters = customScalarAdapters,
                    value = value.isBlocked
                )

                // A null labels list becomes JSON null; otherwise one object per label.
                writer.name("task_labels")
                PinnedTaskLabelsAdapter.obj().list().nullable().toJson(
                    writer = writer,
                    customScalarAdapters = customScalarAdapters,
                    value = value.taskLabels
                )

                writer.name("project")
                PinnedTaskProjectAdapter.obj().nullable().toJson(
                    writer = writer,
                    customScalarAdapters = customScalarAdapters,
                    value = value.project
                )

                writer.name("cover_attachment")
                PinnedTaskCoverAttachmentAdapter.obj().nullable().toJson(
                    writer = writer,
                    customScalarAdapters = customScalarAdapters,
                    value = value.coverAttachment
                )

                writer.name("created_at")
                TimestampAdapter.adapter().nullable().toJson(
                    writer = writer,
                    customScalarAdapters = customScalarAdapters,
                    value = value.createdAt
                )

                writer.name("updated_at")
                TimestampAdapter.adapter().nullable().toJson(
                    writer = writer,
                    customScalarAdapters = customScalarAdapters,
                    value = value.updatedAt
                )

                writer.name("sequence")
                NullableDoubleAdapter.toJson(
                    writer = writer,
                    customScalarAdapters = customScalarAdapters,
                    value = value.sequence
                )

                writer.name("parent_task_relationship")
                PinnedTaskParentRelationshipAdapter.obj().nullable().toJson(
                    writer = writer,
                    customScalarAdapters = customScalarAdapters,
                    value = value.parentTaskRelationship
                )

                writer.name("owner_relationships_paginated")
                PinnedTaskOwnerRelationshipsAdapter.obj().nullable().toJson(
                    writer = writer,
                    customScalarAdapters = customScalarAdapters,
                    value = value.ownerRelationshipsPaginated
                )

                writer.name("active_work_interval")
                PinnedTaskWorkIntervalAdapter.obj().nullable().toJson(
                    writer = writer,
                    customScalarAdapters = customScalarAdapters,
                    value = value.activeWorkInterval
                )
            }

            /**
             * Pinned work interval: only iso_started_at, optional and read through the nullable
             * TimestampAdapter chain; {} yields an interval whose isoStartedAt is null.
             */
            private object PinnedTaskWorkIntervalAdapter: Adapter<TasksPaginatedQuery.Data.PinnedTasksPaginated.PinnedTaskNode.ActiveWorkInterval> {
                private val RESPONSE_NAMES = listOf(
                    "iso_started_at"
                )

                override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TasksPaginatedQuery.Data.PinnedTasksPaginated.PinnedTaskNode.ActiveWorkInterval {
                    var isoStartedAt: Double? = null

                    while(
                        reader.selectName(RESPONSE_NAMES).also {
                            when(it) {
                                0 -> isoStartedAt = TimestampAdapter.adapter().nullable().fromJson(
                                    reader = reader,
                                    customScalarAdapters = customScalarAdapters
                                )
                                else -> {
                                    return TasksPaginatedQuery.Data.PinnedTasksPaginated.PinnedTaskNode.ActiveWorkInterval(
                                        isoStartedAt = isoStartedAt
                                    )
                                }
                            }
                        } != -1
                    ) {}
                    throw IllegalStateException("Unable to read JSON response for query PinnedTaskWorkIntervalAdapter")
                }

                /**
                 * Always writes iso_started_at, null when unset.
                 */
                override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TasksPaginatedQuery.Data.PinnedTasksPaginated.PinnedTaskNode.ActiveWorkInterval) {
                    writer.name("iso_started_at")
                    TimestampAdapter.adapter().nullable().toJson(
                        writer = writer,
                        customScalarAdapters = customScalarAdapters,
                        value = value.isoStartedAt
                    )
                }
            }

            /**
             * Pinned cover attachment with one optional thumbnail_url; any object, including {},
             * produces a result.
             */
            private object PinnedTaskCoverAttachmentAdapter: Adapter<TasksPaginatedQuery.Data.PinnedTasksPaginated.PinnedTaskNode.CoverAttachment> {
                private val RESPONSE_NAMES = listOf(
                    "thumbnail_url"
                )

                override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TasksPaginatedQuery.Data.PinnedTasksPaginated.PinnedTaskNode.CoverAttachment {
                    var thumbnailUrl: String? = null

                    while(
                        reader.selectName(RESPONSE_NAMES).also {
                            when(it) {
                                0 -> thumbnailUrl = NullableStringAdapter.fromJson(reader = reader, customScalarAdapters = customScalarAdapters)
                                else -> {
                                    return TasksPaginatedQuery.Data.PinnedTasksPaginated.PinnedTaskNode.CoverAttachment(
                                        thumbnailUrl = thumbnailUrl
                                    )
                                }
                            }
                        } != -1
                    ) {}
                    throw IllegalStateException("Unable to read JSON response for query PinnedTaskCoverAttachmentAdapter")
                }

                /**
                 * Writes thumbnail_url even when it is null.
                 */
                override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TasksPaginatedQuery.Data.PinnedTasksPaginated.PinnedTaskNode.CoverAttachment) {
                    writer.name("thumbnail_url")
                    NullableStringAdapter.toJson(
                        writer = writer,
                        customScalarAdapters = customScalarAdapters,
                        value = value.thumbnailUrl
                    )
                }
            }

            /**
             * Owner relationships of a pinned node: a nodes array only, nothing required, so {}
             * yields nodes = null.
             */
            private object PinnedTaskOwnerRelationshipsAdapter: Adapter<TasksPaginatedQuery.Data.PinnedTasksPaginated.PinnedTaskNode.OwnerRelationshipsPaginated> {
                private val RESPONSE_NAMES = listOf(
                    "nodes"
                )

                override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TasksPaginatedQuery.Data.PinnedTasksPaginated.PinnedTaskNode.OwnerRelationshipsPaginated {
                    var nodes: List<TasksPaginatedQuery.Data.PinnedTasksPaginated.PinnedTaskNode.OwnerRelationshipsPaginated.OwnerRelationshipNode?>? = null

                    while(reader.selectName(RESPONSE_NAMES).also {
                            when(it) {
                                // Non-null entries are read by PinnedTaskOwnerRelationshipAdapter
                                // inside obj() braces; null entries stay null in place.
                                0 -> nodes = PinnedTaskOwnerRelationshipAdapter.obj().nullable().list().nullable()
                                    .fromJson(reader = reader, customScalarAdapters = customScalarAdapters)
                                else -> {
                                    return TasksPaginatedQuery.Data.PinnedTasksPaginated.PinnedTaskNode.OwnerRelationshipsPaginated(
                                        nodes = nodes
                                    )
                                }
                            }
                        } != -1 ) {}
                    throw IllegalStateException("Unable to read JSON response for query PinnedTaskOwnerRelationshipsAdapter")
                }

                /**
                 * Writes only nodes; JSON null for a null list.
                 */
                override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TasksPaginatedQuery.Data.PinnedTasksPaginated.PinnedTaskNode.OwnerRelationshipsPaginated) {
                    writer.name(name = "nodes")
                    PinnedTaskOwnerRelationshipAdapter.obj().nullable().list().nullable().toJson(
                        writer = writer,
                        customScalarAdapters = customScalarAdapters,
                        value = value.nodes
                    )
                }

                /**
                 * Pinned owner relationship with required is_primary: a missing key fails in
                 * missingField, an explicit null in BooleanAdapter.
                 */
                private object PinnedTaskOwnerRelationshipAdapter: Adapter<TasksPaginatedQuery.Data.PinnedTasksPaginated.PinnedTaskNode.OwnerRelationshipsPaginated.OwnerRelationshipNode> {
                    private val RESPONSE_NAMES = listOf(
                        "is_primary"
                    )

                    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TasksPaginatedQuery.Data.PinnedTasksPaginated.PinnedTaskNode.OwnerRelationshipsPaginated.OwnerRelationshipNode {
                        var isPrimary: Boolean? = null

                        while(reader.selectName(RESPONSE_NAMES).also {
                                when(it) {
                                    0 -> isPrimary = BooleanAdapter.fromJson(reader = reader, customScalarAdapters = customScalarAdapters)
                                    else -> {
                                        // The only check here; afterwards isPrimary is non-null.
                                        if (isPrimary == null) {
                                            missingField(reader, "is_primary")
                                        }
                                        return TasksPaginatedQuery.Data.PinnedTasksPaginated.PinnedTaskNode.OwnerRelationshipsPaginated.OwnerRelationshipNode(
                                            isPrimary = isPrimary
                                        )
                                    }
                                }
                            } != -1 ) {}
                        throw IllegalStateException("Unable to read JSON response for query PinnedTaskOwnerRelationshipAdapter")
                    }

                    /**
                     * Writes is_primary with the non-null BooleanAdapter.
                     */
                    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TasksPaginatedQuery.Data.PinnedTasksPaginated.PinnedTaskNode.OwnerRelationshipsPaginated.OwnerRelationshipNode) {
                        writer.name(name = "is_primary")
                        BooleanAdapter.toJson(
                            writer = writer,
                            customScalarAdapters = customScalarAdapters,
                            value = value.isPrimary
                        )
                    }
                }
            }

            /**
             * Pinned parent relationship: relationship_type and is_primary required, target_name
             * optional. An object holding relationship_type and target_name but no is_primary
             * fails naming is_primary.
             */
            private object PinnedTaskParentRelationshipAdapter: Adapter<TasksPaginatedQuery.Data.PinnedTasksPaginated.PinnedTaskNode.ParentTaskRelationship> {
                private val RESPONSE_NAMES = listOf(
                    "relationship_type",
                    "is_primary",
                    "target_name"
                )

                override fun fromJson(
                    reader: JsonReader,
                    customScalarAdapters: CustomScalarAdapters,
                ): TasksPaginatedQuery.Data.PinnedTasksPaginated.PinnedTaskNode.ParentTaskRelationship {
                    var relationshipType: Int? = null
                    var isPrimary: Boolean? = null
                    var targetName: String? = null

                    while(
                        reader.selectName(RESPONSE_NAMES).also {
                            when(it) {
                                0 -> relationshipType = IntAdapter.fromJson(
                                    reader = reader,
                                    customScalarAdapters = customScalarAdapters
                                )
                                1 -> isPrimary = BooleanAdapter.fromJson(
                                    reader = reader,
                                    customScalarAdapters = customScalarAdapters
                                )
                                2 -> targetName = NullableStringAdapter.fromJson(
                                    reader = reader,
                                    customScalarAdapters = customScalarAdapters
                                )
                                else -> {
                                    // relationship_type is checked before is_primary; each check
                                    // throws on failure.
                                    if(relationshipType == null) {
                                        missingField(
                                            reader,
                                            "relationship_type"
                                        )
                                    }
                                    if(isPrimary == null) {
                                        missingField(
                                            reader,
                                            "is_primary"
                                        )
                                    }
                                    return TasksPaginatedQuery.Data.PinnedTasksPaginated.PinnedTaskNode.ParentTaskRelationship(
                                        relationshipType = relationshipType,
                                        isPrimary = isPrimary,
                                        targetName = targetName
                                    )
                                }
                            }
                        } != -1
                    ) {}

                    throw IllegalStateException("Unable to read JSON response for query PinnedTaskParentRelationshipAdapter")
                }

                /**
                 * Writes the three keys in list order; target_name may be JSON null.
                 */
                override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TasksPaginatedQuery.Data.PinnedTasksPaginated.PinnedTaskNode.ParentTaskRelationship) {
                    writer.name("relationship_type")
                    IntAdapter.toJson(
                        writer = writer,
                        customScalarAdapters = customScalarAdapters,
                        value = value.relationshipType
                    )
                    writer.name("is_primary")
                    BooleanAdapter.toJson(
                        writer = writer,
                        customScalarAdapters = customScalarAdapters,
                        value = value.isPrimary
                    )
                    writer.name("target_name")
                    NullableStringAdapter.toJson(
                        writer = writer,
                        customScalarAdapters = customScalarAdapters,
                        value = value.targetName
                    )
                }
            }

            /**
             * Pinned project: id required; name and current_person_project_right optional.
             */
            private object PinnedTaskProjectAdapter: Adapter<TasksPaginatedQuery.Data.PinnedTasksPaginated.PinnedTaskNode.Project> {
                private val RESPONSE_NAMES = listOf(
                    "id",
                    "name",
                    "current_person_project_right"
                )

                override fun fromJson(
                    reader: JsonReader,
                    customScalarAdapters: CustomScalarAdapters,
                ): TasksPaginatedQuery.Data.PinnedTasksPaginated.PinnedTaskNode.Project {
                    var id: Int? = null
                    var name: String? = null
                    var currentPersonProjectRight: TasksPaginatedQuery.Data.PinnedTasksPaginated.PinnedTaskNode.Project.ProjectPersonRight? = null

                    while(reader.selectName(RESPONSE_NAMES).also {
                            when(it) {
                                0 -> id = IntAdapter.fromJson(reader = reader, customScalarAdapters = customScalarAdapters)
                                1 -> name = NullableStringAdapter.fromJson(reader = reader, customScalarAdapters = customScalarAdapters)
                                // PinnedTaskProjectPersonRightAdapter reads the right object's
                                // contents; a null right is accepted by nullable().
                                2 -> currentPersonProjectRight = PinnedTaskProjectPersonRightAdapter.obj().nullable().fromJson(
                                    reader = reader, customScalarAdapters = customScalarAdapters
                                )
                                else -> {
                                    // The project-level check covers id only; the right object
                                    // enforces its own required keys.
                                    if (id == null) {
                                        missingField(reader, "id")
                                    }
                                    return TasksPaginatedQuery.Data.PinnedTasksPaginated.PinnedTaskNode.Project(
                                        id = id,
                                        name = name,
                                        currentPersonProjectRight = currentPersonProjectRight
                                    )
                                }
                            }
                        } != -1) {

                    }

                    throw IllegalStateException("Unable to read JSON response for query PinnedTaskProjectAdapter")
                }

                /**
                 * Writes id, name and current_person_project_right in list order.
                 */
                override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TasksPaginatedQuery.Data.PinnedTasksPaginated.PinnedTaskNode.Project) {
                    writer.name(name = "id")
                    IntAdapter.toJson(writer = writer, customScalarAdapters = customScalarAdapters, value = value.id)
                    writer.name(name = "name")
                    NullableStringAdapter.toJson(writer = writer, customScalarAdapters = customScalarAdapters, value = value.name)
                    writer.name(name = "current_person_project_right")
                    PinnedTaskProjectPersonRightAdapter.obj().nullable().toJson(
                        writer = writer, customScalarAdapters = customScalarAdapters, value = value.currentPersonProjectRight
                    )
                }

                /**
                 * Right object for the pinned project: id, person_id and role_id required
                 * integers, created_at and updated_at optional. An object lacking only role_id
                 * fails naming role_id.
                 */
                private object PinnedTaskProjectPersonRightAdapter: Adapter<TasksPaginatedQuery.Data.PinnedTasksPaginated.PinnedTaskNode.Project.ProjectPersonRight> {
                    private val RESPONSE_NAMES = listOf(
                        "id",
                        "person_id",
                        "role_id",
                        "created_at",
                        "updated_at"
                    )

                    override fun fromJson(
                        reader: JsonReader,
                        customScalarAdapters: CustomScalarAdapters,
                    ): TasksPaginatedQuery.Data.PinnedTasksPaginated.PinnedTaskNode.Project.ProjectPersonRight {
                        var id: Int? = null
                        var personId: Int? = null
                        var roleId: Int? = null
                        var createdAt: Double? = null
                        var updatedAt: Double? = null

                        while(reader.selectName(RESPONSE_NAMES).also {
                                when(it) {
                                    0 -> id = IntAdapter.fromJson(reader = reader, customScalarAdapters = customScalarAdapters)
                                    1 -> personId = IntAdapter.fromJson(reader = reader, customScalarAdapters = customScalarAdapters)
                                    2 -> roleId = IntAdapter.fromJson(reader = reader, customScalarAdapters = customScalarAdapters)
                                    // Timestamp keys are read through the nullable
                                    // TimestampAdapter chain, so JSON null is accepted.
                                    3 -> createdAt = TimestampAdapter.adapter().nullable().fromJson(reader = reader, customScalarAdapters = customScalarAdapters)
                                    4 -> updatedAt = TimestampAdapter.adapter().nullable().fromJson(reader = reader, customScalarAdapters = customScalarAdapters)
                                    else -> {
                                        // Checks run id, person_id, role_id; the first one that
                                        // fails throws.
                                        if(id == null) {
                                            missingField(reader, "id")
                                        }

                                        if(personId == null) {
                                            missingField(reader, "person_id")
                                        }

                                        if(roleId == null) {
                                            missingField(reader, "role_id")
                                        }

                                        return TasksPaginatedQuery.Data.PinnedTasksPaginated.PinnedTaskNode.Project.ProjectPersonRight(
                                            id = id,
                                            personId = personId,
                                            roleId = roleId,
                                            createdAt = createdAt,
                                            updatedAt = updatedAt
                                        )
                                    }
                                }
                            } != -1) {}

                        throw IllegalStateException("Unable to read JSON response for query PinnedTaskProjectPersonRightAdapter")
                    }

                    /**
                     * Writes all five keys; the timestamps as JSON null when unset.
                     */
                    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TasksPaginatedQuery.Data.PinnedTasksPaginated.PinnedTaskNode.Project.ProjectPersonRight) {
                        writer.name(name = "id")
                        IntAdapter.toJson(writer = writer, customScalarAdapters = customScalarAdapters, value = value.id)
                        writer.name(name = "person_id")
                        IntAdapter.toJson(writer = writer, customScalarAdapters = customScalarAdapters, value = value.personId)
                        writer.name(name = "role_id")
                        IntAdapter.toJson(writer = writer, customScalarAdapters = customScalarAdapters, value = value.roleId)
                        writer.name(name = "created_at")
                        TimestampAdapter.adapter().nullable().toJson(writer = writer, customScalarAdapters = customScalarAdapters, value = value.createdAt)
                        writer.name(name = "updated_at")
                        TimestampAdapter.adapter().nullable().toJson(writer = writer, customScalarAdapters = customScalarAdapters, value = value.updatedAt)
                    }
                }
            }

            /**
             * Reads the pinned node's section object, with one optional sequence; {} yields a
             * Section whose sequence is null.
             */
            private object PinnedTaskSequenceAdapter: Adapter<TasksPaginatedQuery.Data.PinnedTasksPaginated.PinnedTaskNode.Section> {
                private val RESPONSE_NAMES = listOf(
                    "sequence"
                )

                override fun fromJson(
                    reader: JsonReader,
                    customScalarAdapters: CustomScalarAdapters,
                ): TasksPaginatedQuery.Data.PinnedTasksPaginated.PinnedTaskNode.Section {
                    var sequence: Double? = null

                    while(
                        reader.selectName(RESPONSE_NAMES).also {
                            when(it) {
                                0 -> sequence = NullableDoubleAdapter.fromJson(
                                    reader = reader,
                                    customScalarAdapters = customScalarAdapters
                                )
                                else -> {
                                    // No required keys; the Section is built when the object ends.
                                    return TasksPaginatedQuery.Data.PinnedTasksPaginated.PinnedTaskNode.Section(
                                        sequence = sequence
                                    )
                                }
                            }
                        } != -1
                    ) {}

                    throw IllegalStateException("Unable to read JSON response for query PinnedTaskSequenceAdapter")
                }

                /**
                 * Writes sequence, as JSON null when unset.
                 */
                override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TasksPaginatedQuery.Data.PinnedTasksPaginated.PinnedTaskNode.Section) {
                    writer.name("sequence")
                    NullableDoubleAdapter.toJson(
                        writer = writer,
                        customScalarAdapters = customScalarAdapters,
                        value = value.sequence
                    )
                }
            }

            /**
             * One entry of a pinned task's labels array, with a required label object. {} fails
             * through missingField; {"label": null} fails in obj().
             */
            private object PinnedTaskLabelsAdapter: Adapter<TasksPaginatedQuery.Data.PinnedTasksPaginated.PinnedTaskNode.TaskLabel> {
                private val RESPONSE_NAMES = listOf(
                    "label"
                )

                override fun fromJson(
                    reader: JsonReader,
                    customScalarAdapters: CustomScalarAdapters,
                ): TasksPaginatedQuery.Data.PinnedTasksPaginated.PinnedTaskNode.TaskLabel {
                    var label: TasksPaginatedQuery.Data.PinnedTasksPaginated.PinnedTaskNode.TaskLabel.LabelData? = null

                    while(
                        reader.selectName(RESPONSE_NAMES).also {
                            when(it) {
                                // obj() without nullable(): label must be an object.
                                0 -> label = PinnedTaskLabelAdapter.obj().fromJson(
                                    reader = reader,
                                    customScalarAdapters = customScalarAdapters
                                )
                                else -> {
                                    if (label == null) {
                                        missingField(reader, "label")
                                    }
                                    return TasksPaginatedQuery.Data.PinnedTasksPaginated.PinnedTaskNode.TaskLabel(
                                        label = label
                                    )
                                }
                            }
                        } != -1
                    ) {}

                    throw IllegalStateException("Unable to read JSON response for query PinnedTaskLabelsAdapter")
                }

                /**
                 * Writes label as an object in every case.
                 */
                override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TasksPaginatedQuery.Data.PinnedTasksPaginated.PinnedTaskNode.TaskLabel) {
                    writer.name("label");
                    PinnedTaskLabelAdapter.obj().toJson(
                        writer = writer,
                        customScalarAdapters = customScalarAdapters,
                        value = value.label
                    )
                }

                /**
                 * Pinned label data: id and project_id required integers, color and name optional
                 * strings.
                 */
                private object PinnedTaskLabelAdapter: Adapter<TasksPaginatedQuery.Data.PinnedTasksPaginated.PinnedTaskNode.TaskLabel.LabelData> {
                    private val RESPONSE_NAMES = listOf(
                        "id",
                        "project_id",
                        "color",
                        "name"
                    )

                    override fun fromJson(
                        reader: JsonReader,
                        customScalarAdapters: CustomScalarAdapters,
                    ): TasksPaginatedQuery.Data.PinnedTasksPaginated.PinnedTaskNode.TaskLabel.LabelData {
                        var id: Int? = null
                        var projectId: Int? = null
                        var color: String? = null
                        var name: String? = null

                        while(reader.selectName(RESPONSE_NAMES).also {
                                when(it) {
                                    0 -> id = IntAdapter.fromJson(reader = reader, customScalarAdapters = customScalarAdapters)
                                    1 -> projectId = IntAdapter.fromJson(reader = reader, customScalarAdapters = customScalarAdapters)
                                    2 -> color = NullableStringAdapter.fromJson(reader = reader, customScalarAdapters = customScalarAdapters)
                                    3 -> name = NullableStringAdapter.fromJson(reader = reader, customScalarAdapters = customScalarAdapters)
                                    else -> {
                                        // id before project_id; only the first missing one is
                                        // named.
                                        if(id == null) {
                                            missingField(reader, "id")
                                        }

                                        if(projectId == null) {
                                            missingField(reader, "project_id")
                                        }

                                        return TasksPaginatedQuery.Data.PinnedTasksPaginated.PinnedTaskNode.TaskLabel.LabelData(
                                            id = id,
                                            projectId = projectId,
                                            color = color,
                                            name = name
                                        )
                                    }
                                }
                            } != -1) {}

                        throw IllegalStateException("Unable to read JSON response for query PinnedTaskLabelAdapter")
                    }

                    /**
                     * Writes the four keys in list order; color and name may be JSON null.
                     */
                    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TasksPaginatedQuery.Data.PinnedTasksPaginated.PinnedTaskNode.TaskLabel.LabelData) {
                        writer.name("id")
                        IntAdapter.toJson(
                            writer = writer,
                            customScalarAdapters = customScalarAdapters,
                            value = value.id
                        )

                        writer.name("project_id")
                        IntAdapter.toJson(
                            writer = writer,
                            customScalarAdapters = customScalarAdapters,
                            value = value.projectId
                        )

                        writer.name("color")
                        NullableStringAdapter.toJson(
                            writer = writer,
                            customScalarAdapters = customScalarAdapters,
                            value = value.color
                        )

                        writer.name("name")
                        NullableStringAdapter.toJson(
                            writer = writer,
                            customScalarAdapters = customScalarAdapters,
                            value = value.name
                        )
                    }
                }
            }

            /**
             * Pinned pin object with required pin_id; the pin as a whole may be null on the node.
             */
            private object PinnedTaskPinAdapter: Adapter<TasksPaginatedQuery.Data.PinnedTasksPaginated.PinnedTaskNode.TaskPin> {
                private val RESPONSE_NAMES = listOf(
                    "pin_id"
                )

                override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TasksPaginatedQuery.Data.PinnedTasksPaginated.PinnedTaskNode.TaskPin {
                    var pinId: Int? = null

                    while(
                        reader.selectName(RESPONSE_NAMES).also {
                            when(it) {
                                0 -> pinId = IntAdapter.fromJson(
                                    reader = reader,
                                    customScalarAdapters = customScalarAdapters
                                )
                                else -> {
                                    // Throws when pin_id never appeared.
                                    if (pinId == null) {
                                        missingField(reader, "pin_id")
                                    }
                                    return TasksPaginatedQuery.Data.PinnedTasksPaginated.PinnedTaskNode.TaskPin(
                                        pinId = pinId
                                    )
                                }
                            }
                        } != -1
                    ) {}

                    throw IllegalStateException("Unable to read JSON response for query PinnedTaskPinAdapter")
                }

                /**
                 * Writes pin_id with the non-null IntAdapter.
                 */
                override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TasksPaginatedQuery.Data.PinnedTasksPaginated.PinnedTaskNode.TaskPin) {
                    writer.name("pin_id")
                    IntAdapter.toJson(
                        writer = writer,
                        customScalarAdapters = customScalarAdapters,
                        value = value.pinId
                    )
                }
            }
        }

        /**
         * Page info for the pinned connection: __typename and hasNextPage required, endCursor
         * optional. Used through obj() only, so the page info itself cannot be null.
         */
        private object PinnedTasksPageInfoAdapter: Adapter<TasksPaginatedQuery.Data.PinnedTasksPaginated.PinnedPageInfo> {
            private val RESPONSE_NAMES = listOf(
                "__typename",
                "hasNextPage",
                "endCursor"
            )

            override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TasksPaginatedQuery.Data.PinnedTasksPaginated.PinnedPageInfo {
                var typename: String? = null
                var hasNextPage: Boolean? = null
                var endCursor: String? = null

                while(reader.selectName(RESPONSE_NAMES).also {
                        when(it) {
                            0 -> typename = StringAdapter.fromJson(reader = reader, customScalarAdapters = customScalarAdapters)
                            // hasNextPage via the non-null BooleanAdapter; a JSON null fails here.
                            1 -> hasNextPage = BooleanAdapter.fromJson(reader = reader, customScalarAdapters = customScalarAdapters)
                            2 -> endCursor = NullableStringAdapter.fromJson(reader = reader, customScalarAdapters = customScalarAdapters)
                            else -> {
                                // __typename is checked before hasNextPage; only one error is
                                // thrown per read.
                                if (typename == null) {
                                    missingField(reader, "__typename")
                                }
                                if (hasNextPage == null) {
                                    missingField(reader, "hasNextPage")
                                }
                                return TasksPaginatedQuery.Data.PinnedTasksPaginated.PinnedPageInfo(
                                    typename = typename,
                                    hasNextPage = hasNextPage,
                                    endCursor = endCursor
                                )
                            }
                        }
                    } != -1) {
                }
                throw IllegalStateException("Unable to read JSON response for query PinnedTasksPageInfoAdapter")
            }

            /**
             * Writes __typename, hasNextPage and endCursor in list order, endCursor as JSON null
             * when unset.
             */
            override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TasksPaginatedQuery.Data.PinnedTasksPaginated.PinnedPageInfo) {
                writer.name(name = "__typename")
                StringAdapter.toJson(writer = writer, customScalarAdapters = customScalarAdapters, value = value.typename)
                writer.name(name = "hasNextPage")
                BooleanAdapter.toJson(writer = writer, customScalarAdapters = customScalarAdapters, value = value.hasNextPage)
                writer.name(name = "endCursor")
                NullableStringAdapter.toJson(writer = writer, customScalarAdapters = customScalarAdapters, value = value.endCursor)
            }
        }
    }
}
