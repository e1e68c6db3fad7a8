/*
 * Describes a query that can fetch up to three paged task lists at once: assigned tasks, pinned
 * tasks and guest-watched tasks. Each root field is guarded by its own include flag
 * (withAssignedTasks, withPinnedTasks, withGuestTasks) and has its own cursor variable, while all
 * three share the first page size. orderBy is passed to the assigned and guest lists but not to
 * the pinned one. Every list resolves nodes through TaskDetailSelections and pageInfo through
 * PageInfoFields2, with a separate set of private lists built for each connection.
 */
package app.graphql.queries

import app.graphql.PageInfoFields2
import app.graphql.TaskDetailSelections
import app.graphql.schema.MeisterTaskQueries
import app.graphql.schema.PageInfoTypes
import app.graphql.schema.StringScalarType
import app.graphql.schema.TaskConnectionType
import app.graphql.schema.TaskType2
import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledCondition
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull

object TaskListsSelections {
  /**
   * Task fragment for entries of assignedTasksPaginated; __typename makes it apply only to objects
   * of type Task.
   */
  private val taskSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder("__typename", StringScalarType.stringScalar.notNull()).build(),

      CompiledFragment.Builder("Task", listOf("Task")).selections(
              TaskDetailSelections.selections).build()
  )

  private val pageInfoSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder("__typename", StringScalarType.stringScalar.notNull()).build(),

      CompiledFragment.Builder("PageInfo", listOf("PageInfo")).selections(
              PageInfoFields2.fields).build()
  )

  /**
   * Connection body for assignedTasksPaginated: a nullable nodes list and a non-null pageInfo.
   */
  private val nodeSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder("nodes", TaskType2.type.list()).selections(taskSelections).build(),

      CompiledField.Builder("pageInfo",
      PageInfoTypes.pageInfoType.notNull()).selections(pageInfoSelections).build()
  )

  /**
   * Task fragment read by pinnedListSelections, and so by pinnedTasksPaginated.
   */
  private val assignedTaskSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder("__typename", StringScalarType.stringScalar.notNull()).build(),

      CompiledFragment.Builder("Task", listOf("Task")).selections(
              TaskDetailSelections.selections).build()
  )

  /**
   * PageInfo fragment read by pinnedListSelections.
   */
  private val assignedPageInfoSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder("__typename", StringScalarType.stringScalar.notNull()).build(),

      CompiledFragment.Builder("PageInfo", listOf("PageInfo")).selections(
              PageInfoFields2.fields).build()
  )

  /**
   * Connection body for pinnedTasksPaginated, built from the two lists above.
   */
  private val pinnedListSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder("nodes", TaskType2.type.list()).selections(
          assignedTaskSelections).build(),

      CompiledField.Builder("pageInfo",
      PageInfoTypes.pageInfoType.notNull()).selections(assignedPageInfoSelections).build()
  )

  /**
   * Task fragment used by guestListSelections, and so by guestWatchedTasksPaginated.
   */
  private val pinnedTaskSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder("__typename", StringScalarType.stringScalar.notNull()).build(),

      CompiledFragment.Builder("Task", listOf("Task")).selections(
              TaskDetailSelections.selections).build()
  )

  private val pinnedPageInfoSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder("__typename", StringScalarType.stringScalar.notNull()).build(),

      CompiledFragment.Builder("PageInfo", listOf("PageInfo")).selections(
              PageInfoFields2.fields).build()
  )

  /**
   * Connection body for guestWatchedTasksPaginated, same shape as the other two.
   */
  private val guestListSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder("nodes", TaskType2.type.list()).selections(
          pinnedTaskSelections).build(),

      CompiledField.Builder("pageInfo",
      PageInfoTypes.pageInfoType.notNull()).selections(pinnedPageInfoSelections).build()
  )

  /**
   * Example: with withAssignedTasks and withGuestTasks true, withPinnedTasks false and first 20,
   * only assignedTasksPaginated and guestWatchedTasksPaginated are requested, both with first 20
   * and each with its own cursor. Because first is shared, the lists cannot ask for different page
   * sizes in one request. assignedTasksPaginated and guestWatchedTasksPaginated are typed
   * non-null, while pinnedTasksPaginated is nullable. Each field uses its own MeisterTaskQueries
   * argument definitions (after, thirdAfter, secondAfter and so on), so each must stay paired with
   * its own field.
   */
  val selections: List<CompiledSelection> = listOf(
      CompiledField.Builder("assignedTasksPaginated",
      TaskConnectionType.type.notNull()).condition(listOf(CompiledCondition("withAssignedTasks",
                  false))).arguments(listOf(
              CompiledArgument.Builder(MeisterTaskQueries.after).value(CompiledVariable("assignedTasksCursor")).build(),

              CompiledArgument.Builder(MeisterTaskQueries.first).value(CompiledVariable("first")).build(),

              CompiledArgument.Builder(MeisterTaskQueries.orderBy).value(CompiledVariable("orderBy")).build())).selections(nodeSelections).build(),

      CompiledField.Builder("pinnedTasksPaginated", TaskConnectionType.type).condition(listOf(CompiledCondition(
                  "withPinnedTasks", false))).arguments(listOf(
              CompiledArgument.Builder(MeisterTaskQueries.thirdAfter).value(CompiledVariable("pinnedTasksCursor")).build(),

              CompiledArgument.Builder(MeisterTaskQueries.thirdFirst).value(CompiledVariable("first")).build())).selections(pinnedListSelections).build(),

      CompiledField.Builder("guestWatchedTasksPaginated",
      TaskConnectionType.type.notNull()).condition(listOf(CompiledCondition(
                  "withGuestTasks", false))).arguments(listOf(
              CompiledArgument.Builder(MeisterTaskQueries.secondAfter).value(CompiledVariable("guestTasksCursor")).build(),

              CompiledArgument.Builder(MeisterTaskQueries.secondFirst).value(CompiledVariable("first")).build(),

              CompiledArgument.Builder(MeisterTaskQueries.secondOrderBy).value(CompiledVariable("orderBy")).build())).selections(guestListSelections).build()
  )
}
