/*
 * Builds the TaskSubscriptionConnection object type once, with a name and no interfaces; type
 * returns that same instance.
 */
package app.graphql.schema

import com.apollographql.apollo.api.ObjectType

class TaskSubscriptionConnectionTypes {
  companion object {
    val type: ObjectType
      get() = taskSubscriptionConnectionType

    val taskSubscriptionConnectionType: ObjectType = ObjectType.Builder("TaskSubscriptionConnection")
      .build()
  }
}
