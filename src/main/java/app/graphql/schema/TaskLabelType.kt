package app.graphql.schema

import com.apollographql.apollo.api.ObjectType


/**
 * Reading type initializes HasId and HasTask first; neither refers back here.
 */
class TaskLabelType {
  companion object {
    // GraphQL object type together with the interfaces it implements.
    val type: ObjectType = ObjectType.Builder("TaskLabel").interfaces(
      listOf(
        HasIdType.type,
        HasTaskType.type
      )
    ).build()
  }
}
