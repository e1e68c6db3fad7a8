/*
 * Names the object type Plan, not PlanType2, keyed by its product field.
 */
package app.network.graphql

import com.apollographql.apollo.api.ObjectType

class PlanType2 {
  companion object {
    val type: ObjectType = ObjectType
      .Builder("Plan")
      .keyFields(listOf("product"))
      .build()
  }
}
