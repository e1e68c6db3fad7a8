package app.graphql.schema

import com.apollographql.apollo.api.ObjectType


/**
 * The quoted string is the schema name; renaming this class leaves it unchanged.
 */
class TaskLabelConnectionType {
  companion object {
    // GraphQL object type without interfaces.
    val type: ObjectType = ObjectType.Builder("TaskLabelConnection").build()
  }
}
