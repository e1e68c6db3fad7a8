/*
 * Names five dashboard pages; each ordinal follows declaration order.
 */
package com.quadaro.meistertask.features.dashboard.viewmodel.adapter

enum class DashboardPage {
    NOTIFICATIONS,
    PROJECTS,
    NOTES,
    MY_TASKS,
    MY_CHECKLIST
}
