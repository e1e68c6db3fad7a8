/*
 * Maps feature names to the paywall's plan icons as fields that Java callers read without a
 * getter. Each field is only a drawable resource id.
 */
package com.quadaro.meistertask

/**
 * Icons of the plans' features on the paywall.
 */
object IconResources {
    @JvmField val additionalProFeature = R.drawable.ic_plan_additional_pro_feature
    @JvmField val cancelAnytimeIcon = R.drawable.ic_plan_cancel_anytime
    @JvmField val customBackgroundImagesIcon = R.drawable.ic_plan_custom_background_images
    @JvmField val customBackgrounds = R.drawable.ic_plan_custom_backgrounds
    @JvmField val externalSharing = R.drawable.ic_plan_external_sharing
    @JvmField val largerAttachmentsIcon = R.drawable.ic_plan_larger_attachments
    @JvmField val prioritySupportIcon = R.drawable.ic_plan_priority_support
    @JvmField val privateProjects = R.drawable.ic_plan_private_projects
    @JvmField val projectGroupsIcon = R.drawable.ic_plan_project_groups
    @JvmField val schedule = R.drawable.ic_plan_schedule
    @JvmField val sectionActionsIcon = R.drawable.ic_plan_section_actions
    @JvmField val subtasks = R.drawable.ic_plan_subtasks
    /**
     * This pair and the next pair each give two names to one drawable, so either name of a pair
     * yields the same id.
     */
    @JvmField val unlimitedIntegrations = R.drawable.ic_plan_unlimited_integrations
    @JvmField val unlimitedIntegrationsIcon = R.drawable.ic_plan_unlimited_integrations
    @JvmField val unlimitedProjects = R.drawable.ic_plan_unlimited_projects
    @JvmField val unlimitedProjectsIcon = R.drawable.ic_plan_unlimited_projects
}
