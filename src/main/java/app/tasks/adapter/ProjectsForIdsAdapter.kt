/*
 * Converts the JSON data of a paginated projects query to and from its Kotlin model. The model
 * nests projects, their active sections, each section's tasks, and each task's cover attachment,
 * labels, pin, active work interval and target relationships. Each level of the JSON tree has a
 * private adapter object nested inside the adapter of its parent. A parent hands each child value
 * to its adapter through Apollo's obj(), nullable() and list() wrappers, which open and close JSON
 * objects and arrays and handle JSON null. Reading stores each value into a null-initialised local
 * by its index in RESPONSE_NAMES and checks required fields with missingField once no listed key
 * remains, while writing emits every key in list order. The adapters keep no state beyond constant
 * key lists, and both directions expect the reader or writer to be positioned inside an already
 * opened object.
 */
package app.tasks.adapter

import app.tasks.scalar.TimestampAdapter
import app.tasks.ProjectStep1PaginatedQuery.Data
import app.tasks.ProjectStep1PaginatedQuery.Data.ProjectsForIds
import app.tasks.ProjectStep1PaginatedQuery.Data.ProjectsForIds.Node as ProjectNode
import app.tasks.ProjectStep1PaginatedQuery.Data.ProjectsForIds.Node.Active_sections_paginated as ActiveSectionsPaginated
import app.tasks.ProjectStep1PaginatedQuery.Data.ProjectsForIds.Node.Active_sections_paginated.PageInfo
import app.tasks.ProjectStep1PaginatedQuery.Data.ProjectsForIds.Node.Active_sections_paginated.Node as SectionNode
import app.tasks.ProjectStep1PaginatedQuery.Data.ProjectsForIds.Node.Active_sections_paginated.Node.Tasks_paginated as TasksPaginated
import app.tasks.ProjectStep1PaginatedQuery.Data.ProjectsForIds.Node.Active_sections_paginated.Node.Tasks_paginated.Node as TaskNode
import app.tasks.ProjectStep1PaginatedQuery.Data.ProjectsForIds.Node.Active_sections_paginated.Node.Tasks_paginated.PageInfo as TasksPageInfo
import app.tasks.ProjectStep1PaginatedQuery.Data.ProjectsForIds.Node.Active_sections_paginated.Node.Tasks_paginated.Node.Active_work_interval as ActiveWorkInterval
import app.tasks.ProjectStep1PaginatedQuery.Data.ProjectsForIds.Node.Active_sections_paginated.Node.Tasks_paginated.Node.Cover_attachment as CoverAttachment
import app.tasks.ProjectStep1PaginatedQuery.Data.ProjectsForIds.Node.Active_sections_paginated.Node.Tasks_paginated.Node.Target_relationships_paginated as TargetRelationships
import app.tasks.ProjectStep1PaginatedQuery.Data.ProjectsForIds.Node.Active_sections_paginated.Node.Tasks_paginated.Node.Target_relationships_paginated.Node as RelationshipNode
import app.tasks.ProjectStep1PaginatedQuery.Data.ProjectsForIds.Node.Active_sections_paginated.Node.Tasks_paginated.Node.Task_labels_paginated as TaskLabels
import app.tasks.ProjectStep1PaginatedQuery.Data.ProjectsForIds.Node.Active_sections_paginated.Node.Tasks_paginated.Node.Task_labels_paginated.Node as LabelNode
import app.tasks.ProjectStep1PaginatedQuery.Data.ProjectsForIds.Node.Active_sections_paginated.Node.Tasks_paginated.Node.Task_labels_paginated.Node.Label as LabelData
import app.tasks.ProjectStep1PaginatedQuery.Data.ProjectsForIds.Node.Active_sections_paginated.Node.Tasks_paginated.Node.Task_pin as TaskPin2
import app.tasks.ProjectStep1PaginatedQuery.Data.ProjectsForIds.Node.Active_sections_paginated.Node.Tasks_paginated.Node.Task_pin.Pin as PinNode
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DoubleAdapter
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableBooleanAdapter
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
 * Response adapter for the projectsForIds field, reading and writing the nested
 * projects, sections, tasks and their related objects.
 **/
object ProjectsForIdsAdapter : Adapter<Data> {
    /**
     * Keys this level recognises, with selectName returning a key's index in this list, so
     * "projectsForIds" maps to 0; a key outside the list is not read into any field.
     */
    private val RESPONSE_NAMES = listOf("projectsForIds")

