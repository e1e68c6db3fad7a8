/*
 * Describes the selection set for a task lookup by the "ids" variable. The root field find_tasks
 * returns a nullable list of non-null tasks, and each task is read through a Task fragment whose
 * fields come from TaskDetailSelections. The lists are declared innermost first because object
 * properties initialize top to bottom.
 */
package app.graphql.queries

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import app.graphql.TaskDetailSelections
import app.graphql.schema.MeisterTaskQueries as QueryType
import app.graphql.schema.StringScalarType
import app.graphql.schema.TaskType2

object FindTasksQuery {
  /**
   * __typename is selected beside the fragment so that each object can be matched against the
   * fragment's Task condition.
   */
  private val taskFields: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", StringScalarType.stringScalar.notNull()).build(),
    CompiledFragment.Builder("Task", listOf("Task"))
      .selections(TaskDetailSelections.selections)
      .build(),
  )

  private val rootFields: List<CompiledSelection> = listOf(
    CompiledField.Builder("find_tasks", TaskType2.type.notNull().list())
      .arguments(
        listOf(
          CompiledArgument.Builder(QueryType.idsArg).value(CompiledVariable("ids")).build(),
        ),
      )
      .selections(taskFields)
      .build(),
  )

  val selections: List<CompiledSelection> = rootFields
}
