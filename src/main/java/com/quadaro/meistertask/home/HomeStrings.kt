/*
 * Holds the home screens' string resource ids as static fields of one object. Every field maps to
 * a resource named home_ followed by the field name in snake case, NEW_TASK included, so adding a
 * string means adding both with matching names.
 */
package com.quadaro.meistertask.home

/**
 * String ids of the home screens (tabs, create menu, projects, pins, widgets).
 */
object HomeStrings {
    /**
     * NEW_TASK is written in upper case unlike the other fields; Kotlin and Java callers use this
     * exact spelling, so renaming the field breaks them at compile time.
     */
    @JvmField val NEW_TASK = R.string.home_new_task
    @JvmField val addProjectLabel = R.string.home_add_project_label
    /**
     * The values are Int ids, resolved to text only when read through resources, so the language
     * shown follows the device locale at that moment.
     */
    @JvmField val buttonCancel = R.string.home_button_cancel
    @JvmField val buttonCreate = R.string.home_button_create
    @JvmField val buttonIconDescription = R.string.home_button_icon_description
    @JvmField val buttonSave = R.string.home_button_save
    @JvmField val buttonText = R.string.home_button_text
    @JvmField val checklistIconDescription = R.string.home_checklist_icon_description
    @JvmField val confirm = R.string.home_confirm
    @JvmField val convertAction = R.string.home_convert_action
    @JvmField val createButtonLabel = R.string.home_create_button_label
    @JvmField val createContentDescription = R.string.home_create_content_description
    @JvmField val deleteAction = R.string.home_delete_action
    @JvmField val descriptionLabel = R.string.home_description_label
    @JvmField val dialogConfirmLabel = R.string.home_dialog_confirm_label
    @JvmField val dialogDismissLabel = R.string.home_dialog_dismiss_label
    @JvmField val dialogText = R.string.home_dialog_text
    @JvmField val dialogTitle = R.string.home_dialog_title
    @JvmField val dismiss = R.string.home_dismiss
    @JvmField val dismissAction = R.string.home_dismiss_action
    @JvmField val dueDateIconDescription = R.string.home_due_date_icon_description
    @JvmField val dueDateLabel = R.string.home_due_date_label
    /**
     * The empty-state strings come in sets per list, such as title, body and button for the
     * project list; changing one may need the others changed to match.
     */
    @JvmField val emptyPinTasksTitle = R.string.home_empty_pin_tasks_title
    @JvmField val emptyProjectListBody = R.string.home_empty_project_list_body
    @JvmField val emptyProjectListButton = R.string.home_empty_project_list_button
    @JvmField val emptyProjectListTitle = R.string.home_empty_project_list_title
    @JvmField val emptyProjectsMessage = R.string.home_empty_projects_message
    @JvmField val emptyProjectsTitle = R.string.home_empty_projects_title
    @JvmField val emptyTasksTitle = R.string.home_empty_tasks_title
    /**
     * errorPinNameExists is the only error message in this object.
     */
    @JvmField val errorPinNameExists = R.string.home_error_pin_name_exists
    @JvmField val filter = R.string.home_filter
    @JvmField val guestPinTitle = R.string.home_guest_pin_title
    @JvmField val myTaskPinTitle = R.string.home_my_task_pin_title
    @JvmField val nameLabel = R.string.home_name_label
    @JvmField val noteLabel = R.string.home_note_label
    @JvmField val noteTitle = R.string.home_note_title
    /**
     * The four permission dialog strings make up one dialog: title, message, and the positive and
     * negative buttons.
     */
    @JvmField val permissionDialogMessage = R.string.home_permission_dialog_message
    @JvmField val permissionDialogNegative = R.string.home_permission_dialog_negative
    @JvmField val permissionDialogPositive = R.string.home_permission_dialog_positive
    @JvmField val permissionDialogTitle = R.string.home_permission_dialog_title
    @JvmField val projectGroupTitle = R.string.home_project_group_title
    @JvmField val projectIconDescription = R.string.home_project_icon_description
    @JvmField val projectLabel = R.string.home_project_label
    @JvmField val projectListSheetTitle = R.string.home_project_list_sheet_title
    @JvmField val projectSectionSubtitle = R.string.home_project_section_subtitle
    @JvmField val projectTitle = R.string.home_project_title
    @JvmField val recentProjectsTitle = R.string.home_recent_projects_title
    @JvmField val recentsTitle = R.string.home_recents_title
    /**
     * welcome and welcomeWithName are two distinct resources; which one is shown is decided by the
     * caller, not here.
     */
    @JvmField val welcome = R.string.home_welcome
    @JvmField val welcomeWithName = R.string.home_welcome_with_name
    @JvmField val sectionHeader = R.string.home_section_header
    @JvmField val sectionListTitle = R.string.home_section_list_title
    @JvmField val subtitle = R.string.home_subtitle
    @JvmField val taskTitle = R.string.home_task_title
    @JvmField val tintedChecklistIconDescription = R.string.home_tinted_checklist_icon_description
    @JvmField val title = R.string.home_title
    /**
     * titleAddPin and titleEditPin are separate ids, so the add and edit pin screens can be worded
     * differently.
     */
    @JvmField val titleAddPin = R.string.home_title_add_pin
    @JvmField val titleEditPin = R.string.home_title_edit_pin
    /**
     * The six tab titles from titleHome to titleProjects pair by name with the icon fields of
     * DrawableIds.
     */
    @JvmField val titleHome = R.string.home_title_home
    @JvmField val titleMyChecklist = R.string.home_title_my_checklist
    @JvmField val titleMyTasks = R.string.home_title_my_tasks
    @JvmField val titleNotes = R.string.home_title_notes
    @JvmField val titleNotifications = R.string.home_title_notifications
    @JvmField val titleProjects = R.string.home_title_projects
    @JvmField val ungroupedProjectsTitle = R.string.home_ungrouped_projects_title
}
