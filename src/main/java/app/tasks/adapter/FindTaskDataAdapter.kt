/*
 * Converts the JSON data of ProjectQuery into its nested Kotlin model and writes such a model back
 * to JSON, with one private adapter object for each object type in the response. Control runs
 * top-down: the root fromJson picks out find_task and find_task_by_token and hands each to a task
 * adapter. That adapter calls the adapters for attachments, checklists, custom fields, project,
 * relationships, labels, pin, subscriptions, timeline item and work intervals, each wrapped in
 * obj(), nullable() and list() to match the field's shape. The two task adapters share every
 * nested adapter, and PageInfoAdapter, ChecklistAdapter and RelationshipAdapter are shared more
 * widely still. No adapter holds state beyond its constant RESPONSE_NAMES list, so one object
 * serves any number of reads and writes.
 */
package app.tasks.adapter

import app.tasks.ProjectQuery
import app.tasks.scalar.TimestampAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DoubleAdapter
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
 * Response adapter of ProjectQuery: the task found by id or by token, with its relations and its
 * project. Each object adapter reads the names of an object its caller opened (obj() consumes the
 * braces); a field that the document leaves out through a with* flag stays null, and a missing
 * required field fails the read. Times are read through TimestampAdapter.
 */
object FindTaskDataAdapter : Adapter<ProjectQuery.Data> {
    /**
     * Position in this list is the contract with the when branches in fromJson: index 0 feeds
     * findTask and index 1 feeds findTaskByToken. Swapping the two strings without swapping the
     * branches would send each task object to the wrong adapter and model type, so the list and
     * the branch numbers must change together.
     */
    private val RESPONSE_NAMES = listOf("find_task", "find_task_by_token")

    /**
     * The reader is already inside the data object when this runs, because the caller has opened
     * it. Neither top-level field is required, so no missingField check happens at this level. An
     * empty object {} produces Data(findTask = null, findTaskByToken = null), and a response that
     * carries only one of the two names leaves the other one null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProjectQuery.Data {
        var _findTask: ProjectQuery.Data.FindTask? = null
        var _findTaskByToken: ProjectQuery.Data.FindTaskByToken? = null
        // selectName returns the index of the next name that appears in RESPONSE_NAMES. Names
        // outside the list are skipped by the reader, so extra server fields do no harm. When no
        // further name remains in the object, the result falls to the else branch, and that break
        // is the only way out of the loop.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // The nullable() wrapper turns a JSON null for find_task into a Kotlin null
                // without entering FindTaskAdapter. Any non-null value must be a JSON object,
                // because obj() begins and ends one around the call into FindTaskAdapter.fromJson.
                0 -> _findTask = FindTaskAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                // Reads the same JSON shape as find_task, but builds the distinct FindTaskByToken
                // model type. Each of the two top-level fields therefore needs its own adapter,
                // even though both adapters delegate to the same nested adapters.
                1 -> _findTaskByToken = FindTaskByTokenAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Plain assignment inside the loop means the last occurrence wins if a name repeats. For
        // example, two find_task entries leave only the second object in findTask, although both
        // are fully parsed along the way.
        return ProjectQuery.Data(
            findTask = _findTask,
            findTaskByToken = _findTaskByToken,
        )
    }

    /**
     * Writes only name/value pairs: the caller must already have called beginObject on the writer
     * and must end the object afterwards. Both names are always written, so a null task comes out
     * as "find_task": null rather than being omitted. A later read of that output therefore gives
     * back the same two nulls.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProjectQuery.Data) {
        writer.name("find_task")
        FindTaskAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.findTask)
        writer.name("find_task_by_token")
        FindTaskByTokenAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.findTaskByToken)
    }

    /**
     * Reads and writes one task object. Its RESPONSE_NAMES list and its branches are identical to
     * those of FindTaskByTokenAdapter; the two differ only in the model class they construct. A
     * field added to one and not the other makes the two task shapes diverge, even though both use
     * the same nested model types.
     */
    private object FindTaskAdapter : Adapter<ProjectQuery.Data.FindTask> {
        /**
         * 31 names, matched by branches 0 through 30. For example, "project" sits at index 22, so
         * a "project" key lands in the branch that calls ProjectAdapter. Inserting a name anywhere
         * but at the end shifts every later index and would require renumbering all the branches
         * after it.
         */
        private val RESPONSE_NAMES = listOf("__typename", "id", "status", "section_id", "sequence", "attachments_count", "closed_cl_items_count", "total_cl_items_count", "assigned_to_id", "comments_count", "due", "token", "name", "updated_at", "created_at", "is_blocked", "notes", "status_changed_by_id", "status_updated_at", "attachments_paginated", "checklists_paginated", "custom_fields_paginated", "project", "target_relationships_count", "target_relationships_paginated", "owner_relationships_paginated", "task_labels_paginated", "task_pin", "task_subscriptions_paginated", "timeline_item", "work_intervals_paginated")

        /**
         * Every local starts as null so that the final constructor call can tell an absent field
         * from a present one. Only three fields are checked at the end: __typename, id and
         * target_relationships_count. Everything else may be absent or null and still yields a
         * FindTask.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProjectQuery.Data.FindTask {
            var ___typename: String? = null
            var _id: Int? = null
            var _status: Int? = null
            var _section_id: Int? = null
            var _sequence: Double? = null
            var _attachments_count: Int? = null
            var _closed_cl_items_count: Int? = null
            var _total_cl_items_count: Int? = null
            var _assigned_to_id: Int? = null
            var _comments_count: Int? = null
            var _due: Double? = null
            var _token: String? = null
            var _name: String? = null
            var _updated_at: Double? = null
            var _created_at: Double? = null
            var _is_blocked: Boolean? = null
            var _notes: String? = null
            var _status_changed_by_id: Int? = null
            var _status_updated_at: Double? = null
            var _attachments_paginated: ProjectQuery.Data.FindTask.AttachmentsPaginated? = null
            var _checklists_paginated: ProjectQuery.Data.FindTask.ChecklistsPaginated? = null
            var _custom_fields_paginated: ProjectQuery.Data.FindTask.CustomFieldsPaginated? = null
            var _project: ProjectQuery.Data.FindTask.Project? = null
            var _target_relationships_count: Int? = null
            var _target_relationships_paginated: ProjectQuery.Data.FindTask.TargetRelationshipsConnection? = null
            var _owner_relationships_paginated: ProjectQuery.Data.FindTask.OwnerRelationshipsPaginated? = null
            var _task_labels_paginated: ProjectQuery.Data.FindTask.LabelConnection? = null
            var _task_pin: ProjectQuery.Data.FindTask.TaskPin? = null
            var _task_subscriptions_paginated: ProjectQuery.Data.FindTask.SubscriptionConnection? = null
            var _timeline_item: ProjectQuery.Data.FindTask.TimelineItem? = null
            var _work_intervals_paginated: ProjectQuery.Data.FindTask.WorkIntervalsPaginated? = null
            // Fields may arrive in any order. Each branch simply stores into its own local, so the
            // result does not depend on the order in which the server emits the keys.
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // StringAdapter is non-nullable. An explicit "__typename": null therefore
                    // fails here inside the adapter, while a completely absent __typename fails
                    // later at the missingField check.
                    0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    // As with __typename, id is non-nullable. A JSON null breaks the read at this
                    // point, and a missing key is reported when the FindTask is constructed.
                    1 -> _id = IntAdapter.fromJson(reader, customScalarAdapters)
                    // The task's status is nullable here, whereas the project's status
                    // (ProjectAdapter, index 2) is read with the non-null IntAdapter. A null task
                    // status is therefore accepted, while a null project status is not.
                    2 -> _status = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    3 -> _section_id = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    4 -> _sequence = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                    5 -> _attachments_count = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    6 -> _closed_cl_items_count = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    7 -> _total_cl_items_count = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    8 -> _assigned_to_id = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    9 -> _comments_count = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    // The nullable() wrapper handles JSON null itself and returns null without
                    // calling the timestamp adapter. Any other value is converted by
                    // TimestampAdapter.timestamp() into the Double stored in due. The same pattern
                    // applies to updated_at, created_at and status_updated_at below.
                    10 -> _due = TimestampAdapter.timestamp().nullable().fromJson(reader, customScalarAdapters)
                    11 -> _token = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    12 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    13 -> _updated_at = TimestampAdapter.timestamp().nullable().fromJson(reader, customScalarAdapters)
                    14 -> _created_at = TimestampAdapter.timestamp().nullable().fromJson(reader, customScalarAdapters)
                    15 -> _is_blocked = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                    16 -> _notes = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    17 -> _status_changed_by_id = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    18 -> _status_updated_at = TimestampAdapter.timestamp().nullable().fromJson(reader, customScalarAdapters)
                    // Each connection field uses obj().nullable(): the connection itself may be
                    // null, but once it is present, that connection's own adapter enforces its
                    // required members, for example pageInfo in AttachmentsPaginatedAdapter.
                    19 -> _attachments_paginated = AttachmentsPaginatedAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    20 -> _checklists_paginated = FindTaskChecklistsPaginatedAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    21 -> _custom_fields_paginated = CustomFieldsPaginatedAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    // The project object is the deepest branch of the response. ProjectAdapter
                    // reads its scalars and then seven nested structures, so a failure anywhere
                    // inside the project aborts the whole FindTask read.
                    22 -> _project = ProjectAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    // Among the counts, only target_relationships_count uses the non-null
                    // IntAdapter; indices 5 to 9 are all nullable. A task JSON without this key
                    // fails at construction even if every other field is present.
                    23 -> _target_relationships_count = IntAdapter.fromJson(reader, customScalarAdapters)
                    24 -> _target_relationships_paginated = TargetRelationshipsConnectionAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    25 -> _owner_relationships_paginated = OwnerRelationshipsPaginatedAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    26 -> _task_labels_paginated = LabelConnectionAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    27 -> _task_pin = TaskPinAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    28 -> _task_subscriptions_paginated = SubscriptionConnectionAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    29 -> _timeline_item = TimelineItemAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    30 -> _work_intervals_paginated = WorkIntervalsPaginatedAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // missingField returns Nothing, so each `?:` either yields the non-null value or
            // throws. For example, {"__typename": …, "id": 7} without target_relationships_count
            // throws on that third check, even though the two earlier required fields were
            // present.
            return ProjectQuery.Data.FindTask(
                __typename = ___typename ?: missingField(reader, "__typename"),
                id = _id ?: missingField(reader, "id"),
                status = _status,
                section_id = _section_id,
                sequence = _sequence,
                attachments_count = _attachments_count,
                closed_cl_items_count = _closed_cl_items_count,
                total_cl_items_count = _total_cl_items_count,
                assigned_to_id = _assigned_to_id,
                comments_count = _comments_count,
                due = _due,
                token = _token,
                name = _name,
                updated_at = _updated_at,
                created_at = _created_at,
                is_blocked = _is_blocked,
                notes = _notes,
                status_changed_by_id = _status_changed_by_id,
                status_updated_at = _status_updated_at,
                attachments_paginated = _attachments_paginated,
                checklists_paginated = _checklists_paginated,
                custom_fields_paginated = _custom_fields_paginated,
                project = _project,
                target_relationships_count = _target_relationships_count ?: missingField(reader, "target_relationships_count"),
                target_relationships_paginated = _target_relationships_paginated,
                owner_relationships_paginated = _owner_relationships_paginated,
                task_labels_paginated = _task_labels_paginated,
                task_pin = _task_pin,
                task_subscriptions_paginated = _task_subscriptions_paginated,
                timeline_item = _timeline_item,
                work_intervals_paginated = _work_intervals_paginated,
            )
        }

        /**
         * Writes the 31 fields in RESPONSE_NAMES order. Null values are written as JSON null
         * through the nullable() wrappers, so the output always has all 31 keys, even if the input
         * omitted some of them.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProjectQuery.Data.FindTask) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("id")
            IntAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("status")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.status)
            writer.name("section_id")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.section_id)
            writer.name("sequence")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.sequence)
            writer.name("attachments_count")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.attachments_count)
            writer.name("closed_cl_items_count")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.closed_cl_items_count)
            writer.name("total_cl_items_count")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.total_cl_items_count)
            writer.name("assigned_to_id")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.assigned_to_id)
            writer.name("comments_count")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.comments_count)
            writer.name("due")
            // When due is null, the nullable() wrapper writes a JSON null and never calls the
            // timestamp adapter, which mirrors how the field is read.
            TimestampAdapter.timestamp().nullable().toJson(writer, customScalarAdapters, value.due)
            writer.name("token")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.token)
            writer.name("name")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
            writer.name("updated_at")
            TimestampAdapter.timestamp().nullable().toJson(writer, customScalarAdapters, value.updated_at)
            writer.name("created_at")
            TimestampAdapter.timestamp().nullable().toJson(writer, customScalarAdapters, value.created_at)
            writer.name("is_blocked")
            NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.is_blocked)
            writer.name("notes")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.notes)
            writer.name("status_changed_by_id")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.status_changed_by_id)
            writer.name("status_updated_at")
            TimestampAdapter.timestamp().nullable().toJson(writer, customScalarAdapters, value.status_updated_at)
            writer.name("attachments_paginated")
            AttachmentsPaginatedAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.attachments_paginated)
            writer.name("checklists_paginated")
            FindTaskChecklistsPaginatedAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.checklists_paginated)
            writer.name("custom_fields_paginated")
            CustomFieldsPaginatedAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.custom_fields_paginated)
            writer.name("project")
            // Writing the project recurses through ProjectAdapter and all its nested adapters.
            // Output size grows with the number of checklists, labels, custom field types, rights
            // and sections the project holds.
            ProjectAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.project)
            writer.name("target_relationships_count")
            // Written with the non-null IntAdapter, matching the read side. The model type
            // guarantees a non-null Int here, so no null check is needed.
            IntAdapter.toJson(writer, customScalarAdapters, value.target_relationships_count)
            writer.name("target_relationships_paginated")
            TargetRelationshipsConnectionAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.target_relationships_paginated)
            writer.name("owner_relationships_paginated")
            OwnerRelationshipsPaginatedAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.owner_relationships_paginated)
            writer.name("task_labels_paginated")
            LabelConnectionAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.task_labels_paginated)
            writer.name("task_pin")
            TaskPinAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.task_pin)
            writer.name("task_subscriptions_paginated")
            SubscriptionConnectionAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.task_subscriptions_paginated)
            writer.name("timeline_item")
            TimelineItemAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.timeline_item)
            writer.name("work_intervals_paginated")
            WorkIntervalsPaginatedAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.work_intervals_paginated)
        }
    }

    /**
     * Reads an attachments connection: an optional list of attachment nodes plus a required
     * pageInfo object built by the shared PageInfoAdapter.
     */
    private object AttachmentsPaginatedAdapter : Adapter<ProjectQuery.Data.FindTask.AttachmentsPaginated> {
        /**
         * Index 0 is nodes and index 1 is pageInfo. The five other nodes-plus-pageInfo connection
         * adapters on FindTask and the four on Project (up to CustomFieldTypesPaginatedAdapter,
         * ProjectRightsPaginatedAdapter, ActiveSectionsPaginatedAdapter) use this same two-name
         * list.
         */
        private val RESPONSE_NAMES = listOf("nodes", "pageInfo")

