/*
 * Each field holds a string resource id from the app's R class. @JvmField makes each one a plain
 * static field for Java callers, with no getter. The object only maps names to ids; whoever uses
 * an id looks up the text from resources, so the text follows the device's language.
 */
package com.quadaro.meistertask

/**
 * Texts of the plans and their features that the paywall shows, and the ungrouped projects title.
 */
object AppResources {
    /**
     * The ids are Int values fixed at build time, so renaming or removing a string resource breaks
     * these references at compile time rather than at run time. The fields are sorted by name, so
     * a new one goes where its name falls.
     */
    @JvmField val additionalProFeatureDescription = R.string.additional_pro_feature_description
    @JvmField val additionalProFeatureTitle = R.string.additional_pro_feature_title
    @JvmField val agendaSubtitle = R.string.agenda_subtitle
    @JvmField val andMoreTitle = R.string.and_more_title
    @JvmField val businessTitle = R.string.business_title
    @JvmField val cancelAnytimeTitle = R.string.cancel_anytime_title
    @JvmField val customBackgroundImagesSubtitle = R.string.custom_background_images_subtitle
    @JvmField val customBackgroundImagesTitle = R.string.custom_background_images_title
    @JvmField val customBackgroundsTitle = R.string.custom_backgrounds_title
    /**
     * Features differ in which texts they carry. External sharing, private projects, unlimited
     * integrations and unlimited projects have a title, a subtitle and a description, while agenda
     * and multiple checklists have only a subtitle here.
     */
    @JvmField val externalSharingDescription = R.string.external_sharing_description
    @JvmField val externalSharingSubtitle = R.string.external_sharing_subtitle
    @JvmField val externalSharingTitle = R.string.external_sharing_title
    @JvmField val largerAttachmentsSubtitle = R.string.larger_attachments_subtitle
    @JvmField val largerAttachmentsTitle = R.string.larger_attachments_title
    @JvmField val learnMore = R.string.learn_more
    @JvmField val multipleChecklistsSubtitle = R.string.multiple_checklists_subtitle
    @JvmField val prioritySupportSubtitle = R.string.priority_support_subtitle
    @JvmField val prioritySupportTitle = R.string.priority_support_title
    @JvmField val privateProjectsDescription = R.string.private_projects_description
    @JvmField val privateProjectsSubtitle = R.string.private_projects_subtitle
    @JvmField val privateProjectsTitle = R.string.private_projects_title
    /**
     * The plan names, proTitle and businessTitle, sit among the feature texts in name order rather
     * than in a group of their own.
     */
    @JvmField val proTitle = R.string.pro_title
    @JvmField val projectGroupsSubtitle = R.string.project_groups_subtitle
    @JvmField val projectGroupsTitle = R.string.project_groups_title
    @JvmField val scheduleDescription = R.string.schedule_description
    @JvmField val scheduleTitle = R.string.schedule_title
    @JvmField val sectionActionsSubtitle = R.string.section_actions_subtitle
    @JvmField val sectionActionsTitle = R.string.section_actions_title
    @JvmField val statisticsAndReportsSubtitle = R.string.statistics_and_reports_subtitle
    @JvmField val statisticsAndReportsTitle = R.string.statistics_and_reports_title
    @JvmField val subtasksDescription = R.string.subtasks_description
    @JvmField val subtasksTitle = R.string.subtasks_title
    @JvmField val trialDaysFeature = R.string.trial_days_feature
    /**
     * This is the one entry not about plans or features: the title for projects that belong to no
     * group.
     */
    @JvmField val ungroupedProjectsTitle = R.string.ungrouped_projects_title
    @JvmField val unlimitedIntegrationsDescription = R.string.unlimited_integrations_description
    @JvmField val unlimitedIntegrationsSubtitle = R.string.unlimited_integrations_subtitle
    @JvmField val unlimitedIntegrationsTitle = R.string.unlimited_integrations_title
    @JvmField val unlimitedProjectsDescription = R.string.unlimited_projects_description
    @JvmField val unlimitedProjectsSubtitle = R.string.unlimited_projects_subtitle
    @JvmField val unlimitedProjectsTitle = R.string.unlimited_projects_title
}
