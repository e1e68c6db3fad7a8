/*
 * Selects a project right plus its linked person, reusing ProjectRightFields and PersonFields
 * through type-conditioned fragments.
 */
package app.graphql

import app.graphql.schema.*
import com.apollographql.apollo.api.*

object PersonRightFields {
  // The nested set for person holds __typename, then a Person fragment whose fields come from
  // PersonFields.fields.
  private val personSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      "__typename",
      StringScalarType.stringScalar.notNull()
    ).build(),
    CompiledFragment.Builder(
      "Person",
      listOf("Person")
    ).selections(PersonFields.fields).build()
  )

  // person is nullable, so this nested set is read only when a person comes back.
  val selections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      "__typename",
      StringScalarType.stringScalar.notNull()
    ).build(),
    CompiledFragment.Builder(
      "ProjectRight",
      listOf("ProjectRight")
    ).selections(ProjectRightFields.selections).build(),
    CompiledField.Builder(
      "person",
      PersonType.type
    ).selections(personSelections).build()
  )
}
