/*
 * Factory for RetryRequestHandler that reads the sync remote config from its provider on each
 * get() and forwards it to RetryModule. It fails fast through checkNotNull if the module returns
 * null.
 */
package network.di

import dagger.internal.Factory
import dagger.internal.Preconditions
import com.quadaro.meistertask.sync.retry.RetryRequestHandler
import com.quadaro.shared.util.RemoteConfig
import javax.inject.Provider

class RetryRequestHandlerFactory(private val remoteConfig: Provider<RemoteConfig.SyncConfig>) :
    Factory<RetryRequestHandler> {
    override fun get(): RetryRequestHandler = provideRetryRequestHandler(remoteConfig.get())

    companion object {
        // Uses the standard non-null @Provides message, so a null result throws
        // NullPointerException instead of being returned.
        fun provideRetryRequestHandler(remoteConfig: RemoteConfig.SyncConfig): RetryRequestHandler =
            Preconditions.checkNotNull(
                RetryModule.provideRetryRequestHandler(remoteConfig),
                "Cannot return null from a non-@Nullable @Provides method",
            )

        @JvmStatic
        fun newFactory(remoteConfig: Provider<RemoteConfig.SyncConfig>): RetryRequestHandlerFactory =
            RetryRequestHandlerFactory(remoteConfig)
    }
}
