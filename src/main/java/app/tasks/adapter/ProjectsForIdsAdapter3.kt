/*
 * Converts the JSON response of ProjectStep2Query to and from its nested Kotlin data classes, with
 * one private adapter object for each object type from the root down through projects, sections,
 * tasks and their children. Every fromJson keeps one nullable local per field and loops on
 * reader.selectName against a fixed name list. It sends each returned index to the scalar, list or
 * nested adapter for that field, then builds the data class, throwing through missingField for
 * each non-null field left unset. Every toJson writes each field under its name in list order,
 * nulls included, and nests the same adapter chains used for reading. The only state is each
 * object's read-only name list, so the adapters keep nothing between calls.
 */
package app.tasks.adapter

import app.network.adapter.ProjectMembershipMemberAdapter
import app.tasks.ProjectStep2Query
import app.tasks.scalar.TimestampAdapter
import com.quadaro.meistertask.sync.network.model.type.ProjectMembershipMember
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
 * Response adapter of ProjectStep2Query: the projects with their attributes, sections with a page
 * of tasks each, rights, custom fields and checklists. Each object adapter reads the names of an
 * object its caller opened (obj() consumes the braces); a field that the document leaves out
 * through a with* flag stays null, and a missing required field fails the read. Times are read
 * through TimestampAdapter, other numbers as plain Int/Double.
 */
object ProjectsForIdsAdapter3 : Adapter<ProjectStep2Query.Data> {
    /**
     * selectName returns the position of a matched name in this list, so index 0 here is
     * projectsForIds; the list and the numbered branches in fromJson must change together.
     */
    private val RESPONSE_NAMES = listOf("projectsForIds")

    /**
     * Reads the root names of an object whose brace the caller has already consumed.
     * projectsForIds is the only root field and it is nullable, so an input of {} yields
     * Data(projectsForIds = null) without any error.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProjectStep2Query.Data {
        var _projectsForIds: ProjectStep2Query.Data.ProjectsForIds? = null
        // selectName passes over names the list lacks and returns -1 once the object has no names
        // left; that falls to else and breaks, so the loop stops at the object's end and the
        // caller's endObject can follow.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // nullable() sits outside obj(), so a JSON null is taken before any brace is
                // expected and ends as a null field. If the name occurs twice, the second value
                // replaces the first because the local is reassigned.
                0 -> _projectsForIds = ProjectsForIdsAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // There is no missingField check at the root: the field is nullable in the data class, so
        // an absent name and an explicit null give the same result.
        return ProjectStep2Query.Data(
            projectsForIds = _projectsForIds,
        )
    }

    /**
     * Writes only the name/value pair; the enclosing braces belong to whoever calls this adapter.
     * A null projectsForIds is written as an explicit JSON null, so the output always carries this
     * key.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProjectStep2Query.Data) {
        writer.name("projectsForIds")
        // The write chain mirrors the read chain, obj() inside nullable(), so JSON written here
        // reads back through fromJson into an equal value.
        ProjectsForIdsAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.projectsForIds)
    }

    /**
     * Reads the page of projects: a nullable list of non-null project objects plus a required page
     * info object, each through its own adapter.
     */
    private object ProjectsForIdsAdapter : Adapter<ProjectStep2Query.Data.ProjectsForIds> {
        /**
         * Index 0 is nodes and index 1 is pageInfo, matching the two branches in fromJson.
         */
        private val RESPONSE_NAMES = listOf("nodes", "pageInfo")

        /**
         * Starts both locals as null and fills them in whatever order the names arrive; only
         * pageInfo is checked afterwards, so nodes may stay null.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProjectStep2Query.Data.ProjectsForIds {
            var _nodes: List<ProjectStep2Query.Data.ProjectsForIds.Project2>? = null
            var _pageInfo: ProjectStep2Query.Data.ProjectsForIds.PageInfo? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // The chain reads from the outside in: nullable() accepts null for the whole
                    // list, list() walks the array and obj() opens each element. With no
                    // nullable() between obj() and list(), a null element reaches the object
                    // adapter, which expects an object, so one null entry fails the read of the
                    // whole page.
                    0 -> _nodes = Project2Adapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
                    // pageInfo has no nullable() wrapper: an explicit JSON null fails inside
                    // obj(), while an absent name leaves the local null for the check below.
                    1 -> _pageInfo = ProjectsForIdsPageInfoAdapter.obj().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // If the loop ended without pageInfo, missingField throws with that field name and no
            // ProjectsForIds is built; nodes passes through as read, null included.
            return ProjectStep2Query.Data.ProjectsForIds(
                nodes = _nodes,
                pageInfo = _pageInfo ?: missingField(reader, "pageInfo"),
            )
        }

        /**
         * Writes nodes and then pageInfo. A null nodes list goes out as JSON null, while pageInfo
         * is always written as an object because the write chain has no nullable() step.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProjectStep2Query.Data.ProjectsForIds) {
            writer.name("nodes")
            Project2Adapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.nodes)
            writer.name("pageInfo")
            ProjectsForIdsPageInfoAdapter.obj().toJson(writer, customScalarAdapters, value.pageInfo)
        }
    }

    /**
     * Page info without __typename. It is shared by the project page and the active sections page,
     * which both hold the ProjectsForIds.PageInfo type, so a change to its fields affects both.
     */
    private object ProjectsForIdsPageInfoAdapter : Adapter<ProjectStep2Query.Data.ProjectsForIds.PageInfo> {
        /**
         * endCursor is index 0 and hasNextPage index 1, the reverse of the page info adapters
         * further down that also carry __typename; fields are matched by name, so only this list
         * and the branch numbers must agree.
         */
        private val RESPONSE_NAMES = listOf("endCursor", "hasNextPage")

        /**
         * hasNextPage is required and endCursor may be null: {"hasNextPage": false} reads as
         * PageInfo(endCursor = null, hasNextPage = false), while {"endCursor": null} throws
         * through missingField.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProjectStep2Query.Data.ProjectsForIds.PageInfo {
            var _endCursor: String? = null
            var _hasNextPage: Boolean? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> _endCursor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    // BooleanAdapter is not the nullable variant, so an explicit JSON null for
                    // hasNextPage fails here, before the missingField check is reached.
                    1 -> _hasNextPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // missingField is only reached when hasNextPage never appeared in the object;
            // endCursor is handed on unchanged.
            return ProjectStep2Query.Data.ProjectsForIds.PageInfo(
                endCursor = _endCursor,
                hasNextPage = _hasNextPage ?: missingField(reader, "hasNextPage"),
            )
        }

        /**
         * Writes both names in list order. A null endCursor is written as JSON null, so the
         * written object always has exactly these two keys.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProjectStep2Query.Data.ProjectsForIds.PageInfo) {
            writer.name("endCursor")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.endCursor)
            writer.name("hasNextPage")
            BooleanAdapter.toJson(writer, customScalarAdapters, value.hasNextPage)
        }
    }

    /**
     * Reads one project. Only __typename and id are required; every other scalar is nullable, and
     * each nested list or object goes to its own adapter below.
     */
    private object Project2Adapter : Adapter<ProjectStep2Query.Data.ProjectsForIds.Project2> {
        /**
         * The branches in fromJson are numbered by position in this list: 0 is __typename, 10 and
         * 11 are the two times, and 15 to 25 are the nested lists and objects. Inserting a name
         * shifts every later index, so list and branches must be edited together.
         */
        private val RESPONSE_NAMES = listOf("__typename", "id", "status", "team_id", "name", "color", "creator_id", "creator_name", "notes", "token", "created_at", "updated_at", "share_mode", "mail_token", "isRestricted", "project_backgrounds", "project_invites", "project_image", "public_project_settings_paginated", "checklists_paginated", "recurring_events", "custom_field_types_paginated", "project_memberships_paginated", "labels_paginated", "active_sections_paginated", "project_rights_paginated")

        /**
         * Each of the 26 locals starts as null and is overwritten when its name is matched, so a
         * duplicate key keeps the last value it had.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProjectStep2Query.Data.ProjectsForIds.Project2 {
            var ___typename: String? = null
            var _id: Int? = null
            var _status: Int? = null
            var _team_id: Int? = null
            var _name: String? = null
            var _color: String? = null
            var _creator_id: Int? = null
            var _creator_name: String? = null
            var _notes: String? = null
            var _token: String? = null
            var _created_at: Double? = null
            var _updated_at: Double? = null
            var _share_mode: Int? = null
            var _mail_token: String? = null
            var _isRestricted: Boolean? = null
            var _project_backgrounds: List<ProjectStep2Query.Data.ProjectsForIds.Project2.ProjectBackground2>? = null
            var _project_invites: List<ProjectStep2Query.Data.ProjectsForIds.Project2.ProjectInvite2>? = null
            var _project_image: ProjectStep2Query.Data.ProjectsForIds.Project2.ProjectImage2? = null
            var _public_project_settings_paginated: ProjectStep2Query.Data.ProjectsForIds.Project2.PublicProjectSettings? = null
            var _checklists_paginated: ProjectStep2Query.Data.ProjectsForIds.Project2.ChecklistsPaginated? = null
            var _recurring_events: List<ProjectStep2Query.Data.ProjectsForIds.Project2.RecurringEvent2>? = null
            var _custom_field_types_paginated: ProjectStep2Query.Data.ProjectsForIds.Project2.CustomFieldTypesPaginated? = null
            var _project_memberships_paginated: ProjectStep2Query.Data.ProjectsForIds.Project2.ProjectMembershipsPaginated? = null
            var _labels_paginated: ProjectStep2Query.Data.ProjectsForIds.Project2.LabelsPaginated? = null
            var _active_sections_paginated: ProjectStep2Query.Data.ProjectsForIds.Project2.ActiveSectionsPaginated? = null
            var _project_rights_paginated: ProjectStep2Query.Data.ProjectsForIds.Project2.ProjectRightsPage? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // __typename and id use the non-null String and Int adapters, so a JSON null
                    // for either fails at once; the scalars after them use the Nullable adapters
                    // and accept null.
                    0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> _id = IntAdapter.fromJson(reader, customScalarAdapters)
                    2 -> _status = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    3 -> _team_id = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    4 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    5 -> _color = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    6 -> _creator_id = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    7 -> _creator_name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    8 -> _notes = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    9 -> _token = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    // Times go through TimestampAdapter.timestamp() wrapped in nullable(), which
                    // yields a Double? local. A JSON null is skipped by the wrapper and never
                    // reaches the timestamp adapter.
                    10 -> _created_at = TimestampAdapter.timestamp().nullable().fromJson(reader, customScalarAdapters)
                    11 -> _updated_at = TimestampAdapter.timestamp().nullable().fromJson(reader, customScalarAdapters)
                    12 -> _share_mode = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    13 -> _mail_token = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    14 -> _isRestricted = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                    // project_backgrounds, project_invites and recurring_events are nullable lists
                    // of non-null elements, so a null entry inside any of these arrays fails the
                    // read of the whole project.
                    15 -> _project_backgrounds = ProjectBackground2Adapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
                    16 -> _project_invites = ProjectInvite2Adapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
                    // project_image is a single optional object: an absent name and a JSON null
                    // both leave the field null.
                    17 -> _project_image = ProjectImage2Adapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    // public_project_settings_paginated and the paginated fields after it are
                    // objects that wrap a nodes list. Each one is read by its own adapter and may
                    // itself be null.
                    18 -> _public_project_settings_paginated = PublicProjectSettingsAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    19 -> _checklists_paginated = ChecklistsPaginatedAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    20 -> _recurring_events = RecurringEvent2Adapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
                    21 -> _custom_field_types_paginated = CustomFieldTypesPaginatedAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    22 -> _project_memberships_paginated = ProjectMembershipsPaginatedAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    23 -> _labels_paginated = LabelsPaginatedAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    // active_sections_paginated holds the sections and, inside each of them, a
                    // page of tasks, so this branch descends into the deepest adapters of this
                    // tree.
                    24 -> _active_sections_paginated = ActiveSectionsPaginatedAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    25 -> _project_rights_paginated = ProjectRightsPageAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Only __typename and id go through missingField. For {"__typename": "Project", "id":
            // 7} the result has id 7 and null in all 24 other fields; dropping id throws instead.
            return ProjectStep2Query.Data.ProjectsForIds.Project2(
                __typename = ___typename ?: missingField(reader, "__typename"),
                id = _id ?: missingField(reader, "id"),
                status = _status,
                team_id = _team_id,
                name = _name,
                color = _color,
                creator_id = _creator_id,
                creator_name = _creator_name,
                notes = _notes,
                token = _token,
                created_at = _created_at,
                updated_at = _updated_at,
                share_mode = _share_mode,
                mail_token = _mail_token,
                isRestricted = _isRestricted,
                project_backgrounds = _project_backgrounds,
                project_invites = _project_invites,
                project_image = _project_image,
                public_project_settings_paginated = _public_project_settings_paginated,
                checklists_paginated = _checklists_paginated,
                recurring_events = _recurring_events,
                custom_field_types_paginated = _custom_field_types_paginated,
                project_memberships_paginated = _project_memberships_paginated,
                labels_paginated = _labels_paginated,
                active_sections_paginated = _active_sections_paginated,
                project_rights_paginated = _project_rights_paginated,
            )
        }

        /**
         * Writes all 26 names in list order and writes nulls as explicit JSON null, so a project
         * read from only a few keys comes out with every key present.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProjectStep2Query.Data.ProjectsForIds.Project2) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("id")
            IntAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("status")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.status)
            writer.name("team_id")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.team_id)
            writer.name("name")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
            writer.name("color")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.color)
            writer.name("creator_id")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.creator_id)
            writer.name("creator_name")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.creator_name)
            writer.name("notes")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.notes)
            writer.name("token")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.token)
            writer.name("created_at")
            // Timestamps are written through the same nullable() chain used for reading, so a null
            // time is written as null without calling the timestamp adapter.
            TimestampAdapter.timestamp().nullable().toJson(writer, customScalarAdapters, value.created_at)
            writer.name("updated_at")
            TimestampAdapter.timestamp().nullable().toJson(writer, customScalarAdapters, value.updated_at)
            writer.name("share_mode")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.share_mode)
            writer.name("mail_token")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.mail_token)
            writer.name("isRestricted")
            NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isRestricted)
            writer.name("project_backgrounds")
            // Each nested value is written through the same adapter chain that reads it. Changing
            // the chain on one side only would make the two sides disagree about nulls and object
            // shapes.
            ProjectBackground2Adapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.project_backgrounds)
            writer.name("project_invites")
            ProjectInvite2Adapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.project_invites)
            writer.name("project_image")
            ProjectImage2Adapter.obj().nullable().toJson(writer, customScalarAdapters, value.project_image)
            writer.name("public_project_settings_paginated")
            PublicProjectSettingsAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.public_project_settings_paginated)
            writer.name("checklists_paginated")
            ChecklistsPaginatedAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.checklists_paginated)
            writer.name("recurring_events")
            RecurringEvent2Adapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.recurring_events)
            writer.name("custom_field_types_paginated")
            CustomFieldTypesPaginatedAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.custom_field_types_paginated)
            writer.name("project_memberships_paginated")
            ProjectMembershipsPaginatedAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.project_memberships_paginated)
            writer.name("labels_paginated")
            LabelsPaginatedAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.labels_paginated)
            writer.name("active_sections_paginated")
            ActiveSectionsPaginatedAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.active_sections_paginated)
            writer.name("project_rights_paginated")
            ProjectRightsPageAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.project_rights_paginated)
        }
    }

    /**
     * Page of active sections: a nullable list whose entries may themselves be null, plus a
     * required page info read by the same adapter as the project page.
     */
    private object ActiveSectionsPaginatedAdapter : Adapter<ProjectStep2Query.Data.ProjectsForIds.Project2.ActiveSectionsPaginated> {
        private val RESPONSE_NAMES = listOf("nodes", "pageInfo")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProjectStep2Query.Data.ProjectsForIds.Project2.ActiveSectionsPaginated {
            var _nodes: List<ProjectStep2Query.Data.ProjectsForIds.Project2.ActiveSectionsPaginated.Node?>? = null
            var _pageInfo: ProjectStep2Query.Data.ProjectsForIds.PageInfo? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // In obj().nullable().list().nullable() the inner nullable() lets a JSON null
                    // entry pass as a null element, so [null, {...}] reads as a two-element list
                    // whose first entry is null; the outer nullable() lets the whole list be null.
                    0 -> _nodes = ActiveSectionsPaginatedNodeAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
                    // Reuses ProjectsForIdsPageInfoAdapter, so this page info has no __typename,
                    // unlike the task page and rights page page info further down.
                    1 -> _pageInfo = ProjectsForIdsPageInfoAdapter.obj().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // pageInfo is required here just as on the project page; a section page without it
            // throws and fails the project that contains it.
            return ProjectStep2Query.Data.ProjectsForIds.Project2.ActiveSectionsPaginated(
                nodes = _nodes,
                pageInfo = _pageInfo ?: missingField(reader, "pageInfo"),
            )
        }

