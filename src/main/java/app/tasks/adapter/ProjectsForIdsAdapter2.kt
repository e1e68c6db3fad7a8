/*
 * Converts the JSON response of the project query to and from its generated model classes, walking
 * the tree from projectsForIds through project nodes, sections and tasks down to each task's cover
 * attachment, labels, pin, work interval and relationships. Each nested private object handles one
 * level of that tree. Its fromJson loops on reader.selectName over its RESPONSE_NAMES list and
 * keeps each recognised value in a local variable. When the loop ends, it builds the node, and
 * missingField throws for any required key that never arrived. Its toJson writes each of its keys
 * in list order, writing nullable ones as JSON null, and hands child objects to the adapter one
 * level down, wrapped in obj(), nullable() and list() as the field's shape needs. None of these
 * objects holds mutable state: each call works only on its own reader or writer and on locals.
 */
package app.tasks.adapter

import app.tasks.ProjectStep1Query.Data
import app.tasks.ProjectStep1Query.Data.ProjectsForIds
import app.tasks.ProjectStep1Query.Data.ProjectsForIds.Node as ProjectNode
import app.tasks.ProjectStep1Query.Data.ProjectsForIds.Node.CurrentPersonProjectRight
import app.tasks.ProjectStep1Query.Data.ProjectsForIds.Node.InitialProjectSetting
import app.tasks.ProjectStep1Query.Data.ProjectsForIds.Node.OrderedActiveSectionsPaginated
import app.tasks.ProjectStep1Query.Data.ProjectsForIds.Node.OrderedActiveSectionsPaginated.Node as SectionNode
import app.tasks.ProjectStep1Query.Data.ProjectsForIds.Node.OrderedActiveSectionsPaginated.Node.TasksPaginated
import app.tasks.ProjectStep1Query.Data.ProjectsForIds.Node.OrderedActiveSectionsPaginated.Node.TasksPaginated.Node as TaskNode
import app.tasks.ProjectStep1Query.Data.ProjectsForIds.Node.OrderedActiveSectionsPaginated.Node.TasksPaginated.Node.ActiveWorkInterval
import app.tasks.ProjectStep1Query.Data.ProjectsForIds.Node.OrderedActiveSectionsPaginated.Node.TasksPaginated.Node.CoverAttachment
import app.tasks.ProjectStep1Query.Data.ProjectsForIds.Node.OrderedActiveSectionsPaginated.Node.TasksPaginated.Node.TargetRelationshipsPaginated
import app.tasks.ProjectStep1Query.Data.ProjectsForIds.Node.OrderedActiveSectionsPaginated.Node.TasksPaginated.Node.TargetRelationshipsPaginated.Node as TargetRelationshipNode
import app.tasks.ProjectStep1Query.Data.ProjectsForIds.Node.OrderedActiveSectionsPaginated.Node.TasksPaginated.Node.TaskLabelsPaginated
import app.tasks.ProjectStep1Query.Data.ProjectsForIds.Node.OrderedActiveSectionsPaginated.Node.TasksPaginated.Node.TaskLabelsPaginated.Node as TaskLabelNode
import app.tasks.ProjectStep1Query.Data.ProjectsForIds.Node.OrderedActiveSectionsPaginated.Node.TasksPaginated.Node.TaskLabelsPaginated.Node.Label as Label2
import app.tasks.ProjectStep1Query.Data.ProjectsForIds.Node.OrderedActiveSectionsPaginated.Node.TasksPaginated.Node.TaskPin2
import app.tasks.ProjectStep1Query.Data.ProjectsForIds.Node.OrderedActiveSectionsPaginated.Node.TasksPaginated.Node.TaskPin2.Pin2
import app.tasks.ProjectStep1Query.Data.ProjectsForIds.Node.ProjectImage2
import app.tasks.scalar.TimestampAdapter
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
 * Reads and writes the response data of the project query, one nested adapter per selection set.
 */
object ProjectsForIdsAdapter2 : Adapter<Data> {

