/*
 * Builds the PageInfo object type once, by name only; type returns that instance.
 */
package app.graphql.schema

import com.apollographql.apollo.api.ObjectType

class PageInfoTypes {
  companion object {
    val type: ObjectType
      get() = pageInfoType

    val pageInfoType: ObjectType = ObjectType.Builder("PageInfo")
      .build()
  }
}