        /**
         * pageInfo is required and nodes is optional. So {"pageInfo": {...}} gives nodes = null,
         * while {"nodes": []} fails at construction because pageInfo is missing.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProjectQuery.Data.FindTask.AttachmentsPaginated {
            var _nodes: List<ProjectQuery.Data.FindTask.AttachmentsPaginated.Node?>? = null
            var _pageInfo: ProjectQuery.Data.FindTask.PageInfo? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // Reading the chain from the inside out: obj() consumes each element's braces,
                    // nullable() allows null elements, list() consumes the array, and the outer
                    // nullable() allows the whole field to be null. For example, "nodes": [null,
                    // {…}] produces a two-element list whose first element is null.
                    0 -> _nodes = AttachmentsPaginatedNodeAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
                    // pageInfo has no nullable() wrapper, so an explicit "pageInfo": null fails
                    // inside obj() instead of reaching missingField.
                    1 -> _pageInfo = PageInfoAdapter.obj().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return ProjectQuery.Data.FindTask.AttachmentsPaginated(
                nodes = _nodes,
                pageInfo = _pageInfo ?: missingField(reader, "pageInfo"),
            )
        }

        /**
         * nodes is written as null or as an array whose null elements stay null. pageInfo is
         * always written as an object, because its type is non-null.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProjectQuery.Data.FindTask.AttachmentsPaginated) {
            writer.name("nodes")
            AttachmentsPaginatedNodeAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.nodes)
            writer.name("pageInfo")
            PageInfoAdapter.obj().toJson(writer, customScalarAdapters, value.pageInfo)
        }
    }

    /**
     * Reads one attachment. Besides __typename, only id and task_id are required. The names, URLs,
     * starred flag, timestamps, source, size and content type may all be absent or null.
     */
    private object AttachmentsPaginatedNodeAdapter : Adapter<ProjectQuery.Data.FindTask.AttachmentsPaginated.Node> {
        /**
         * 14 names, indices 0 to 13. A branch number must equal the name's position here; for
         * example, "size" at index 12 goes to _size.
         */
        private val RESPONSE_NAMES = listOf("__typename", "id", "task_id", "name", "thumb_url", "starred", "url", "medium_url", "large_url", "created_at", "updated_at", "source", "size", "content_type")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProjectQuery.Data.FindTask.AttachmentsPaginated.Node {
            var ___typename: String? = null
            var _id: Int? = null
            var _task_id: Int? = null
            var _name: String? = null
            var _thumb_url: String? = null
            var _starred: Boolean? = null
            var _url: String? = null
            var _medium_url: String? = null
            var _large_url: String? = null
            var _created_at: Double? = null
            var _updated_at: Double? = null
            var _source: Int? = null
            var _size: Int? = null
            var _content_type: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> _id = IntAdapter.fromJson(reader, customScalarAdapters)
                    // The non-null IntAdapter makes task_id mandatory, so an attachment node
                    // without a task id fails the whole connection read and, through it, the task
                    // read.
                    2 -> _task_id = IntAdapter.fromJson(reader, customScalarAdapters)
                    3 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    4 -> _thumb_url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    5 -> _starred = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                    6 -> _url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    7 -> _medium_url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    8 -> _large_url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    // Both attachment timestamps go through TimestampAdapter into Double values,
                    // just as the task's own times do. Null is handled by the nullable() wrapper
                    // before conversion.
                    9 -> _created_at = TimestampAdapter.timestamp().nullable().fromJson(reader, customScalarAdapters)
                    10 -> _updated_at = TimestampAdapter.timestamp().nullable().fromJson(reader, customScalarAdapters)
                    11 -> _source = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    12 -> _size = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    13 -> _content_type = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // The three `?:` checks run in argument order. If both id and task_id are absent, the
            // error names id, because the first missingField call throws and the second is never
            // reached.
            return ProjectQuery.Data.FindTask.AttachmentsPaginated.Node(
                __typename = ___typename ?: missingField(reader, "__typename"),
                id = _id ?: missingField(reader, "id"),
                task_id = _task_id ?: missingField(reader, "task_id"),
                name = _name,
                thumb_url = _thumb_url,
                starred = _starred,
                url = _url,
                medium_url = _medium_url,
                large_url = _large_url,
                created_at = _created_at,
                updated_at = _updated_at,
                source = _source,
                size = _size,
                content_type = _content_type,
            )
        }

        /**
         * Writes all 14 keys in list order. Absent optional values come out as JSON null, so
         * reading the output back yields an equal node.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProjectQuery.Data.FindTask.AttachmentsPaginated.Node) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("id")
            IntAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("task_id")
            IntAdapter.toJson(writer, customScalarAdapters, value.task_id)
            writer.name("name")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
            writer.name("thumb_url")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.thumb_url)
            writer.name("starred")
            NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.starred)
            writer.name("url")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
            writer.name("medium_url")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.medium_url)
            writer.name("large_url")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.large_url)
            writer.name("created_at")
            TimestampAdapter.timestamp().nullable().toJson(writer, customScalarAdapters, value.created_at)
            writer.name("updated_at")
            TimestampAdapter.timestamp().nullable().toJson(writer, customScalarAdapters, value.updated_at)
            writer.name("source")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.source)
            writer.name("size")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.size)
            writer.name("content_type")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.content_type)
        }
    }

    /**
     * The single pageInfo reader for every connection in this document that has one: eleven
     * adapters call it. All of them produce ProjectQuery.Data.FindTask.PageInfo, including the
     * connections nested under Project, so a change here affects every one of those pages.
     */
    private object PageInfoAdapter : Adapter<ProjectQuery.Data.FindTask.PageInfo> {
        private val RESPONSE_NAMES = listOf("__typename", "hasNextPage", "endCursor")

        /**
         * __typename and hasNextPage are required and endCursor is optional. For example,
         * {"hasNextPage": false} alone fails on __typename, while adding a __typename string gives
         * PageInfo with endCursor = null.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProjectQuery.Data.FindTask.PageInfo {
            var ___typename: String? = null
            var _hasNextPage: Boolean? = null
            var _endCursor: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    // hasNextPage uses the non-null BooleanAdapter, so the flag must be an
                    // explicit true or false; a null stops the read here.
                    1 -> _hasNextPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    2 -> _endCursor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return ProjectQuery.Data.FindTask.PageInfo(
                __typename = ___typename ?: missingField(reader, "__typename"),
                hasNextPage = _hasNextPage ?: missingField(reader, "hasNextPage"),
                endCursor = _endCursor,
            )
        }

        /**
         * Writes __typename, hasNextPage and endCursor in that order, with endCursor written as
         * JSON null when it is absent.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProjectQuery.Data.FindTask.PageInfo) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("hasNextPage")
            BooleanAdapter.toJson(writer, customScalarAdapters, value.hasNextPage)
            writer.name("endCursor")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.endCursor)
        }
    }

    /**
     * Reads the task's checklists connection. Its elements are read by ChecklistAdapter, the same
     * adapter that ProjectChecklistsPaginatedAdapter uses, so task and project checklists share
     * one model type and one set of rules.
     */
    private object FindTaskChecklistsPaginatedAdapter : Adapter<ProjectQuery.Data.FindTask.ChecklistsPaginated> {
        private val RESPONSE_NAMES = listOf("nodes", "pageInfo")

