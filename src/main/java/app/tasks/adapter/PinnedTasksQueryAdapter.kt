/*
 * Converts the pinned-tasks query's response data between JSON and the generated Data model, in
 * both directions, through a tree of Apollo Adapter objects nested to mirror the model. Data holds
 * a connection, the connection holds task nodes and page info, and each node holds section, pin,
 * label, project, attachment, relationship and work-interval objects. Reading walks each JSON
 * object with selectName against that adapter's RESPONSE_NAMES list, keeps each matched value in a
 * local var, and builds the model once the object has no more names, calling missingField for any
 * required value that never arrived. Writing emits every field by name in a fixed order, nulls
 * included, and hands nested objects to the child adapters through obj(), which supplies the
 * braces around them. The adapters keep no mutable state; the only shared values are the read-only
 * name lists.
 */
package app.tasks.adapter

import app.tasks.scalar.TimestampAdapter
import app.tasks.PinnedTasksQuery.Data
import app.tasks.PinnedTasksQuery.Data.PinnedTasksForPinIds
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
 * JSON adapter for the data of the pinned tasks query.
 */
object PinnedTasksQueryAdapter : Adapter<Data> {
    /**
     * Reads the top-level data object without calling beginObject, so the reader must already be
     * inside that object when this is called. selectName returns 0 when the next name is
     * pinnedTasksForPinIds and -1 once the object has no more names, which ends the loop. If the
     * key never appears, the local stays null and Data is built with null, so an absent key and an
     * explicit JSON null give the same result.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
        var pinnedTasksForPinIds: PinnedTasksForPinIds? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj() opens and closes the nested object around PinnedTasksConnectionAdapter,
                // and nullable() returns null for a JSON null before that adapter is reached. If
                // the key appears twice, the later value overwrites the earlier one.
                0 -> pinnedTasksForPinIds = PinnedTasksConnectionAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return Data(pinnedTasksForPinIds)
    }

    /**
     * Writes only the name and its value, so the caller must supply the surrounding braces of the
     * data object; this matches fromJson, which also works inside an object that is already open.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
        writer.name("pinnedTasksForPinIds")
        PinnedTasksConnectionAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.pinnedTasksForPinIds)
    }

    /**
     * A name's position in this list is the number selectName returns, so branch 0 in fromJson
     * depends on pinnedTasksForPinIds staying first.
     */
    private val RESPONSE_NAMES = listOf("pinnedTasksForPinIds")

    // ---------- connection & page info ----------

    private object PinnedTasksConnectionAdapter : Adapter<PinnedTasksForPinIds> {
        // Reads one connection object. nodes is optional at two levels: the whole list may be null
        // or absent, and single entries may be null. A payload with nodes set to [task, null]
        // therefore gives a two-element list whose second element is null. pageInfo is required: a
        // connection without it fails through missingField after the loop.
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PinnedTasksForPinIds {
            var nodes: List<PinnedTasksForPinIds.Node?>? = null
            var pageInfo: PinnedTasksForPinIds.PageInfo? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // The wrappers apply from left to right. obj() reads one node object,
                    // nullable() lets each element be null, list() reads a JSON array of those
                    // elements, and the final nullable() lets the array itself be null.
                    0 -> nodes = TaskNodeAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
                    // There is no nullable() wrapper here, so a JSON null for pageInfo is not
                    // screened out and goes straight to the object adapter instead of leaving the
                    // local null.
                    1 -> pageInfo = PageInfoAdapter.obj().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // missingField never returns normally. The elvis therefore rejects an absent pageInfo
            // with an exception and also narrows the value to the non-null type the constructor
            // needs.
            return PinnedTasksForPinIds(nodes, pageInfo ?: missingField(reader, "pageInfo"))
        }

