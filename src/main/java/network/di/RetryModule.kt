/*
 * Supplies RetryRequestHandler to NetworkScope, taking its retry settings from the sync remote
 * config each time the binding is requested.
 */
package network.di

import com.quadaro.meistertask.sync.retry.RetryConfig
import com.quadaro.meistertask.sync.retry.RetryRequestHandler
import com.quadaro.shared.util.DateHelper
import com.quadaro.shared.util.RemoteConfig
import com.squareup.anvil.annotations.ContributesTo
import dagger.Module
import dagger.Provides
import registry.NetworkScope

@ContributesTo(scope = NetworkScope::class)
@Module
object RetryModule {
    /**
     * Unscoped, so each injection builds a new handler.
     */
    @Provides
    fun provideRetryRequestHandler(remoteConfig: RemoteConfig.SyncConfig): RetryRequestHandler =
        RetryRequestHandler(
            RetryConfig.fromRemoteConfig(remoteConfig),
            DateHelper.getInstance(),
        )
}
