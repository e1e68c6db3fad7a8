/*
 * Describes the response of a paged read of one task's owner relationships. find_task, looked up
 * by taskId, holds owner_relationships_paginated, whose cursor, page size and relationship type
 * come from variables. That connection returns a nullable list of relationship nodes and a
 * non-null pageInfo, each read through a type-conditioned fragment next to __typename. The private
 * lists are built inside out, each using only lists declared above it, in line with Kotlin's
 * top-to-bottom initialisation of object properties.
 */
package app.graphql.queries

import app.graphql.PageInfoFields2
import app.graphql.TaskRelationshipSelections
import app.graphql.schema.MeisterTaskQueries
import app.graphql.schema.PageInfoTypes
import app.graphql.schema.StringScalarType
import app.graphql.schema.TaskRelationshipConnectionType
import app.graphql.schema.TaskRelationshipType
import app.graphql.schema.TaskType2
import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull

object FindTaskRelationshipsQuery {
  private val taskSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder("__typename", StringScalarType.stringScalar.notNull()).build(),

      CompiledFragment.Builder("TaskRelationship",
      listOf("TaskRelationship")).selections(TaskRelationshipSelections.selections).build()
  )

  private val nodeSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder("__typename", StringScalarType.stringScalar.notNull()).build(),

      CompiledFragment.Builder("PageInfo", listOf("PageInfo")).selections(
              PageInfoFields2.fields).build()
  )

  /**
   * Holds the connection body itself: nodes, typed as a nullable list of TaskRelationship, and
   * pageInfo, typed non-null and read through the PageInfo fragment list above.
   */
  private val pageInfoSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder("nodes", TaskRelationshipType.type.list()).selections(
          taskSelections).build(),

      CompiledField.Builder("pageInfo", PageInfoTypes.pageInfoType.notNull()).selections(
          nodeSelections).build()
  )

  /**
   * Passing a new ownerRelationshipsCursor with the same taskId, ownerRelationshipsCount and
   * relationshipType asks for the next page of the same relationship list.
   */
  private val relationshipSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder("owner_relationships_paginated", TaskRelationshipConnectionType.type).arguments(
              listOf(CompiledArgument.Builder(TaskType2.TaskType_after4).value(CompiledVariable("ownerRelationshipsCursor")).build(),
               CompiledArgument.Builder(TaskType2.TaskType_first4).value(CompiledVariable("ownerRelationshipsCount")).build(),
               CompiledArgument.Builder(TaskType2.TaskType_relationshipType).value(CompiledVariable("relationshipType")).build())).selections(
          pageInfoSelections).build()
  )

  val selections: List<CompiledSelection> = listOf(
      CompiledField.Builder("find_task", TaskType2.type).arguments(listOf(
              CompiledArgument.Builder(MeisterTaskQueries.idArg).value(CompiledVariable("taskId")).build())).selections(relationshipSelections).build()
  )
}
