package app.graphql.queries

import app.graphql.PageInfoFields2
import app.graphql.TaskDetailSelections
import app.graphql.schema.MeisterTaskQueries
import app.graphql.schema.PageInfoTypes
import app.graphql.schema.StringScalarType
import app.graphql.schema.TaskConnectionType
import app.graphql.schema.TaskType2
import q1.B_2
import q1.p_2
import q1.t_2
import q1.u_2
import q1.v_2
import q1.z_2

object PinnedTasksQuery {
  private val taskSelections: List<z_2> = listOf(
      t_2.a_2("__typename", v_2.b(StringScalarType.stringScalar)).c(),

      u_2.a_2("Task", listOf("Task")).b(
              TaskDetailSelections.selections).a()
  )

  private val pageInfoSelections: List<z_2> = listOf(
      t_2.a_2("__typename", v_2.b(StringScalarType.stringScalar)).c(),

      u_2.a_2("PageInfo", listOf("PageInfo")).b(
              PageInfoFields2.fields).a()
  )

  /**
   * Standard connection shape: task nodes plus pageInfo for continuing with the next cursor.
   */
  private val nodeSelections: List<z_2> = listOf(
      t_2.a_2("nodes", v_2.a(TaskType2.type)).e(taskSelections).c(),

      t_2.a_2("pageInfo",
      v_2.b(PageInfoTypes.pageInfoType)).e(pageInfoSelections).c()
  )

  /**
   * pinIds takes a list, and the one "pinId" variable is placed inside it. A single id is
   * therefore sent as a one-element list. Paging uses the "cursor" and "limit" variables.
   */
  val selections: List<z_2> = listOf(
      t_2.a_2("pinnedTasksForPinIds", TaskConnectionType.type).b(listOf(
              p_2.a_2(MeisterTaskQueries.cursorArg).b(B_2("cursor")).a(),

              p_2.a_2(MeisterTaskQueries.limitArg).b(B_2("limit")).a(),

              p_2.a_2(MeisterTaskQueries.pinIdsArg).b(listOf(B_2("pinId"))).a())).e(
          nodeSelections).c()
  )
}
