package app.graphql.schema

import com.apollographql.apollo.api.ObjectType

class ObjectActionTypes {
  companion object {
    val type: ObjectType
      get() = objectActionType

    /**
     * Declares ActionSection and HasTimestampsType as the interfaces this type implements.
     */
    val objectActionType: ObjectType = ObjectType.Builder("ObjectAction")
      .interfaces(listOf(ActionSection.type, HasTimestampsType.type))
      .build()
  }
}
