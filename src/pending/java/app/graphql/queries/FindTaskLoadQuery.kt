package app.graphql.queries

import app.graphql.ProjectIdFields
import app.graphql.schema.MeisterTaskQueries
import app.graphql.schema.StringScalarType
import app.graphql.schema.TaskType2
import q1.B_2
import q1.p_2
import q1.r_2
import q1.t_2
import q1.u_2
import q1.v_2
import q1.z_2

object FindTaskLoadQuery {
  private val taskSelections: List<z_2> = listOf(
      t_2.a_2("__typename", v_2.b(StringScalarType.stringScalar)).c(),

      u_2.a_2("Task", listOf("Task")).b(
              ProjectIdFields.fields).a()
  )

  /**
   * Same fields as taskSelections, so the id and token lookups return the same shape.
   */
  private val tokenSelections: List<z_2> = listOf(
      t_2.a_2("__typename", v_2.b(StringScalarType.stringScalar)).c(),

      u_2.a_2("Task", listOf("Task")).b(
              ProjectIdFields.fields).a()
  )

  /**
   * Lighter form of the id/token lookup that fetches only project id fields. Each root field is
   * tied to loadWithId or loadWithToken.
   */
  val selections: List<z_2> = listOf(
      t_2.a_2("find_task", TaskType2.type).d(listOf(r_2("loadWithId",
                  false))).b(listOf(
              p_2.a_2(MeisterTaskQueries.idArg).b(B_2("taskId")).a())).e(taskSelections).c(),

      t_2.a_2("find_task_by_token", TaskType2.type).d(listOf(r_2(
                  "loadWithToken", false))).b(listOf(p_2.a_2(MeisterTaskQueries.tokenArg).b(B_2("token")).a())).e(tokenSelections).c()
  )
}
