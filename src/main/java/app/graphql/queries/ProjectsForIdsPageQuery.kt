/*
 * Describes a query for the projects listed in the ids variable, made through the projectsForIds
 * connection. Each node is read through a Project fragment carrying the fields of
 * app.graphql.ProjectFields; the schema type of the same name is imported as ProjectType. The
 * page's endCursor and hasNextPage are read directly. after and first are sent as explicit nulls
 * rather than bound to variables, so every request starts the connection from its beginning with
 * no size given.
 */
package app.graphql.queries

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import app.graphql.ProjectFields
import app.graphql.schema.BooleanScalarType
import app.graphql.schema.PageInfoTypes
import app.graphql.schema.ProjectConnectionType
import app.graphql.schema.ProjectFields as ProjectType
import app.graphql.schema.MeisterTaskQueries as QueryType
import app.graphql.schema.StringScalarType

object ProjectsForIdsPageQuery {
  private val projectFields: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", StringScalarType.stringScalar.notNull()).build(),
    CompiledFragment.Builder("Project", listOf("Project"))
      .selections(ProjectFields.selections)
      .build(),
  )

  /**
   * endCursor may be null while hasNextPage is non-null, so the flag can be tested without a null
   * check.
   */
  private val pageInfoFields: List<CompiledSelection> = listOf(
    CompiledField.Builder("endCursor", StringScalarType.stringScalar).build(),
    CompiledField.Builder("hasNextPage", BooleanScalarType.booleanScalar.notNull()).build(),
  )

  private val connectionFields: List<CompiledSelection> = listOf(
    CompiledField.Builder("nodes", ProjectType.projectType.list())
      .selections(projectFields)
      .build(),
    CompiledField.Builder("pageInfo", PageInfoTypes.type.notNull())
      .selections(pageInfoFields)
      .build(),
  )

  /**
   * Only ids is a variable here. Changing the literal null for after or first changes every
   * request made with this selection set.
   */
  private val rootFields: List<CompiledSelection> = listOf(
    CompiledField.Builder("projectsForIds", ProjectConnectionType.type)
      .arguments(
        listOf(
          CompiledArgument.Builder(QueryType.after).value(null).build(),
          CompiledArgument.Builder(QueryType.first).value(null).build(),
          CompiledArgument.Builder(QueryType.ids).value(CompiledVariable("ids")).build(),
        ),
      )
      .selections(connectionFields)
      .build(),
  )

  val selections: List<CompiledSelection> = rootFields
}
