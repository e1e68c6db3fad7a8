package app.graphql.schema

import com.apollographql.apollo.api.ObjectType

class TeamTypes {
  companion object {
    val type: ObjectType
      get() = teamType

    /**
     * Team implements only the HasIdType interface, with nothing else set.
     */
    val teamType: ObjectType = ObjectType.Builder("Team")
      .interfaces(listOf(HasIdType.type))
      .build()
  }
}
