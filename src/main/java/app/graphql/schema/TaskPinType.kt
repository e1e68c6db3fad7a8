package app.graphql.schema

import com.apollographql.apollo.api.ObjectType


/**
 * Interfaces are listed alphabetically. This type adds HasSequence and HasTask after HasId.
 */
class TaskPinType {
  companion object {
    // GraphQL object type together with the interfaces it implements.
    val type: ObjectType = ObjectType.Builder("TaskPin").interfaces(
      listOf(
        HasIdType.type,
        HasSequenceType.type,
        HasTaskType.type
      )
    ).build()
  }
}
