/*
 * Builds the LabelConnection object type once, by name alone; type returns that same instance.
 */
package app.graphql.schema

import com.apollographql.apollo.api.ObjectType

class LabelConnectionTypes {
  companion object {
    val type: ObjectType
      get() = labelConnectionType

    val labelConnectionType: ObjectType = ObjectType.Builder("LabelConnection")
      .build()
  }
}
