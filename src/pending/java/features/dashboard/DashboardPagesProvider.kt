package features.dashboard

import com.quadaro.meistertask.features.dashboard.viewmodel.adapter.DashboardPage
import com.quadaro.meistertask.util.BuildFlags
import zb.a_2

fun getDashboardPages(): List<DashboardPage> {
    // PROJECTS is the only page dropped when the flag is set; the order otherwise stays the same.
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
    // Logs the chosen list on every call.
    a_2.a.a("DashboardPagesInstance: $dashboardPages")
    return dashboardPages
}
