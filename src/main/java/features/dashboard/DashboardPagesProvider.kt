/*
 * Chooses the ordered list of dashboard pages from a build flag and logs it before returning.
 */
package features.dashboard

import com.quadaro.meistertask.features.dashboard.viewmodel.adapter.DashboardPage
import com.quadaro.meistertask.util.BuildFlags
import timber.log.Timber

fun getDashboardPages(): List<DashboardPage> {
    // When the flag hides projects, PROJECTS is dropped and every later page shifts down one, for
    // example NOTES moves from position 2 to 1.
    val dashboardPages = when (BuildFlags.isProjectsPageHidden()) {
        true -> listOf(
            DashboardPage.NOTIFICATIONS,
            DashboardPage.NOTES,
            DashboardPage.MY_TASKS,
            DashboardPage.MY_CHECKLIST,
        )
        false -> listOf(
            DashboardPage.NOTIFICATIONS,
            DashboardPage.PROJECTS,
            DashboardPage.NOTES,
            DashboardPage.MY_TASKS,
            DashboardPage.MY_CHECKLIST,
        )
    }
    Timber.d("DashboardPagesInstance: $dashboardPages")
    return dashboardPages
}
