/*
 * Describes a query that fetches a project by the projectId variable and reads the nodes of its
 * active_sections_paginated connection. Each section is read through a Section fragment whose
 * fields come from LabelSelections. No paging arguments are passed and no pageInfo is selected.
 * The result therefore holds only the nodes the connection returns without arguments, and it gives
 * no cursor for further pages.
 */
package app.graphql.queries

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import app.graphql.LabelSelections
import app.graphql.schema.ProjectFields as ProjectType
import app.graphql.schema.MeisterTaskQueries as QueryType
import app.graphql.schema.SectionConnectionType
import app.graphql.schema.SectionType
import app.graphql.schema.StringScalarType

object ProjectSectionsQuery {
  /**
   * __typename is selected with the fragment so that each node can be matched to the Section
   * condition before its fields are read.
   */
  private val sectionTypeFields: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", StringScalarType.stringScalar.notNull()).build(),
    CompiledFragment.Builder("Section", listOf("Section"))
      .selections(LabelSelections.selections)
      .build(),
  )

  /**
   * Both the nodes list and each section in it are nullable.
   */
  private val nodeFields: List<CompiledSelection> = listOf(
    CompiledField.Builder("nodes", SectionType.type.list())
      .selections(sectionTypeFields)
      .build(),
  )

  private val sectionsFields: List<CompiledSelection> = listOf(
    CompiledField.Builder("active_sections_paginated", SectionConnectionType.type)
      .selections(nodeFields)
      .build(),
  )

  private val rootFields: List<CompiledSelection> = listOf(
    CompiledField.Builder("find_project", ProjectType.projectType)
      .arguments(
        listOf(
          CompiledArgument.Builder(QueryType.idArg).value(CompiledVariable("projectId")).build(),
        ),
      )
      .selections(sectionsFields)
      .build(),
  )

  val selections: List<CompiledSelection> = rootFields
}
