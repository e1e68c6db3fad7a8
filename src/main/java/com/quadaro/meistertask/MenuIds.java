package com.quadaro.meistertask;

/**
 * The menu resources the screens inflate, by the names their users read.
 */
public final class MenuIds {
    /** features.project.overview.ui.ProjectDetailActivity's toolbar */
    public static int projectDetail = R.menu.menu_project_detail;
    /** features.task.comment.ui.CommentFragment: the save action */
    public static int commentMenu = R.menu.menu_save_action;
    /** features.project.automations.view.details.AutomationBaseFragment: the save action */
    public static int automationDetails = R.menu.menu_save_action;
    /** features.project.info.icon.ProjectIconFragment */
    public static int projectIcon = R.menu.menu_project_icon;
    /** features.project.edit.ui.EditProjectFragment: archive and delete the project */
    public static int editProject = R.menu.menu_edit_project;
    /** app.databinding.PinItemBinding2: a pin row's popup */
    public static int pin_actions = R.menu.menu_pin_actions;
    /** features.task.timetracking.edit.ui.TimeTrackingEditFragment: the save action */
    public static int timeTrackingEdit = R.menu.menu_save_action;
}
