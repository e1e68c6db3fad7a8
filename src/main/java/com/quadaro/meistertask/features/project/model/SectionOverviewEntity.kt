/*
 * Loads a per-section task count summary for one project straight from the database, off the main
 * thread. The query returns one row per section, and each row becomes an entry with no internal id
 * and not selected.
 */
package com.quadaro.meistertask.features.project.model

import com.raizlabs.android.dbflow.config.FlowManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

data class SectionOverviewEntity(
    val sectionId: Long,
    val color: String?,
    val count: Int,
    val internalId: Long? = null,
    val isSelected: Boolean = false,
) {
    companion object {
        suspend fun loadListFromProject(projectId: Long): List<SectionOverviewEntity> =
            withContext(Dispatchers.IO) {
                // The left join keeps sections that have no tasks; count(t.remoteId) skips the
                // null join rows, so such sections get a count of 0. Only sections with status_
                // equal to 1 are included.
                val sql = """Select s.remoteId, s.color_, count(t.remoteId) from Section s 
                    |left join Task t on s.remoteId = t.sectionID_remoteId 
                    |where s.projectID_remoteId = ? 
                    |and s.status_ = 1 
                    |group by s.remoteId 
                    |order by s.sequence""".trimMargin()
                val cursor = FlowManager.getDatabase("MeisterTaskDb").writableDatabase.rawQuery(
                    sql,
                    arrayOf(projectId.toString())
                )
                // With no rows the cursor is already past the end, so the loop is skipped and an
                // empty list is returned.
                cursor.moveToFirst()
                val sectionList = ArrayList<SectionOverviewEntity>(cursor.count)
                while (!cursor.isAfterLast) {
                    sectionList.add(
                        SectionOverviewEntity(
                            sectionId = cursor.getLong(0),
                            color = cursor.getString(1),
                            count = cursor.getInt(2)
                        )
                    )
                    cursor.moveToNext()
                }
                cursor.close()
                // Equal entries are collapsed into one, keeping the first occurrence, so the order
                // by sequence is preserved.
                return@withContext sectionList.toSet().toList()
            }
    }
}
