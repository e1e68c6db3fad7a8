/*
 * Describes a task search. The root field search_tasks takes the filter variable and returns a
 * non-null result holding a tasks list and a paging object. Tasks are read through a Task fragment
 * from TaskDetailSelections. Paging is read through a Paging fragment from PageInfoFields, not the
 * PageInfoFields2 used by the connection-based queries.
 */
package app.graphql.queries

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import app.graphql.PageInfoFields
import app.graphql.TaskDetailSelections
import app.graphql.schema.PagingTypes
import app.graphql.schema.MeisterTaskQueries as QueryType
import app.graphql.schema.StringScalarType
import app.graphql.schema.TaskSearchTypes
import app.graphql.schema.TaskType2

object SearchTasksQuery {
  private val taskFields: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", StringScalarType.stringScalar.notNull()).build(),
    CompiledFragment.Builder("Task", listOf("Task"))
      .selections(TaskDetailSelections.selections)
      .build(),
  )

  /**
   * paging is nullable, unlike the non-null pageInfo of the connection queries, so a search result
   * may arrive without paging data.
   */
  private val pagingFields: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", StringScalarType.stringScalar.notNull()).build(),
    CompiledFragment.Builder("Paging", listOf("Paging"))
      .selections(PageInfoFields.fields)
      .build(),
  )

  /**
   * tasks is a nullable list of non-null tasks. filter is the only argument on search_tasks, so
   * any paging control for this query can come only through that variable.
   */
  private val connectionFields: List<CompiledSelection> = listOf(
    CompiledField.Builder("tasks", TaskType2.type.notNull().list())
      .selections(taskFields)
      .build(),
    CompiledField.Builder("paging", PagingTypes.type)
      .selections(pagingFields)
      .build(),
  )

  private val rootFields: List<CompiledSelection> = listOf(
    CompiledField.Builder("search_tasks", TaskSearchTypes.type.notNull())
      .arguments(
        listOf(
          CompiledArgument.Builder(QueryType.filter).value(CompiledVariable("filter")).build(),
        ),
      )
      .selections(connectionFields)
      .build(),
  )

  val selections: List<CompiledSelection> = rootFields
}