        /**
         * Writes nodes with null entries kept as JSON null, then the page info object through the
         * shared adapter.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProjectStep2Query.Data.ProjectsForIds.Project2.ActiveSectionsPaginated) {
            writer.name("nodes")
            ActiveSectionsPaginatedNodeAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.nodes)
            writer.name("pageInfo")
            ProjectsForIdsPageInfoAdapter.obj().toJson(writer, customScalarAdapters, value.pageInfo)
        }
    }

    /**
     * Reads one section, including its automation entries in object_actions and its own page of
     * tasks.
     */
    private object ActiveSectionsPaginatedNodeAdapter : Adapter<ProjectStep2Query.Data.ProjectsForIds.Project2.ActiveSectionsPaginated.Node> {
        /**
         * 15 names with indices 0 to 14; object_actions is 13 and tasks_paginated is 14.
         */
        private val RESPONSE_NAMES = listOf("__typename", "id", "project_id", "status", "limit", "description", "color", "indicator", "name", "sequence", "automationsCount", "updated_at", "created_at", "object_actions", "tasks_paginated")

        /**
         * Unlike a project, a section requires several of its scalars, so more of the locals here
         * are checked after the loop.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProjectStep2Query.Data.ProjectsForIds.Project2.ActiveSectionsPaginated.Node {
            var ___typename: String? = null
            var _id: Int? = null
            var _project_id: Int? = null
            var _status: Int? = null
            var _limit: Int? = null
            var _description: String? = null
            var _color: String? = null
            var _indicator: Int? = null
            var _name: String? = null
            var _sequence: Double? = null
            var _automationsCount: Int? = null
            var _updated_at: Double? = null
            var _created_at: Double? = null
            var _object_actions: List<ProjectStep2Query.Data.ProjectsForIds.Project2.ActiveSectionsPaginated.Node.Object_action?>? = null
            var _tasks_paginated: ProjectStep2Query.Data.ProjectsForIds.Project2.ActiveSectionsPaginated.Node.Tasks_paginated? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> _id = IntAdapter.fromJson(reader, customScalarAdapters)
                    // project_id, status and indicator use the non-null IntAdapter, and name below
                    // uses StringAdapter. For each of these, absent and explicit null both fail.
                    2 -> _project_id = IntAdapter.fromJson(reader, customScalarAdapters)
                    3 -> _status = IntAdapter.fromJson(reader, customScalarAdapters)
                    // limit may be null, as may description and color after it.
                    4 -> _limit = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    5 -> _description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    6 -> _color = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    7 -> _indicator = IntAdapter.fromJson(reader, customScalarAdapters)
                    8 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
                    // A section's sequence is a nullable Double, whereas a task's sequence is
                    // required.
                    9 -> _sequence = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                    10 -> _automationsCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    11 -> _updated_at = TimestampAdapter.timestamp().nullable().fromJson(reader, customScalarAdapters)
                    12 -> _created_at = TimestampAdapter.timestamp().nullable().fromJson(reader, customScalarAdapters)
                    // object_actions allows null entries and a null list, like the sections list
                    // itself.
                    13 -> _object_actions = ObjectactionAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
                    // tasks_paginated is an optional object; when it is absent or null the section
                    // is built with no task page.
                    14 -> _tasks_paginated = TaskspaginatedAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Six fields are checked: __typename, id, project_id, status, indicator and name. Any
            // one of them missing throws before a Node is built.
            return ProjectStep2Query.Data.ProjectsForIds.Project2.ActiveSectionsPaginated.Node(
                __typename = ___typename ?: missingField(reader, "__typename"),
                id = _id ?: missingField(reader, "id"),
                project_id = _project_id ?: missingField(reader, "project_id"),
                status = _status ?: missingField(reader, "status"),
                limit = _limit,
                description = _description,
                color = _color,
                indicator = _indicator ?: missingField(reader, "indicator"),
                name = _name ?: missingField(reader, "name"),
                sequence = _sequence,
                automationsCount = _automationsCount,
                updated_at = _updated_at,
                created_at = _created_at,
                object_actions = _object_actions,
                tasks_paginated = _tasks_paginated,
            )
        }

        /**
         * Writes the 15 names in list order. The task page is written by the same adapter that
         * reads it, which in turn writes every task and its children.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProjectStep2Query.Data.ProjectsForIds.Project2.ActiveSectionsPaginated.Node) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("id")
            IntAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("project_id")
            IntAdapter.toJson(writer, customScalarAdapters, value.project_id)
            writer.name("status")
            IntAdapter.toJson(writer, customScalarAdapters, value.status)
            writer.name("limit")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.limit)
            writer.name("description")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
            writer.name("color")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.color)
            writer.name("indicator")
            IntAdapter.toJson(writer, customScalarAdapters, value.indicator)
            writer.name("name")
            StringAdapter.toJson(writer, customScalarAdapters, value.name)
            writer.name("sequence")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.sequence)
            writer.name("automationsCount")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.automationsCount)
            writer.name("updated_at")
            TimestampAdapter.timestamp().nullable().toJson(writer, customScalarAdapters, value.updated_at)
            writer.name("created_at")
            TimestampAdapter.timestamp().nullable().toJson(writer, customScalarAdapters, value.created_at)
            writer.name("object_actions")
            ObjectactionAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.object_actions)
            writer.name("tasks_paginated")
            TaskspaginatedAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.tasks_paginated)
        }
    }

    /**
     * Reads one entry of a section's object_actions: an id, a required handler and optional
     * trigger data, params and times.
     */
    private object ObjectactionAdapter : Adapter<ProjectStep2Query.Data.ProjectsForIds.Project2.ActiveSectionsPaginated.Node.Object_action> {
        /**
         * 8 names with indices 0 to 7; handler is index 2.
         */
        private val RESPONSE_NAMES = listOf("__typename", "id", "handler", "trigger_id", "trigger_type", "params", "created_at", "updated_at")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProjectStep2Query.Data.ProjectsForIds.Project2.ActiveSectionsPaginated.Node.Object_action {
            var ___typename: String? = null
            var _id: Int? = null
            var _handler: String? = null
            var _trigger_id: Int? = null
            var _trigger_type: String? = null
            var _params: String? = null
            var _created_at: Double? = null
            var _updated_at: Double? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> _id = IntAdapter.fromJson(reader, customScalarAdapters)
                    // handler is read as a required non-null string; params, two branches below,
                    // is kept as a nullable string exactly as received, with no parsing here.
                    2 -> _handler = StringAdapter.fromJson(reader, customScalarAdapters)
                    3 -> _trigger_id = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    4 -> _trigger_type = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    5 -> _params = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    6 -> _created_at = TimestampAdapter.timestamp().nullable().fromJson(reader, customScalarAdapters)
                    7 -> _updated_at = TimestampAdapter.timestamp().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // __typename, id and handler are checked; trigger_id and trigger_type may each be
            // null, independently of the other.
            return ProjectStep2Query.Data.ProjectsForIds.Project2.ActiveSectionsPaginated.Node.Object_action(
                __typename = ___typename ?: missingField(reader, "__typename"),
                id = _id ?: missingField(reader, "id"),
                handler = _handler ?: missingField(reader, "handler"),
                trigger_id = _trigger_id,
                trigger_type = _trigger_type,
                params = _params,
                created_at = _created_at,
                updated_at = _updated_at,
            )
        }

        /**
         * Writes the 8 names in list order, with null trigger data, params and times written as
         * JSON null.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProjectStep2Query.Data.ProjectsForIds.Project2.ActiveSectionsPaginated.Node.Object_action) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("id")
            IntAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("handler")
            StringAdapter.toJson(writer, customScalarAdapters, value.handler)
            writer.name("trigger_id")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.trigger_id)
            writer.name("trigger_type")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.trigger_type)
            writer.name("params")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.params)
            writer.name("created_at")
            TimestampAdapter.timestamp().nullable().toJson(writer, customScalarAdapters, value.created_at)
            writer.name("updated_at")
            TimestampAdapter.timestamp().nullable().toJson(writer, customScalarAdapters, value.updated_at)
        }
    }

    /**
     * Page of a section's tasks: a nullable list with nullable entries plus a required page info
     * that, unlike the section page, carries its own __typename.
     */
    private object TaskspaginatedAdapter : Adapter<ProjectStep2Query.Data.ProjectsForIds.Project2.ActiveSectionsPaginated.Node.Tasks_paginated> {
        private val RESPONSE_NAMES = listOf("nodes", "pageInfo")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProjectStep2Query.Data.ProjectsForIds.Project2.ActiveSectionsPaginated.Node.Tasks_paginated {
            var _nodes: List<ProjectStep2Query.Data.ProjectsForIds.Project2.ActiveSectionsPaginated.Node.Tasks_paginated.Node?>? = null
            var _pageInfo: ProjectStep2Query.Data.ProjectsForIds.Project2.ActiveSectionsPaginated.Node.Tasks_paginated.PageInfo? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // A null entry in the tasks array becomes a null element, so callers walking
                    // nodes must allow for null tasks.
                    0 -> _nodes = TaskspaginatedNodeAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
                    // pageInfo has no nullable(): a JSON null fails inside obj(), and an absent
                    // name is caught by missingField below.
                    1 -> _pageInfo = TaskspaginatedPageInfoAdapter.obj().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Only pageInfo is required; nodes may stay null.
            return ProjectStep2Query.Data.ProjectsForIds.Project2.ActiveSectionsPaginated.Node.Tasks_paginated(
                nodes = _nodes,
                pageInfo = _pageInfo ?: missingField(reader, "pageInfo"),
            )
        }

