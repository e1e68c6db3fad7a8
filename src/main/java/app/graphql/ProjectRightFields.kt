/*
 * Defines the six scalar fields read for a project right, which both PersonRightFields and
 * ProjectFields reuse.
 */
package app.graphql

import app.graphql.schema.*
import com.apollographql.apollo.api.*

object ProjectRightFields {
  // role_id is the only non-null field here; the ids and both timestamps may be null.
  private val projectRightSelections: List<CompiledSelection> = listOf(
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

  // Exposes the same list instance, not a copy.
  val selections: List<CompiledSelection> = projectRightSelections
}
