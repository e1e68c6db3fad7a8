package app.graphql.schema

import com.apollographql.apollo.api.ObjectType

class ObjectActionTypes {
  companion object {
    val type: ObjectType
      get() = objectActionType

    /**
     * Declares HasIdType and HasTimestampsType as the interfaces this type implements.
     */
    val objectActionType: ObjectType = ObjectType.Builder("ObjectAction")
      .interfaces(listOf(HasIdType.type, HasTimestampsType.type))
      .build()
  }
}
