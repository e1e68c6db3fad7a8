/*
 * Describes, as an Apollo compiled selection tree, the response of an operation that fetches one
 * task either by id or by token. Each of the two root fields carries an include condition, so the
 * boolean variables loadWithId and loadWithToken decide which lookup is sent. Both branches
 * resolve to the same task fields from ProjectQuery.taskSelections.
 */
package app.graphql.queries

import app.graphql.ProjectQuery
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

object FindTaskByTokenQuery {
  /**
   * A __typename sits beside the Task fragment so the fragment's fields are read only when the
   * returned object reports type Task.
   */
  private val taskSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder("__typename", StringScalarType.stringScalar.notNull()).build(),

      CompiledFragment.Builder("Task", listOf("Task")).selections(
              ProjectQuery.taskSelections).build()
  )

  private val tokenTaskSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder("__typename", StringScalarType.stringScalar.notNull()).build(),

      CompiledFragment.Builder("Task", listOf("Task")).selections(
              ProjectQuery.taskSelections).build()
  )

  /**
   * CompiledCondition with false is the non-inverted form, an include rather than a skip. With
   * loadWithId true and loadWithToken false only find_task is requested, and with both true both
   * keys are requested.
   */
  val selections: List<CompiledSelection> = listOf(
      CompiledField.Builder("find_task", TaskType2.type).condition(listOf(CompiledCondition("loadWithId",
                  false))).arguments(listOf(
              CompiledArgument.Builder(MeisterTaskQueries.idArg).value(CompiledVariable("taskId")).build())).selections(taskSelections).build(),

      CompiledField.Builder("find_task_by_token", TaskType2.type).condition(listOf(CompiledCondition(
                  "loadWithToken", false))).arguments(listOf(CompiledArgument.Builder(MeisterTaskQueries.tokenArg).value(CompiledVariable("token")).build())).selections(tokenTaskSelections).build()
  )
}