        /**
         * The same two-field pattern as the other connections: nodes stays null when it is absent,
         * and a missing pageInfo throws.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProjectQuery.Data.FindTask.ChecklistsPaginated {
            var _nodes: List<ProjectQuery.Data.FindTask.Checklist?>? = null
            var _pageInfo: ProjectQuery.Data.FindTask.PageInfo? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // Each non-null element is parsed by ChecklistAdapter, including its nested
                    // checklist items. One checklist with a missing project_id fails the whole
                    // list.
                    0 -> _nodes = ChecklistAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
                    1 -> _pageInfo = PageInfoAdapter.obj().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return ProjectQuery.Data.FindTask.ChecklistsPaginated(
                nodes = _nodes,
                pageInfo = _pageInfo ?: missingField(reader, "pageInfo"),
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProjectQuery.Data.FindTask.ChecklistsPaginated) {
            writer.name("nodes")
            ChecklistAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.nodes)
            writer.name("pageInfo")
            PageInfoAdapter.obj().toJson(writer, customScalarAdapters, value.pageInfo)
        }
    }

    /**
     * Builds ProjectQuery.Data.FindTask.Checklist for both the task's and the project's
     * checklists. project_id is required, whereas task_id is optional, so checklists that carry no
     * task id still parse.
     */
    private object ChecklistAdapter : Adapter<ProjectQuery.Data.FindTask.Checklist> {
        /**
         * Seven names; the last one, checklist_items_paginated, leads into a nested items
         * connection that has no pageInfo of its own.
         */
        private val RESPONSE_NAMES = listOf("__typename", "id", "name", "sequence", "project_id", "task_id", "checklist_items_paginated")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProjectQuery.Data.FindTask.Checklist {
            var ___typename: String? = null
            var _id: Int? = null
            var _name: String? = null
            var _sequence: Double? = null
            var _project_id: Int? = null
            var _task_id: Int? = null
            var _checklist_items_paginated: ProjectQuery.Data.FindTask.Checklist.ChecklistItemsPaginated? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> _id = IntAdapter.fromJson(reader, customScalarAdapters)
                    2 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    3 -> _sequence = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                    // The non-null IntAdapter is used for project_id; compare task_id on the next
                    // branch, which accepts null.
                    4 -> _project_id = IntAdapter.fromJson(reader, customScalarAdapters)
                    5 -> _task_id = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    // The items connection may be null. When it is present, its nodes are read by
                    // ChecklistItemsPaginatedNodeAdapter.
                    6 -> _checklist_items_paginated = ChecklistItemsPaginatedAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Construction checks __typename, then id, then project_id, in that order; the first
            // one missing is the one reported.
            return ProjectQuery.Data.FindTask.Checklist(
                __typename = ___typename ?: missingField(reader, "__typename"),
                id = _id ?: missingField(reader, "id"),
                name = _name,
                sequence = _sequence,
                project_id = _project_id ?: missingField(reader, "project_id"),
                task_id = _task_id,
                checklist_items_paginated = _checklist_items_paginated,
            )
        }

        /**
         * Writes the checklist and then, through ChecklistItemsPaginatedAdapter, its items,
         * producing nested objects to the same depth as the read.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProjectQuery.Data.FindTask.Checklist) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("id")
            IntAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("name")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
            writer.name("sequence")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.sequence)
            writer.name("project_id")
            IntAdapter.toJson(writer, customScalarAdapters, value.project_id)
            writer.name("task_id")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.task_id)
            writer.name("checklist_items_paginated")
            ChecklistItemsPaginatedAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.checklist_items_paginated)
        }
    }

    /**
     * The items connection reads only nodes: there is no pageInfo and no required field. {}
     * therefore yields nodes = null rather than an error.
     */
    private object ChecklistItemsPaginatedAdapter : Adapter<ProjectQuery.Data.FindTask.Checklist.ChecklistItemsPaginated> {
        private val RESPONSE_NAMES = listOf("nodes")

        /**
         * Because the list has a single name, selectName can return only 0, which stores nodes, or
         * fall through to the else branch, which ends the object.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProjectQuery.Data.FindTask.Checklist.ChecklistItemsPaginated {
            var _nodes: List<ProjectQuery.Data.FindTask.Checklist.ChecklistItemsPaginated.Node?>? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // Null elements in the items array are kept as nulls; only a non-null element
                    // has to be a complete item object.
                    0 -> _nodes = ChecklistItemsPaginatedNodeAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return ProjectQuery.Data.FindTask.Checklist.ChecklistItemsPaginated(
                nodes = _nodes,
            )
        }

        /**
         * Writes only the nodes key, either as an array or as JSON null.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProjectQuery.Data.FindTask.Checklist.ChecklistItemsPaginated) {
            writer.name("nodes")
            ChecklistItemsPaginatedNodeAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.nodes)
        }
    }

    /**
     * Reads one checklist item. Besides __typename and id, the fields status, checklist_id and
     * sequence are required; only name and the two timestamps are optional.
     */
    private object ChecklistItemsPaginatedNodeAdapter : Adapter<ProjectQuery.Data.FindTask.Checklist.ChecklistItemsPaginated.Node> {
        private val RESPONSE_NAMES = listOf("__typename", "id", "name", "status", "checklist_id", "sequence", "created_at", "updated_at")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProjectQuery.Data.FindTask.Checklist.ChecklistItemsPaginated.Node {
            var ___typename: String? = null
            var _id: Int? = null
            var _name: String? = null
            var _status: Int? = null
            var _checklist_id: Int? = null
            var _sequence: Double? = null
            var _created_at: Double? = null
            var _updated_at: Double? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> _id = IntAdapter.fromJson(reader, customScalarAdapters)
                    2 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    3 -> _status = IntAdapter.fromJson(reader, customScalarAdapters)
                    4 -> _checklist_id = IntAdapter.fromJson(reader, customScalarAdapters)
                    // Here sequence is read with the non-null DoubleAdapter. Task, checklist, pin
                    // and custom-field sequences elsewhere are nullable, but a checklist item and
                    // a task pin must carry one.
                    5 -> _sequence = DoubleAdapter.fromJson(reader, customScalarAdapters)
                    6 -> _created_at = TimestampAdapter.timestamp().nullable().fromJson(reader, customScalarAdapters)
                    7 -> _updated_at = TimestampAdapter.timestamp().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Five `?:` checks guard the required fields. For example, an item carrying id, status
            // and sequence but not checklist_id fails on checklist_id.
            return ProjectQuery.Data.FindTask.Checklist.ChecklistItemsPaginated.Node(
                __typename = ___typename ?: missingField(reader, "__typename"),
                id = _id ?: missingField(reader, "id"),
                name = _name,
                status = _status ?: missingField(reader, "status"),
                checklist_id = _checklist_id ?: missingField(reader, "checklist_id"),
                sequence = _sequence ?: missingField(reader, "sequence"),
                created_at = _created_at,
                updated_at = _updated_at,
            )
        }

        /**
         * Writes status, checklist_id and sequence with non-null adapters, matching the read
         * rules, so these keys are never written as null.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProjectQuery.Data.FindTask.Checklist.ChecklistItemsPaginated.Node) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("id")
            IntAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("name")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
            writer.name("status")
            IntAdapter.toJson(writer, customScalarAdapters, value.status)
            writer.name("checklist_id")
            IntAdapter.toJson(writer, customScalarAdapters, value.checklist_id)
            writer.name("sequence")
            DoubleAdapter.toJson(writer, customScalarAdapters, value.sequence)
            writer.name("created_at")
            TimestampAdapter.timestamp().nullable().toJson(writer, customScalarAdapters, value.created_at)
            writer.name("updated_at")
            TimestampAdapter.timestamp().nullable().toJson(writer, customScalarAdapters, value.updated_at)
        }
    }

    /**
     * Reads the task's custom field values as a connection: nodes of CustomFieldsPaginated.Node
     * plus the shared PageInfo.
     */
    private object CustomFieldsPaginatedAdapter : Adapter<ProjectQuery.Data.FindTask.CustomFieldsPaginated> {
        private val RESPONSE_NAMES = listOf("nodes", "pageInfo")

        /**
         * The same optional nodes and required pageInfo as the other connections on the task.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProjectQuery.Data.FindTask.CustomFieldsPaginated {
            var _nodes: List<ProjectQuery.Data.FindTask.CustomFieldsPaginated.Node?>? = null
            var _pageInfo: ProjectQuery.Data.FindTask.PageInfo? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // The element adapter is CustomFieldsPaginatedNodeAdapter. The field types
                    // themselves (names, units, dropdown items) come from the project's
                    // custom_field_types_paginated, not from here.
                    0 -> _nodes = CustomFieldsPaginatedNodeAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
                    1 -> _pageInfo = PageInfoAdapter.obj().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return ProjectQuery.Data.FindTask.CustomFieldsPaginated(
                nodes = _nodes,
                pageInfo = _pageInfo ?: missingField(reader, "pageInfo"),
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProjectQuery.Data.FindTask.CustomFieldsPaginated) {
            writer.name("nodes")
            CustomFieldsPaginatedNodeAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.nodes)
            writer.name("pageInfo")
            PageInfoAdapter.obj().toJson(writer, customScalarAdapters, value.pageInfo)
        }
    }

    /**
     * Reads one custom field value. custom_field_type_id, item_id and item_type are required;
     * value, value_content and field_type may be null.
     */
    private object CustomFieldsPaginatedNodeAdapter : Adapter<ProjectQuery.Data.FindTask.CustomFieldsPaginated.Node> {
        /**
         * Ten names. "value" at index 6 holds the field's content as a string, whatever its
         * field_type.
         */
        private val RESPONSE_NAMES = listOf("__typename", "id", "custom_field_type_id", "field_type", "item_id", "item_type", "value", "value_content", "created_at", "updated_at")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProjectQuery.Data.FindTask.CustomFieldsPaginated.Node {
            var ___typename: String? = null
            var _id: Int? = null
            var _custom_field_type_id: Int? = null
            var _field_type: Int? = null
            var _item_id: Int? = null
            var _item_type: String? = null
            var _value: String? = null
            var _value_content: String? = null
            var _created_at: Double? = null
            var _updated_at: Double? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> _id = IntAdapter.fromJson(reader, customScalarAdapters)
                    2 -> _custom_field_type_id = IntAdapter.fromJson(reader, customScalarAdapters)
                    3 -> _field_type = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    4 -> _item_id = IntAdapter.fromJson(reader, customScalarAdapters)
                    // item_type is a required string, read with StringAdapter, unlike the optional
                    // string fields around it.
                    5 -> _item_type = StringAdapter.fromJson(reader, customScalarAdapters)
                    6 -> _value = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    7 -> _value_content = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    8 -> _created_at = TimestampAdapter.timestamp().nullable().fromJson(reader, customScalarAdapters)
                    9 -> _updated_at = TimestampAdapter.timestamp().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // The backticks around `value` are Kotlin's escape for the named argument; the
            // argument still maps to the model's value property like any other.
            return ProjectQuery.Data.FindTask.CustomFieldsPaginated.Node(
                __typename = ___typename ?: missingField(reader, "__typename"),
                id = _id ?: missingField(reader, "id"),
                custom_field_type_id = _custom_field_type_id ?: missingField(reader, "custom_field_type_id"),
                field_type = _field_type,
                item_id = _item_id ?: missingField(reader, "item_id"),
                item_type = _item_type ?: missingField(reader, "item_type"),
                `value` = _value,
                value_content = _value_content,
                created_at = _created_at,
                updated_at = _updated_at,
            )
        }

        /**
         * Inside this method the parameter is named value, so the node's own property has to be
         * written as value.value further down.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProjectQuery.Data.FindTask.CustomFieldsPaginated.Node) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("id")
            IntAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("custom_field_type_id")
            IntAdapter.toJson(writer, customScalarAdapters, value.custom_field_type_id)
            writer.name("field_type")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.field_type)
            writer.name("item_id")
            IntAdapter.toJson(writer, customScalarAdapters, value.item_id)
            writer.name("item_type")
            StringAdapter.toJson(writer, customScalarAdapters, value.item_type)
            writer.name("value")
            // value.value is the node's value property, read through the parameter that is also
            // named value; it is written as JSON null when it is absent.
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.value)
            writer.name("value_content")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.value_content)
            writer.name("created_at")
            TimestampAdapter.timestamp().nullable().toJson(writer, customScalarAdapters, value.created_at)
            writer.name("updated_at")
            TimestampAdapter.timestamp().nullable().toJson(writer, customScalarAdapters, value.updated_at)
        }
    }

    /**
     * Reads the task's project. Apart from scalars, it pulls in the project image and six further
     * collections: checklists, labels, custom field types, rights, active sections and public
     * settings.
     */
    private object ProjectAdapter : Adapter<ProjectQuery.Data.FindTask.Project> {
        /**
         * 16 names, indices 0 to 15, with collections from index 9 upward. A new name appended at
         * the end needs the next branch number, 16.
         */
        private val RESPONSE_NAMES = listOf("__typename", "id", "status", "notes", "name", "token", "created_at", "updated_at", "last_change_id", "project_image", "checklists_paginated", "labels_paginated", "custom_field_types_paginated", "project_rights_paginated", "active_sections_paginated", "public_project_settings")

