/*
 * Describes a query that loads one page of active sections for each project in the ids variable.
 * The data nests as projectsForIds, its project nodes, a Project fragment,
 * active_sections_paginated, and finally section nodes with their pageInfo. Each list is declared
 * before the list that nests it, because object properties initialize top to bottom. The
 * sectionCursor and sectionsCount variables page the sections.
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
import app.graphql.SectionDetails
import app.graphql.schema.PageInfoTypes
import app.graphql.schema.ProjectConnectionType
import app.graphql.schema.ProjectFields as ProjectType
import app.graphql.schema.MeisterTaskQueries as QueryType
import app.graphql.schema.SectionConnectionType
import app.graphql.schema.SectionType
import app.graphql.schema.StringScalarType

object ProjectsWithSectionsQuery {
  private val sectionFields: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", StringScalarType.stringScalar.notNull()).build(),
    CompiledFragment.Builder("Section", listOf("Section"))
      .selections(SectionDetails.fields)
      .build(),
  )

  /**
   * Selected under the section connection, not the project connection, so this cursor refers to
   * the sections of a project. Its fields come from PageInfoFields2.
   */
  private val pageInfoFields: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", StringScalarType.stringScalar.notNull()).build(),
    CompiledFragment.Builder("PageInfo", listOf("PageInfo"))
      .selections(PageInfoFields2.fields)
      .build(),
  )

  private val connectionFields: List<CompiledSelection> = listOf(
    CompiledField.Builder("nodes", SectionType.type.list())
      .selections(sectionFields)
      .build(),
    CompiledField.Builder("pageInfo", PageInfoTypes.type.notNull())
      .selections(pageInfoFields)
      .build(),
  )

  /**
   * The paging arguments are defined on the schema's project type (afterArgOne, firstArgOne),
   * because active_sections_paginated is a field of Project. For example, with sectionsCount 20
   * and sectionCursor null, each project asks for its first 20 sections. A cursor taken from one
   * project's endCursor would be sent for every project in ids.
   */
  private val sectionsFields: List<CompiledSelection> = listOf(
    CompiledField.Builder("active_sections_paginated", SectionConnectionType.type)
      .arguments(
        listOf(
          CompiledArgument.Builder(ProjectType.afterArgOne).value(CompiledVariable("sectionCursor")).build(),
          CompiledArgument.Builder(ProjectType.firstArgOne).value(CompiledVariable("sectionsCount")).build(),
        ),
      )
      .selections(connectionFields)
      .build(),
  )

  /**
   * The Project fragment selects only the section connection and reads no project fields beyond
   * __typename.
   */
  private val projectFields: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", StringScalarType.stringScalar.notNull()).build(),
    CompiledFragment.Builder("Project", listOf("Project"))
      .selections(sectionsFields)
      .build(),
  )

  private val nodesFields: List<CompiledSelection> = listOf(
    CompiledField.Builder("nodes", ProjectType.projectType.list())
      .selections(projectFields)
      .build(),
  )

  /**
   * Only ids is passed to projectsForIds and no project pageInfo is selected, so no cursor comes
   * back for the project list itself.
   */
  private val rootFields: List<CompiledSelection> = listOf(
    CompiledField.Builder("projectsForIds", ProjectConnectionType.type)
      .arguments(
        listOf(
          CompiledArgument.Builder(QueryType.ids).value(CompiledVariable("ids")).build(),
        ),
      )
      .selections(nodesFields)
      .build(),
  )

  val selections: List<CompiledSelection> = rootFields
}
