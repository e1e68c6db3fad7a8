package app.graphql.queries

import app.graphql.schema.BigIntType
import app.graphql.schema.IntScalarType
import app.graphql.schema.MeisterTaskQueries
import app.graphql.schema.ProjectInformationFields
import app.graphql.schema.TaskType2
import q1.B_2
import q1.p_2
import q1.t_2
import q1.v_2
import q1.z_2

object TaskProjectQuery {
  /**
   * last_change_id comes back with the project id, so the caller can compare the project's change
   * state.
   */
  private val projectSelections: List<z_2> = listOf(
      t_2.a_2("id", IntScalarType.intScalar).c(),

      t_2.a_2("last_change_id", v_2.b(BigIntType.type)).c()
  )

  private val taskSelections: List<z_2> = listOf(
      t_2.a_2("id", IntScalarType.intScalar).c(),

      t_2.a_2("project", ProjectInformationFields.projectInformationType).e(projectSelections).c()
  )

  /**
   * Fetches just the task id and its project for the taskId variable.
   */
  val selections: List<z_2> = listOf(
      t_2.a_2("find_task", TaskType2.type).b(listOf(
              p_2.a_2(MeisterTaskQueries.idArg).b(B_2("taskId")).a())).e(taskSelections).c()
  )
}
