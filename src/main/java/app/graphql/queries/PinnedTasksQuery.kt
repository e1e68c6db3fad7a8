/*
 * Describes one page of pinned tasks from pinnedTasksForPinIds, whose after and first arguments
 * come from the cursor and limit variables. Each node is a Task read through TaskDetailSelections.
 * The connection's pageInfo, marked non-null, is read through PageInfoFields2. Both sit behind
 * __typename, so each fragment applies only on its named type.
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
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull

object PinnedTasksQuery {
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

  private val nodeSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder("nodes", TaskType2.type.list()).selections(taskSelections).build(),

      CompiledField.Builder("pageInfo",
      PageInfoTypes.pageInfoType.notNull()).selections(pageInfoSelections).build()
  )

  /**
   * pinIds is given as a one-element list built around the single pinId variable, so pinId 7
   * becomes pinIds [7]. Each request therefore covers one pin, and limit and cursor page through
   * its tasks.
   */
  val selections: List<CompiledSelection> = listOf(
      CompiledField.Builder("pinnedTasksForPinIds", TaskConnectionType.type).arguments(listOf(
              CompiledArgument.Builder(MeisterTaskQueries.fifthAfter).value(CompiledVariable("cursor")).build(),

              CompiledArgument.Builder(MeisterTaskQueries.fifthFirst).value(CompiledVariable("limit")).build(),

              CompiledArgument.Builder(MeisterTaskQueries.pinIdsArg).value(listOf(CompiledVariable("pinId"))).build())).selections(
          nodeSelections).build()
  )
}