        /**
         * Only __typename, id and status are required. A project object with just these three
         * fields parses, with every collection null.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProjectQuery.Data.FindTask.Project {
            var ___typename: String? = null
            var _id: Int? = null
            var _status: Int? = null
            var _notes: String? = null
            var _name: String? = null
            var _token: String? = null
            var _created_at: Double? = null
            var _updated_at: Double? = null
            var _last_change_id: Long? = null
            var _project_image: ProjectQuery.Data.FindTask.Project.ProjectImage? = null
            var _checklists_paginated: ProjectQuery.Data.FindTask.Project.ChecklistsPaginated? = null
            var _labels_paginated: ProjectQuery.Data.FindTask.Project.LabelsPaginated? = null
            var _custom_field_types_paginated: ProjectQuery.Data.FindTask.Project.CustomFieldTypesPaginated? = null
            var _project_rights_paginated: ProjectQuery.Data.FindTask.Project.ProjectRightsPaginated? = null
            var _active_sections_paginated: ProjectQuery.Data.FindTask.Project.ActiveSectionsPaginated? = null
            var _public_project_settings: List<ProjectQuery.Data.FindTask.Project.PublicProjectSetting>? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> _id = IntAdapter.fromJson(reader, customScalarAdapters)
                    // The project status uses the non-null IntAdapter, so a project whose status
                    // is null fails, while a task with a null status is allowed.
                    2 -> _status = IntAdapter.fromJson(reader, customScalarAdapters)
                    3 -> _notes = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    4 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    5 -> _token = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    6 -> _created_at = TimestampAdapter.timestamp().nullable().fromJson(reader, customScalarAdapters)
                    7 -> _updated_at = TimestampAdapter.timestamp().nullable().fromJson(reader, customScalarAdapters)
                    // last_change_id is a Long read through TimestampAdapter.longAdapter() rather
                    // than a built-in adapter; a null is turned into null by the wrapper before
                    // that adapter is called.
                    8 -> _last_change_id = TimestampAdapter.longAdapter().nullable().fromJson(reader, customScalarAdapters)
                    9 -> _project_image = ProjectImageAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    10 -> _checklists_paginated = ProjectChecklistsPaginatedAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    11 -> _labels_paginated = LabelsPaginatedAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    12 -> _custom_field_types_paginated = CustomFieldTypesPaginatedAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    13 -> _project_rights_paginated = ProjectRightsPaginatedAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    14 -> _active_sections_paginated = ActiveSectionsPaginatedAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    // obj().list().nullable() makes the list itself optional but allows no null
                    // elements. For example, "public_project_settings": [null] fails, while
                    // "public_project_settings": null gives null.
                    15 -> _public_project_settings = PublicProjectSettingAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Three checks guard __typename, id and status; every nested collection passes through
            // as is, null or not.
            return ProjectQuery.Data.FindTask.Project(
                __typename = ___typename ?: missingField(reader, "__typename"),
                id = _id ?: missingField(reader, "id"),
                status = _status ?: missingField(reader, "status"),
                notes = _notes,
                name = _name,
                token = _token,
                created_at = _created_at,
                updated_at = _updated_at,
                last_change_id = _last_change_id,
                project_image = _project_image,
                checklists_paginated = _checklists_paginated,
                labels_paginated = _labels_paginated,
                custom_field_types_paginated = _custom_field_types_paginated,
                project_rights_paginated = _project_rights_paginated,
                active_sections_paginated = _active_sections_paginated,
                public_project_settings = _public_project_settings,
            )
        }

        /**
         * Writes the 16 fields in order, delegating each collection to its own adapter with the
         * same wrappers that were used on read, so each shape round-trips.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProjectQuery.Data.FindTask.Project) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("id")
            IntAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("status")
            IntAdapter.toJson(writer, customScalarAdapters, value.status)
            writer.name("notes")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.notes)
            writer.name("name")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
            writer.name("token")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.token)
            writer.name("created_at")
            TimestampAdapter.timestamp().nullable().toJson(writer, customScalarAdapters, value.created_at)
            writer.name("updated_at")
            TimestampAdapter.timestamp().nullable().toJson(writer, customScalarAdapters, value.updated_at)
            writer.name("last_change_id")
            // Uses the same longAdapter() as the read, so the written form of last_change_id
            // matches what fromJson accepts.
            TimestampAdapter.longAdapter().nullable().toJson(writer, customScalarAdapters, value.last_change_id)
            writer.name("project_image")
            ProjectImageAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.project_image)
            writer.name("checklists_paginated")
            ProjectChecklistsPaginatedAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.checklists_paginated)
            writer.name("labels_paginated")
            LabelsPaginatedAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.labels_paginated)
            writer.name("custom_field_types_paginated")
            CustomFieldTypesPaginatedAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.custom_field_types_paginated)
            writer.name("project_rights_paginated")
            ProjectRightsPaginatedAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.project_rights_paginated)
            writer.name("active_sections_paginated")
            ActiveSectionsPaginatedAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.active_sections_paginated)
            writer.name("public_project_settings")
            // Because of the list's non-null element type, a write can never produce a null inside
            // this array; only the whole field can be null.
            PublicProjectSettingAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.public_project_settings)
        }
    }

    /**
     * Reads the project image. Beyond __typename, id and project_id, every field (url, icon,
     * color, timestamps) is optional.
     */
    private object ProjectImageAdapter : Adapter<ProjectQuery.Data.FindTask.Project.ProjectImage> {
        private val RESPONSE_NAMES = listOf("__typename", "id", "project_id", "url", "icon", "color", "created_at", "updated_at")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProjectQuery.Data.FindTask.Project.ProjectImage {
            var ___typename: String? = null
            var _id: Int? = null
            var _project_id: Int? = null
            var _url: String? = null
            var _icon: Int? = null
            var _color: String? = null
            var _created_at: Double? = null
            var _updated_at: Double? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> _id = IntAdapter.fromJson(reader, customScalarAdapters)
                    2 -> _project_id = IntAdapter.fromJson(reader, customScalarAdapters)
                    3 -> _url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    4 -> _icon = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    5 -> _color = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    6 -> _created_at = TimestampAdapter.timestamp().nullable().fromJson(reader, customScalarAdapters)
                    7 -> _updated_at = TimestampAdapter.timestamp().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // The order of the checks decides which missing name is reported first: __typename,
            // then id, then project_id.
            return ProjectQuery.Data.FindTask.Project.ProjectImage(
                __typename = ___typename ?: missingField(reader, "__typename"),
                id = _id ?: missingField(reader, "id"),
                project_id = _project_id ?: missingField(reader, "project_id"),
                url = _url,
                icon = _icon,
                color = _color,
                created_at = _created_at,
                updated_at = _updated_at,
            )
        }

        /**
         * Writes the eight image fields. icon is an Int and color a string, both written as JSON
         * null when they are absent.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProjectQuery.Data.FindTask.Project.ProjectImage) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("id")
            IntAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("project_id")
            IntAdapter.toJson(writer, customScalarAdapters, value.project_id)
            writer.name("url")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
            writer.name("icon")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.icon)
            writer.name("color")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.color)
            writer.name("created_at")
            TimestampAdapter.timestamp().nullable().toJson(writer, customScalarAdapters, value.created_at)
            writer.name("updated_at")
            TimestampAdapter.timestamp().nullable().toJson(writer, customScalarAdapters, value.updated_at)
        }
    }

    /**
     * The project's checklists reuse ChecklistAdapter but read only nodes, with no pageInfo,
     * unlike the task's checklists connection, which requires one.
     */
    private object ProjectChecklistsPaginatedAdapter : Adapter<ProjectQuery.Data.FindTask.Project.ChecklistsPaginated> {
        private val RESPONSE_NAMES = listOf("nodes")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProjectQuery.Data.FindTask.Project.ChecklistsPaginated {
            var _nodes: List<ProjectQuery.Data.FindTask.Checklist?>? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // Each non-null element is a full Checklist, including its nested items
                    // connection, and is parsed by the same rules as the task's checklists.
                    0 -> _nodes = ChecklistAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return ProjectQuery.Data.FindTask.Project.ChecklistsPaginated(
                nodes = _nodes,
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProjectQuery.Data.FindTask.Project.ChecklistsPaginated) {
            writer.name("nodes")
            ChecklistAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.nodes)
        }
    }

    /**
     * The project labels connection reads only nodes; an empty object yields nodes = null without
     * any error.
     */
    private object LabelsPaginatedAdapter : Adapter<ProjectQuery.Data.FindTask.Project.LabelsPaginated> {
        private val RESPONSE_NAMES = listOf("nodes")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProjectQuery.Data.FindTask.Project.LabelsPaginated {
            var _nodes: List<ProjectQuery.Data.FindTask.Project.LabelsPaginated.Node?>? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // Elements go to LabelsPaginatedNodeAdapter, which requires project_id, unlike
                    // LabelAdapter further down.
                    0 -> _nodes = LabelsPaginatedNodeAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return ProjectQuery.Data.FindTask.Project.LabelsPaginated(
                nodes = _nodes,
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProjectQuery.Data.FindTask.Project.LabelsPaginated) {
            writer.name("nodes")
            LabelsPaginatedNodeAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.nodes)
        }
    }

    /**
     * Reads one project label. It uses the same five names as LabelAdapter, but project_id is
     * required here and optional there, so the same label JSON without a project_id parses only on
     * the task's side.
     */
    private object LabelsPaginatedNodeAdapter : Adapter<ProjectQuery.Data.FindTask.Project.LabelsPaginated.Node> {
        private val RESPONSE_NAMES = listOf("__typename", "id", "project_id", "name", "color")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProjectQuery.Data.FindTask.Project.LabelsPaginated.Node {
            var ___typename: String? = null
            var _id: Int? = null
            var _project_id: Int? = null
            var _name: String? = null
            var _color: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> _id = IntAdapter.fromJson(reader, customScalarAdapters)
                    2 -> _project_id = IntAdapter.fromJson(reader, customScalarAdapters)
                    3 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    4 -> _color = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // The checks are __typename, id and project_id; name and color pass through, even when
            // null.
            return ProjectQuery.Data.FindTask.Project.LabelsPaginated.Node(
                __typename = ___typename ?: missingField(reader, "__typename"),
                id = _id ?: missingField(reader, "id"),
                project_id = _project_id ?: missingField(reader, "project_id"),
                name = _name,
                color = _color,
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProjectQuery.Data.FindTask.Project.LabelsPaginated.Node) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("id")
            IntAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("project_id")
            IntAdapter.toJson(writer, customScalarAdapters, value.project_id)
            writer.name("name")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
            writer.name("color")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.color)
        }
    }

    /**
     * Custom field type definitions of the project: optional nodes plus a required PageInfo.
     */
    private object CustomFieldTypesPaginatedAdapter : Adapter<ProjectQuery.Data.FindTask.Project.CustomFieldTypesPaginated> {
        private val RESPONSE_NAMES = listOf("nodes", "pageInfo")

