/*
 * Looks up object actions in the local DBFlow database. One query finds the recurring-task action
 * whose JSON params hold a given task id. The other collects the actions tied to a section, either
 * directly or through one of the section's recurring events. Both methods build their SQL with
 * DBFlow's query builder and suspend on awaitList, and no state is kept between calls.
 */
package com.quadaro.shared.repository

import com.raizlabs.android.dbflow.sql.language.OperatorGroup
import com.quadaro.shared.model.ObjectAction
import com.quadaro.shared.model.ObjectAction_Table
import com.quadaro.shared.model.RecurringEvent
import com.quadaro.shared.model.RecurringEvent_Table
import com.quadaro.shared.util.extensions.awaitList
import com.raizlabs.android.dbflow.sql.language.Join
import com.raizlabs.android.dbflow.sql.language.NameAlias
import com.squareup.anvil.annotations.ContributesBinding
import app.registry.AppScope
import com.raizlabs.android.dbflow.sql.language.property.Property
import com.raizlabs.android.dbflow.sql.language.SQLite
import javax.inject.Inject

@ContributesBinding(AppScope::class)
class ObjectActionRepositoryImpl @Inject constructor() : ObjectActionRepository {

    override suspend fun findByTaskId(taskId: Long): ObjectAction? {
        // The LIKE pattern is a substring test, so for taskId 12 it also matches params containing
        // "task_id":123.
        val query = SQLite.select()
            .from(ObjectAction::class.java)
            .where(ObjectAction_Table.triggerType.eq(ObjectAction.TriggerType.RecurringEvent.value))
            .and(ObjectAction_Table.handler.eq(ObjectAction.Handler.RecurringTaskHandler.value))
            .and(ObjectAction_Table.params.like("%\"task_id\":$taskId%"))

        // The params are only matched roughly in SQL, so the task id is compared exactly here.
        return query.awaitList().firstOrNull { action ->
            val paramTaskId = try {
                action.paramsAsJson.get("task_id").asLong
            } catch (e: Throwable) {
                // Anything thrown while reading task_id becomes null, which never equals taskId,
                // so that row is skipped and the search goes on.
                null
            }
            paramTaskId == taskId
        }
    }

    /**
     * Finds the actions triggered either by the section itself or by a recurring event of the section,
     * joined by the recurring event's remoteId.
     */
    override suspend fun findBySectionId(sectionId: Long): List<ObjectAction> {
        // Both tables get short aliases so that every column in the join and the filters is
        // qualified and cannot be ambiguous.
        val oaTable = "OA"
        val reTable = "RE"
        val oaAlias = NameAlias.builder(oaTable).build()
        val reAlias = NameAlias.builder(reTable).build()

        // This is an OR over every Handler enum value, so rows whose handler the enum doesn't list
        // are dropped in both branches.
        val handlerMap = OperatorGroup.clause().apply {
            ObjectAction.Handler.entries.forEach { handler ->
                or(ObjectAction_Table.handler.withTable(oaAlias).eq(handler.value))
            }
        }

        // Only OA.* is selected, so each row maps back to an ObjectAction. The LEFT OUTER join
        // keeps section-triggered actions that have no matching recurring event. Because SQL binds
        // AND tighter than OR, the chain reads as (recurring event of this section AND handler
        // known) OR (triggered by this section AND handler known).
        return SQLite.select(Property<Any>(ObjectAction::class.java, NameAlias.rawBuilder("$oaTable.*").build()))
            .from(ObjectAction::class.java).`as`(oaTable)
            .join(RecurringEvent::class.java, Join.JoinType.LEFT_OUTER).`as`(reTable)
            .on(ObjectAction_Table.triggerId.withTable(oaAlias).eq(RecurringEvent_Table.remoteId.withTable(reAlias)))
            .where(RecurringEvent_Table.sectionID_remoteId.withTable(reAlias).eq(sectionId))
            .and(ObjectAction_Table.triggerType.withTable(oaAlias).eq(ObjectAction.TriggerType.RecurringEvent.value))
            .and(handlerMap)
            .or(ObjectAction_Table.triggerType.withTable(oaAlias).eq(ObjectAction.TriggerType.Section.value))
            .and(ObjectAction_Table.triggerId.withTable(oaAlias).eq(sectionId))
            .and(handlerMap)
            .awaitList()
    }
}
