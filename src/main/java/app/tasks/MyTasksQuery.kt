/*
 * Builds one GraphQL request that can fetch up to three paged task lists at once: assigned, pinned
 * and guest-watched. It also models the typed reply. MyTasksQuery holds the request variables and
 * gives Apollo the operation text, the variable writer and the response adapter. Apollo sends the
 * text with the variables and parses the reply into Data. Data holds one nullable page per list,
 * and each page carries task nodes plus a pageInfo. That pageInfo's endCursor goes back as the
 * same list's cursor in the next query. The three lists use parallel nested classes of the same
 * shape but different types, and every class compares by value.
 */
package app.tasks

import app.graphql.queries.TaskListsSelections
import app.graphql.schema.MeisterTaskQueries as RootQuery
import app.graphql.schema.TaskOrder
import app.tasks.adapter.TaskListVariablesAdapter
import app.tasks.adapter.TasksPaginatedAdapter
import app.tasks.fragment.Label3
import app.tasks.fragment.Profile
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.obj

/**
 * Carries the eight variables of one MyTasks request. The cursors and first are Apollo Optionals,
 * so a caller can tell Optional.Absent apart from Optional.Present(null). How each case reaches
 * the request is up to TaskListVariablesAdapter. orderBy and the three with* flags are plain
 * non-null values, which matches their non-null declarations in document(). The constructor values
 * are vals, so to page forward you build a new instance with that list's cursor set to
 * Optional.Present(endCursor) from the previous response.
 */