        // Always writes both keys, nodes first and then pageInfo. A null nodes list is written as
        // JSON null by the outer nullable() wrapper.
        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: PinnedTasksForPinIds,
        ) {
            writer.name("nodes")
            TaskNodeAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.nodes)
            writer.name("pageInfo")
            PageInfoAdapter.obj().toJson(writer, customScalarAdapters, value.pageInfo)
        }

        // Positions 0 and 1 must stay in step with the when branches in fromJson. This list
        // belongs to the connection adapter and shadows the outer adapter's list of the same name.
        private val RESPONSE_NAMES = listOf("nodes", "pageInfo")

        // ---------- task node ----------

        private object TaskNodeAdapter : Adapter<PinnedTasksForPinIds.Node> {
            // Reads one task node. Every local starts as null and is filled as its key arrives, in
            // any order. selectName maps each key to its index in RESPONSE_NAMES; for example,
            // section_id is index 12, which routes it into sectionId. Names that are not in the
            // list are skipped by the reader and do not end the loop; -1 at the end of the object
            // does. Five values are required (__typename, id, token, status, section_id), and
            // every other property stays null when its key is absent.
            override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PinnedTasksForPinIds.Node {
                var id: Int? = null
                var typename: String? = null
                var status: Int? = null
                var name: String? = null
                var token: String? = null
                var sectionId: Int? = null
                var notes: String? = null
                var attachmentsCount: Int? = null
                var closedClItemsCount: Int? = null
                var totalClItemsCount: Int? = null
                var commentsCount: Int? = null
                var due: Double? = null
                var assignedToId: Int? = null
                var section: PinnedTasksForPinIds.Node.Section2? = null
                var taskPin: PinnedTasksForPinIds.Node.TaskPin2? = null
                var isBlocked: Boolean? = null
                var taskLabels: List<PinnedTasksForPinIds.Node.TaskLabel2>? = null
                var project: PinnedTasksForPinIds.Node.Project2? = null
                var coverAttachment: PinnedTasksForPinIds.Node.CoverAttachment? = null
                var createdAt: Double? = null
                var updatedAt: Double? = null
                var sequence: Double? = null
                var parentTaskRelationship: PinnedTasksForPinIds.Node.ParentTaskRelationship? = null
                var ownerRelationshipsPaginated: PinnedTasksForPinIds.Node.OwnerRelationshipsPaginated? = null
                var activeWorkInterval: PinnedTasksForPinIds.Node.ActiveWorkInterval? = null
                while (true) {
                    when (reader.selectName(RESPONSE_NAMES)) {
                        // Keys that are required are read with the non-nullable StringAdapter or
                        // IntAdapter, while optional ones use the Nullable variants or a
                        // nullable() wrapper. The adapter chosen for each key must match the
                        // nullability of the model property it fills.
                        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                        1 -> id = IntAdapter.fromJson(reader, customScalarAdapters)
                        2 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                        3 -> token = StringAdapter.fromJson(reader, customScalarAdapters)
                        4 -> status = IntAdapter.fromJson(reader, customScalarAdapters)
                        5 -> notes = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                        6 -> attachmentsCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                        7 -> closedClItemsCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                        8 -> totalClItemsCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                        9 -> commentsCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                        // The timestamp keys (due, created_at, updated_at) go through the custom
                        // scalar TimestampAdapter.adapter, which produces a Double. The nullable()
                        // in front of it turns JSON null into null without calling the scalar
                        // adapter.
                        10 -> due = TimestampAdapter.adapter.nullable().fromJson(reader, customScalarAdapters)
                        11 -> assignedToId = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                        12 -> sectionId = IntAdapter.fromJson(reader, customScalarAdapters)
                        13 -> section = SectionAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                        14 -> taskPin = TaskPinAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                        15 -> isBlocked = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                        // Labels use obj().list().nullable(). The list itself may be null, but
                        // unlike nodes its entries may not: a null inside the array is handed
                        // directly to TaskLabelAdapter.
                        16 -> taskLabels = TaskLabelAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
                        17 -> project = ProjectAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                        18 -> coverAttachment = CoverAttachmentAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                        19 -> createdAt = TimestampAdapter.adapter.nullable().fromJson(reader, customScalarAdapters)
                        20 -> updatedAt = TimestampAdapter.adapter.nullable().fromJson(reader, customScalarAdapters)
                        // sequence is read as a plain nullable double and does not go through the
                        // timestamp scalar adapter used by the neighbouring keys.
                        21 -> sequence = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                        22 -> parentTaskRelationship = ParentTaskRelationshipAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                        23 -> ownerRelationshipsPaginated = OwnerRelationshipsAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                        24 -> activeWorkInterval = ActiveWorkIntervalAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                        else -> break
                    }
                }
                // The order of the named arguments does not depend on the order the keys were
                // read. Each required value throws through missingField if its key was absent; for
                // example, a node without token fails even when every other key is present.
                return PinnedTasksForPinIds.Node(
                    __typename = typename ?: missingField(reader, "__typename"),
                    id = id ?: missingField(reader, "id"),
                    name = name,
                    token = token ?: missingField(reader, "token"),
                    status = status ?: missingField(reader, "status"),
                    notes = notes,
                    attachments_count = attachmentsCount,
                    closed_cl_items_count = closedClItemsCount,
                    total_cl_items_count = totalClItemsCount,
                    comments_count = commentsCount,
                    due = due,
                    assigned_to_id = assignedToId,
                    section_id = sectionId ?: missingField(reader, "section_id"),
                    section = section,
                    task_pin = taskPin,
                    is_blocked = isBlocked,
                    task_labels = taskLabels,
                    project = project,
                    cover_attachment = coverAttachment,
                    created_at = createdAt,
                    updated_at = updatedAt,
                    sequence = sequence,
                    parent_task_relationship = parentTaskRelationship,
                    owner_relationships_paginated = ownerRelationshipsPaginated,
                    active_work_interval = activeWorkInterval,
                )
            }

            // Writes all 25 keys in the same order as RESPONSE_NAMES, including those whose value
            // is null. A node read from a payload that left out optional keys is therefore written
            // back with every key present.
            override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PinnedTasksForPinIds.Node) {
                writer.name("__typename")
                StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
                writer.name("id")
                IntAdapter.toJson(writer, customScalarAdapters, value.id)
                writer.name("name")
                NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
                writer.name("token")
                StringAdapter.toJson(writer, customScalarAdapters, value.token)
                writer.name("status")
                IntAdapter.toJson(writer, customScalarAdapters, value.status)
                writer.name("notes")
                NullableStringAdapter.toJson(writer, customScalarAdapters, value.notes)
                writer.name("attachments_count")
                NullableIntAdapter.toJson(writer, customScalarAdapters, value.attachments_count)
                writer.name("closed_cl_items_count")
                NullableIntAdapter.toJson(writer, customScalarAdapters, value.closed_cl_items_count)
                writer.name("total_cl_items_count")
                NullableIntAdapter.toJson(writer, customScalarAdapters, value.total_cl_items_count)
                writer.name("comments_count")
                NullableIntAdapter.toJson(writer, customScalarAdapters, value.comments_count)
                writer.name("due")
                TimestampAdapter.adapter.nullable().toJson(writer, customScalarAdapters, value.due)
                writer.name("assigned_to_id")
                NullableIntAdapter.toJson(writer, customScalarAdapters, value.assigned_to_id)
                writer.name("section_id")
                IntAdapter.toJson(writer, customScalarAdapters, value.section_id)
                writer.name("section")
                SectionAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.section)
                writer.name("task_pin")
                TaskPinAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.task_pin)
                writer.name("is_blocked")
                NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.is_blocked)
                writer.name("task_labels")
                TaskLabelAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.task_labels)
                writer.name("project")
                ProjectAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.project)
                writer.name("cover_attachment")
                CoverAttachmentAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.cover_attachment)
                writer.name("created_at")
                TimestampAdapter.adapter.nullable().toJson(writer, customScalarAdapters, value.created_at)
                writer.name("updated_at")
                TimestampAdapter.adapter.nullable().toJson(writer, customScalarAdapters, value.updated_at)
                writer.name("sequence")
                NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.sequence)
                writer.name("parent_task_relationship")
                ParentTaskRelationshipAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.parent_task_relationship)
                writer.name("owner_relationships_paginated")
                OwnerRelationshipsAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.owner_relationships_paginated)
                writer.name("active_work_interval")
                ActiveWorkIntervalAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.active_work_interval)
            }

            // Positions 0 to 24 are the branch numbers used in fromJson. Inserting, removing or
            // reordering a name means renumbering those branches too; otherwise values land in the
            // wrong locals.
            private val RESPONSE_NAMES = listOf(
                "__typename", "id", "name", "token", "status", "notes", "attachments_count",
                "closed_cl_items_count", "total_cl_items_count", "comments_count", "due",
                "assigned_to_id", "section_id", "section", "task_pin", "is_blocked",
                "task_labels", "project", "cover_attachment", "created_at", "updated_at",
                "sequence", "parent_task_relationship", "owner_relationships_paginated",
                "active_work_interval",
            )

            // ---- nested types ----

            private object SectionAdapter : Adapter<PinnedTasksForPinIds.Node.Section2> {
                // With a single name in the list, selectName can only return 0 or -1, so a while
                // loop on 0 replaces the when loop used elsewhere. An object with no sequence key
                // gives a Section2 whose sequence is null.
                override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PinnedTasksForPinIds.Node.Section2 {
                    var sequence: Double? = null
                    while (reader.selectName(RESPONSE_NAMES) == 0) {
                        sequence = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                    }
                    return PinnedTasksForPinIds.Node.Section2(sequence)
                }

                override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PinnedTasksForPinIds.Node.Section2) {
                    writer.name("sequence")
                    NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.sequence)
                }

                private val RESPONSE_NAMES = listOf("sequence")
            }

            private object TaskPinAdapter : Adapter<PinnedTasksForPinIds.Node.TaskPin2> {
                /**
                 * pin_id is required: IntAdapter reads it as a non-null value, and missingField
                 * throws if the object closes without it. An empty task_pin object {} therefore
                 * fails, while a null task_pin is handled earlier by the node's nullable()
                 * wrapper.
                 */
                override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PinnedTasksForPinIds.Node.TaskPin2 {
                    var pinId: Int? = null
                    while (reader.selectName(RESPONSE_NAMES) == 0) {
                        pinId = IntAdapter.fromJson(reader, customScalarAdapters)
                    }
                    return PinnedTasksForPinIds.Node.TaskPin2(pinId ?: missingField(reader, "pin_id"))
                }

                override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PinnedTasksForPinIds.Node.TaskPin2) {
                    writer.name("pin_id")
                    IntAdapter.toJson(writer, customScalarAdapters, value.pin_id)
                }

                private val RESPONSE_NAMES = listOf("pin_id")
            }

            private object TaskLabelAdapter : Adapter<PinnedTasksForPinIds.Node.TaskLabel2> {
                /**
                 * Each label entry must contain a label object. LabelAdapter is not wrapped in
                 * nullable(), so only a present object is accepted; an absent key fails through
                 * missingField.
                 */
                override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PinnedTasksForPinIds.Node.TaskLabel2 {
                    var label: PinnedTasksForPinIds.Node.TaskLabel2.Label2? = null
                    while (reader.selectName(RESPONSE_NAMES) == 0) {
                        label = LabelAdapter.obj().fromJson(reader, customScalarAdapters)
                    }
                    return PinnedTasksForPinIds.Node.TaskLabel2(label ?: missingField(reader, "label"))
                }

                override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PinnedTasksForPinIds.Node.TaskLabel2) {
                    writer.name("label")
                    LabelAdapter.obj().toJson(writer, customScalarAdapters, value.label)
                }

                private val RESPONSE_NAMES = listOf("label")

                private object LabelAdapter : Adapter<PinnedTasksForPinIds.Node.TaskLabel2.Label2> {
                    // id and project_id are required integers, while color and name are optional
                    // strings that stay null when absent. As elsewhere, a repeated key keeps its
                    // last value.
                    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PinnedTasksForPinIds.Node.TaskLabel2.Label2 {
                        var id: Int? = null
                        var projectId: Int? = null
                        var color: String? = null
                        var name: String? = null
                        while (true) {
                            when (reader.selectName(RESPONSE_NAMES)) {
                                0 -> id = IntAdapter.fromJson(reader, customScalarAdapters)
                                1 -> projectId = IntAdapter.fromJson(reader, customScalarAdapters)
                                2 -> color = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                                3 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                                else -> break
                            }
                        }
                        return PinnedTasksForPinIds.Node.TaskLabel2.Label2(
                            id = id ?: missingField(reader, "id"),
                            project_id = projectId ?: missingField(reader, "project_id"),
                            color = color,
                            name = name,
                        )
                    }

                    // Writes the four keys in list order, emitting JSON null for a missing color
                    // or name so that the output always has the full set of keys.
                    override fun toJson(
                        writer: JsonWriter,
                        customScalarAdapters: CustomScalarAdapters,
                        value: PinnedTasksForPinIds.Node.TaskLabel2.Label2,
                    ) {
                        writer.name("id")
                        IntAdapter.toJson(writer, customScalarAdapters, value.id)
                        writer.name("project_id")
                        IntAdapter.toJson(writer, customScalarAdapters, value.project_id)
                        writer.name("color")
                        NullableStringAdapter.toJson(writer, customScalarAdapters, value.color)
                        writer.name("name")
                        NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
                    }

                    private val RESPONSE_NAMES = listOf("id", "project_id", "color", "name")
                }
            }

            private object ProjectAdapter : Adapter<PinnedTasksForPinIds.Node.Project2> {
                /**
                 * Only id is required. current_person_project_right may be null or absent, and the
                 * project is still built in either case.
                 */
                override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PinnedTasksForPinIds.Node.Project2 {
                    var id: Int? = null
                    var name: String? = null
                    var currentPersonProjectRight: PinnedTasksForPinIds.Node.Project2.CurrentPersonProjectRight? = null
                    while (true) {
                        when (reader.selectName(RESPONSE_NAMES)) {
                            0 -> id = IntAdapter.fromJson(reader, customScalarAdapters)
                            1 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                            2 -> currentPersonProjectRight = CurrentPersonProjectRightAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                            else -> break
                        }
                    }
                    return PinnedTasksForPinIds.Node.Project2(
                        id = id ?: missingField(reader, "id"),
                        name = name,
                        current_person_project_right = currentPersonProjectRight,
                    )
                }

                override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PinnedTasksForPinIds.Node.Project2) {
                    writer.name("id")
                    IntAdapter.toJson(writer, customScalarAdapters, value.id)
                    writer.name("name")
                    NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
                    writer.name("current_person_project_right")
                    CurrentPersonProjectRightAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.current_person_project_right)
                }

                private val RESPONSE_NAMES = listOf("id", "name", "current_person_project_right")

                private object CurrentPersonProjectRightAdapter : Adapter<PinnedTasksForPinIds.Node.Project2.CurrentPersonProjectRight> {
                    // Three integer keys are required (id, person_id and role_id). The two
                    // timestamps are optional and go through the same nullable TimestampAdapter
                    // wrapper as the node's own timestamps.
                    override fun fromJson(
                        reader: JsonReader,
                        customScalarAdapters: CustomScalarAdapters,
                    ): PinnedTasksForPinIds.Node.Project2.CurrentPersonProjectRight {
                        var id: Int? = null
                        var personId: Int? = null
                        var roleId: Int? = null
                        var createdAt: Double? = null
                        var updatedAt: Double? = null
                        while (true) {
                            when (reader.selectName(RESPONSE_NAMES)) {
                                0 -> id = IntAdapter.fromJson(reader, customScalarAdapters)
                                1 -> personId = IntAdapter.fromJson(reader, customScalarAdapters)
                                2 -> roleId = IntAdapter.fromJson(reader, customScalarAdapters)
                                3 -> createdAt = TimestampAdapter.adapter.nullable().fromJson(reader, customScalarAdapters)
                                4 -> updatedAt = TimestampAdapter.adapter.nullable().fromJson(reader, customScalarAdapters)
                                else -> break
                            }
                        }
                        return PinnedTasksForPinIds.Node.Project2.CurrentPersonProjectRight(
                            id = id ?: missingField(reader, "id"),
                            person_id = personId ?: missingField(reader, "person_id"),
                            role_id = roleId ?: missingField(reader, "role_id"),
                            created_at = createdAt,
                            updated_at = updatedAt,
                        )
                    }

                    // Writes the five keys in the order of RESPONSE_NAMES, with null timestamps
                    // written as JSON null by the nullable() wrapper.
                    override fun toJson(
                        writer: JsonWriter,
                        customScalarAdapters: CustomScalarAdapters,
                        value: PinnedTasksForPinIds.Node.Project2.CurrentPersonProjectRight,
                    ) {
                        writer.name("id")
                        IntAdapter.toJson(writer, customScalarAdapters, value.id)
                        writer.name("person_id")
                        IntAdapter.toJson(writer, customScalarAdapters, value.person_id)
                        writer.name("role_id")
                        IntAdapter.toJson(writer, customScalarAdapters, value.role_id)
                        writer.name("created_at")
                        TimestampAdapter.adapter.nullable().toJson(writer, customScalarAdapters, value.created_at)
                        writer.name("updated_at")
                        TimestampAdapter.adapter.nullable().toJson(writer, customScalarAdapters, value.updated_at)
                    }

                    private val RESPONSE_NAMES = listOf("id", "person_id", "role_id", "created_at", "updated_at")
                }
            }

            private object CoverAttachmentAdapter : Adapter<PinnedTasksForPinIds.Node.CoverAttachment> {
                /**
                 * thumbnail_url is the only key, and whether it is absent or null the result is a
                 * CoverAttachment with a null thumbnail_url. A null cover_attachment object is
                 * already turned into null by the node's nullable() wrapper and never reaches this
                 * method.
                 */
                override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PinnedTasksForPinIds.Node.CoverAttachment {
                    var thumbnailUrl: String? = null
                    while (reader.selectName(RESPONSE_NAMES) == 0) {
                        thumbnailUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    }
                    return PinnedTasksForPinIds.Node.CoverAttachment(thumbnailUrl)
                }

                override fun toJson(
                    writer: JsonWriter,
                    customScalarAdapters: CustomScalarAdapters,
                    value: PinnedTasksForPinIds.Node.CoverAttachment,
                ) {
                    writer.name("thumbnail_url")
                    NullableStringAdapter.toJson(writer, customScalarAdapters, value.thumbnail_url)
                }

                private val RESPONSE_NAMES = listOf("thumbnail_url")
            }

            private object ActiveWorkIntervalAdapter : Adapter<PinnedTasksForPinIds.Node.ActiveWorkInterval> {
                /**
                 * iso_started_at is read through TimestampAdapter.adapter, so it is stored as the
                 * Double that adapter produces, not as a String. An absent key leaves it null.
                 */
                override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PinnedTasksForPinIds.Node.ActiveWorkInterval {
                    var isoStartedAt: Double? = null
                    while (reader.selectName(RESPONSE_NAMES) == 0) {
                        isoStartedAt = TimestampAdapter.adapter.nullable().fromJson(reader, customScalarAdapters)
                    }
                    return PinnedTasksForPinIds.Node.ActiveWorkInterval(isoStartedAt)
                }

                override fun toJson(
                    writer: JsonWriter,
                    customScalarAdapters: CustomScalarAdapters,
                    value: PinnedTasksForPinIds.Node.ActiveWorkInterval,
                ) {
                    writer.name("iso_started_at")
                    TimestampAdapter.adapter.nullable().toJson(writer, customScalarAdapters, value.iso_started_at)
                }

                private val RESPONSE_NAMES = listOf("iso_started_at")
            }

            private object OwnerRelationshipsAdapter : Adapter<PinnedTasksForPinIds.Node.OwnerRelationshipsPaginated> {
                /**
                 * Reads the nodes list with the same two-level nullability as the connection's
                 * nodes: the array may be null and so may each entry. An object with no nodes key
                 * gives OwnerRelationshipsPaginated with a null list.
                 */
                override fun fromJson(
                    reader: JsonReader,
                    customScalarAdapters: CustomScalarAdapters,
                ): PinnedTasksForPinIds.Node.OwnerRelationshipsPaginated {
                    var nodes: List<PinnedTasksForPinIds.Node.OwnerRelationshipsPaginated.OwnerRelationshipsNode?>? = null
                    while (reader.selectName(RESPONSE_NAMES) == 0) {
                        nodes = OwnerRelationshipNodeAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
                    }
                    return PinnedTasksForPinIds.Node.OwnerRelationshipsPaginated(nodes)
                }

                override fun toJson(
                    writer: JsonWriter,
                    customScalarAdapters: CustomScalarAdapters,
                    value: PinnedTasksForPinIds.Node.OwnerRelationshipsPaginated,
                ) {
                    writer.name("nodes")
                    OwnerRelationshipNodeAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.nodes)
                }

                private object OwnerRelationshipNodeAdapter : Adapter<PinnedTasksForPinIds.Node.OwnerRelationshipsPaginated.OwnerRelationshipsNode> {
                    /**
                     * is_primary is required and is read with the non-null BooleanAdapter. An
                     * entry without it throws through missingField instead of defaulting to false.
                     */
                    override fun fromJson(
                        reader: JsonReader,
                        customScalarAdapters: CustomScalarAdapters,
                    ): PinnedTasksForPinIds.Node.OwnerRelationshipsPaginated.OwnerRelationshipsNode {
                        var isPrimary: Boolean? = null
                        while (reader.selectName(RESPONSE_NAMES) == 0) {
                            isPrimary = BooleanAdapter.fromJson(reader, customScalarAdapters)
                        }
                        return PinnedTasksForPinIds.Node.OwnerRelationshipsPaginated.OwnerRelationshipsNode(
                            is_primary = isPrimary ?: missingField(reader, "is_primary"),
                        )
                    }

                    override fun toJson(
                        writer: JsonWriter,
                        customScalarAdapters: CustomScalarAdapters,
                        value: PinnedTasksForPinIds.Node.OwnerRelationshipsPaginated.OwnerRelationshipsNode,
                    ) {
                        writer.name("is_primary")
                        BooleanAdapter.toJson(writer, customScalarAdapters, value.is_primary)
                    }

                    private val RESPONSE_NAMES = listOf("is_primary")
                }

                /**
                 * This list belongs to OwnerRelationshipsAdapter. The nested node adapter declares
                 * its own list of the same name, so each selectName call resolves against the list
                 * of the object it appears in.
                 */
                private val RESPONSE_NAMES = listOf("nodes")
            }

            private object ParentTaskRelationshipAdapter : Adapter<PinnedTasksForPinIds.Node.ParentTaskRelationship> {
                /**
                 * relationship_type and is_primary are required and target_name is optional. A
                 * relationship object lacking either required key throws rather than producing a
                 * partial value.
                 */
                override fun fromJson(
                    reader: JsonReader,
                    customScalarAdapters: CustomScalarAdapters,
                ): PinnedTasksForPinIds.Node.ParentTaskRelationship {
                    var relationshipType: Int? = null
                    var isPrimary: Boolean? = null
                    var targetName: String? = null
                    while (true) {
                        when (reader.selectName(RESPONSE_NAMES)) {
                            0 -> relationshipType = IntAdapter.fromJson(reader, customScalarAdapters)
                            1 -> isPrimary = BooleanAdapter.fromJson(reader, customScalarAdapters)
                            2 -> targetName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                            else -> break
                        }
                    }
                    return PinnedTasksForPinIds.Node.ParentTaskRelationship(
                        relationship_type = relationshipType ?: missingField(reader, "relationship_type"),
                        is_primary = isPrimary ?: missingField(reader, "is_primary"),
                        target_name = targetName,
                    )
                }

                /**
                 * Writes the three keys in list order; a null target_name is written as JSON null.
                 */
                override fun toJson(
                    writer: JsonWriter,
                    customScalarAdapters: CustomScalarAdapters,
                    value: PinnedTasksForPinIds.Node.ParentTaskRelationship,
                ) {
                    writer.name("relationship_type")
                    IntAdapter.toJson(writer, customScalarAdapters, value.relationship_type)
                    writer.name("is_primary")
                    BooleanAdapter.toJson(writer, customScalarAdapters, value.is_primary)
                    writer.name("target_name")
                    NullableStringAdapter.toJson(writer, customScalarAdapters, value.target_name)
                }

                private val RESPONSE_NAMES = listOf("relationship_type", "is_primary", "target_name")
            }
        }

        private object PageInfoAdapter : Adapter<PinnedTasksForPinIds.PageInfo> {
            /**
             * __typename and hasNextPage must be present, while endCursor may be null. A payload
             * such as {__typename: PageInfo, hasNextPage: false, endCursor: null} therefore reads
             * successfully, whereas one that drops hasNextPage throws.
             */
            override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PinnedTasksForPinIds.PageInfo {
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
                return PinnedTasksForPinIds.PageInfo(
                    __typename = typename ?: missingField(reader, "__typename"),
                    hasNextPage = hasNextPage ?: missingField(reader, "hasNextPage"),
                    endCursor = endCursor,
                )
            }

            /**
             * Writes all three keys, including a null endCursor. The names written here must match
             * RESPONSE_NAMES exactly, camelCase included, for the output to be read back by
             * fromJson.
             */
            override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PinnedTasksForPinIds.PageInfo) {
                writer.name("__typename")
                StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
                writer.name("hasNextPage")
                BooleanAdapter.toJson(writer, customScalarAdapters, value.hasNextPage)
                writer.name("endCursor")
                NullableStringAdapter.toJson(writer, customScalarAdapters, value.endCursor)
            }

            /**
             * The index order here must match branches 0 to 2 in fromJson above.
             */
            private val RESPONSE_NAMES = listOf("__typename", "hasNextPage", "endCursor")
        }
    }
}
