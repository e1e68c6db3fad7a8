/*
 * Maps raw project status strings to constants, falling back to UNKNOWN__.
 */
package com.quadaro.meistertask.sync.network.model.type

import com.apollographql.apollo.api.EnumType

/**
 * Values: >
 * * Active
 * * Archive
 * * Trash
 */
enum class ProjectStatusNew(val rawValue: String) {
  /**
   * Active
   */
  ACTIVE("ACTIVE"),
  /**
   * Archive
   */
  ARCHIVE("ARCHIVE"),
  /**
   * Trash
   */
  TRASH("TRASH"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Lists only the three real values, leaving out the UNKNOWN__ fallback.
     */
    val type: EnumType = EnumType(
       "ProjectStatusNew",
       listOf(
          "ACTIVE",
          "ARCHIVE",
          "TRASH"
       )
    )

    /**
     * The scan includes UNKNOWN__ itself, so "UNKNOWN__" also maps to it.
     */
    fun safeValueOf(rawValue: String): ProjectStatusNew = entries.firstOrNull { it.rawValue == rawValue } ?:
          UNKNOWN__
  }
}
