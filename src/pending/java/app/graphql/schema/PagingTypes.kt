package app.graphql.schema

import app.graphql.api.ObjectType

class PagingTypes {
  companion object {
    val type: ObjectType
      get() = pagingType

    /**
     * Only the name "Paging" is set; no interfaces are listed.
     */
    private val pagingType: ObjectType = ObjectType.Builder("Paging")
      .build()
  }
}
