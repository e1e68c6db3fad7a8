package app.graphql

import app.graphql.schema.*
import q1.*

object PersonRightFields {
  // Person fields sit under a block keyed by Person, after __typename.
  private val personSelections: List<z_2> = listOf(
    t_2.a_2(
      "__typename",
      v_2.b(StringScalarType.stringScalar)
    ).c(),
    u_2.a_2(
      "Person",
      listOf("Person")
    ).b(PersonFields.fields).a()
  )

  // The right's own fields come from ProjectRightFields; the linked person follows as a nested
  // selection.
  val selections: List<z_2> = listOf(
    t_2.a_2(
      "__typename",
      v_2.b(StringScalarType.stringScalar)
    ).c(),
    u_2.a_2(
      "ProjectRight",
      listOf("ProjectRight")
    ).b(ProjectRightFields.selections).a(),
    t_2.a_2(
      "person",
      PersonType.type
    ).e(personSelections).c()
  )
}
