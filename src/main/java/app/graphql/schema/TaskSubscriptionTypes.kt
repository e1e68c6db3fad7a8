/*
 * Builds the TaskSubscription object type once with three interfaces read from their own classes,
 * so first use here also initializes those classes; type returns it.
 */
package app.graphql.schema

import com.apollographql.apollo.api.ObjectType

class TaskSubscriptionTypes {
  companion object {
    val type: ObjectType
      get() = taskSubscriptionType

    /**
     * Declares HasIdType, HasPersonType and HasTaskType as its interfaces.
     */
    val taskSubscriptionType: ObjectType = ObjectType.Builder("TaskSubscription")
      .interfaces(listOf(HasIdType.type, HasPersonType.type, HasTaskType.type))
      .build()
  }
}
