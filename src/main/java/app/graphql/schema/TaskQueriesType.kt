package app.graphql.schema

import com.apollographql.apollo.api.InterfaceType


/**
 * The quoted string is the schema name; renaming this class leaves it unchanged.
 */
class TaskQueriesType {
  companion object {
    // GraphQL interface type.
    val type: InterfaceType = InterfaceType.Builder("TaskQueries").build()
  }
}
