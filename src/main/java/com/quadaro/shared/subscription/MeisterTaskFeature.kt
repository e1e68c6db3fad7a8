package com.quadaro.shared.subscription

import app.subscriptions.Subscription

@Suppress("ktlint:standard:enum-entry-name-case")
enum class MeisterTaskFeature {
    UNLIMITED_INTEGRATIONS,
    SECTION_ACTIONS,
    PRIORITY_SUPPORT,
    PRIVATE_PROJECTS,
    STATISTICS_AND_REPORTS,
    AND_MORE,
    PROJECT_GROUPS,
    LARGER_ATTACHMENTS,
    CUSTOM_BACKGROUND_IMAGES,
    MULTIPLE_CHECKLISTS,
    AGENDA,
    CANCEL_ANYTIME,
    UNLIMITED_PROJECTS,
    CUSTOM_FIELDS,
    SCHEDULE,
    SUBTASK,
    EXTERNAL_SHARING;

    /**
     * Only key differs between entries. It is the entry name, so renaming an entry changes the
     * key. The other fields are the same for every entry.
     */
    fun feature(): Subscription.Feature =
        Subscription.Feature(
            key = toString(),
            icon = 0,
            title = "",
            subtitle = "",
            url = "url"
        )

    companion object {
        // Only CUSTOM_FIELDS, SCHEDULE and SUBTASK count as advanced. Any new entry returns false.
        fun isAdvancedFeature(feature: MeisterTaskFeature) = when (feature) {
            CUSTOM_FIELDS, SCHEDULE, SUBTASK -> true
            else -> false
        }
    }
}
