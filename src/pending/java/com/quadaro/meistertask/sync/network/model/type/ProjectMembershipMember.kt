package com.quadaro.meistertask.sync.network.model.type

import q1.G_2

enum class ProjectMembershipMember(val rawValue: String) {
  Group("Group"),
  Team("Team"),
  /**
   * Fallback entry, absent from type's list; unmatched values map here.
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: G_2 = G_2(
       "ProjectMembershipMember",
       listOf(
          "Group",
          "Team"
       )
    )

    /**
     * Case-sensitive exact match on rawValue; anything else becomes UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): ProjectMembershipMember = entries.firstOrNull { it.rawValue == rawValue } ?:
          UNKNOWN__
  }
}
