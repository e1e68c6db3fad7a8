package app.graphql.queries

import app.graphql.PageInfoFields2
import app.graphql.TaskRelationshipSelections
import app.graphql.schema.MeisterTaskQueries
import app.graphql.schema.PageInfoTypes
import app.graphql.schema.StringScalarType
import app.graphql.schema.TaskRelationshipConnectionType
import app.graphql.schema.TaskRelationshipType
import app.graphql.schema.TaskType2
import q1.B_2
import q1.p_2
import q1.t_2
import q1.u_2
import q1.v_2
import q1.z_2

/**
 * Despite the generic name, this is the per-relationship fragment placed under nodes.
 */
object FindTaskRelationshipsQuery {
  private val taskSelections: List<z_2> = listOf(
      t_2.a_2("__typename", v_2.b(StringScalarType.stringScalar)).c(),

      u_2.a_2("TaskRelationship",
      listOf("TaskRelationship")).b(TaskRelationshipSelections.selections).a()
  )

  /**
   * Holds the PageInfo fragment that is placed under pageInfo, not the node fields.
   */
  private val nodeSelections: List<z_2> = listOf(
      t_2.a_2("__typename", v_2.b(StringScalarType.stringScalar)).c(),

      u_2.a_2("PageInfo", listOf("PageInfo")).b(
              PageInfoFields2.fields).a()
  )

  /**
   * Connection shape: nodes are relationships, and pageInfo carries the cursor data for the next
   * page.
   */
  private val pageInfoSelections: List<z_2> = listOf(
      t_2.a_2("nodes", v_2.a(TaskRelationshipType.type)).e(
          taskSelections).c(),

      t_2.a_2("pageInfo", v_2.b(PageInfoTypes.pageInfoType)).e(
          nodeSelections).c()
  )

  /**
   * Paging is driven by ownerRelationshipsCursor and ownerRelationshipsCount, and relationshipType
   * narrows which relationships are returned. All three are variables the caller must supply.
   */
  private val relationshipSelections: List<z_2> = listOf(
      t_2.a_2("owner_relationships_paginated", TaskRelationshipConnectionType.type).b(
              listOf(p_2.a_2(TaskType2.afterCursor4).b(B_2("ownerRelationshipsCursor")).a(),
               p_2.a_2(TaskType2.firstCount4).b(B_2("ownerRelationshipsCount")).a(),
               p_2.a_2(TaskType2.relationshipType).b(B_2("relationshipType")).a())).e(
          pageInfoSelections).c()
  )

  /**
   * The task is looked up by the taskId variable; relationships nest beneath it.
   */
  val selections: List<z_2> = listOf(
      t_2.a_2("find_task", TaskType2.type).b(listOf(
              p_2.a_2(MeisterTaskQueries.idArg).b(B_2("taskId")).a())).e(relationshipSelections).c()
  )
}
