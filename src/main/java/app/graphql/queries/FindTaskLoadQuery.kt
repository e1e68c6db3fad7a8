/*
 * Describes the response of a task lookup by id or by token that asks only for the ProjectIdFields
 * selection on the task. The flags loadWithId and loadWithToken, bound through non-inverted
 * include conditions, pick which of the two root fields is requested. taskSelections and
 * tokenSelections hold the same content, one list per branch.
 */
package app.graphql.queries

import app.graphql.ProjectIdFields
import app.graphql.schema.MeisterTaskQueries
import app.graphql.schema.StringScalarType
import app.graphql.schema.TaskType2
import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledCondition
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull

object FindTaskLoadQuery {
  private val taskSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder("__typename", StringScalarType.stringScalar.notNull()).build(),

      CompiledFragment.Builder("Task", listOf("Task")).selections(
              ProjectIdFields.fields).build()
  )

  private val tokenSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder("__typename", StringScalarType.stringScalar.notNull()).build(),

      CompiledFragment.Builder("Task", listOf("Task")).selections(
              ProjectIdFields.fields).build()
  )

  /**
   * The names taskId, token, loadWithId and loadWithToken are resolved by name among the
   * operation's variables, so they must match its declared variables exactly.
   */
  val selections: List<CompiledSelection> = listOf(
      CompiledField.Builder("find_task", TaskType2.type).condition(listOf(CompiledCondition("loadWithId",
                  false))).arguments(listOf(
              CompiledArgument.Builder(MeisterTaskQueries.idArg).value(CompiledVariable("taskId")).build())).selections(taskSelections).build(),

      CompiledField.Builder("find_task_by_token", TaskType2.type).condition(listOf(CompiledCondition(
                  "loadWithToken", false))).arguments(listOf(CompiledArgument.Builder(MeisterTaskQueries.tokenArg).value(CompiledVariable("token")).build())).selections(tokenSelections).build()
  )
}
