/*
 * Provides app-wide sync bindings: a Moshi carrying the sync JSON adapters and a SyncErrorMapper
 * exposed through the ErrorMapper interface.
 */
package network.di

import com.quadaro.meistertask.sync.engine.SyncErrorMapper
import com.quadaro.meistertask.sync.network.rest.adapter.ChangesJsonAdapter
import com.quadaro.meistertask.sync.network.rest.adapter.MutationResponseJsonAdapter
import com.squareup.anvil.annotations.ContributesTo
import com.squareup.moshi.Moshi
import dagger.Module
import dagger.Provides
import errors.ErrorMapper
import app.registry.AppScope

@ContributesTo(scope = AppScope::class)
@Module
object SyncModule {
    /**
     * Moshi with the adapters for sync changes and mutation responses.
     */
    @Provides
    fun provideMoshi(): Moshi =
        Moshi
            .Builder()
            .add(ChangesJsonAdapter())
            .add(MutationResponseJsonAdapter())
            .build()

    /**
     * Has no scope annotation, so each request gets a new SyncErrorMapper, and callers see only
     * the ErrorMapper type.
     */
    @Provides
    fun provideSyncEngine(): ErrorMapper<SyncErrorMapper.SyncError> = SyncErrorMapper()
}
