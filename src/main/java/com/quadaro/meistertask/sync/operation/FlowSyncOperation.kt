package com.quadaro.meistertask.sync.operation

import kotlinx.coroutines.flow.Flow

/**
 * Interface for operations that want to give clients more feedback about the operation state.
 */
interface FlowSyncOperation : SyncOperation {
    /**
     * Lets clients collect intermediate state, not only the single result of execute.
     */
    fun getStateFlow(): Flow<SyncResult>
}
