/*
 * Converts the JSON of a task-tile query result to and from the TaskTilesForIdsQuery.Data model,
 * using Apollo's streaming JsonReader and JsonWriter. The root adapter reads the find_tasks array
 * and passes each element to a private task adapter. That adapter hands each nested object
 * (section, pin, labels, project, cover attachment, parent relationship, owners, work interval) to
 * a nested adapter of its own. Each object adapter loops on selectName into nullable locals,
 * rejects absent required fields through missingField, then builds the model. Braces and brackets
 * come from the obj(), list() and nullable() wrappers, so each adapter runs already inside its
 * object.
 */
package app.tasks.adapter

import app.tasks.scalar.TimestampAdapter
import app.tasks.TaskTilesForIdsQuery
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
 * Root adapter for the query result. fromJson starts reading names without opening anything, so
 * the reader must already be positioned inside the data object. toJson likewise writes a bare name
 * and value into an object the caller has opened.
 */
object FindTasksQueryAdapter : Adapter<TaskTilesForIdsQuery.Data> {
    /**
     * selectName returns positions in this list, so the order here must match the branch numbers
     * in fromJson; a new field needs an appended name plus a matching branch.
     */
    private val RESPONSE_NAMES = listOf("find_tasks")

    /**
     * Reads the one top-level field and builds Data; no field at this level is required.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TaskTilesForIdsQuery.Data {
        // Stays null if find_tasks never appears, which the model accepts because there is no
        // missingField check for it.
        var _find_tasks: List<TaskTilesForIdsQuery.Data.FindTask>? = null

        while (true) {
            // selectName returns the position of the next key in RESPONSE_NAMES, and any other
            // result, including the one given at the end of the object, falls to else and ends the
            // loop. If a key is repeated, the later value overwrites the earlier one.
            when (reader.selectName(RESPONSE_NAMES)) {
                // The chain reads from the outside in: nullable() accepts a JSON null for the
                // whole list, list() opens and closes the array, and obj() opens and closes each
                // element object around TaskAdapter. Unlike the owner nodes further down, elements
                // themselves may not be null.
                0 -> _find_tasks = TaskAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)

                else -> break
            }
        }
        // findTasks is null both when the key is absent and when it is an explicit JSON null; the
        // model cannot tell the two apart.
        return TaskTilesForIdsQuery.Data(
            findTasks = _find_tasks
        )
    }

    /**
     * Writes only the find_tasks name and value; as in fromJson, the enclosing braces belong to
     * the caller.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TaskTilesForIdsQuery.Data) {
        writer.name("find_tasks")
        // Uses the same wrapper chain as fromJson, so a written value reads back to an equal
        // model. A null findTasks is written as JSON null rather than omitted.
        TaskAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.findTasks)
    }

    /**
     * Maps one task object. RESPONSE_NAMES, the locals, the when branches and the toJson writes
     * all cover the same 25 fields. Branch N assigns the field named at index N only while those
     * positions stay aligned.
     */
    private object TaskAdapter : Adapter<TaskTilesForIdsQuery.Data.FindTask> {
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
            "active_work_interval"
        )

