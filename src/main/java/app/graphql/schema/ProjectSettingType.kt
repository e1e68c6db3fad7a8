package app.graphql.schema

import com.apollographql.apollo.api.ObjectType


/**
 * Reading type initializes HasId, HasProject and HasTimestamps first; those depend on nothing, so
 * there is no cycle.
 */
class ProjectSettingType {
  companion object {
    // GraphQL object type together with the interfaces it implements.
    val type: ObjectType = ObjectType.Builder("ProjectSetting").interfaces(
      listOf(
        HasIdType.type,
        HasProjectType.type,
        HasTimestampsType.type
      )
    ).build()
  }
}
