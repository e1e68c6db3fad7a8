/*
 * Describes a small read of one task, found by taskId, that returns its id plus its project's id
 * and last_change_id, with no __typename or fragments at any level.
 */
package app.graphql.queries

import app.graphql.schema.BigIntType
import app.graphql.schema.IntScalarType
import app.graphql.schema.MeisterTaskQueries
import app.graphql.schema.ProjectInformationFields
import app.graphql.schema.TaskType2
import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull

object TaskProjectQuery {
  /**
   * last_change_id is a non-null BigInt field, while id is a plain nullable Int scalar; the
   * project field itself is typed by ProjectInformationFields.projectInformationType.
   */
  private val projectSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder("id", IntScalarType.intScalar).build(),

      CompiledField.Builder("last_change_id", BigIntType.type.notNull()).build()
  )

  private val taskSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder("id", IntScalarType.intScalar).build(),

      CompiledField.Builder("project", ProjectInformationFields.projectInformationType).selections(projectSelections).build()
  )

  val selections: List<CompiledSelection> = listOf(
      CompiledField.Builder("find_task", TaskType2.type).arguments(listOf(
              CompiledArgument.Builder(MeisterTaskQueries.idArg).value(CompiledVariable("taskId")).build())).selections(taskSelections).build()
  )
}
