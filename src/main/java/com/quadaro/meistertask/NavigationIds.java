package com.quadaro.meistertask;

/**
 * The navigation graphs the activities host, by the names their users read.
 */
public final class NavigationIds {
    /** features.project.overview.ui.ProjectDetailActivity's overlay */
    public static int projectDetailNavigation = R.navigation.nav_project_detail;
    /** features.project.recurringtasks.ui.RecurringTasksActivity */
    public static int navGraph = R.navigation.nav_recurring_task;
}