    /**
     * Reads the fields of the response data object, which the caller has already opened, since
     * nothing here calls beginObject. The loop repeats while the next recognised key is
     * projectsForIds and stops at any other result, which marks the end of the object. If the key
     * is absent the value stays null and Data is still built, so this level raises no
     * missing-field error; if the key repeats, the last value read wins.
     */
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): Data {
        var projectsForIds: ProjectsForIds? = null
        // selectName yields 0 only for projectsForIds. Example: for {"projectsForIds": null} the
        // first call gives 0, the nullable wrapper sees the JSON null and returns null, and the
        // next call ends the loop so Data(null) is returned.
        while (reader.selectName(RESPONSE_NAMES) == 0) {
            // obj() opens and closes the nested JSON object around ProjectsNodesAdapter, and
            // nullable() returns null for a JSON null without calling it, so a missing key and an
            // explicit null both leave projectsForIds null.
            projectsForIds =
                ProjectsNodesAdapter
                    .obj()
                    .nullable()
                    .fromJson(reader, customScalarAdapters)
        }
        return Data(projectsForIds)
    }

    /**
     * Writes the projectsForIds entry into an object the caller has already begun. The key is
     * written even when value.projectsForIds is null, as a JSON null, so input that lacked the key
     * comes back out with it present.
     */
    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: Data,
    ) {
        writer.name("projectsForIds")
        // The wrapper chain matches the one used in fromJson so that whatever toJson writes can be
        // read back: nullable() writes null or delegates, and obj() puts braces around the fields
        // the delegate writes.
        ProjectsNodesAdapter
            .obj()
            .nullable()
            .toJson(writer, customScalarAdapters, value.projectsForIds)
    }

    // ---- projectsForIds ----
    private object ProjectsNodesAdapter : Adapter<ProjectsForIds> {
        /**
         * The only recognised key: a projectsForIds object carries just the list of project nodes.
         */
        private val RESPONSE_NAMES = listOf("nodes")

        /**
         * Reads a projectsForIds object with the same single-key loop as the outer adapter. nodes
         * stays null when the key is absent, and no field is required at this level.
         */
        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): ProjectsForIds {
            var nodes: List<ProjectNode?>? = null
            // The chain nullable().list().nullable() reads the array: the outer nullable lets the
            // whole field be JSON null, list() walks the array, and the inner nullable lets each
            // element be null. Example: "nodes": [null, {...}] becomes a two-element list whose
            // first entry is null and whose second is a ProjectNode read by ProjectAdapter.
            while (reader.selectName(RESPONSE_NAMES) == 0) {
                nodes =
                    ProjectAdapter
                        .obj()
                        .nullable()
                        .list()
                        .nullable()
                        .fromJson(reader, customScalarAdapters)
            }
            return ProjectsForIds(nodes)
        }

        /**
         * Mirrors fromJson: a null list is written as JSON null, and each null element as a null
         * array entry.
         */
        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: ProjectsForIds,
        ) {
            // The key is always written, so an absent nodes key on input becomes an explicit null
            // on output.
            writer.name("nodes")
            ProjectAdapter
                .obj()
                .nullable()
                .list()
                .nullable()
                .toJson(writer, customScalarAdapters, value.nodes)
        }

        // ---- ProjectNode ----
        private object ProjectAdapter : Adapter<ProjectNode> {
            /**
             * Keys of one project node. The index of each name is the branch number in the when
             * below, so reordering or inserting a name here without renumbering the branches would
             * store values in the wrong variables.
             */
            private val RESPONSE_NAMES = listOf("__typename", "active_sections_paginated")

            /**
             * Reads one project node, accepting its keys in any order, until selectName signals
             * that no listed key remains. __typename is required; active_sections_paginated may be
             * absent or null.
             */
            override fun fromJson(
                reader: JsonReader,
                customScalarAdapters: CustomScalarAdapters,
            ): ProjectNode {
                var typename: String? = null
                var activeSectionsPaginated: ActiveSectionsPaginated? = null
                // The loop leaves only through the return in the else branch, or through an
                // exception thrown by a child adapter or by missingField.
                while (true) {
                    // The when dispatches on the index from selectName; any result without a
                    // branch reaches else, which is how the end of the object is handled.
                    when (reader.selectName(RESPONSE_NAMES)) {
                        0 -> {
                            // StringAdapter returns a non-null String, so a JSON null cannot come
                            // through it as null; only an absent key leaves typename null for the
                            // check below.
                            typename = StringAdapter.fromJson(reader, customScalarAdapters)
                        }

                        1 -> {
                            activeSectionsPaginated =
                                ActiveSectionsAdapter
                                    .obj()
                                    .nullable()
                                    .fromJson(reader, customScalarAdapters)
                        }

                        else -> {
                            // missingField throws instead of returning, so after this line the
                            // compiler treats typename as non-null and it can be passed to the
                            // constructor. Example: a node {"active_sections_paginated": null}
                            // reaches here with typename still null and fails with an error naming
                            // __typename.
                            if (typename == null) missingField(reader, "__typename")
                            return ProjectNode(typename, activeSectionsPaginated)
                        }
                    }
                }
            }

            /**
             * Writes both keys in list order. The sections connection is written as JSON null when
             * the model holds null, so a node read without that key gains it on output.
             */
            override fun toJson(
                writer: JsonWriter,
                customScalarAdapters: CustomScalarAdapters,
                value: ProjectNode,
            ) {
                writer.name("__typename")
                StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
                writer.name("active_sections_paginated")
                ActiveSectionsAdapter
                    .obj()
                    .nullable()
                    .toJson(writer, customScalarAdapters, value.active_sections_paginated)
            }

            // ---- ActiveSectionsPaginated ----
            private object ActiveSectionsAdapter : Adapter<ActiveSectionsPaginated> {
                /**
                 * Keys of a sections connection: the nodes list at index 0 and pageInfo at 1.
                 */
                private val RESPONSE_NAMES = listOf("nodes", "pageInfo")

                /**
                 * Reads one page of sections. nodes may be missing or null, while pageInfo must be
                 * present and is read through obj() alone, with no nullable() wrapper, so a JSON
                 * object is expected there rather than null.
                 */
                override fun fromJson(
                    reader: JsonReader,
                    customScalarAdapters: CustomScalarAdapters,
                ): ActiveSectionsPaginated {
                    var nodes: List<SectionNode?>? = null
                    var pageInfo: PageInfo? = null
                    // Unlike the single-key loops above, this loop runs until the else branch
                    // returns, because the two keys can arrive in either order.
                    while (true) {
                        when (reader.selectName(RESPONSE_NAMES)) {
                            0 -> {
                                // Each section element may be JSON null; non-null elements are
                                // read as section objects by SectionAdapter.
                                nodes =
                                    SectionAdapter
                                        .obj()
                                        .nullable()
                                        .list()
                                        .nullable()
                                        .fromJson(reader, customScalarAdapters)
                            }

                            1 -> {
                                pageInfo =
                                    ActiveSectionsPageInfoAdapter
                                        .obj()
                                        .fromJson(reader, customScalarAdapters)
                            }

                            else -> {
                                // Only pageInfo is checked. An absent nodes key leaves nodes null,
                                // and the connection is still built with a null list.
                                if (pageInfo ==
                                    null
                                ) {
                                    missingField(reader, "pageInfo")
                                }
                                return ActiveSectionsPaginated(nodes, pageInfo)
                            }
                        }
                    }
                }

                /**
                 * Writes nodes and then pageInfo. pageInfo goes straight to obj() because the
                 * model holds it as a non-null value once the read-side check has passed.
                 */
                override fun toJson(
                    writer: JsonWriter,
                    customScalarAdapters: CustomScalarAdapters,
                    value: ActiveSectionsPaginated,
                ) {
                    writer.name("nodes")
                    SectionAdapter
                        .obj()
                        .nullable()
                        .list()
                        .nullable()
                        .toJson(writer, customScalarAdapters, value.nodes)
                    // pageInfo is written through obj() without nullable(), matching how fromJson
                    // reads it.
                    writer.name("pageInfo")
                    ActiveSectionsPageInfoAdapter
                        .obj()
                        .toJson(writer, customScalarAdapters, value.pageInfo)
                }

                // ---- SectionNode ----
                private object SectionAdapter : Adapter<SectionNode> {
                    /**
                     * Keys of one section. Position in this list is the branch number in fromJson:
                     * for example "updated_at" is at index 8 and is read with the timestamp
                     * adapter into a Double, and "tasks_paginated" at 9 goes to the nested tasks
                     * connection.
                     */
                    private val RESPONSE_NAMES =
                        listOf(
                            "__typename",
                            "id",
                            "color",
                            "indicator",
                            "name",
                            "project_id",
                            "sequence",
                            "status",
                            "updated_at",
                            "tasks_paginated",
                        )

                    /**
                     * Reads one section. Each value goes into its own local as its key appears, in
                     * any order, and a repeated key overwrites the earlier value. When the object
                     * ends, nine fields are checked for presence, and only tasks_paginated may be
                     * left null.
                     */
                    override fun fromJson(
                        reader: JsonReader,
                        customScalarAdapters: CustomScalarAdapters,
                    ): SectionNode {
                        // Locals start null, so a null at the end means the key never appeared.
                        // Their types follow the adapters in the branches: Int for id, indicator,
                        // project_id and status, and Double for sequence and updated_at.
                        var typename: String? = null
                        var id: Int? = null
                        var color: String? = null
                        var indicator: Int? = null
                        var name: String? = null
                        var projectId: Int? = null
                        var sequence: Double? = null
                        var status: Int? = null
                        var updatedAt: Double? = null
                        var tasksPaginated: TasksPaginated? = null
                        while (true) {
                            when (reader.selectName(RESPONSE_NAMES)) {
                                0 -> {
                                    typename =
                                        StringAdapter.fromJson(reader, customScalarAdapters)
                                }

                                1 -> {
                                    id = IntAdapter.fromJson(reader, customScalarAdapters)
                                }

                                2 -> {
                                    color =
                                        StringAdapter.fromJson(reader, customScalarAdapters)
                                }

                                3 -> {
                                    indicator =
                                        IntAdapter
                                            .fromJson(reader, customScalarAdapters)
                                }

                                4 -> {
                                    name =
                                        StringAdapter.fromJson(reader, customScalarAdapters)
                                }

                                5 -> {
                                    projectId =
                                        IntAdapter
                                            .fromJson(reader, customScalarAdapters)
                                }

                                6 -> {
                                    // sequence is held as a Double and read with DoubleAdapter, so
                                    // an integer such as 3 in the JSON is stored as 3.0.
                                    sequence =
                                        DoubleAdapter
                                            .fromJson(reader, customScalarAdapters)
                                }

                                7 -> {
                                    status = IntAdapter.fromJson(reader, customScalarAdapters)
                                }

                                8 -> {
                                    // updated_at is a custom timestamp scalar.
                                    // TimestampAdapter.adapter produces the Double held by the
                                    // model, and it is used here without nullable(), so the field
                                    // is required and is checked again at the end.
                                    updatedAt =
                                        TimestampAdapter.adapter.fromJson(reader, customScalarAdapters)
                                }

                                9 -> {
                                    // tasks_paginated may be absent or null; both cases leave
                                    // tasksPaginated null, and no presence check follows for it.
                                    tasksPaginated =
                                        TasksConnectionAdapter
                                            .obj()
                                            .nullable()
                                            .fromJson(reader, customScalarAdapters)
                                }

                                else -> {
                                    // Checks run in a fixed order, and missingField throws on the
                                    // first failure, so only the first absent field is reported.
                                    // Example: a section lacking both color and name fails naming
                                    // color, because that check comes first.
                                    if (typename == null) {
                                        missingField(reader, "__typename")
                                    }
                                    if (id == null) {
                                        missingField(reader, "id")
                                    }
                                    if (color == null) {
                                        missingField(reader, "color")
                                    }
                                    if (indicator == null) missingField(reader, "indicator")
                                    if (name == null) {
                                        missingField(reader, "name")
                                    }
                                    // project_id, sequence, status and updated_at are checked in
                                    // that order after name; a section missing only updated_at
                                    // passes the first eight checks and then throws.
                                    if (projectId ==
                                        null
                                    ) {
                                        missingField(reader, "project_id")
                                    }
                                    if (sequence ==
                                        null
                                    ) {
                                        missingField(reader, "sequence")
                                    }
                                    if (status == null) {
                                        missingField(reader, "status")
                                    }
                                    if (updatedAt ==
                                        null
                                    ) {
                                        missingField(reader, "updated_at")
                                    }
                                    // Named arguments tie each local to its model property, so
                                    // this call does not depend on the order of RESPONSE_NAMES or
                                    // of the local declarations.
                                    return SectionNode(
                                        __typename = typename,
                                        id = id,
                                        color = color,
                                        indicator = indicator,
                                        name = name,
                                        project_id = projectId,
                                        sequence = sequence,
                                        status = status,
                                        updated_at = updatedAt,
                                        tasks_paginated = tasksPaginated,
                                    )
                                }
                            }
                        }
                    }

                    /**
                     * Writes all ten keys in list order, whatever key order was read, including
                     * tasks_paginated as JSON null when it is null.
                     */
                    override fun toJson(
                        writer: JsonWriter,
                        customScalarAdapters: CustomScalarAdapters,
                        value: SectionNode,
                    ) {
                        // __typename is written first, matching its index 0 in RESPONSE_NAMES; the
                        // read side accepts any order, so this order only affects the shape of the
                        // output.
                        writer.name("__typename")
                        StringAdapter
                            .toJson(writer, customScalarAdapters, value.__typename)
                        writer.name("id")
                        IntAdapter
                            .toJson(writer, customScalarAdapters, value.id)
                        writer.name("color")
                        StringAdapter
                            .toJson(writer, customScalarAdapters, value.color)
                        writer.name("indicator")
                        IntAdapter
                            .toJson(writer, customScalarAdapters, value.indicator)
                        writer.name("name")
                        StringAdapter
                            .toJson(writer, customScalarAdapters, value.name)
                        writer.name("project_id")
                        IntAdapter
                            .toJson(writer, customScalarAdapters, value.project_id)
                        writer.name("sequence")
                        DoubleAdapter
                            .toJson(writer, customScalarAdapters, value.sequence)
                        writer.name("status")
                        IntAdapter
                            .toJson(writer, customScalarAdapters, value.status)
                        writer.name("updated_at")
                        // updated_at is written through the same TimestampAdapter.adapter used
                        // when reading, so a change to that adapter affects both directions.
                        TimestampAdapter
                            .adapter
                            .toJson(writer, customScalarAdapters, value.updated_at)
                        writer.name("tasks_paginated")
                        TasksConnectionAdapter
                            .obj()
                            .nullable()
                            .toJson(writer, customScalarAdapters, value.tasks_paginated)
                    }

                    // ---- TasksPaginated ----
                    private object TasksConnectionAdapter : Adapter<TasksPaginated> {
                        /**
                         * Keys of a tasks connection, laid out like the sections connection: nodes
                         * at 0 and pageInfo at 1.
                         */
                        private val RESPONSE_NAMES = listOf("nodes", "pageInfo")

                        /**
                         * Reads one page of tasks for a section under the same rules as the
                         * sections connection: nodes may be absent or null, and pageInfo is
                         * required and read through obj() without nullable().
                         */
                        override fun fromJson(
                            reader: JsonReader,
                            customScalarAdapters: CustomScalarAdapters,
                        ): TasksPaginated {
                            var nodes: List<TaskNode?>? = null
                            var pageInfo: TasksPageInfo? = null
                            while (true) {
                                when (reader.selectName(RESPONSE_NAMES)) {
                                    0 -> {
                                        // Each element of the nodes array may be JSON null;
                                        // non-null elements are read as task objects by
                                        // TaskAdapter.
                                        nodes =
                                            TaskAdapter
                                                .obj()
                                                .nullable()
                                                .list()
                                                .nullable()
                                                .fromJson(reader, customScalarAdapters)
                                    }

                                    1 -> {
                                        pageInfo =
                                            TasksPageInfoAdapter
                                                .obj()
                                                .fromJson(reader, customScalarAdapters)
                                    }

                                    else -> {
                                        // Only pageInfo is required here; a missing pageInfo
                                        // throws before the connection is built, and a missing
                                        // nodes key yields a connection with a null list.
                                        if (pageInfo ==
                                            null
                                        ) {
                                            missingField(reader, "pageInfo")
                                        }
                                        return TasksPaginated(nodes, pageInfo)
                                    }
                                }
                            }
                        }

                        /**
                         * Writes the task list and then the page info, using the same wrapper
                         * chains as fromJson so that the output can be read back by this adapter.
                         */
                        override fun toJson(
                            writer: JsonWriter,
                            customScalarAdapters: CustomScalarAdapters,
                            value: TasksPaginated,
                        ) {
                            writer.name("nodes")
                            TaskAdapter
                                .obj()
                                .nullable()
                                .list()
                                .nullable()
                                .toJson(writer, customScalarAdapters, value.nodes)
                            writer.name("pageInfo")
                            TasksPageInfoAdapter
                                .obj()
                                .toJson(writer, customScalarAdapters, value.pageInfo)
                        }

                        // ---- TaskNode ----
                        private object TaskAdapter : Adapter<TaskNode> {
                            /**
                             * Keys of one task, twenty-four in all. The when in fromJson numbers
                             * its branches 0 through 23 by position here, for example "due" at 5,
                             * "is_blocked" at 14 and "target_relationships_paginated" at 23, so
                             * this list and those branches must be changed together.
                             */
                            private val RESPONSE_NAMES =
                                listOf(
                                    "__typename",
                                    "id",
                                    "name",
                                    "token",
                                    "notes",
                                    "due",
                                    "assigned_to_id",
                                    "section_id",
                                    "sequence",
                                    "status",
                                    "attachments_count",
                                    "closed_cl_items_count",
                                    "total_cl_items_count",
                                    "comments_count",
                                    "is_blocked",
                                    "created_at",
                                    "updated_at",
                                    "status_changed_by_id",
                                    "status_updated_at",
                                    "cover_attachment",
                                    "task_labels_paginated",
                                    "task_pin",
                                    "active_work_interval",
                                    "target_relationships_paginated",
                                )

                            /**
                             * Reads one task. Six fields are required (__typename, id, name,
                             * section_id, sequence and status) and are read with non-null
                             * adapters. Every other scalar is read with a nullable adapter and
                             * every nested object through nullable(), so those may be absent or
                             * JSON null.
                             */
                            override fun fromJson(
                                reader: JsonReader,
                                customScalarAdapters: CustomScalarAdapters,
                            ): TaskNode {
                                // Every local starts as null so that, at the end of the object, a
                                // null required field means its key never appeared.
                                var typename: String? = null
                                var id: Int? = null
                                var name: String? = null
                                var token: String? = null
                                var notes: String? = null
                                var due: Double? = null
                                var assignedToId: Int? = null
                                var sectionId: Int? = null
                                var sequence: Double? = null
                                var status: Int? = null
                                var attachmentsCount: Int? = null
                                var closedClItemsCount: Int? = null
                                var totalClItemsCount: Int? = null
                                var commentsCount: Int? = null
                                var isBlocked: Boolean? = null
                                var createdAt: Double? = null
                                var updatedAt: Double? = null
                                var statusChangedById: Int? = null
                                var statusUpdatedAt: Double? = null
                                var coverAttachment: CoverAttachment? = null
                                var taskLabelsPaginated: TaskLabels? = null
                                var taskPin: TaskPin2? = null
                                var activeWorkInterval: ActiveWorkInterval? = null
                                var targetRelationshipsPaginated: TargetRelationships? = null
                                while (true) {
                                    when (reader.selectName(RESPONSE_NAMES)) {
                                        0 -> {
                                            typename =
                                                StringAdapter
                                                    .fromJson(reader, customScalarAdapters)
                                        }

                                        1 -> {
                                            id = IntAdapter.fromJson(reader, customScalarAdapters)
                                        }

                                        2 -> {
                                            name =
                                                StringAdapter
                                                    .fromJson(reader, customScalarAdapters)
                                        }

                                        3 -> {
                                            // NullableStringAdapter returns null for a JSON null,
                                            // so token and notes may be explicit nulls as well as
                                            // absent.
                                            token =
                                                NullableStringAdapter
                                                    .fromJson(reader, customScalarAdapters)
                                        }

                                        4 -> {
                                            notes =
                                                NullableStringAdapter
                                                    .fromJson(reader, customScalarAdapters)
                                        }

                                        5 -> {
                                            // due is an optional timestamp: nullable() around
                                            // TimestampAdapter.adapter turns a JSON null into null
                                            // before the timestamp adapter is called, and
                                            // otherwise yields that adapter's Double.
                                            due =
                                                TimestampAdapter.adapter
                                                    .nullable()
                                                    .fromJson(reader, customScalarAdapters)
                                        }

                                        6 -> {
                                            // assigned_to_id is read with NullableIntAdapter and
                                            // is not checked at the end, so a task with no
                                            // assignee keeps null.
                                            assignedToId =
                                                NullableIntAdapter
                                                    .fromJson(reader, customScalarAdapters)
                                        }

                                        7 -> {
                                            // section_id uses the non-null IntAdapter and is
                                            // checked at the end, unlike the nullable
                                            // assigned_to_id above.
                                            sectionId =
                                                IntAdapter
                                                    .fromJson(reader, customScalarAdapters)
                                        }

                                        8 -> {
                                            // A task's sequence is a Double read with
                                            // DoubleAdapter, the same as a section's sequence.
                                            sequence =
                                                DoubleAdapter
                                                    .fromJson(reader, customScalarAdapters)
                                        }

                                        9 -> {
                                            status = IntAdapter.fromJson(reader, customScalarAdapters)
                                        }

                                        10 -> {
                                            // The four counts are nullable integers. A task
                                            // without them keeps null rather than 0, and no
                                            // default is filled in here.
                                            attachmentsCount =
                                                NullableIntAdapter
                                                    .fromJson(reader, customScalarAdapters)
                                        }

                                        11 -> {
                                            closedClItemsCount =
                                                NullableIntAdapter
                                                    .fromJson(reader, customScalarAdapters)
                                        }

                                        12 -> {
                                            totalClItemsCount =
                                                NullableIntAdapter
                                                    .fromJson(reader, customScalarAdapters)
                                        }

                                        13 -> {
                                            commentsCount =
                                                NullableIntAdapter
                                                    .fromJson(reader, customScalarAdapters)
                                        }

                                        14 -> {
                                            // is_blocked is read as a nullable Boolean, so the
                                            // model can hold true, false or null.
                                            isBlocked =
                                                NullableBooleanAdapter
                                                    .fromJson(reader, customScalarAdapters)
                                        }

                                        15 -> {
                                            createdAt =
                                                TimestampAdapter.adapter
                                                    .nullable()
                                                    .fromJson(reader, customScalarAdapters)
                                        }

                                        16 -> {
                                            updatedAt =
                                                TimestampAdapter.adapter
                                                    .nullable()
                                                    .fromJson(reader, customScalarAdapters)
                                        }

                                        17 -> {
                                            statusChangedById =
                                                NullableIntAdapter
                                                    .fromJson(reader, customScalarAdapters)
                                        }

                                        18 -> {
                                            statusUpdatedAt =
                                                TimestampAdapter.adapter
                                                    .nullable()
                                                    .fromJson(reader, customScalarAdapters)
                                        }

                                        19 -> {
                                            // Each nested object from here to index 23 goes
                                            // through obj().nullable(): a JSON null or a missing
                                            // key leaves the local null, and only a JSON object is
                                            // handed to the nested adapter.
                                            coverAttachment =
                                                AttachmentAdapter
                                                    .obj()
                                                    .nullable()
                                                    .fromJson(reader, customScalarAdapters)
                                        }

                                        20 -> {
                                            taskLabelsPaginated =
                                                TaskLabelsConnectionAdapter
                                                    .obj()
                                                    .nullable()
                                                    .fromJson(reader, customScalarAdapters)
                                        }

                                        21 -> {
                                            taskPin =
                                                TaskPinAdapter
                                                    .obj()
                                                    .nullable()
                                                    .fromJson(reader, customScalarAdapters)
                                        }

                                        22 -> {
                                            activeWorkInterval =
                                                WorkIntervalAdapter
                                                    .obj()
                                                    .nullable()
                                                    .fromJson(reader, customScalarAdapters)
                                        }

                                        23 -> {
                                            targetRelationshipsPaginated =
                                                TaskRelationsConnectionAdapter
                                                    .obj()
                                                    .nullable()
                                                    .fromJson(reader, customScalarAdapters)
                                        }

                                        else -> {
                                            // Only the six required fields are checked, and
                                            // missingField throws on the first one still null, in
                                            // the order written here.
                                            if (typename ==
                                                null
                                            ) {
                                                missingField(reader, "__typename")
                                            }
                                            if (id == null) missingField(reader, "id")
                                            if (name ==
                                                null
                                            ) {
                                                missingField(reader, "name")
                                            }
                                            // Example: a task object holding only __typename, id
                                            // and name passes the first three checks and fails
                                            // here naming section_id.
                                            if (sectionId ==
                                                null
                                            ) {
                                                missingField(reader, "section_id")
                                            }
                                            if (sequence ==
                                                null
                                            ) {
                                                missingField(reader, "sequence")
                                            }
                                            if (status ==
                                                null
                                            ) {
                                                missingField(reader, "status")
                                            }
                                            // Named arguments map each local to its property. The
                                            // optional locals are passed as they are, so the model
                                            // keeps null for every optional field that was absent
                                            // or null.
                                            return TaskNode(
                                                __typename = typename,
                                                id = id,
                                                name = name,
                                                token = token,
                                                notes = notes,
                                                due = due,
                                                assigned_to_id = assignedToId,
                                                section_id = sectionId,
                                                sequence = sequence,
                                                status = status,
                                                attachments_count = attachmentsCount,
                                                closed_cl_items_count = closedClItemsCount,
                                                total_cl_items_count = totalClItemsCount,
                                                comments_count = commentsCount,
                                                is_blocked = isBlocked,
                                                created_at = createdAt,
                                                updated_at = updatedAt,
                                                status_changed_by_id = statusChangedById,
                                                status_updated_at = statusUpdatedAt,
                                                cover_attachment = coverAttachment,
                                                task_labels_paginated = taskLabelsPaginated,
                                                task_pin = taskPin,
                                                active_work_interval = activeWorkInterval,
                                                target_relationships_paginated =
                                                    targetRelationshipsPaginated,
                                            )
                                        }
                                    }
                                }
                            }

                            /**
                             * Writes all twenty-four keys in the order of RESPONSE_NAMES. Optional
                             * fields that are null are written as JSON null, never omitted.
                             */
                            override fun toJson(
                                writer: JsonWriter,
                                customScalarAdapters: CustomScalarAdapters,
                                value: TaskNode,
                            ) {
                                writer.name("__typename")
                                StringAdapter
                                    .toJson(writer, customScalarAdapters, value.__typename)
                                writer.name("id")
                                IntAdapter
                                    .toJson(writer, customScalarAdapters, value.id)
                                writer.name("name")
                                StringAdapter
                                    .toJson(writer, customScalarAdapters, value.name)
                                // token and notes go through NullableStringAdapter, which writes a
                                // JSON null when the value is null.
                                writer.name("token")
                                NullableStringAdapter
                                    .toJson(writer, customScalarAdapters, value.token)
                                writer.name("notes")
                                NullableStringAdapter
                                    .toJson(writer, customScalarAdapters, value.notes)
                                // Timestamps are written through the same nullable wrapper used to
                                // read them, so a null due becomes JSON null and a set value goes
                                // through TimestampAdapter.adapter.
                                writer.name("due")
                                TimestampAdapter.adapter
                                    .nullable()
                                    .toJson(writer, customScalarAdapters, value.due)
                                writer.name("assigned_to_id")
                                NullableIntAdapter
                                    .toJson(writer, customScalarAdapters, value.assigned_to_id)
                                writer.name("section_id")
                                IntAdapter
                                    .toJson(writer, customScalarAdapters, value.section_id)
                                writer.name("sequence")
                                DoubleAdapter
                                    .toJson(writer, customScalarAdapters, value.sequence)
                                writer.name("status")
                                IntAdapter
                                    .toJson(writer, customScalarAdapters, value.status)
                                writer.name("attachments_count")
                                NullableIntAdapter
                                    .toJson(writer, customScalarAdapters, value.attachments_count)
                                writer.name("closed_cl_items_count")
                                NullableIntAdapter
                                    .toJson(
                                        writer,
                                        customScalarAdapters,
                                        value.closed_cl_items_count,
                                    )
                                writer.name("total_cl_items_count")
                                NullableIntAdapter
                                    .toJson(writer, customScalarAdapters, value.total_cl_items_count)
                                writer.name("comments_count")
                                NullableIntAdapter
                                    .toJson(writer, customScalarAdapters, value.comments_count)
                                writer.name("is_blocked")
                                NullableBooleanAdapter
                                    .toJson(writer, customScalarAdapters, value.is_blocked)
                                writer.name("created_at")
                                TimestampAdapter.adapter
                                    .nullable()
                                    .toJson(writer, customScalarAdapters, value.created_at)
                                writer.name("updated_at")
                                TimestampAdapter.adapter
                                    .nullable()
                                    .toJson(writer, customScalarAdapters, value.updated_at)
                                writer.name("status_changed_by_id")
                                NullableIntAdapter
                                    .toJson(writer, customScalarAdapters, value.status_changed_by_id)
                                writer.name("status_updated_at")
                                TimestampAdapter.adapter
                                    .nullable()
                                    .toJson(writer, customScalarAdapters, value.status_updated_at)
                                // Nested objects are written with obj().nullable(), matching the
                                // read side, so each one is written either as a JSON object or as
                                // null.
                                writer.name("cover_attachment")
                                AttachmentAdapter
                                    .obj()
                                    .nullable()
                                    .toJson(writer, customScalarAdapters, value.cover_attachment)
                                writer.name("task_labels_paginated")
                                TaskLabelsConnectionAdapter
                                    .obj()
                                    .nullable()
                                    .toJson(
                                        writer,
                                        customScalarAdapters,
                                        value.task_labels_paginated,
                                    )
                                writer.name("task_pin")
                                TaskPinAdapter
                                    .obj()
                                    .nullable()
                                    .toJson(writer, customScalarAdapters, value.task_pin)
                                writer.name("active_work_interval")
                                WorkIntervalAdapter
                                    .obj()
                                    .nullable()
                                    .toJson(
                                        writer,
                                        customScalarAdapters,
                                        value.active_work_interval,
                                    )
                                writer.name("target_relationships_paginated")
                                TaskRelationsConnectionAdapter
                                    .obj()
                                    .nullable()
                                    .toJson(
                                        writer,
                                        customScalarAdapters,
                                        value.target_relationships_paginated,
                                    )
                            }

                            /**
                             * Converts a task's active work interval. Four fields are required
                             * (__typename, id, task_id and person_id); the two ISO timestamps may
                             * be absent or null.
                             */
                            private object WorkIntervalAdapter : Adapter<ActiveWorkInterval> {
                                /**
                                 * The order here sets the branch numbers: iso_started_at is at
                                 * index 4 and iso_finished_at at 5.
                                 */
                                private val RESPONSE_NAMES =
                                    listOf(
                                        "__typename",
                                        "id",
                                        "task_id",
                                        "person_id",
                                        "iso_started_at",
                                        "iso_finished_at",
                                    )

                                /**
                                 * Locals are declared in a different order from the keys, which
                                 * has no effect because each branch assigns its own variable; only
                                 * the mapping from index to branch must match the list.
                                 */
                                override fun fromJson(
                                    reader: JsonReader, customScalarAdapters: CustomScalarAdapters
                                ): ActiveWorkInterval {
                                    var id: Int? = null
                                    var taskId: Int? = null
                                    var typename: String? = null
                                    var personId: Int? = null
                                    var isoStartedAt: Double? = null
                                    var isoFinishedAt: Double? = null
                                    while (true) {
                                        when (reader.selectName(RESPONSE_NAMES)) {
                                            0 -> {
                                                typename =
                                                    StringAdapter
                                                        .fromJson(reader, customScalarAdapters)
                                            }

                                            1 -> {
                                                id = IntAdapter.fromJson(
                                                    reader, customScalarAdapters
                                                )
                                            }

                                            2 -> {
                                                taskId = IntAdapter.fromJson(
                                                    reader, customScalarAdapters
                                                )
                                            }

                                            3 -> {
                                                personId = IntAdapter.fromJson(
                                                    reader, customScalarAdapters
                                                )
                                            }

                                            4 -> {
                                                // Both ISO timestamps are read through
                                                // TimestampAdapter.adapter, so the model holds a
                                                // Double for each, not the text that appeared in the
                                                // JSON.
                                                isoStartedAt =
                                                    TimestampAdapter.adapter
                                                        .nullable()
                                                        .fromJson(
                                                            reader,
                                                            customScalarAdapters,
                                                        )
                                            }

                                            5 -> {
                                                isoFinishedAt =
                                                    TimestampAdapter.adapter
                                                        .nullable()
                                                        .fromJson(
                                                            reader,
                                                            customScalarAdapters,
                                                        )
                                            }

                                            else -> {
                                                // The required fields are checked in the order
                                                // __typename, id, task_id, person_id, and the first
                                                // one still null stops the read with an exception.
                                                if (typename ==
                                                    null
                                                ) {
                                                    missingField(reader, "__typename")
                                                }
                                                if (id == null) missingField(reader, "id")
                                                if (taskId == null) {
                                                    missingField(reader, "task_id")
                                                }
                                                if (personId ==
                                                    null
                                                ) {
                                                    missingField(reader, "person_id")
                                                }
                                                // Positional arguments must follow the constructor's
                                                // parameter order; id, taskId and personId are all
                                                // Int, so exchanging two of them would still
                                                // compile.
                                                return ActiveWorkInterval(
                                                    typename,
                                                    id,
                                                    taskId,
                                                    personId,
                                                    isoStartedAt,
                                                    isoFinishedAt,
                                                )
                                            }
                                        }
                                    }
                                }

                                /**
                                 * Writes the six keys in list order. The timestamps go through
                                 * nullable(), so a null one is written as JSON null.
                                 */
                                override fun toJson(
                                    writer: JsonWriter,
                                    customScalarAdapters: CustomScalarAdapters,
                                    value: ActiveWorkInterval,
                                ) {
                                    writer.name("__typename")
                                    StringAdapter
                                        .toJson(writer, customScalarAdapters, value.__typename)
                                    writer.name("id")
                                    IntAdapter
                                        .toJson(writer, customScalarAdapters, value.id)
                                    writer.name("task_id")
                                    IntAdapter
                                        .toJson(writer, customScalarAdapters, value.task_id)
                                    writer.name("person_id")
                                    IntAdapter
                                        .toJson(writer, customScalarAdapters, value.person_id)
                                    writer.name("iso_started_at")
                                    TimestampAdapter.adapter
                                        .nullable()
                                        .toJson(writer, customScalarAdapters, value.iso_started_at)
                                    writer.name("iso_finished_at")
                                    TimestampAdapter.adapter
                                        .nullable()
                                        .toJson(writer, customScalarAdapters, value.iso_finished_at)
                                }
                            }

                            /**
                             * Converts a task's cover attachment. Only __typename, id and task_id
                             * are required; every other field is read with a nullable adapter and
                             * may be absent or null.
                             */
                            private object AttachmentAdapter : Adapter<CoverAttachment> {
                                /**
                                 * Fourteen keys, indexed 0 to 13. "source" at 11 and "size" at 12
                                 * are both nullable integers, so exchanging their branches would
                                 * still compile while storing each value in the other field.
                                 */
                                private val RESPONSE_NAMES =
                                    listOf(
                                        "__typename",
                                        "id",
                                        "task_id",
                                        "name",
                                        "thumb_url",
                                        "starred",
                                        "url",
                                        "medium_url",
                                        "large_url",
                                        "created_at",
                                        "updated_at",
                                        "source",
                                        "size",
                                        "content_type",
                                    )

                                /**
                                 * Reads one attachment object. Repeated keys overwrite earlier
                                 * values, and keys outside the list are not read into any field.
                                 */
                                override fun fromJson(
                                    reader: JsonReader,
                                    customScalarAdapters: CustomScalarAdapters,
                                ): CoverAttachment {
                                    var id: Int? = null
                                    var taskId: Int? = null
                                    var typename: String? = null
                                    var name: String? = null
                                    var thumbUrl: String? = null
                                    var starred: Boolean? = null
                                    var url: String? = null
                                    var mediumUrl: String? = null
                                    var largeUrl: String? = null
                                    var createdAt: Double? = null
                                    var updatedAt: Double? = null
                                    var source: Int? = null
                                    var size: Int? = null
                                    var contentType: String? = null
                                    while (true) {
                                        when (reader.selectName(RESPONSE_NAMES)) {
                                            0 -> {
                                                typename =
                                                    StringAdapter
                                                        .fromJson(reader, customScalarAdapters)
                                            }

                                            1 -> {
                                                id = IntAdapter.fromJson(
                                                    reader, customScalarAdapters
                                                )
                                            }

                                            2 -> {
                                                taskId = IntAdapter.fromJson(
                                                    reader, customScalarAdapters
                                                )
                                            }

                                            // An attachment's name is optional, unlike the task
                                            // and pin names, which use the non-null StringAdapter.
                                            3 -> {
                                                name =
                                                    NullableStringAdapter
                                                        .fromJson(reader, customScalarAdapters)
                                            }

                                            4 -> {
                                                thumbUrl =
                                                    NullableStringAdapter
                                                        .fromJson(reader, customScalarAdapters)
                                            }

                                            5 -> {
                                                starred =
                                                    NullableBooleanAdapter
                                                        .fromJson(reader, customScalarAdapters)
                                            }

                                            6 -> {
                                                url =
                                                    NullableStringAdapter
                                                        .fromJson(reader, customScalarAdapters)
                                            }

                                            7 -> {
                                                mediumUrl =
                                                    NullableStringAdapter
                                                        .fromJson(reader, customScalarAdapters)
                                            }

                                            8 -> {
                                                largeUrl =
                                                    NullableStringAdapter
                                                        .fromJson(reader, customScalarAdapters)
                                            }

                                            9 -> {
                                                // created_at and updated_at are optional timestamps
                                                // here, read through nullable() so a JSON null
                                                // leaves them null.
                                                createdAt =
                                                    TimestampAdapter.adapter
                                                        .nullable()
                                                        .fromJson(reader, customScalarAdapters)
                                            }

                                            10 -> {
                                                updatedAt =
                                                    TimestampAdapter.adapter
                                                        .nullable()
                                                        .fromJson(reader, customScalarAdapters)
                                            }

                                            11 -> {
                                                source =
                                                    NullableIntAdapter
                                                        .fromJson(reader, customScalarAdapters)
                                            }

                                            12 -> {
                                                size =
                                                    NullableIntAdapter
                                                        .fromJson(reader, customScalarAdapters)
                                            }

                                            13 -> {
                                                contentType =
                                                    NullableStringAdapter
                                                        .fromJson(reader, customScalarAdapters)
                                            }

                                            else -> {
                                                // Example: {"__typename":"Attachment","id":5} passes
                                                // the first two checks and ends with taskId still
                                                // null, so it fails naming task_id.
                                                if (typename == null) {
                                                    missingField(reader, "__typename")
                                                }
                                                if (id == null) {
                                                    missingField(reader, "id")
                                                }
                                                if (taskId ==
                                                    null
                                                ) {
                                                    missingField(reader, "task_id")
                                                }
                                                // All fourteen values are passed by name; the eleven
                                                // optional ones may be null.
                                                return CoverAttachment(
                                                    __typename = typename,
                                                    id = id,
                                                    task_id = taskId,
                                                    name = name,
                                                    thumb_url = thumbUrl,
                                                    starred = starred,
                                                    url = url,
                                                    medium_url = mediumUrl,
                                                    large_url = largeUrl,
                                                    created_at = createdAt,
                                                    updated_at = updatedAt,
                                                    source = source,
                                                    size = size,
                                                    content_type = contentType,
                                                )
                                            }
                                        }
                                    }
                                }

                                /**
                                 * Writes the fourteen keys in list order, and null optional values
                                 * become JSON null.
                                 */
                                override fun toJson(
                                    writer: JsonWriter,
                                    customScalarAdapters: CustomScalarAdapters,
                                    value: CoverAttachment,
                                ) {
                                    writer.name("__typename")
                                    StringAdapter
                                        .toJson(writer, customScalarAdapters, value.__typename)
                                    writer.name("id")
                                    IntAdapter
                                        .toJson(writer, customScalarAdapters, value.id)
                                    writer.name("task_id")
                                    IntAdapter
                                        .toJson(writer, customScalarAdapters, value.task_id)
                                    writer.name("name")
                                    NullableStringAdapter
                                        .toJson(writer, customScalarAdapters, value.name)
                                    writer.name("thumb_url")
                                    NullableStringAdapter
                                        .toJson(writer, customScalarAdapters, value.thumb_url)
                                    writer.name("starred")
                                    NullableBooleanAdapter
                                        .toJson(writer, customScalarAdapters, value.starred)
                                    writer.name("url")
                                    NullableStringAdapter
                                        .toJson(writer, customScalarAdapters, value.url)
                                    writer.name("medium_url")
                                    NullableStringAdapter
                                        .toJson(writer, customScalarAdapters, value.medium_url)
                                    writer.name("large_url")
                                    NullableStringAdapter
                                        .toJson(writer, customScalarAdapters, value.large_url)
                                    writer.name("created_at")
                                    TimestampAdapter.adapter
                                        .nullable()
                                        .toJson(writer, customScalarAdapters, value.created_at)
                                    writer.name("updated_at")
                                    TimestampAdapter.adapter
                                        .nullable()
                                        .toJson(writer, customScalarAdapters, value.updated_at)
                                    writer.name("source")
                                    NullableIntAdapter
                                        .toJson(writer, customScalarAdapters, value.source)
                                    writer.name("size")
                                    NullableIntAdapter
                                        .toJson(writer, customScalarAdapters, value.size)
                                    writer.name("content_type")
                                    NullableStringAdapter
                                        .toJson(writer, customScalarAdapters, value.content_type)
                                }
                            }

                            /**
                             * Wraps a task's target relationships. This connection has only a
                             * nodes list and no pageInfo, unlike the sections and tasks
                             * connections.
                             */
                            private object TaskRelationsConnectionAdapter :
                                Adapter<TargetRelationships> {
                                private val RESPONSE_NAMES = listOf("nodes")

                                /**
                                 * Uses the single-key loop: nodes is read each time selectName
                                 * yields 0, and the connection is returned with nodes null if the
                                 * key never appears.
                                 */
                                override fun fromJson(
                                    reader: JsonReader,
                                    customScalarAdapters: CustomScalarAdapters,
                                ): TargetRelationships {
                                    var nodes: List<RelationshipNode?>? = null
                                    while (reader.selectName(RESPONSE_NAMES) == 0) {
                                        nodes =
                                            RelationshipAdapter
                                                .obj()
                                                .nullable()
                                                .list()
                                                .nullable()
                                                .fromJson(reader, customScalarAdapters)
                                    }
                                    return TargetRelationships(nodes)
                                }

                                /**
                                 * Writes the nodes key in every case, as JSON null when the list
                                 * is null.
                                 */
                                override fun toJson(
                                    writer: JsonWriter,
                                    customScalarAdapters: CustomScalarAdapters,
                                    value: TargetRelationships,
                                ) {
                                    writer.name("nodes")
                                    RelationshipAdapter
                                        .obj()
                                        .nullable()
                                        .list()
                                        .nullable()
                                        .toJson(
                                            writer,
                                            customScalarAdapters,
                                            value.nodes,
                                        )
                                }

                                /**
                                 * Converts one relationship between tasks. __typename, id,
                                 * is_primary, relationship_type, owner_id and target_id are
                                 * required; owner_name, target_name, both timestamps,
                                 * target_status, target_project_token and position may be absent
                                 * or null.
                                 */
                                private object RelationshipAdapter : Adapter<RelationshipNode> {
                                    /**
                                     * In this list updated_at is at 8 and created_at at 9, the
                                     * reverse of their order in the task list, and the branches in
                                     * fromJson follow this list.
                                     */
                                    private val RESPONSE_NAMES =
                                        listOf(
                                            "__typename",
                                            "id",
                                            "is_primary",
                                            "relationship_type",
                                            "owner_name",
                                            "owner_id",
                                            "target_name",
                                            "target_id",
                                            "updated_at",
                                            "created_at",
                                            "target_status",
                                            "target_project_token",
                                            "position",
                                        )

                                    /**
                                     * Reads one relationship object with the usual loop, storing
                                     * each value by branch index and checking presence only once
                                     * the object ends.
                                     */
                                    override fun fromJson(
                                        reader: JsonReader,
                                        customScalarAdapters: CustomScalarAdapters,
                                    ): RelationshipNode {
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
                                                0 -> {
                                                    typename =
                                                        StringAdapter
                                                            .fromJson(reader, customScalarAdapters)
                                                }

                                                1 -> {
                                                    id = IntAdapter.fromJson(
                                                        reader, customScalarAdapters
                                                    )
                                                }

                                                2 -> {
                                                    // is_primary uses BooleanAdapter, which returns a
                                                    // non-null Boolean, whereas the task's is_blocked
                                                    // uses the nullable variant.
                                                    isPrimary =
                                                        BooleanAdapter
                                                            .fromJson(reader, customScalarAdapters)
                                                }

                                                3 -> {
                                                    relationshipType =
                                                        IntAdapter
                                                            .fromJson(reader, customScalarAdapters)
                                                }

                                                4 -> {
                                                    ownerName =
                                                        NullableStringAdapter
                                                            .fromJson(reader, customScalarAdapters)
                                                }

                                                5 -> {
                                                    ownerId =
                                                        IntAdapter
                                                            .fromJson(reader, customScalarAdapters)
                                                }

                                                6 -> {
                                                    targetName =
                                                        NullableStringAdapter
                                                            .fromJson(reader, customScalarAdapters)
                                                }

                                                7 -> {
                                                    targetId =
                                                        IntAdapter
                                                            .fromJson(reader, customScalarAdapters)
                                                }

                                                8 -> {
                                                    updatedAt =
                                                        TimestampAdapter.adapter
                                                            .nullable()
                                                            .fromJson(
                                                                reader,
                                                                customScalarAdapters,
                                                            )
                                                }

                                                9 -> {
                                                    createdAt =
                                                        TimestampAdapter.adapter
                                                            .nullable()
                                                            .fromJson(
                                                                reader,
                                                                customScalarAdapters,
                                                            )
                                                }

                                                10 -> {
                                                    targetStatus =
                                                        NullableIntAdapter
                                                            .fromJson(reader, customScalarAdapters)
                                                }

                                                11 -> {
                                                    targetProjectToken =
                                                        NullableStringAdapter
                                                            .fromJson(reader, customScalarAdapters)
                                                }

                                                12 -> {
                                                    position =
                                                        NullableIntAdapter
                                                            .fromJson(reader, customScalarAdapters)
                                                }

                                                else -> {
                                                    // Six checks run in order, so the error names the
                                                    // first required field that is absent. Example: a
                                                    // relationship with every key except owner_id and
                                                    // target_id fails naming owner_id.
                                                    if (typename == null) {
                                                        missingField(reader, "__typename")
                                                    }
                                                    if (id == null) missingField(reader, "id")
                                                    if (isPrimary ==
                                                        null
                                                    ) {
                                                        missingField(
                                                            reader,
                                                            "is_primary",
                                                        )
                                                    }
                                                    if (relationshipType ==
                                                        null
                                                    ) {
                                                        missingField(
                                                            reader,
                                                            "relationship_type",
                                                        )
                                                    }
                                                    if (ownerId ==
                                                        null
                                                    ) {
                                                        missingField(
                                                            reader,
                                                            "owner_id",
                                                        )
                                                    }
                                                    if (targetId == null) {
                                                        missingField(reader, "target_id")
                                                    }
                                                    // Values are passed by name; the non-null properties
                                                    // receive the locals proven non-null by the checks
                                                    // above.
                                                    return RelationshipNode(
                                                        __typename = typename,
                                                        id = id,
                                                        is_primary = isPrimary,
                                                        relationship_type = relationshipType,
                                                        owner_name = ownerName,
                                                        owner_id = ownerId,
                                                        target_name = targetName,
                                                        target_id = targetId,
                                                        updated_at = updatedAt,
                                                        created_at = createdAt,
                                                        target_status = targetStatus,
                                                        target_project_token = targetProjectToken,
                                                        position = position,
                                                    )
                                                }
                                            }
                                        }
                                    }

                                    /**
                                     * Writes all thirteen keys in list order. is_primary is
                                     * written with BooleanAdapter because the model holds a
                                     * non-null value.
                                     */
                                    override fun toJson(
                                        writer: JsonWriter,
                                        customScalarAdapters: CustomScalarAdapters,
                                        value: RelationshipNode,
                                    ) {
                                        writer.name("__typename")
                                        StringAdapter
                                            .toJson(
                                                writer,
                                                customScalarAdapters,
                                                value.__typename,
                                            )
                                        writer.name("id")
                                        IntAdapter
                                            .toJson(writer, customScalarAdapters, value.id)
                                        writer.name("is_primary")
                                        BooleanAdapter
                                            .toJson(
                                                writer,
                                                customScalarAdapters,
                                                value.is_primary,
                                            )
                                        writer.name("relationship_type")
                                        IntAdapter
                                            .toJson(
                                                writer,
                                                customScalarAdapters,
                                                value.relationship_type,
                                            )
                                        writer.name("owner_name")
                                        NullableStringAdapter
                                            .toJson(
                                                writer,
                                                customScalarAdapters,
                                                value.owner_name,
                                            )
                                        writer.name("owner_id")
                                        IntAdapter
                                            .toJson(writer, customScalarAdapters, value.owner_id)
                                        writer.name("target_name")
                                        NullableStringAdapter
                                            .toJson(
                                                writer,
                                                customScalarAdapters,
                                                value.target_name,
                                            )
                                        writer.name("target_id")
                                        IntAdapter
                                            .toJson(
                                                writer,
                                                customScalarAdapters,
                                                value.target_id,
                                            )
                                        writer.name("updated_at")
                                        TimestampAdapter.adapter
                                            .nullable()
                                            .toJson(
                                                writer,
                                                customScalarAdapters,
                                                value.updated_at,
                                            )
                                        writer.name("created_at")
                                        TimestampAdapter.adapter
                                            .nullable()
                                            .toJson(
                                                writer,
                                                customScalarAdapters,
                                                value.created_at,
                                            )
                                        writer.name("target_status")
                                        NullableIntAdapter
                                            .toJson(
                                                writer,
                                                customScalarAdapters,
                                                value.target_status,
                                            )
                                        writer.name("target_project_token")
                                        NullableStringAdapter
                                            .toJson(
                                                writer,
                                                customScalarAdapters,
                                                value.target_project_token,
                                            )
                                        writer.name("position")
                                        NullableIntAdapter
                                            .toJson(
                                                writer,
                                                customScalarAdapters,
                                                value.position,
                                            )
                                    }
                                }
                            }

                            /**
                             * Wraps a task's labels. Like the relationship connection, it carries
                             * only nodes, read with the single-key loop.
                             */
                            private object TaskLabelsConnectionAdapter : Adapter<TaskLabels> {
                                private val RESPONSE_NAMES = listOf("nodes")

                                override fun fromJson(
                                    reader: JsonReader,
                                    customScalarAdapters: CustomScalarAdapters,
                                ): TaskLabels {
                                    var nodes: List<LabelNode?>? = null
                                    // The loop stops at the first result other than 0, and a
                                    // missing nodes key leaves nodes null.
                                    while (reader.selectName(RESPONSE_NAMES) == 0) {
                                        nodes =
                                            TaskLabelAdapter
                                                .obj()
                                                .nullable()
                                                .list()
                                                .nullable()
                                                .fromJson(reader, customScalarAdapters)
                                    }
                                    return TaskLabels(nodes)
                                }

                                /**
                                 * Writes the nodes key, with JSON null when the list is null and a
                                 * null array entry for each null element.
                                 */
                                override fun toJson(
                                    writer: JsonWriter,
                                    customScalarAdapters: CustomScalarAdapters,
                                    value: TaskLabels,
                                ) {
                                    writer.name("nodes")
                                    TaskLabelAdapter
                                        .obj()
                                        .nullable()
                                        .list()
                                        .nullable()
                                        .toJson(
                                            writer,
                                            customScalarAdapters,
                                            value.nodes,
                                        )
                                }

                                /**
                                 * Converts one task-label link: the link's own id, the label_id it
                                 * points to, an optional task_id and the embedded label object.
                                 */
                                private object TaskLabelAdapter : Adapter<LabelNode> {
                                    private val RESPONSE_NAMES =
                                        listOf("__typename", "id", "label_id", "task_id", "label")

                                    /**
                                     * Reads one link object. __typename, id, label_id and label
                                     * are required, while task_id is read with NullableIntAdapter
                                     * and may be absent or null.
                                     */
                                    override fun fromJson(
                                        reader: JsonReader,
                                        customScalarAdapters: CustomScalarAdapters,
                                    ): LabelNode {
                                        var id: Int? = null
                                        var typename: String? = null
                                        var labelId: Int? = null
                                        var taskId: Int? = null
                                        var label: LabelData? = null
                                        while (true) {
                                            when (reader.selectName(RESPONSE_NAMES))
                                            {
                                                // These branches use expression bodies without
                                                // braces; each still only assigns the value read,
                                                // exactly like the braced branches elsewhere.
                                                0 ->
                                                    typename =
                                                        StringAdapter
                                                            .fromJson(
                                                                reader,
                                                                customScalarAdapters
                                                            )

                                                1 ->
                                                    id = IntAdapter.fromJson(
                                                        reader, customScalarAdapters
                                                    )

                                                2 ->
                                                    labelId = IntAdapter.fromJson(
                                                        reader, customScalarAdapters
                                                    )

                                                // task_id is the only optional field of the link.
                                                3 ->
                                                    taskId =
                                                        NullableIntAdapter
                                                            .fromJson(
                                                                reader,
                                                                customScalarAdapters,
                                                            )

                                                // label is read through obj() without nullable(), so
                                                // a JSON object is expected here; an absent label
                                                // key is caught by the check below.
                                                4 ->
                                                    label =
                                                        LabelAdapter.obj()
                                                            .fromJson(
                                                                reader,
                                                                customScalarAdapters,
                                                            )

                                                else -> {
                                                    // Checked in the order __typename, id, label_id,
                                                    // label, and the first absent one throws.
                                                    if (typename == null) {
                                                        missingField(reader, "__typename")
                                                    }
                                                    if (id == null) {
                                                        missingField(reader, "id")
                                                    }
                                                    if (labelId == null) {
                                                        missingField(reader,
                                                            "label_id"
                                                        )
                                                    }
                                                    if (label == null) {
                                                        missingField(reader, "label")
                                                    }
                                                    // Positional call whose arguments must stay in the
                                                    // constructor's parameter order; id and labelId are
                                                    // both Int, so exchanging them would still compile.
                                                    return LabelNode(typename, id, labelId,
                                                        taskId, label)
                                                }
                                            }
                                        }
                                    }

                                    /**
                                     * Writes the five keys in list order. label goes through obj()
                                     * directly since the model holds it as non-null.
                                     */
                                    override fun toJson(
                                        writer: JsonWriter,
                                        customScalarAdapters: CustomScalarAdapters,
                                        value: LabelNode,
                                    ) {
                                        writer.name("__typename")
                                        StringAdapter.toJson(writer,
                                            customScalarAdapters, value.__typename)
                                        writer.name("id")
                                        IntAdapter.toJson(writer,
                                            customScalarAdapters, value.id)
                                        writer.name("label_id")
                                        IntAdapter.toJson(writer,
                                            customScalarAdapters, value.label_id)
                                        writer.name("task_id")
                                        NullableIntAdapter.toJson(writer,
                                            customScalarAdapters, value.task_id)
                                        writer.name("label")
                                        LabelAdapter.obj().toJson(writer,
                                            customScalarAdapters, value.label)
                                    }

                                    /**
                                     * Converts the label itself. Its key list has no __typename,
                                     * so that key is not read into any field, and only id is
                                     * required.
                                     */
                                    private object LabelAdapter : Adapter<LabelData> {
                                        private val RESPONSE_NAMES =
                                            listOf("id", "project_id", "name", "color")

                                        /**
                                         * Reads the label's fields: id with the non-null
                                         * IntAdapter, and project_id, name and color with nullable
                                         * adapters.
                                         */
                                        override fun fromJson(reader: JsonReader,
                                                              customScalarAdapters: CustomScalarAdapters,
                                        ): LabelData {
                                            var id: Int? = null
                                            var projectId: Int? = null
                                            var name: String? = null
                                            var color: String? = null
                                            while (true) {
                                                when (reader.selectName(RESPONSE_NAMES))
                                                {
                                                    0 ->
                                                        id = IntAdapter.fromJson(
                                                            reader,
                                                            customScalarAdapters
                                                        )

                                                    1 ->
                                                        projectId =
                                                            NullableIntAdapter
                                                                .fromJson(
                                                                    reader,
                                                                    customScalarAdapters,
                                                                )

                                                    2 ->
                                                        name =
                                                            NullableStringAdapter
                                                                .fromJson(
                                                                    reader,
                                                                    customScalarAdapters,
                                                                )

                                                    3 ->
                                                        color =
                                                            NullableStringAdapter
                                                                .fromJson(
                                                                    reader,
                                                                    customScalarAdapters,
                                                                )

                                                    else -> {
                                                        // id is the only required field of a label. A label
                                                        // object without id throws here, while one holding
                                                        // only an id yields null project_id, name and color.
                                                        if (id == null) {
                                                            missingField(reader, "id")
                                                        }
                                                        return LabelData(id, projectId,
                                                            name, color)
                                                    }
                                                }
                                            }
                                        }

                                        /**
                                         * Writes id, project_id, name and color in that order and
                                         * writes no __typename, matching the read side.
                                         */
                                        override fun toJson(
                                            writer: JsonWriter,
                                            customScalarAdapters: CustomScalarAdapters,
                                            value: LabelData,
                                        ) {
                                            writer.name("id")
                                            IntAdapter.toJson(
                                                writer, customScalarAdapters, value.id)
                                            writer.name("project_id")
                                            NullableIntAdapter
                                                .toJson(
                                                    writer,
                                                    customScalarAdapters,
                                                    value.project_id,
                                                )
                                            writer.name("name")
                                            NullableStringAdapter
                                                .toJson(
                                                    writer,
                                                    customScalarAdapters,
                                                    value.name,
                                                )
                                            writer.name("color")
                                            NullableStringAdapter
                                                .toJson(
                                                    writer,
                                                    customScalarAdapters,
                                                    value.color,
                                                )
                                        }
                                    }
                                }
                            }

                            /**
                             * Converts a task's pin link. __typename, id, pin_id, sequence and pin
                             * are required; task_id may be absent or null.
                             */
                            private object TaskPinAdapter : Adapter<TaskPin2> {
                                /**
                                 * Index order sets the branches: sequence is at 4 and pin at 5.
                                 * The locals are declared in another order, which does not affect
                                 * the mapping.
                                 */
                                private val RESPONSE_NAMES =
                                    listOf("__typename",
                                        "id",
                                        "pin_id",
                                        "task_id",
                                        "sequence",
                                        "pin",
                                    )

                                /**
                                 * Reads one pin link with the usual loop. sequence is a Double
                                 * read with DoubleAdapter, like the section and task sequences.
                                 */
                                override fun fromJson(
                                    reader: JsonReader,
                                    customScalarAdapters: CustomScalarAdapters,
                                ): TaskPin2 {
                                    var id: Int? = null
                                    var typename: String? = null
                                    var pinId: Int? = null
                                    var sequence: Double? = null
                                    var taskId: Int? = null
                                    var pin: PinNode? = null
                                    while (true) {
                                        when (reader.selectName(RESPONSE_NAMES))
                                        {
                                            0 ->
                                                typename =
                                                    StringAdapter.fromJson(
                                                        reader, customScalarAdapters)

                                            1 ->
                                                id = IntAdapter.fromJson(
                                                    reader, customScalarAdapters)

                                            2 ->
                                                pinId = IntAdapter.fromJson(
                                                    reader, customScalarAdapters)

                                            3 ->
                                                taskId =
                                                    NullableIntAdapter.fromJson(
                                                        reader, customScalarAdapters)

                                            4 ->
                                                sequence =
                                                    DoubleAdapter.fromJson(
                                                        reader, customScalarAdapters)

                                            // pin is read through obj() with no nullable(), so a
                                            // JSON object is expected; an absent pin key is caught
                                            // by the check at the end.
                                            5 ->
                                                pin =
                                                    PinAdapter.obj().fromJson(
                                                        reader, customScalarAdapters)

                                            else -> {
                                                // Five checks run in order, and the first absent
                                                // required field throws, so a link missing both
                                                // pin_id and pin fails naming pin_id.
                                                if (typename ==
                                                    null
                                                ) {
                                                    missingField(reader, "__typename")
                                                }
                                                if (id == null) {
                                                    missingField(reader, "id")
                                                }
                                                if (pinId == null) {
                                                    missingField(reader, "pin_id")
                                                }
                                                if (sequence ==
                                                    null
                                                ) {
                                                    missingField(reader, "sequence")
                                                }
                                                if (pin == null) {
                                                    missingField(reader, "pin")
                                                }
                                                // Positional call in list order; taskId is the only
                                                // argument that may still be null here.
                                                return TaskPin2(typename,
                                                    id,
                                                    pinId,
                                                    taskId,
                                                    sequence,
                                                    pin)
                                            }
                                        }
                                    }
                                }

                                /**
                                 * Writes the six keys in list order, with task_id as JSON null
                                 * when it is null and pin through obj() as a non-null object.
                                 */
                                override fun toJson(
                                    writer: JsonWriter,
                                    customScalarAdapters: CustomScalarAdapters,
                                    value: TaskPin2,
                                ) {
                                    writer.name("__typename")
                                    StringAdapter.toJson(writer,
                                        customScalarAdapters, value.__typename)
                                    writer.name("id")
                                    IntAdapter.toJson(writer, customScalarAdapters,
                                        value.id)
                                    writer.name("pin_id")
                                    IntAdapter.toJson(writer, customScalarAdapters,
                                        value.pin_id)
                                    writer.name("task_id")
                                    NullableIntAdapter.toJson(writer,
                                        customScalarAdapters, value.task_id)
                                    writer.name("sequence")
                                    DoubleAdapter.toJson(writer, customScalarAdapters,
                                        value.sequence)
                                    writer.name("pin")
                                    PinAdapter.obj().toJson(writer, customScalarAdapters,
                                        value.pin)
                                }

                                /**
                                 * Converts the pin referenced by a pin link. __typename, id,
                                 * person_id and name are required, and color is optional.
                                 */
                                private object PinAdapter : Adapter<PinNode> {
                                    private val RESPONSE_NAMES =
                                        listOf("__typename", "id","person_id", "name", "color")

                                    /**
                                     * Reads one pin object; name is read with the non-null
                                     * StringAdapter here, unlike an attachment's optional name.
                                     */
                                    override fun fromJson(reader: JsonReader,
                                                          customScalarAdapters: CustomScalarAdapters,
                                    ): PinNode {
                                        var id: Int? = null
                                        var personId: Int? = null
                                        var typename: String? = null
                                        var name: String? = null
                                        var color: String? = null
                                        while (true) {
                                            when (reader.selectName(RESPONSE_NAMES))
                                            {
                                                0 ->
                                                    typename =
                                                        StringAdapter.fromJson(
                                                            reader, customScalarAdapters)

                                                1 ->
                                                    id = IntAdapter.fromJson(
                                                        reader, customScalarAdapters)

                                                2 ->
                                                    personId = IntAdapter.fromJson(
                                                        reader, customScalarAdapters)

                                                3 ->
                                                    name = StringAdapter.fromJson(
                                                        reader, customScalarAdapters)

                                                4 ->
                                                    color =
                                                        NullableStringAdapter
                                                            .fromJson(
                                                                reader,
                                                                customScalarAdapters,
                                                            )

                                                else -> {
                                                    // Four checks run in order, each throwing through
                                                    // missingField if its value is still null; a pin
                                                    // without color passes and keeps color null.
                                                    if (typename ==
                                                        null
                                                    ) {
                                                        missingField(reader, "__typename")
                                                    }
                                                    if (id == null) {
                                                        missingField(reader, "id")
                                                    }
                                                    if (personId == null) {
                                                        missingField(reader, "person_id")
                                                    }
                                                    if (name ==
                                                        null
                                                    ) {
                                                        missingField(reader, "name")
                                                    }
                                                    // Positional call; id and personId are both Int, so
                                                    // their order must match the constructor's.
                                                    return PinNode(typename, id, personId, name,
                                                        color)
                                                }
                                            }
                                        }
                                    }

                                    /**
                                     * Writes the five keys in list order. color goes through
                                     * NullableStringAdapter and is written as JSON null when it is
                                     * null.
                                     */
                                    override fun toJson(writer: JsonWriter,
                                                        customScalarAdapters: CustomScalarAdapters,
                                                        value: PinNode,
                                    ) {
                                        writer.name("__typename")
                                        StringAdapter.toJson(writer,
                                            customScalarAdapters, value.__typename)
                                        writer.name("id")
                                        IntAdapter.toJson(writer, customScalarAdapters,
                                            value.id)
                                        writer.name("person_id")
                                        IntAdapter.toJson(writer, customScalarAdapters,
                                            value.person_id)
                                        writer.name("name")
                                        StringAdapter.toJson(writer, customScalarAdapters,
                                            value.name)
                                        writer.name("color")
                                        NullableStringAdapter.toJson(writer,
                                            customScalarAdapters, value.color)
                                    }
                                }
                            }
                        }

                        /**
                         * Converts the page info of a tasks connection: required __typename and
                         * hasNextPage, and an optional endCursor. It has the same shape as the
                         * sections' page info, but each connection has its own model type, so the
                         * two adapters are kept separate.
                         */
                        private object TasksPageInfoAdapter : Adapter<TasksPageInfo> {
                            private val RESPONSE_NAMES =
                                listOf("__typename", "hasNextPage", "endCursor")

                            /**
                             * Reads the three keys in any order. hasNextPage is a non-null
                             * Boolean, and endCursor may be absent or null and is not checked.
                             */
                            override fun fromJson(
                                reader: JsonReader,
                                customScalarAdapters: CustomScalarAdapters,
                            ): TasksPageInfo {
                                var typename: String? = null
                                var hasNextPage: Boolean? = null
                                var endCursor: String? = null
                                while (true) {
                                    when (reader.selectName(RESPONSE_NAMES)) {
                                        0 ->
                                            typename =
                                                StringAdapter.fromJson(
                                                    reader, customScalarAdapters)

                                        1 ->
                                            hasNextPage =
                                                BooleanAdapter.fromJson(
                                                    reader, customScalarAdapters)

                                        2 ->
                                            endCursor =
                                                NullableStringAdapter.fromJson(
                                                    reader, customScalarAdapters)

                                        else -> {
                                            if (typename ==
                                                null
                                            ) {
                                                missingField(reader, "__typename")
                                            }
                                            // Example: {"__typename":"PageInfo","endCursor":null}
                                            // ends with hasNextPage still null and fails naming
                                            // hasNextPage.
                                            if (hasNextPage == null) {
                                                missingField(reader, "hasNextPage")
                                            }
                                            return TasksPageInfo(
                                                typename, hasNextPage, endCursor)
                                        }
                                    }
                                }
                            }

                            /**
                             * Writes __typename, hasNextPage and endCursor in that order; a null
                             * endCursor becomes JSON null.
                             */
                            override fun toJson(writer: JsonWriter,
                                                customScalarAdapters: CustomScalarAdapters,
                                                value: TasksPageInfo,
                            ) {
                                writer.name("__typename")
                                StringAdapter.toJson(writer,
                                    customScalarAdapters, value.__typename)
                                writer.name("hasNextPage")
                                BooleanAdapter.toJson(writer,
                                    customScalarAdapters, value.hasNextPage)
                                writer.name("endCursor")
                                NullableStringAdapter.toJson(writer,
                                    customScalarAdapters, value.endCursor)
                            }
                        }
                    }
                }

                // ---- PageInfo ----
                private object ActiveSectionsPageInfoAdapter : Adapter<PageInfo> {
                    /**
                     * Page info for the sections connection, read and written like the tasks page
                     * info but into its own PageInfo type. Index 0 is __typename, 1 is hasNextPage
                     * and 2 is endCursor.
                     */
                    private val RESPONSE_NAMES =
                        listOf(
                            "__typename",
                            "hasNextPage",
                            "endCursor",
                        )

                    /**
                     * Reads the three keys; the loop ends through the else branch once no listed
                     * key remains.
                     */
                    override fun fromJson(reader: JsonReader,
                                          customScalarAdapters: CustomScalarAdapters,
                    ): PageInfo {
                        var typename: String? = null
                        var hasNextPage: Boolean? = null
                        var endCursor: String? = null
                        while (true) {
                            when (reader.selectName(RESPONSE_NAMES))
                            {
                                0 ->
                                    typename = StringAdapter.fromJson(
                                        reader, customScalarAdapters)

                                1 ->
                                    hasNextPage =
                                        BooleanAdapter.fromJson(
                                            reader,
                                            customScalarAdapters,
                                        )

                                2 ->
                                    endCursor =
                                        NullableStringAdapter.fromJson(
                                            reader,
                                            customScalarAdapters,
                                        )

                                else -> {
                                    // __typename and hasNextPage are required and checked in that
                                    // order; endCursor is passed through even when null.
                                    if (typename ==
                                        null
                                    ) {
                                        missingField(reader, "__typename")
                                    }
                                    if (hasNextPage ==
                                        null
                                    ) {
                                        missingField(reader, "hasNextPage")
                                    }
                                    return PageInfo(typename, hasNextPage, endCursor)
                                }
                            }
                        }
                    }

                    /**
                     * Writes all three keys in list order, including endCursor as JSON null when
                     * it is null.
                     */
                    override fun toJson(writer: JsonWriter,
                                        customScalarAdapters: CustomScalarAdapters,
                                        value: PageInfo,
                    ) {
                        writer.name("__typename")
                        StringAdapter.toJson(writer, customScalarAdapters,
                            value.__typename)
                        writer.name("hasNextPage")
                        BooleanAdapter.toJson(writer,
                            customScalarAdapters, value.hasNextPage)
                        writer.name("endCursor")
                        NullableStringAdapter.toJson(writer, customScalarAdapters,
                            value.endCursor)
                    }
                }
            }
        }
    }
}
