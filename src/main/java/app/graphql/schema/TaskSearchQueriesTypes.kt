/*
 * Builds the TaskSearchQueries interface type once; MeisterTaskQueries lists it among its
 * interfaces.
 */
package app.graphql.schema

import com.apollographql.apollo.api.InterfaceType

class TaskSearchQueriesTypes {
  companion object {
    val type: InterfaceType
      get() = taskSearchQueriesType

    private val taskSearchQueriesType: InterfaceType = InterfaceType.Builder("TaskSearchQueries")
      .build()
  }
}
