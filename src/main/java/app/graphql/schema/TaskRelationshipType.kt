package app.graphql.schema

import com.apollographql.apollo.api.ObjectType


/**
 * Same interface list as RecurringEvent: HasId and HasTimestamps, in that order.
 */
class TaskRelationshipType {
  companion object {
    // GraphQL object type together with the interfaces it implements.
    val type: ObjectType = ObjectType.Builder("TaskRelationship").interfaces(
      listOf(
        HasIdType.type,
        HasTimestampsType.type
      )
    ).build()
  }
}