        /**
         * Reads the task's fields in whatever order the JSON presents them, with each assignment
         * driven only by the index selectName returns. After the loop the five required fields
         * (__typename, id, token, status, section_id) are checked. Any other field that never
         * appeared is left null in the model.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TaskTilesForIdsQuery.Data.FindTask {
            // Every local starts null so that a field not seen can be told apart from one that was
            // read. For the required fields, that null later triggers missingField.
            var __typename: String? = null
            var id: Int? = null
            var name: String? = null
            var token: String? = null
            var status: Int? = null
            var notes: String? = null
            var attachments_count: Int? = null
            var closed_cl_items_count: Int? = null
            var total_cl_items_count: Int? = null
            var comments_count: Int? = null
            var due: Double? = null
            var assigned_to_id: Int? = null
            var section_id: Int? = null
            var section: TaskTilesForIdsQuery.Data.FindTask.Section2? = null
            var task_pin: TaskTilesForIdsQuery.Data.FindTask.TaskPin2? = null
            var is_blocked: Boolean? = null
            var task_labels: List<TaskTilesForIdsQuery.Data.FindTask.TaskLabel2>? = null
            var project: TaskTilesForIdsQuery.Data.FindTask.Project2? = null
            var cover_attachment: TaskTilesForIdsQuery.Data.FindTask.CoverAttachment? = null
            var created_at: Double? = null
            var updated_at: Double? = null
            var sequence: Double? = null
            var parent_task_relationship: TaskTilesForIdsQuery.Data.FindTask.ParentTaskRelationship? = null
            var owner_relationships_paginated: TaskTilesForIdsQuery.Data.FindTask.OwnerRelationshipsPaginated? = null
            var active_work_interval: TaskTilesForIdsQuery.Data.FindTask.ActiveWorkInterval? = null

            // The loop has no count limit and ends only when selectName returns something outside
            // 0..24.
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // Required fields use the non-nullable StringAdapter and IntAdapter. Optional
                    // ones use the Nullable variants, which also accept an explicit JSON null.
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> id = IntAdapter.fromJson(reader, customScalarAdapters)
                    2 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    3 -> token = StringAdapter.fromJson(reader, customScalarAdapters)
                    4 -> status = IntAdapter.fromJson(reader, customScalarAdapters)
                    5 -> notes = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    6 -> attachments_count = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    7 -> closed_cl_items_count = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    8 -> total_cl_items_count = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    9 -> comments_count = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    // due, created_at and updated_at go through the custom TimestampAdapter and
                    // arrive as Double. nullable() turns a JSON null into null before
                    // TimestampAdapter is reached.
                    10 -> due = TimestampAdapter.adapter().nullable().fromJson(reader, customScalarAdapters)
                    11 -> assigned_to_id = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    // section_id is read with the non-nullable IntAdapter even though the section
                    // object beside it is optional; it is one of the required fields checked after
                    // the loop.
                    12 -> section_id = IntAdapter.fromJson(reader, customScalarAdapters)
                    // Nested objects are optional here: nullable() handles a JSON null, obj()
                    // opens and closes the braces, and the nested adapter reads only the fields
                    // between them.
                    13 -> section = SectionAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    14 -> task_pin = TaskPinAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    15 -> is_blocked = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                    // Labels form a nullable list of non-null label objects, each read by
                    // TaskLabelAdapter between the braces that obj() manages.
                    16 -> task_labels = TaskLabelAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
                    17 -> project = ProjectAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    18 -> cover_attachment = CoverAttachmentAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    19 -> created_at = TimestampAdapter.adapter().nullable().fromJson(reader, customScalarAdapters)
                    20 -> updated_at = TimestampAdapter.adapter().nullable().fromJson(reader, customScalarAdapters)
                    // sequence is a plain Double, not a timestamp, so it uses
                    // NullableDoubleAdapter rather than TimestampAdapter.
                    21 -> sequence = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                    22 -> parent_task_relationship = ParentTaskRelationshipAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    // owner_relationships_paginated goes to OwnerRelationshipsAdapter, whose nodes
                    // list also allows null entries.
                    23 -> owner_relationships_paginated = OwnerRelationshipsAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    24 -> active_work_interval = ActiveWorkIntervalAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // missingField throws, so the constructor is reached only when all five required
            // locals are set. The checks run in this order, so with both id and token absent the
            // error names id.
            if (__typename == null) {
                missingField(reader, "__typename")
            }

            if (id == null) {
                missingField(reader, "id")
            }

            if (token == null) {
                missingField(reader, "token")
            }

            if (status == null) {
                missingField(reader, "status")
            }

            if (section_id == null) {
                missingField(reader, "section_id")
            }

            // Passes all 25 locals through unchanged. The required ones can be given as non-null
            // because none of the missingField calls above returns.
            return TaskTilesForIdsQuery.Data.FindTask(
                __typename = __typename,
                id = id,
                name = name,
                token = token,
                status = status,
                notes = notes,
                attachments_count = attachments_count,
                closed_cl_items_count = closed_cl_items_count,
                total_cl_items_count = total_cl_items_count,
                comments_count = comments_count,
                due = due,
                assigned_to_id = assigned_to_id,
                section_id = section_id,
                section = section,
                task_pin = task_pin,
                is_blocked = is_blocked,
                task_labels = task_labels,
                project = project,
                cover_attachment = cover_attachment,
                created_at = created_at,
                updated_at = updated_at,
                sequence = sequence,
                parent_task_relationship = parent_task_relationship,
                owner_relationships_paginated = owner_relationships_paginated,
                active_work_interval = active_work_interval
            )
        }

        /**
         * Writes all 25 fields in RESPONSE_NAMES order, including null ones, which the nullable
         * adapters emit as JSON null. Every key is present in the output, so a model read by
         * fromJson and written here reads back without tripping any missingField check.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TaskTilesForIdsQuery.Data.FindTask) {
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
            // Writes through the same TimestampAdapter chain used for reading, so the written form
            // is the one fromJson expects back.
            TimestampAdapter.adapter().nullable().toJson(writer, customScalarAdapters, value.due)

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
            // obj() writes the braces around each label's fields, and a null list becomes JSON
            // null.
            TaskLabelAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.task_labels)

            writer.name("project")
            ProjectAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.project)

            writer.name("cover_attachment")
            CoverAttachmentAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.cover_attachment)

            writer.name("created_at")
            TimestampAdapter.adapter().nullable().toJson(writer, customScalarAdapters, value.created_at)

            writer.name("updated_at")
            TimestampAdapter.adapter().nullable().toJson(writer, customScalarAdapters, value.updated_at)

            writer.name("sequence")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.sequence)

            writer.name("parent_task_relationship")
            ParentTaskRelationshipAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.parent_task_relationship)

            writer.name("owner_relationships_paginated")
            OwnerRelationshipsAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.owner_relationships_paginated)

            writer.name("active_work_interval")
            // Last field written; a null interval is written as JSON null, not skipped.
            ActiveWorkIntervalAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.active_work_interval)
        }

        /**
         * Reads the single timestamp of the active work interval. The field is optional, so an
         * empty object {} yields an interval whose iso_started_at is null.
         */
        private object ActiveWorkIntervalAdapter : Adapter<TaskTilesForIdsQuery.Data.FindTask.ActiveWorkInterval> {
            private val RESPONSE_NAMES = listOf("iso_started_at")

