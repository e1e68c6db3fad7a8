/*
 * Stores personal checklist items in the local database and reads them back. New items are
 * appended by giving them a sequence above the current maximum, and lists are ordered by sequence,
 * then by creation time. A flow re-runs the actionable-item query each time the change
 * notification center reports a change for the item class.
 */
package com.quadaro.shared.repository

import com.raizlabs.android.dbflow.sql.language.Select
import com.quadaro.shared.model.BaseMeisterModel
import com.quadaro.shared.model.ChecklistItem
import com.quadaro.shared.model.PersonalChecklistItem
import com.quadaro.shared.model.PersonalChecklistItem_Table
import com.quadaro.shared.util.DateHelper
import com.quadaro.shared.util.extensions.queryModel
import com.quadaro.shared.util.extensions.awaitList
import com.quadaro.shared.util.extensions.await
import com.raizlabs.android.dbflow.sql.language.Method
import com.squareup.anvil.annotations.ContributesBinding
import app.registry.AppScope
import com.raizlabs.android.dbflow.sql.language.property.Property
import com.raizlabs.android.dbflow.sql.language.SQLite
import com.quadaro.shared.util.changes.FlowModelChangeNotificationCenter
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart

@ContributesBinding(AppScope::class)
class PersonalChecklistItemRepositoryImpl @Inject constructor() :
    PersonalChecklistItemRepository {

    override suspend fun getNextSequence(): Double {
        // Only max(sequence) is selected, and querySingle maps that row onto a model, so its
        // sequence field holds the maximum.
        val seqCol = Method.max(PersonalChecklistItem_Table.sequence)
        val element = Select(Property.ALL_PROPERTY, seqCol)
            .from(PersonalChecklistItem::class.java)
            .querySingle()
        // Steps are 15000 apart, so a maximum of 30000.0 gives 45000.0. When no row comes back,
        // the first item starts at 0.0.
        return element?.let { it.sequence + 15000.0 } ?: 0.0
    }

    override fun createItem(): PersonalChecklistItem {
        // The !! throws if the model factory returns null for this class.
        return BaseMeisterModel.createEntity(PersonalChecklistItem::class.java)!!
    }

    override suspend fun loadById(id: Long, loadWithInternalId: Boolean): PersonalChecklistItem? =
        queryModel(PersonalChecklistItem::class.java, id, loadWithInternalId).await()

    /**
     * Either condition is enough: actionable items, or items whose status changed within the last
     * 4000 ms (just ticked, still shown).
     */
    override suspend fun findActionableItems(): List<PersonalChecklistItem> = SQLite.select()
        .from(PersonalChecklistItem::class.java)
        .where(PersonalChecklistItem_Table.status.`is`(ChecklistItem.ChecklistItemStatus.Actionable.value))
        .or(PersonalChecklistItem_Table.statusUpdatedAt.greaterThan(DateHelper.now().minus(4000.0)))
        .orderBy(PersonalChecklistItem_Table.sequence, true)
        .orderBy(PersonalChecklistItem_Table.createdAt, true)
        .awaitList()

    /**
     * The sequence is read before save, so the new item is not part of the maximum it is placed
     * after.
     */
    override suspend fun createItem(name: String): PersonalChecklistItem = createItem().also { item ->
        item.sequence = getNextSequence()
        item.name = name
        item.save()
    }

    /**
     * Change events are reduced to Unit, and onStart adds one Unit so that collectors get the
     * current list at once. Each Unit then triggers a fresh findActionableItems query.
     */
    override fun observeChecklistItems(): Flow<List<PersonalChecklistItem>> =
        FlowModelChangeNotificationCenter.instance.flowForClasses(PersonalChecklistItem::class)
            .map { }
            .onStart { emit(Unit) }
            .map { findActionableItems() }
}
