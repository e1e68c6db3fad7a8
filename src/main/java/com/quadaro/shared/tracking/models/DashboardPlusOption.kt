/*
 * Maps each dashboard plus option to the tracking string held in selection.
 */
package com.quadaro.shared.tracking.models

enum class DashboardPlusOption(val selection: String) {
    NOTE("note"),
    TASK("task"),
    PROJECT("project"),
    PROJECT_GROUP("project group"),
}
