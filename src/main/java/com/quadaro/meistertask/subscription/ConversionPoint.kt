package com.quadaro.meistertask.subscription

/**
 * All possible points inside the App where a user can run into to upgrade page.
 */
enum class ConversionPoint(val value: String) {
    /**
     * Values are stored verbatim, not derived from the constant names; PRIVATE_PROJECTS uses
     * "privateprojects" with no underscore.
     */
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
    ;
}
