/*
 * Builds a lighter project selection with no include conditions: core scalars, the project image,
 * and only the id and role of the current person's right.
 */
package app.graphql

import app.graphql.schema.*
import com.apollographql.apollo.api.*

object ProjectSummaryFields {
  // The image object selects __typename and a ProjectImage fragment built from
  // ProjectLinkFields2.fields.
  private val imageSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      "__typename",
      StringScalarType.stringScalar.notNull()
    ).build(),
    CompiledFragment.Builder(
      "ProjectImage",
      listOf("ProjectImage")
    ).selections(ProjectLinkFields2.fields).build()
  )

  // Picks id and a non-null role_id directly, without a fragment or __typename, unlike the full
  // ProjectRightFields set.
  private val currentRightSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      "id",
      IntScalarType.intScalar
    ).build(),
    CompiledField.Builder(
      "role_id",
      IntScalarType.intScalar.notNull()
    ).build()
  )

  // Every field here is always selected because none carries a CompiledCondition, whereas in
  // ProjectFields nearly every field depends on a variable.
  private val projectSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      "id",
      IntScalarType.intScalar
    ).build(),
    CompiledField.Builder(
      "token",
      StringScalarType.stringScalar
    ).build(),
    CompiledField.Builder(
      "status",
      IntScalarType.intScalar
    ).build(),
    CompiledField.Builder(
      "share_mode",
      IntScalarType.intScalar
    ).build(),
    CompiledField.Builder(
      "updated_at",
      IsoDateTypes.isoDateType
    ).build(),
    CompiledField.Builder(
      "isRestricted",
      BooleanScalarType.booleanScalar
    ).build(),
    CompiledField.Builder(
      "team_id",
      IntScalarType.intScalar
    ).build(),
    CompiledField.Builder(
      "name",
      StringScalarType.stringScalar
    ).build(),
    CompiledField.Builder(
      "project_image",
      ProjectImageType.type
    ).selections(imageSelections).build(),
    CompiledField.Builder(
      "current_person_project_right",
      ProjectRightType.projectRight
    ).selections(currentRightSelections).build()
  )

  // This is the same list instance as projectSelections.
  val selections: List<CompiledSelection> = projectSelections
}
