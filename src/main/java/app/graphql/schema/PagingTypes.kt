/*
 * Builds the Paging object type once; its private field can be reached only through type.
 */
package app.graphql.schema

import com.apollographql.apollo.api.ObjectType

class PagingTypes {
  companion object {
    val type: ObjectType
      get() = pagingType

    private val pagingType: ObjectType = ObjectType.Builder("Paging")
      .build()
  }
}
