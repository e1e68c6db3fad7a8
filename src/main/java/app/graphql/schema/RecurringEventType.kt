package app.graphql.schema

import com.apollographql.apollo.api.ObjectType


/**
 * Interfaces are listed alphabetically by name, like every interface list here.
 */
class RecurringEventType {
  companion object {
    // GraphQL object type together with the interfaces it implements.
    val type: ObjectType = ObjectType.Builder("RecurringEvent").interfaces(
      listOf(
        HasIdType.type,
        HasTimestampsType.type
      )
    ).build()
  }
}
