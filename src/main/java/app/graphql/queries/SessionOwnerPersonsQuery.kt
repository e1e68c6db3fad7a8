/*
 * Describes a response with two root fields. session_owner is a non-null object read as the plain
 * Int fields id, userId and start_of_week. persons is a list of Person objects read through
 * PersonFields.
 */
package app.graphql.queries

import app.graphql.PersonFields
import app.graphql.schema.IntScalarType
import app.graphql.schema.PersonType
import app.graphql.schema.SessionOwnerType
import app.graphql.schema.StringScalarType
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull

object SessionOwnerPersonsQuery {
  private val ownerSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder("id", IntScalarType.intScalar).build(),

      CompiledField.Builder("userId", IntScalarType.intScalar).build(),

      CompiledField.Builder("start_of_week", IntScalarType.intScalar).build()
  )

  private val personSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder("__typename", StringScalarType.stringScalar.notNull()).build(),

      CompiledFragment.Builder("Person", listOf("Person")).selections(
              PersonFields.fields).build()
  )

  /**
   * persons is typed with notNull inside list, so the list itself may be null while each entry
   * present is a non-null Person; __typename lets the Person fragment match.
   */
  val selections: List<CompiledSelection> = listOf(
      CompiledField.Builder("session_owner", SessionOwnerType.type.notNull()).selections(
          ownerSelections).build(),

      CompiledField.Builder("persons",
      PersonType.type.notNull().list()).selections(personSelections).build()
  )
}
