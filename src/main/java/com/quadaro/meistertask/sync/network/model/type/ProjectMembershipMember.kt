/*
 * Maps raw member-kind strings to Group or Team, falling back to UNKNOWN__ for anything else.
 */
package com.quadaro.meistertask.sync.network.model.type

import com.apollographql.apollo.api.EnumType

enum class ProjectMembershipMember(val rawValue: String) {
  Group("Group"),
  Team("Team"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType(
       "ProjectMembershipMember",
       listOf(
          "Group",
          "Team"
       )
    )

    /**
     * Compares rawValue exactly, so "Team" gives Team while "team" gives UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): ProjectMembershipMember = entries.firstOrNull { it.rawValue == rawValue } ?:
          UNKNOWN__
  }
}