        /**
         * Writes the task list first and the page info second, mirroring the order of
         * RESPONSE_NAMES.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProjectStep2Query.Data.ProjectsForIds.Project2.ActiveSectionsPaginated.Node.Tasks_paginated) {
            writer.name("nodes")
            TaskspaginatedNodeAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.nodes)
            writer.name("pageInfo")
            TaskspaginatedPageInfoAdapter.obj().toJson(writer, customScalarAdapters, value.pageInfo)
        }
    }

    /**
     * Reads one task, the widest object in this tree: ids, counts, times and nine nested child
     * collections or objects.
     */
    private object TaskspaginatedNodeAdapter : Adapter<ProjectStep2Query.Data.ProjectsForIds.Project2.ActiveSectionsPaginated.Node.Tasks_paginated.Node> {
        /**
         * 27 names with indices 0 to 26; the scalars run from 0 to 17 and the nested values from
         * 18 to 26.
         */
        private val RESPONSE_NAMES = listOf("__typename", "id", "assigned_to_id", "attachments_count", "closed_cl_items_count", "total_cl_items_count", "comments_count", "due", "token", "name", "section_id", "sequence", "status", "notes", "created_at", "updated_at", "status_changed_by_id", "status_updated_at", "task_labels_paginated", "attachments_paginated", "custom_fields_paginated", "checklists_paginated", "task_pin", "timeline_item", "task_subscriptions_paginated", "owner_relationships_paginated", "work_intervals_paginated")

        /**
         * Each local is filled in arrival order and then checked; nine of the fields must be
         * present for the task to be built.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProjectStep2Query.Data.ProjectsForIds.Project2.ActiveSectionsPaginated.Node.Tasks_paginated.Node {
            var ___typename: String? = null
            var _id: Int? = null
            var _assigned_to_id: Int? = null
            var _attachments_count: Int? = null
            var _closed_cl_items_count: Int? = null
            var _total_cl_items_count: Int? = null
            var _comments_count: Int? = null
            var _due: Double? = null
            var _token: String? = null
            var _name: String? = null
            var _section_id: Int? = null
            var _sequence: Double? = null
            var _status: Int? = null
            var _notes: String? = null
            var _created_at: Double? = null
            var _updated_at: Double? = null
            var _status_changed_by_id: Int? = null
            var _status_updated_at: Double? = null
            var _task_labels_paginated: ProjectStep2Query.Data.ProjectsForIds.Project2.ActiveSectionsPaginated.Node.Tasks_paginated.Node.Task_labels_paginated? = null
            var _attachments_paginated: ProjectStep2Query.Data.ProjectsForIds.Project2.ActiveSectionsPaginated.Node.Tasks_paginated.Node.Attachments_paginated? = null
            var _custom_fields_paginated: ProjectStep2Query.Data.ProjectsForIds.Project2.ActiveSectionsPaginated.Node.Tasks_paginated.Node.Custom_fields_paginated? = null
            var _checklists_paginated: ProjectStep2Query.Data.ProjectsForIds.Project2.ActiveSectionsPaginated.Node.Tasks_paginated.Node.Checklists_paginated? = null
            var _task_pin: ProjectStep2Query.Data.ProjectsForIds.Project2.ActiveSectionsPaginated.Node.Tasks_paginated.Node.Task_pin? = null
            var _timeline_item: ProjectStep2Query.Data.ProjectsForIds.Project2.ActiveSectionsPaginated.Node.Tasks_paginated.Node.Timeline_item? = null
            var _task_subscriptions_paginated: ProjectStep2Query.Data.ProjectsForIds.Project2.ActiveSectionsPaginated.Node.Tasks_paginated.Node.Task_subscriptions_paginated? = null
            var _owner_relationships_paginated: ProjectStep2Query.Data.ProjectsForIds.Project2.ActiveSectionsPaginated.Node.Tasks_paginated.Node.Owner_relationships_paginated? = null
            var _work_intervals_paginated: ProjectStep2Query.Data.ProjectsForIds.Project2.ActiveSectionsPaginated.Node.Tasks_paginated.Node.Work_intervals_paginated? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> _id = IntAdapter.fromJson(reader, customScalarAdapters)
                    2 -> _assigned_to_id = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    // attachments_count, closed_cl_items_count and total_cl_items_count use the
                    // non-null IntAdapter, so each must be present and non-null; comments_count,
                    // three branches below, may be null.
                    3 -> _attachments_count = IntAdapter.fromJson(reader, customScalarAdapters)
                    4 -> _closed_cl_items_count = IntAdapter.fromJson(reader, customScalarAdapters)
                    5 -> _total_cl_items_count = IntAdapter.fromJson(reader, customScalarAdapters)
                    6 -> _comments_count = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    // due is a nullable timestamp read through the same chain as created_at and
                    // updated_at.
                    7 -> _due = TimestampAdapter.timestamp().nullable().fromJson(reader, customScalarAdapters)
                    8 -> _token = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    9 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    // section_id, sequence and status are required. sequence goes through the
                    // plain DoubleAdapter, so an integral JSON number such as 3 is read as 3.0.
                    10 -> _section_id = IntAdapter.fromJson(reader, customScalarAdapters)
                    11 -> _sequence = DoubleAdapter.fromJson(reader, customScalarAdapters)
                    12 -> _status = IntAdapter.fromJson(reader, customScalarAdapters)
                    13 -> _notes = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    14 -> _created_at = TimestampAdapter.timestamp().nullable().fromJson(reader, customScalarAdapters)
                    15 -> _updated_at = TimestampAdapter.timestamp().nullable().fromJson(reader, customScalarAdapters)
                    16 -> _status_changed_by_id = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    17 -> _status_updated_at = TimestampAdapter.timestamp().nullable().fromJson(reader, customScalarAdapters)
                    18 -> _task_labels_paginated = TasklabelspaginatedAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    // attachments_paginated has no nullable(): a JSON null fails inside obj() and
                    // an absent name fails at missingField, so every task must carry this object,
                    // even when its nodes list is empty or null.
                    19 -> _attachments_paginated = AttachmentspaginatedAdapter.obj().fromJson(reader, customScalarAdapters)
                    20 -> _custom_fields_paginated = CustomfieldspaginatedAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    21 -> _checklists_paginated = ChecklistspaginatedAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    // task_pin and timeline_item are single optional objects; absent or null both
                    // leave them null.
                    22 -> _task_pin = TaskpinAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    23 -> _timeline_item = TimelineitemAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    24 -> _task_subscriptions_paginated = TasksubscriptionspaginatedAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    25 -> _owner_relationships_paginated = OwnerrelationshipspaginatedAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    26 -> _work_intervals_paginated = WorkintervalspaginatedAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Nine fields are checked: __typename, id, the three counts, section_id, sequence,
            // status and attachments_paginated; the other 18 pass through as read.
            return ProjectStep2Query.Data.ProjectsForIds.Project2.ActiveSectionsPaginated.Node.Tasks_paginated.Node(
                __typename = ___typename ?: missingField(reader, "__typename"),
                id = _id ?: missingField(reader, "id"),
                assigned_to_id = _assigned_to_id,
                attachments_count = _attachments_count ?: missingField(reader, "attachments_count"),
                closed_cl_items_count = _closed_cl_items_count ?: missingField(reader, "closed_cl_items_count"),
                total_cl_items_count = _total_cl_items_count ?: missingField(reader, "total_cl_items_count"),
                comments_count = _comments_count,
                due = _due,
                token = _token,
                name = _name,
                section_id = _section_id ?: missingField(reader, "section_id"),
                sequence = _sequence ?: missingField(reader, "sequence"),
                status = _status ?: missingField(reader, "status"),
                notes = _notes,
                created_at = _created_at,
                updated_at = _updated_at,
                status_changed_by_id = _status_changed_by_id,
                status_updated_at = _status_updated_at,
                task_labels_paginated = _task_labels_paginated,
                attachments_paginated = _attachments_paginated ?: missingField(reader, "attachments_paginated"),
                custom_fields_paginated = _custom_fields_paginated,
                checklists_paginated = _checklists_paginated,
                task_pin = _task_pin,
                timeline_item = _timeline_item,
                task_subscriptions_paginated = _task_subscriptions_paginated,
                owner_relationships_paginated = _owner_relationships_paginated,
                work_intervals_paginated = _work_intervals_paginated,
            )
        }

        /**
         * Writes the 27 names in list order, with every optional child written as JSON null when
         * it is absent.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProjectStep2Query.Data.ProjectsForIds.Project2.ActiveSectionsPaginated.Node.Tasks_paginated.Node) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("id")
            IntAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("assigned_to_id")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.assigned_to_id)
            writer.name("attachments_count")
            IntAdapter.toJson(writer, customScalarAdapters, value.attachments_count)
            writer.name("closed_cl_items_count")
            IntAdapter.toJson(writer, customScalarAdapters, value.closed_cl_items_count)
            writer.name("total_cl_items_count")
            IntAdapter.toJson(writer, customScalarAdapters, value.total_cl_items_count)
            writer.name("comments_count")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.comments_count)
            writer.name("due")
            TimestampAdapter.timestamp().nullable().toJson(writer, customScalarAdapters, value.due)
            writer.name("token")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.token)
            writer.name("name")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
            writer.name("section_id")
            IntAdapter.toJson(writer, customScalarAdapters, value.section_id)
            writer.name("sequence")
            DoubleAdapter.toJson(writer, customScalarAdapters, value.sequence)
            writer.name("status")
            IntAdapter.toJson(writer, customScalarAdapters, value.status)
            writer.name("notes")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.notes)
            writer.name("created_at")
            TimestampAdapter.timestamp().nullable().toJson(writer, customScalarAdapters, value.created_at)
            writer.name("updated_at")
            TimestampAdapter.timestamp().nullable().toJson(writer, customScalarAdapters, value.updated_at)
            writer.name("status_changed_by_id")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.status_changed_by_id)
            writer.name("status_updated_at")
            TimestampAdapter.timestamp().nullable().toJson(writer, customScalarAdapters, value.status_updated_at)
            writer.name("task_labels_paginated")
            TasklabelspaginatedAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.task_labels_paginated)
            writer.name("attachments_paginated")
            // attachments_paginated is written without nullable(), matching the non-null type that
            // the read side enforces.
            AttachmentspaginatedAdapter.obj().toJson(writer, customScalarAdapters, value.attachments_paginated)
            writer.name("custom_fields_paginated")
            CustomfieldspaginatedAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.custom_fields_paginated)
            writer.name("checklists_paginated")
            ChecklistspaginatedAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.checklists_paginated)
            writer.name("task_pin")
            TaskpinAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.task_pin)
            writer.name("timeline_item")
            TimelineitemAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.timeline_item)
            writer.name("task_subscriptions_paginated")
            TasksubscriptionspaginatedAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.task_subscriptions_paginated)
            writer.name("owner_relationships_paginated")
            OwnerrelationshipspaginatedAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.owner_relationships_paginated)
            writer.name("work_intervals_paginated")
            WorkintervalspaginatedAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.work_intervals_paginated)
        }
    }

    /**
     * A wrapper with only a nodes list; unlike the section and task pages, it has no page info.
     */
    private object AttachmentspaginatedAdapter : Adapter<ProjectStep2Query.Data.ProjectsForIds.Project2.ActiveSectionsPaginated.Node.Tasks_paginated.Node.Attachments_paginated> {
        private val RESPONSE_NAMES = listOf("nodes")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProjectStep2Query.Data.ProjectsForIds.Project2.ActiveSectionsPaginated.Node.Tasks_paginated.Node.Attachments_paginated {
            var _nodes: List<ProjectStep2Query.Data.ProjectsForIds.Project2.ActiveSectionsPaginated.Node.Tasks_paginated.Node.Attachments_paginated.Node?>? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // nodes may be null or hold null entries, so {} reads as a wrapper with null
                    // nodes, which still satisfies the task's required attachments_paginated.
                    0 -> _nodes = AttachmentspaginatedNodeAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // No field is checked here, so an empty object is enough to build this wrapper.
            return ProjectStep2Query.Data.ProjectsForIds.Project2.ActiveSectionsPaginated.Node.Tasks_paginated.Node.Attachments_paginated(
                nodes = _nodes,
            )
        }

