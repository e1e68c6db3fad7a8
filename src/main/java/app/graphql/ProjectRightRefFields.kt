/*
 * Selects the same six project right fields as ProjectRightFields, but keeps them in a separate
 * list.
 */
package app.graphql

import app.graphql.schema.*
import com.apollographql.apollo.api.*

object ProjectRightRefFields {
  // Edits here do not reach ProjectRightFields.selections, so the two lists have to be changed
  // together wherever they should stay equal.
  val selections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      "id",
      IntScalarType.intScalar
    ).build(),
    CompiledField.Builder(
      "person_id",
      IntScalarType.intScalar
    ).build(),
    CompiledField.Builder(
      "project_id",
      IntScalarType.intScalar
    ).build(),
    CompiledField.Builder(
      "role_id",
      IntScalarType.intScalar.notNull()
    ).build(),
    CompiledField.Builder(
      "created_at",
      IsoDateTypes.isoDateType
    ).build(),
    CompiledField.Builder(
      "updated_at",
      IsoDateTypes.isoDateType
    ).build()
  )
}
