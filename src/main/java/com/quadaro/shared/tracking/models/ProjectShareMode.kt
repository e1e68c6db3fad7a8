/*
 * Maps the private and team project share modes to mode strings.
 */
package com.quadaro.shared.tracking.models

enum class ProjectShareMode(val mode: String) {
    PRIVATE("private"),
    TEAM("team")
}