        /**
         * The same contract as the other connections: missing nodes gives null, and a missing
         * pageInfo throws.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProjectQuery.Data.FindTask.Project.CustomFieldTypesPaginated {
            var _nodes: List<ProjectQuery.Data.FindTask.Project.CustomFieldTypesPaginated.Node?>? = null
            var _pageInfo: ProjectQuery.Data.FindTask.PageInfo? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> _nodes = CustomFieldTypesPaginatedNodeAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
                    1 -> _pageInfo = PageInfoAdapter.obj().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return ProjectQuery.Data.FindTask.Project.CustomFieldTypesPaginated(
                nodes = _nodes,
                pageInfo = _pageInfo ?: missingField(reader, "pageInfo"),
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProjectQuery.Data.FindTask.Project.CustomFieldTypesPaginated) {
            writer.name("nodes")
            CustomFieldTypesPaginatedNodeAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.nodes)
            writer.name("pageInfo")
            PageInfoAdapter.obj().toJson(writer, customScalarAdapters, value.pageInfo)
        }
    }

    /**
     * Reads one custom field type definition. name and field_type are required here, while
     * description, unit, sequence, dropdown_items and the timestamps are optional.
     */
    private object CustomFieldTypesPaginatedNodeAdapter : Adapter<ProjectQuery.Data.FindTask.Project.CustomFieldTypesPaginated.Node> {
        private val RESPONSE_NAMES = listOf("__typename", "id", "project_id", "name", "description", "field_type", "unit", "sequence", "dropdown_items", "created_at", "updated_at")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProjectQuery.Data.FindTask.Project.CustomFieldTypesPaginated.Node {
            var ___typename: String? = null
            var _id: Int? = null
            var _project_id: Int? = null
            var _name: String? = null
            var _description: String? = null
            var _field_type: Int? = null
            var _unit: String? = null
            var _sequence: Double? = null
            var _dropdown_items: List<ProjectQuery.Data.FindTask.Project.CustomFieldTypesPaginated.Node.DropdownItem>? = null
            var _created_at: Double? = null
            var _updated_at: Double? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> _id = IntAdapter.fromJson(reader, customScalarAdapters)
                    2 -> _project_id = IntAdapter.fromJson(reader, customScalarAdapters)
                    // name uses the non-null StringAdapter, so a field type must carry a name,
                    // although many other name fields in this document are nullable.
                    3 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
                    4 -> _description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    5 -> _field_type = IntAdapter.fromJson(reader, customScalarAdapters)
                    6 -> _unit = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    7 -> _sequence = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                    // The list of dropdown items may be null, but its elements may not. A null
                    // entry inside the array fails the read, because obj() has no nullable()
                    // wrapper.
                    8 -> _dropdown_items = DropdownItemAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
                    9 -> _created_at = TimestampAdapter.timestamp().nullable().fromJson(reader, customScalarAdapters)
                    10 -> _updated_at = TimestampAdapter.timestamp().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Five required checks: __typename, id, project_id, name and field_type. For example,
            // a definition with a name but no field_type fails on field_type.
            return ProjectQuery.Data.FindTask.Project.CustomFieldTypesPaginated.Node(
                __typename = ___typename ?: missingField(reader, "__typename"),
                id = _id ?: missingField(reader, "id"),
                project_id = _project_id ?: missingField(reader, "project_id"),
                name = _name ?: missingField(reader, "name"),
                description = _description,
                field_type = _field_type ?: missingField(reader, "field_type"),
                unit = _unit,
                sequence = _sequence,
                dropdown_items = _dropdown_items,
                created_at = _created_at,
                updated_at = _updated_at,
            )
        }

        /**
         * Writes the definition, then its dropdown items through DropdownItemAdapter, with the
         * same list rules as on read.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProjectQuery.Data.FindTask.Project.CustomFieldTypesPaginated.Node) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("id")
            IntAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("project_id")
            IntAdapter.toJson(writer, customScalarAdapters, value.project_id)
            writer.name("name")
            StringAdapter.toJson(writer, customScalarAdapters, value.name)
            writer.name("description")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
            writer.name("field_type")
            IntAdapter.toJson(writer, customScalarAdapters, value.field_type)
            writer.name("unit")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.unit)
            writer.name("sequence")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.sequence)
            writer.name("dropdown_items")
            DropdownItemAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.dropdown_items)
            writer.name("created_at")
            TimestampAdapter.timestamp().nullable().toJson(writer, customScalarAdapters, value.created_at)
            writer.name("updated_at")
            TimestampAdapter.timestamp().nullable().toJson(writer, customScalarAdapters, value.updated_at)
        }
    }

    /**
     * Reads one dropdown item. Unlike the other object adapters in this document, its name list
     * has no __typename, so only id and custom_field_type_id are required.
     */
    private object DropdownItemAdapter : Adapter<ProjectQuery.Data.FindTask.Project.CustomFieldTypesPaginated.Node.DropdownItem> {
        private val RESPONSE_NAMES = listOf("id", "custom_field_type_id", "name", "sequence", "created_at", "updated_at")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProjectQuery.Data.FindTask.Project.CustomFieldTypesPaginated.Node.DropdownItem {
            var _id: Int? = null
            var _custom_field_type_id: Int? = null
            var _name: String? = null
            var _sequence: Double? = null
            var _created_at: Double? = null
            var _updated_at: Double? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> _id = IntAdapter.fromJson(reader, customScalarAdapters)
                    1 -> _custom_field_type_id = IntAdapter.fromJson(reader, customScalarAdapters)
                    2 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    3 -> _sequence = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                    4 -> _created_at = TimestampAdapter.timestamp().nullable().fromJson(reader, customScalarAdapters)
                    5 -> _updated_at = TimestampAdapter.timestamp().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // With no __typename, the first check is id, then custom_field_type_id; name and
            // sequence may be null.
            return ProjectQuery.Data.FindTask.Project.CustomFieldTypesPaginated.Node.DropdownItem(
                id = _id ?: missingField(reader, "id"),
                custom_field_type_id = _custom_field_type_id ?: missingField(reader, "custom_field_type_id"),
                name = _name,
                sequence = _sequence,
                created_at = _created_at,
                updated_at = _updated_at,
            )
        }

        /**
         * Writes six keys and no __typename, matching the read list exactly.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProjectQuery.Data.FindTask.Project.CustomFieldTypesPaginated.Node.DropdownItem) {
            writer.name("id")
            IntAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("custom_field_type_id")
            IntAdapter.toJson(writer, customScalarAdapters, value.custom_field_type_id)
            writer.name("name")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
            writer.name("sequence")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.sequence)
            writer.name("created_at")
            TimestampAdapter.timestamp().nullable().toJson(writer, customScalarAdapters, value.created_at)
            writer.name("updated_at")
            TimestampAdapter.timestamp().nullable().toJson(writer, customScalarAdapters, value.updated_at)
        }
    }

    /**
     * The project's rights connection: optional nodes, required PageInfo.
     */
    private object ProjectRightsPaginatedAdapter : Adapter<ProjectQuery.Data.FindTask.Project.ProjectRightsPaginated> {
        private val RESPONSE_NAMES = listOf("nodes", "pageInfo")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProjectQuery.Data.FindTask.Project.ProjectRightsPaginated {
            var _nodes: List<ProjectQuery.Data.FindTask.Project.ProjectRightsPaginated.Node?>? = null
            var _pageInfo: ProjectQuery.Data.FindTask.PageInfo? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> _nodes = ProjectRightsPaginatedNodeAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
                    1 -> _pageInfo = PageInfoAdapter.obj().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return ProjectQuery.Data.FindTask.Project.ProjectRightsPaginated(
                nodes = _nodes,
                pageInfo = _pageInfo ?: missingField(reader, "pageInfo"),
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProjectQuery.Data.FindTask.Project.ProjectRightsPaginated) {
            writer.name("nodes")
            ProjectRightsPaginatedNodeAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.nodes)
            writer.name("pageInfo")
            PageInfoAdapter.obj().toJson(writer, customScalarAdapters, value.pageInfo)
        }
    }

    /**
     * Reads one project right. All four ids (id, person_id, project_id, role_id) and __typename
     * are required; only the timestamps are optional.
     */
    private object ProjectRightsPaginatedNodeAdapter : Adapter<ProjectQuery.Data.FindTask.Project.ProjectRightsPaginated.Node> {
        private val RESPONSE_NAMES = listOf("__typename", "id", "person_id", "project_id", "role_id", "created_at", "updated_at")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProjectQuery.Data.FindTask.Project.ProjectRightsPaginated.Node {
            var ___typename: String? = null
            var _id: Int? = null
            var _person_id: Int? = null
            var _project_id: Int? = null
            var _role_id: Int? = null
            var _created_at: Double? = null
            var _updated_at: Double? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> _id = IntAdapter.fromJson(reader, customScalarAdapters)
                    2 -> _person_id = IntAdapter.fromJson(reader, customScalarAdapters)
                    3 -> _project_id = IntAdapter.fromJson(reader, customScalarAdapters)
                    4 -> _role_id = IntAdapter.fromJson(reader, customScalarAdapters)
                    5 -> _created_at = TimestampAdapter.timestamp().nullable().fromJson(reader, customScalarAdapters)
                    6 -> _updated_at = TimestampAdapter.timestamp().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // The four `?:` checks on the ids run in order, so a right without both person_id and
            // role_id reports person_id.
            return ProjectQuery.Data.FindTask.Project.ProjectRightsPaginated.Node(
                __typename = ___typename ?: missingField(reader, "__typename"),
                id = _id ?: missingField(reader, "id"),
                person_id = _person_id ?: missingField(reader, "person_id"),
                project_id = _project_id ?: missingField(reader, "project_id"),
                role_id = _role_id ?: missingField(reader, "role_id"),
                created_at = _created_at,
                updated_at = _updated_at,
            )
        }

        /**
         * Writes the four ids with the non-null IntAdapter, matching the read, and the two
         * timestamps as nullable.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProjectQuery.Data.FindTask.Project.ProjectRightsPaginated.Node) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("id")
            IntAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("person_id")
            IntAdapter.toJson(writer, customScalarAdapters, value.person_id)
            writer.name("project_id")
            IntAdapter.toJson(writer, customScalarAdapters, value.project_id)
            writer.name("role_id")
            IntAdapter.toJson(writer, customScalarAdapters, value.role_id)
            writer.name("created_at")
            TimestampAdapter.timestamp().nullable().toJson(writer, customScalarAdapters, value.created_at)
            writer.name("updated_at")
            TimestampAdapter.timestamp().nullable().toJson(writer, customScalarAdapters, value.updated_at)
        }
    }

    /**
     * The project's active sections: optional nodes plus the shared PageInfo.
     */
    private object ActiveSectionsPaginatedAdapter : Adapter<ProjectQuery.Data.FindTask.Project.ActiveSectionsPaginated> {
        private val RESPONSE_NAMES = listOf("nodes", "pageInfo")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProjectQuery.Data.FindTask.Project.ActiveSectionsPaginated {
            var _nodes: List<ProjectQuery.Data.FindTask.Project.ActiveSectionsPaginated.Node?>? = null
            var _pageInfo: ProjectQuery.Data.FindTask.PageInfo? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> _nodes = ActiveSectionsPaginatedNodeAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
                    1 -> _pageInfo = PageInfoAdapter.obj().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return ProjectQuery.Data.FindTask.Project.ActiveSectionsPaginated(
                nodes = _nodes,
                pageInfo = _pageInfo ?: missingField(reader, "pageInfo"),
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProjectQuery.Data.FindTask.Project.ActiveSectionsPaginated) {
            writer.name("nodes")
            ActiveSectionsPaginatedNodeAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.nodes)
            writer.name("pageInfo")
            PageInfoAdapter.obj().toJson(writer, customScalarAdapters, value.pageInfo)
        }
    }

    /**
     * Reads one section. Its model uses camelCase properties (projectId, updatedAt, createdAt)
     * while the JSON keys stay snake_case. The mapping lives entirely in the branch assignments
     * and in toJson's name calls.
     */
    private object ActiveSectionsPaginatedNodeAdapter : Adapter<ProjectQuery.Data.FindTask.Project.ActiveSectionsPaginated.Node> {
        /**
         * Unlike the other lists, "updated_at" comes before "created_at" here, at indices 8 and 9.
         * The branches and toJson follow this same order.
         */
        private val RESPONSE_NAMES = listOf("__typename", "id", "project_id", "status", "color", "indicator", "name", "sequence", "updated_at", "created_at")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProjectQuery.Data.FindTask.Project.ActiveSectionsPaginated.Node {
            var ___typename: String? = null
            var _id: Int? = null
            var _projectId: Int? = null
            var _status: Int? = null
            var _color: String? = null
            var _indicator: Int? = null
            var _name: String? = null
            var _sequence: Double? = null
            var _updatedAt: Double? = null
            var _createdAt: Double? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> _id = IntAdapter.fromJson(reader, customScalarAdapters)
                    // The JSON key project_id is stored in _projectId; the constructor then passes
                    // it to the projectId property.
                    2 -> _projectId = IntAdapter.fromJson(reader, customScalarAdapters)
                    3 -> _status = IntAdapter.fromJson(reader, customScalarAdapters)
                    4 -> _color = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    5 -> _indicator = IntAdapter.fromJson(reader, customScalarAdapters)
                    6 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
                    7 -> _sequence = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                    8 -> _updatedAt = TimestampAdapter.timestamp().nullable().fromJson(reader, customScalarAdapters)
                    9 -> _createdAt = TimestampAdapter.timestamp().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // The missingField call names the JSON key project_id, not the Kotlin property
            // projectId, so error messages refer to the wire name. indicator and name are required
            // here too.
            return ProjectQuery.Data.FindTask.Project.ActiveSectionsPaginated.Node(
                __typename = ___typename ?: missingField(reader, "__typename"),
                id = _id ?: missingField(reader, "id"),
                projectId = _projectId ?: missingField(reader, "project_id"),
                status = _status ?: missingField(reader, "status"),
                color = _color,
                indicator = _indicator ?: missingField(reader, "indicator"),
                name = _name ?: missingField(reader, "name"),
                sequence = _sequence,
                updatedAt = _updatedAt,
                createdAt = _createdAt,
            )
        }

