/*
 * Pairs each project limit constant with its lowercase string in type.
 */
package com.quadaro.shared.tracking.models

enum class ProjectLimit(
  val type: String,
) {
  ACTIVE("active"),
  GREY("grey"),
}
