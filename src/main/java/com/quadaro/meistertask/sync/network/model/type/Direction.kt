/*
 * Maps raw Direction strings to constants; UNKNOWN__ stands for any string other than ASC and
 * DESC.
 */
package com.quadaro.meistertask.sync.network.model.type

import com.apollographql.apollo.api.EnumType

enum class Direction(val rawValue: String) {
  /**
   * Ascending
   */
  ASC("ASC"),
  /**
   * Descending
   */
  DESC("DESC"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType(
       "Direction",
       listOf(
          "ASC",
          "DESC"
       )
    )

    /**
     * Exact, case-sensitive match: "DESC" gives DESC, "desc" gives UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): Direction = entries.firstOrNull { it.rawValue == rawValue } ?:
          UNKNOWN__
  }
}
