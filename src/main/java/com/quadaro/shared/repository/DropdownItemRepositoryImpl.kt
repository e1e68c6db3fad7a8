/*
 * Reads the dropdown items for one custom field type from the local DBFlow database, ordered by
 * sequence. The blocking and the suspending reads share one query builder, so both filter and sort
 * the same way. The suspending read runs the query asynchronously and bridges its callbacks to a
 * cancellable coroutine. Anvil binds the class as the AppScope DropdownItemRepository.
 */
package com.quadaro.shared.repository

import com.quadaro.shared.model.DropdownItem
import com.quadaro.shared.model.DropdownItem_Table
import com.quadaro.shared.util.extensions.ListSuccessListener
import com.quadaro.shared.util.extensions.RetryOnNetworkErrorListener
import com.raizlabs.android.dbflow.sql.language.SQLite
import com.raizlabs.android.dbflow.sql.language.Where
import com.squareup.anvil.annotations.ContributesBinding
import db.config.CoroutineConfig
import app.registry.AppScope
import javax.inject.Inject
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

@ContributesBinding(AppScope::class)
class DropdownItemRepositoryImpl @Inject constructor() : DropdownItemRepository {

    /**
     * Matches items by the remote id of their custom field type and sorts them by sequence in
     * ascending order, which is what the true argument selects.
     */
    private fun buildDropdownItemQuery(customFieldTypeId: Long): Where<DropdownItem> {
        return SQLite.select()
                .from(DropdownItem::class.java)
                .where(DropdownItem_Table.customFieldTypeId_remoteId.eq(customFieldTypeId))
                .orderBy(DropdownItem_Table.sequence, true)
    }

    /**
     * Runs on the calling thread and returns an empty list when no item matches.
     */
    override fun getDropdownItems(customFieldTypeId: Long): List<DropdownItem> {
        return buildDropdownItemQuery(customFieldTypeId).queryList()
    }

    /**
     * Cancelling the caller cancels the pending async transaction through invokeOnCancellation.
     */
    override suspend fun loadDropdownItems(customFieldTypeId: Long): List<DropdownItem> {
        return suspendCancellableCoroutine {
            val condition = buildDropdownItemQuery(customFieldTypeId)

            try {
                condition.async()
                    .queryListResultCallback(ListSuccessListener<DropdownItem>(it))
                    .error(RetryOnNetworkErrorListener(it, condition))
                    .apply { it.invokeOnCancellation { cancel() } }
                    .execute()
            } catch (e: Throwable) {
                // Same rule as the default loadById: a setup error is passed on only when the
                // coroutine is not cancelled and coroutines are not reported as enabled.
                if (!it.isCancelled && (runCatching { CoroutineConfig.getInstance().isCoroutinesEnabled() }.getOrNull() != true)) {
                    it.resumeWithException(e)
                }
            }
        }
    }
}
