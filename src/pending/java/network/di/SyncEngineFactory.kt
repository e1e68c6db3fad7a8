package network.di

import E9.c_2
import E9.e_2
import com.quadaro.meistertask.sync.engine.SyncErrorMapper
import errors.ErrorMapper

/**
 * Stateless, so one INSTANCE is shared, while every get() returns a new SyncErrorMapper through
 * provideSyncEngine.
 */
class SyncEngineFactory private constructor() : c_2<ErrorMapper<SyncErrorMapper.SyncError>> {
    override fun get(): ErrorMapper<SyncErrorMapper.SyncError> = provideSyncEngine()

    companion object {
        @JvmStatic
        fun provideSyncEngine(): ErrorMapper<SyncErrorMapper.SyncError> =
            e_2.c(SyncModule.provideSyncEngine(), "Cannot return null from a non-@Nullable @Provides method")

        val INSTANCE = SyncEngineFactory()

        @JvmStatic
        fun instance() = INSTANCE
    }
}
