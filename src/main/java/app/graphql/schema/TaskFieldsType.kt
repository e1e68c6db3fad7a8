package app.graphql.schema

import com.apollographql.apollo.api.InterfaceType


/**
 * Listed only by Task's interfaces, so renaming the string affects that type.
 */
class TaskFieldsType {
  companion object {
    // GraphQL interface type.
    val type: InterfaceType = InterfaceType.Builder("TaskFields").build()
  }
}
