/*
 * Describes one paged read of a section's tasks for the Apollo Kotlin client: three constructor
 * variables, the GraphQL text from getQueryText, and a tree of immutable result classes that the
 * reply is parsed into. Apollo builds the request from document(), name() and id(). It writes the
 * variables through serializeVariables and turns the JSON reply into Data through adapter(). Data
 * holds find_section, which holds tasks_paginated with a list of Task2 nodes and a PageInfo, and
 * each Task2 carries nine nested members that mirror the fragments spread inside TaskItem. Every
 * result class compares, hashes and prints by content over all its constructor fields, and
 * PageInfo.endCursor from one result fits the cursor variable of the next query.
 */
package app.tasks

import app.graphql.schema.MeisterTaskQueries as TaskQueries
import app.tasks.adapter.FindSectionAdapter
import app.tasks.adapter.SectionTasksVariablesAdapter
import app.tasks.fragment.Account2
import app.tasks.fragment.Attachment2
import app.tasks.fragment.Entry
import app.tasks.fragment.Gauge
import app.tasks.fragment.Indexed2
import app.tasks.fragment.Label3
import app.tasks.fragment.Metrics2
import app.tasks.fragment.Option
import app.tasks.fragment.Ordered2
import app.tasks.fragment.Ordered3
import app.tasks.fragment.Person2
import app.tasks.fragment.Ranking
import app.tasks.fragment.Tally
import app.graphql.queries.SectionTasksQuery as SectionTasksQuerySelections
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

/**
 * Holds the variables of one request and no other state; all three are read-only vals, so a built
 * query does not change after construction. sectionId is passed as find_section(id:), tasksCount
 * as first: and cursor as after: in getQueryText. cursor is an Optional, so a caller can leave it
 * absent for the first page as a case distinct from a present value; how each case is written out
 * is decided by SectionTasksVariablesAdapter, not here.
 */