    /**
     * The position of a name in this list is the number selectName returns for it, so the when in
     * fromJson must use the same index. A nested object that declares its own RESPONSE_NAMES
     * shadows this list inside its body. A nested object without one would silently resolve the
     * name to the nearest enclosing object's list.
     */
    private val RESPONSE_NAMES = listOf("projectsForIds")
    /**
     * Reads the fields of a JSON object that the caller has already opened. This method never
     * calls beginObject itself. The child adapters below are always reached through obj(), whose
     * ObjectAdapter calls beginObject and endObject around them.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {

        // Stays null if the key never appears, and Data is then built with that null rather than
        // throwing. An absent projectsForIds and an explicit null one therefore give the same
        // result.
        var _projectsForIds: ProjectsForIds? = null
        // selectName skips keys that are not in RESPONSE_NAMES and returns -1 once the object has
        // no more names. That -1 lands in else and breaks the loop, so the loop runs once per
        // recognised key plus one final pass that ends it.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // nullable() checks for JSON null first, so {"projectsForIds": null} yields null
                // without ever entering ProjectsConnectionAdapter. Otherwise obj() opens the
                // nested object, lets the connection adapter read its fields, and closes it again.
                0 -> _projectsForIds =
                    ProjectsConnectionAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }


        }
        // If a key appears twice, the later assignment overwrites the earlier one. For example,
        // two projectsForIds entries leave only the second in Data.
        return Data(
            projectsForIds = _projectsForIds
        )
    }

    /**
     * Writes a name into an object that the writer must already have begun. Every toJson in this
     * file that starts with writer.name relies on the caller, or on an obj() wrapper, having
     * called beginObject.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
        writer.name("projectsForIds")
        // A null projectsForIds is written as an explicit JSON null rather than left out, so
        // reading the output back through fromJson yields null again.
        ProjectsConnectionAdapter.obj().nullable().toJson(
            writer,
            customScalarAdapters,
            value.projectsForIds
        )
    }

    /**
     * Handles the project connection object. Both of its keys are required here, unlike the
     * section and task connections further down, whose nodes list may itself be null.
     */
    private object ProjectsConnectionAdapter : Adapter<ProjectsForIds> {
        /**
         * Index 0 is nodes and index 1 is pageInfo. The order of keys in the JSON does not matter,
         * because each branch stores into its own local and the result is built only after the
         * loop.
         */
        private val RESPONSE_NAMES = listOf("nodes", "pageInfo")
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProjectsForIds {
            // This is a list whose entries may be null. The list itself is required, as the
            // missingField call below enforces.
            var _nodes: List<ProjectNode?>? = null
            var _pageInfo: ProjectsForIds.PageInfo? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // list() reads the whole array, and nullable() applies to each element. For
                    // example, [null, {…}] yields a two-element list whose first entry is null. No
                    // nullable() sits outside list(), so the value of nodes is treated as an
                    // array.
                    0 -> _nodes = ProjectNodeAdapter.obj().nullable().list()
                        .fromJson(reader, customScalarAdapters)

                    // pageInfo has no nullable() wrapper, so this branch expects an object. A
                    // missing pageInfo key is caught later by missingField.
                    1 -> _pageInfo = PageInfoAdapter.obj().fromJson(reader, customScalarAdapters)
                    else -> break
                }


            }
            // missingField throws and names the JSON key. Kotlin evaluates the arguments in order,
            // so an empty connection object {} fails on nodes before pageInfo is checked.
            return ProjectsForIds(
                nodes = _nodes ?: missingField(reader, "nodes"),
                pageInfo = _pageInfo ?: missingField(reader, "pageInfo")
            )
        }

        /**
         * Writes nodes before pageInfo, in list order. The per-element nullable() layer writes
         * each null entry of value.nodes as a JSON null inside the array.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProjectsForIds) {
            writer.name("nodes")
            ProjectNodeAdapter.obj().nullable().list().toJson(
                writer,
                customScalarAdapters,
                value.nodes
            )
            // pageInfo is required on read, so it is written without a nullable() layer, through
            // obj() alone.
            writer.name("pageInfo")
            PageInfoAdapter.obj().toJson(writer, customScalarAdapters, value.pageInfo)
        }

        /**
         * Paging info for the project connection. The section and task connections have their own
         * copies with the same three keys, because each one builds a different PageInfo class.
         */
        private object PageInfoAdapter : Adapter<ProjectsForIds.PageInfo> {
            private val RESPONSE_NAMES = listOf("__typename", "hasNextPage", "endCursor")
            /**
             * __typename and hasNextPage are required. endCursor stays null whether its key is
             * absent or holds JSON null, because only NullableStringAdapter reads it and no
             * missingField applies.
             */
            override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProjectsForIds.PageInfo {
                var _typename: String? = null
                var _hasNextPage: Boolean? = null
                var _endCursor: String? = null
                while (true) {
                    when (reader.selectName(RESPONSE_NAMES)) {
                        0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
                        // BooleanAdapter is the non-null reader, so a JSON null for hasNextPage is
                        // not turned into a null here.
                        1 -> _hasNextPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
                        2 -> _endCursor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                        else -> break
                    }


                }
                // Example: {"__typename":"PageInfo","hasNextPage":false} yields endCursor = null.
                // Dropping hasNextPage from that object makes missingField throw with the key
                // hasNextPage.
                return ProjectsForIds.PageInfo(
                    typename = _typename ?: missingField(reader, "__typename"),
                    hasNextPage = _hasNextPage ?: missingField(reader, "hasNextPage"),
                    endCursor = _endCursor
                )
            }

            override fun toJson(
                writer: JsonWriter,
                customScalarAdapters: CustomScalarAdapters,
                value: ProjectsForIds.PageInfo
            ) {
                // All three keys are always written, with endCursor written as null when unset.
                // The output therefore carries endCursor even when the input lacked it.
                writer.name("__typename")
                StringAdapter.toJson(writer, customScalarAdapters, value.typename)
                writer.name("hasNextPage")
                BooleanAdapter.toJson(writer, customScalarAdapters, value.hasNextPage)
                writer.name("endCursor")
                NullableStringAdapter.toJson(writer, customScalarAdapters, value.endCursor)
            }
        }

        /**
         * Reads one project node: plain scalar fields plus four child values, namely the current
         * person's right, the settings list, the image and the sections connection. All four
         * children are read through their own nested adapters.
         */
        private object ProjectNodeAdapter : Adapter<ProjectNode> {
            /**
             * There are eleven names, mapped to indices 0–10 in the when below. Inserting a name
             * in the middle shifts every later index, and every later branch must be renumbered to
             * match.
             */
            private val RESPONSE_NAMES = listOf(
                "__typename",
                "id",
                "name",
                "status",
                "share_mode",
                "last_change_id",
                "isRestricted",
                "current_person_project_right",
                "initial_project_settings",
                "project_image",
                "ordered_active_sections_paginated",
            )
            override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProjectNode {
                var _typename: String? = null
                var _id: Int? = null
                var _name: String? = null
                var _status: Int? = null
                var _shareMode: Int? = null
                // The project's last_change_id is held as a Long, read through
                // TimestampAdapter.longAdapter(). Every other timestamp in this file goes through
                // doubleAdapter() into a Double.
                var _lastChangeId: Long? = null
                var _restricted: Boolean? = null
                var currentPersonProjectRight: CurrentPersonProjectRight? = null
                // The elements of this list are non-null, because ProjectSettingAdapter.obj() has
                // no nullable() inside list(). The list itself is also required, as checked by
                // missingField at construction.
                var _initialProjectSettings: List<InitialProjectSetting>? = null
                var projectImage: ProjectImage2? = null
                var orderedActiveSectionsPaginated: OrderedActiveSectionsPaginated? = null
                while (true) {
                    when (reader.selectName(RESPONSE_NAMES)) {
                        0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
                        1 -> _id = IntAdapter.fromJson(reader, customScalarAdapters)
                        // name is the only nullable scalar of a project node. An absent name and a
                        // JSON null name both leave it null.
                        2 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                        3 -> _status = IntAdapter.fromJson(reader, customScalarAdapters)
                        4 -> _shareMode = IntAdapter.fromJson(reader, customScalarAdapters)
                        5 -> _lastChangeId = TimestampAdapter.longAdapter().fromJson(reader, customScalarAdapters)
                        6 -> _restricted = BooleanAdapter.fromJson(reader, customScalarAdapters)
                        // current_person_project_right may be JSON null. In that case nullable()
                        // yields null without calling PersonProjectRightAdapter.
                        7 -> currentPersonProjectRight = PersonProjectRightAdapter.obj().nullable()
                            .fromJson(reader, customScalarAdapters)

                        // No nullable() wraps this list, so initial_project_settings must be an
                        // array. An empty array gives an empty list, and a missing key is caught
                        // by missingField below.
                        8 -> _initialProjectSettings =
                            ProjectSettingAdapter.obj().list().fromJson(reader, customScalarAdapters)

                        9 -> projectImage =
                            ProjectImageAdapter.obj().nullable().fromJson(reader, customScalarAdapters)

                        // The whole section tree, including every task beneath it, is read through
                        // this single call. An exception thrown anywhere deep inside it propagates
                        // out and ends the reading of this project node.
                        10 -> orderedActiveSectionsPaginated =
                            ProjectSectionsAdapter.obj().nullable().fromJson(reader, customScalarAdapters)

                        else -> break
                    }


                }
                // missingField names the JSON key, not the Kotlin property: "share_mode" for
                // shareMode and "isRestricted" for isRestricted.
                return ProjectNode(
                    typename = _typename ?: missingField(reader, "__typename"),
                    nodeId = _id ?: missingField(reader, "id"),
                    name = _name,
                    status = _status ?: missingField(reader, "status"),
                    shareMode = _shareMode ?: missingField(reader, "share_mode"),
                    lastChangeId = _lastChangeId ?: missingField(reader, "last_change_id"),
                    isRestricted = _restricted ?: missingField(reader, "isRestricted"),
                    currentPersonProjectRight = currentPersonProjectRight,
                    initialProjectSettings = _initialProjectSettings ?: missingField(reader, "initial_project_settings"),
                    projectImage = projectImage,
                    orderedActiveSectionsPaginated = orderedActiveSectionsPaginated
                )
            }

            /**
             * Writes the eleven keys in RESPONSE_NAMES order. It uses the same adapter chains as
             * fromJson, so each value is written in the shape fromJson expects to read back.
             */
            override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProjectNode) {
                writer.name("__typename")
                StringAdapter.toJson(writer, customScalarAdapters, value.typename)
                writer.name("id")
                IntAdapter.toJson(writer, customScalarAdapters, value.id)
                writer.name("name")
                NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
                writer.name("status")
                IntAdapter.toJson(writer, customScalarAdapters, value.status)
                writer.name("share_mode")
                IntAdapter.toJson(writer, customScalarAdapters, value.shareMode)
                writer.name("last_change_id")
                // longAdapter is used here to match the Long that fromJson reads for this key.
                TimestampAdapter.longAdapter().toJson(writer, customScalarAdapters, value.lastChangeId)
                writer.name("isRestricted")
                BooleanAdapter.toJson(writer, customScalarAdapters, value.isRestricted)
                writer.name("current_person_project_right")
                PersonProjectRightAdapter.obj().nullable().toJson(
                    writer,
                    customScalarAdapters,
                    value.currentPersonProjectRight
                )
                writer.name("initial_project_settings")
                // Each setting is written as its own object inside a JSON array. An empty list
                // produces [].
                ProjectSettingAdapter.obj().list()
                    .toJson(writer, customScalarAdapters, value.initialProjectSettings)
                writer.name("project_image")
                ProjectImageAdapter.obj().nullable().toJson(
                    writer,
                    customScalarAdapters,
                    value.projectImage
                )
                writer.name("ordered_active_sections_paginated")
                ProjectSectionsAdapter.obj().nullable().toJson(
                    writer,
                    customScalarAdapters,
                    value.orderedActiveSectionsPaginated
                )
            }

            /**
             * Reads the current person's right on the project. Its four ids and __typename are
             * required, while created_at and updated_at are optional.
             */
            private object PersonProjectRightAdapter : Adapter<CurrentPersonProjectRight> {
                override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CurrentPersonProjectRight {
                    // The order in which these locals are declared has no effect. Which value
                    // lands in which local is decided only by the indices in the when.
                    var _id: Int? = null
                    var _typename: String? = null
                    var _personId: Int? = null
                    var _projectId: Int? = null
                    var _roleId: Int? = null
                    var _createdAt: Double? = null
                    var _updatedAt: Double? = null
                    while (true) {
                        // This name resolves to the object's own list, declared below, which
                        // shadows ProjectNodeAdapter's list. Object properties are initialised
                        // before any method of the object runs, so declaring the list after the
                        // methods does not matter.
                        when (reader.selectName(RESPONSE_NAMES)) {
                            0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
                            1 -> _id = IntAdapter.fromJson(reader, customScalarAdapters)
                            2 -> _personId = IntAdapter.fromJson(reader, customScalarAdapters)
                            3 -> _projectId = IntAdapter.fromJson(reader, customScalarAdapters)
                            4 -> _roleId = IntAdapter.fromJson(reader, customScalarAdapters)
                            // An absent or JSON null created_at leaves _createdAt null. The two
                            // timestamps of this object never go through missingField.
                            5 -> _createdAt =
                                TimestampAdapter.doubleAdapter().nullable().fromJson(reader, customScalarAdapters)

                            6 -> _updatedAt =
                                TimestampAdapter.doubleAdapter().nullable().fromJson(reader, customScalarAdapters)

                            else -> break
                        }


                    }
                    // Example: {"__typename":"R","id":1,"person_id":2,"project_id":3} throws on
                    // role_id, because that is the first missing required key in argument order.
                    return CurrentPersonProjectRight(
                        typename = _typename ?: missingField(reader, "__typename"),
                        rightId = _id ?: missingField(reader, "id"),
                        personId = _personId ?: missingField(reader, "person_id"),
                        projectId = _projectId ?: missingField(reader, "project_id"),
                        roleId = _roleId ?: missingField(reader, "role_id"),
                        createdAt = _createdAt,
                        updatedAt = _updatedAt
                    )
                }

                override fun toJson(
                    writer: JsonWriter,
                    customScalarAdapters: CustomScalarAdapters,
                    value: CurrentPersonProjectRight
                ) {
                    // Writes the seven keys in list order. Null timestamps come out as JSON null
                    // rather than being left out.
                    writer.name("__typename")
                    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
                    writer.name("id")
                    IntAdapter.toJson(writer, customScalarAdapters, value.id)
                    writer.name("person_id")
                    IntAdapter.toJson(writer, customScalarAdapters, value.personId)
                    writer.name("project_id")
                    IntAdapter.toJson(writer, customScalarAdapters, value.projectId)
                    writer.name("role_id")
                    IntAdapter.toJson(writer, customScalarAdapters, value.roleId)
                    writer.name("created_at")
                    TimestampAdapter.doubleAdapter().nullable()
                        .toJson(writer, customScalarAdapters, value.createdAt)
                    writer.name("updated_at")
                    TimestampAdapter.doubleAdapter().nullable()
                        .toJson(writer, customScalarAdapters, value.updatedAt)

                }

                /**
                 * This list must stay in step with the indices 0–6 used by fromJson above. For
                 * example, created_at is index 5 and updated_at is index 6.
                 */
                private val RESPONSE_NAMES = listOf(
                    "__typename",
                    "id",
                    "person_id",
                    "project_id",
                    "role_id",
                    "created_at",
                    "updated_at"
                )
            }

            /**
             * Reads one initial project setting: a named entry whose value may be null, while its
             * name, id and project_id are required.
             */
            private object ProjectSettingAdapter : Adapter<InitialProjectSetting> {
                override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): InitialProjectSetting {
                    var _typename: String? = null
                    var _id: Int? = null
                    var _projectId: Int? = null
                    var _name: String? = null
                    var _value: String? = null
                    while (true) {
                        when (reader.selectName(RESPONSE_NAMES)) {
                            0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
                            1 -> _id = IntAdapter.fromJson(reader, customScalarAdapters)
                            2 -> _projectId = IntAdapter.fromJson(reader, customScalarAdapters)
                            // name is read with StringAdapter rather than the nullable one, so a
                            // JSON null name is not accepted here. value, on the next branch, does
                            // accept null.
                            3 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
                            4 -> _value = NullableStringAdapter.fromJson(reader, customScalarAdapters)

                            else -> break
                        }


                    }
                    // Example: {"__typename":"S","id":4,"project_id":9,"name":"n"} yields a
                    // setting whose value is null, since value is never passed to missingField.
                    return InitialProjectSetting(
                        typename = _typename ?: missingField(reader, "__typename"),
                        settingId = _id ?: missingField(reader, "id"),
                        projectId = _projectId ?: missingField(reader, "project_id"),
                        name = _name ?: missingField(reader, "name"),
                        value = _value
                    )
                }

                override fun toJson(
                    writer: JsonWriter,
                    customScalarAdapters: CustomScalarAdapters,
                    value: InitialProjectSetting
                ) {
                    // The five keys are written in list order, with value written as JSON null
                    // when unset.
                    writer.name("__typename")
                    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
                    writer.name("id")
                    IntAdapter.toJson(writer, customScalarAdapters, value.id)
                    writer.name("project_id")
                    IntAdapter.toJson(writer, customScalarAdapters, value.projectId)
                    writer.name("name")
                    StringAdapter.toJson(writer, customScalarAdapters, value.name)
                    writer.name("value")
                    NullableStringAdapter.toJson(writer, customScalarAdapters, value.value)

                }

                /**
                 * Five names, for indices 0–4.
                 */
                private val RESPONSE_NAMES = listOf(
                    "__typename",
                    "id",
                    "project_id",
                    "name",
                    "value"
                )
            }

            /**
             * Reads the connection of the project's sections. Unlike the project connection, nodes
             * may itself be null here, while pageInfo is still required.
             */
            private object ProjectSectionsAdapter : Adapter<OrderedActiveSectionsPaginated> {
                private val RESPONSE_NAMES = listOf("nodes", "pageInfo")
                override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OrderedActiveSectionsPaginated {
                    var _nodes: List<SectionNode?>? = null
                    var _pageInfo: OrderedActiveSectionsPaginated.PageInfo? = null
                    while (true) {
                        when (reader.selectName(RESPONSE_NAMES)) {
                            // The outer nullable() lets an absent nodes key or "nodes": null both
                            // produce null. The inner nullable() allows individual null entries
                            // within the array.
                            0 -> _nodes = SectionAdapter.obj().nullable().list().nullable()
                                .fromJson(reader, customScalarAdapters)

                            1 -> _pageInfo = SectionsPageInfoAdapter.obj().fromJson(reader, customScalarAdapters)
                            else -> break
                        }


                    }
                    // nodes has no missingField, so an object holding only pageInfo is a valid
                    // section connection, with nodes null.
                    return OrderedActiveSectionsPaginated(
                        nodes = _nodes,
                        pageInfo = _pageInfo ?: missingField(reader, "pageInfo")
                    )
                }

                override fun toJson(
                    writer: JsonWriter,
                    customScalarAdapters: CustomScalarAdapters,
                    value: OrderedActiveSectionsPaginated
                ) {
                    // A null nodes list is written as JSON null rather than omitted, so the nodes
                    // key is always present in the output.
                    writer.name("nodes")
                    SectionAdapter.obj().nullable().list().nullable().toJson(
                        writer,
                        customScalarAdapters,
                        value.nodes
                    )
                    writer.name("pageInfo")
                    SectionsPageInfoAdapter.obj().toJson(writer, customScalarAdapters, value.pageInfo)
                }

                /**
                 * Applies the same three keys and the same rules as the project connection's
                 * paging adapter, but builds OrderedActiveSectionsPaginated.PageInfo instead.
                 */
                private object SectionsPageInfoAdapter : Adapter<OrderedActiveSectionsPaginated.PageInfo> {

                    private val RESPONSE_NAMES = listOf("__typename", "hasNextPage", "endCursor")
                    override fun fromJson(
                        reader: JsonReader,
                        customScalarAdapters: CustomScalarAdapters
                    ): OrderedActiveSectionsPaginated.PageInfo {
                        var _typename: String? = null
                        var _hasNextPage: Boolean? = null
                        var _endCursor: String? = null
                        while (true) {
                            when (reader.selectName(RESPONSE_NAMES)) {
                                0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
                                1 -> _hasNextPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
                                2 -> _endCursor = NullableStringAdapter.fromJson(reader, customScalarAdapters)

                                else -> break
                            }


                        }
                        // endCursor is optional, while typename and hasNextPage go through
                        // missingField. For example, an object without hasNextPage throws with
                        // that key.
                        return OrderedActiveSectionsPaginated.PageInfo(
                            typename = _typename ?: missingField(reader, "__typename"),
                            hasNextPage = _hasNextPage ?: missingField(reader, "hasNextPage"),
                            endCursor = _endCursor
                        )
                    }

                    override fun toJson(
                        writer: JsonWriter,
                        customScalarAdapters: CustomScalarAdapters,
                        value: OrderedActiveSectionsPaginated.PageInfo
                    ) {
                        // Writes the three keys in list order, with endCursor written as null when
                        // it is unset.
                        writer.name("__typename")
                        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
                        writer.name("hasNextPage")
                        BooleanAdapter.toJson(writer, customScalarAdapters, value.hasNextPage)
                        writer.name("endCursor")
                        NullableStringAdapter.toJson(writer, customScalarAdapters, value.endCursor)

                    }
                }

                /**
                 * Reads one section: its scalar fields plus an optional tasks connection. Every
                 * scalar field of a section is required.
                 */
                private object SectionAdapter : Adapter<SectionNode> {
                    /**
                     * Ten names, for indices 0–9. tasks_paginated, at index 9, is the only key
                     * that may be missing without an exception.
                     */
                    private val RESPONSE_NAMES = listOf(
                        "__typename",
                        "id",
                        "color",
                        "indicator",
                        "name",
                        "project_id",
                        "sequence",
                        "status",
                        "updated_at",
                        "tasks_paginated"
                    )
                    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SectionNode {
                        var _typename: String? = null
                        var _id: Int? = null
                        var _color: String? = null
                        var _indicator: Int? = null
                        var _name: String? = null
                        var _projectId: Int? = null
                        // sequence is read with DoubleAdapter into a Double, so a fractional JSON
                        // number keeps its fraction, for example 1.5 stays 1.5.
                        var _sequence: Double? = null
                        var _status: Int? = null
                        var _updatedAt: Double? = null
                        var _tasksPaginated: TasksPaginated? = null
                        while (true) {
                            when (reader.selectName(RESPONSE_NAMES)) {
                                0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
                                1 -> _id = IntAdapter.fromJson(reader, customScalarAdapters)
                                // color is read with StringAdapter, so a section's color cannot be
                                // null. A label's color further down, by contrast, can be null.
                                2 -> _color = StringAdapter.fromJson(reader, customScalarAdapters)
                                3 -> _indicator = IntAdapter.fromJson(reader, customScalarAdapters)
                                4 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
                                5 -> _projectId = IntAdapter.fromJson(reader, customScalarAdapters)
                                6 -> _sequence = DoubleAdapter.fromJson(reader, customScalarAdapters)
                                7 -> _status = IntAdapter.fromJson(reader, customScalarAdapters)
                                // A section's updated_at is read with the non-null timestamp
                                // adapter and is required. The updated_at fields of attachments,
                                // images and rights, by contrast, all go through nullable().
                                8 -> _updatedAt =
                                    TimestampAdapter.doubleAdapter().fromJson(reader, customScalarAdapters)

                                // If tasks_paginated is JSON null or absent, tasksPaginated is
                                // left null and no task is read for this section.
                                9 -> _tasksPaginated =
                                    SectionTasksAdapter.obj().nullable().fromJson(reader, customScalarAdapters)

                                else -> break
                            }


                        }
                        // Nine of the ten fields go through missingField. An empty section object
                        // therefore fails on __typename, the first argument evaluated.
                        return SectionNode(
                            typename = _typename ?: missingField(reader, "__typename"),
                            sectionId = _id ?: missingField(reader, "id"),
                            color = _color ?: missingField(reader, "color"),
                            indicator = _indicator ?: missingField(reader, "indicator"),
                            name = _name ?: missingField(reader, "name"),
                            projectId = _projectId ?: missingField(reader, "project_id"),
                            sequence = _sequence ?: missingField(reader, "sequence"),
                            status = _status ?: missingField(reader, "status"),
                            updatedAt = _updatedAt ?: missingField(reader, "updated_at"),
                            tasksPaginated = _tasksPaginated
                        )
                    }

                    override fun toJson(
                        writer: JsonWriter,
                        customScalarAdapters: CustomScalarAdapters,
                        value: SectionNode
                    ) {
                        // Writes the ten keys in list order. updated_at is written with the
                        // non-null timestamp adapter, matching how fromJson reads it.
                        writer.name("__typename")
                        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
                        writer.name("id")
                        IntAdapter.toJson(writer, customScalarAdapters, value.id)
                        writer.name("color")
                        StringAdapter.toJson(writer, customScalarAdapters, value.color)
                        writer.name("indicator")
                        IntAdapter.toJson(writer, customScalarAdapters, value.indicator)
                        writer.name("name")
                        StringAdapter.toJson(writer, customScalarAdapters, value.name)
                        writer.name("project_id")
                        IntAdapter.toJson(writer, customScalarAdapters, value.projectId)
                        writer.name("sequence")
                        DoubleAdapter.toJson(writer, customScalarAdapters, value.sequence)
                        writer.name("status")
                        IntAdapter.toJson(writer, customScalarAdapters, value.status)
                        writer.name("updated_at")
                        TimestampAdapter.doubleAdapter().toJson(writer, customScalarAdapters, value.updatedAt)
                        writer.name("tasks_paginated")
                        SectionTasksAdapter.obj().nullable().toJson(
                            writer,
                            customScalarAdapters,
                            value.tasksPaginated
                        )
                    }

                    /**
                     * Reads the connection of a section's tasks. It has the same shape as the
                     * sections connection: nodes is optional and may contain nulls, while pageInfo
                     * is required.
                     */
                    private object SectionTasksAdapter : Adapter<TasksPaginated> {
                        private val RESPONSE_NAMES = listOf("nodes", "pageInfo")
                        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TasksPaginated {
                            var _nodes: List<TaskNode?>? = null
                            var _pageInfo: TasksPaginated.PageInfo? = null
                            while (true) {
                                when (reader.selectName(RESPONSE_NAMES)) {
                                    // Each non-null entry in the array is handed to TaskAdapter
                                    // inside an obj() wrapper. For an array of three tasks,
                                    // TaskAdapter.fromJson therefore runs three times.
                                    0 -> _nodes = TaskAdapter.obj().nullable().list().nullable()
                                        .fromJson(reader, customScalarAdapters)

                                    1 -> _pageInfo =
                                        SectionTasksPageInfoAdapter.obj().fromJson(reader, customScalarAdapters)

                                    else -> break
                                }


                            }
                            // A missing pageInfo throws even when nodes is present. A missing
                            // nodes key yields null instead.
                            return TasksPaginated(
                                nodes = _nodes,
                                pageInfo = _pageInfo ?: missingField(reader, "pageInfo")
                            )
                        }

                        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TasksPaginated) {
                            // Writes nodes and then pageInfo. Null task entries are written as
                            // JSON null inside the array.
                            writer.name("nodes")
                            TaskAdapter.obj().nullable().list().nullable().toJson(
                                writer,
                                customScalarAdapters,
                                value.nodes
                            )
                            writer.name("pageInfo")
                            SectionTasksPageInfoAdapter.obj().toJson(writer, customScalarAdapters, value.pageInfo)
                        }

                        /**
                         * The third copy of the paging adapter, this one building
                         * TasksPaginated.PageInfo. Its RESPONSE_NAMES is declared at the bottom of
                         * the object.
                         */
                        private object SectionTasksPageInfoAdapter : Adapter<TasksPaginated.PageInfo> {
                            override fun fromJson(
                                reader: JsonReader,
                                customScalarAdapters: CustomScalarAdapters
                            ): TasksPaginated.PageInfo {
                                var _typename: String? = null
                                var _hasNextPage: Boolean? = null
                                var _endCursor: String? = null
                                while (true) {
                                    // This name resolves to the object's own three-name list. If
                                    // that list were removed, the name would still compile against
                                    // SectionTasksAdapter's [nodes, pageInfo], and index 0 would
                                    // then mean nodes.
                                    when (reader.selectName(RESPONSE_NAMES)) {
                                        0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
                                        1 -> _hasNextPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
                                        2 -> _endCursor = NullableStringAdapter.fromJson(reader, customScalarAdapters)

                                        else -> break
                                    }


                                }
                                // Same rules as the other two paging adapters: __typename and
                                // hasNextPage are required, and endCursor may be null.
                                return TasksPaginated.PageInfo(
                                    typename = _typename ?: missingField(reader, "__typename"),
                                    hasNextPage = _hasNextPage ?: missingField(reader, "hasNextPage"),
                                    endCursor = _endCursor
                                )
                            }

                            override fun toJson(
                                writer: JsonWriter,
                                customScalarAdapters: CustomScalarAdapters,
                                value: TasksPaginated.PageInfo
                            ) {
                                // The three keys are written in list order, with endCursor written
                                // as null when unset.
                                writer.name("__typename")
                                StringAdapter.toJson(writer, customScalarAdapters, value.typename)
                                writer.name("hasNextPage")
                                BooleanAdapter.toJson(writer, customScalarAdapters, value.hasNextPage)
                                writer.name("endCursor")
                                NullableStringAdapter.toJson(writer, customScalarAdapters, value.endCursor)
                            }

                            /**
                             * Three names, for indices 0–2, which match the branches in fromJson
                             * above.
                             */
                            private val RESPONSE_NAMES = listOf("__typename", "hasNextPage", "endCursor")
                        }

                        /**
                         * Reads one task, the widest node in this file at 24 keys. __typename, id,
                         * name, section_id, sequence and status are required. Every other field,
                         * including the five child objects, may be absent or null.
                         */
                        private object TaskAdapter : Adapter<TaskNode> {
                            /**
                             * Index example: task_pin is the 22nd name, so it matches branch 21.
                             * Inserting a name before it would require moving that branch and
                             * every branch after it.
                             */
                            private val RESPONSE_NAMES = listOf(
                                "__typename", "id", "name", "token", "notes", "due", "assigned_to_id",
                                "section_id", "sequence", "status", "attachments_count", "closed_cl_items_count",
                                "total_cl_items_count", "comments_count", "is_blocked", "created_at", "updated_at",
                                "status_changed_by_id", "status_updated_at", "cover_attachment",
                                "task_labels_paginated", "task_pin", "active_work_interval",
                                "target_relationships_paginated"
                            )
                            override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TaskNode {
                                var _typename: String? = null
                                var _id: Int? = null
                                var _name: String? = null
                                var _token: String? = null
                                var _notes: String? = null
                                // due and the task's other Double timestamps are all read through
                                // TimestampAdapter.doubleAdapter().nullable().
                                var _due: Double? = null
                                var _assignedToId: Int? = null
                                var _sectionId: Int? = null
                                var _sequence: Double? = null
                                var _status: Int? = null
                                var _attachmentsCount: Int? = null
                                var _closedClItemsCount: Int? = null
                                var _totalClItemsCount: Int? = null
                                var _commentsCount: Int? = null
                                var _isBlocked: Boolean? = null
                                var _createdAt: Double? = null
                                var _updatedAt: Double? = null
                                var _statusChangedById: Int? = null
                                var _statusUpdatedAt: Double? = null
                                var _coverAttachment: CoverAttachment? = null
                                var _taskLabelsPaginated: TaskLabelsPaginated? = null
                                var _taskPin: TaskPin2? = null
                                var _activeWorkInterval: ActiveWorkInterval? = null
                                var _targetRelationshipsPaginated: TargetRelationshipsPaginated? = null



                                // Each pass reads one key. A key not in the list is skipped by
                                // selectName, and the end of the object yields -1, which reaches
                                // the else branch.
                                while (true) {
                                    when (reader.selectName(RESPONSE_NAMES)) {
                                        0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
                                        1 -> _id = IntAdapter.fromJson(reader, customScalarAdapters)
                                        2 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
                                        // token and notes accept a JSON null and an absent key
                                        // alike. Both leave the value null.
                                        3 -> _token = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                                        4 -> _notes = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                                        5 -> _due = TimestampAdapter.doubleAdapter().nullable()
                                            .fromJson(reader, customScalarAdapters)

                                        // assigned_to_id uses NullableIntAdapter, so a task may
                                        // have no assignee. section_id, on the next branch, must
                                        // be an integer.
                                        6 -> _assignedToId = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                                        7 -> _sectionId = IntAdapter.fromJson(reader, customScalarAdapters)
                                        8 -> _sequence = DoubleAdapter.fromJson(reader, customScalarAdapters)
                                        9 -> _status = IntAdapter.fromJson(reader, customScalarAdapters)
                                        // All four count fields are nullable. A missing count
                                        // stays null and is not turned into 0.
                                        10 -> _attachmentsCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                                        11 -> _closedClItemsCount =
                                            NullableIntAdapter.fromJson(reader, customScalarAdapters)

                                        12 -> _totalClItemsCount =
                                            NullableIntAdapter.fromJson(reader, customScalarAdapters)

                                        13 -> _commentsCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                                        // is_blocked is a nullable Boolean, so it can carry three
                                        // states: true, false and null.
                                        14 -> _isBlocked = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                                        15 -> _createdAt =
                                            TimestampAdapter.doubleAdapter().nullable().fromJson(reader, customScalarAdapters)

                                        16 -> _updatedAt =
                                            TimestampAdapter.doubleAdapter().nullable().fromJson(reader, customScalarAdapters)

                                        17 -> _statusChangedById =
                                            NullableIntAdapter.fromJson(reader, customScalarAdapters)

                                        18 -> _statusUpdatedAt =
                                            TimestampAdapter.doubleAdapter().nullable().fromJson(reader, customScalarAdapters)

                                        // A JSON null or absent cover_attachment leaves the cover
                                        // null. Otherwise TaskAttachmentAdapter reads the object.
                                        19 -> _coverAttachment =
                                            TaskAttachmentAdapter.obj().nullable()
                                                .fromJson(reader, customScalarAdapters)

                                        // The labels connection has no pageInfo. TaskLabelsAdapter
                                        // reads only its nodes.
                                        20 -> _taskLabelsPaginated =
                                            TaskLabelsAdapter.obj().nullable()
                                                .fromJson(reader, customScalarAdapters)

                                        // When task_pin is present, it must contain a pin object,
                                        // because TaskPinAdapter requires the pin key.
                                        21 -> _taskPin =
                                            TaskPinAdapter.obj().nullable().fromJson(reader, customScalarAdapters)

                                        // The active work interval is read through its own
                                        // adapter, and its two timestamps are optional there.
                                        22 -> _activeWorkInterval =
                                            TaskWorkIntervalAdapter.obj().nullable()
                                                .fromJson(reader, customScalarAdapters)

                                        // The relationships connection is read last. Like the
                                        // labels connection, it holds only nodes.
                                        23 -> _targetRelationshipsPaginated =
                                            TaskRelationshipsAdapter.obj().nullable()
                                                .fromJson(reader, customScalarAdapters)


                                        else -> {
                                            // This is reached for the -1 that selectName returns
                                            // at the end of the object. The braces make no
                                            // difference: this is the same break as in the other
                                            // loops.
                                            break
                                        }
                                    }

                                }
                                // Example: a task object holding only __typename, id, name,
                                // section_id, sequence and status builds a TaskNode whose other
                                // eighteen fields are null.
                                return TaskNode(
                                    typename = _typename ?: missingField(reader, "__typename"),
                                    taskId = _id ?: missingField(reader, "id"),
                                    name = _name ?: missingField(reader, "name"),
                                    token = _token,
                                    notes = _notes,
                                    due = _due,
                                    assignedToId = _assignedToId,
                                    sectionId = _sectionId ?: missingField(reader, "section_id"),
                                    sequence = _sequence ?: missingField(reader, "sequence"),
                                    status = _status ?: missingField(reader, "status"),
                                    attachmentsCount = _attachmentsCount,
                                    closedClItemsCount = _closedClItemsCount,
                                    totalClItemsCount = _totalClItemsCount,
                                    commentsCount = _commentsCount,
                                    isBlocked = _isBlocked,
                                    createdAt = _createdAt,
                                    updatedAt = _updatedAt,
                                    statusChangedById = _statusChangedById,
                                    statusUpdatedAt = _statusUpdatedAt,
                                    coverAttachment = _coverAttachment,
                                    taskLabelsPaginated = _taskLabelsPaginated,
                                    taskPin = _taskPin,
                                    activeWorkInterval = _activeWorkInterval,
                                    targetRelationshipsPaginated = _targetRelationshipsPaginated
                                )
                            }

                            /**
                             * Writes all 24 keys in list order. Each nullable field becomes JSON
                             * null when unset, and each child object goes through the same
                             * obj().nullable() chain used for reading.
                             */
                            override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TaskNode) {
                                writer.name("__typename")
                                StringAdapter.toJson(writer, customScalarAdapters, value.typename)
                                writer.name("id")
                                IntAdapter.toJson(writer, customScalarAdapters, value.id)
                                writer.name("name")
                                StringAdapter.toJson(writer, customScalarAdapters, value.name)
                                writer.name("token")
                                NullableStringAdapter.toJson(writer, customScalarAdapters, value.token)
                                writer.name("notes")
                                NullableStringAdapter.toJson(writer, customScalarAdapters, value.notes)
                                writer.name("due")
                                // due is written with the nullable timestamp adapter, matching how
                                // fromJson reads it.
                                TimestampAdapter.doubleAdapter().nullable()
                                    .toJson(writer, customScalarAdapters, value.due)
                                writer.name("assigned_to_id")
                                NullableIntAdapter.toJson(writer, customScalarAdapters, value.assignedToId)
                                writer.name("section_id")
                                IntAdapter.toJson(writer, customScalarAdapters, value.sectionId)
                                writer.name("sequence")
                                DoubleAdapter.toJson(writer, customScalarAdapters, value.sequence)
                                writer.name("status")
                                IntAdapter.toJson(writer, customScalarAdapters, value.status)
                                writer.name("attachments_count")
                                NullableIntAdapter.toJson(writer, customScalarAdapters, value.attachmentsCount)
                                writer.name("closed_cl_items_count")
                                NullableIntAdapter.toJson(writer, customScalarAdapters, value.closedClItemsCount)
                                writer.name("total_cl_items_count")
                                NullableIntAdapter.toJson(writer, customScalarAdapters, value.totalClItemsCount)
                                writer.name("comments_count")
                                NullableIntAdapter.toJson(writer, customScalarAdapters, value.commentsCount)
                                writer.name("is_blocked")
                                NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isBlocked)
                                writer.name("created_at")
                                TimestampAdapter.doubleAdapter().nullable()
                                    .toJson(writer, customScalarAdapters, value.createdAt)
                                writer.name("updated_at")
                                TimestampAdapter.doubleAdapter().nullable()
                                    .toJson(writer, customScalarAdapters, value.updatedAt)
                                writer.name("status_changed_by_id")
                                NullableIntAdapter.toJson(writer, customScalarAdapters, value.statusChangedById)
                                writer.name("status_updated_at")
                                TimestampAdapter.doubleAdapter().nullable()
                                    .toJson(writer, customScalarAdapters, value.statusUpdatedAt)

                                // The five child objects are written last, in the same order as
                                // their names at the end of RESPONSE_NAMES.
                                writer.name("cover_attachment")
                                TaskAttachmentAdapter.obj().nullable().toJson(
                                    writer,
                                    customScalarAdapters,
                                    value.coverAttachment
                                )

                                writer.name("task_labels_paginated")
                                TaskLabelsAdapter.obj().nullable().toJson(
                                    writer,
                                    customScalarAdapters,
                                    value.taskLabelsPaginated
                                )

                                writer.name("task_pin")
                                TaskPinAdapter.obj().nullable().toJson(
                                    writer,
                                    customScalarAdapters,
                                    value.taskPin
                                )
                                writer.name("active_work_interval")
                                TaskWorkIntervalAdapter.obj().nullable().toJson(
                                    writer,
                                    customScalarAdapters,
                                    value.activeWorkInterval
                                )
                                writer.name("target_relationships_paginated")
                                TaskRelationshipsAdapter.obj().nullable().toJson(
                                    writer,
                                    customScalarAdapters,
                                    value.targetRelationshipsPaginated
                                )
                            }

                            /**
                             * Reads the task's active work interval: three required ids plus
                             * optional start and finish timestamps.
                             */
                            private object TaskWorkIntervalAdapter : Adapter<ActiveWorkInterval> {
                                override fun fromJson(
                                    reader: JsonReader,
                                    customScalarAdapters: CustomScalarAdapters
                                ): ActiveWorkInterval {
                                    var _typename: String? = null
                                    var _id: Int? = null
                                    var _taskId: Int? = null
                                    var _personId: Int? = null
                                    var _isoStartedAt: Double? = null
                                    var _isoFinishedAt: Double? = null
                                    while (true) {
                                        when (reader.selectName(RESPONSE_NAMES)) {
                                            0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
                                            1 -> _id = IntAdapter.fromJson(reader, customScalarAdapters)
                                            2 -> _taskId = IntAdapter.fromJson(reader, customScalarAdapters)
                                            3 -> _personId = IntAdapter.fromJson(reader, customScalarAdapters)
                                            // An interval may arrive with iso_finished_at set to
                                            // null. Both timestamps accept either a null or an
                                            // absent key.
                                            4 -> _isoStartedAt = TimestampAdapter.doubleAdapter().nullable()
                                                .fromJson(reader, customScalarAdapters)

                                            5 -> _isoFinishedAt =
                                                TimestampAdapter.doubleAdapter().nullable().fromJson(reader, customScalarAdapters)


                                            else -> break
                                        }


                                    }
                                    // The trailing comma after isoFinishedAt is allowed in Kotlin
                                    // argument lists and has no effect.
                                    return ActiveWorkInterval(
                                        typename = _typename ?: missingField(reader, "__typename"),
                                        workIntervalId = _id ?: missingField(reader, "id"),
                                        taskId = _taskId ?: missingField(reader, "task_id"),
                                        personId = _personId ?: missingField(reader, "person_id"),
                                        isoStartedAt = _isoStartedAt,
                                        isoFinishedAt = _isoFinishedAt,

                                    )
                                }

                                override fun toJson(
                                    writer: JsonWriter,
                                    customScalarAdapters: CustomScalarAdapters,
                                    value: ActiveWorkInterval
                                ) {
                                    // Writes the six keys in list order, writing null timestamps
                                    // as JSON null.
                                    writer.name("__typename")
                                    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
                                    writer.name("id")
                                    IntAdapter.toJson(writer, customScalarAdapters, value.id)
                                    writer.name("task_id")
                                    IntAdapter.toJson(writer, customScalarAdapters, value.taskId)
                                    writer.name("person_id")
                                    IntAdapter.toJson(writer, customScalarAdapters, value.personId)
                                    writer.name("iso_started_at")
                                    TimestampAdapter.doubleAdapter().nullable().toJson(
                                        writer,
                                        customScalarAdapters,
                                        value.isoStartedAt
                                    )
                                    writer.name("iso_finished_at")
                                    TimestampAdapter.doubleAdapter().nullable()
                                        .toJson(writer, customScalarAdapters, value.isoFinishedAt)

                                }


                                /**
                                 * Indices 0–5, where iso_started_at is 4 and iso_finished_at is 5.
                                 */
                                private val RESPONSE_NAMES = listOf(
                                    "__typename",
                                    "id",
                                    "task_id",
                                    "person_id",
                                    "iso_started_at",
                                    "iso_finished_at"
                                )
                            }

                            /**
                             * Reads the cover attachment. __typename, id and task_id are required,
                             * and the other eleven fields are optional.
                             */
                            private object TaskAttachmentAdapter : Adapter<CoverAttachment> {
                                override fun fromJson(
                                    reader: JsonReader,
                                    customScalarAdapters: CustomScalarAdapters
                                ): CoverAttachment {
                                    var _typename: String? = null
                                    var _id: Int? = null
                                    var _taskId: Int? = null
                                    var _name: String? = null
                                    var _thumbUrl: String? = null
                                    var _starred: Boolean? = null
                                    var _url: String? = null
                                    var _mediumUrl: String? = null
                                    var _largeUrl: String? = null
                                    var _createdAt: Double? = null
                                    var _updatedAt: Double? = null
                                    var _source: Int? = null
                                    var _size: Int? = null
                                    var _contentType: String? = null
                                    while (true) {
                                        when (reader.selectName(RESPONSE_NAMES)) {
                                            0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
                                            1 -> _id = IntAdapter.fromJson(reader, customScalarAdapters)
                                            2 -> _taskId = IntAdapter.fromJson(reader, customScalarAdapters)
                                            3 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                                            4 -> _thumbUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                                            // starred is a nullable Boolean, so a null value stays
                                            // distinct from false.
                                            5 -> _starred = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                                            6 -> _url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                                            7 -> _mediumUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                                            8 -> _largeUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                                            9 -> _createdAt =
                                                TimestampAdapter.doubleAdapter().nullable()
                                                    .fromJson(reader, customScalarAdapters)

                                            10 -> _updatedAt =
                                                TimestampAdapter.doubleAdapter().nullable()
                                                    .fromJson(reader, customScalarAdapters)

                                            11 -> _source = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                                            // source and size are both read as nullable Ints
                                            // through NullableIntAdapter.
                                            12 -> _size = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                                            13 -> _contentType =
                                                NullableStringAdapter.fromJson(reader, customScalarAdapters)

                                            else -> break
                                        }


                                    }
                                    // Example: {"__typename":"A","id":1,"task_id":2} builds an
                                    // attachment whose other eleven fields are all null.
                                    return CoverAttachment(
                                        typename = _typename ?: missingField(reader, "__typename"),
                                        attachmentId = _id ?: missingField(reader, "id"),
                                        taskId = _taskId ?: missingField(reader, "task_id"),
                                        name = _name,
                                        thumbUrl = _thumbUrl,
                                        starred = _starred,
                                        url = _url,
                                        mediumUrl = _mediumUrl,
                                        largeUrl = _largeUrl,
                                        createdAt = _createdAt,
                                        updatedAt = _updatedAt,
                                        source = _source,
                                        size = _size,
                                        contentType = _contentType
                                    )
                                }

                                override fun toJson(
                                    writer: JsonWriter,
                                    customScalarAdapters: CustomScalarAdapters,
                                    value: CoverAttachment
                                ) {

                                    // Writes the fourteen keys in list order. Every optional field
                                    // is written as JSON null when it is unset.
                                    writer.name("__typename")
                                    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
                                    writer.name("id")
                                    IntAdapter.toJson(writer, customScalarAdapters, value.id)
                                    writer.name("task_id")
                                    IntAdapter.toJson(writer, customScalarAdapters, value.taskId)
                                    writer.name("name")
                                    NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
                                    writer.name("thumb_url")
                                    NullableStringAdapter.toJson(writer, customScalarAdapters, value.thumbUrl)
                                    writer.name("starred")
                                    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.starred)
                                    writer.name("url")
                                    NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
                                    writer.name("medium_url")
                                    NullableStringAdapter.toJson(writer, customScalarAdapters, value.mediumUrl)
                                    writer.name("large_url")
                                    NullableStringAdapter.toJson(writer, customScalarAdapters, value.largeUrl)
                                    writer.name("created_at")
                                    TimestampAdapter.doubleAdapter().nullable()
                                        .toJson(writer, customScalarAdapters, value.createdAt)
                                    writer.name("updated_at")
                                    TimestampAdapter.doubleAdapter().nullable()
                                        .toJson(writer, customScalarAdapters, value.updatedAt)
                                    writer.name("source")
                                    NullableIntAdapter.toJson(writer, customScalarAdapters, value.source)
                                    writer.name("size")
                                    NullableIntAdapter.toJson(writer, customScalarAdapters, value.size)
                                    writer.name("content_type")
                                    NullableStringAdapter.toJson(writer, customScalarAdapters, value.contentType)

                                }

                                /**
                                 * Fourteen names, for indices 0–13. The last one, content_type, is
                                 * index 13.
                                 */
                                private val RESPONSE_NAMES = listOf(
                                    "__typename", "id", "task_id", "name", "thumb_url", "starred",
                                    "url", "medium_url", "large_url", "created_at", "updated_at",
                                    "source", "size", "content_type"
                                )
                            }

                            /**
                             * Reads the task's relationships connection. It selects only nodes and
                             * no pageInfo, so nothing here is required and an empty object yields
                             * nodes null.
                             */
                            private object TaskRelationshipsAdapter : Adapter<TargetRelationshipsPaginated> {
                                override fun fromJson(
                                    reader: JsonReader,
                                    customScalarAdapters: CustomScalarAdapters
                                ): TargetRelationshipsPaginated {
                                    var _nodes: List<TargetRelationshipNode?>? = null
                                    while (true) {
                                        when (reader.selectName(RESPONSE_NAMES)) {
                                            // Both nullable layers apply here: the array may be
                                            // null or absent, and any entry within it may be null.
                                            0 -> _nodes = TaskRelationshipAdapter.obj().nullable().list().nullable()
                                                .fromJson(
                                                    reader,
                                                    customScalarAdapters
                                                )

                                            else -> break
                                        }


                                    }
                                    // Since nodes is never passed to missingField, this
                                    // constructor call cannot throw for an absent key.
                                    return TargetRelationshipsPaginated(
                                        nodes = _nodes
                                    )
                                }

                                override fun toJson(
                                    writer: JsonWriter,
                                    customScalarAdapters: CustomScalarAdapters,
                                    value: TargetRelationshipsPaginated
                                ) {

                                    // A null nodes list is written as JSON null, so the output
                                    // always carries the nodes key.
                                    writer.name("nodes")
                                    TaskRelationshipAdapter.obj().nullable().list().nullable().toJson(
                                        writer, customScalarAdapters, value.nodes
                                    )

                                }

                                /**
                                 * Only index 0 exists. Any other key in this connection object is
                                 * skipped by selectName.
                                 */
                                private val RESPONSE_NAMES = listOf("nodes")


                                /**
                                 * Reads one relationship between an owner and a target. id,
                                 * is_primary, relationship_type, owner_id and target_id are
                                 * required. The two names, the two timestamps, target_status,
                                 * target_project_token and position are optional.
                                 */
                                private object TaskRelationshipAdapter : Adapter<TargetRelationshipNode> {
                                    override fun fromJson(
                                        reader: JsonReader,
                                        customScalarAdapters: CustomScalarAdapters
                                    ): TargetRelationshipNode {
                                        var _typename: String? = null
                                        var _id: Int? = null
                                        var _isPrimary: Boolean? = null
                                        var _relationshipType: Int? = null
                                        var _ownerName: String? = null
                                        var _ownerId: Int? = null
                                        var _targetName: String? = null
                                        var _targetId: Int? = null
                                        var _updatedAt: Double? = null
                                        var _createdAt: Double? = null
                                        var _targetStatus: Int? = null
                                        var _targetProjectToken: String? = null
                                        var _position: Int? = null

                                        while (true) {
                                            when (reader.selectName(RESPONSE_NAMES)) {
                                                0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
                                                1 -> _id = IntAdapter.fromJson(reader, customScalarAdapters)
                                                // is_primary uses the non-null BooleanAdapter, so it
                                                // must be a JSON boolean.
                                                2 -> _isPrimary = BooleanAdapter.fromJson(reader, customScalarAdapters)
                                                3 -> _relationshipType = IntAdapter.fromJson(reader, customScalarAdapters)
                                                4 -> _ownerName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                                                5 -> _ownerId = IntAdapter.fromJson(reader, customScalarAdapters)
                                                6 -> _targetName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                                                7 -> _targetId = IntAdapter.fromJson(reader, customScalarAdapters)
                                                // In this list, updated_at (index 8) comes before
                                                // created_at (index 9), the reverse of the other
                                                // adapters here. The index, not the field's wording,
                                                // decides which branch receives which value.
                                                8 -> _updatedAt =
                                                    TimestampAdapter.doubleAdapter().nullable()
                                                        .fromJson(reader, customScalarAdapters)

                                                9 -> _createdAt =
                                                    TimestampAdapter.doubleAdapter().nullable()
                                                        .fromJson(reader, customScalarAdapters)

                                                10 -> _targetStatus =
                                                    NullableIntAdapter.fromJson(reader, customScalarAdapters)

                                                11 -> _targetProjectToken =
                                                    NullableStringAdapter.fromJson(reader, customScalarAdapters)

                                                12 -> _position =
                                                    NullableIntAdapter.fromJson(reader, customScalarAdapters)

                                                else -> break
                                            }


                                        }
                                        // Argument order decides which missingField fires first.
                                        // For example, an object holding only __typename and id
                                        // fails on is_primary.
                                        return TargetRelationshipNode(
                                            typename = _typename ?: missingField(reader, "__typename"),
                                            relationshipId = _id ?: missingField(reader, "id"),
                                            isPrimary = _isPrimary ?: missingField(reader, "is_primary"),
                                            relationshipType = _relationshipType ?: missingField(reader, "relationship_type"),
                                            ownerName = _ownerName,
                                            ownerId = _ownerId ?: missingField(reader, "owner_id"),
                                            targetName = _targetName,
                                            targetId = _targetId ?: missingField(reader, "target_id"),
                                            updatedAt = _updatedAt,
                                            createdAt = _createdAt,
                                            targetStatus = _targetStatus,
                                            targetProjectToken = _targetProjectToken,
                                            position = _position

                                        )
                                    }

                                    override fun toJson(
                                        writer: JsonWriter,
                                        customScalarAdapters: CustomScalarAdapters,
                                        value: TargetRelationshipNode
                                    ) {
                                        // Writes updated_at before created_at, following this
                                        // object's own list order.
                                        writer.name("__typename")
                                        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
                                        writer.name("id")
                                        IntAdapter.toJson(writer, customScalarAdapters, value.id)
                                        writer.name("is_primary")
                                        BooleanAdapter.toJson(writer, customScalarAdapters, value.isPrimary)
                                        writer.name("relationship_type")
                                        IntAdapter.toJson(writer, customScalarAdapters, value.relationshipType)
                                        writer.name("owner_name")
                                        NullableStringAdapter.toJson(writer, customScalarAdapters, value.ownerName)
                                        writer.name("owner_id")
                                        IntAdapter.toJson(writer, customScalarAdapters, value.ownerId)
                                        writer.name("target_name")
                                        NullableStringAdapter.toJson(writer, customScalarAdapters, value.targetName)
                                        writer.name("target_id")
                                        IntAdapter.toJson(writer, customScalarAdapters, value.targetId)
                                        writer.name("updated_at")
                                        TimestampAdapter.doubleAdapter().nullable()
                                            .toJson(writer, customScalarAdapters, value.updatedAt)
                                        writer.name("created_at")
                                        TimestampAdapter.doubleAdapter().nullable()
                                            .toJson(writer, customScalarAdapters, value.createdAt)
                                        writer.name("target_status")
                                        NullableIntAdapter.toJson(writer, customScalarAdapters, value.targetStatus)
                                        writer.name("target_project_token")
                                        NullableStringAdapter.toJson(
                                            writer,
                                            customScalarAdapters,
                                            value.targetProjectToken
                                        )
                                        writer.name("position")
                                        NullableIntAdapter.toJson(
                                            writer,
                                            customScalarAdapters,
                                            value.position
                                        )

                                    }

                                    // Thirteen names, for indices 0–12. position is index 12.
                                    private val RESPONSE_NAMES = listOf(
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
                                        "position"
                                    )
                                }
                            }

                            /**
                             * Reads the task's labels connection, which again holds nodes only. An
                             * empty object yields nodes null.
                             */
                            private object TaskLabelsAdapter : Adapter<TaskLabelsPaginated> {
                                private val RESPONSE_NAMES = listOf("nodes")
                                override fun fromJson(
                                    reader: JsonReader,
                                    customScalarAdapters: CustomScalarAdapters
                                ): TaskLabelsPaginated {
                                    var _nodes: List<TaskLabelNode?>? = null
                                    while (true) {
                                        when (reader.selectName(RESPONSE_NAMES)) {
                                            // The outer nullable() accepts a null or absent array,
                                            // and the inner nullable() accepts null entries within
                                            // it.
                                            0 -> _nodes = TaskLabelEntryAdapter.obj().nullable().list().nullable()
                                                .fromJson(
                                                    reader, customScalarAdapters
                                                )

                                            else -> break
                                        }


                                    }
                                    return TaskLabelsPaginated(
                                        nodes = _nodes
                                    )
                                }

                                override fun toJson(
                                    writer: JsonWriter,
                                    customScalarAdapters: CustomScalarAdapters,
                                    value: TaskLabelsPaginated
                                ) {
                                    // A null nodes list is written as JSON null.
                                    writer.name("nodes")
                                    TaskLabelEntryAdapter.obj().nullable().list().nullable()
                                        .toJson(writer, customScalarAdapters, value.nodes)
                                }

                                /**
                                 * Reads one task-label link: its own id, the label id, an optional
                                 * task_id and a required embedded label object.
                                 */
                                private object TaskLabelEntryAdapter : Adapter<TaskLabelNode> {
                                    override fun fromJson(
                                        reader: JsonReader,
                                        customScalarAdapters: CustomScalarAdapters
                                    ): TaskLabelNode {
                                        var _typename: String? = null
                                        var _id: Int? = null
                                        var _labelId: Int? = null
                                        var _taskId: Int? = null
                                        var _label: Label2? = null
                                        while (true) {
                                            when (reader.selectName(RESPONSE_NAMES)) {
                                                0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
                                                1 -> _id = IntAdapter.fromJson(reader, customScalarAdapters)
                                                2 -> _labelId = IntAdapter.fromJson(reader, customScalarAdapters)
                                                // task_id is nullable here, unlike section_id on the
                                                // task itself.
                                                3 -> _taskId = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                                                // label has no nullable() wrapper:
                                                // LabelAdapter.obj() expects an object, and an
                                                // absent label key reaches missingField.
                                                4 -> _label =
                                                    LabelAdapter.obj().fromJson(reader, customScalarAdapters)


                                                else -> break
                                            }


                                        }
                                        // Example: an entry without label throws with the key
                                        // label. An entry without task_id is still built, with
                                        // taskId null.
                                        return TaskLabelNode(
                                            typename = _typename ?: missingField(reader, "__typename"),
                                            taskLabelId = _id ?: missingField(reader, "id"),
                                            labelId = _labelId ?: missingField(reader, "label_id"),
                                            taskId = _taskId,
                                            label = _label ?: missingField(reader, "label")
                                        )
                                    }

                                    override fun toJson(
                                        writer: JsonWriter,
                                        customScalarAdapters: CustomScalarAdapters,
                                        value: TaskLabelNode
                                    ) {
                                        // Writes the five keys in list order. The label is written
                                        // through obj() without a null check, since it is never
                                        // null.
                                        writer.name("__typename")
                                        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
                                        writer.name("id")
                                        IntAdapter.toJson(writer, customScalarAdapters, value.id)
                                        writer.name("label_id")
                                        IntAdapter.toJson(writer, customScalarAdapters, value.labelId)
                                        writer.name("task_id")
                                        NullableIntAdapter.toJson(writer, customScalarAdapters, value.taskId)
                                        writer.name("label")
                                        LabelAdapter.obj()
                                            .toJson(writer, customScalarAdapters, value.label)
                                    }

                                    /**
                                     * Five names, for indices 0–4, where label is index 4.
                                     */
                                    private val RESPONSE_NAMES = listOf(
                                        "__typename", "id", "label_id", "task_id", "label"
                                    )

                                    /**
                                     * Reads the embedded label. Its list has no __typename, so a
                                     * __typename key in the JSON is skipped on reading, and toJson
                                     * never writes one.
                                     */
                                    private object LabelAdapter : Adapter<Label2> {
                                        private val RESPONSE_NAMES = listOf("id", "project_id", "name", "color")
                                        override fun fromJson(
                                            reader: JsonReader,
                                            customScalarAdapters: CustomScalarAdapters
                                        ): Label2 {
                                            var _id: Int? = null
                                            var _projectId: Int? = null
                                            var _name: String? = null
                                            var _color: String? = null

                                            while (true) {
                                                when (reader.selectName(RESPONSE_NAMES)) {
                                                    // id is the only required field of a label.
                                                    // project_id, name and color may each be null.
                                                    0 -> _id = IntAdapter.fromJson(reader, customScalarAdapters)
                                                    1 -> _projectId = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                                                    2 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                                                    3 -> _color = NullableStringAdapter.fromJson(reader, customScalarAdapters)


                                                    else -> break
                                                }


                                            }
                                            // Example: {"id":8} on its own builds a label with
                                            // projectId, name and color all null.
                                            return Label2(
                                                labelId = _id ?: missingField(reader, "id"),
                                                projectId = _projectId,
                                                name = _name,
                                                color = _color,
                                            )
                                        }

                                        override fun toJson(
                                            writer: JsonWriter,
                                            customScalarAdapters: CustomScalarAdapters,
                                            value: Label2
                                        ) {

                                            // Writes four keys, with no __typename, matching the
                                            // four names this object reads.
                                            writer.name("id")
                                            IntAdapter.toJson(writer, customScalarAdapters, value.id)
                                            writer.name("project_id")
                                            NullableIntAdapter.toJson(writer, customScalarAdapters, value.projectId)
                                            writer.name("name")
                                            NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
                                            writer.name("color")
                                            NullableStringAdapter.toJson(writer, customScalarAdapters, value.color)

                                        }
                                    }
                                }


                            }

                            /**
                             * Reads the task's pin link: its ids, a required sequence and the
                             * required embedded pin.
                             */
                            private object TaskPinAdapter : Adapter<TaskPin2> {
                                override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TaskPin2 {
                                    var _typename: String? = null
                                    var _id: Int? = null
                                    var _pinId: Int? = null
                                    var _taskId: Int? = null
                                    var _sequence: Double? = null
                                    var _pin: Pin2? = null
                                    while (true) {
                                        when (reader.selectName(RESPONSE_NAMES)) {
                                            0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
                                            1 -> _id = IntAdapter.fromJson(reader, customScalarAdapters)
                                            2 -> _pinId = IntAdapter.fromJson(reader, customScalarAdapters)
                                            3 -> _taskId = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                                            // sequence is a required Double read with
                                            // DoubleAdapter, the same way a task's own sequence is
                                            // read.
                                            4 -> _sequence = DoubleAdapter.fromJson(reader, customScalarAdapters)
                                            // pin has no nullable() wrapper, so the pin key must
                                            // hold an object.
                                            5 -> _pin =
                                                PinPersonAdapter.obj().fromJson(reader, customScalarAdapters)


                                            else -> break
                                        }


                                    }
                                    // Example: a link with pin_id but no pin object throws with
                                    // the key pin. A missing task_id leaves taskId null.
                                    return TaskPin2(
                                        typename = _typename ?: missingField(reader, "__typename"),
                                        taskPinId = _id ?: missingField(reader, "id"),
                                        pinId = _pinId ?: missingField(reader, "pin_id"),
                                        taskId = _taskId,
                                        sequence = _sequence ?: missingField(reader, "sequence"),
                                        pin = _pin ?: missingField(reader, "pin")
                                    )
                                }

                                override fun toJson(
                                    writer: JsonWriter,
                                    customScalarAdapters: CustomScalarAdapters,
                                    value: TaskPin2
                                ) {
                                    // Writes the six keys in list order, with the pin written
                                    // last.
                                    writer.name("__typename")
                                    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
                                    writer.name("id")
                                    IntAdapter.toJson(writer, customScalarAdapters, value.id)
                                    writer.name("pin_id")
                                    IntAdapter.toJson(writer, customScalarAdapters, value.pinId)
                                    writer.name("task_id")
                                    NullableIntAdapter.toJson(writer, customScalarAdapters, value.taskId)
                                    writer.name("sequence")
                                    DoubleAdapter.toJson(writer, customScalarAdapters, value.sequence)
                                    writer.name("pin")
                                    PinPersonAdapter.obj()
                                        .toJson(writer, customScalarAdapters, value.pin)
                                }

                                /**
                                 * Six names, for indices 0–5.
                                 */
                                private val RESPONSE_NAMES = listOf(
                                    "__typename", "id", "pin_id", "task_id", "sequence", "pin"
                                )


                                /**
                                 * Reads the embedded pin. __typename, id, person_id and name are
                                 * required, and color is optional.
                                 */
                                private object PinPersonAdapter : Adapter<Pin2> {
                                    private val RESPONSE_NAMES = listOf("__typename", "id", "person_id", "name", "color")
                                    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Pin2 {
                                        var _typename: String? = null
                                        var _id: Int? = null
                                        var _personId: Int? = null
                                        var _name: String? = null
                                        var _color: String? = null
                                        while (true) {
                                            when (reader.selectName(RESPONSE_NAMES)) {
                                                0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
                                                1 -> _id = IntAdapter.fromJson(reader, customScalarAdapters)
                                                2 -> _personId = IntAdapter.fromJson(reader, customScalarAdapters)
                                                // name is read with StringAdapter, so a pin's name
                                                // cannot be null, unlike a label's name.
                                                3 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
                                                4 -> _color = NullableStringAdapter.fromJson(reader, customScalarAdapters)

                                                else -> break
                                            }


                                        }
                                        // Example:
                                        // {"__typename":"P","id":1,"person_id":2,"name":"n"}
                                        // builds a pin whose color is null.
                                        return Pin2(
                                            typename = _typename ?: missingField(reader, "__typename"),
                                            pinId = _id ?: missingField(reader, "id"),
                                            personId = _personId ?: missingField(reader, "person_id"),
                                            name = _name ?: missingField(reader, "name"),
                                            color = _color

                                        )
                                    }

                                    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Pin2) {
                                        // Writes the five keys in list order, with color written
                                        // as null when it is unset.
                                        writer.name("__typename")
                                        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
                                        writer.name("id")
                                        IntAdapter.toJson(writer, customScalarAdapters, value.id)
                                        writer.name("person_id")
                                        IntAdapter.toJson(writer, customScalarAdapters, value.personId)
                                        writer.name("name")
                                        StringAdapter.toJson(writer, customScalarAdapters, value.name)
                                        writer.name("color")
                                        NullableStringAdapter.toJson(writer, customScalarAdapters, value.color)


                                    }
                                }
                            }


                        }
                    }
                }


            }

            /**
             * Reads the project's image. __typename, id and project_id are required, while url,
             * icon, color and both timestamps are optional.
             */
            private object ProjectImageAdapter : Adapter<ProjectImage2> {
                override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProjectImage2 {
                    var _typename: String? = null
                    var _id: Int? = null
                    var _projectId: Int? = null
                    var _url: String? = null
                    var _icon: Int? = null
                    var _color: String? = null
                    var _createdAt: Double? = null
                    var _updatedAt: Double? = null
                    while (true) {
                        when (reader.selectName(RESPONSE_NAMES)) {
                            0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
                            1 -> _id = IntAdapter.fromJson(reader, customScalarAdapters)
                            2 -> _projectId = IntAdapter.fromJson(reader, customScalarAdapters)
                            3 -> _url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                            // icon is a nullable Int, read with NullableIntAdapter.
                            4 -> _icon = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                            5 -> _color = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                            6 -> _createdAt =
                                TimestampAdapter.doubleAdapter().nullable().fromJson(reader, customScalarAdapters)

                            7 -> _updatedAt =
                                TimestampAdapter.doubleAdapter().nullable().fromJson(reader, customScalarAdapters)

                            else -> break
                        }


                    }
                    // Example: an image holding only __typename, id and project_id is built with
                    // the other five fields all null.
                    return ProjectImage2(
                        typename = _typename ?: missingField(reader, "__typename"),
                        imageId = _id ?: missingField(reader, "id"),
                        projectId = _projectId ?: missingField(reader, "project_id"),
                        url = _url,
                        icon = _icon,
                        color = _color,
                        createdAt = _createdAt,
                        updatedAt = _updatedAt
                    )
                }

                override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProjectImage2) {

                    // Writes the eight keys in list order. Unset optional fields are written as
                    // JSON null.
                    writer.name("__typename")
                    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
                    writer.name("id")
                    IntAdapter.toJson(writer, customScalarAdapters, value.id)
                    writer.name("project_id")
                    IntAdapter.toJson(writer, customScalarAdapters, value.projectId)
                    writer.name("url")
                    NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
                    writer.name("icon")
                    NullableIntAdapter.toJson(writer, customScalarAdapters, value.icon)
                    writer.name("color")
                    NullableStringAdapter.toJson(writer, customScalarAdapters, value.color)
                    writer.name("created_at")
                    TimestampAdapter.doubleAdapter().nullable().toJson(writer, customScalarAdapters, value.createdAt)
                    writer.name("updated_at")
                    TimestampAdapter.doubleAdapter().nullable().toJson(writer, customScalarAdapters, value.updatedAt)
                }

                /**
                 * Eight names, for indices 0–7. The list sits below the methods, which is fine
                 * because object properties are set up before any method of the object runs.
                 */
                private val RESPONSE_NAMES = listOf(
                    "__typename", "id", "project_id", "url", "icon", "color", "created_at", "updated_at"
                )
            }
        }


    }
}
