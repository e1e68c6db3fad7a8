/*
 * Holds the home screens' drawable resource ids in one object; with @JvmField each is a static
 * field, so Java code reads DrawableIds.taskIcon directly instead of calling a getter through an
 * instance.
 */
package com.quadaro.meistertask.home

/**
 * Drawable ids of the home screens.
 */
object DrawableIds {
    /**
     * Every field follows one rule: its name in snake case, prefixed with home_, gives the
     * drawable's resource name, as actionIcon gives home_action_icon.
     */
    @JvmField val actionIcon = R.drawable.home_action_icon
    @JvmField val checklistIcon = R.drawable.home_checklist_icon
    @JvmField val convertIcon = R.drawable.home_convert_icon
    @JvmField val createIcon = R.drawable.home_create_icon
    @JvmField val deleteIcon = R.drawable.home_delete_icon
    @JvmField val dismissIcon = R.drawable.home_dismiss_icon
    @JvmField val emptyProjectsImage = R.drawable.home_empty_projects_image
    @JvmField val filterIcon = R.drawable.home_filter_icon
    @JvmField val guestPinIcon = R.drawable.home_guest_pin_icon
    /**
     * The six icon fields pair by name with HomeStrings' titleHome through titleProjects.
     */
    @JvmField val iconHome = R.drawable.home_icon_home
    @JvmField val iconMyChecklist = R.drawable.home_icon_my_checklist
    @JvmField val iconMyTasks = R.drawable.home_icon_my_tasks
    @JvmField val iconNotes = R.drawable.home_icon_notes
    @JvmField val iconNotifications = R.drawable.home_icon_notifications
    @JvmField val iconProjects = R.drawable.home_icon_projects
    @JvmField val localIcon = R.drawable.home_local_icon
    @JvmField val myTaskPinIcon = R.drawable.home_my_task_pin_icon
    @JvmField val noteIcon = R.drawable.home_note_icon
    /**
     * Placeholders are separate drawables from the matching icons, so changing noteIcon leaves
     * notePlaceholder as it is.
     */
    @JvmField val notePlaceholder = R.drawable.home_note_placeholder
    @JvmField val projectGroupIcon = R.drawable.home_project_group_icon
    @JvmField val projectIcon = R.drawable.home_project_icon
    @JvmField val projectPlaceholder = R.drawable.home_project_placeholder
    @JvmField val recentsEmptyIllustration = R.drawable.home_recents_empty_illustration
    @JvmField val sectionIconPlaceholder = R.drawable.home_section_icon_placeholder
    @JvmField val sectionInProgressIcon = R.drawable.home_section_in_progress_icon
    @JvmField val sectionOpenIcon = R.drawable.home_section_open_icon
    @JvmField val taskIcon = R.drawable.home_task_icon
    @JvmField val taskPlaceholder = R.drawable.home_task_placeholder
    @JvmField val tintedChecklistIcon = R.drawable.home_tinted_checklist_icon
    @JvmField val vectorIcon = R.drawable.home_vector_icon
}
