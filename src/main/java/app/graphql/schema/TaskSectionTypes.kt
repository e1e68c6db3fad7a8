/*
 * Builds the TaskSection object type once with three interfaces read from their own classes, so
 * first use here also initializes those classes; type returns it.
 */
package app.graphql.schema

import com.apollographql.apollo.api.ObjectType

class TaskSectionTypes {
  companion object {
    val type: ObjectType
      get() = taskSectionType

    /**
     * Declares HasIdType, HasSequenceType and HasTimestampsType as its interfaces.
     */
    val taskSectionType: ObjectType = ObjectType.Builder("TaskSection")
      .interfaces(listOf(HasIdType.type, HasSequenceType.type, HasTimestampsType.type))
      .build()
  }
}
