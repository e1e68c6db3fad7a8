/*
 * Builds the MeistertaskMutation object type once and keeps an argument definition named
 * invitations. Both are private fields, exposed only through read-only getters that return the
 * same instances.
 */
package app.graphql.schema

import com.apollographql.apollo.api.CompiledArgumentDefinition as CursorVariableType
import com.apollographql.apollo.api.ObjectType

class MeistertaskMutations {
  companion object {
    val type: ObjectType
      get() = meistertaskMutationType

    private val meistertaskMutationType: ObjectType = ObjectType.Builder("MeistertaskMutation")
      .build()

    private val invitationsField: CursorVariableType = CursorVariableType.Builder("invitations").build()

    val invitations: CursorVariableType
      get() = invitationsField
  }
}
