/*
 * Pairs each conversion point with a fixed lowercase string in value, so callers that read value
 * are unaffected by renaming a constant, and the string differs from the name.
 */
package com.quadaro.shared.subscription

enum class ConversionPoint(val value: String) {
    SETTINGS("settings"),
    AUTOMATION("automation"),
    AGENDA("agenda"),
    PROJECT_GROUPS("project_groups"),
    LARGE_ATTACHMENT("large_attachment"),
    CUSTOM_BACKGROUND("custom_background"),
    MULTIPLE_CHECKLISTS("multiple_checklists"),
    UNLIMITED_PROJECTS("unlimited_projects"),
    PRIVATE_PROJECTS("privateprojects"),
    CUSTOM_FIELDS("custom_fields"),
    SCHEDULE("schedule"),
    SUBTASK("subtask"),
    EXTERNAL_SHARING("external_sharing"),
    UNLIMITED_NOTES("unlimitednotes"),
}
