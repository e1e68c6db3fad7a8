package app.graphql.schema

import q1.V_2

/**
 * The quoted string is the schema name; renaming this class leaves it unchanged.
 */
class ProjectSettingConnectionType {
  companion object {
    // GraphQL object type without interfaces.
    val type: V_2 = V_2.a_2("ProjectSettingConnection").a()
  }
}
