/*
 * Describes a query for one page of tasks in a section. find_section takes the sectionId variable,
 * and its tasks_paginated connection takes the cursor and tasksCount variables. Each task is read
 * through a Task fragment from TaskDetails, and the page info through a PageInfo fragment from
 * PageInfoFields2. Paging is driven by the caller: cursor chooses where a page starts, and the
 * pageInfo read here is where a later request's cursor would come from.
 */
package app.graphql.queries

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import app.graphql.PageInfoFields2
import app.graphql.TaskDetails
import app.graphql.schema.PageInfoTypes
import app.graphql.schema.MeisterTaskQueries as QueryType
import app.graphql.schema.SectionType
import app.graphql.schema.StringScalarType
import app.graphql.schema.TaskConnectionType
import app.graphql.schema.TaskType2

object SectionTasksQuery {
  private val taskFields: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", StringScalarType.stringScalar.notNull()).build(),
    CompiledFragment.Builder("Task", listOf("Task"))
      .selections(TaskDetails.fields)
      .build(),
  )

  private val pageInfoFields: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", StringScalarType.stringScalar.notNull()).build(),
    CompiledFragment.Builder("PageInfo", listOf("PageInfo"))
      .selections(PageInfoFields2.fields)
      .build(),
  )

  /**
   * The nodes list and each task in it are nullable, while pageInfo is declared non-null.
   */
  private val connectionFields: List<CompiledSelection> = listOf(
    CompiledField.Builder("nodes", TaskType2.type.list())
      .selections(taskFields)
      .build(),
    CompiledField.Builder("pageInfo", PageInfoTypes.type.notNull())
      .selections(pageInfoFields)
      .build(),
  )

  /**
   * The status filter is a literal list of COMPLETE, OPEN and TEMPLATE rather than a variable.
   * Every request therefore covers tasks in those three states, and changing the set needs an edit
   * here. For example, tasksCount 50 with cursor null asks for the first 50 such tasks of the
   * section.
   */
  private val tasksFields: List<CompiledSelection> = listOf(
    CompiledField.Builder("tasks_paginated", TaskConnectionType.type)
      .arguments(
        listOf(
          CompiledArgument.Builder(SectionType.afterCursor).value(CompiledVariable("cursor")).build(),
          CompiledArgument.Builder(SectionType.firstCount).value(CompiledVariable("tasksCount")).build(),
          CompiledArgument.Builder(SectionType.statusFilter).value(listOf("COMPLETE", "OPEN", "TEMPLATE")).build(),
        ),
      )
      .selections(connectionFields)
      .build(),
  )

  private val rootFields: List<CompiledSelection> = listOf(
    CompiledField.Builder("find_section", SectionType.type)
      .arguments(
        listOf(
          CompiledArgument.Builder(QueryType.id).value(CompiledVariable("sectionId")).build(),
        ),
      )
      .selections(tasksFields)
      .build(),
  )

  val selections: List<CompiledSelection> = rootFields
}