        /**
         * Writes snake_case keys from the camelCase properties. For example, value.projectId goes
         * out under "project_id" and value.updatedAt under "updated_at".
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProjectQuery.Data.FindTask.Project.ActiveSectionsPaginated.Node) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("id")
            IntAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("project_id")
            IntAdapter.toJson(writer, customScalarAdapters, value.projectId)
            writer.name("status")
            IntAdapter.toJson(writer, customScalarAdapters, value.status)
            writer.name("color")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.color)
            writer.name("indicator")
            IntAdapter.toJson(writer, customScalarAdapters, value.indicator)
            writer.name("name")
            StringAdapter.toJson(writer, customScalarAdapters, value.name)
            writer.name("sequence")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.sequence)
            writer.name("updated_at")
            TimestampAdapter.timestamp().nullable().toJson(writer, customScalarAdapters, value.updatedAt)
            writer.name("created_at")
            TimestampAdapter.timestamp().nullable().toJson(writer, customScalarAdapters, value.createdAt)
        }
    }

    /**
     * Reads one public project setting. name is required, and value is an optional string.
     */
    private object PublicProjectSettingAdapter : Adapter<ProjectQuery.Data.FindTask.Project.PublicProjectSetting> {
        private val RESPONSE_NAMES = listOf("__typename", "id", "project_id", "name", "value", "created_at", "updated_at")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProjectQuery.Data.FindTask.Project.PublicProjectSetting {
            var ___typename: String? = null
            var _id: Int? = null
            var _project_id: Int? = null
            var _name: String? = null
            var _value: String? = null
            var _created_at: Double? = null
            var _updated_at: Double? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> _id = IntAdapter.fromJson(reader, customScalarAdapters)
                    2 -> _project_id = IntAdapter.fromJson(reader, customScalarAdapters)
                    3 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
                    4 -> _value = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    5 -> _created_at = TimestampAdapter.timestamp().nullable().fromJson(reader, customScalarAdapters)
                    6 -> _updated_at = TimestampAdapter.timestamp().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Four checks: __typename, id, project_id and name. The `value` argument is escaped
            // with backticks, like the custom field node's.
            return ProjectQuery.Data.FindTask.Project.PublicProjectSetting(
                __typename = ___typename ?: missingField(reader, "__typename"),
                id = _id ?: missingField(reader, "id"),
                project_id = _project_id ?: missingField(reader, "project_id"),
                name = _name ?: missingField(reader, "name"),
                `value` = _value,
                created_at = _created_at,
                updated_at = _updated_at,
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProjectQuery.Data.FindTask.Project.PublicProjectSetting) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("id")
            IntAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("project_id")
            IntAdapter.toJson(writer, customScalarAdapters, value.project_id)
            writer.name("name")
            StringAdapter.toJson(writer, customScalarAdapters, value.name)
            // value.value reads the setting's own value property through the parameter named
            // value.
            writer.name("value")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.value)
            writer.name("created_at")
            TimestampAdapter.timestamp().nullable().toJson(writer, customScalarAdapters, value.created_at)
            writer.name("updated_at")
            TimestampAdapter.timestamp().nullable().toJson(writer, customScalarAdapters, value.updated_at)
        }
    }

    /**
     * Relationships in which this task is the target: optional nodes plus the shared PageInfo,
     * with elements read by the shared RelationshipAdapter.
     */
    private object TargetRelationshipsConnectionAdapter : Adapter<ProjectQuery.Data.FindTask.TargetRelationshipsConnection> {
        private val RESPONSE_NAMES = listOf("nodes", "pageInfo")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProjectQuery.Data.FindTask.TargetRelationshipsConnection {
            var _nodes: List<ProjectQuery.Data.FindTask.Relationship?>? = null
            var _pageInfo: ProjectQuery.Data.FindTask.PageInfo? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> _nodes = RelationshipAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
                    1 -> _pageInfo = PageInfoAdapter.obj().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return ProjectQuery.Data.FindTask.TargetRelationshipsConnection(
                nodes = _nodes,
                pageInfo = _pageInfo ?: missingField(reader, "pageInfo"),
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProjectQuery.Data.FindTask.TargetRelationshipsConnection) {
            writer.name("nodes")
            RelationshipAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.nodes)
            writer.name("pageInfo")
            PageInfoAdapter.obj().toJson(writer, customScalarAdapters, value.pageInfo)
        }
    }

    /**
     * The same shape as TargetRelationshipsConnectionAdapter and the same RelationshipAdapter for
     * elements, but it builds the OwnerRelationshipsPaginated type. Each relation direction
     * therefore keeps its own connection class while sharing one element class.
     */
    private object OwnerRelationshipsPaginatedAdapter : Adapter<ProjectQuery.Data.FindTask.OwnerRelationshipsPaginated> {
        private val RESPONSE_NAMES = listOf("nodes", "pageInfo")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProjectQuery.Data.FindTask.OwnerRelationshipsPaginated {
            var _nodes: List<ProjectQuery.Data.FindTask.Relationship?>? = null
            var _pageInfo: ProjectQuery.Data.FindTask.PageInfo? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // Element parsing is identical to the target side; only the containing type
                    // differs.
                    0 -> _nodes = RelationshipAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
                    1 -> _pageInfo = PageInfoAdapter.obj().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return ProjectQuery.Data.FindTask.OwnerRelationshipsPaginated(
                nodes = _nodes,
                pageInfo = _pageInfo ?: missingField(reader, "pageInfo"),
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProjectQuery.Data.FindTask.OwnerRelationshipsPaginated) {
            writer.name("nodes")
            RelationshipAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.nodes)
            writer.name("pageInfo")
            PageInfoAdapter.obj().toJson(writer, customScalarAdapters, value.pageInfo)
        }
    }

    /**
     * Reads one relationship, used by both the owner and target connections. is_primary,
     * relationship_type, owner_id and target_id are required; names, status, project token,
     * position and timestamps may be null.
     */
    private object RelationshipAdapter : Adapter<ProjectQuery.Data.FindTask.Relationship> {
        /**
         * 13 names, indices 0 to 12. "position" at index 12 is the last and is optional.
         */
        private val RESPONSE_NAMES = listOf("__typename", "id", "is_primary", "relationship_type", "owner_name", "owner_id", "target_name", "target_id", "updated_at", "created_at", "target_status", "target_project_token", "position")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProjectQuery.Data.FindTask.Relationship {
            var ___typename: String? = null
            var _id: Int? = null
            var _is_primary: Boolean? = null
            var _relationship_type: Int? = null
            var _owner_name: String? = null
            var _owner_id: Int? = null
            var _target_name: String? = null
            var _target_id: Int? = null
            var _updated_at: Double? = null
            var _created_at: Double? = null
            var _target_status: Int? = null
            var _target_project_token: String? = null
            var _position: Int? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> _id = IntAdapter.fromJson(reader, customScalarAdapters)
                    // is_primary uses the non-null BooleanAdapter, so every relationship must
                    // state an explicit true or false.
                    2 -> _is_primary = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    3 -> _relationship_type = IntAdapter.fromJson(reader, customScalarAdapters)
                    4 -> _owner_name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    5 -> _owner_id = IntAdapter.fromJson(reader, customScalarAdapters)
                    6 -> _target_name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    7 -> _target_id = IntAdapter.fromJson(reader, customScalarAdapters)
                    8 -> _updated_at = TimestampAdapter.timestamp().nullable().fromJson(reader, customScalarAdapters)
                    9 -> _created_at = TimestampAdapter.timestamp().nullable().fromJson(reader, customScalarAdapters)
                    10 -> _target_status = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    11 -> _target_project_token = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    12 -> _position = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Required checks run in the order __typename, id, is_primary, relationship_type,
            // owner_id, target_id.
            return ProjectQuery.Data.FindTask.Relationship(
                __typename = ___typename ?: missingField(reader, "__typename"),
                id = _id ?: missingField(reader, "id"),
                is_primary = _is_primary ?: missingField(reader, "is_primary"),
                relationship_type = _relationship_type ?: missingField(reader, "relationship_type"),
                owner_name = _owner_name,
                owner_id = _owner_id ?: missingField(reader, "owner_id"),
                target_name = _target_name,
                target_id = _target_id ?: missingField(reader, "target_id"),
                updated_at = _updated_at,
                created_at = _created_at,
                target_status = _target_status,
                target_project_token = _target_project_token,
                position = _position,
            )
        }

        /**
         * Writes required values with non-null adapters and the rest with nullable ones, so the
         * output can always be read back by fromJson.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProjectQuery.Data.FindTask.Relationship) {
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
            TimestampAdapter.timestamp().nullable().toJson(writer, customScalarAdapters, value.updated_at)
            writer.name("created_at")
            TimestampAdapter.timestamp().nullable().toJson(writer, customScalarAdapters, value.created_at)
            writer.name("target_status")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.target_status)
            writer.name("target_project_token")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.target_project_token)
            writer.name("position")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.position)
        }
    }

    /**
     * The task's labels: optional nodes of label links plus the shared PageInfo.
     */
    private object LabelConnectionAdapter : Adapter<ProjectQuery.Data.FindTask.LabelConnection> {
        private val RESPONSE_NAMES = listOf("nodes", "pageInfo")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProjectQuery.Data.FindTask.LabelConnection {
            var _nodes: List<ProjectQuery.Data.FindTask.LabelConnection.Node?>? = null
            var _pageInfo: ProjectQuery.Data.FindTask.PageInfo? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> _nodes = LabelConnectionNodeAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
                    1 -> _pageInfo = PageInfoAdapter.obj().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return ProjectQuery.Data.FindTask.LabelConnection(
                nodes = _nodes,
                pageInfo = _pageInfo ?: missingField(reader, "pageInfo"),
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProjectQuery.Data.FindTask.LabelConnection) {
            writer.name("nodes")
            LabelConnectionNodeAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.nodes)
            writer.name("pageInfo")
            PageInfoAdapter.obj().toJson(writer, customScalarAdapters, value.pageInfo)
        }
    }

    /**
     * Reads one link between a label and the task. The embedded label object is required, as are
     * id and label_id; task_id may be null.
     */
    private object LabelConnectionNodeAdapter : Adapter<ProjectQuery.Data.FindTask.LabelConnection.Node> {
        private val RESPONSE_NAMES = listOf("__typename", "id", "label_id", "task_id", "label")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProjectQuery.Data.FindTask.LabelConnection.Node {
            var ___typename: String? = null
            var _id: Int? = null
            var _label_id: Int? = null
            var _task_id: Int? = null
            var _label: ProjectQuery.Data.FindTask.LabelConnection.Node.Label? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> _id = IntAdapter.fromJson(reader, customScalarAdapters)
                    2 -> _label_id = IntAdapter.fromJson(reader, customScalarAdapters)
                    3 -> _task_id = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    // label uses obj() without nullable(), so "label": null fails here rather than
                    // yielding a null label.
                    4 -> _label = LabelAdapter.obj().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Construction demands the label even though the link also carries label_id. A link
            // without the nested label object fails.
            return ProjectQuery.Data.FindTask.LabelConnection.Node(
                __typename = ___typename ?: missingField(reader, "__typename"),
                id = _id ?: missingField(reader, "id"),
                label_id = _label_id ?: missingField(reader, "label_id"),
                task_id = _task_id,
                label = _label ?: missingField(reader, "label"),
            )
        }