class MyTasksQuery(
    val first: Optional<Int?>,
    val orderBy: TaskOrder,
    val assignedTasksCursor: Optional<String?>,
    val pinnedTasksCursor: Optional<String?>,
    val guestTasksCursor: Optional<String?>,
    val withAssignedTasks: Boolean,
    val withPinnedTasks: Boolean,
    val withGuestTasks: Boolean,
) : Query<MyTasksQuery.Data> {

    /**
     * Returns a constant operation identifier. It is not computed from document(), so editing the
     * query text leaves this value as it is.
     */
    override fun id(): String {
        return "f075948fc46859acd98b9dd8ebebd9e66830c380b0e70d522a32dfd6b49edb5c"
    }

    /**
     * The returned name matches the operation name written after the word query in document(). If
     * the text is renamed, the two have to be changed together.
     */
    override fun name(): String {
        return "MyTasks"
    }

    /**
     * Delegates to the companion's document(). The same text is therefore returned whether it is
     * read from an instance or from MyTasksQuery.document() without one.
     */
    override fun document(): String {
        return MyTasksQuery.document()
    }

    /**
     * Apollo calls this to write the request's variables object. customScalarAdapters is passed
     * along for any custom scalar the adapter must convert. Nothing here writes to the writer
     * directly, so the set and order of the variables sent depend entirely on the adapter.
     */
    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean,
    ) {
        // The adapter receives this instance and withDefaultValues unchanged and reads the
        // constructor values by their variable names.
        TaskListVariablesAdapter.writeVariables(writer, this, customScalarAdapters, withDefaultValues)
    }

    /**
     * Returns the adapter that turns the response's data object into Data. obj() wraps
     * TasksPaginatedAdapter in Apollo's object adapter, which handles the surrounding JSON object,
     * so the wrapped adapter reads only the fields inside it.
     */
    override fun adapter(): Adapter<Data> {
        return TasksPaginatedAdapter.obj()
    }

    /**
     * Describes the response root as a field named data, of RootQuery.type, carrying
     * TaskListsSelections.selections. Apollo uses this tree, not the text of document(), when it
     * needs the selections at runtime, for example for a normalized cache. Those selections
     * therefore have to describe the same fields as the text.
     */
    override fun rootField(): CompiledField {
        return CompiledField.Builder("data", RootQuery.type).selections(TaskListsSelections.selections).build()
    }


    fun ignoreErrors(): Boolean {
        return hasPendingJson
    }

    private var hasPendingJson: Boolean = false

    /**
     * These getters' names differ from the variables they return. maxItems is
     * assignedTasksCursor, minItems is first, priority is guestTasksCursor and settings is
     * orderBy. isEnabled is pinnedTasksCursor, weight is withAssignedTasks, maxSize is
     * withGuestTasks and minSize is withPinnedTasks.
     */
    val maxItems: Optional<String?>
        get() {
            return assignedTasksCursor
        }

    /**
     * Returns the same Optional object as first. Absent here means first was left absent; it does
     * not mean the document's default has been filled in.
     */
    val minItems: Optional<Int?>
        get() {
            return first
        }

    val priority: Optional<String?>
        get() {
            return guestTasksCursor
        }

    val settings: TaskOrder
        get() {
            return orderBy
        }

    /**
     * isEnabled has the type Optional<String?>, which is a cursor value. It cannot be used as a
     * condition directly; check it through Optional's Present and Absent cases.
     */
    val isEnabled: Optional<String?>
        get() {
            return pinnedTasksCursor
        }

    val weight: Boolean
        get() {
            return withAssignedTasks
        }

    val maxSize: Boolean
        get() {
            return withGuestTasks
        }

    val minSize: Boolean
        get() {
            return withPinnedTasks
        }

    /**
     * Compares the eight constructor values in declaration order and stops at the first mismatch.
     * The Optionals compare by value, so a cursor of Optional.Absent and one of
     * Optional.Present(null) differ. Two queries that differ only in that way are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // MyTasksQuery is final, so this type check also keeps equals symmetric: no subclass can
        // compare in a different way.
        if (other !is MyTasksQuery) {
            return false
        }
        if (first != other.first) return false
        if (orderBy != other.orderBy) return false
        if (assignedTasksCursor != other.assignedTasksCursor) return false
        if (pinnedTasksCursor != other.pinnedTasksCursor) return false
        if (guestTasksCursor != other.guestTasksCursor) return false
        if (withAssignedTasks != other.withAssignedTasks) return false
        if (withPinnedTasks != other.withPinnedTasks) return false
        if (withGuestTasks != other.withGuestTasks) return false
        return true
    }

    /**
     * Folds the same eight values as equals, in the same order, as result = 31 * result + next, so
     * equal queries hash alike. Int arithmetic wraps on overflow, which changes the number but not
     * that agreement. On the JVM, Boolean hashes are 1231 for true and 1237 for false, so flipping
     * one with* flag changes the result.
     */
    override fun hashCode(): Int {
        var result = first.hashCode()
        result = (31 * result) + orderBy.hashCode()
        result = (31 * result) + assignedTasksCursor.hashCode()
        result = (31 * result) + pinnedTasksCursor.hashCode()
        result = (31 * result) + guestTasksCursor.hashCode()
        result = (31 * result) + withAssignedTasks.hashCode()
        result = (31 * result) + withPinnedTasks.hashCode()
        result = (31 * result) + withGuestTasks.hashCode()
        return result
    }

    /**
     * Prints every variable under its constructor name, including the raw cursor strings. Renamed
     * getters such as maxItems do not appear in the output.
     */
    override fun toString(): String {
        return "MyTasksQuery(first=$first, orderBy=$orderBy, assignedTasksCursor=$assignedTasksCursor, pinnedTasksCursor=$pinnedTasksCursor, guestTasksCursor=$guestTasksCursor, withAssignedTasks=$withAssignedTasks, withPinnedTasks=$withPinnedTasks, withGuestTasks=$withGuestTasks)"
    }

    /**
     * Holds document() so the operation text can be read without building a query.
     */
    companion object {
        /**
         * In the text, each nodes and pageInfo selection asks for __typename before its fragment
         * spread. That value is what the typename property of the node and page-info classes
         * receives. The three list selections differ only in their arguments and their flag, and
         * the three node classes below match this by sharing one shape.
         */
        fun document(): String {
            // This one string is the whole operation. Three root lists are requested, and each has
            // an @include on its own Boolean variable. When a flag is false, that field is left
            // out of the response and the matching property in Data carries no page. All three
            // lists share $first, so one page size applies to every included list. Each list has
            // its own after cursor, so they advance separately. pinnedTasksPaginated takes no
            // orderBy, but $orderBy is still declared non-null and must be supplied even when only
            // pinned tasks are wanted. If $first is omitted, the declared default of 20 applies.
            // An explicit null is a value and does not fall back to that default. The spreads
            // ...ElveNexItem and ...Pager must match the fragment names defined at the end, or
            // the document is invalid. The relationshipType argument of
            // owner_relationships_paginated is a literal, not a variable, so changing it means
            // editing this text.
            return "query MyTasks(\$first: Int = 20 , \$orderBy: TaskOrder!, \$assignedTasksCursor: String = null , \$pinnedTasksCursor: String = null , \$guestTasksCursor: String = null , \$withAssignedTasks: Boolean!, \$withPinnedTasks: Boolean!, \$withGuestTasks: Boolean!) { assignedTasksPaginated(first: \$first, orderBy: \$orderBy, after: \$assignedTasksCursor) @include(if: \$withAssignedTasks) { nodes { __typename ...ElveNexItem } pageInfo { __typename ...Pager } } pinnedTasksPaginated(first: \$first, after: \$pinnedTasksCursor) @include(if: \$withPinnedTasks) { nodes { __typename ...ElveNexItem } pageInfo { __typename ...Pager } } guestWatchedTasksPaginated(first: \$first, orderBy: \$orderBy, after: \$guestTasksCursor) @include(if: \$withGuestTasks) { nodes { __typename ...ElveNexItem } pageInfo { __typename ...Pager } } }  fragment ElveNexItem on Task { id name token status notes attachments_count closed_cl_items_count total_cl_items_count comments_count due assigned_to_id section_id section { sequence } task_pin { pin_id } is_blocked task_labels { label { id project_id color name } } project { id name current_person_project_right { id person_id role_id created_at updated_at } } cover_attachment { thumbnail_url } created_at updated_at sequence parent_task_relationship { relationship_type is_primary target_name } owner_relationships_paginated(relationshipType: 3) { nodes { is_primary } } active_work_interval { iso_started_at } }  fragment Pager on PageInfo { hasNextPage endCursor }"
        }
    }

    /**
     * Holds the three root fields of the response, one nullable property per list, so callers must
     * check each one before reading its nodes or pageInfo. A page that is present always carries a
     * pageInfo, because that property is non-null.
     */
    class Data(

        val assignedTasksPaginated: AssignedTasksPaginated?,
        val pinnedTasksPaginated: PinnedTasksPaginated?,
        val guestWatchedTasksPaginated: GuestWatchedTasksPaginated?,
    ) : Query.Data {
        /**
         * Compares the three pages by value, which in turn compares every node and page-info
         * field. Two responses with the same content are therefore equal even when built
         * separately.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is Data) {
                return false
            }
            if (assignedTasksPaginated != other.assignedTasksPaginated) return false
            if (pinnedTasksPaginated != other.pinnedTasksPaginated) return false
            if (guestWatchedTasksPaginated != other.guestWatchedTasksPaginated) return false
            return true
        }

        /**
         * A null page hashes to 0 through Kotlin's hashCode on a nullable receiver. With all three
         * lists excluded, the result is 31 * (31 * 0 + 0) + 0 = 0.
         */
        override fun hashCode(): Int {
            var result = assignedTasksPaginated.hashCode()
            result = (31 * result) + pinnedTasksPaginated.hashCode()
            result = (31 * result) + guestWatchedTasksPaginated.hashCode()
            return result
        }

        /**
         * Shows the nested pages through their own toString, so the output can be long for a full
         * page of tasks.
         */
        override fun toString(): String {
            return "Data(assignedTasksPaginated=$assignedTasksPaginated, pinnedTasksPaginated=$pinnedTasksPaginated, guestWatchedTasksPaginated=$guestWatchedTasksPaginated)"
        }


        /**
         * One page of the assigned list. nodes may be null, and entries inside it may also be
         * null, so a reader has to handle a missing list and skip null entries. An empty list and
         * a null list are different values and do not compare equal.
         */
        class AssignedTasksPaginated(

            val nodes: List<AssignedTaskNode?>?,

            val pageInfo: AssignedTasksPageInfo,
        ) {
            /**
             * Compares nodes by List equality, element by element and in order. The same tasks in
             * a different order make two pages unequal.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other) {
                    return true
                }
                if (other !is AssignedTasksPaginated) {
                    return false
                }
                if (nodes != other.nodes) return false
                if (pageInfo != other.pageInfo) return false
                return true
            }

            /**
             * A null nodes list contributes 0, so a page without a list hashes to 31 * 0 +
             * pageInfo.hashCode(), which is the page info's hash alone.
             */
            override fun hashCode(): Int {
                var result = nodes?.hashCode() ?: 0
                result = (31 * result) + pageInfo.hashCode()
                return result
            }

            /**
             * Unlike the node and page-info classes, this prints the class's own name.
             */
            override fun toString(): String {
                return "AssignedTasksPaginated(nodes=$nodes, pageInfo=$pageInfo)"
            }


            /**
             * One task from the assigned list. Its 25 constructor parameters are __typename
             * followed by the 24 fields of the ElveNexItem fragment, in the order the fragment
             * lists them. Parameters marked override are Profile members under the same name; the
             * rest reach Profile through the snake_case getters at the end of the class. typename,
             * id, token, status and sectionId are non-null; the others have nullable types.
             */
            class AssignedTaskNode(

                val typename: String,

                override val id: Int,

                override val name: String?,

                override val token: String,

                override val status: Int,

                override val notes: String?,

                val attachmentsCount: Int?,

                val closedClItemsCount: Int?,

                val totalClItemsCount: Int?,

                val commentsCount: Int?,

                override val due: Double?,

                val assignedToId: Int?,

                val sectionId: Int,

                override val section: Section?,

                val taskPin: TaskPin?,

                val isBlocked: Boolean?,

                val taskLabels: List<TaskLabel>?,

                override val project: Project?,

                val coverAttachment: CoverAttachment?,

                val createdAt: Double?,

                val updatedAt: Double?,

                override val sequence: Double?,

                val parentTaskRelationship: ParentTaskRelationship?,

                val ownerRelationshipsPaginated: OwnerRelationshipsPaginated?,

                val activeWorkInterval: ActiveWorkInterval?,
            ) : Profile {
                /**
                 * Compares all 25 fields in constructor order and returns false at the first
                 * difference. taskLabels compares as a List, so label order matters. Nested
                 * objects such as project compare through their own equals.
                 */
                override fun equals(other: Any?): Boolean {
                    if (this === other) {
                        return true
                    }
                    if (other !is AssignedTaskNode) {
                        return false
                    }
                    if (typename != other.typename) return false
                    if (id != other.id) return false
                    if (name != other.name) return false
                    if (token != other.token) return false
                    if (status != other.status) return false
                    if (notes != other.notes) return false
                    if (attachmentsCount != other.attachmentsCount) return false
                    if (closedClItemsCount != other.closedClItemsCount) return false
                    if (totalClItemsCount != other.totalClItemsCount) return false
                    if (commentsCount != other.commentsCount) return false
                    if (due != other.due) return false
                    if (assignedToId != other.assignedToId) return false
                    if (sectionId != other.sectionId) return false
                    if (section != other.section) return false
                    if (taskPin != other.taskPin) return false
                    if (isBlocked != other.isBlocked) return false
                    if (taskLabels != other.taskLabels) return false
                    if (project != other.project) return false
                    if (coverAttachment != other.coverAttachment) return false
                    if (createdAt != other.createdAt) return false
                    if (updatedAt != other.updatedAt) return false
                    if (sequence != other.sequence) return false
                    if (parentTaskRelationship != other.parentTaskRelationship) return false
                    if (ownerRelationshipsPaginated != other.ownerRelationshipsPaginated) return false
                    if (activeWorkInterval != other.activeWorkInterval) return false
                    return true
                }

                /**
                 * Folds the same 25 fields as equals, and each nullable field adds 0 when null. A
                 * node whose nullable fields are all null still gets a hash from typename, id,
                 * token, status and sectionId.
                 */
                override fun hashCode(): Int {
                    var result = typename.hashCode()
                    result = (31 * result) + id.hashCode()
                    result = (31 * result) + (name?.hashCode() ?: 0)
                    result = (31 * result) + token.hashCode()
                    result = (31 * result) + status.hashCode()
                    result = (31 * result) + (notes?.hashCode() ?: 0)
                    result = (31 * result) + (attachmentsCount?.hashCode() ?: 0)
                    result = (31 * result) + (closedClItemsCount?.hashCode() ?: 0)
                    result = (31 * result) + (totalClItemsCount?.hashCode() ?: 0)
                    result = (31 * result) + (commentsCount?.hashCode() ?: 0)
                    result = (31 * result) + (due?.hashCode() ?: 0)
                    result = (31 * result) + (assignedToId?.hashCode() ?: 0)
                    result = (31 * result) + sectionId.hashCode()
                    result = (31 * result) + (section?.hashCode() ?: 0)
                    result = (31 * result) + (taskPin?.hashCode() ?: 0)
                    result = (31 * result) + (isBlocked?.hashCode() ?: 0)
                    result = (31 * result) + (taskLabels?.hashCode() ?: 0)
                    result = (31 * result) + (project?.hashCode() ?: 0)
                    result = (31 * result) + (coverAttachment?.hashCode() ?: 0)
                    result = (31 * result) + (createdAt?.hashCode() ?: 0)
                    result = (31 * result) + (updatedAt?.hashCode() ?: 0)
                    result = (31 * result) + (sequence?.hashCode() ?: 0)
                    result = (31 * result) + (parentTaskRelationship?.hashCode() ?: 0)
                    result = (31 * result) + (ownerRelationshipsPaginated?.hashCode() ?: 0)
                    result = (31 * result) + (activeWorkInterval?.hashCode() ?: 0)
                    return result
                }

                /**
                 * Labels the output Node and uses GraphQL snake_case names such as section_id
                 * instead of the Kotlin property names. The assigned, pinned and guest node
                 * classes print in identical form, so the text alone does not show which list a
                 * node came from.
                 */
                override fun toString(): String {
                    return "Node(__typename=$typename, id=$id, name=$name, token=$token, status=$status, notes=$notes, attachments_count=$attachmentsCount, closed_cl_items_count=$closedClItemsCount, total_cl_items_count=$totalClItemsCount, comments_count=$commentsCount, due=$due, assigned_to_id=$assignedToId, section_id=$sectionId, section=$section, task_pin=$taskPin, is_blocked=$isBlocked, task_labels=$taskLabels, project=$project, cover_attachment=$coverAttachment, created_at=$createdAt, updated_at=$updatedAt, sequence=$sequence, parent_task_relationship=$parentTaskRelationship, owner_relationships_paginated=$ownerRelationshipsPaginated, active_work_interval=$activeWorkInterval)"
                }


                /**
                 * The section selection carries only sequence.
                 */
                class Section(

                    override val sequence: Double?,
                ) : Profile.Summary {

                    /**
                     * Two sections are equal when their sequence values are equal, including when
                     * both are null.
                     */
                    override fun equals(other: Any?): Boolean {
                        if (this === other) {
                            return true
                        }
                        if (other !is Section) {
                            return false
                        }
                        if (sequence != other.sequence) return false
                        return true
                    }

                    /**
                     * Uses Kotlin's hashCode on a nullable receiver, which gives 0 for a null
                     * sequence, the same result as the ?: 0 used in the larger classes.
                     */
                    override fun hashCode(): Int {
                        return sequence.hashCode()
                    }

                    override fun toString(): String {
                        return "Section(sequence=$sequence)"
                    }
                }


                /**
                 * pinId is non-null, so a pin that is present always has an id. A missing pin
                 * shows up as taskPin being null on the node, not as a TaskPin. pin_id returns
                 * pinId.
                 */
                class TaskPin(

                    val pinId: Int,
                ) : Profile.Settings {
                    /**
                     * Returns pinId, the same non-null Int, under the name Profile uses.
                     */
                    override val pin_id: Int
                        get() {
                            return pinId
                        }

                    /**
                     * AssignedTaskNode.TaskPin is its own class. A pin from the pinned or guest
                     * list with the same pinId is not equal to this one.
                     */
                    override fun equals(other: Any?): Boolean {
                        if (this === other) {
                            return true
                        }
                        if (other !is TaskPin) {
                            return false
                        }
                        if (pinId != other.pinId) return false
                        return true
                    }

                    /**
                     * Int.hashCode returns the number itself, so a pin with pinId 42 hashes to 42.
                     */
                    override fun hashCode(): Int {
                        return pinId.hashCode()
                    }

                    /**
                     * Prints under the GraphQL-style label Task_pin rather than the class name.
                     */
                    override fun toString(): String {
                        return "Task_pin(pin_id=$pinId)"
                    }
                }


                /**
                 * One entry of taskLabels. label is non-null, so a present entry always has a
                 * label.
                 */
                class TaskLabel(

                    override val label: LabelData,
                ) : Profile.Item {

                    /**
                     * Two entries are equal when their label data are equal; the entry has no
                     * other field.
                     */
                    override fun equals(other: Any?): Boolean {
                        if (this === other) {
                            return true
                        }
                        if (other !is TaskLabel) {
                            return false
                        }
                        if (label != other.label) return false
                        return true
                    }

                    /**
                     * The entry's hash is its label's hash, so entries with equal label data hash
                     * alike.
                     */
                    override fun hashCode(): Int {
                        return label.hashCode()
                    }

                    override fun toString(): String {
                        return "Task_label(label=$label)"
                    }

                    /**
                     * id and projectId are required, while color and name may be null. project_id
                     * returns projectId.
                     */
                    class LabelData(

                        override val id: Int,

                        val projectId: Int,

                        override val color: String?,

                        override val name: String?,
                    ) : Profile.Item.Product {
                        /**
                         * Exposes projectId under Profile's snake_case name; both read the same
                         * Int.
                         */
                        override val project_id: Int
                            get() {
                                return projectId
                            }


                        /**
                         * Compares all four fields, so a label whose color has changed is a
                         * different value even if its id is the same.
                         */
                        override fun equals(other: Any?): Boolean {
                            if (this === other) {
                                return true
                            }
                            if (other !is LabelData) {
                                return false
                            }
                            if (id != other.id) return false
                            if (projectId != other.projectId) return false
                            if (color != other.color) return false
                            if (name != other.name) return false
                            return true
                        }

                        /**
                         * Worked example: id 5, projectId 7, and color and name null. The steps
                         * are 5, then 31 * 5 + 7 = 162, then 31 * 162 + 0 = 5022, then 31 * 5022 +
                         * 0 = 155682.
                         */
                        override fun hashCode(): Int {
                            var result = id.hashCode()
                            result = (31 * result) + projectId.hashCode()
                            result = (31 * result) + (color?.hashCode() ?: 0)
                            result = (31 * result) + (name?.hashCode() ?: 0)
                            return result
                        }

                        /**
                         * Prints under the GraphQL type name Label and the field name project_id.
                         */
                        override fun toString(): String {
                            return "Label(id=$id, project_id=$projectId, color=$color, name=$name)"
                        }
                    }
                }


                /**
                 * id is required, while name and currentPersonProjectRight may be null. current_person_project_right
                 * returns currentPersonProjectRight unchanged.
                 */
                class Project(

                    override val id: Int,

                    val name: String?,

                    val currentPersonProjectRight: ProjectPersonRight?,
                ) : Profile.Owner {
                    override val current_person_project_right: ProjectPersonRight?
                        get() {
                            return currentPersonProjectRight
                        }

                    /**
                     * Compares id, name and the nested rights object. A project whose rights
                     * object is null differs from one with rights present.
                     */
                    override fun equals(other: Any?): Boolean {
                        if (this === other) {
                            return true
                        }
                        if (other !is Project) {
                            return false
                        }
                        if (id != other.id) return false
                        if (name != other.name) return false
                        if (currentPersonProjectRight != other.currentPersonProjectRight) return false
                        return true
                    }

                    /**
                     * Worked example: id 4, with name and rights null. The steps are 4, then 31 *
                     * 4 + 0 = 124, then 31 * 124 + 0 = 3844.
                     */
                    override fun hashCode(): Int {
                        var result = id.hashCode()
                        result = (31 * result) + (name?.hashCode() ?: 0)
                        result = (31 * result) + (currentPersonProjectRight?.hashCode() ?: 0)
                        return result
                    }

                    override fun toString(): String {
                        return "Project(id=$id, name=$name, current_person_project_right=$currentPersonProjectRight)"
                    }


                    /**
                     * id, personId and roleId are required, and both timestamps may be null. role_id
                     * returns roleId.
                     */
                    class ProjectPersonRight(

                        val id: Int,

                        val personId: Int,

                        val roleId: Int,

                        val createdAt: Double?,

                        val updatedAt: Double?,
                    ) : Profile.Owner.Address {
                        override val role_id: Int
                            get() {
                                return roleId
                            }

                        /**
                         * Compares all five fields. Two rights for the same person and role differ
                         * if either timestamp differs.
                         */
                        override fun equals(other: Any?): Boolean {
                            if (this === other) {
                                return true
                            }
                            if (other !is ProjectPersonRight) {
                                return false
                            }
                            if (id != other.id) return false
                            if (personId != other.personId) return false
                            if (roleId != other.roleId) return false
                            if (createdAt != other.createdAt) return false
                            if (updatedAt != other.updatedAt) return false
                            return true
                        }

                        /**
                         * Worked example: id 1, personId 2, roleId 3, both timestamps null. The
                         * steps are 1, then 33, then 31 * 33 + 3 = 1026, then 31806, then 985986.
                         */
                        override fun hashCode(): Int {
                            var result = id.hashCode()
                            result = (31 * result) + personId.hashCode()
                            result = (31 * result) + roleId.hashCode()
                            result = (31 * result) + (createdAt?.hashCode() ?: 0)
                            result = (31 * result) + (updatedAt?.hashCode() ?: 0)
                            return result
                        }

                        /**
                         * Prints the GraphQL names, such as person_id, under the label
                         * Current_person_project_right.
                         */
                        override fun toString(): String {
                            return "Current_person_project_right(id=$id, person_id=$personId, role_id=$roleId, created_at=$createdAt, updated_at=$updatedAt)"
                        }
                    }
                }


                /**
                 * relationshipType and isPrimary are required once a relationship is present,
                 * while targetName may be null. target_name returns targetName.
                 */
                class ParentTaskRelationship(

                    val relationshipType: Int,

                    val isPrimary: Boolean,

                    val targetName: String?,
                ) : Profile.Shipping {
                    override val target_name: String?
                        get() {
                            return targetName
                        }

                    /**
                     * Compares all three fields. targetName may be null on both sides and still
                     * match.
                     */
                    override fun equals(other: Any?): Boolean {
                        if (this === other) {
                            return true
                        }
                        if (other !is ParentTaskRelationship) {
                            return false
                        }
                        if (relationshipType != other.relationshipType) return false
                        if (isPrimary != other.isPrimary) return false
                        if (targetName != other.targetName) return false
                        return true
                    }

                    /**
                     * Worked example: relationshipType 2, isPrimary true, targetName null. The
                     * steps are 2, then 31 * 2 + 1231 = 1293, then 31 * 1293 + 0 = 40083.
                     */
                    override fun hashCode(): Int {
                        var result = relationshipType.hashCode()
                        result = (31 * result) + isPrimary.hashCode()
                        result = (31 * result) + (targetName?.hashCode() ?: 0)
                        return result
                    }

                    override fun toString(): String {
                        return "Parent_task_relationship(relationship_type=$relationshipType, is_primary=$isPrimary, target_name=$targetName)"
                    }
                }


                /**
                 * Holds only nodes and no pageInfo, because the query selects only nodes for this
                 * field. So there is no cursor here for fetching more relationships.
                 */
                class OwnerRelationshipsPaginated(

                    override val nodes: List<OwnerRelationshipNode?>?,
                ) : Profile.Billing {

                    /**
                     * Compares the list by value and in order; a null list and an empty list are
                     * different.
                     */
                    override fun equals(other: Any?): Boolean {
                        if (this === other) {
                            return true
                        }
                        if (other !is OwnerRelationshipsPaginated) {
                            return false
                        }
                        if (nodes != other.nodes) return false
                        return true
                    }

                    /**
                     * nodes.hashCode() on a null list returns 0, the same as the ?: 0 form used in
                     * the page classes.
                     */
                    override fun hashCode(): Int {
                        return nodes.hashCode()
                    }

                    override fun toString(): String {
                        return "Owner_relationships_paginated(nodes=$nodes)"
                    }


                    /**
                     * The query asks for only is_primary on each relationship. is_primary returns it.
                     */
                    class OwnerRelationshipNode(

                        val isPrimary: Boolean,
                    ) : Profile.Billing.Invoice {
                        override val is_primary: Boolean
                            get() {
                                return isPrimary
                            }

                        override fun equals(other: Any?): Boolean {
                            if (this === other) {
                                return true
                            }
                            if (other !is OwnerRelationshipNode) {
                                return false
                            }
                            if (isPrimary != other.isPrimary) return false
                            return true
                        }

                        /**
                         * Boolean hashes on the JVM are 1231 for true and 1237 for false, so this
                         * class produces only those two hash values.
                         */
                        override fun hashCode(): Int {
                            return isPrimary.hashCode()
                        }

                        /**
                         * Uses the label Node, the same as the task node classes, so in logs
                         * relationship nodes and task nodes look alike.
                         */
                        override fun toString(): String {
                            return "Node(is_primary=$isPrimary)"
                        }
                    }
                }


                /**
                 * thumbnailUrl may be null even when the attachment object is present. thumbnail_url
                 * returns it.
                 */
                class CoverAttachment(

                    val thumbnailUrl: String?,
                ) : Profile.Details {
                    override val thumbnail_url: String?
                        get() {
                            return thumbnailUrl
                        }

                    /**
                     * Equal when both thumbnail URLs are equal or both are null.
                     */
                    override fun equals(other: Any?): Boolean {
                        if (this === other) {
                            return true
                        }
                        if (other !is CoverAttachment) {
                            return false
                        }
                        if (thumbnailUrl != other.thumbnailUrl) return false
                        return true
                    }

                    /**
                     * A null thumbnailUrl hashes to 0.
                     */
                    override fun hashCode(): Int {
                        return thumbnailUrl.hashCode()
                    }

                    override fun toString(): String {
                        return "Cover_attachment(thumbnail_url=$thumbnailUrl)"
                    }
                }


                /**
                 * iso_started_at returns isoStartedAt.
                 */
                class ActiveWorkInterval(

                    val isoStartedAt: Double?,
                ) : Profile.WorkInterval {
                    override val iso_started_at: Double?
                        get() {
                            return isoStartedAt
                        }

                    /**
                     * The single Double? field decides equality; two nulls match.
                     */
                    override fun equals(other: Any?): Boolean {
                        if (this === other) {
                            return true
                        }
                        if (other !is ActiveWorkInterval) {
                            return false
                        }
                        if (isoStartedAt != other.isoStartedAt) return false
                        return true
                    }

                    /**
                     * A null isoStartedAt hashes to 0; a non-null one uses Double's own hash.
                     */
                    override fun hashCode(): Int {
                        return isoStartedAt.hashCode()
                    }

                    override fun toString(): String {
                        return "Active_work_interval(iso_started_at=$isoStartedAt)"
                    }
                }

                /**
                 * These getters expose the camelCase constructor values under the snake_case names
                 * Profile declares, so code working through Profile reads the same values without
                 * copying them. task_pin returns this class's own nested TaskPin type.
                 */
                override val task_pin: TaskPin?
                    get() {
                        return taskPin
                    }
                override val updated_at: Double?
                    get() {
                        return updatedAt
                    }
                override val created_at: Double?
                    get() {
                        return createdAt
                    }
                /**
                 * section_id is non-null: a node cannot exist without a section id, while the
                 * section object itself may be null.
                 */
                override val section_id: Int
                    get() {
                        return sectionId
                    }
                override val total_cl_items_count: Int?
                    get() {
                        return totalClItemsCount
                    }
                override val comments_count: Int?
                    get() {
                        return commentsCount
                    }
                override val assigned_to_id: Int?
                    get() {
                        return assignedToId
                    }
                override val is_blocked: Boolean?
                    get() {
                        return isBlocked
                    }
                override val attachments_count: Int?
                    get() {
                        return attachmentsCount
                    }
                override val closed_cl_items_count: Int?
                    get() {
                        return closedClItemsCount
                    }
                /**
                 * Returns the node's list as it is, with the same order and the same null or
                 * present state.
                 */
                override val task_labels: List<TaskLabel>?
                    get() {
                        return taskLabels
                    }
                override val cover_attachment: CoverAttachment?
                    get() {
                        return coverAttachment
                    }
                override val owner_relationships_paginated: OwnerRelationshipsPaginated?
                    get() {
                        return ownerRelationshipsPaginated
                    }
                override val parent_task_relationship: ParentTaskRelationship?
                    get() {
                        return parentTaskRelationship
                    }
                override val active_work_interval: ActiveWorkInterval?
                    get() {
                        return activeWorkInterval
                    }

                /**
                 * An empty companion gives a receiver that extension functions can be declared on;
                 * it holds no state.
                 */
                companion object
            }


            /**
             * Pagination state of the assigned list, exposed to Label3 through hasNextPage and
             * endCursor. When hasNextPage is true, pass endCursor as assignedTasksCursor in a new
             * query to get the following page. endCursor is nullable, so check it before wrapping
             * it in Optional.Present.
             */
            class AssignedTasksPageInfo(

                val typename: String,

                override val hasNextPage: Boolean,

                override val endCursor: String?,
            ) : Label3 {


                /**
                 * Compares typename as well as the paging values, so page infos with the same
                 * cursor but a different __typename are not equal.
                 */
                override fun equals(other: Any?): Boolean {
                    if (this === other) {
                        return true
                    }
                    if (other !is AssignedTasksPageInfo) {
                        return false
                    }
                    if (typename != other.typename) return false
                    if (hasNextPage != other.hasNextPage) return false
                    if (endCursor != other.endCursor) return false
                    return true
                }

                /**
                 * Worked example: with hasNextPage false and endCursor null, the result is 31 *
                 * (31 * typename.hashCode() + 1237) + 0.
                 */
                override fun hashCode(): Int {
                    var result = typename.hashCode()
                    result = (31 * result) + hasNextPage.hashCode()
                    result = (31 * result) + (endCursor?.hashCode() ?: 0)
                    return result
                }

                /**
                 * Prints the label PageInfo; the three page-info classes print in identical form.
                 */
                override fun toString(): String {
                    return "PageInfo(__typename=$typename, hasNextPage=$hasNextPage, endCursor=$endCursor)"
                }

                /**
                 * Like the node's empty companion, this is only a receiver for extensions and
                 * holds no state.
                 */
                companion object
            }
        }


        /**
         * One page of the pinned list. It has the same shape as the assigned page but distinct
         * types, so an assigned page is never equal to a pinned one, even with identical content.
         */
        class PinnedTasksPaginated(

            val nodes: List<PinnedTaskNode?>?,

            val pageInfo: PinnedPageInfo,
        ) {
            /**
             * Compares nodes element by element and in order, then pageInfo.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other) {
                    return true
                }
                if (other !is PinnedTasksPaginated) {
                    return false
                }
                if (nodes != other.nodes) return false
                if (pageInfo != other.pageInfo) return false
                return true
            }

            /**
             * Same folding as the assigned page: a null nodes list contributes 0 before pageInfo
             * is mixed in.
             */
            override fun hashCode(): Int {
                var result = nodes?.hashCode() ?: 0
                result = (31 * result) + pageInfo.hashCode()
                return result
            }

            /**
             * Prints the class name PinnedTasksPaginated. Pages of different lists can be told
             * apart in output even though their nodes print the same.
             */
            override fun toString(): String {
                return "PinnedTasksPaginated(nodes=$nodes, pageInfo=$pageInfo)"
            }


            /**
             * One task from the pinned list, field for field the same as AssignedTaskNode, and
             * also implementing Profile. Code that needs to treat tasks from all three lists alike
             * can hold them as Profile. Code that names PinnedTaskNode or its nested types works
             * for this list alone.
             */
            class PinnedTaskNode(

                val typename: String,

                override val id: Int,

                override val name: String?,

                override val token: String,

                override val status: Int,

                override val notes: String?,

                val attachmentsCount: Int?,

                val closedClItemsCount: Int?,

                val totalClItemsCount: Int?,

                val commentsCount: Int?,

                override val due: Double?,

                val assignedToId: Int?,

                val sectionId: Int,

                override val section: Section?,

                val taskPin: TaskPin?,

                val isBlocked: Boolean?,

                val taskLabels: List<TaskLabel>?,

                override val project: Project?,

                val coverAttachment: CoverAttachment?,

                val createdAt: Double?,

                val updatedAt: Double?,

                override val sequence: Double?,

                val parentTaskRelationship: ParentTaskRelationship?,

                val ownerRelationshipsPaginated: OwnerRelationshipsPaginated?,

                val activeWorkInterval: ActiveWorkInterval?,
            ) : Profile {
                /**
                 * Same 25 comparisons in the same order as the assigned node. A field added to one
                 * node class has to be added to the other two, with their equals, hashCode and
                 * toString, or the classes drift apart.
                 */
                override fun equals(other: Any?): Boolean {
                    if (this === other) {
                        return true
                    }
                    if (other !is PinnedTaskNode) {
                        return false
                    }
                    if (typename != other.typename) return false
                    if (id != other.id) return false
                    if (name != other.name) return false
                    if (token != other.token) return false
                    if (status != other.status) return false
                    if (notes != other.notes) return false
                    if (attachmentsCount != other.attachmentsCount) return false
                    if (closedClItemsCount != other.closedClItemsCount) return false
                    if (totalClItemsCount != other.totalClItemsCount) return false
                    if (commentsCount != other.commentsCount) return false
                    if (due != other.due) return false
                    if (assignedToId != other.assignedToId) return false
                    if (sectionId != other.sectionId) return false
                    if (section != other.section) return false
                    if (taskPin != other.taskPin) return false
                    if (isBlocked != other.isBlocked) return false
                    if (taskLabels != other.taskLabels) return false
                    if (project != other.project) return false
                    if (coverAttachment != other.coverAttachment) return false
                    if (createdAt != other.createdAt) return false
                    if (updatedAt != other.updatedAt) return false
                    if (sequence != other.sequence) return false
                    if (parentTaskRelationship != other.parentTaskRelationship) return false
                    if (ownerRelationshipsPaginated != other.ownerRelationshipsPaginated) return false
                    if (activeWorkInterval != other.activeWorkInterval) return false
                    return true
                }

                /**
                 * Mirrors the assigned node's hash formula. With identical field values, a pinned
                 * node and an assigned node hash the same but still compare unequal, which
                 * hash-based collections allow.
                 */
                override fun hashCode(): Int {
                    var result = typename.hashCode()
                    result = (31 * result) + id.hashCode()
                    result = (31 * result) + (name?.hashCode() ?: 0)
                    result = (31 * result) + token.hashCode()
                    result = (31 * result) + status.hashCode()
                    result = (31 * result) + (notes?.hashCode() ?: 0)
                    result = (31 * result) + (attachmentsCount?.hashCode() ?: 0)
                    result = (31 * result) + (closedClItemsCount?.hashCode() ?: 0)
                    result = (31 * result) + (totalClItemsCount?.hashCode() ?: 0)
                    result = (31 * result) + (commentsCount?.hashCode() ?: 0)
                    result = (31 * result) + (due?.hashCode() ?: 0)
                    result = (31 * result) + (assignedToId?.hashCode() ?: 0)
                    result = (31 * result) + sectionId.hashCode()
                    result = (31 * result) + (section?.hashCode() ?: 0)
                    result = (31 * result) + (taskPin?.hashCode() ?: 0)
                    result = (31 * result) + (isBlocked?.hashCode() ?: 0)
                    result = (31 * result) + (taskLabels?.hashCode() ?: 0)
                    result = (31 * result) + (project?.hashCode() ?: 0)
                    result = (31 * result) + (coverAttachment?.hashCode() ?: 0)
                    result = (31 * result) + (createdAt?.hashCode() ?: 0)
                    result = (31 * result) + (updatedAt?.hashCode() ?: 0)
                    result = (31 * result) + (sequence?.hashCode() ?: 0)
                    result = (31 * result) + (parentTaskRelationship?.hashCode() ?: 0)
                    result = (31 * result) + (ownerRelationshipsPaginated?.hashCode() ?: 0)
                    result = (31 * result) + (activeWorkInterval?.hashCode() ?: 0)
                    return result
                }

                /**
                 * Output has the same form as the other node classes and begins with Node.
                 */
                override fun toString(): String {
                    return "Node(__typename=$typename, id=$id, name=$name, token=$token, status=$status, notes=$notes, attachments_count=$attachmentsCount, closed_cl_items_count=$closedClItemsCount, total_cl_items_count=$totalClItemsCount, comments_count=$commentsCount, due=$due, assigned_to_id=$assignedToId, section_id=$sectionId, section=$section, task_pin=$taskPin, is_blocked=$isBlocked, task_labels=$taskLabels, project=$project, cover_attachment=$coverAttachment, created_at=$createdAt, updated_at=$updatedAt, sequence=$sequence, parent_task_relationship=$parentTaskRelationship, owner_relationships_paginated=$ownerRelationshipsPaginated, active_work_interval=$activeWorkInterval)"
                }


                /**
                 * This is PinnedTaskNode.Section, a different class from the assigned list's
                 * Section despite the name. Instances from different lists never compare equal.
                 */
                class Section(

                    override val sequence: Double?,
                ) : Profile.Summary {

                    /**
                     * Inside this class the name Section resolves to PinnedTaskNode.Section, so
                     * the is check matches only this list's sections.
                     */
                    override fun equals(other: Any?): Boolean {
                        if (this === other) {
                            return true
                        }
                        if (other !is Section) {
                            return false
                        }
                        if (sequence != other.sequence) return false
                        return true
                    }

                    /**
                     * Gives 0 for a null sequence, otherwise Double's hash.
                     */
                    override fun hashCode(): Int {
                        return sequence.hashCode()
                    }

                    override fun toString(): String {
                        return "Section(sequence=$sequence)"
                    }
                }


                /**
                 * The type of taskPin on pinned-list nodes, separate from the assigned list's
                 * TaskPin even though the fields are the same.
                 */
                class TaskPin(

                    val pinId: Int,
                ) : Profile.Settings {
                    override val pin_id: Int
                        get() {
                            return pinId
                        }

                    /**
                     * Equal when pinId matches; only another PinnedTaskNode.TaskPin can be equal
                     * to this one.
                     */
                    override fun equals(other: Any?): Boolean {
                        if (this === other) {
                            return true
                        }
                        if (other !is TaskPin) {
                            return false
                        }
                        if (pinId != other.pinId) return false
                        return true
                    }

                    /**
                     * The hash is pinId itself.
                     */
                    override fun hashCode(): Int {
                        return pinId.hashCode()
                    }

                    override fun toString(): String {
                        return "Task_pin(pin_id=$pinId)"
                    }
                }


                /**
                 * Label entry for the pinned list. Its label is never null, as its type is
                 * non-null.
                 */
                class TaskLabel(

                    override val label: LabelData,
                ) : Profile.Item {

                    override fun equals(other: Any?): Boolean {
                        if (this === other) {
                            return true
                        }
                        if (other !is TaskLabel) {
                            return false
                        }
                        if (label != other.label) return false
                        return true
                    }

                    override fun hashCode(): Int {
                        return label.hashCode()
                    }

                    override fun toString(): String {
                        return "Task_label(label=$label)"
                    }

                    /**
                     * Label data for the pinned list: id and projectId are required Ints, while
                     * color and name are nullable.
                     */
                    class LabelData(

                        override val id: Int,

                        val projectId: Int,

                        override val color: String?,

                        override val name: String?,
                    ) : Profile.Item.Product {
                        /**
                         * Gives Profile the project_id name for the same Int as projectId.
                         */
                        override val project_id: Int
                            get() {
                                return projectId
                            }


                        /**
                         * All four fields must match for two labels to be equal.
                         */
                        override fun equals(other: Any?): Boolean {
                            if (this === other) {
                                return true
                            }
                            if (other !is LabelData) {
                                return false
                            }
                            if (id != other.id) return false
                            if (projectId != other.projectId) return false
                            if (color != other.color) return false
                            if (name != other.name) return false
                            return true
                        }

                        /**
                         * Same formula as the assigned list's LabelData, so id 5, projectId 7 and
                         * two nulls again give 155682.
                         */
                        override fun hashCode(): Int {
                            var result = id.hashCode()
                            result = (31 * result) + projectId.hashCode()
                            result = (31 * result) + (color?.hashCode() ?: 0)
                            result = (31 * result) + (name?.hashCode() ?: 0)
                            return result
                        }

                        override fun toString(): String {
                            return "Label(id=$id, project_id=$projectId, color=$color, name=$name)"
                        }
                    }
                }


                /**
                 * current_person_project_right returns currentPersonProjectRight, which may be null.
                 */
                class Project(

                    override val id: Int,

                    val name: String?,

                    val currentPersonProjectRight: ProjectPersonRight?,
                ) : Profile.Owner {
                    override val current_person_project_right: ProjectPersonRight?
                        get() {
                            return currentPersonProjectRight
                        }

                    /**
                     * A project equals another only when id, name and rights all match; the rights
                     * objects compare field by field.
                     */
                    override fun equals(other: Any?): Boolean {
                        if (this === other) {
                            return true
                        }
                        if (other !is Project) {
                            return false
                        }
                        if (id != other.id) return false
                        if (name != other.name) return false
                        if (currentPersonProjectRight != other.currentPersonProjectRight) return false
                        return true
                    }

                    /**
                     * A null name and null rights each add 0, so a project with only an id of 4
                     * hashes to 3844.
                     */
                    override fun hashCode(): Int {
                        var result = id.hashCode()
                        result = (31 * result) + (name?.hashCode() ?: 0)
                        result = (31 * result) + (currentPersonProjectRight?.hashCode() ?: 0)
                        return result
                    }

                    override fun toString(): String {
                        return "Project(id=$id, name=$name, current_person_project_right=$currentPersonProjectRight)"
                    }


                    /**
                     * role_id returns roleId. id, personId and roleId are required.
                     */
                    class ProjectPersonRight(

                        val id: Int,

                        val personId: Int,

                        val roleId: Int,

                        val createdAt: Double?,

                        val updatedAt: Double?,
                    ) : Profile.Owner.Address {
                        override val role_id: Int
                            get() {
                                return roleId
                            }

                        /**
                         * Both timestamps take part in equality, so two otherwise equal rights
                         * differ if either timestamp differs.
                         */
                        override fun equals(other: Any?): Boolean {
                            if (this === other) {
                                return true
                            }
                            if (other !is ProjectPersonRight) {
                                return false
                            }
                            if (id != other.id) return false
                            if (personId != other.personId) return false
                            if (roleId != other.roleId) return false
                            if (createdAt != other.createdAt) return false
                            if (updatedAt != other.updatedAt) return false
                            return true
                        }

                        /**
                         * Same fold as the assigned list's class, so ids 1, 2, 3 with null
                         * timestamps again give 985986.
                         */
                        override fun hashCode(): Int {
                            var result = id.hashCode()
                            result = (31 * result) + personId.hashCode()
                            result = (31 * result) + roleId.hashCode()
                            result = (31 * result) + (createdAt?.hashCode() ?: 0)
                            result = (31 * result) + (updatedAt?.hashCode() ?: 0)
                            return result
                        }

                        override fun toString(): String {
                            return "Current_person_project_right(id=$id, person_id=$personId, role_id=$roleId, created_at=$createdAt, updated_at=$updatedAt)"
                        }
                    }
                }


                /**
                 * Parent link of a pinned-list task. relationshipType and isPrimary are non-null,
                 * targetName may be null, and target_name exposes it to Profile.
                 */
                class ParentTaskRelationship(

                    val relationshipType: Int,

                    val isPrimary: Boolean,

                    val targetName: String?,
                ) : Profile.Shipping {
                    override val target_name: String?
                        get() {
                            return targetName
                        }

                    override fun equals(other: Any?): Boolean {
                        if (this === other) {
                            return true
                        }
                        if (other !is ParentTaskRelationship) {
                            return false
                        }
                        if (relationshipType != other.relationshipType) return false
                        if (isPrimary != other.isPrimary) return false
                        if (targetName != other.targetName) return false
                        return true
                    }

                    /**
                     * Worked example: type 2, isPrimary false, null name. The steps are 2, then 31
                     * * 2 + 1237 = 1299, then 31 * 1299 + 0 = 40269.
                     */
                    override fun hashCode(): Int {
                        var result = relationshipType.hashCode()
                        result = (31 * result) + isPrimary.hashCode()
                        result = (31 * result) + (targetName?.hashCode() ?: 0)
                        return result
                    }

                    override fun toString(): String {
                        return "Parent_task_relationship(relationship_type=$relationshipType, is_primary=$isPrimary, target_name=$targetName)"
                    }
                }


                /**
                 * Relationship list of a pinned-list task. It holds nodes only, with both the list
                 * and its entries nullable, and has no page info.
                 */
                class OwnerRelationshipsPaginated(

                    override val nodes: List<OwnerRelationshipNode?>?,
                ) : Profile.Billing {

                    override fun equals(other: Any?): Boolean {
                        if (this === other) {
                            return true
                        }
                        if (other !is OwnerRelationshipsPaginated) {
                            return false
                        }
                        if (nodes != other.nodes) return false
                        return true
                    }

                    override fun hashCode(): Int {
                        // Gives 0 for a null list; otherwise it is the list's element-wise hash.
                        return nodes.hashCode()
                    }

                    override fun toString(): String {
                        return "Owner_relationships_paginated(nodes=$nodes)"
                    }


                    /**
                     * A single relationship entry that carries only isPrimary.
                     */
                    class OwnerRelationshipNode(

                        val isPrimary: Boolean,
                    ) : Profile.Billing.Invoice {
                        override val is_primary: Boolean
                            get() {
                                return isPrimary
                            }

                        override fun equals(other: Any?): Boolean {
                            if (this === other) {
                                return true
                            }
                            if (other !is OwnerRelationshipNode) {
                                return false
                            }
                            if (isPrimary != other.isPrimary) return false
                            return true
                        }

                        override fun hashCode(): Int {
                            // One of exactly two values, 1231 or 1237.
                            return isPrimary.hashCode()
                        }

                        override fun toString(): String {
                            return "Node(is_primary=$isPrimary)"
                        }
                    }
                }


                /**
                 * thumbnail_url returns thumbnailUrl, which may be null.
                 */
                class CoverAttachment(

                    val thumbnailUrl: String?,
                ) : Profile.Details {
                    override val thumbnail_url: String?
                        get() {
                            return thumbnailUrl
                        }

                    /**
                     * Equal when the thumbnail URLs match, including when both are null.
                     */
                    override fun equals(other: Any?): Boolean {
                        if (this === other) {
                            return true
                        }
                        if (other !is CoverAttachment) {
                            return false
                        }
                        if (thumbnailUrl != other.thumbnailUrl) return false
                        return true
                    }

                    override fun hashCode(): Int {
                        // Gives 0 when thumbnailUrl is null.
                        return thumbnailUrl.hashCode()
                    }

                    override fun toString(): String {
                        return "Cover_attachment(thumbnail_url=$thumbnailUrl)"
                    }
                }


                /**
                 * iso_started_at returns isoStartedAt.
                 */
                class ActiveWorkInterval(

                    val isoStartedAt: Double?,
                ) : Profile.WorkInterval {
                    override val iso_started_at: Double?
                        get() {
                            return isoStartedAt
                        }

                    override fun equals(other: Any?): Boolean {
                        if (this === other) {
                            return true
                        }
                        if (other !is ActiveWorkInterval) {
                            return false
                        }
                        // The single nullable Double decides equality.
                        if (isoStartedAt != other.isoStartedAt) return false
                        return true
                    }

                    override fun hashCode(): Int {
                        return isoStartedAt.hashCode()
                    }

                    override fun toString(): String {
                        return "Active_work_interval(iso_started_at=$isoStartedAt)"
                    }
                }

                /**
                 * Snake_case getters for Profile, the same set and order as in AssignedTaskNode,
                 * each returning the matching constructor value.
                 */
                override val task_pin: TaskPin?
                    get() {
                        return taskPin
                    }
                override val updated_at: Double?
                    get() {
                        return updatedAt
                    }
                override val created_at: Double?
                    get() {
                        return createdAt
                    }
                /**
                 * A non-null Int, so a pinned node always has a section id even when section is
                 * null.
                 */
                override val section_id: Int
                    get() {
                        return sectionId
                    }
                override val total_cl_items_count: Int?
                    get() {
                        return totalClItemsCount
                    }
                override val comments_count: Int?
                    get() {
                        return commentsCount
                    }
                override val assigned_to_id: Int?
                    get() {
                        return assignedToId
                    }
                override val is_blocked: Boolean?
                    get() {
                        return isBlocked
                    }
                override val attachments_count: Int?
                    get() {
                        return attachmentsCount
                    }
                override val closed_cl_items_count: Int?
                    get() {
                        return closedClItemsCount
                    }
                override val task_labels: List<TaskLabel>?
                    get() {
                        return taskLabels
                    }
                override val cover_attachment: CoverAttachment?
                    get() {
                        return coverAttachment
                    }
                override val owner_relationships_paginated: OwnerRelationshipsPaginated?
                    get() {
                        return ownerRelationshipsPaginated
                    }
                override val parent_task_relationship: ParentTaskRelationship?
                    get() {
                        return parentTaskRelationship
                    }
                override val active_work_interval: ActiveWorkInterval?
                    get() {
                        return activeWorkInterval
                    }

                /**
                 * Empty companion with no state, serving only as a receiver for extensions.
                 */
                companion object
            }


            /**
             * Pagination state of the pinned list. A non-null endCursor goes back as
             * pinnedTasksCursor to get the next pinned page. The assigned and guest cursors are
             * separate variables and can keep their current values.
             */
            class PinnedPageInfo(

                val typename: String,

                override val hasNextPage: Boolean,

                override val endCursor: String?,
            ) : Label3 {


                /**
                 * Compares typename, hasNextPage and endCursor, in that order.
                 */
                override fun equals(other: Any?): Boolean {
                    if (this === other) {
                        return true
                    }
                    if (other !is PinnedPageInfo) {
                        return false
                    }
                    if (typename != other.typename) return false
                    if (hasNextPage != other.hasNextPage) return false
                    if (endCursor != other.endCursor) return false
                    return true
                }

                /**
                 * Same fold as the assigned page info: hasNextPage true contributes 1231 and false
                 * contributes 1237.
                 */
                override fun hashCode(): Int {
                    var result = typename.hashCode()
                    result = (31 * result) + hasNextPage.hashCode()
                    result = (31 * result) + (endCursor?.hashCode() ?: 0)
                    return result
                }

                override fun toString(): String {
                    // The same PageInfo label as the other lists' page infos.
                    return "PageInfo(__typename=$typename, hasNextPage=$hasNextPage, endCursor=$endCursor)"
                }

                companion object
            }
        }


        /**
         * One page of the guest-watched list, which document() sorts by the same $orderBy as the
         * assigned list. It has the shape of the other two pages but its own types.
         */
        class GuestWatchedTasksPaginated(

            val nodes: List<GuestWatchedTaskNode?>?,

            val pageInfo: GuestWatchedPageInfo,
        ) {
            /**
             * Ordered, element-wise comparison of nodes, then comparison of pageInfo.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other) {
                    return true
                }
                if (other !is GuestWatchedTasksPaginated) {
                    return false
                }
                if (nodes != other.nodes) return false
                if (pageInfo != other.pageInfo) return false
                return true
            }

            /**
             * A null nodes list contributes 0 before pageInfo is folded in.
             */
            override fun hashCode(): Int {
                var result = nodes?.hashCode() ?: 0
                result = (31 * result) + pageInfo.hashCode()
                return result
            }

            override fun toString(): String {
                // Prints its own class name, unlike the nodes it contains.
                return "GuestWatchedTasksPaginated(nodes=$nodes, pageInfo=$pageInfo)"
            }


            /**
             * One task from the guest-watched list, field for field the same as the other two node
             * classes. assignedToId is nullable here as in the others, so a node can carry no
             * assignee id.
             */
            class GuestWatchedTaskNode(

                val typename: String,

                override val id: Int,

                override val name: String?,

                override val token: String,

                override val status: Int,

                override val notes: String?,

                val attachmentsCount: Int?,

                val closedClItemsCount: Int?,

                val totalClItemsCount: Int?,

                val commentsCount: Int?,

                override val due: Double?,

                val assignedToId: Int?,

                val sectionId: Int,

                override val section: Section?,

                val taskPin: TaskPin?,

                val isBlocked: Boolean?,

                val taskLabels: List<TaskLabel>?,

                override val project: Project?,

                val coverAttachment: CoverAttachment?,

                val createdAt: Double?,

                val updatedAt: Double?,

                override val sequence: Double?,

                val parentTaskRelationship: ParentTaskRelationship?,

                val ownerRelationshipsPaginated: OwnerRelationshipsPaginated?,

                val activeWorkInterval: ActiveWorkInterval?,
            ) : Profile {
                /**
                 * Same 25 comparisons; nested values compare as the guest list's own nested types.
                 */
                override fun equals(other: Any?): Boolean {
                    if (this === other) {
                        return true
                    }
                    if (other !is GuestWatchedTaskNode) {
                        return false
                    }
                    if (typename != other.typename) return false
                    if (id != other.id) return false
                    if (name != other.name) return false
                    if (token != other.token) return false
                    if (status != other.status) return false
                    if (notes != other.notes) return false
                    if (attachmentsCount != other.attachmentsCount) return false
                    if (closedClItemsCount != other.closedClItemsCount) return false
                    if (totalClItemsCount != other.totalClItemsCount) return false
                    if (commentsCount != other.commentsCount) return false
                    if (due != other.due) return false
                    if (assignedToId != other.assignedToId) return false
                    if (sectionId != other.sectionId) return false
                    if (section != other.section) return false
                    if (taskPin != other.taskPin) return false
                    if (isBlocked != other.isBlocked) return false
                    if (taskLabels != other.taskLabels) return false
                    if (project != other.project) return false
                    if (coverAttachment != other.coverAttachment) return false
                    if (createdAt != other.createdAt) return false
                    if (updatedAt != other.updatedAt) return false
                    if (sequence != other.sequence) return false
                    if (parentTaskRelationship != other.parentTaskRelationship) return false
                    if (ownerRelationshipsPaginated != other.ownerRelationshipsPaginated) return false
                    if (activeWorkInterval != other.activeWorkInterval) return false
                    return true
                }

                /**
                 * Same fold as the other node classes. Int fields such as id add their own value,
                 * so id 9 adds 9 before the next multiplication by 31.
                 */
                override fun hashCode(): Int {
                    var result = typename.hashCode()
                    result = (31 * result) + id.hashCode()
                    result = (31 * result) + (name?.hashCode() ?: 0)
                    result = (31 * result) + token.hashCode()
                    result = (31 * result) + status.hashCode()
                    result = (31 * result) + (notes?.hashCode() ?: 0)
                    result = (31 * result) + (attachmentsCount?.hashCode() ?: 0)
                    result = (31 * result) + (closedClItemsCount?.hashCode() ?: 0)
                    result = (31 * result) + (totalClItemsCount?.hashCode() ?: 0)
                    result = (31 * result) + (commentsCount?.hashCode() ?: 0)
                    result = (31 * result) + (due?.hashCode() ?: 0)
                    result = (31 * result) + (assignedToId?.hashCode() ?: 0)
                    result = (31 * result) + sectionId.hashCode()
                    result = (31 * result) + (section?.hashCode() ?: 0)
                    result = (31 * result) + (taskPin?.hashCode() ?: 0)
                    result = (31 * result) + (isBlocked?.hashCode() ?: 0)
                    result = (31 * result) + (taskLabels?.hashCode() ?: 0)
                    result = (31 * result) + (project?.hashCode() ?: 0)
                    result = (31 * result) + (coverAttachment?.hashCode() ?: 0)
                    result = (31 * result) + (createdAt?.hashCode() ?: 0)
                    result = (31 * result) + (updatedAt?.hashCode() ?: 0)
                    result = (31 * result) + (sequence?.hashCode() ?: 0)
                    result = (31 * result) + (parentTaskRelationship?.hashCode() ?: 0)
                    result = (31 * result) + (ownerRelationshipsPaginated?.hashCode() ?: 0)
                    result = (31 * result) + (activeWorkInterval?.hashCode() ?: 0)
                    return result
                }

                override fun toString(): String {
                    // Printed in the same Node form as the other lists' nodes.
                    return "Node(__typename=$typename, id=$id, name=$name, token=$token, status=$status, notes=$notes, attachments_count=$attachmentsCount, closed_cl_items_count=$closedClItemsCount, total_cl_items_count=$totalClItemsCount, comments_count=$commentsCount, due=$due, assigned_to_id=$assignedToId, section_id=$sectionId, section=$section, task_pin=$taskPin, is_blocked=$isBlocked, task_labels=$taskLabels, project=$project, cover_attachment=$coverAttachment, created_at=$createdAt, updated_at=$updatedAt, sequence=$sequence, parent_task_relationship=$parentTaskRelationship, owner_relationships_paginated=$ownerRelationshipsPaginated, active_work_interval=$activeWorkInterval)"
                }


                /**
                 * GuestWatchedTaskNode.Section is its own class, so it never equals a Section
                 * from another list.
                 */
                class Section(

                    override val sequence: Double?,
                ) : Profile.Summary {

                    /**
                     * Only sequence decides equality, and two nulls match.
                     */
                    override fun equals(other: Any?): Boolean {
                        if (this === other) {
                            return true
                        }
                        if (other !is Section) {
                            return false
                        }
                        if (sequence != other.sequence) return false
                        return true
                    }

                    /**
                     * Gives 0 for a null sequence.
                     */
                    override fun hashCode(): Int {
                        return sequence.hashCode()
                    }

                    override fun toString(): String {
                        return "Section(sequence=$sequence)"
                    }
                }


                /**
                 * Pin information for a guest-watched node. It is its own type and compares equal
                 * only to other guest-list pins.
                 */
                class TaskPin(

                    val pinId: Int,
                ) : Profile.Settings {
                    override val pin_id: Int
                        get() {
                            return pinId
                        }

                    override fun equals(other: Any?): Boolean {
                        if (this === other) {
                            return true
                        }
                        if (other !is TaskPin) {
                            return false
                        }
                        // Equal exactly when the pinIds are equal.
                        if (pinId != other.pinId) return false
                        return true
                    }

                    override fun hashCode(): Int {
                        // The hash is the pinId value.
                        return pinId.hashCode()
                    }

                    override fun toString(): String {
                        return "Task_pin(pin_id=$pinId)"
                    }
                }


                /**
                 * label is non-null.
                 */
                class TaskLabel(

                    override val label: LabelData,
                ) : Profile.Item {

                    override fun equals(other: Any?): Boolean {
                        if (this === other) {
                            return true
                        }
                        if (other !is TaskLabel) {
                            return false
                        }
                        if (label != other.label) return false
                        return true
                    }

                    /**
                     * The entry's hash is its label's hash, so entries with equal label data hash
                     * alike.
                     */
                    override fun hashCode(): Int {
                        return label.hashCode()
                    }

                    override fun toString(): String {
                        return "Task_label(label=$label)"
                    }

                    /**
                     * project_id returns projectId.
                     */
                    class LabelData(

                        override val id: Int,

                        val projectId: Int,

                        override val color: String?,

                        override val name: String?,
                    ) : Profile.Item.Product {
                        override val project_id: Int
                            get() {
                                return projectId
                            }


                        /**
                         * All of id, projectId, color and name must match.
                         */
                        override fun equals(other: Any?): Boolean {
                            if (this === other) {
                                return true
                            }
                            if (other !is LabelData) {
                                return false
                            }
                            if (id != other.id) return false
                            if (projectId != other.projectId) return false
                            if (color != other.color) return false
                            if (name != other.name) return false
                            return true
                        }

                        /**
                         * Worked example: id 1, projectId 1, color and name null. The steps are 1,
                         * then 32, then 992, then 30752.
                         */
                        override fun hashCode(): Int {
                            var result = id.hashCode()
                            result = (31 * result) + projectId.hashCode()
                            result = (31 * result) + (color?.hashCode() ?: 0)
                            result = (31 * result) + (name?.hashCode() ?: 0)
                            return result
                        }

                        override fun toString(): String {
                            return "Label(id=$id, project_id=$projectId, color=$color, name=$name)"
                        }
                    }
                }


                /**
                 * current_person_project_right returns currentPersonProjectRight, which may be null.
                 */
                class Project(

                    override val id: Int,

                    val name: String?,

                    val currentPersonProjectRight: ProjectPersonRight?,
                ) : Profile.Owner {
                    override val current_person_project_right: ProjectPersonRight?
                        get() {
                            return currentPersonProjectRight
                        }

                    /**
                     * id, name and the rights object must all match; the rights compare field by
                     * field.
                     */
                    override fun equals(other: Any?): Boolean {
                        if (this === other) {
                            return true
                        }
                        if (other !is Project) {
                            return false
                        }
                        if (id != other.id) return false
                        if (name != other.name) return false
                        if (currentPersonProjectRight != other.currentPersonProjectRight) return false
                        return true
                    }

                    /**
                     * Worked example: id 10, with null name and rights. The steps are 10, then
                     * 310, then 9610.
                     */
                    override fun hashCode(): Int {
                        var result = id.hashCode()
                        result = (31 * result) + (name?.hashCode() ?: 0)
                        result = (31 * result) + (currentPersonProjectRight?.hashCode() ?: 0)
                        return result
                    }

                    override fun toString(): String {
                        return "Project(id=$id, name=$name, current_person_project_right=$currentPersonProjectRight)"
                    }


                    /**
                     * role_id returns roleId.
                     */
                    class ProjectPersonRight(

                        val id: Int,

                        val personId: Int,

                        val roleId: Int,

                        val createdAt: Double?,

                        val updatedAt: Double?,
                    ) : Profile.Owner.Address {
                        override val role_id: Int
                            get() {
                                return roleId
                            }

                        /**
                         * All five fields must match, including both nullable timestamps.
                         */
                        override fun equals(other: Any?): Boolean {
                            if (this === other) {
                                return true
                            }
                            if (other !is ProjectPersonRight) {
                                return false
                            }
                            if (id != other.id) return false
                            if (personId != other.personId) return false
                            if (roleId != other.roleId) return false
                            if (createdAt != other.createdAt) return false
                            if (updatedAt != other.updatedAt) return false
                            return true
                        }

                        /**
                         * Worked example: id 2, personId 3, roleId 4, null timestamps. The steps
                         * are 2, then 65, then 31 * 65 + 4 = 2019, then 62589, then 1940259.
                         */
                        override fun hashCode(): Int {
                            var result = id.hashCode()
                            result = (31 * result) + personId.hashCode()
                            result = (31 * result) + roleId.hashCode()
                            result = (31 * result) + (createdAt?.hashCode() ?: 0)
                            result = (31 * result) + (updatedAt?.hashCode() ?: 0)
                            return result
                        }

                        override fun toString(): String {
                            return "Current_person_project_right(id=$id, person_id=$personId, role_id=$roleId, created_at=$createdAt, updated_at=$updatedAt)"
                        }
                    }
                }


                /**
                 * target_name returns targetName, which may be null.
                 */
                class ParentTaskRelationship(

                    val relationshipType: Int,

                    val isPrimary: Boolean,

                    val targetName: String?,
                ) : Profile.Shipping {
                    override val target_name: String?
                        get() {
                            return targetName
                        }

                    /**
                     * All three fields must match; a null targetName matches only another null.
                     */
                    override fun equals(other: Any?): Boolean {
                        if (this === other) {
                            return true
                        }
                        if (other !is ParentTaskRelationship) {
                            return false
                        }
                        if (relationshipType != other.relationshipType) return false
                        if (isPrimary != other.isPrimary) return false
                        if (targetName != other.targetName) return false
                        return true
                    }

                    /**
                     * The Boolean adds 1231 for true or 1237 for false at the second step.
                     */
                    override fun hashCode(): Int {
                        var result = relationshipType.hashCode()
                        result = (31 * result) + isPrimary.hashCode()
                        result = (31 * result) + (targetName?.hashCode() ?: 0)
                        return result
                    }

                    override fun toString(): String {
                        return "Parent_task_relationship(relationship_type=$relationshipType, is_primary=$isPrimary, target_name=$targetName)"
                    }
                }


                /**
                 * Relationship list for a guest-watched node. It holds nodes only, with the list
                 * and each entry nullable.
                 */
                class OwnerRelationshipsPaginated(

                    override val nodes: List<OwnerRelationshipNode?>?,
                ) : Profile.Billing {

                    override fun equals(other: Any?): Boolean {
                        if (this === other) {
                            return true
                        }
                        if (other !is OwnerRelationshipsPaginated) {
                            return false
                        }
                        if (nodes != other.nodes) return false
                        return true
                    }

                    override fun hashCode(): Int {
                        // Gives 0 for a null list.
                        return nodes.hashCode()
                    }

                    override fun toString(): String {
                        return "Owner_relationships_paginated(nodes=$nodes)"
                    }


                    /**
                     * One relationship entry of a guest-watched node, carrying only isPrimary.
                     */
                    class OwnerRelationshipNode(

                        val isPrimary: Boolean,
                    ) : Profile.Billing.Invoice {
                        override val is_primary: Boolean
                            get() {
                                return isPrimary
                            }

                        override fun equals(other: Any?): Boolean {
                            if (this === other) {
                                return true
                            }
                            if (other !is OwnerRelationshipNode) {
                                return false
                            }
                            if (isPrimary != other.isPrimary) return false
                            return true
                        }

                        override fun hashCode(): Int {
                            // Yields 1231 for true and 1237 for false.
                            return isPrimary.hashCode()
                        }

                        override fun toString(): String {
                            return "Node(is_primary=$isPrimary)"
                        }
                    }
                }


                /**
                 * Cover attachment of a guest-watched node; the object can be present with a null
                 * thumbnailUrl.
                 */
                class CoverAttachment(

                    val thumbnailUrl: String?,
                ) : Profile.Details {
                    override val thumbnail_url: String?
                        get() {
                            return thumbnailUrl
                        }

                    /**
                     * Equal when both URLs match or both are null.
                     */
                    override fun equals(other: Any?): Boolean {
                        if (this === other) {
                            return true
                        }
                        if (other !is CoverAttachment) {
                            return false
                        }
                        if (thumbnailUrl != other.thumbnailUrl) return false
                        return true
                    }

                    override fun hashCode(): Int {
                        // Gives 0 when thumbnailUrl is null.
                        return thumbnailUrl.hashCode()
                    }

                    override fun toString(): String {
                        return "Cover_attachment(thumbnail_url=$thumbnailUrl)"
                    }
                }


                /**
                 * iso_started_at returns isoStartedAt.
                 */
                class ActiveWorkInterval(

                    val isoStartedAt: Double?,
                ) : Profile.WorkInterval {
                    override val iso_started_at: Double?
                        get() {
                            return isoStartedAt
                        }

                    /**
                     * Compares the single nullable Double.
                     */
                    override fun equals(other: Any?): Boolean {
                        if (this === other) {
                            return true
                        }
                        if (other !is ActiveWorkInterval) {
                            return false
                        }
                        if (isoStartedAt != other.isoStartedAt) return false
                        return true
                    }

                    override fun hashCode(): Int {
                        // Gives 0 for null, otherwise Double's hash.
                        return isoStartedAt.hashCode()
                    }

                    override fun toString(): String {
                        return "Active_work_interval(iso_started_at=$isoStartedAt)"
                    }
                }

                /**
                 * Profile views of the guest node's fields, returning the constructor values
                 * unchanged under snake_case names.
                 */
                override val task_pin: TaskPin?
                    get() {
                        return taskPin
                    }
                override val updated_at: Double?
                    get() {
                        return updatedAt
                    }
                override val created_at: Double?
                    get() {
                        return createdAt
                    }
                /**
                 * A non-null section id, present even when section is null.
                 */
                override val section_id: Int
                    get() {
                        return sectionId
                    }
                override val total_cl_items_count: Int?
                    get() {
                        return totalClItemsCount
                    }
                override val comments_count: Int?
                    get() {
                        return commentsCount
                    }
                override val assigned_to_id: Int?
                    get() {
                        return assignedToId
                    }
                override val is_blocked: Boolean?
                    get() {
                        return isBlocked
                    }
                override val attachments_count: Int?
                    get() {
                        return attachmentsCount
                    }
                override val closed_cl_items_count: Int?
                    get() {
                        return closedClItemsCount
                    }
                override val task_labels: List<TaskLabel>?
                    get() {
                        return taskLabels
                    }
                override val cover_attachment: CoverAttachment?
                    get() {
                        return coverAttachment
                    }
                override val owner_relationships_paginated: OwnerRelationshipsPaginated?
                    get() {
                        return ownerRelationshipsPaginated
                    }
                override val parent_task_relationship: ParentTaskRelationship?
                    get() {
                        return parentTaskRelationship
                    }
                override val active_work_interval: ActiveWorkInterval?
                    get() {
                        return activeWorkInterval
                    }

                /**
                 * Empty companion used only as a receiver for extensions.
                 */
                companion object
            }


            /**
             * Pagination state of the guest-watched list. Its endCursor goes back as
             * guestTasksCursor, and withGuestTasks has to stay true or the next query leaves this
             * list out.
             */
            class GuestWatchedPageInfo(

                val typename: String,

                override val hasNextPage: Boolean,

                override val endCursor: String?,
            ) : Label3 {


                /**
                 * Compares typename, hasNextPage and endCursor.
                 */
                override fun equals(other: Any?): Boolean {
                    if (this === other) {
                        return true
                    }
                    if (other !is GuestWatchedPageInfo) {
                        return false
                    }
                    if (typename != other.typename) return false
                    if (hasNextPage != other.hasNextPage) return false
                    if (endCursor != other.endCursor) return false
                    return true
                }

                /**
                 * Same fold as the other page infos, with 1231 or 1237 from hasNextPage.
                 */
                override fun hashCode(): Int {
                    var result = typename.hashCode()
                    result = (31 * result) + hasNextPage.hashCode()
                    result = (31 * result) + (endCursor?.hashCode() ?: 0)
                    return result
                }

                /**
                 * Prints the same PageInfo label as the other two page-info classes.
                 */
                override fun toString(): String {
                    return "PageInfo(__typename=$typename, hasNextPage=$hasNextPage, endCursor=$endCursor)"
                }

                /**
                 * Empty companion with no state, available as a receiver for extensions.
                 */
                companion object
            }
        }
    }
}
