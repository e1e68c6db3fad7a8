package app.graphql

import app.graphql.schema.*
import q1.*

object ProjectSummaryFields {
  // Same image block as ProjectFields, also built on ProjectLinkFields2.
  private val imageSelections: List<z_2> = listOf(
    t_2.a_2(
      "__typename",
      v_2.b(StringScalarType.stringScalar)
    ).c(),
    u_2.a_2(
      "ProjectImage",
      listOf("ProjectImage")
    ).b(ProjectLinkFields2.fields).a()
  )

  // The current person's right selects only id and role_id.
  private val currentRightSelections: List<z_2> = listOf(
    t_2.a_2(
      "id",
      IntScalarType.intScalar
    ).c(),
    t_2.a_2(
      "role_id",
      v_2.b(IntScalarType.intScalar)
    ).c()
  )

  // None of these fields carries a flag, so the summary always has the same shape.
  private val projectSelections: List<z_2> = listOf(
    t_2.a_2(
      "id",
      IntScalarType.intScalar
    ).c(),
    t_2.a_2(
      "token",
      StringScalarType.stringScalar
    ).c(),
    t_2.a_2(
      "status",
      IntScalarType.intScalar
    ).c(),
    t_2.a_2(
      "share_mode",
      IntScalarType.intScalar
    ).c(),
    t_2.a_2(
      "updated_at",
      IsoDateTypes.isoDateType
    ).c(),
    t_2.a_2(
      "isRestricted",
      BooleanScalarType.booleanScalar
    ).c(),
    t_2.a_2(
      "team_id",
      IntScalarType.intScalar
    ).c(),
    t_2.a_2(
      "name",
      StringScalarType.stringScalar
    ).c(),
    t_2.a_2(
      "project_image",
      ProjectImageType.type
    ).e(imageSelections).c(),
    t_2.a_2(
      "current_person_project_right",
      ProjectRightType.projectRight
    ).e(currentRightSelections).c()
  )

  // The same list instance as projectSelections.
  val selections: List<z_2> = projectSelections
}