        /**
         * Writes the nested label through LabelAdapter as a non-null object.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProjectQuery.Data.FindTask.LabelConnection.Node) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("id")
            IntAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("label_id")
            IntAdapter.toJson(writer, customScalarAdapters, value.label_id)
            writer.name("task_id")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.task_id)
            writer.name("label")
            LabelAdapter.obj().toJson(writer, customScalarAdapters, value.label)
        }
    }

    /**
     * Reads the label embedded in a label link. Here project_id is nullable, unlike the
     * project-level LabelsPaginatedNodeAdapter.
     */
    private object LabelAdapter : Adapter<ProjectQuery.Data.FindTask.LabelConnection.Node.Label> {
        private val RESPONSE_NAMES = listOf("__typename", "id", "project_id", "name", "color")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProjectQuery.Data.FindTask.LabelConnection.Node.Label {
            var ___typename: String? = null
            var _id: Int? = null
            var _project_id: Int? = null
            var _name: String? = null
            var _color: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> _id = IntAdapter.fromJson(reader, customScalarAdapters)
                    2 -> _project_id = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    3 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    4 -> _color = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Only __typename and id are checked; project_id, name and color can all be null.
            return ProjectQuery.Data.FindTask.LabelConnection.Node.Label(
                __typename = ___typename ?: missingField(reader, "__typename"),
                id = _id ?: missingField(reader, "id"),
                project_id = _project_id,
                name = _name,
                color = _color,
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProjectQuery.Data.FindTask.LabelConnection.Node.Label) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("id")
            IntAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("project_id")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.project_id)
            writer.name("name")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
            writer.name("color")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.color)
        }
    }

    /**
     * Reads the task's pin link. Every field is required: ids, sequence and the nested pin object.
     * A partial pin link fails, while the whole field may still be null at the task level.
     */
    private object TaskPinAdapter : Adapter<ProjectQuery.Data.FindTask.TaskPin> {
        private val RESPONSE_NAMES = listOf("__typename", "id", "pin_id", "task_id", "sequence", "pin")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProjectQuery.Data.FindTask.TaskPin {
            var ___typename: String? = null
            var _id: Int? = null
            var _pin_id: Int? = null
            var _task_id: Int? = null
            var _sequence: Double? = null
            var _pin: ProjectQuery.Data.FindTask.TaskPin.Pin? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> _id = IntAdapter.fromJson(reader, customScalarAdapters)
                    2 -> _pin_id = IntAdapter.fromJson(reader, customScalarAdapters)
                    3 -> _task_id = IntAdapter.fromJson(reader, customScalarAdapters)
                    // sequence is a required Double here, read with DoubleAdapter.
                    4 -> _sequence = DoubleAdapter.fromJson(reader, customScalarAdapters)
                    // The nested pin is required: obj() without nullable() fails on "pin": null.
                    5 -> _pin = PinAdapter.obj().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Six `?:` checks, so any one of the six fields missing throws, in argument order.
            return ProjectQuery.Data.FindTask.TaskPin(
                __typename = ___typename ?: missingField(reader, "__typename"),
                id = _id ?: missingField(reader, "id"),
                pin_id = _pin_id ?: missingField(reader, "pin_id"),
                task_id = _task_id ?: missingField(reader, "task_id"),
                sequence = _sequence ?: missingField(reader, "sequence"),
                pin = _pin ?: missingField(reader, "pin"),
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProjectQuery.Data.FindTask.TaskPin) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("id")
            IntAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("pin_id")
            IntAdapter.toJson(writer, customScalarAdapters, value.pin_id)
            writer.name("task_id")
            IntAdapter.toJson(writer, customScalarAdapters, value.task_id)
            writer.name("sequence")
            DoubleAdapter.toJson(writer, customScalarAdapters, value.sequence)
            writer.name("pin")
            PinAdapter.obj().toJson(writer, customScalarAdapters, value.pin)
        }
    }

    /**
     * Reads the pin itself. name is required; is_focus_pin, sequence, color, person_id and
     * timestamps are optional.
     */
    private object PinAdapter : Adapter<ProjectQuery.Data.FindTask.TaskPin.Pin> {
        private val RESPONSE_NAMES = listOf("__typename", "id", "is_focus_pin", "sequence", "name", "color", "person_id", "created_at", "updated_at")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProjectQuery.Data.FindTask.TaskPin.Pin {
            var ___typename: String? = null
            var _id: Int? = null
            var _is_focus_pin: Boolean? = null
            var _sequence: Double? = null
            var _name: String? = null
            var _color: String? = null
            var _person_id: Int? = null
            var _created_at: Double? = null
            var _updated_at: Double? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> _id = IntAdapter.fromJson(reader, customScalarAdapters)
                    2 -> _is_focus_pin = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                    3 -> _sequence = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                    // name is a non-null string on the pin, so a pin without a name fails the
                    // enclosing task pin and then the task.
                    4 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
                    5 -> _color = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    6 -> _person_id = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    7 -> _created_at = TimestampAdapter.timestamp().nullable().fromJson(reader, customScalarAdapters)
                    8 -> _updated_at = TimestampAdapter.timestamp().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // The checks cover __typename, id and name; is_focus_pin stays null when it is absent
            // rather than defaulting to false.
            return ProjectQuery.Data.FindTask.TaskPin.Pin(
                __typename = ___typename ?: missingField(reader, "__typename"),
                id = _id ?: missingField(reader, "id"),
                is_focus_pin = _is_focus_pin,
                sequence = _sequence,
                name = _name ?: missingField(reader, "name"),
                color = _color,
                person_id = _person_id,
                created_at = _created_at,
                updated_at = _updated_at,
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProjectQuery.Data.FindTask.TaskPin.Pin) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("id")
            IntAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("is_focus_pin")
            NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.is_focus_pin)
            writer.name("sequence")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.sequence)
            writer.name("name")
            StringAdapter.toJson(writer, customScalarAdapters, value.name)
            writer.name("color")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.color)
            writer.name("person_id")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.person_id)
            writer.name("created_at")
            TimestampAdapter.timestamp().nullable().toJson(writer, customScalarAdapters, value.created_at)
            writer.name("updated_at")
            TimestampAdapter.timestamp().nullable().toJson(writer, customScalarAdapters, value.updated_at)
        }
    }

    /**
     * The task's subscriptions: optional nodes plus the shared PageInfo.
     */
    private object SubscriptionConnectionAdapter : Adapter<ProjectQuery.Data.FindTask.SubscriptionConnection> {
        private val RESPONSE_NAMES = listOf("nodes", "pageInfo")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProjectQuery.Data.FindTask.SubscriptionConnection {
            var _nodes: List<ProjectQuery.Data.FindTask.SubscriptionConnection.Node?>? = null
            var _pageInfo: ProjectQuery.Data.FindTask.PageInfo? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> _nodes = SubscriptionConnectionNodeAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
                    1 -> _pageInfo = PageInfoAdapter.obj().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return ProjectQuery.Data.FindTask.SubscriptionConnection(
                nodes = _nodes,
                pageInfo = _pageInfo ?: missingField(reader, "pageInfo"),
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProjectQuery.Data.FindTask.SubscriptionConnection) {
            writer.name("nodes")
            SubscriptionConnectionNodeAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.nodes)
            writer.name("pageInfo")
            PageInfoAdapter.obj().toJson(writer, customScalarAdapters, value.pageInfo)
        }
    }

    /**
     * Reads one subscription. All four fields are required, so there is no partial subscription
     * node.
     */
    private object SubscriptionConnectionNodeAdapter : Adapter<ProjectQuery.Data.FindTask.SubscriptionConnection.Node> {
        private val RESPONSE_NAMES = listOf("__typename", "id", "person_id", "task_id")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProjectQuery.Data.FindTask.SubscriptionConnection.Node {
            var ___typename: String? = null
            var _id: Int? = null
            var _person_id: Int? = null
            var _task_id: Int? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> _id = IntAdapter.fromJson(reader, customScalarAdapters)
                    2 -> _person_id = IntAdapter.fromJson(reader, customScalarAdapters)
                    3 -> _task_id = IntAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Each of __typename, id, person_id and task_id must be present, or the read throws at
            // the first one missing.
            return ProjectQuery.Data.FindTask.SubscriptionConnection.Node(
                __typename = ___typename ?: missingField(reader, "__typename"),
                id = _id ?: missingField(reader, "id"),
                person_id = _person_id ?: missingField(reader, "person_id"),
                task_id = _task_id ?: missingField(reader, "task_id"),
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProjectQuery.Data.FindTask.SubscriptionConnection.Node) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("id")
            IntAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("person_id")
            IntAdapter.toJson(writer, customScalarAdapters, value.person_id)
            writer.name("task_id")
            IntAdapter.toJson(writer, customScalarAdapters, value.task_id)
        }
    }

    /**
     * Reads the task's timeline item, with camelCase JSON keys taskId, startDate and endDate.
     * Start and end may be null, while taskId is required.
     */
    private object TimelineItemAdapter : Adapter<ProjectQuery.Data.FindTask.TimelineItem> {
        /**
         * These are the only camelCase keys in the task-level names here; the matching
         * missingField call uses "taskId".
         */
        private val RESPONSE_NAMES = listOf("__typename", "id", "taskId", "startDate", "endDate")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProjectQuery.Data.FindTask.TimelineItem {
            var ___typename: String? = null
            var _id: Int? = null
            var _taskId: Int? = null
            var _startDate: Double? = null
            var _endDate: Double? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> _id = IntAdapter.fromJson(reader, customScalarAdapters)
                    2 -> _taskId = IntAdapter.fromJson(reader, customScalarAdapters)
                    // startDate and endDate go through the timestamp adapter into Double values,
                    // like the other times.
                    3 -> _startDate = TimestampAdapter.timestamp().nullable().fromJson(reader, customScalarAdapters)
                    4 -> _endDate = TimestampAdapter.timestamp().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // A timeline item without taskId fails, even when both dates are present.
            return ProjectQuery.Data.FindTask.TimelineItem(
                __typename = ___typename ?: missingField(reader, "__typename"),
                id = _id ?: missingField(reader, "id"),
                taskId = _taskId ?: missingField(reader, "taskId"),
                startDate = _startDate,
                endDate = _endDate,
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProjectQuery.Data.FindTask.TimelineItem) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("id")
            IntAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("taskId")
            IntAdapter.toJson(writer, customScalarAdapters, value.taskId)
            writer.name("startDate")
            TimestampAdapter.timestamp().nullable().toJson(writer, customScalarAdapters, value.startDate)
            writer.name("endDate")
            TimestampAdapter.timestamp().nullable().toJson(writer, customScalarAdapters, value.endDate)
        }
    }

    /**
     * The task's work intervals: optional nodes plus the shared PageInfo.
     */
    private object WorkIntervalsPaginatedAdapter : Adapter<ProjectQuery.Data.FindTask.WorkIntervalsPaginated> {
        private val RESPONSE_NAMES = listOf("nodes", "pageInfo")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProjectQuery.Data.FindTask.WorkIntervalsPaginated {
            var _nodes: List<ProjectQuery.Data.FindTask.WorkIntervalsPaginated.Node?>? = null
            var _pageInfo: ProjectQuery.Data.FindTask.PageInfo? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> _nodes = WorkIntervalsPaginatedNodeAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
                    1 -> _pageInfo = PageInfoAdapter.obj().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return ProjectQuery.Data.FindTask.WorkIntervalsPaginated(
                nodes = _nodes,
                pageInfo = _pageInfo ?: missingField(reader, "pageInfo"),
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProjectQuery.Data.FindTask.WorkIntervalsPaginated) {
            writer.name("nodes")
            WorkIntervalsPaginatedNodeAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.nodes)
            writer.name("pageInfo")
            PageInfoAdapter.obj().toJson(writer, customScalarAdapters, value.pageInfo)
        }
    }

