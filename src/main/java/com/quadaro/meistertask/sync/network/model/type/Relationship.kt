/*
 * Maps raw relationship strings to constants whose names equal their snake_case raw values, with
 * UNKNOWN__ as fallback.
 */
package com.quadaro.meistertask.sync.network.model.type

import com.apollographql.apollo.api.EnumType

enum class Relationship(val rawValue: String) {
  blocked_by("blocked_by"),
  blocks("blocks"),
  duplicate_of("duplicate_of"),
  is_child_of("is_child_of"),
  is_parent_of("is_parent_of"),
  related_to("related_to"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Lists the six real values; UNKNOWN__ is left out.
     */
    val type: EnumType = EnumType(
       "Relationship",
       listOf(
          "blocked_by",
          "blocks",
          "duplicate_of",
          "is_child_of",
          "is_parent_of",
          "related_to"
       )
    )

    /**
     * Exact match in declaration order: "blocks" gives blocks, "Blocks" gives UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): Relationship = entries.firstOrNull { it.rawValue == rawValue } ?:
          UNKNOWN__
  }
}
