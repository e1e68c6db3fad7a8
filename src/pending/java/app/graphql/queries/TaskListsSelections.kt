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
import q1.r_2
import q1.t_2
import q1.u_2
import q1.v_2
import q1.z_2

object TaskListsSelections {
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

  private val nodeSelections: List<z_2> = listOf(
      t_2.a_2("nodes", v_2.a(TaskType2.type)).e(taskSelections).c(),

      t_2.a_2("pageInfo",
      v_2.b(PageInfoTypes.pageInfoType)).e(pageInfoSelections).c()
  )

  /**
   * Used for pinnedTasksPaginated nodes, despite the "assigned" name.
   */
  private val assignedTaskSelections: List<z_2> = listOf(
      t_2.a_2("__typename", v_2.b(StringScalarType.stringScalar)).c(),

      u_2.a_2("Task", listOf("Task")).b(
              TaskDetailSelections.selections).a()
  )

  private val assignedPageInfoSelections: List<z_2> = listOf(
      t_2.a_2("__typename", v_2.b(StringScalarType.stringScalar)).c(),

      u_2.a_2("PageInfo", listOf("PageInfo")).b(
              PageInfoFields2.fields).a()
  )

  /**
   * Selected under pinnedTasksPaginated.
   */
  private val pinnedListSelections: List<z_2> = listOf(
      t_2.a_2("nodes", v_2.a(TaskType2.type)).e(
          assignedTaskSelections).c(),

      t_2.a_2("pageInfo",
      v_2.b(PageInfoTypes.pageInfoType)).e(assignedPageInfoSelections).c()
  )

  private val pinnedTaskSelections: List<z_2> = listOf(
      t_2.a_2("__typename", v_2.b(StringScalarType.stringScalar)).c(),

      u_2.a_2("Task", listOf("Task")).b(
              TaskDetailSelections.selections).a()
  )

  private val pinnedPageInfoSelections: List<z_2> = listOf(
      t_2.a_2("__typename", v_2.b(StringScalarType.stringScalar)).c(),

      u_2.a_2("PageInfo", listOf("PageInfo")).b(
              PageInfoFields2.fields).a()
  )

  /**
   * Selected under guestWatchedTasksPaginated, with the fragment named pinnedTaskSelections.
   */
  private val guestListSelections: List<z_2> = listOf(
      t_2.a_2("nodes", v_2.a(TaskType2.type)).e(
          pinnedTaskSelections).c(),

      t_2.a_2("pageInfo",
      v_2.b(PageInfoTypes.pageInfoType)).e(pinnedPageInfoSelections).c()
  )

  /**
   * Three paginated lists, each tied to its own flag: withAssignedTasks, withPinnedTasks or
   * withGuestTasks. Each has its own cursor variable. All three page sizes read the single "first"
   * variable, so changing it resizes every list. The assigned and guest lists also share
   * "orderBy".
   */
  val selections: List<z_2> = listOf(
      t_2.a_2("assignedTasksPaginated",
      v_2.b(TaskConnectionType.type)).d(listOf(r_2("withAssignedTasks",
                  false))).b(listOf(
              p_2.a_2(MeisterTaskQueries.afterCursor).b(B_2("assignedTasksCursor")).a(),

              p_2.a_2(MeisterTaskQueries.firstCount).b(B_2("first")).a(),

              p_2.a_2(MeisterTaskQueries.orderBy).b(B_2("orderBy")).a())).e(nodeSelections).c(),

      t_2.a_2("pinnedTasksPaginated", TaskConnectionType.type).d(listOf(r_2(
                  "withPinnedTasks", false))).b(listOf(
              p_2.a_2(MeisterTaskQueries.pinnedTasksCursor).b(B_2("pinnedTasksCursor")).a(),

              p_2.a_2(MeisterTaskQueries.pinnedFirstCount).b(B_2("first")).a())).e(pinnedListSelections).c(),

      t_2.a_2("guestWatchedTasksPaginated",
      v_2.b(TaskConnectionType.type)).d(listOf(r_2(
                  "withGuestTasks", false))).b(listOf(
              p_2.a_2(MeisterTaskQueries.guestTasksCursor).b(B_2("guestTasksCursor")).a(),

              p_2.a_2(MeisterTaskQueries.guestFirstCount).b(B_2("first")).a(),

              p_2.a_2(MeisterTaskQueries.guestOrderBy).b(B_2("orderBy")).a())).e(guestListSelections).c()
  )
}