            /**
             * Same loop-then-build pattern as the task adapter, with no required fields and so no
             * missingField check.
             */
            override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TaskTilesForIdsQuery.Data.FindTask.ActiveWorkInterval {
                var _iso_started_at: Double? = null

                while (true) {
                    when (reader.selectName(RESPONSE_NAMES)) {
                        0 -> _iso_started_at = TimestampAdapter.adapter().nullable().fromJson(reader, customScalarAdapters)

                        else -> break
                    }
                }
                return TaskTilesForIdsQuery.Data.FindTask.ActiveWorkInterval(
                    iso_started_at = _iso_started_at
                )
            }

            /**
             * Writes iso_started_at through the same nullable TimestampAdapter chain used for
             * reading.
             */
            override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TaskTilesForIdsQuery.Data.FindTask.ActiveWorkInterval) {
                writer.name("iso_started_at")
                TimestampAdapter.adapter().nullable().toJson(writer, customScalarAdapters, value.iso_started_at)
            }
        }

        /**
         * Single optional string field; thumbnail_url is null when the key is absent or holds JSON
         * null.
         */
        private object CoverAttachmentAdapter : Adapter<TaskTilesForIdsQuery.Data.FindTask.CoverAttachment> {
            private val RESPONSE_NAMES = listOf("thumbnail_url")

            /**
             * No required fields, so any object, even an empty one, yields a CoverAttachment.
             */
            override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TaskTilesForIdsQuery.Data.FindTask.CoverAttachment {
                var _thumbnail_url: String? = null

                while (true) {
                    when (reader.selectName(RESPONSE_NAMES)) {
                        0 -> _thumbnail_url = NullableStringAdapter.fromJson(reader, customScalarAdapters)

                        else -> break
                    }
                }
                return TaskTilesForIdsQuery.Data.FindTask.CoverAttachment(
                    thumbnail_url = _thumbnail_url
                )
            }

            override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TaskTilesForIdsQuery.Data.FindTask.CoverAttachment) {
                writer.name("thumbnail_url")
                NullableStringAdapter.toJson(writer, customScalarAdapters, value.thumbnail_url)
            }
        }

        /**
         * Wraps the owner relationship page, of which only the nodes list is read.
         */
        private object OwnerRelationshipsAdapter : Adapter<TaskTilesForIdsQuery.Data.FindTask.OwnerRelationshipsPaginated> {
            private val RESPONSE_NAMES = listOf("nodes")

            override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TaskTilesForIdsQuery.Data.FindTask.OwnerRelationshipsPaginated {
                // The element type is nullable as well as the list, matching the double nullable()
                // chain used to read it.
                var _nodes: List<TaskTilesForIdsQuery.Data.FindTask.OwnerRelationshipsPaginated.Node?>? = null

                while (true) {
                    when (reader.selectName(RESPONSE_NAMES)) {
                        // The outer nullable() lets the whole nodes value be JSON null, and the
                        // inner one lets single entries be null. So [null, {"is_primary": true}]
                        // reads as a two-element list whose first entry is null.
                        0 -> _nodes = OwnerRelationshipNodeAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)

                        else -> break
                    }
                }
                return TaskTilesForIdsQuery.Data.FindTask.OwnerRelationshipsPaginated(
                    nodes = _nodes
                )
            }

            override fun toJson(
                writer: JsonWriter,
                customScalarAdapters: CustomScalarAdapters,
                value: TaskTilesForIdsQuery.Data.FindTask.OwnerRelationshipsPaginated
            ) {
                writer.name("nodes")
                // Uses the same double-nullable chain as fromJson, so null entries are written
                // back as JSON null.
                OwnerRelationshipNodeAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.nodes)
            }

            /**
             * Reads one owner node, whose only field, is_primary, is required.
             */
            private object OwnerRelationshipNodeAdapter : Adapter<TaskTilesForIdsQuery.Data.FindTask.OwnerRelationshipsPaginated.Node> {
                private val RESPONSE_NAMES = listOf("is_primary")

                /**
                 * A node object that lacks is_primary is rejected after the loop, even though a
                 * null node is accepted one level up.
                 */
                override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TaskTilesForIdsQuery.Data.FindTask.OwnerRelationshipsPaginated.Node {
                    var _is_primary: Boolean? = null

                    while (true) {
                        when (reader.selectName(RESPONSE_NAMES)) {
                            0 -> _is_primary = BooleanAdapter.fromJson(reader, customScalarAdapters)

                            else -> break
                        }
                    }

                    // With the inner nullable() in the list chain, an entry of null is accepted,
                    // but {} reaches this check and throws.
                    if (_is_primary == null) {
                        missingField(reader, "is_primary")
                    }

                    return TaskTilesForIdsQuery.Data.FindTask.OwnerRelationshipsPaginated.Node(
                        is_primary = _is_primary
                    )
                }

                /**
                 * Writes is_primary with the non-nullable BooleanAdapter, matching the read side.
                 */
                override fun toJson(
                    writer: JsonWriter,
                    customScalarAdapters: CustomScalarAdapters,
                    value: TaskTilesForIdsQuery.Data.FindTask.OwnerRelationshipsPaginated.Node
                ) {
                    writer.name("is_primary")
                    BooleanAdapter.toJson(writer, customScalarAdapters, value.is_primary)
                }
            }
        }

        /**
         * Reads the parent relationship: relationship_type and is_primary are required,
         * target_name is optional.
         */
        private object ParentTaskRelationshipAdapter : Adapter<TaskTilesForIdsQuery.Data.FindTask.ParentTaskRelationship> {
            private val RESPONSE_NAMES = listOf(
                "relationship_type",
                "is_primary",
                "target_name"
            )

            /**
             * Collects the three fields, then checks the two required ones in list order.
             */
            override fun fromJson(
                reader: JsonReader,
                customScalarAdapters: CustomScalarAdapters
            ): TaskTilesForIdsQuery.Data.FindTask.ParentTaskRelationship {
                var _relationship_type: Int? = null
                var _is_primary: Boolean? = null
                var _target_name: String? = null

                while (true) {
                    when (reader.selectName(RESPONSE_NAMES)) {
                        0 -> _relationship_type = IntAdapter.fromJson(reader, customScalarAdapters)
                        1 -> _is_primary = BooleanAdapter.fromJson(reader, customScalarAdapters)
                        2 -> _target_name = NullableStringAdapter.fromJson(reader, customScalarAdapters)

                        else -> break
                    }
                }

                // Checked before is_primary, so an object missing both reports relationship_type.
                if (_relationship_type == null) {
                    missingField(reader, "relationship_type")
                }

                if (_is_primary == null) {
                    missingField(reader, "is_primary")
                }

                return TaskTilesForIdsQuery.Data.FindTask.ParentTaskRelationship(
                    relationship_type = _relationship_type,
                    is_primary = _is_primary,
                    target_name = _target_name
                )
            }

            override fun toJson(
                writer: JsonWriter,
                customScalarAdapters: CustomScalarAdapters,
                value: TaskTilesForIdsQuery.Data.FindTask.ParentTaskRelationship
            ) {
                // Field order matches RESPONSE_NAMES; a null target_name is written as JSON null.
                writer.name("relationship_type")
                IntAdapter.toJson(writer, customScalarAdapters, value.relationship_type)

                writer.name("is_primary")
                BooleanAdapter.toJson(writer, customScalarAdapters, value.is_primary)

                writer.name("target_name")
                NullableStringAdapter.toJson(writer, customScalarAdapters, value.target_name)
            }
        }

        /**
         * Reads the task's project. Only id is required, and the current person's right on the
         * project is a further optional object.
         */
        private object ProjectAdapter : Adapter<TaskTilesForIdsQuery.Data.FindTask.Project2> {
            private val RESPONSE_NAMES = listOf(
                "id",
                "name",
                "current_person_project_right"
            )

            /**
             * Builds Project2 after confirming id; name and the right object may stay null.
             */
            override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TaskTilesForIdsQuery.Data.FindTask.Project2 {
                var id: Int? = null
                var name: String? = null
                var current_person_project_right: TaskTilesForIdsQuery.Data.FindTask.Project2.CurrentPersonProjectRight? = null

                while (true) {
                    when (reader.selectName(RESPONSE_NAMES)) {
                        0 -> id = IntAdapter.fromJson(reader, customScalarAdapters)
                        1 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                        // Hands the right to ProjectRightAdapter inside braces opened by obj(). A
                        // JSON null here leaves the right null, which differs from the whole
                        // project being null one level up.
                        2 -> current_person_project_right = ProjectRightAdapter.obj().nullable().fromJson(reader, customScalarAdapters)

                        else -> break
                    }
                }

                if (id == null) {
                    missingField(reader, "id")
                }

                return TaskTilesForIdsQuery.Data.FindTask.Project2(
                    id = id,
                    name = name,
                    current_person_project_right = current_person_project_right
                )
            }

            /**
             * Writes the project's three fields in list order, using the same chains as fromJson.
             */
            override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TaskTilesForIdsQuery.Data.FindTask.Project2) {
                writer.name("id")
                IntAdapter.toJson(writer, customScalarAdapters, value.id)

                writer.name("name")
                NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)

                writer.name("current_person_project_right")
                ProjectRightAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.current_person_project_right)
            }

            /**
             * Reads the current person's right on the project: three required integer ids and two
             * optional timestamps, which use the same TimestampAdapter chain as the task's own
             * dates.
             */
            private object ProjectRightAdapter : Adapter<TaskTilesForIdsQuery.Data.FindTask.Project2.CurrentPersonProjectRight> {
                private val RESPONSE_NAMES = listOf(
                    "id",
                    "person_id",
                    "role_id",
                    "created_at",
                    "updated_at"
                )

                /**
                 * Loops over the five keys, then requires id, person_id and role_id in that order.
                 */
                override fun fromJson(
                    reader: JsonReader,
                    customScalarAdapters: CustomScalarAdapters
                ): TaskTilesForIdsQuery.Data.FindTask.Project2.CurrentPersonProjectRight {
                    var id: Int? = null
                    var person_id: Int? = null
                    var role_id: Int? = null
                    var created_at: Double? = null
                    var updated_at: Double? = null

                    while (true) {
                        when (reader.selectName(RESPONSE_NAMES)) {
                            0 -> id = IntAdapter.fromJson(reader, customScalarAdapters)
                            1 -> person_id = IntAdapter.fromJson(reader, customScalarAdapters)
                            2 -> role_id = IntAdapter.fromJson(reader, customScalarAdapters)
                            3 -> created_at = TimestampAdapter.adapter().nullable().fromJson(reader, customScalarAdapters)
                            4 -> updated_at = TimestampAdapter.adapter().nullable().fromJson(reader, customScalarAdapters)

                            else -> break
                        }
                    }

                    // The checks run id, person_id, role_id, so with only role_id present the
                    // error names id.
                    if (id == null) {
                        missingField(reader, "id")
                    }

                    if (person_id == null) {
                        missingField(reader, "person_id")
                    }

                    if (role_id == null) {
                        missingField(reader, "role_id")
                    }

                    return TaskTilesForIdsQuery.Data.FindTask.Project2.CurrentPersonProjectRight(
                        id = id,
                        person_id = person_id,
                        role_id = role_id,
                        created_at = created_at,
                        updated_at = updated_at
                    )
                }

                /**
                 * Writes the three required ids with IntAdapter and the two timestamps through the
                 * nullable TimestampAdapter chain.
                 */
                override fun toJson(
                    writer: JsonWriter,
                    customScalarAdapters: CustomScalarAdapters,
                    value: TaskTilesForIdsQuery.Data.FindTask.Project2.CurrentPersonProjectRight
                ) {
                    writer.name("id")
                    IntAdapter.toJson(writer, customScalarAdapters, value.id)

                    writer.name("person_id")
                    IntAdapter.toJson(writer, customScalarAdapters, value.person_id)

                    writer.name("role_id")
                    IntAdapter.toJson(writer, customScalarAdapters, value.role_id)

                    writer.name("created_at")
                    TimestampAdapter.adapter().nullable().toJson(writer, customScalarAdapters, value.created_at)

                    writer.name("updated_at")
                    TimestampAdapter.adapter().nullable().toJson(writer, customScalarAdapters, value.updated_at)
                }
            }
        }

        /**
         * Reads the optional sequence of the task's section as a plain Double.
         */
        private object SectionAdapter : Adapter<TaskTilesForIdsQuery.Data.FindTask.Section2> {
            private val RESPONSE_NAMES = listOf("sequence")

            /**
             * No required field, so an empty section object yields a Section2 with a null
             * sequence.
             */
            override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TaskTilesForIdsQuery.Data.FindTask.Section2 {
                var _sequence: Double? = null

                while (true) {
                    when (reader.selectName(RESPONSE_NAMES)) {
                        0 -> _sequence = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)

                        else -> break
                    }
                }
                return TaskTilesForIdsQuery.Data.FindTask.Section2(
                    sequence = _sequence
                )
            }

            override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TaskTilesForIdsQuery.Data.FindTask.Section2) {
                writer.name("sequence")
                NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.sequence)
            }
        }

        /**
         * Reads one task label entry, which holds exactly one required label object.
         */
        private object TaskLabelAdapter : Adapter<TaskTilesForIdsQuery.Data.FindTask.TaskLabel2> {
            private val RESPONSE_NAMES = listOf("label")

            /**
             * Requires label after the loop; the entry has no other fields.
             */
            override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TaskTilesForIdsQuery.Data.FindTask.TaskLabel2 {
                var _label: TaskTilesForIdsQuery.Data.FindTask.TaskLabel2.Label2? = null

                while (true) {
                    when (reader.selectName(RESPONSE_NAMES)) {
                        // label is read without nullable(), so its value must be a JSON object; an
                        // absent label key is caught by the check below.
                        0 -> _label = LabelAdapter.obj().fromJson(reader, customScalarAdapters)

                        else -> break
                    }
                }

                if (_label == null) {
                    missingField(reader, "label")
                }

                return TaskTilesForIdsQuery.Data.FindTask.TaskLabel2(
                    label = _label
                )
            }

            override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TaskTilesForIdsQuery.Data.FindTask.TaskLabel2) {
                writer.name("label")
                // Writes label with obj() alone, mirroring the read side, so the braces are
                // written around LabelAdapter's fields.
                LabelAdapter.obj().toJson(writer, customScalarAdapters, value.label)
            }

            /**
             * Reads the label itself: id and project_id are required, color and name are optional.
             */
            private object LabelAdapter : Adapter<TaskTilesForIdsQuery.Data.FindTask.TaskLabel2.Label2> {
                private val RESPONSE_NAMES = listOf(
                    "id",
                    "project_id",
                    "color",
                    "name"
                )

                /**
                 * Collects up to four fields, then checks id and project_id; a missing color or
                 * name is left null.
                 */
                override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TaskTilesForIdsQuery.Data.FindTask.TaskLabel2.Label2 {
                    var id: Int? = null
                    var project_id: Int? = null
                    var color: String? = null
                    var name: String? = null

                    while (true) {
                        when (reader.selectName(RESPONSE_NAMES)) {
                            0 -> id = IntAdapter.fromJson(reader, customScalarAdapters)
                            1 -> project_id = IntAdapter.fromJson(reader, customScalarAdapters)
                            2 -> color = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                            3 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)

                            else -> break
                        }
                    }

                    if (id == null) {
                        missingField(reader, "id")
                    }

                    // Checked after id, so a label missing both reports id.
                    if (project_id == null) {
                        missingField(reader, "project_id")
                    }

                    return TaskTilesForIdsQuery.Data.FindTask.TaskLabel2.Label2(
                        id = id,
                        project_id = project_id,
                        color = color,
                        name = name
                    )
                }

                /**
                 * Writes the four label fields in list order, with null color or name written as
                 * JSON null.
                 */
                override fun toJson(
                    writer: JsonWriter,
                    customScalarAdapters: CustomScalarAdapters,
                    value: TaskTilesForIdsQuery.Data.FindTask.TaskLabel2.Label2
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
            }
        }

        /**
         * Reads a task's pin. The pin object may be absent or null at task level, but when present
         * it must carry pin_id.
         */
        private object TaskPinAdapter : Adapter<TaskTilesForIdsQuery.Data.FindTask.TaskPin2> {
            private val RESPONSE_NAMES = listOf("pin_id")

            /**
             * Loops on the single key, then rejects a pin object without pin_id.
             */
            override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TaskTilesForIdsQuery.Data.FindTask.TaskPin2 {
                var _pin_id: Int? = null

                while (true) {
                    when (reader.selectName(RESPONSE_NAMES)) {
                        0 -> _pin_id = IntAdapter.fromJson(reader, customScalarAdapters)

                        else -> break
                    }
                }

                // An empty pin object {} ends here and throws, while a JSON null pin never reaches
                // this adapter because nullable() handles it first.
                if (_pin_id == null) {
                    missingField(reader, "pin_id")
                }

                return TaskTilesForIdsQuery.Data.FindTask.TaskPin2(
                    pin_id = _pin_id
                )
            }

            /**
             * Writes pin_id with the non-nullable IntAdapter, matching the required field on the
             * read side.
             */
            override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TaskTilesForIdsQuery.Data.FindTask.TaskPin2) {
                writer.name("pin_id")
                IntAdapter.toJson(writer, customScalarAdapters, value.pin_id)
            }
        }
    }
}
