/*
 * Describes a query for the projects named by the ids variable, made through projectsForIds. Each
 * node is read through a Project fragment whose fields come from ProjectDetails. pageInfo is read
 * through a PageInfo fragment from PageInfoFields2. Unlike ProjectsForIdsPageQuery, the first
 * argument is fixed to 1 and after to null, so each request asks for a single node from the start
 * of the connection.
 */
package app.graphql.queries

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import app.graphql.PageInfoFields2
import app.graphql.ProjectDetails
import app.graphql.schema.PageInfoTypes
import app.graphql.schema.ProjectConnectionType
import app.graphql.schema.ProjectFields as ProjectType
import app.graphql.schema.MeisterTaskQueries as QueryType
import app.graphql.schema.StringScalarType

object ProjectsForIdsQuery {
  private val projectFields: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", StringScalarType.stringScalar.notNull()).build(),
    CompiledFragment.Builder("Project", listOf("Project"))
      .selections(ProjectDetails.fields)
      .build(),
  )

  /**
   * pageInfo is read through a fragment rather than through direct fields, so __typename is
   * selected to match it against the PageInfo condition.
   */
  private val pageInfoFields: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", StringScalarType.stringScalar.notNull()).build(),
    CompiledFragment.Builder("PageInfo", listOf("PageInfo"))
      .selections(PageInfoFields2.fields)
      .build(),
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
   * first is the literal 1 and after the literal null. Neither is bound to a variable, so a caller
   * cannot request later pages or more nodes without editing these values.
   */
  private val rootFields: List<CompiledSelection> = listOf(
    CompiledField.Builder("projectsForIds", ProjectConnectionType.type)
      .arguments(
        listOf(
          CompiledArgument.Builder(QueryType.after).value(null).build(),
          CompiledArgument.Builder(QueryType.first).value(1).build(),
          CompiledArgument.Builder(QueryType.ids).value(CompiledVariable("ids")).build(),
        ),
      )
      .selections(connectionFields)
      .build(),
  )

  val selections: List<CompiledSelection> = rootFields
}
