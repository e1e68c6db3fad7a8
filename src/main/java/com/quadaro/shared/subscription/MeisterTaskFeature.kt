/*
 * Lists the features presented for a subscription and turns each into a Subscription.Feature.
 * Three private when-lookups pick a title resource, a subtitle resource and an optional icon per
 * constant, where 0 in the text lookups means no text. feature(context) resolves those ids against
 * the Context, uses the constant name as key and adds a link only for AND_MORE. The companion's
 * isAdvancedFeature marks a fixed subset of constants as advanced.
 */
package com.quadaro.shared.subscription

import android.content.Context
import app.subscriptions.Subscription
import com.quadaro.meistertask.AppResources
import com.quadaro.meistertask.IconResources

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
     * Localised title resource
     */
    private val titleResource: Int
        get() = when (this) {
            // The when has no else branch, so a new constant fails to compile until it is listed
            // here, in subtitleResource and in iconResource; 0 gives AGENDA, MULTIPLE_CHECKLISTS,
            // CUSTOM_FIELDS, SCHEDULE and SUBTASK no title.
            UNLIMITED_PROJECTS -> AppResources.unlimitedProjectsTitle
            UNLIMITED_INTEGRATIONS -> AppResources.unlimitedIntegrationsTitle
            SECTION_ACTIONS -> AppResources.sectionActionsTitle
            PRIORITY_SUPPORT -> AppResources.prioritySupportTitle
            PRIVATE_PROJECTS -> AppResources.privateProjectsTitle
            STATISTICS_AND_REPORTS -> AppResources.statisticsAndReportsTitle
            PROJECT_GROUPS -> AppResources.projectGroupsTitle
            LARGER_ATTACHMENTS -> AppResources.largerAttachmentsTitle
            CUSTOM_BACKGROUND_IMAGES -> AppResources.customBackgroundImagesTitle
            AGENDA -> 0
            MULTIPLE_CHECKLISTS -> 0
            AND_MORE -> AppResources.andMoreTitle
            CANCEL_ANYTIME -> AppResources.cancelAnytimeTitle
            CUSTOM_FIELDS -> 0
            SCHEDULE -> 0
            SUBTASK -> 0
            EXTERNAL_SHARING -> AppResources.externalSharingTitle
        }

    /**
     * Localised subtitle resource
     */
    private val subtitleResource: Int
        get() = when (this) {
            // Here AND_MORE, CANCEL_ANYTIME, CUSTOM_FIELDS, SCHEDULE and SUBTASK use 0 and so get
            // an empty subtitle, while AGENDA and MULTIPLE_CHECKLISTS get a subtitle but no title.
            UNLIMITED_PROJECTS -> AppResources.unlimitedProjectsSubtitle
            UNLIMITED_INTEGRATIONS -> AppResources.unlimitedIntegrationsSubtitle
            SECTION_ACTIONS -> AppResources.sectionActionsSubtitle
            PRIORITY_SUPPORT -> AppResources.prioritySupportSubtitle
            PRIVATE_PROJECTS -> AppResources.privateProjectsSubtitle
            STATISTICS_AND_REPORTS -> AppResources.statisticsAndReportsSubtitle
            AGENDA -> AppResources.agendaSubtitle
            PROJECT_GROUPS -> AppResources.projectGroupsSubtitle
            LARGER_ATTACHMENTS -> AppResources.largerAttachmentsSubtitle
            CUSTOM_BACKGROUND_IMAGES -> AppResources.customBackgroundImagesSubtitle
            MULTIPLE_CHECKLISTS -> AppResources.multipleChecklistsSubtitle
            AND_MORE -> 0
            CANCEL_ANYTIME -> 0
            CUSTOM_FIELDS -> 0
            SCHEDULE -> 0
            SUBTASK -> 0
            EXTERNAL_SHARING -> AppResources.externalSharingSubtitle
        }

    /**
     * Drawable resource ID for the specific feature.
     */
    private val iconResource: Int?
        get() = when (this) {
            // Absence of an icon is null here rather than 0, and the value is passed to
            // Subscription.Feature unchanged.
            UNLIMITED_PROJECTS -> IconResources.unlimitedProjectsIcon
            UNLIMITED_INTEGRATIONS -> IconResources.unlimitedIntegrationsIcon
            SECTION_ACTIONS -> IconResources.sectionActionsIcon
            PRIORITY_SUPPORT -> IconResources.prioritySupportIcon
            PRIVATE_PROJECTS -> null
            STATISTICS_AND_REPORTS -> null
            AGENDA -> null
            PROJECT_GROUPS -> IconResources.projectGroupsIcon
            LARGER_ATTACHMENTS -> IconResources.largerAttachmentsIcon
            CUSTOM_BACKGROUND_IMAGES -> IconResources.customBackgroundImagesIcon
            MULTIPLE_CHECKLISTS -> null
            AND_MORE -> null
            CANCEL_ANYTIME -> IconResources.cancelAnytimeIcon
            CUSTOM_FIELDS -> null
            SCHEDULE -> null
            SUBTASK -> null
            EXTERNAL_SHARING -> null
        }

    /**
     * Only AND_MORE carries a link; every other constant gives a null url.
     */
    private val url: String? get() = when (this) {
        AND_MORE -> "https://www.taskboard.example/pricing"
        else -> null
    }

    /**
     * For example, CANCEL_ANYTIME yields its title string, an empty subtitle, its icon id and a
     * null url.
     */
    fun feature(context: Context): Subscription.Feature {
        // The key is the constant name. A resource of 0 yields an empty title or subtitle instead
        // of a getString call.
        return Subscription.Feature(
            key = toString(),
            icon = iconResource,
            title = if (titleResource != 0) context.getString(titleResource) else "",
            subtitle = if (subtitleResource != 0) context.getString(subtitleResource) else "",
            url = url,
        )
    }

    companion object {
        /**
         * Exactly CUSTOM_FIELDS, SCHEDULE and SUBTASK count as advanced; each of them has title 0,
         * subtitle 0 and a null icon, so feature returns empty strings and no icon for them.
         */
        fun isAdvancedFeature(feature: MeisterTaskFeature) = when (feature) {
            CUSTOM_FIELDS, SCHEDULE, SUBTASK -> true
            else -> false
        }
    }
}
