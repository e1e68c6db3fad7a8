/*
 * Describes, as Apollo compiled selections, the fields read for this object: its scalar
 * attributes, its object actions and one page of its tasks with paging info. The private lists are
 * built top to bottom when the object is first used. Each one wraps a shared selection behind
 * __typename and a fragment, and FIELDS nests them under their parent fields. Any operation that
 * embeds these fields must declare the variables tasksCursor and tasksCount, because the
 * tasks_paginated arguments read them by name.
 */
package app.graphql

import app.graphql.schema.FloatScalarType
import app.graphql.schema.IntScalarType
import app.graphql.schema.IsoDateTypes
import app.graphql.schema.ObjectActionTypes
import app.graphql.schema.PageInfoTypes
import app.graphql.schema.SectionType
import app.graphql.schema.StringScalarType
import app.graphql.schema.TaskConnectionType
import app.graphql.schema.TaskType2
import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull

object ProjectBoardDetails {
    /**
     * Pairs __typename with a fragment whose only possible type is ObjectAction, so the
     * TriggerFields selections apply when the returned typename is ObjectAction. The task and
     * page-info lists below follow the same shape, with each task expanded through TaskDetails.
     */
    private val actionFields: List<CompiledSelection> =
        listOf(
            CompiledField.Builder("__typename", StringScalarType.stringScalar.notNull()).build(),
            CompiledFragment.Builder("ObjectAction", listOf("ObjectAction"))
                .selections(TriggerFields.fields).build())

    private val taskFields: List<CompiledSelection> =
        listOf(
            CompiledField.Builder("__typename", StringScalarType.stringScalar.notNull()).build(),
            CompiledFragment.Builder("Task", listOf("Task"))
                .selections(TaskDetails.fields).build())

    private val pageInfoFields: List<CompiledSelection> =
        listOf(
            CompiledField.Builder("__typename", StringScalarType.stringScalar.notNull()).build(),
            CompiledFragment.Builder("PageInfo", listOf("PageInfo"))
                .selections(PageInfoFields2.fields).build())

    /**
     * Selection inside tasks_paginated: nodes is a nullable list of nullable tasks, while pageInfo
     * is declared non-null.
     */
    private val tasksPaginatedFields: List<CompiledSelection> =
        listOf(
            CompiledField.Builder("nodes", TaskType2.type.list())
                .selections(taskFields).build(),
            CompiledField.Builder("pageInfo", PageInfoTypes.pageInfoType.notNull())
                .selections(pageInfoFields).build())

    /**
     * Must stay below the helper lists, because Kotlin runs object initializers in declaration
     * order and placing it above them would capture null references. The tasks_paginated arguments
     * are part of the field's cache key. A call with some cursor and tasksCount 20 is stored apart
     * from one with a null cursor, and the fixed status list COMPLETE, OPEN, TEMPLATE is part of
     * that key too.
     */
    private val FIELDS: List<CompiledSelection> =
        listOf(
            CompiledField.Builder("id", IntScalarType.intScalar).build(),
            CompiledField.Builder("project_id", IntScalarType.intScalar).build(),
            CompiledField.Builder("status", IntScalarType.intScalar).build(),
            CompiledField.Builder("limit", IntScalarType.intScalar).build(),
            CompiledField.Builder("description", StringScalarType.stringScalar).build(),
            CompiledField.Builder("color", StringScalarType.stringScalar).build(),
            CompiledField.Builder("indicator", IntScalarType.intScalar.notNull()).build(),
            CompiledField.Builder("name", StringScalarType.stringScalar.notNull()).build(),
            CompiledField.Builder("sequence", FloatScalarType.floatScalar).build(),
            CompiledField.Builder("automationsCount", IntScalarType.intScalar).build(),
            CompiledField.Builder("updated_at", IsoDateTypes.type).build(),
            CompiledField.Builder("created_at", IsoDateTypes.type).build(),
            CompiledField.Builder("object_actions", ObjectActionTypes.objectActionType.notNull().list())
                .selections(actionFields).build(),
            CompiledField.Builder("tasks_paginated", TaskConnectionType.type)
                .arguments(listOf(
                    CompiledArgument.Builder(SectionType.afterCursor)
                        .value(CompiledVariable("tasksCursor")).build(),
                    CompiledArgument.Builder(SectionType.firstCount)
                        .value(CompiledVariable("tasksCount")).build(),
                    CompiledArgument.Builder(SectionType.statusFilter)
                        .value(listOf("COMPLETE", "OPEN", "TEMPLATE")).build())
                ).selections(tasksPaginatedFields).build())

    /**
     * Every access returns the same prebuilt list; nothing rebuilds it.
     */
    val fields: List<CompiledSelection>
        get() = FIELDS
}
