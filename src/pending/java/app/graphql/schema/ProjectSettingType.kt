package app.graphql.schema

import q1.V_2

/**
 * Reading type initializes HasId, HasProject and HasTimestamps first; those depend on nothing, so
 * there is no cycle.
 */
class ProjectSettingType {
  companion object {
    // GraphQL object type together with the interfaces it implements.
    val type: V_2 = V_2.a_2("ProjectSetting").b(
      listOf(
        HasIdType.type,
        HasProjectType.type,
        HasTimestampsType.type
      )
    ).a()
  }
}
