/*
 * Pairs each project type constant with its lowercase string in type.
 */
package com.quadaro.shared.tracking.models

enum class ProjectType(
  val type: String,
) {
  PRIVATE("private"),
  TEAM("team"),
}