    /**
     * Reads one work interval. task_id and person_id are required; iso_started_at and
     * iso_finished_at are optional and read through the timestamp adapter into Double values.
     */
    private object WorkIntervalsPaginatedNodeAdapter : Adapter<ProjectQuery.Data.FindTask.WorkIntervalsPaginated.Node> {
        private val RESPONSE_NAMES = listOf("__typename", "id", "task_id", "person_id", "iso_started_at", "iso_finished_at")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProjectQuery.Data.FindTask.WorkIntervalsPaginated.Node {
            var ___typename: String? = null
            var _id: Int? = null
            var _task_id: Int? = null
            var _person_id: Int? = null
            var _iso_started_at: Double? = null
            var _iso_finished_at: Double? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> _id = IntAdapter.fromJson(reader, customScalarAdapters)
                    2 -> _task_id = IntAdapter.fromJson(reader, customScalarAdapters)
                    3 -> _person_id = IntAdapter.fromJson(reader, customScalarAdapters)
                    4 -> _iso_started_at = TimestampAdapter.timestamp().nullable().fromJson(reader, customScalarAdapters)
                    5 -> _iso_finished_at = TimestampAdapter.timestamp().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // The checks cover __typename, id, task_id and person_id; an interval with no finish
            // time still parses, with iso_finished_at = null.
            return ProjectQuery.Data.FindTask.WorkIntervalsPaginated.Node(
                __typename = ___typename ?: missingField(reader, "__typename"),
                id = _id ?: missingField(reader, "id"),
                task_id = _task_id ?: missingField(reader, "task_id"),
                person_id = _person_id ?: missingField(reader, "person_id"),
                iso_started_at = _iso_started_at,
                iso_finished_at = _iso_finished_at,
            )
        }

        /**
         * Writes both interval times through the same timestamp adapter used on read, so the two
         * directions agree on format.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProjectQuery.Data.FindTask.WorkIntervalsPaginated.Node) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("id")
            IntAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("task_id")
            IntAdapter.toJson(writer, customScalarAdapters, value.task_id)
            writer.name("person_id")
            IntAdapter.toJson(writer, customScalarAdapters, value.person_id)
            writer.name("iso_started_at")
            TimestampAdapter.timestamp().nullable().toJson(writer, customScalarAdapters, value.iso_started_at)
            writer.name("iso_finished_at")
            TimestampAdapter.timestamp().nullable().toJson(writer, customScalarAdapters, value.iso_finished_at)
        }
    }

    /**
     * Reads the task found by token into FindTaskByToken. Every nested value uses the FindTask.*
     * model types and the same private adapters as FindTaskAdapter, so nested rules apply
     * identically to both top-level fields.
     */
    private object FindTaskByTokenAdapter : Adapter<ProjectQuery.Data.FindTaskByToken> {
        /**
         * The same 31 names in the same order as FindTaskAdapter's list; index 22 is again
         * "project" and index 23 the required target_relationships_count.
         */
        private val RESPONSE_NAMES = listOf("__typename", "id", "status", "section_id", "sequence", "attachments_count", "closed_cl_items_count", "total_cl_items_count", "assigned_to_id", "comments_count", "due", "token", "name", "updated_at", "created_at", "is_blocked", "notes", "status_changed_by_id", "status_updated_at", "attachments_paginated", "checklists_paginated", "custom_fields_paginated", "project", "target_relationships_count", "target_relationships_paginated", "owner_relationships_paginated", "task_labels_paginated", "task_pin", "task_subscriptions_paginated", "timeline_item", "work_intervals_paginated")

        /**
         * As in FindTaskAdapter, only __typename, id and target_relationships_count are required.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProjectQuery.Data.FindTaskByToken {
            var ___typename: String? = null
            var _id: Int? = null
            var _status: Int? = null
            var _section_id: Int? = null
            var _sequence: Double? = null
            var _attachments_count: Int? = null
            var _closed_cl_items_count: Int? = null
            var _total_cl_items_count: Int? = null
            var _assigned_to_id: Int? = null
            var _comments_count: Int? = null
            var _due: Double? = null
            var _token: String? = null
            var _name: String? = null
            var _updated_at: Double? = null
            var _created_at: Double? = null
            var _is_blocked: Boolean? = null
            var _notes: String? = null
            var _status_changed_by_id: Int? = null
            var _status_updated_at: Double? = null
            // The local holds a FindTask.AttachmentsPaginated, not a by-token type: nested classes
            // are shared, and only the outer class differs.
            var _attachments_paginated: ProjectQuery.Data.FindTask.AttachmentsPaginated? = null
            var _checklists_paginated: ProjectQuery.Data.FindTask.ChecklistsPaginated? = null
            var _custom_fields_paginated: ProjectQuery.Data.FindTask.CustomFieldsPaginated? = null
            var _project: ProjectQuery.Data.FindTask.Project? = null
            var _target_relationships_count: Int? = null
            var _target_relationships_paginated: ProjectQuery.Data.FindTask.TargetRelationshipsConnection? = null
            var _owner_relationships_paginated: ProjectQuery.Data.FindTask.OwnerRelationshipsPaginated? = null
            var _task_labels_paginated: ProjectQuery.Data.FindTask.LabelConnection? = null
            var _task_pin: ProjectQuery.Data.FindTask.TaskPin? = null
            var _task_subscriptions_paginated: ProjectQuery.Data.FindTask.SubscriptionConnection? = null
            var _timeline_item: ProjectQuery.Data.FindTask.TimelineItem? = null
            var _work_intervals_paginated: ProjectQuery.Data.FindTask.WorkIntervalsPaginated? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> _id = IntAdapter.fromJson(reader, customScalarAdapters)
                    2 -> _status = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    3 -> _section_id = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    4 -> _sequence = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                    5 -> _attachments_count = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    6 -> _closed_cl_items_count = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    7 -> _total_cl_items_count = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    8 -> _assigned_to_id = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    9 -> _comments_count = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    10 -> _due = TimestampAdapter.timestamp().nullable().fromJson(reader, customScalarAdapters)
                    11 -> _token = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    12 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    13 -> _updated_at = TimestampAdapter.timestamp().nullable().fromJson(reader, customScalarAdapters)
                    14 -> _created_at = TimestampAdapter.timestamp().nullable().fromJson(reader, customScalarAdapters)
                    15 -> _is_blocked = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                    16 -> _notes = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    17 -> _status_changed_by_id = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    18 -> _status_updated_at = TimestampAdapter.timestamp().nullable().fromJson(reader, customScalarAdapters)
                    19 -> _attachments_paginated = AttachmentsPaginatedAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    20 -> _checklists_paginated = FindTaskChecklistsPaginatedAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    21 -> _custom_fields_paginated = CustomFieldsPaginatedAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    22 -> _project = ProjectAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    // target_relationships_count is required for the by-token task as well, read
                    // with the non-null IntAdapter.
                    23 -> _target_relationships_count = IntAdapter.fromJson(reader, customScalarAdapters)
                    24 -> _target_relationships_paginated = TargetRelationshipsConnectionAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    25 -> _owner_relationships_paginated = OwnerRelationshipsPaginatedAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    26 -> _task_labels_paginated = LabelConnectionAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    27 -> _task_pin = TaskPinAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    28 -> _task_subscriptions_paginated = SubscriptionConnectionAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    29 -> _timeline_item = TimelineItemAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    30 -> _work_intervals_paginated = WorkIntervalsPaginatedAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Builds FindTaskByToken with the same three checks. For example, a by-token task
            // missing its id fails with the name id, exactly as on the find_task side.
            return ProjectQuery.Data.FindTaskByToken(
                __typename = ___typename ?: missingField(reader, "__typename"),
                id = _id ?: missingField(reader, "id"),
                status = _status,
                section_id = _section_id,
                sequence = _sequence,
                attachments_count = _attachments_count,
                closed_cl_items_count = _closed_cl_items_count,
                total_cl_items_count = _total_cl_items_count,
                assigned_to_id = _assigned_to_id,
                comments_count = _comments_count,
                due = _due,
                token = _token,
                name = _name,
                updated_at = _updated_at,
                created_at = _created_at,
                is_blocked = _is_blocked,
                notes = _notes,
                status_changed_by_id = _status_changed_by_id,
                status_updated_at = _status_updated_at,
                attachments_paginated = _attachments_paginated,
                checklists_paginated = _checklists_paginated,
                custom_fields_paginated = _custom_fields_paginated,
                project = _project,
                target_relationships_count = _target_relationships_count ?: missingField(reader, "target_relationships_count"),
                target_relationships_paginated = _target_relationships_paginated,
                owner_relationships_paginated = _owner_relationships_paginated,
                task_labels_paginated = _task_labels_paginated,
                task_pin = _task_pin,
                task_subscriptions_paginated = _task_subscriptions_paginated,
                timeline_item = _timeline_item,
                work_intervals_paginated = _work_intervals_paginated,
            )
        }

        /**
         * Writes the 31 keys in list order, reusing the FindTask nested adapters, so both
         * top-level fields serialize to the same JSON shape.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProjectQuery.Data.FindTaskByToken) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("id")
            IntAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("status")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.status)
            writer.name("section_id")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.section_id)
            writer.name("sequence")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.sequence)
            writer.name("attachments_count")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.attachments_count)
            writer.name("closed_cl_items_count")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.closed_cl_items_count)
            writer.name("total_cl_items_count")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.total_cl_items_count)
            writer.name("assigned_to_id")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.assigned_to_id)
            writer.name("comments_count")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.comments_count)
            writer.name("due")
            TimestampAdapter.timestamp().nullable().toJson(writer, customScalarAdapters, value.due)
            writer.name("token")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.token)
            writer.name("name")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
            writer.name("updated_at")
            TimestampAdapter.timestamp().nullable().toJson(writer, customScalarAdapters, value.updated_at)
            writer.name("created_at")
            TimestampAdapter.timestamp().nullable().toJson(writer, customScalarAdapters, value.created_at)
            writer.name("is_blocked")
            NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.is_blocked)
            writer.name("notes")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.notes)
            writer.name("status_changed_by_id")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.status_changed_by_id)
            writer.name("status_updated_at")
            TimestampAdapter.timestamp().nullable().toJson(writer, customScalarAdapters, value.status_updated_at)
            writer.name("attachments_paginated")
            AttachmentsPaginatedAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.attachments_paginated)
            writer.name("checklists_paginated")
            FindTaskChecklistsPaginatedAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.checklists_paginated)
            writer.name("custom_fields_paginated")
            CustomFieldsPaginatedAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.custom_fields_paginated)
            writer.name("project")
            ProjectAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.project)
            writer.name("target_relationships_count")
            IntAdapter.toJson(writer, customScalarAdapters, value.target_relationships_count)
            writer.name("target_relationships_paginated")
            TargetRelationshipsConnectionAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.target_relationships_paginated)
            writer.name("owner_relationships_paginated")
            OwnerRelationshipsPaginatedAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.owner_relationships_paginated)
            writer.name("task_labels_paginated")
            LabelConnectionAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.task_labels_paginated)
            writer.name("task_pin")
            TaskPinAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.task_pin)
            writer.name("task_subscriptions_paginated")
            SubscriptionConnectionAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.task_subscriptions_paginated)
            writer.name("timeline_item")
            TimelineItemAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.timeline_item)
            writer.name("work_intervals_paginated")
            // The last key written; the closing brace is written by the obj() wrapper that called
            // this method, not here.
            WorkIntervalsPaginatedAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.work_intervals_paginated)
        }
    }
}
