package app.graphql.schema

import com.apollographql.apollo.api.ObjectType


/**
 * Created once when the companion initializes and shared by every reader.
 */
class TaskConnectionType {
  companion object {
    // GraphQL object type without interfaces.
    val type: ObjectType = ObjectType.Builder("TaskConnection").build()
  }
}