class SectionTasksQuery(
    val sectionId: Int,
    val cursor: Optional<String?>,
    val tasksCount: Int,
) : Query<SectionTasksQuery.Data> {
    /**
     * Rebuilds the full operation text on each call by delegating to getQueryText. The operation
     * name inside that text has to match name(), and the variable names in it have to match what
     * serializeVariables writes, or the request and its variables no longer line up.
     */
    override fun document(): String = getQueryText()

    /**
     * Operation name sent with the document; it is the same word that follows "query" in
     * getQueryText, and GraphQL uses it to pick which operation in the document to run, so
     * renaming one without the other breaks the request.
     */
    override fun name(): String = "SectionTasksQuery"

    /**
     * Fixed identifier returned as is for every instance, whatever its variables; nothing in this
     * class derives it from document(), so editing the query text does not change it by itself.
     */
    override fun id(): String = "47d8527877800f1df1d9e3a2e2f0610ed6883ad72b56ed643bda9d2199025897"

    /**
     * Two queries are equal only when all three variables match. cursor is compared with
     * Optional's own equals, so an absent cursor and a present null cursor count as different
     * values.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // An is-check is enough here because SectionTasksQuery is final, Kotlin classes being
        // final by default, so only exact instances of this class get past it.
        if (other !is SectionTasksQuery) return false

        if (sectionId != other.sectionId) return false
        if (cursor != other.cursor) return false
        if (tasksCount != other.tasksCount) return false
        return true
    }

    /**
     * Combines the same three fields that equals compares, in the same order, with the factor 31,
     * so equal queries give equal hashes. Worked example with sectionId 5, tasksCount 20 and a
     * cursor hashing to h: start at 5, then 31*5+h = 155+h, then 31*(155+h)+20 = 4825+31h. Int
     * arithmetic wraps silently on overflow, which changes only the value and never throws.
     */
    override fun hashCode(): Int {
        var result = sectionId.hashCode()
        result = 31 * result + cursor.hashCode()
        result = 31 * result + tasksCount.hashCode()
        return result
    }

    /**
     * Shows all three variables; cursor is printed through Optional's toString rather than as the
     * bare string, so log output shows the wrapper as well as the value.
     */
    override fun toString(): String = "SectionTasksQuery(sectionId=$sectionId, cursor=$cursor, tasksCount=$tasksCount)"

    /**
     * The field tree is rooted at "data" on the query type, and its selections come from
     * SectionTasksQuerySelections.selections rather than from getQueryText. Editing the document text
     * alone leaves this tree unchanged, so the two must be kept in step by hand.
     */
    override fun rootField(): CompiledField = CompiledField.Builder("data", TaskQueries.type)
        .selections(SectionTasksQuerySelections.selections)
        .build()

    /**
     * Returns the adapter Apollo uses to read the reply's data object into Data; obj() wraps
     * FindSectionAdapter so that it reads and writes the surrounding JSON object. The field layout
     * it expects has to stay in step with rootField and getQueryText.
     */
    override fun adapter(): Adapter<Data> = FindSectionAdapter.obj()

    /**
     * Hands the writer and this query to SectionTasksVariablesAdapter, which receives this
     * instance as the source of the variable values. withDefaultValues and the custom scalar
     * adapters are passed through unchanged, so any rule about omitting or defaulting variables
     * lives in that adapter, not here.
     */
    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean
    ) = SectionTasksVariablesAdapter.writeVariables(writer, this, customScalarAdapters, withDefaultValues)

    /**
     * Constant false, set here rather than taken from the constructor, so every instance carries
     * the same value; it takes no part in equals, hashCode or toString.
     */
    val ignoreErrors: Boolean = false

    /**
     * Root of the parsed reply and the type Query.Data stands for in this operation. find_section
     * is nullable, matching the nullable field in the query, so callers must null-check it before
     * reaching tasks_paginated.
     */
    class Data(val find_section: FindSection?) : Query.Data {
        /**
         * Equality is by content: two separately parsed replies with the same section data compare
         * equal, because the check walks down through FindSection's equals and then through every
         * nested class.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Data) return false

            if (find_section != other.find_section) return false
            return true
        }

        /**
         * A null find_section hashes to 0; otherwise the hash is FindSection's own, so Data and
         * its single child share one hash value.
         */
        override fun hashCode(): Int = find_section?.hashCode() ?: 0

        /**
         * Printing recurses: each nested class's toString is pulled in through string templates,
         * so printing a Data that holds many tasks gives a very long string containing every field
         * of every node.
         */
        override fun toString(): String = "Data(find_section=$find_section)"

        /**
         * Wraps the one connection selected under find_section; tasks_paginated is nullable, so a
         * section that is present may still carry no task page.
         */
        class FindSection(
            val tasks_paginated: TasksPaginated?,
        ) {
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is FindSection) return false
                if (tasks_paginated != other.tasks_paginated) return false
                return true
            }

            /**
             * A null connection hashes to 0. Every nullable field in these classes follows the
             * same convention, whether written with ?: 0 or through Kotlin's hashCode extension on
             * nullable values.
             */
            override fun hashCode(): Int {
                return tasks_paginated?.hashCode() ?: 0
            }

            /**
             * Labelled Find_section, the GraphQL field spelling, rather than the class name
             * FindSection.
             */
            override fun toString(): String {
                return "Find_section(tasks_paginated=$tasks_paginated)"
            }

            /**
             * One page of the section's tasks. nodes is nullable at two levels: the list itself
             * may be null and so may any entry, so iterating needs a null check on the list and on
             * each element. pageInfo is non-null and carries the cursor data for the next request.
             * The page is requested with a status filter written into getQueryText, not with a
             * variable.
             */
            class TasksPaginated(
                val nodes: List<Task2?>?,
                val pageInfo: PageInfo,
            ) {
                /**
                 * nodes is compared before pageInfo. List equality is element-wise and
                 * order-sensitive, so the same tasks in another order make two pages unequal, and
                 * a null list equals only another null list, never an empty one.
                 */
                override fun equals(other: Any?): Boolean {
                    if (this === other) return true
                    if (other !is TasksPaginated) return false
                    if (nodes != other.nodes) return false
                    if (pageInfo != other.pageInfo) return false
                    return true
                }

                /**
                 * With nodes null and pageInfo hashing to p, the result is 31*0+p = p. A non-null
                 * list contributes List.hashCode, which depends on every element in order.
                 */
                override fun hashCode(): Int {
                    var result = nodes?.hashCode() ?: 0
                    result = 31 * result + pageInfo.hashCode()
                    return result
                }

                override fun toString(): String {
                    return "Tasks_paginated(nodes=$nodes, pageInfo=$pageInfo)"
                }

                /**
                 * Filled from the Pager fragment plus __typename. hasNextPage and endCursor
                 * satisfy Label3, while __typename is a plain property, so Label3 itself declares
                 * no __typename member. Under the usual cursor convention, a caller that sees
                 * hasNextPage true builds a new SectionTasksQuery with endCursor as the present
                 * cursor value to get the following page. endCursor is nullable and must be
                 * checked first.
                 */
                class PageInfo(
                    val __typename: String,
                    override val hasNextPage: Boolean,
                    override val endCursor: String?,
                ) : Label3 {
                    /**
                     * Includes __typename even though it is not part of Label3, so two PageInfo
                     * values with the same paging data but different type names are unequal.
                     */
                    override fun equals(other: Any?): Boolean {
                        if (this === other) return true
                        if (other !is PageInfo) return false

                        if (__typename != other.__typename) return false
                        if (hasNextPage != other.hasNextPage) return false
                        if (endCursor != other.endCursor) return false
                        return true
                    }

                    /**
                     * Worked example with a __typename hash t, hasNextPage false and a null
                     * endCursor: t, then 31*t+1237, since Boolean.hashCode gives 1237 for false
                     * and 1231 for true, then 31*(31*t+1237)+0, because a null cursor adds 0.
                     */
                    override fun hashCode(): Int {
                        var result = __typename.hashCode()
                        result = 31 * result + hasNextPage.hashCode()
                        result = 31 * result + endCursor.hashCode()
                        return result
                    }

                    override fun toString(): String {
                        return "PageInfo(__typename=$__typename, hasNextPage=$hasNextPage, endCursor=$endCursor)"
                    }

                    /**
                     * Empty companion object with no members; it gives other code a place to
                     * declare extensions on PageInfo.Companion. The other empty companions further
                     * down are there for the same reason.
                     */
                    companion object
                }

                /**
                 * One task as selected by the TaskItem fragment plus __typename. It implements
                 * Person2 by overriding the properties it takes from that interface, and
                 * __typename is its only property not marked override. The nine nested members
                 * hold labels, attachments, custom field values, checklists, pin, timeline item,
                 * subscriptions, relationships and work intervals. attachments_paginated is the
                 * only one of the nine that is non-null, so it can be read without a null check
                 * while the other eight need one.
                 */
                class Task2(
                    val __typename: String,
                    override val id: Int,
                    override val assigned_to_id: Int?,
                    override val attachments_count: Int,
                    override val closed_cl_items_count: Int,
                    override val total_cl_items_count: Int,
                    override val comments_count: Int?,
                    override val due: Double?,
                    override val token: String?,
                    override val name: String?,
                    override val section_id: Int,
                    override val sequence: Double,
                    override val status: Int,
                    override val notes: String?,
                    override val created_at: Double?,
                    override val updated_at: Double?,
                    override val status_changed_by_id: Int?,
                    override val status_updated_at: Double?,
                    override val task_labels_paginated: TaskLabelsPaginated?,
                    override val attachments_paginated: AttachmentsPaginated,
                    override val custom_fields_paginated: CustomFieldsPaginated?,
                    override val checklists_paginated: ChecklistsPaginated?,
                    override val task_pin: TaskPin2?,
                    override val timeline_item: TimelineItem2?,
                    override val task_subscriptions_paginated: TaskSubscriptionsPaginated?,
                    override val owner_relationships_paginated: OwnerRelationshipsPaginated?,
                    override val work_intervals_paginated: WorkIntervalsPaginated?,
                ) : Person2 {
                    companion object {
                        /**
                         * Because Task2 already implements Person2, the as? cast succeeds for
                         * every Task2 receiver and returns the same object, so the nullable result
                         * is never null here. As a member extension inside the companion, it can
                         * only be called with the companion in scope, for example by importing it
                         * through Task2.Companion.
                         */
                        fun Task2.asTaskFragment(): Person2? = this as? Person2
                    }

                    // Compares all 27 fields one by one and stops at the first difference. Nested
                    // members compare through their own equals, so two tasks are equal only if
                    // their whole subtree matches, down to checklist items and pins. Equality
                    // rests on content, not on id alone.
                    override fun equals(other: Any?): Boolean {
                        if (this === other) return true
                        if (other !is Task2) return false

                        if (__typename != other.__typename) return false
                        if (id != other.id) return false
                        if (assigned_to_id != other.assigned_to_id) return false
                        if (attachments_count != other.attachments_count) return false
                        if (closed_cl_items_count != other.closed_cl_items_count) return false
                        if (total_cl_items_count != other.total_cl_items_count) return false
                        if (comments_count != other.comments_count) return false
                        if (due != other.due) return false
                        if (token != other.token) return false
                        if (name != other.name) return false
                        if (section_id != other.section_id) return false
                        // sequence is a non-null Double compared with compareTo rather than !=,
                        // which uses a total order. NaN matches NaN, which keeps equals reflexive,
                        // and 0.0 differs from -0.0, in line with Double.hashCode giving those two
                        // different hashes.
                        if (sequence.compareTo(other.sequence) != 0) return false
                        if (status != other.status) return false
                        if (notes != other.notes) return false
                        if (created_at != other.created_at) return false
                        if (updated_at != other.updated_at) return false
                        if (status_changed_by_id != other.status_changed_by_id) return false
                        if (status_updated_at != other.status_updated_at) return false
                        // A null nested member equals only another null member, so a connection
                        // whose nodes is an empty list is not equal to a missing connection.
                        if (task_labels_paginated != other.task_labels_paginated) return false
                        if (attachments_paginated != other.attachments_paginated) return false
                        if (custom_fields_paginated != other.custom_fields_paginated) return false
                        if (checklists_paginated != other.checklists_paginated) return false
                        if (task_pin != other.task_pin) return false
                        if (timeline_item != other.timeline_item) return false
                        if (task_subscriptions_paginated != other.task_subscriptions_paginated) return false
                        if (owner_relationships_paginated != other.owner_relationships_paginated) return false
                        if (work_intervals_paginated != other.work_intervals_paginated) return false
                        return true
                    }

                    // Folds the same 27 fields in the same order as equals with the factor 31.
                    // Nullable scalars and nested members add 0 when null, and sequence goes
                    // through Double.hashCode, so 0.0 and -0.0 give different results, as equals
                    // expects.
                    override fun hashCode(): Int {
                        // Trace of the first two steps with a __typename hash t and id 7: t, then
                        // 31*t+7. Each later field multiplies the running value by 31 again before
                        // adding, so reordering these lines changes the values produced, though
                        // not their agreement with equals.
                        var result = __typename.hashCode()
                        result = 31 * result + id.hashCode()
                        result = 31 * result + assigned_to_id.hashCode()
                        result = 31 * result + attachments_count.hashCode()
                        result = 31 * result + closed_cl_items_count.hashCode()
                        result = 31 * result + total_cl_items_count.hashCode()
                        result = 31 * result + comments_count.hashCode()
                        result = 31 * result + due.hashCode()
                        result = 31 * result + token.hashCode()
                        result = 31 * result + name.hashCode()
                        result = 31 * result + section_id.hashCode()
                        result = 31 * result + sequence.hashCode()
                        result = 31 * result + status.hashCode()
                        result = 31 * result + notes.hashCode()
                        result = 31 * result + created_at.hashCode()
                        result = 31 * result + updated_at.hashCode()
                        result = 31 * result + status_changed_by_id.hashCode()
                        result = 31 * result + status_updated_at.hashCode()
                        result = 31 * result + task_labels_paginated.hashCode()
                        result = 31 * result + attachments_paginated.hashCode()
                        result = 31 * result + custom_fields_paginated.hashCode()
                        result = 31 * result + checklists_paginated.hashCode()
                        // task_pin and timeline_item are single nullable objects rather than
                        // lists, and like nullable scalars they add 0 when null.
                        result = 31 * result + task_pin.hashCode()
                        result = 31 * result + timeline_item.hashCode()
                        result = 31 * result + task_subscriptions_paginated.hashCode()
                        result = 31 * result + owner_relationships_paginated.hashCode()
                        result = 31 * result + work_intervals_paginated.hashCode()
                        return result
                    }

                    // Labelled Node, the GraphQL list entry name, rather than Task2. name and
                    // notes are printed verbatim, so a long notes value makes this string long.
                    override fun toString(): String {
                        return "Node(__typename=$__typename, id=$id, assigned_to_id=$assigned_to_id, attachments_count=$attachments_count, closed_cl_items_count=$closed_cl_items_count, total_cl_items_count=$total_cl_items_count, comments_count=$comments_count, due=$due, token=$token, name=$name, section_id=$section_id, sequence=$sequence, status=$status, notes=$notes, created_at=$created_at, updated_at=$updated_at, status_changed_by_id=$status_changed_by_id, status_updated_at=$status_updated_at, task_labels_paginated=$task_labels_paginated, attachments_paginated=$attachments_paginated, custom_fields_paginated=$custom_fields_paginated, checklists_paginated=$checklists_paginated, task_pin=$task_pin, timeline_item=$timeline_item, task_subscriptions_paginated=$task_subscriptions_paginated, owner_relationships_paginated=$owner_relationships_paginated, work_intervals_paginated=$work_intervals_paginated)"
                    }

                    // Label links of the task, from task_labels_paginated { nodes { ... } }; it
                    // narrows Person2.TaskLabelsPaginated's nodes to TaskLabelNode entries. Only
                    // nodes is selected for this inner connection, with no pageInfo, so this
                    // result carries no cursor for fetching further label links, and the same
                    // holds for every other nested connection of Task2.
                    class TaskLabelsPaginated(
                        override val nodes: List<TaskLabelNode?>?,
                    ) : Person2.TaskLabelsPaginated {
                        override fun equals(other: Any?): Boolean {
                            if (this === other) return true
                            if (other !is TaskLabelsPaginated) return false
                            if (nodes != other.nodes) return false
                            return true
                        }

                        override fun hashCode(): Int {
                            return nodes?.hashCode() ?: 0
                        }

                        override fun toString(): String {
                            return "Task_labels_paginated(nodes=$nodes)"
                        }

                        /**
                         * One label link with the TaskLabelStep2Item fields: its own id, label_id
                         * and task_id. All four fields, __typename included, are non-null and
                         * override Ordered2.
                         */
                        class TaskLabelNode(
                            override val __typename: String,
                            override val id: Int,
                            override val label_id: Int,
                            override val task_id: Int,
                        ) : Ordered2 {
                            override fun equals(other: Any?): Boolean {
                                if (this === other) return true
                                if (other !is TaskLabelNode) return false
                                if (__typename != other.__typename) return false
                                if (id != other.id) return false
                                if (label_id != other.label_id) return false
                                if (task_id != other.task_id) return false
                                return true
                            }

                            override fun hashCode(): Int {
                                // With no nullable fields there is no null case. Worked example
                                // with typename hash t, id 1, label_id 2 and task_id 3: 31*t+1,
                                // then 961*t+33, then 29791*t+1023+3 = 29791*t+1026.
                                var result = __typename.hashCode()
                                result = 31 * result + id.hashCode()
                                result = 31 * result + label_id.hashCode()
                                result = 31 * result + task_id.hashCode()
                                return result
                            }

                            override fun toString(): String {
                                return "Node(__typename=$__typename, id=$id, label_id=$label_id, task_id=$task_id)"
                            }

                            companion object
                        }
                    }

                    // Attachments of the task. The owning Task2 field is non-null, but nodes
                    // inside this wrapper may still be null, and so may any entry, so a reader
                    // still needs both null checks.
                    class AttachmentsPaginated(
                        override val nodes: List<AttachmentNode?>?,
                    ) : Person2.AttachmentsPaginated {
                        override fun equals(other: Any?): Boolean {
                            if (this === other) return true
                            if (other !is AttachmentsPaginated) return false
                            if (nodes != other.nodes) return false
                            return true
                        }

                        override fun hashCode(): Int {
                            return nodes?.hashCode() ?: 0
                        }

                        override fun toString(): String {
                            return "Attachments_paginated(nodes=$nodes)"
                        }

                        /**
                         * One attachment with the AttachmentItem fields, satisfying Account2. Only
                         * __typename, id and task_id are non-null; name, every URL variant,
                         * starred, both timestamps, source, size and content_type may be null and
                         * must be checked before use. created_at and updated_at are Double values,
                         * not date objects, so any conversion is up to the caller.
                         */
                        class AttachmentNode(
                            override val __typename: String,
                            override val id: Int,
                            override val task_id: Int,
                            override val name: String?,
                            override val thumb_url: String?,
                            override val starred: Boolean?,
                            override val url: String?,
                            override val medium_url: String?,
                            override val large_url: String?,
                            override val created_at: Double?,
                            override val updated_at: Double?,
                            override val source: Int?,
                            override val size: Int?,
                            override val content_type: String?,
                        ) : Account2 {
                            override fun equals(other: Any?): Boolean {
                                if (this === other) return true
                                if (other !is AttachmentNode) return false
                                if (__typename != other.__typename) return false
                                if (id != other.id) return false
                                if (task_id != other.task_id) return false
                                if (name != other.name) return false
                                if (thumb_url != other.thumb_url) return false
                                if (starred != other.starred) return false
                                if (url != other.url) return false
                                if (medium_url != other.medium_url) return false
                                if (large_url != other.large_url) return false
                                if (created_at != other.created_at) return false
                                if (updated_at != other.updated_at) return false
                                if (source != other.source) return false
                                if (size != other.size) return false
                                if (content_type != other.content_type) return false
                                return true
                            }

                            /**
                             * Folds the fourteen fields in constructor order; size is an Int? and
                             * content_type a String?, each adding 0 when null. Any field added to
                             * the class must go into both equals and this method, or equal objects
                             * could hash apart.
                             */
                            override fun hashCode(): Int {
                                var result = __typename.hashCode()
                                result = 31 * result + id.hashCode()
                                result = 31 * result + task_id.hashCode()
                                result = 31 * result + name.hashCode()
                                result = 31 * result + thumb_url.hashCode()
                                result = 31 * result + starred.hashCode()
                                result = 31 * result + url.hashCode()
                                result = 31 * result + medium_url.hashCode()
                                result = 31 * result + large_url.hashCode()
                                result = 31 * result + created_at.hashCode()
                                result = 31 * result + updated_at.hashCode()
                                result = 31 * result + source.hashCode()
                                result = 31 * result + size.hashCode()
                                result = 31 * result + content_type.hashCode()
                                return result
                            }

                            override fun toString(): String {
                                return "Node(__typename=$__typename, id=$id, task_id=$task_id, name=$name, thumb_url=$thumb_url, starred=$starred, url=$url, medium_url=$medium_url, large_url=$large_url, created_at=$created_at, updated_at=$updated_at, source=$source, size=$size, content_type=$content_type)"
                            }

                            companion object
                        }
                    }

                    // Custom field values on the task, narrowing Person2.CustomFieldsPaginated's
                    // nodes to CustomFieldValueNode entries.
                    class CustomFieldsPaginated(
                        override val nodes: List<CustomFieldValueNode?>?,
                    ) : Person2.CustomFieldsPaginated {
                        override fun equals(other: Any?): Boolean {
                            if (this === other) return true
                            if (other !is CustomFieldsPaginated) return false
                            if (nodes != other.nodes) return false
                            return true
                        }

                        override fun hashCode(): Int {
                            return nodes?.hashCode() ?: 0
                        }

                        override fun toString(): String {
                            return "Custom_fields_paginated(nodes=$nodes)"
                        }

                        /**
                         * One value with the CustomFieldValueItem fields, satisfying Entry.
                         * custom_field_type_id, item_id and item_type are non-null, while
                         * field_type, value, value_content and both timestamps are nullable, so
                         * code must not assume a value is present even when its type id is.
                         */
                        class CustomFieldValueNode(
                            override val __typename: String,
                            override val id: Int,
                            override val custom_field_type_id: Int,
                            override val field_type: Int?,
                            override val item_id: Int,
                            override val item_type: String,
                            override val value: String?,
                            override val value_content: String?,
                            override val created_at: Double?,
                            override val updated_at: Double?,
                        ) : Entry {
                            override fun equals(other: Any?): Boolean {
                                if (this === other) return true
                                if (other !is CustomFieldValueNode) return false
                                if (__typename != other.__typename) return false
                                if (id != other.id) return false
                                if (custom_field_type_id != other.custom_field_type_id) return false
                                if (field_type != other.field_type) return false
                                if (item_id != other.item_id) return false
                                if (item_type != other.item_type) return false
                                if (value != other.value) return false
                                if (value_content != other.value_content) return false
                                if (created_at != other.created_at) return false
                                if (updated_at != other.updated_at) return false
                                return true
                            }

                            override fun hashCode(): Int {
                                var result = __typename.hashCode()
                                result = 31 * result + id.hashCode()
                                result = 31 * result + custom_field_type_id.hashCode()
                                result = 31 * result + field_type.hashCode()
                                result = 31 * result + item_id.hashCode()
                                result = 31 * result + item_type.hashCode()
                                result = 31 * result + value.hashCode()
                                result = 31 * result + value_content.hashCode()
                                result = 31 * result + created_at.hashCode()
                                result = 31 * result + updated_at.hashCode()
                                return result
                            }

                            override fun toString(): String {
                                return "Node(__typename=$__typename, id=$id, custom_field_type_id=$custom_field_type_id, field_type=$field_type, item_id=$item_id, item_type=$item_type, value=$value, value_content=$value_content, created_at=$created_at, updated_at=$updated_at)"
                            }

                            companion object
                        }
                    }

                    // Checklists of the task. Each node brings its own nested connection of items,
                    // making this the only place under Task2 where one list sits inside another.
                    class ChecklistsPaginated(
                        override val nodes: List<ChecklistNode?>?,
                    ) : Person2.ChecklistsPaginated {
                        override fun equals(other: Any?): Boolean {
                            if (this === other) return true
                            if (other !is ChecklistsPaginated) return false
                            if (nodes != other.nodes) return false
                            return true
                        }

                        override fun hashCode(): Int {
                            return nodes?.hashCode() ?: 0
                        }

                        override fun toString(): String {
                            return "Checklists_paginated(nodes=$nodes)"
                        }

                        /**
                         * One checklist from ChecklistFragment, satisfying both Tally and
                         * Person2.ChecklistsPaginated.ChecklistNode, so it can be passed wherever
                         * either type is expected. Here sequence is nullable, unlike on Task2 and
                         * ChecklistItemNode, and task_id is nullable while project_id is not.
                         */
                        class ChecklistNode(
                            override val __typename: String,
                            override val id: Int,
                            override val name: String?,
                            override val sequence: Double?,
                            override val project_id: Int,
                            override val task_id: Int?,
                            override val checklist_items_paginated: ChecklistItemsPaginated?,
                        ) : Tally, Person2.ChecklistsPaginated.ChecklistNode {
                            /**
                             * The comparison reaches into checklist_items_paginated, so two
                             * checklists that differ only in one item's status are unequal.
                             */
                            override fun equals(other: Any?): Boolean {
                                if (this === other) return true
                                if (other !is ChecklistNode) return false
                                if (__typename != other.__typename) return false
                                if (id != other.id) return false
                                if (name != other.name) return false
                                if (sequence != other.sequence) return false
                                if (project_id != other.project_id) return false
                                if (task_id != other.task_id) return false
                                if (checklist_items_paginated != other.checklist_items_paginated) return false
                                return true
                            }

                            override fun hashCode(): Int {
                                var result = __typename.hashCode()
                                result = 31 * result + id.hashCode()
                                result = 31 * result + name.hashCode()
                                // sequence is a Double? here, so it is hashed through the nullable
                                // hashCode extension and adds 0 when null.
                                result = 31 * result + sequence.hashCode()
                                result = 31 * result + project_id.hashCode()
                                result = 31 * result + task_id.hashCode()
                                result = 31 * result + checklist_items_paginated.hashCode()
                                return result
                            }

                            override fun toString(): String {
                                return "Node(__typename=$__typename, id=$id, name=$name, sequence=$sequence, project_id=$project_id, task_id=$task_id, checklist_items_paginated=$checklist_items_paginated)"
                            }

                            /**
                             * Items of one checklist, narrowing the matching Person2 nested
                             * interface to ChecklistItemNode entries. A null nodes list and a list
                             * holding nulls are both possible.
                             */
                            class ChecklistItemsPaginated(
                                override val nodes: List<ChecklistItemNode?>?,
                            ) : Person2.ChecklistsPaginated.ChecklistNode.ChecklistItemsPaginated {
                                override fun equals(other: Any?): Boolean {
                                    if (this === other) return true
                                    if (other !is ChecklistItemsPaginated) return false
                                    if (nodes != other.nodes) return false
                                    return true
                                }

                                override fun hashCode(): Int {
                                    return nodes?.hashCode() ?: 0
                                }

                                override fun toString(): String {
                                    return "Checklist_items_paginated(nodes=$nodes)"
                                }

                                /**
                                 * One item with the ChecklistItemFragment fields, satisfying
                                 * Metrics2. status is a non-null Int whose values are not given
                                 * meaning in this file, and sequence is non-null, so it is
                                 * compared with compareTo.
                                 */
                                class ChecklistItemNode(
                                    override val __typename: String,
                                    override val id: Int,
                                    override val name: String?,
                                    override val status: Int,
                                    override val checklist_id: Int,
                                    override val sequence: Double,
                                    override val created_at: Double?,
                                    override val updated_at: Double?,
                                ) : Metrics2 {
                                    override fun equals(other: Any?): Boolean {
                                        if (this === other) return true
                                        if (other !is ChecklistItemNode) return false
                                        if (__typename != other.__typename) return false
                                        if (id != other.id) return false
                                        if (name != other.name) return false
                                        if (status != other.status) return false
                                        if (checklist_id != other.checklist_id) return false
                                        // Same compareTo rule as Task2.sequence: NaN equals NaN,
                                        // and 0.0 differs from -0.0, matching Double.hashCode.
                                        if (sequence.compareTo(other.sequence) != 0) return false
                                        if (created_at != other.created_at) return false
                                        if (updated_at != other.updated_at) return false
                                        return true
                                    }

                                    override fun hashCode(): Int {
                                        var result = __typename.hashCode()
                                        result = 31 * result + id.hashCode()
                                        result = 31 * result + name.hashCode()
                                        result = 31 * result + status.hashCode()
                                        result = 31 * result + checklist_id.hashCode()
                                        result = 31 * result + sequence.hashCode()
                                        result = 31 * result + created_at.hashCode()
                                        result = 31 * result + updated_at.hashCode()
                                        return result
                                    }

                                    override fun toString(): String {
                                        return "Node(__typename=$__typename, id=$id, name=$name, status=$status, checklist_id=$checklist_id, sequence=$sequence, created_at=$created_at, updated_at=$updated_at)"
                                    }

                                    companion object
                                }
                            }

                            companion object
                        }
                    }

                    // The task's pin link from TaskPinItem, satisfying Ordered3 and
                    // Person2.TaskPin2. On Task2 it is a single nullable object, but once present
                    // its pin is non-null, so task_pin?.pin reaches the Pin2 with one null check.
                    class TaskPin2(
                        override val __typename: String,
                        override val id: Int,
                        override val pin_id: Int,
                        override val task_id: Int,
                        override val sequence: Double,
                        override val pin: Pin2,
                    ) : Ordered3, Person2.TaskPin2 {
                        override fun equals(other: Any?): Boolean {
                            if (this === other) return true
                            if (other !is TaskPin2) return false
                            if (__typename != other.__typename) return false
                            if (id != other.id) return false
                            if (pin_id != other.pin_id) return false
                            if (task_id != other.task_id) return false
                            if (sequence.compareTo(other.sequence) != 0) return false
                            if (pin != other.pin) return false
                            return true
                        }

                        /**
                         * pin is non-null and hashed through Pin2.hashCode, so a change anywhere
                         * in the pin's fields changes this hash too.
                         */
                        override fun hashCode(): Int {
                            var result = __typename.hashCode()
                            result = 31 * result + id.hashCode()
                            result = 31 * result + pin_id.hashCode()
                            result = 31 * result + task_id.hashCode()
                            result = 31 * result + sequence.hashCode()
                            result = 31 * result + pin.hashCode()
                            return result
                        }

                        override fun toString(): String {
                            return "Task_pin(__typename=$__typename, id=$id, pin_id=$pin_id, task_id=$task_id, sequence=$sequence, pin=$pin)"
                        }

                        /**
                         * The pinned item from the Pin fragment, satisfying Option and
                         * Person2.TaskPin2.Pin2. Only __typename, id and name are non-null;
                         * is_focus_pin, sequence, color, person_id and both timestamps may be
                         * null.
                         */
                        class Pin2(
                            override val __typename: String,
                            override val id: Int,
                            override val is_focus_pin: Boolean?,
                            override val sequence: Double?,
                            override val name: String,
                            override val color: String?,
                            override val person_id: Int?,
                            override val created_at: Double?,
                            override val updated_at: Double?,
                        ) : Option, Person2.TaskPin2.Pin2 {
                            override fun equals(other: Any?): Boolean {
                                if (this === other) return true
                                if (other !is Pin2) return false
                                if (__typename != other.__typename) return false
                                if (id != other.id) return false
                                if (is_focus_pin != other.is_focus_pin) return false
                                if (sequence != other.sequence) return false
                                if (name != other.name) return false
                                if (color != other.color) return false
                                if (person_id != other.person_id) return false
                                if (created_at != other.created_at) return false
                                if (updated_at != other.updated_at) return false
                                return true
                            }

                            override fun hashCode(): Int {
                                var result = __typename.hashCode()
                                result = 31 * result + id.hashCode()
                                result = 31 * result + is_focus_pin.hashCode()
                                result = 31 * result + sequence.hashCode()
                                result = 31 * result + name.hashCode()
                                result = 31 * result + color.hashCode()
                                result = 31 * result + person_id.hashCode()
                                result = 31 * result + created_at.hashCode()
                                result = 31 * result + updated_at.hashCode()
                                return result
                            }

                            /**
                             * Labelled Pin, the GraphQL type name, and printed nested inside the
                             * enclosing Task_pin string.
                             */
                            override fun toString(): String {
                                return "Pin(__typename=$__typename, id=$id, is_focus_pin=$is_focus_pin, sequence=$sequence, name=$name, color=$color, person_id=$person_id, created_at=$created_at, updated_at=$updated_at)"
                            }

                            companion object
                        }

                        companion object
                    }

                    // The task's timeline entry from the TimelineItem fragment, satisfying Gauge
                    // and Person2.TimelineItem2. Its property names are camelCase because they
                    // copy the GraphQL field names, and startDate and endDate are nullable Doubles
                    // that may each be null on their own.
                    class TimelineItem2(
                        override val __typename: String,
                        override val id: Int,
                        override val taskId: Int,
                        override val startDate: Double?,
                        override val endDate: Double?,
                    ) : Gauge, Person2.TimelineItem2 {
                        override fun equals(other: Any?): Boolean {
                            if (this === other) return true
                            if (other !is TimelineItem2) return false
                            if (__typename != other.__typename) return false
                            if (id != other.id) return false
                            if (taskId != other.taskId) return false
                            if (startDate != other.startDate) return false
                            if (endDate != other.endDate) return false
                            return true
                        }

                        override fun hashCode(): Int {
                            var result = __typename.hashCode()
                            result = 31 * result + id.hashCode()
                            result = 31 * result + taskId.hashCode()
                            result = 31 * result + startDate.hashCode()
                            result = 31 * result + endDate.hashCode()
                            return result
                        }

                        override fun toString(): String {
                            return "Timeline_item(__typename=$__typename, id=$id, taskId=$taskId, startDate=$startDate, endDate=$endDate)"
                        }

                        companion object
                    }

                    // Subscriptions on the task, narrowing the Person2 nested interface to
                    // TaskSubscriptionNode entries.
                    class TaskSubscriptionsPaginated(
                        override val nodes: List<TaskSubscriptionNode?>?,
                    ) : Person2.TaskSubscriptionsPaginated {
                        override fun equals(other: Any?): Boolean {
                            if (this === other) return true
                            if (other !is TaskSubscriptionsPaginated) return false
                            if (nodes != other.nodes) return false
                            return true
                        }

                        override fun hashCode(): Int {
                            return nodes?.hashCode() ?: 0
                        }

                        override fun toString(): String {
                            return "Task_subscriptions_paginated(nodes=$nodes)"
                        }

                        /**
                         * One subscription from TaskSubscriptionItem, satisfying Indexed2. All
                         * four fields are non-null, so each entry always has both a person_id and
                         * a task_id.
                         */
                        class TaskSubscriptionNode(
                            override val __typename: String,
                            override val id: Int,
                            override val person_id: Int,
                            override val task_id: Int,
                        ) : Indexed2 {
                            override fun equals(other: Any?): Boolean {
                                if (this === other) return true
                                if (other !is TaskSubscriptionNode) return false
                                if (__typename != other.__typename) return false
                                if (id != other.id) return false
                                if (person_id != other.person_id) return false
                                if (task_id != other.task_id) return false
                                return true
                            }

                            override fun hashCode(): Int {
                                var result = __typename.hashCode()
                                result = 31 * result + id.hashCode()
                                result = 31 * result + person_id.hashCode()
                                result = 31 * result + task_id.hashCode()
                                return result
                            }

                            override fun toString(): String {
                                return "Node(__typename=$__typename, id=$id, person_id=$person_id, task_id=$task_id)"
                            }

                            companion object
                        }
                    }

                    // Relationships on the task, filled from the TaskRelationshipItem fragment and
                    // narrowing Person2.OwnerRelationshipsPaginated to OwnerRelationshipNode
                    // entries.
                    class OwnerRelationshipsPaginated(
                        override val nodes: List<OwnerRelationshipNode?>?,
                    ) : Person2.OwnerRelationshipsPaginated {
                        override fun equals(other: Any?): Boolean {
                            if (this === other) return true
                            if (other !is OwnerRelationshipsPaginated) return false
                            if (nodes != other.nodes) return false
                            return true
                        }

                        override fun hashCode(): Int {
                            return nodes?.hashCode() ?: 0
                        }

                        override fun toString(): String {
                            return "Owner_relationships_paginated(nodes=$nodes)"
                        }

                        /**
                         * One relationship, satisfying Attachment2. Unlike most node classes here,
                         * its __typename is not an override, so it can be read through this class
                         * but not through Attachment2. is_primary, relationship_type, owner_id and
                         * target_id are non-null, while both names, both timestamps,
                         * target_status, target_project_token and position are nullable.
                         */
                        class OwnerRelationshipNode(
                            val __typename: String,
                            override val id: Int,
                            override val is_primary: Boolean,
                            override val relationship_type: Int,
                            override val owner_name: String?,
                            override val owner_id: Int,
                            override val target_name: String?,
                            override val target_id: Int,
                            override val updated_at: Double?,
                            override val created_at: Double?,
                            override val target_status: Int?,
                            override val target_project_token: String?,
                            override val position: Int?,
                        ) : Attachment2 {
                            override fun equals(other: Any?): Boolean {
                                if (this === other) return true
                                if (other !is OwnerRelationshipNode) return false
                                if (__typename != other.__typename) return false
                                if (id != other.id) return false
                                if (is_primary != other.is_primary) return false
                                if (relationship_type != other.relationship_type) return false
                                if (owner_name != other.owner_name) return false
                                if (owner_id != other.owner_id) return false
                                if (target_name != other.target_name) return false
                                if (target_id != other.target_id) return false
                                if (updated_at != other.updated_at) return false
                                if (created_at != other.created_at) return false
                                if (target_status != other.target_status) return false
                                if (target_project_token != other.target_project_token) return false
                                if (position != other.position) return false
                                return true
                            }

                            /**
                             * Folds the thirteen fields with the factor 31; is_primary adds
                             * Boolean.hashCode, 1231 for true and 1237 for false, and each
                             * nullable field adds 0 when null.
                             */
                            override fun hashCode(): Int {
                                var result = __typename.hashCode()
                                result = 31 * result + id.hashCode()
                                result = 31 * result + is_primary.hashCode()
                                result = 31 * result + relationship_type.hashCode()
                                result = 31 * result + owner_name.hashCode()
                                result = 31 * result + owner_id.hashCode()
                                result = 31 * result + target_name.hashCode()
                                result = 31 * result + target_id.hashCode()
                                result = 31 * result + updated_at.hashCode()
                                result = 31 * result + created_at.hashCode()
                                result = 31 * result + target_status.hashCode()
                                result = 31 * result + target_project_token.hashCode()
                                result = 31 * result + position.hashCode()
                                return result
                            }

                            override fun toString(): String {
                                return "Node(__typename=$__typename, id=$id, is_primary=$is_primary, relationship_type=$relationship_type, owner_name=$owner_name, owner_id=$owner_id, target_name=$target_name, target_id=$target_id, updated_at=$updated_at, created_at=$created_at, target_status=$target_status, target_project_token=$target_project_token, position=$position)"
                            }

                            companion object
                        }
                    }

                    // Work intervals on the task, narrowing the Person2 nested interface to
                    // WorkIntervalNode entries; this is the last of the nine nested members of
                    // Task2.
                    class WorkIntervalsPaginated(
                        override val nodes: List<WorkIntervalNode?>?,
                    ) : Person2.WorkIntervalsPaginated {
                        override fun equals(other: Any?): Boolean {
                            if (this === other) return true
                            if (other !is WorkIntervalsPaginated) return false
                            if (nodes != other.nodes) return false
                            return true
                        }

                        override fun hashCode(): Int {
                            return nodes?.hashCode() ?: 0
                        }

                        override fun toString(): String {
                            return "Work_intervals_paginated(nodes=$nodes)"
                        }

                        /**
                         * One interval from WorkIntervalItem, satisfying Ranking. iso_started_at
                         * and iso_finished_at are nullable Doubles, so either can be missing on
                         * its own, and whatever the reply holds for them is read as a number.
                         */
                        class WorkIntervalNode(
                            override val __typename: String,
                            override val id: Int,
                            override val task_id: Int,
                            override val person_id: Int,
                            override val iso_started_at: Double?,
                            override val iso_finished_at: Double?,
                        ) : Ranking {
                            override fun equals(other: Any?): Boolean {
                                if (this === other) return true
                                if (other !is WorkIntervalNode) return false
                                if (__typename != other.__typename) return false
                                if (id != other.id) return false
                                if (task_id != other.task_id) return false
                                if (person_id != other.person_id) return false
                                if (iso_started_at != other.iso_started_at) return false
                                if (iso_finished_at != other.iso_finished_at) return false
                                return true
                            }

                            /**
                             * Every field, not just id, feeds this hash, just as equals compares
                             * every field, so two intervals with the same id but different end
                             * values are distinct objects for sets and maps.
                             */
                            override fun hashCode(): Int {
                                var result = __typename.hashCode()
                                result = 31 * result + id.hashCode()
                                result = 31 * result + task_id.hashCode()
                                result = 31 * result + person_id.hashCode()
                                result = 31 * result + iso_started_at.hashCode()
                                result = 31 * result + iso_finished_at.hashCode()
                                return result
                            }

                            override fun toString(): String {
                                return "Node(__typename=$__typename, id=$id, task_id=$task_id, person_id=$person_id, iso_started_at=$iso_started_at, iso_finished_at=$iso_finished_at)"
                            }

                            companion object
                        }
                    }
                }
            }
        }
    }

    /**
     * getQueryText builds the text anew on each call by joining literals, and the \$ escapes keep
     * $sectionId, $cursor and $tasksCount as GraphQL variables instead of Kotlin string templates.
     * The status list [COMPLETE,OPEN,TEMPLATE] and all fragment bodies are fixed here, so changing
     * them means editing this string together with SectionTasksQuerySelections and the result
     * classes above. Every nested selection asks for __typename before its spread, which fills the
     * __typename property on each node class.
     */
    companion object {
        // GraphQL document of this operation, including all fragments it spreads.
        fun getQueryText() = ("query SectionTasksQuery(\$sectionId: Int!, \$cursor: String, \$tasksCount: Int!) " +
            "{ find_section(id: \$sectionId) { tasks_paginated(first: \$tasksCount, after: \$cursor, status: " +
            "[COMPLETE,OPEN,TEMPLATE]) { nodes { __typename ...TaskItem } pageInfo { __typename ...Pager } } } }  " +
            "fragment TaskLabelStep2Item on TaskLabel { id label_id task_id }  " +
            "fragment AttachmentItem on Attachment { id task_id name thumb_url starred url medium_url large_url " +
            "created_at updated_at source size content_type }  " +
            "fragment CustomFieldValueItem on CustomFieldValue { id custom_field_type_id field_type item_id item_type value value_content created_at updated_at }  " +
            "fragment ChecklistItemFragment on ChecklistItem { id name status checklist_id sequence created_at updated_at }  " +
            "fragment ChecklistFragment on Checklist { id name sequence project_id sequence task_id " +
            "checklist_items_paginated { nodes { __typename ...ChecklistItemFragment } } }  " +
            "fragment Pin on Pin { id is_focus_pin sequence name color person_id created_at updated_at }  " +
            "fragment TaskPinItem on TaskPin { id pin_id task_id sequence pin { __typename ...Pin } }  " +
            "fragment TimelineItem on TimelineItem { id taskId startDate endDate }  " +
            "fragment TaskSubscriptionItem on TaskSubscription { id person_id task_id }  " +
            "fragment TaskRelationshipItem on TaskRelationship { id is_primary relationship_type owner_name owner_id " +
            "target_name target_id updated_at created_at target_status target_project_token position }  " +
            "fragment WorkIntervalItem on WorkInterval { id task_id person_id iso_started_at iso_finished_at }  " +
            "fragment TaskItem on Task { id assigned_to_id attachments_count closed_cl_items_count " +
            "total_cl_items_count comments_count due token name section_id sequence status notes created_at updated_at " +
            "status_changed_by_id status_updated_at task_labels_paginated { nodes { __typename ...TaskLabelStep2Item } } " +
            "attachments_paginated { nodes { __typename ...AttachmentItem } } custom_fields_paginated { nodes { __typename ...CustomFieldValueItem } } " +
            "checklists_paginated { nodes { __typename ...ChecklistFragment } } task_pin { __typename ...TaskPinItem } " +
            "timeline_item { __typename ...TimelineItem } task_subscriptions_paginated { nodes { __typename ...TaskSubscriptionItem } } " +
            "owner_relationships_paginated { nodes { __typename ...TaskRelationshipItem } } work_intervals_paginated { nodes { __typename ...WorkIntervalItem } } }  " +
            "fragment Pager on PageInfo { hasNextPage endCursor }")
    }
}
