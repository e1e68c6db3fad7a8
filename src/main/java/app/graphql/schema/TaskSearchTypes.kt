/*
 * Builds the TaskSearch object type once, by name only; type returns that instance.
 */
package app.graphql.schema

import com.apollographql.apollo.api.ObjectType

class TaskSearchTypes {
  companion object {
    val type: ObjectType
      get() = taskSearchType

    private val taskSearchType: ObjectType = ObjectType.Builder("TaskSearch")
      .build()
  }
}
