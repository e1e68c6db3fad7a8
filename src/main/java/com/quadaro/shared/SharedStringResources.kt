/*
 * StringResources has separate overdue, later and guest header ids pointing at different
 * resources, so editing one set leaves the other unchanged.
 */
package com.quadaro.shared

/**
 * Section headers of the my-tasks list (features.dashboard.mytasks.adapter.MyTasksTileDataProvider).
 */
object SharedStringResources {
    @JvmField val headerOverdue = R.string.Overdue
    @JvmField val headerSoon = R.string.my_tasks_header_soon
    @JvmField val headerLater = R.string.my_tasks_header_later
    @JvmField val headerGuestTasks = R.string.my_tasks_header_guest
    @JvmField val headerAlphabetical = R.string.my_tasks_header_alphabetical
}
