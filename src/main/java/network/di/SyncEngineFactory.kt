/*
 * Singleton factory for the ErrorMapper of SyncError. INSTANCE holds no state, and each get() asks
 * SyncModule.provideSyncEngine for a new SyncErrorMapper, checked to be non-null.
 */
package network.di

import dagger.internal.Factory
import dagger.internal.Preconditions
import com.quadaro.meistertask.sync.engine.SyncErrorMapper
import errors.ErrorMapper

class SyncEngineFactory private constructor() : Factory<ErrorMapper<SyncErrorMapper.SyncError>> {
    override fun get(): ErrorMapper<SyncErrorMapper.SyncError> = provideSyncEngine()

    companion object {
        @JvmStatic
        fun provideSyncEngine(): ErrorMapper<SyncErrorMapper.SyncError> =
            Preconditions.checkNotNull(SyncModule.provideSyncEngine(), "Cannot return null from a non-@Nullable @Provides method")

        // The private constructor makes this the only instance; instance() returns it.
        val INSTANCE = SyncEngineFactory()

        @JvmStatic
        fun instance() = INSTANCE
    }
}
