/*
 * Describes the fields read for a section and one page of its tasks with paging info, each task
 * expanded through TaskSelections. It resembles the tasks part of ProjectBoardDetails, but it
 * selects fewer scalars, uses TaskSelections rather than TaskDetails, and filters tasks to
 * COMPLETE and OPEN only. Operations embedding it must declare tasksCursor and tasksCount.
 */
package app.graphql

import app.graphql.schema.FloatScalarType
import app.graphql.schema.IntScalarType
import app.graphql.schema.IsoDateTypes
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

object SectionDetails {
    /**
     * __typename plus a fragment whose only possible type is Task applies the TaskSelections
     * fields to Task nodes; the page-info list follows the same shape.
     */
    private val taskFields: List<CompiledSelection> =
        listOf(
            CompiledField.Builder("__typename", StringScalarType.stringScalar.notNull()).build(),
            CompiledFragment.Builder("Task", listOf("Task"))
                .selections(TaskSelections.selections).build())

    private val pageInfoFields: List<CompiledSelection> =
        listOf(
            CompiledField.Builder("__typename", StringScalarType.stringScalar.notNull()).build(),
            CompiledFragment.Builder("PageInfo", listOf("PageInfo"))
                .selections(PageInfoFields2.fields).build())

    /**
     * nodes is a nullable list of nullable tasks; pageInfo is declared non-null.
     */
    private val tasksPaginatedFields: List<CompiledSelection> =
        listOf(
            CompiledField.Builder("nodes", TaskType2.type.list())
                .selections(taskFields).build(),
            CompiledField.Builder("pageInfo", PageInfoTypes.pageInfoType.notNull())
                .selections(pageInfoFields).build())

    /**
     * Declared last so the helper lists are already initialized when it is built. The status list
     * is a literal argument, so it is part of this field's cache key. The COMPLETE, OPEN filter
     * here and the COMPLETE, OPEN, TEMPLATE filter in ProjectBoardDetails therefore produce
     * distinct entries even for the same cursor and count.
     */
    private val FIELDS: List<CompiledSelection> =
        listOf(
            CompiledField.Builder("id", IntScalarType.intScalar).build(),
            CompiledField.Builder("color", StringScalarType.stringScalar).build(),
            CompiledField.Builder("indicator", IntScalarType.intScalar.notNull()).build(),
            CompiledField.Builder("name", StringScalarType.stringScalar.notNull()).build(),
            CompiledField.Builder("project_id", IntScalarType.intScalar).build(),
            CompiledField.Builder("sequence", FloatScalarType.floatScalar).build(),
            CompiledField.Builder("status", IntScalarType.intScalar).build(),
            CompiledField.Builder("updated_at", IsoDateTypes.type).build(),
            CompiledField.Builder("tasks_paginated", TaskConnectionType.type)
                .arguments(listOf(
                    CompiledArgument.Builder(SectionType.afterCursor)
                        .value(CompiledVariable("tasksCursor")).build(),
                    CompiledArgument.Builder(SectionType.firstCount)
                        .value(CompiledVariable("tasksCount")).build(),
                    CompiledArgument.Builder(SectionType.statusFilter)
                        .value(listOf("COMPLETE", "OPEN")).build())
                ).selections(tasksPaginatedFields).build())

    val fields: List<CompiledSelection>
        get() = FIELDS
}