        /**
         * Writes the single nodes key, as JSON null when the list is null.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProjectStep2Query.Data.ProjectsForIds.Project2.ActiveSectionsPaginated.Node.Tasks_paginated.Node.Attachments_paginated) {
            writer.name("nodes")
            AttachmentspaginatedNodeAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.nodes)
        }
    }

    /**
     * Reads one attachment: ids plus an optional name, star flag, several URL strings, times,
     * source, size and content type.
     */
    private object AttachmentspaginatedNodeAdapter : Adapter<ProjectStep2Query.Data.ProjectsForIds.Project2.ActiveSectionsPaginated.Node.Tasks_paginated.Node.Attachments_paginated.Node> {
        /**
         * 14 names with indices 0 to 13; task_id is index 2.
         */
        private val RESPONSE_NAMES = listOf("__typename", "id", "task_id", "name", "thumb_url", "starred", "url", "medium_url", "large_url", "created_at", "updated_at", "source", "size", "content_type")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProjectStep2Query.Data.ProjectsForIds.Project2.ActiveSectionsPaginated.Node.Tasks_paginated.Node.Attachments_paginated.Node {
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
                    // task_id uses the non-null IntAdapter, so every attachment read here carries
                    // a task_id.
                    2 -> _task_id = IntAdapter.fromJson(reader, customScalarAdapters)
                    3 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    4 -> _thumb_url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    // starred uses the nullable boolean adapter, so a JSON null stays null rather
                    // than becoming false.
                    5 -> _starred = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                    6 -> _url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    7 -> _medium_url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    8 -> _large_url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    9 -> _created_at = TimestampAdapter.timestamp().nullable().fromJson(reader, customScalarAdapters)
                    10 -> _updated_at = TimestampAdapter.timestamp().nullable().fromJson(reader, customScalarAdapters)
                    11 -> _source = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    12 -> _size = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    13 -> _content_type = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // __typename, id and task_id are checked; the other eleven fields pass through as
            // read, nulls included.
            return ProjectStep2Query.Data.ProjectsForIds.Project2.ActiveSectionsPaginated.Node.Tasks_paginated.Node.Attachments_paginated.Node(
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
         * Writes all 14 names in list order, URL strings and sizes as JSON null when they are
         * missing.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProjectStep2Query.Data.ProjectsForIds.Project2.ActiveSectionsPaginated.Node.Tasks_paginated.Node.Attachments_paginated.Node) {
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
     * Task-level checklist wrapper. Its nodes list allows null entries, unlike the project-level
     * ChecklistsPaginatedAdapter, whose list does not.
     */
    private object ChecklistspaginatedAdapter : Adapter<ProjectStep2Query.Data.ProjectsForIds.Project2.ActiveSectionsPaginated.Node.Tasks_paginated.Node.Checklists_paginated> {
        private val RESPONSE_NAMES = listOf("nodes")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProjectStep2Query.Data.ProjectsForIds.Project2.ActiveSectionsPaginated.Node.Tasks_paginated.Node.Checklists_paginated {
            var _nodes: List<ProjectStep2Query.Data.ProjectsForIds.Project2.ActiveSectionsPaginated.Node.Tasks_paginated.Node.Checklists_paginated.Node?>? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // A null entry in this array becomes a null element instead of failing the
                    // read.
                    0 -> _nodes = ChecklistspaginatedNodeAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // No field is checked, so a wrapper without a nodes name reads with null nodes.
            return ProjectStep2Query.Data.ProjectsForIds.Project2.ActiveSectionsPaginated.Node.Tasks_paginated.Node.Checklists_paginated(
                nodes = _nodes,
            )
        }

        /**
         * Writes the nodes list through the same chain used to read it, keeping null entries.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProjectStep2Query.Data.ProjectsForIds.Project2.ActiveSectionsPaginated.Node.Tasks_paginated.Node.Checklists_paginated) {
            writer.name("nodes")
            ChecklistspaginatedNodeAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.nodes)
        }
    }

    /**
     * Reads one checklist of a task. It takes the same seven names as the project-level checklist
     * node but yields the task-level type.
     */
    private object ChecklistspaginatedNodeAdapter : Adapter<ProjectStep2Query.Data.ProjectsForIds.Project2.ActiveSectionsPaginated.Node.Tasks_paginated.Node.Checklists_paginated.Node> {
        /**
         * 7 names with indices 0 to 6; checklist_items_paginated is index 6.
         */
        private val RESPONSE_NAMES = listOf("__typename", "id", "name", "sequence", "project_id", "task_id", "checklist_items_paginated")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProjectStep2Query.Data.ProjectsForIds.Project2.ActiveSectionsPaginated.Node.Tasks_paginated.Node.Checklists_paginated.Node {
            var ___typename: String? = null
            var _id: Int? = null
            var _name: String? = null
            var _sequence: Double? = null
            var _project_id: Int? = null
            var _task_id: Int? = null
            var _checklist_items_paginated: ProjectStep2Query.Data.ProjectsForIds.Project2.ActiveSectionsPaginated.Node.Tasks_paginated.Node.Checklists_paginated.Node.Checklist_items_paginated? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> _id = IntAdapter.fromJson(reader, customScalarAdapters)
                    2 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    3 -> _sequence = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                    // project_id is required, while task_id on the next branch is nullable.
                    4 -> _project_id = IntAdapter.fromJson(reader, customScalarAdapters)
                    5 -> _task_id = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    // The items wrapper is optional; a checklist may arrive with no items object
                    // at all.
                    6 -> _checklist_items_paginated = ChecklistitemspaginatedAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // __typename, id and project_id are checked; name, sequence and task_id may be null.
            return ProjectStep2Query.Data.ProjectsForIds.Project2.ActiveSectionsPaginated.Node.Tasks_paginated.Node.Checklists_paginated.Node(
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
         * Writes the 7 names in list order, with the items wrapper written through the same
         * nullable chain.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProjectStep2Query.Data.ProjectsForIds.Project2.ActiveSectionsPaginated.Node.Tasks_paginated.Node.Checklists_paginated.Node) {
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
            ChecklistitemspaginatedAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.checklist_items_paginated)
        }
    }

    /**
     * Wrapper around a task checklist's items, whose nodes list allows null entries.
     */
    private object ChecklistitemspaginatedAdapter : Adapter<ProjectStep2Query.Data.ProjectsForIds.Project2.ActiveSectionsPaginated.Node.Tasks_paginated.Node.Checklists_paginated.Node.Checklist_items_paginated> {
        private val RESPONSE_NAMES = listOf("nodes")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProjectStep2Query.Data.ProjectsForIds.Project2.ActiveSectionsPaginated.Node.Tasks_paginated.Node.Checklists_paginated.Node.Checklist_items_paginated {
            var _nodes: List<ProjectStep2Query.Data.ProjectsForIds.Project2.ActiveSectionsPaginated.Node.Tasks_paginated.Node.Checklists_paginated.Node.Checklist_items_paginated.Node?>? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // As with the other task-level wrappers, obj().nullable().list().nullable()
                    // accepts a null list and null entries.
                    0 -> _nodes = ChecklistitemspaginatedNodeAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return ProjectStep2Query.Data.ProjectsForIds.Project2.ActiveSectionsPaginated.Node.Tasks_paginated.Node.Checklists_paginated.Node.Checklist_items_paginated(
                nodes = _nodes,
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProjectStep2Query.Data.ProjectsForIds.Project2.ActiveSectionsPaginated.Node.Tasks_paginated.Node.Checklists_paginated.Node.Checklist_items_paginated) {
            writer.name("nodes")
            ChecklistitemspaginatedNodeAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.nodes)
        }
    }

    /**
     * Reads one checklist item. Besides __typename and id, status, checklist_id and sequence are
     * required, while name and the two times may be null.
     */
    private object ChecklistitemspaginatedNodeAdapter : Adapter<ProjectStep2Query.Data.ProjectsForIds.Project2.ActiveSectionsPaginated.Node.Tasks_paginated.Node.Checklists_paginated.Node.Checklist_items_paginated.Node> {
        /**
         * 8 names with indices 0 to 7; sequence is index 5.
         */
        private val RESPONSE_NAMES = listOf("__typename", "id", "name", "status", "checklist_id", "sequence", "created_at", "updated_at")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProjectStep2Query.Data.ProjectsForIds.Project2.ActiveSectionsPaginated.Node.Tasks_paginated.Node.Checklists_paginated.Node.Checklist_items_paginated.Node {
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
                    // An item's sequence uses the non-null DoubleAdapter, while the sequence of
                    // its checklist is nullable.
                    5 -> _sequence = DoubleAdapter.fromJson(reader, customScalarAdapters)
                    6 -> _created_at = TimestampAdapter.timestamp().nullable().fromJson(reader, customScalarAdapters)
                    7 -> _updated_at = TimestampAdapter.timestamp().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Five fields are checked: __typename, id, status, checklist_id and sequence.
            return ProjectStep2Query.Data.ProjectsForIds.Project2.ActiveSectionsPaginated.Node.Tasks_paginated.Node.Checklists_paginated.Node.Checklist_items_paginated.Node(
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
         * Writes the 8 names in list order, the two times as JSON null when absent.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProjectStep2Query.Data.ProjectsForIds.Project2.ActiveSectionsPaginated.Node.Tasks_paginated.Node.Checklists_paginated.Node.Checklist_items_paginated.Node) {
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
     * Wrapper for a task's custom field entries, whose nodes list allows null entries.
     */
    private object CustomfieldspaginatedAdapter : Adapter<ProjectStep2Query.Data.ProjectsForIds.Project2.ActiveSectionsPaginated.Node.Tasks_paginated.Node.Custom_fields_paginated> {
        private val RESPONSE_NAMES = listOf("nodes")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProjectStep2Query.Data.ProjectsForIds.Project2.ActiveSectionsPaginated.Node.Tasks_paginated.Node.Custom_fields_paginated {
            var _nodes: List<ProjectStep2Query.Data.ProjectsForIds.Project2.ActiveSectionsPaginated.Node.Tasks_paginated.Node.Custom_fields_paginated.Node?>? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // A null list and null entries are both accepted, so each entry may have to be
                    // checked for null by the caller.
                    0 -> _nodes = CustomfieldspaginatedNodeAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return ProjectStep2Query.Data.ProjectsForIds.Project2.ActiveSectionsPaginated.Node.Tasks_paginated.Node.Custom_fields_paginated(
                nodes = _nodes,
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProjectStep2Query.Data.ProjectsForIds.Project2.ActiveSectionsPaginated.Node.Tasks_paginated.Node.Custom_fields_paginated) {
            writer.name("nodes")
            CustomfieldspaginatedNodeAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.nodes)
        }
    }

    /**
     * Reads one custom field entry: it ties a custom_field_type_id to an item given by item_id and
     * item_type, and keeps value and value_content as nullable strings.
     */
    private object CustomfieldspaginatedNodeAdapter : Adapter<ProjectStep2Query.Data.ProjectsForIds.Project2.ActiveSectionsPaginated.Node.Tasks_paginated.Node.Custom_fields_paginated.Node> {
        /**
         * 10 names with indices 0 to 9; value is index 6 and value_content index 7.
         */
        private val RESPONSE_NAMES = listOf("__typename", "id", "custom_field_type_id", "field_type", "item_id", "item_type", "value", "value_content", "created_at", "updated_at")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProjectStep2Query.Data.ProjectsForIds.Project2.ActiveSectionsPaginated.Node.Tasks_paginated.Node.Custom_fields_paginated.Node {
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
                    // field_type may be null on an entry, while the custom field type node of the
                    // project requires its own field_type.
                    3 -> _field_type = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    4 -> _item_id = IntAdapter.fromJson(reader, customScalarAdapters)
                    // item_type is read as a required string and kept as received.
                    5 -> _item_type = StringAdapter.fromJson(reader, customScalarAdapters)
                    6 -> _value = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    7 -> _value_content = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    8 -> _created_at = TimestampAdapter.timestamp().nullable().fromJson(reader, customScalarAdapters)
                    9 -> _updated_at = TimestampAdapter.timestamp().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Five fields are checked: __typename, id, custom_field_type_id, item_id and
            // item_type; value and value_content may both be null.
            return ProjectStep2Query.Data.ProjectsForIds.Project2.ActiveSectionsPaginated.Node.Tasks_paginated.Node.Custom_fields_paginated.Node(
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
         * Inside this method value is the parameter, so value.value below is the entry's own value
         * field.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProjectStep2Query.Data.ProjectsForIds.Project2.ActiveSectionsPaginated.Node.Tasks_paginated.Node.Custom_fields_paginated.Node) {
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
     * Wrapper for a task's owner relationships, whose nodes list allows null entries.
     */
    private object OwnerrelationshipspaginatedAdapter : Adapter<ProjectStep2Query.Data.ProjectsForIds.Project2.ActiveSectionsPaginated.Node.Tasks_paginated.Node.Owner_relationships_paginated> {
        private val RESPONSE_NAMES = listOf("nodes")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProjectStep2Query.Data.ProjectsForIds.Project2.ActiveSectionsPaginated.Node.Tasks_paginated.Node.Owner_relationships_paginated {
            var _nodes: List<ProjectStep2Query.Data.ProjectsForIds.Project2.ActiveSectionsPaginated.Node.Tasks_paginated.Node.Owner_relationships_paginated.Node?>? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // A null list and null entries are both accepted here.
                    0 -> _nodes = OwnerrelationshipspaginatedNodeAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return ProjectStep2Query.Data.ProjectsForIds.Project2.ActiveSectionsPaginated.Node.Tasks_paginated.Node.Owner_relationships_paginated(
                nodes = _nodes,
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProjectStep2Query.Data.ProjectsForIds.Project2.ActiveSectionsPaginated.Node.Tasks_paginated.Node.Owner_relationships_paginated) {
            writer.name("nodes")
            OwnerrelationshipspaginatedNodeAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.nodes)
        }
    }

    /**
     * Reads one relationship of a task: an owner and a target given by ids and optional names,
     * with is_primary and relationship_type required.
     */
    private object OwnerrelationshipspaginatedNodeAdapter : Adapter<ProjectStep2Query.Data.ProjectsForIds.Project2.ActiveSectionsPaginated.Node.Tasks_paginated.Node.Owner_relationships_paginated.Node> {
        /**
         * 13 names with indices 0 to 12; in this list updated_at comes before created_at.
         */
        private val RESPONSE_NAMES = listOf("__typename", "id", "is_primary", "relationship_type", "owner_name", "owner_id", "target_name", "target_id", "updated_at", "created_at", "target_status", "target_project_token", "position")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProjectStep2Query.Data.ProjectsForIds.Project2.ActiveSectionsPaginated.Node.Tasks_paginated.Node.Owner_relationships_paginated.Node {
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
                    // is_primary uses the non-null BooleanAdapter, so it can be neither left out
                    // nor sent as null.
                    2 -> _is_primary = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    3 -> _relationship_type = IntAdapter.fromJson(reader, customScalarAdapters)
                    4 -> _owner_name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    5 -> _owner_id = IntAdapter.fromJson(reader, customScalarAdapters)
                    6 -> _target_name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    7 -> _target_id = IntAdapter.fromJson(reader, customScalarAdapters)
                    8 -> _updated_at = TimestampAdapter.timestamp().nullable().fromJson(reader, customScalarAdapters)
                    9 -> _created_at = TimestampAdapter.timestamp().nullable().fromJson(reader, customScalarAdapters)
                    // target_status, target_project_token and position may all be null.
                    10 -> _target_status = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    11 -> _target_project_token = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    12 -> _position = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Six fields are checked: __typename, id, is_primary, relationship_type, owner_id and
            // target_id.
            return ProjectStep2Query.Data.ProjectsForIds.Project2.ActiveSectionsPaginated.Node.Tasks_paginated.Node.Owner_relationships_paginated.Node(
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
         * Writes the 13 names in list order, keeping updated_at before created_at as the name list
         * does.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProjectStep2Query.Data.ProjectsForIds.Project2.ActiveSectionsPaginated.Node.Tasks_paginated.Node.Owner_relationships_paginated.Node) {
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
     * Wrapper for a task's label links, whose nodes list allows null entries.
     */
    private object TasklabelspaginatedAdapter : Adapter<ProjectStep2Query.Data.ProjectsForIds.Project2.ActiveSectionsPaginated.Node.Tasks_paginated.Node.Task_labels_paginated> {
        private val RESPONSE_NAMES = listOf("nodes")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProjectStep2Query.Data.ProjectsForIds.Project2.ActiveSectionsPaginated.Node.Tasks_paginated.Node.Task_labels_paginated {
            var _nodes: List<ProjectStep2Query.Data.ProjectsForIds.Project2.ActiveSectionsPaginated.Node.Tasks_paginated.Node.Task_labels_paginated.Node?>? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // Null entries become null elements, as in the other task-level wrappers.
                    0 -> _nodes = TasklabelspaginatedNodeAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return ProjectStep2Query.Data.ProjectsForIds.Project2.ActiveSectionsPaginated.Node.Tasks_paginated.Node.Task_labels_paginated(
                nodes = _nodes,
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProjectStep2Query.Data.ProjectsForIds.Project2.ActiveSectionsPaginated.Node.Tasks_paginated.Node.Task_labels_paginated) {
            writer.name("nodes")
            TasklabelspaginatedNodeAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.nodes)
        }
    }

    /**
     * Reads one link between a task and a label; all four fields are required, so a link is only
     * built when each one is present and non-null.
     */
    private object TasklabelspaginatedNodeAdapter : Adapter<ProjectStep2Query.Data.ProjectsForIds.Project2.ActiveSectionsPaginated.Node.Tasks_paginated.Node.Task_labels_paginated.Node> {
        /**
         * 4 names with indices 0 to 3.
         */
        private val RESPONSE_NAMES = listOf("__typename", "id", "label_id", "task_id")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProjectStep2Query.Data.ProjectsForIds.Project2.ActiveSectionsPaginated.Node.Tasks_paginated.Node.Task_labels_paginated.Node {
            var ___typename: String? = null
            var _id: Int? = null
            var _label_id: Int? = null
            var _task_id: Int? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> _id = IntAdapter.fromJson(reader, customScalarAdapters)
                    2 -> _label_id = IntAdapter.fromJson(reader, customScalarAdapters)
                    3 -> _task_id = IntAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Any of the four names missing throws; there is no partial link.
            return ProjectStep2Query.Data.ProjectsForIds.Project2.ActiveSectionsPaginated.Node.Tasks_paginated.Node.Task_labels_paginated.Node(
                __typename = ___typename ?: missingField(reader, "__typename"),
                id = _id ?: missingField(reader, "id"),
                label_id = _label_id ?: missingField(reader, "label_id"),
                task_id = _task_id ?: missingField(reader, "task_id"),
            )
        }

        /**
         * Writes the four ids in list order; none of them can be null.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProjectStep2Query.Data.ProjectsForIds.Project2.ActiveSectionsPaginated.Node.Tasks_paginated.Node.Task_labels_paginated.Node) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("id")
            IntAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("label_id")
            IntAdapter.toJson(writer, customScalarAdapters, value.label_id)
            writer.name("task_id")
            IntAdapter.toJson(writer, customScalarAdapters, value.task_id)
        }
    }

    /**
     * Reads a task's pin link, with the pin object itself nested inside it.
     */
    private object TaskpinAdapter : Adapter<ProjectStep2Query.Data.ProjectsForIds.Project2.ActiveSectionsPaginated.Node.Tasks_paginated.Node.Task_pin> {
        /**
         * 6 names with indices 0 to 5; pin is index 5.
         */
        private val RESPONSE_NAMES = listOf("__typename", "id", "pin_id", "task_id", "sequence", "pin")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProjectStep2Query.Data.ProjectsForIds.Project2.ActiveSectionsPaginated.Node.Tasks_paginated.Node.Task_pin {
            var ___typename: String? = null
            var _id: Int? = null
            var _pin_id: Int? = null
            var _task_id: Int? = null
            var _sequence: Double? = null
            var _pin: ProjectStep2Query.Data.ProjectsForIds.Project2.ActiveSectionsPaginated.Node.Tasks_paginated.Node.Task_pin.Pin? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> _id = IntAdapter.fromJson(reader, customScalarAdapters)
                    2 -> _pin_id = IntAdapter.fromJson(reader, customScalarAdapters)
                    3 -> _task_id = IntAdapter.fromJson(reader, customScalarAdapters)
                    // A pin link's sequence is a required Double, while the nested pin's own
                    // sequence is nullable.
                    4 -> _sequence = DoubleAdapter.fromJson(reader, customScalarAdapters)
                    // pin is read through obj() without nullable(): a null pin fails the read, and
                    // task_pin as a whole is the level that may be null.
                    5 -> _pin = PinAdapter.obj().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // All six fields are checked, so a pin link is built either complete or not at all.
            return ProjectStep2Query.Data.ProjectsForIds.Project2.ActiveSectionsPaginated.Node.Tasks_paginated.Node.Task_pin(
                __typename = ___typename ?: missingField(reader, "__typename"),
                id = _id ?: missingField(reader, "id"),
                pin_id = _pin_id ?: missingField(reader, "pin_id"),
                task_id = _task_id ?: missingField(reader, "task_id"),
                sequence = _sequence ?: missingField(reader, "sequence"),
                pin = _pin ?: missingField(reader, "pin"),
            )
        }

        /**
         * Writes the 6 names in list order, with the nested pin always written as an object.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProjectStep2Query.Data.ProjectsForIds.Project2.ActiveSectionsPaginated.Node.Tasks_paginated.Node.Task_pin) {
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
     * Reads the pin referenced by a pin link. name is required; is_focus_pin, sequence, color,
     * person_id and the two times may be null.
     */
    private object PinAdapter : Adapter<ProjectStep2Query.Data.ProjectsForIds.Project2.ActiveSectionsPaginated.Node.Tasks_paginated.Node.Task_pin.Pin> {
        /**
         * 9 names with indices 0 to 8; name is index 4.
         */
        private val RESPONSE_NAMES = listOf("__typename", "id", "is_focus_pin", "sequence", "name", "color", "person_id", "created_at", "updated_at")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProjectStep2Query.Data.ProjectsForIds.Project2.ActiveSectionsPaginated.Node.Tasks_paginated.Node.Task_pin.Pin {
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
                    4 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
                    5 -> _color = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    6 -> _person_id = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    7 -> _created_at = TimestampAdapter.timestamp().nullable().fromJson(reader, customScalarAdapters)
                    8 -> _updated_at = TimestampAdapter.timestamp().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // __typename, id and name are checked.
            return ProjectStep2Query.Data.ProjectsForIds.Project2.ActiveSectionsPaginated.Node.Tasks_paginated.Node.Task_pin.Pin(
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

        /**
         * Writes the 9 names in list order, with a null is_focus_pin written as JSON null.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProjectStep2Query.Data.ProjectsForIds.Project2.ActiveSectionsPaginated.Node.Tasks_paginated.Node.Task_pin.Pin) {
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
     * Wrapper for a task's subscriptions, whose nodes list allows null entries.
     */
    private object TasksubscriptionspaginatedAdapter : Adapter<ProjectStep2Query.Data.ProjectsForIds.Project2.ActiveSectionsPaginated.Node.Tasks_paginated.Node.Task_subscriptions_paginated> {
        private val RESPONSE_NAMES = listOf("nodes")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProjectStep2Query.Data.ProjectsForIds.Project2.ActiveSectionsPaginated.Node.Tasks_paginated.Node.Task_subscriptions_paginated {
            var _nodes: List<ProjectStep2Query.Data.ProjectsForIds.Project2.ActiveSectionsPaginated.Node.Tasks_paginated.Node.Task_subscriptions_paginated.Node?>? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // A null list and null entries are both accepted here.
                    0 -> _nodes = TasksubscriptionspaginatedNodeAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return ProjectStep2Query.Data.ProjectsForIds.Project2.ActiveSectionsPaginated.Node.Tasks_paginated.Node.Task_subscriptions_paginated(
                nodes = _nodes,
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProjectStep2Query.Data.ProjectsForIds.Project2.ActiveSectionsPaginated.Node.Tasks_paginated.Node.Task_subscriptions_paginated) {
            writer.name("nodes")
            TasksubscriptionspaginatedNodeAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.nodes)
        }
    }

    /**
     * Reads one link between a person and a task; all four fields are required.
     */
    private object TasksubscriptionspaginatedNodeAdapter : Adapter<ProjectStep2Query.Data.ProjectsForIds.Project2.ActiveSectionsPaginated.Node.Tasks_paginated.Node.Task_subscriptions_paginated.Node> {
        private val RESPONSE_NAMES = listOf("__typename", "id", "person_id", "task_id")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProjectStep2Query.Data.ProjectsForIds.Project2.ActiveSectionsPaginated.Node.Tasks_paginated.Node.Task_subscriptions_paginated.Node {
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
            // Any missing id throws, so each subscription read here carries person_id and task_id.
            return ProjectStep2Query.Data.ProjectsForIds.Project2.ActiveSectionsPaginated.Node.Tasks_paginated.Node.Task_subscriptions_paginated.Node(
                __typename = ___typename ?: missingField(reader, "__typename"),
                id = _id ?: missingField(reader, "id"),
                person_id = _person_id ?: missingField(reader, "person_id"),
                task_id = _task_id ?: missingField(reader, "task_id"),
            )
        }

        /**
         * Writes the four ids in list order.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProjectStep2Query.Data.ProjectsForIds.Project2.ActiveSectionsPaginated.Node.Tasks_paginated.Node.Task_subscriptions_paginated.Node) {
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
     * Reads a task's timeline entry: ids plus optional start and end times, under camelCase names.
     */
    private object TimelineitemAdapter : Adapter<ProjectStep2Query.Data.ProjectsForIds.Project2.ActiveSectionsPaginated.Node.Tasks_paginated.Node.Timeline_item> {
        /**
         * 5 names with indices 0 to 4.
         */
        private val RESPONSE_NAMES = listOf("__typename", "id", "taskId", "startDate", "endDate")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProjectStep2Query.Data.ProjectsForIds.Project2.ActiveSectionsPaginated.Node.Tasks_paginated.Node.Timeline_item {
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
                    // startDate and endDate are read independently; either may be null, and the
                    // code does not compare them.
                    3 -> _startDate = TimestampAdapter.timestamp().nullable().fromJson(reader, customScalarAdapters)
                    4 -> _endDate = TimestampAdapter.timestamp().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // __typename, id and taskId are checked.
            return ProjectStep2Query.Data.ProjectsForIds.Project2.ActiveSectionsPaginated.Node.Tasks_paginated.Node.Timeline_item(
                __typename = ___typename ?: missingField(reader, "__typename"),
                id = _id ?: missingField(reader, "id"),
                taskId = _taskId ?: missingField(reader, "taskId"),
                startDate = _startDate,
                endDate = _endDate,
            )
        }

        /**
         * Writes the 5 names in list order, with null dates written as JSON null.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProjectStep2Query.Data.ProjectsForIds.Project2.ActiveSectionsPaginated.Node.Tasks_paginated.Node.Timeline_item) {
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
     * Wrapper for a task's work intervals, whose nodes list allows null entries.
     */
    private object WorkintervalspaginatedAdapter : Adapter<ProjectStep2Query.Data.ProjectsForIds.Project2.ActiveSectionsPaginated.Node.Tasks_paginated.Node.Work_intervals_paginated> {
        private val RESPONSE_NAMES = listOf("nodes")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProjectStep2Query.Data.ProjectsForIds.Project2.ActiveSectionsPaginated.Node.Tasks_paginated.Node.Work_intervals_paginated {
            var _nodes: List<ProjectStep2Query.Data.ProjectsForIds.Project2.ActiveSectionsPaginated.Node.Tasks_paginated.Node.Work_intervals_paginated.Node?>? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // A null list and null entries are both accepted here.
                    0 -> _nodes = WorkintervalspaginatedNodeAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return ProjectStep2Query.Data.ProjectsForIds.Project2.ActiveSectionsPaginated.Node.Tasks_paginated.Node.Work_intervals_paginated(
                nodes = _nodes,
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProjectStep2Query.Data.ProjectsForIds.Project2.ActiveSectionsPaginated.Node.Tasks_paginated.Node.Work_intervals_paginated) {
            writer.name("nodes")
            WorkintervalspaginatedNodeAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.nodes)
        }
    }

    /**
     * Reads one work interval: task_id and person_id are required, and the two iso_ fields are
     * read as nullable timestamps into Double values.
     */
    private object WorkintervalspaginatedNodeAdapter : Adapter<ProjectStep2Query.Data.ProjectsForIds.Project2.ActiveSectionsPaginated.Node.Tasks_paginated.Node.Work_intervals_paginated.Node> {
        /**
         * 6 names with indices 0 to 5.
         */
        private val RESPONSE_NAMES = listOf("__typename", "id", "task_id", "person_id", "iso_started_at", "iso_finished_at")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProjectStep2Query.Data.ProjectsForIds.Project2.ActiveSectionsPaginated.Node.Tasks_paginated.Node.Work_intervals_paginated.Node {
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
                    // iso_started_at and iso_finished_at go through the same nullable timestamp
                    // chain as the other times; a null iso_finished_at passes through as null.
                    4 -> _iso_started_at = TimestampAdapter.timestamp().nullable().fromJson(reader, customScalarAdapters)
                    5 -> _iso_finished_at = TimestampAdapter.timestamp().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // __typename, id, task_id and person_id are checked.
            return ProjectStep2Query.Data.ProjectsForIds.Project2.ActiveSectionsPaginated.Node.Tasks_paginated.Node.Work_intervals_paginated.Node(
                __typename = ___typename ?: missingField(reader, "__typename"),
                id = _id ?: missingField(reader, "id"),
                task_id = _task_id ?: missingField(reader, "task_id"),
                person_id = _person_id ?: missingField(reader, "person_id"),
                iso_started_at = _iso_started_at,
                iso_finished_at = _iso_finished_at,
            )
        }

        /**
         * Writes the 6 names in list order, with the two timestamps written through the nullable
         * chain.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProjectStep2Query.Data.ProjectsForIds.Project2.ActiveSectionsPaginated.Node.Tasks_paginated.Node.Work_intervals_paginated.Node) {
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
     * Task page info. It adds a required __typename to hasNextPage and endCursor and lists
     * hasNextPage before endCursor.
     */
    private object TaskspaginatedPageInfoAdapter : Adapter<ProjectStep2Query.Data.ProjectsForIds.Project2.ActiveSectionsPaginated.Node.Tasks_paginated.PageInfo> {
        /**
         * 3 names with indices 0 to 2.
         */
        private val RESPONSE_NAMES = listOf("__typename", "hasNextPage", "endCursor")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProjectStep2Query.Data.ProjectsForIds.Project2.ActiveSectionsPaginated.Node.Tasks_paginated.PageInfo {
            var ___typename: String? = null
            var _hasNextPage: Boolean? = null
            var _endCursor: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> _hasNextPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    2 -> _endCursor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // An object with __typename and "hasNextPage": true reads with a null endCursor;
            // leaving out __typename or hasNextPage throws.
            return ProjectStep2Query.Data.ProjectsForIds.Project2.ActiveSectionsPaginated.Node.Tasks_paginated.PageInfo(
                __typename = ___typename ?: missingField(reader, "__typename"),
                hasNextPage = _hasNextPage ?: missingField(reader, "hasNextPage"),
                endCursor = _endCursor,
            )
        }

        /**
         * Writes the three names in list order; endCursor is the only one that can be written as
         * null.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProjectStep2Query.Data.ProjectsForIds.Project2.ActiveSectionsPaginated.Node.Tasks_paginated.PageInfo) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("hasNextPage")
            BooleanAdapter.toJson(writer, customScalarAdapters, value.hasNextPage)
            writer.name("endCursor")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.endCursor)
        }
    }

    /**
     * Reads one background of a project: ids plus optional mobile and thumbnail URLs and times.
     */
    private object ProjectBackground2Adapter : Adapter<ProjectStep2Query.Data.ProjectsForIds.Project2.ProjectBackground2> {
        /**
         * 7 names with indices 0 to 6.
         */
        private val RESPONSE_NAMES = listOf("__typename", "id", "project_id", "mobile_url", "thumbnail_url", "created_at", "updated_at")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProjectStep2Query.Data.ProjectsForIds.Project2.ProjectBackground2 {
            var ___typename: String? = null
            var _id: Int? = null
            var _project_id: Int? = null
            var _mobile_url: String? = null
            var _thumbnail_url: String? = null
            var _created_at: Double? = null
            var _updated_at: Double? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> _id = IntAdapter.fromJson(reader, customScalarAdapters)
                    // project_id is required, so every background read here carries its project's
                    // id.
                    2 -> _project_id = IntAdapter.fromJson(reader, customScalarAdapters)
                    3 -> _mobile_url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    4 -> _thumbnail_url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    5 -> _created_at = TimestampAdapter.timestamp().nullable().fromJson(reader, customScalarAdapters)
                    6 -> _updated_at = TimestampAdapter.timestamp().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // __typename, id and project_id are checked; the URLs and times may be null.
            return ProjectStep2Query.Data.ProjectsForIds.Project2.ProjectBackground2(
                __typename = ___typename ?: missingField(reader, "__typename"),
                id = _id ?: missingField(reader, "id"),
                project_id = _project_id ?: missingField(reader, "project_id"),
                mobile_url = _mobile_url,
                thumbnail_url = _thumbnail_url,
                created_at = _created_at,
                updated_at = _updated_at,
            )
        }

        /**
         * Writes the 7 names in list order.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProjectStep2Query.Data.ProjectsForIds.Project2.ProjectBackground2) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("id")
            IntAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("project_id")
            IntAdapter.toJson(writer, customScalarAdapters, value.project_id)
            writer.name("mobile_url")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.mobile_url)
            writer.name("thumbnail_url")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.thumbnail_url)
            writer.name("created_at")
            TimestampAdapter.timestamp().nullable().toJson(writer, customScalarAdapters, value.created_at)
            writer.name("updated_at")
            TimestampAdapter.timestamp().nullable().toJson(writer, customScalarAdapters, value.updated_at)
        }
    }

    /**
     * Reads one invite of a project; all six fields are required, and its names use camelCase.
     */
    private object ProjectInvite2Adapter : Adapter<ProjectStep2Query.Data.ProjectsForIds.Project2.ProjectInvite2> {
        /**
         * 6 names with indices 0 to 5.
         */
        private val RESPONSE_NAMES = listOf("__typename", "id", "email", "roleId", "inviterPersonId", "projectId")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProjectStep2Query.Data.ProjectsForIds.Project2.ProjectInvite2 {
            var ___typename: String? = null
            var _id: Int? = null
            var _email: String? = null
            var _roleId: Int? = null
            var _inviterPersonId: Int? = null
            var _projectId: Int? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> _id = IntAdapter.fromJson(reader, customScalarAdapters)
                    // email is read as a required string; no format check is done here.
                    2 -> _email = StringAdapter.fromJson(reader, customScalarAdapters)
                    3 -> _roleId = IntAdapter.fromJson(reader, customScalarAdapters)
                    4 -> _inviterPersonId = IntAdapter.fromJson(reader, customScalarAdapters)
                    5 -> _projectId = IntAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Each of the six names missing throws, so an invite is built complete or not at all.
            return ProjectStep2Query.Data.ProjectsForIds.Project2.ProjectInvite2(
                __typename = ___typename ?: missingField(reader, "__typename"),
                id = _id ?: missingField(reader, "id"),
                email = _email ?: missingField(reader, "email"),
                roleId = _roleId ?: missingField(reader, "roleId"),
                inviterPersonId = _inviterPersonId ?: missingField(reader, "inviterPersonId"),
                projectId = _projectId ?: missingField(reader, "projectId"),
            )
        }

        /**
         * Writes the 6 names in list order; none of them can be null.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProjectStep2Query.Data.ProjectsForIds.Project2.ProjectInvite2) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("id")
            IntAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("email")
            StringAdapter.toJson(writer, customScalarAdapters, value.email)
            writer.name("roleId")
            IntAdapter.toJson(writer, customScalarAdapters, value.roleId)
            writer.name("inviterPersonId")
            IntAdapter.toJson(writer, customScalarAdapters, value.inviterPersonId)
            writer.name("projectId")
            IntAdapter.toJson(writer, customScalarAdapters, value.projectId)
        }
    }

    /**
     * Reads the image of a project: ids plus an optional URL, icon, color and times.
     */
    private object ProjectImage2Adapter : Adapter<ProjectStep2Query.Data.ProjectsForIds.Project2.ProjectImage2> {
        /**
         * 8 names with indices 0 to 7.
         */
        private val RESPONSE_NAMES = listOf("__typename", "id", "project_id", "url", "icon", "color", "created_at", "updated_at")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProjectStep2Query.Data.ProjectsForIds.Project2.ProjectImage2 {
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
                    // icon is a nullable Int, read independently of url and color.
                    4 -> _icon = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    5 -> _color = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    6 -> _created_at = TimestampAdapter.timestamp().nullable().fromJson(reader, customScalarAdapters)
                    7 -> _updated_at = TimestampAdapter.timestamp().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // __typename, id and project_id are checked.
            return ProjectStep2Query.Data.ProjectsForIds.Project2.ProjectImage2(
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
         * Writes the 8 names in list order.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProjectStep2Query.Data.ProjectsForIds.Project2.ProjectImage2) {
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
     * Wrapper for the project's public settings: a nodes list that may be null or contain null
     * entries.
     */
    private object PublicProjectSettingsAdapter : Adapter<ProjectStep2Query.Data.ProjectsForIds.Project2.PublicProjectSettings> {
        private val RESPONSE_NAMES = listOf("nodes")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProjectStep2Query.Data.ProjectsForIds.Project2.PublicProjectSettings {
            var _nodes: List<ProjectStep2Query.Data.ProjectsForIds.Project2.PublicProjectSettings.Node?>? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // Null entries become null elements, as in the task-level wrappers.
                    0 -> _nodes = PublicProjectSettingsNodeAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return ProjectStep2Query.Data.ProjectsForIds.Project2.PublicProjectSettings(
                nodes = _nodes,
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProjectStep2Query.Data.ProjectsForIds.Project2.PublicProjectSettings) {
            writer.name("nodes")
            PublicProjectSettingsNodeAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.nodes)
        }
    }

    /**
     * Reads one setting as a required name with a nullable string value.
     */
    private object PublicProjectSettingsNodeAdapter : Adapter<ProjectStep2Query.Data.ProjectsForIds.Project2.PublicProjectSettings.Node> {
        /**
         * 7 names with indices 0 to 6; value is index 4.
         */
        private val RESPONSE_NAMES = listOf("__typename", "id", "project_id", "name", "value", "created_at", "updated_at")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProjectStep2Query.Data.ProjectsForIds.Project2.PublicProjectSettings.Node {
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
                    // name uses the non-null StringAdapter, while value on the next branch may be
                    // null.
                    3 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
                    4 -> _value = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    5 -> _created_at = TimestampAdapter.timestamp().nullable().fromJson(reader, customScalarAdapters)
                    6 -> _updated_at = TimestampAdapter.timestamp().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // __typename, id, project_id and name are checked.
            return ProjectStep2Query.Data.ProjectsForIds.Project2.PublicProjectSettings.Node(
                __typename = ___typename ?: missingField(reader, "__typename"),
                id = _id ?: missingField(reader, "id"),
                project_id = _project_id ?: missingField(reader, "project_id"),
                name = _name ?: missingField(reader, "name"),
                `value` = _value,
                created_at = _created_at,
                updated_at = _updated_at,
            )
        }

        /**
         * Here value is the parameter, so value.value is the setting's own value field.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProjectStep2Query.Data.ProjectsForIds.Project2.PublicProjectSettings.Node) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("id")
            IntAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("project_id")
            IntAdapter.toJson(writer, customScalarAdapters, value.project_id)
            writer.name("name")
            StringAdapter.toJson(writer, customScalarAdapters, value.name)
            writer.name("value")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.value)
            writer.name("created_at")
            TimestampAdapter.timestamp().nullable().toJson(writer, customScalarAdapters, value.created_at)
            writer.name("updated_at")
            TimestampAdapter.timestamp().nullable().toJson(writer, customScalarAdapters, value.updated_at)
        }
    }

    /**
     * Project-level checklists. The list may be null but its elements may not, so [null] fails the
     * read while null reads as a null list.
     */
    private object ChecklistsPaginatedAdapter : Adapter<ProjectStep2Query.Data.ProjectsForIds.Project2.ChecklistsPaginated> {
        private val RESPONSE_NAMES = listOf("nodes")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProjectStep2Query.Data.ProjectsForIds.Project2.ChecklistsPaginated {
            var _nodes: List<ProjectStep2Query.Data.ProjectsForIds.Project2.ChecklistsPaginated.Node>? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // obj().list().nullable() has no nullable() between obj() and list(), which is
                    // what rejects null entries, unlike the task-level wrapper.
                    0 -> _nodes = ChecklistsPaginatedNodeAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return ProjectStep2Query.Data.ProjectsForIds.Project2.ChecklistsPaginated(
                nodes = _nodes,
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProjectStep2Query.Data.ProjectsForIds.Project2.ChecklistsPaginated) {
            writer.name("nodes")
            ChecklistsPaginatedNodeAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.nodes)
        }
    }

    /**
     * Takes the same names and rules as the task-level checklist node but maps them to the
     * project-level type, with items read by ChecklistItemsPaginatedAdapter.
     */
    private object ChecklistsPaginatedNodeAdapter : Adapter<ProjectStep2Query.Data.ProjectsForIds.Project2.ChecklistsPaginated.Node> {
        /**
         * 7 names with indices 0 to 6.
         */
        private val RESPONSE_NAMES = listOf("__typename", "id", "name", "sequence", "project_id", "task_id", "checklist_items_paginated")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProjectStep2Query.Data.ProjectsForIds.Project2.ChecklistsPaginated.Node {
            var ___typename: String? = null
            var _id: Int? = null
            var _name: String? = null
            var _sequence: Double? = null
            var _project_id: Int? = null
            var _task_id: Int? = null
            var _checklist_items_paginated: ProjectStep2Query.Data.ProjectsForIds.Project2.ChecklistsPaginated.Node.ChecklistItemsPaginated? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> _id = IntAdapter.fromJson(reader, customScalarAdapters)
                    2 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    3 -> _sequence = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                    4 -> _project_id = IntAdapter.fromJson(reader, customScalarAdapters)
                    5 -> _task_id = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    // The items wrapper is optional; when present, its list allows no null
                    // entries.
                    6 -> _checklist_items_paginated = ChecklistItemsPaginatedAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // __typename, id and project_id are checked; name, sequence and task_id may be null.
            return ProjectStep2Query.Data.ProjectsForIds.Project2.ChecklistsPaginated.Node(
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
         * Writes the 7 names in list order.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProjectStep2Query.Data.ProjectsForIds.Project2.ChecklistsPaginated.Node) {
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
     * Wrapper around a project-level checklist's items, whose list allows no null entries.
     */
    private object ChecklistItemsPaginatedAdapter : Adapter<ProjectStep2Query.Data.ProjectsForIds.Project2.ChecklistsPaginated.Node.ChecklistItemsPaginated> {
        private val RESPONSE_NAMES = listOf("nodes")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProjectStep2Query.Data.ProjectsForIds.Project2.ChecklistsPaginated.Node.ChecklistItemsPaginated {
            var _nodes: List<ProjectStep2Query.Data.ProjectsForIds.Project2.ChecklistsPaginated.Node.ChecklistItemsPaginated.Node2>? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // A null entry fails inside Node2Adapter's obj(), while a null nodes list
                    // reads as null.
                    0 -> _nodes = Node2Adapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return ProjectStep2Query.Data.ProjectsForIds.Project2.ChecklistsPaginated.Node.ChecklistItemsPaginated(
                nodes = _nodes,
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProjectStep2Query.Data.ProjectsForIds.Project2.ChecklistsPaginated.Node.ChecklistItemsPaginated) {
            writer.name("nodes")
            Node2Adapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.nodes)
        }
    }

    /**
     * Reads one project-level checklist item under the same names and rules as
     * ChecklistitemspaginatedNodeAdapter, but into the Node2 type.
     */
    private object Node2Adapter : Adapter<ProjectStep2Query.Data.ProjectsForIds.Project2.ChecklistsPaginated.Node.ChecklistItemsPaginated.Node2> {
        /**
         * 8 names with indices 0 to 7.
         */
        private val RESPONSE_NAMES = listOf("__typename", "id", "name", "status", "checklist_id", "sequence", "created_at", "updated_at")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProjectStep2Query.Data.ProjectsForIds.Project2.ChecklistsPaginated.Node.ChecklistItemsPaginated.Node2 {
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
                    // sequence uses the non-null DoubleAdapter, so it must be present.
                    5 -> _sequence = DoubleAdapter.fromJson(reader, customScalarAdapters)
                    6 -> _created_at = TimestampAdapter.timestamp().nullable().fromJson(reader, customScalarAdapters)
                    7 -> _updated_at = TimestampAdapter.timestamp().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Five fields are checked: __typename, id, status, checklist_id and sequence.
            return ProjectStep2Query.Data.ProjectsForIds.Project2.ChecklistsPaginated.Node.ChecklistItemsPaginated.Node2(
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
         * Writes the 8 names in list order.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProjectStep2Query.Data.ProjectsForIds.Project2.ChecklistsPaginated.Node.ChecklistItemsPaginated.Node2) {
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
     * Reads one recurring event of a project; every one of its twelve fields is required, the
     * three timestamps included.
     */
    private object RecurringEvent2Adapter : Adapter<ProjectStep2Query.Data.ProjectsForIds.Project2.RecurringEvent2> {
        /**
         * 12 names with indices 0 to 11; iteration_date is index 6 and the two times are 10 and
         * 11.
         */
        private val RESPONSE_NAMES = listOf("__typename", "id", "days", "start_on", "interval", "time", "iteration_date", "section_id", "creator_timezone", "recurring_type", "created_at", "updated_at")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProjectStep2Query.Data.ProjectsForIds.Project2.RecurringEvent2 {
            var ___typename: String? = null
            var _id: Int? = null
            var _days: String? = null
            var _start_on: String? = null
            var _interval: Int? = null
            var _time: String? = null
            var _iteration_date: Double? = null
            var _section_id: Int? = null
            var _creator_timezone: String? = null
            var _recurring_type: Int? = null
            var _created_at: Double? = null
            var _updated_at: Double? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> _id = IntAdapter.fromJson(reader, customScalarAdapters)
                    // days, start_on and, two branches below, time are kept as required strings as
                    // received, with no parsing here.
                    2 -> _days = StringAdapter.fromJson(reader, customScalarAdapters)
                    3 -> _start_on = StringAdapter.fromJson(reader, customScalarAdapters)
                    4 -> _interval = IntAdapter.fromJson(reader, customScalarAdapters)
                    5 -> _time = StringAdapter.fromJson(reader, customScalarAdapters)
                    // These timestamps use TimestampAdapter.timestamp() without nullable(), so a
                    // JSON null is handed to the timestamp adapter itself instead of being
                    // skipped; every other time in ProjectsForIdsAdapter3 is wrapped in
                    // nullable().
                    6 -> _iteration_date = TimestampAdapter.timestamp().fromJson(reader, customScalarAdapters)
                    7 -> _section_id = IntAdapter.fromJson(reader, customScalarAdapters)
                    8 -> _creator_timezone = StringAdapter.fromJson(reader, customScalarAdapters)
                    9 -> _recurring_type = IntAdapter.fromJson(reader, customScalarAdapters)
                    10 -> _created_at = TimestampAdapter.timestamp().fromJson(reader, customScalarAdapters)
                    11 -> _updated_at = TimestampAdapter.timestamp().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // With twelve checked fields, any one absent throws, so an event is built complete or
            // not at all.
            return ProjectStep2Query.Data.ProjectsForIds.Project2.RecurringEvent2(
                __typename = ___typename ?: missingField(reader, "__typename"),
                id = _id ?: missingField(reader, "id"),
                days = _days ?: missingField(reader, "days"),
                start_on = _start_on ?: missingField(reader, "start_on"),
                interval = _interval ?: missingField(reader, "interval"),
                time = _time ?: missingField(reader, "time"),
                iteration_date = _iteration_date ?: missingField(reader, "iteration_date"),
                section_id = _section_id ?: missingField(reader, "section_id"),
                creator_timezone = _creator_timezone ?: missingField(reader, "creator_timezone"),
                recurring_type = _recurring_type ?: missingField(reader, "recurring_type"),
                created_at = _created_at ?: missingField(reader, "created_at"),
                updated_at = _updated_at ?: missingField(reader, "updated_at"),
            )
        }

        /**
         * Writes the 12 names in list order; no value here can be null.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProjectStep2Query.Data.ProjectsForIds.Project2.RecurringEvent2) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("id")
            IntAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("days")
            StringAdapter.toJson(writer, customScalarAdapters, value.days)
            writer.name("start_on")
            StringAdapter.toJson(writer, customScalarAdapters, value.start_on)
            writer.name("interval")
            IntAdapter.toJson(writer, customScalarAdapters, value.interval)
            writer.name("time")
            StringAdapter.toJson(writer, customScalarAdapters, value.time)
            writer.name("iteration_date")
            // The timestamps are written without nullable(), matching the non-null types the read
            // side builds.
            TimestampAdapter.timestamp().toJson(writer, customScalarAdapters, value.iteration_date)
            writer.name("section_id")
            IntAdapter.toJson(writer, customScalarAdapters, value.section_id)
            writer.name("creator_timezone")
            StringAdapter.toJson(writer, customScalarAdapters, value.creator_timezone)
            writer.name("recurring_type")
            IntAdapter.toJson(writer, customScalarAdapters, value.recurring_type)
            writer.name("created_at")
            TimestampAdapter.timestamp().toJson(writer, customScalarAdapters, value.created_at)
            writer.name("updated_at")
            TimestampAdapter.timestamp().toJson(writer, customScalarAdapters, value.updated_at)
        }
    }

    /**
     * Wrapper for the project's custom field types; the list may be null but its elements may not.
     */
    private object CustomFieldTypesPaginatedAdapter : Adapter<ProjectStep2Query.Data.ProjectsForIds.Project2.CustomFieldTypesPaginated> {
        private val RESPONSE_NAMES = listOf("nodes")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProjectStep2Query.Data.ProjectsForIds.Project2.CustomFieldTypesPaginated {
            var _nodes: List<ProjectStep2Query.Data.ProjectsForIds.Project2.CustomFieldTypesPaginated.Node5>? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // A null entry fails inside Node5Adapter's obj() and stops the project read.
                    0 -> _nodes = Node5Adapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return ProjectStep2Query.Data.ProjectsForIds.Project2.CustomFieldTypesPaginated(
                nodes = _nodes,
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProjectStep2Query.Data.ProjectsForIds.Project2.CustomFieldTypesPaginated) {
            writer.name("nodes")
            Node5Adapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.nodes)
        }
    }

    /**
     * Reads one custom field type of the project together with its dropdown items.
     */
    private object Node5Adapter : Adapter<ProjectStep2Query.Data.ProjectsForIds.Project2.CustomFieldTypesPaginated.Node5> {
        /**
         * 11 names with indices 0 to 10; dropdown_items is index 8.
         */
        private val RESPONSE_NAMES = listOf("__typename", "id", "project_id", "name", "description", "field_type", "unit", "sequence", "dropdown_items", "created_at", "updated_at")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProjectStep2Query.Data.ProjectsForIds.Project2.CustomFieldTypesPaginated.Node5 {
            var ___typename: String? = null
            var _id: Int? = null
            var _project_id: Int? = null
            var _name: String? = null
            var _description: String? = null
            var _field_type: Int? = null
            var _unit: String? = null
            var _sequence: Double? = null
            var _dropdown_items: List<ProjectStep2Query.Data.ProjectsForIds.Project2.CustomFieldTypesPaginated.Node5.DropdownItem>? = null
            var _created_at: Double? = null
            var _updated_at: Double? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> _id = IntAdapter.fromJson(reader, customScalarAdapters)
                    2 -> _project_id = IntAdapter.fromJson(reader, customScalarAdapters)
                    3 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
                    4 -> _description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    // field_type is required here, while the field_type on a task's custom field
                    // entry may be null.
                    5 -> _field_type = IntAdapter.fromJson(reader, customScalarAdapters)
                    6 -> _unit = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    7 -> _sequence = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                    // dropdown_items is a nullable list of non-null items, so [null] fails the
                    // read while a null list is kept.
                    8 -> _dropdown_items = DropdownItemAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
                    9 -> _created_at = TimestampAdapter.timestamp().nullable().fromJson(reader, customScalarAdapters)
                    10 -> _updated_at = TimestampAdapter.timestamp().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Five fields are checked: __typename, id, project_id, name and field_type.
            return ProjectStep2Query.Data.ProjectsForIds.Project2.CustomFieldTypesPaginated.Node5(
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
         * Writes the 11 names in list order, with the dropdown items written through the same
         * chain used to read them.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProjectStep2Query.Data.ProjectsForIds.Project2.CustomFieldTypesPaginated.Node5) {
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
     * Reads one dropdown item of a custom field type. No __typename is selected for it, so index 0
     * is id.
     */
    private object DropdownItemAdapter : Adapter<ProjectStep2Query.Data.ProjectsForIds.Project2.CustomFieldTypesPaginated.Node5.DropdownItem> {
        /**
         * 6 names with indices 0 to 5.
         */
        private val RESPONSE_NAMES = listOf("id", "custom_field_type_id", "name", "sequence", "created_at", "updated_at")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProjectStep2Query.Data.ProjectsForIds.Project2.CustomFieldTypesPaginated.Node5.DropdownItem {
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
            // Only id and custom_field_type_id are checked; name, sequence and the two times may
            // be null.
            return ProjectStep2Query.Data.ProjectsForIds.Project2.CustomFieldTypesPaginated.Node5.DropdownItem(
                id = _id ?: missingField(reader, "id"),
                custom_field_type_id = _custom_field_type_id ?: missingField(reader, "custom_field_type_id"),
                name = _name,
                sequence = _sequence,
                created_at = _created_at,
                updated_at = _updated_at,
            )
        }

        /**
         * Writes the 6 names in list order, with no __typename key.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProjectStep2Query.Data.ProjectsForIds.Project2.CustomFieldTypesPaginated.Node5.DropdownItem) {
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
     * Wrapper for the project's memberships; the list may be null but its elements may not.
     */
    private object ProjectMembershipsPaginatedAdapter : Adapter<ProjectStep2Query.Data.ProjectsForIds.Project2.ProjectMembershipsPaginated> {
        private val RESPONSE_NAMES = listOf("nodes")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProjectStep2Query.Data.ProjectsForIds.Project2.ProjectMembershipsPaginated {
            var _nodes: List<ProjectStep2Query.Data.ProjectsForIds.Project2.ProjectMembershipsPaginated.Node>? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // A null entry fails the read, as in the other project-level wrappers built
                    // with obj().list().nullable().
                    0 -> _nodes = ProjectMembershipsPaginatedNodeAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return ProjectStep2Query.Data.ProjectsForIds.Project2.ProjectMembershipsPaginated(
                nodes = _nodes,
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProjectStep2Query.Data.ProjectsForIds.Project2.ProjectMembershipsPaginated) {
            writer.name("nodes")
            ProjectMembershipsPaginatedNodeAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.nodes)
        }
    }

    /**
     * Reads one membership: role, member, project and member_type are required, while the two
     * times may be null.
     */
    private object ProjectMembershipsPaginatedNodeAdapter : Adapter<ProjectStep2Query.Data.ProjectsForIds.Project2.ProjectMembershipsPaginated.Node> {
        /**
         * 8 names with indices 0 to 7; updated_at comes before created_at.
         */
        private val RESPONSE_NAMES = listOf("__typename", "id", "role_id", "member_id", "project_id", "member_type", "updated_at", "created_at")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProjectStep2Query.Data.ProjectsForIds.Project2.ProjectMembershipsPaginated.Node {
            var ___typename: String? = null
            var _id: Int? = null
            var _role_id: Int? = null
            var _member_id: Int? = null
            var _project_id: Int? = null
            var _member_type: ProjectMembershipMember? = null
            var _updated_at: Double? = null
            var _created_at: Double? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> _id = IntAdapter.fromJson(reader, customScalarAdapters)
                    2 -> _role_id = IntAdapter.fromJson(reader, customScalarAdapters)
                    3 -> _member_id = IntAdapter.fromJson(reader, customScalarAdapters)
                    4 -> _project_id = IntAdapter.fromJson(reader, customScalarAdapters)
                    // member_type is read by ProjectMembershipMemberAdapter into a
                    // ProjectMembershipMember, with no nullable() wrapper, so a JSON null is
                    // passed to that adapter.
                    5 -> _member_type = ProjectMembershipMemberAdapter.fromJson(reader, customScalarAdapters)
                    6 -> _updated_at = TimestampAdapter.timestamp().nullable().fromJson(reader, customScalarAdapters)
                    7 -> _created_at = TimestampAdapter.timestamp().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Six fields are checked: __typename, id, role_id, member_id, project_id and
            // member_type.
            return ProjectStep2Query.Data.ProjectsForIds.Project2.ProjectMembershipsPaginated.Node(
                __typename = ___typename ?: missingField(reader, "__typename"),
                id = _id ?: missingField(reader, "id"),
                role_id = _role_id ?: missingField(reader, "role_id"),
                member_id = _member_id ?: missingField(reader, "member_id"),
                project_id = _project_id ?: missingField(reader, "project_id"),
                member_type = _member_type ?: missingField(reader, "member_type"),
                updated_at = _updated_at,
                created_at = _created_at,
            )
        }

        /**
         * Writes the 8 names in list order.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProjectStep2Query.Data.ProjectsForIds.Project2.ProjectMembershipsPaginated.Node) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("id")
            IntAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("role_id")
            IntAdapter.toJson(writer, customScalarAdapters, value.role_id)
            writer.name("member_id")
            IntAdapter.toJson(writer, customScalarAdapters, value.member_id)
            writer.name("project_id")
            IntAdapter.toJson(writer, customScalarAdapters, value.project_id)
            writer.name("member_type")
            // member_type is written through the same adapter that reads it.
            ProjectMembershipMemberAdapter.toJson(writer, customScalarAdapters, value.member_type)
            writer.name("updated_at")
            TimestampAdapter.timestamp().nullable().toJson(writer, customScalarAdapters, value.updated_at)
            writer.name("created_at")
            TimestampAdapter.timestamp().nullable().toJson(writer, customScalarAdapters, value.created_at)
        }
    }

    /**
     * Wrapper for the project's labels; the list may be null but its elements may not.
     */
    private object LabelsPaginatedAdapter : Adapter<ProjectStep2Query.Data.ProjectsForIds.Project2.LabelsPaginated> {
        private val RESPONSE_NAMES = listOf("nodes")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProjectStep2Query.Data.ProjectsForIds.Project2.LabelsPaginated {
            var _nodes: List<ProjectStep2Query.Data.ProjectsForIds.Project2.LabelsPaginated.Node>? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // A null entry fails inside LabelsPaginatedNodeAdapter's obj().
                    0 -> _nodes = LabelsPaginatedNodeAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return ProjectStep2Query.Data.ProjectsForIds.Project2.LabelsPaginated(
                nodes = _nodes,
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProjectStep2Query.Data.ProjectsForIds.Project2.LabelsPaginated) {
            writer.name("nodes")
            LabelsPaginatedNodeAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.nodes)
        }
    }

    /**
     * Reads one label of the project: ids are required, while name and color may be null.
     */
    private object LabelsPaginatedNodeAdapter : Adapter<ProjectStep2Query.Data.ProjectsForIds.Project2.LabelsPaginated.Node> {
        /**
         * 5 names with indices 0 to 4.
         */
        private val RESPONSE_NAMES = listOf("__typename", "id", "project_id", "name", "color")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProjectStep2Query.Data.ProjectsForIds.Project2.LabelsPaginated.Node {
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
            // __typename, id and project_id are checked.
            return ProjectStep2Query.Data.ProjectsForIds.Project2.LabelsPaginated.Node(
                __typename = ___typename ?: missingField(reader, "__typename"),
                id = _id ?: missingField(reader, "id"),
                project_id = _project_id ?: missingField(reader, "project_id"),
                name = _name,
                color = _color,
            )
        }

        /**
         * Writes the 5 names in list order.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProjectStep2Query.Data.ProjectsForIds.Project2.LabelsPaginated.Node) {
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
     * Rights page. Like the active sections page, its entries may be null and its pageInfo is
     * required, but its page info type carries __typename.
     */
    private object ProjectRightsPageAdapter : Adapter<ProjectStep2Query.Data.ProjectsForIds.Project2.ProjectRightsPage> {
        /**
         * Index 0 is nodes and index 1 is pageInfo.
         */
        private val RESPONSE_NAMES = listOf("nodes", "pageInfo")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProjectStep2Query.Data.ProjectsForIds.Project2.ProjectRightsPage {
            var _nodes: List<ProjectStep2Query.Data.ProjectsForIds.Project2.ProjectRightsPage.Node?>? = null
            var _pageInfo: ProjectStep2Query.Data.ProjectsForIds.Project2.ProjectRightsPage.PageInfo? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // A null entry becomes a null element; a null list is kept as null.
                    0 -> _nodes = ProjectRightsPageNodeAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
                    // pageInfo has no nullable(), so a JSON null fails inside obj().
                    1 -> _pageInfo = ProjectRightsPagePageInfoAdapter.obj().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // A rights page without pageInfo throws through missingField and fails the project
            // that holds it.
            return ProjectStep2Query.Data.ProjectsForIds.Project2.ProjectRightsPage(
                nodes = _nodes,
                pageInfo = _pageInfo ?: missingField(reader, "pageInfo"),
            )
        }

        /**
         * Writes nodes with null entries kept, then the page info object.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProjectStep2Query.Data.ProjectsForIds.Project2.ProjectRightsPage) {
            writer.name("nodes")
            ProjectRightsPageNodeAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.nodes)
            writer.name("pageInfo")
            ProjectRightsPagePageInfoAdapter.obj().toJson(writer, customScalarAdapters, value.pageInfo)
        }
    }

    /**
     * Reads one right, linking a person, a project and a role; the ids are required and the times
     * may be null.
     */
    private object ProjectRightsPageNodeAdapter : Adapter<ProjectStep2Query.Data.ProjectsForIds.Project2.ProjectRightsPage.Node> {
        /**
         * 7 names with indices 0 to 6.
         */
        private val RESPONSE_NAMES = listOf("__typename", "id", "person_id", "project_id", "role_id", "created_at", "updated_at")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProjectStep2Query.Data.ProjectsForIds.Project2.ProjectRightsPage.Node {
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
            // Five fields are checked: __typename, id, person_id, project_id and role_id.
            return ProjectStep2Query.Data.ProjectsForIds.Project2.ProjectRightsPage.Node(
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
         * Writes the 7 names in list order.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProjectStep2Query.Data.ProjectsForIds.Project2.ProjectRightsPage.Node) {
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
     * Takes the same names and rules as TaskspaginatedPageInfoAdapter but builds the rights page's
     * own PageInfo type, so the two adapters cannot stand in for each other.
     */
    private object ProjectRightsPagePageInfoAdapter : Adapter<ProjectStep2Query.Data.ProjectsForIds.Project2.ProjectRightsPage.PageInfo> {
        /**
         * 3 names with indices 0 to 2.
         */
        private val RESPONSE_NAMES = listOf("__typename", "hasNextPage", "endCursor")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProjectStep2Query.Data.ProjectsForIds.Project2.ProjectRightsPage.PageInfo {
            var ___typename: String? = null
            var _hasNextPage: Boolean? = null
            var _endCursor: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> _hasNextPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    2 -> _endCursor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // __typename and hasNextPage are checked; endCursor may be null.
            return ProjectStep2Query.Data.ProjectsForIds.Project2.ProjectRightsPage.PageInfo(
                __typename = ___typename ?: missingField(reader, "__typename"),
                hasNextPage = _hasNextPage ?: missingField(reader, "hasNextPage"),
                endCursor = _endCursor,
            )
        }

        /**
         * Writes the three names in list order, the last of these page info objects in the tree.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProjectStep2Query.Data.ProjectsForIds.Project2.ProjectRightsPage.PageInfo) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("hasNextPage")
            BooleanAdapter.toJson(writer, customScalarAdapters, value.hasNextPage)
            writer.name("endCursor")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.endCursor)
        }
    }
}
