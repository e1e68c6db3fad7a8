/*
 * Builds the selection tree for a checklist: its scalar fields plus checklist_items_paginated,
 * whose nodes list carries __typename and a ChecklistItem fragment filled from
 * ChecklistItemSelections. The lists are declared innermost first, because object properties
 * initialize top to bottom and each outer list reads the one above it.
 */
package app.graphql

import app.graphql.api.Field2
import app.graphql.api.InlineFragment
import app.graphql.api.Selection2
import app.graphql.api.GraphQLTypes.list
import app.graphql.api.GraphQLTypes.nonNull
import app.graphql.schema.ChecklistItemConnectionType
import app.graphql.schema.ChecklistItemType
import app.graphql.schema.FloatScalarType
import app.graphql.schema.IntScalarType
import app.graphql.schema.StringScalarType

object ChecklistSelections {
  /**
   * Each node asks for the nonNull __typename next to a fragment conditioned on ChecklistItem
   * alone, so the item fields apply only when the node is of that type.
   */
  private val checklistItemTypeFields = listOf(
    Field2.Builder("__typename", nonNull(StringScalarType.stringScalar))
      .build(),
    InlineFragment.InlineFragmentBuilder("ChecklistItem",
        listOf("ChecklistItem")
      )
      .selections(ChecklistItemSelections.selections)
      .build(),
  )

  private val checklistItemsFields = listOf(
    Field2.Builder("nodes",
        list(ChecklistItemType.type)
      )
      .selections(checklistItemTypeFields)
      .build(),
  )

  private val checklistFields = listOf(
    Field2.Builder("id", IntScalarType.intScalar)
      .build(),
    Field2.Builder("name", StringScalarType.stringScalar)
      .build(),
    Field2.Builder("sequence", FloatScalarType.floatScalar)
      .build(),
    Field2.Builder("project_id", IntScalarType.intScalar)
      .build(),
    Field2.Builder("sequence", FloatScalarType.floatScalar)
      .build(),
    Field2.Builder("task_id", IntScalarType.intScalar)
      .build(),
    Field2.Builder("checklist_items_paginated",
        ChecklistItemConnectionType.type
      )
      .selections(checklistItemsFields)
      .build(),
  )

  val selections: List<Selection2> = checklistFields
}
