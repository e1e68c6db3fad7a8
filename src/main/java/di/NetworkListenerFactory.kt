/*
 * Supplies NetworkListener to Dagger: the Context is held as a provider and only resolved inside
 * get, which passes it on to AppModule.provideNetworkListener.
 */
package di

import android.content.Context
import com.quadaro.shared.util.network.NetworkListener
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class NetworkListenerFactory(
    private val context: Provider<Context>
) : Factory<NetworkListener> {

    override fun get(): NetworkListener {
        // Each call builds a new NetworkListenerImpl, since neither this factory nor the module
        // keeps the result.
        return provideNetworkListener(context.get())
    }

    companion object {

        @JvmStatic
        fun create(context: Provider<Context>): NetworkListenerFactory {
            return NetworkListenerFactory(context)
        }

        fun provideNetworkListener(context: Context): NetworkListener {
            return Preconditions.checkNotNull(AppModule.provideNetworkListener(context), "Cannot return null from a non-@Nullable @Provides method")
        }
    }
}
