package com.quadaro.meistertask.sync.network.model.type

import com.apollographql.apollo.api.EnumType

/**
 * Values: >
 * * assigneeName: The Task assignee column.
 * * checklistItems: The Checklist items column.
 * * completedAt: The Task completedAt-date column.
 * * createdAt: The Task createdAt-date column.
 * * due: The Task due-date column.
 * * name: The Task name column.
 * * projectName: The Task project name column.
 * * sectionName: The Task section name column.
 * * trackedTime: The Task tracked time column.
 * * updatedAt: The Task updatedAt-date column.
 */
enum class ReportTableColumns(val rawValue: String) {
  /**
   * The Task assignee column.
   */
  assigneeName("assigneeName"),
  /**
   * The Checklist items column.
   */
  checklistItems("checklistItems"),
  /**
   * The Task completedAt-date column.
   */
  completedAt("completedAt"),
  /**
   * The Task createdAt-date column.
   */
  createdAt("createdAt"),
  /**
   * The Task due-date column.
   */
  due("due"),
  /**
   * The Task name column.
   */
  name_("name"),
  /**
   * The Task project name column.
   */
  projectName("projectName"),
  /**
   * The Task section name column.
   */
  sectionName("sectionName"),
  /**
   * The Task tracked time column.
   */
  trackedTime("trackedTime"),
  /**
   * The Task updatedAt-date column.
   */
  updatedAt("updatedAt"),
  /**
   * Fallback entry, excluded from the listed values below.
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Lists raw strings, so this holds "name" while the constant is name_; keep both in step.
     */
    val type: EnumType = EnumType(
       "ReportTableColumns",
       listOf(
          "assigneeName",
          "checklistItems",
          "completedAt",
          "createdAt",
          "due",
          "name",
          "projectName",
          "sectionName",
          "trackedTime",
          "updatedAt"
       )
    )

    /**
     * Looks up by rawValue, not constant name: "name" resolves to name_, while "name_" gives
     * UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): ReportTableColumns = entries.firstOrNull { it.rawValue == rawValue } ?:
          UNKNOWN__
  }
}
