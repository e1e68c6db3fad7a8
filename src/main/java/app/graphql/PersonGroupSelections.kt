/*
 * Selects a person group's id, its required name and active_person_ids, a list that may itself be
 * null but whose entries are declared nonNull integers; there is no nested selection.
 */
package app.graphql

import app.graphql.api.Field2
import app.graphql.api.Selection2
import app.graphql.api.GraphQLTypes.list
import app.graphql.api.GraphQLTypes.nonNull
import app.graphql.schema.IntScalarType
import app.graphql.schema.StringScalarType

object PersonGroupSelections {
  private val personGroupFields = listOf(
    Field2.Builder("id", IntScalarType.intScalar)
      .build(),
    Field2.Builder("name",
        nonNull(StringScalarType.stringScalar)
      )
      .build(),
    Field2.Builder("active_person_ids",
        list(nonNull(IntScalarType.intScalar))
      )
      .build(),
  )

  val selections: List<Selection2> = personGroupFields
}
