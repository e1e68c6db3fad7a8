/*
 * Describes a query on one project, chosen by the projectId variable, that returns one of two
 * shapes depending on the Boolean useSince variable. One shape is the project's id and
 * last_change_id. The other is the projectChanges list of change ids after the since variable.
 * projectId and useSince must be bound for every request. since is used only by projectChanges.
 */
package app.graphql.queries

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledCondition
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import app.graphql.schema.BigIntType
import app.graphql.schema.Change2
import app.graphql.schema.IdScalarType
import app.graphql.schema.ProjectFields as ProjectType
import app.graphql.schema.MeisterTaskQueries as QueryType

object ProjectChangesQuery {
  /**
   * Read under find_project. Its CompiledCondition has inverted set to true, so that field is
   * skipped whenever useSince is true and fetched only when useSince is false. id may be null, but
   * last_change_id is declared non-null.
   */
  private val projectFields: List<CompiledSelection> = listOf(
    CompiledField.Builder("id", IdScalarType.type).build(),
    CompiledField.Builder("last_change_id", BigIntType.type.notNull()).build(),
  )

  /**
   * Read under projectChanges, which is included only when useSince is true. The list and each
   * change in it are declared non-null, while each change's id is nullable.
   */
  private val changeFields: List<CompiledSelection> = listOf(
    CompiledField.Builder("id", BigIntType.type).build(),
  )

  // find_project and projectChanges are selected exclusively of each other by the useSince variable.
  private val rootFields: List<CompiledSelection> = listOf(
    CompiledField.Builder("find_project", ProjectType.projectType)
      .condition(
        listOf(
          CompiledCondition("useSince", true),
        ),
      )
      .arguments(
        listOf(
          CompiledArgument.Builder(QueryType.idArg).value(CompiledVariable("projectId")).build(),
        ),
      )
      .selections(projectFields)
      .build(),
    CompiledField.Builder("projectChanges", Change2.type.notNull().list().notNull())
      .condition(
        listOf(
          CompiledCondition("useSince", false),
        ),
      )
      .arguments(
        listOf(
          CompiledArgument.Builder(QueryType.secondId).value(CompiledVariable("projectId")).build(),
          CompiledArgument.Builder(QueryType.since).value(CompiledVariable("since")).build(),
        ),
      )
      .selections(changeFields)
      .build(),
  )

  /**
   * Callers get both conditional root fields in one list, and the value of useSince decides which
   * one the server actually resolves.
   */
  val selections: List<CompiledSelection> = rootFields
}
