/*
 * Records the paging position of three task lists (assigned, guest and pinned) and answers whether
 * each still has pages to fetch. When the guest-only flag is set, the assigned and pinned checks
 * report nothing more to load, whatever their pagers hold.
 */
package com.quadaro.meistertask.sync.operation.mytasks

import com.quadaro.meistertask.sync.util.extensions.isAllDataLoaded
import app.tasks.fragment.Label3

class MyTasksCursorData(
    val assignedTasksPager: Label3? = null,
    val guestTasksPager: Label3? = null,
    val pinnedTasksPager: Label3? = null,
    val fetchOnlyGuestTasks: Boolean = false,
) {

    fun hasMoreAssignedTasks(): Boolean = !fetchOnlyGuestTasks && !assignedTasksPager.isAllDataLoaded()

    fun hasMoreGuestTasks(): Boolean = !guestTasksPager.isAllDataLoaded()

    fun hasMorePinnedTasks(): Boolean = !fetchOnlyGuestTasks && !pinnedTasksPager.isAllDataLoaded()

    /**
     * A null pager compares as null rather than false, so this returns true only when all three
     * pagers exist and each reports no next page.
     */
    fun hasLoadedAllTasks(): Boolean = assignedTasksPager?.hasNextPage == false &&
            guestTasksPager?.hasNextPage == false &&
            pinnedTasksPager?.hasNextPage == false

    /**
     * Prints each pager's end cursor and next-page flag, and a missing pager shows null for both.
     */
    override fun toString(): String {
        return """
            [MyTasksCursorData]{
                assignedTasksPager: ${assignedTasksPager?.endCursor} | ${assignedTasksPager?.hasNextPage},
                guestTasksPager: ${guestTasksPager?.endCursor} | ${guestTasksPager?.hasNextPage},
                pinnedTasksPager: ${pinnedTasksPager?.endCursor} | ${pinnedTasksPager?.hasNextPage},
                fetchOnlyGuestTasks: $fetchOnlyGuestTasks
            }
        """.trimIndent()
    }
}
