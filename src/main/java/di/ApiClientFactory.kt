/*
 * Supplies UserApi to Dagger: the Context provider is kept unresolved and only read inside get,
 * which hands that Context to AppModule.provideApiClient. Nothing is cached here, so every get
 * repeats that call.
 */
package di

import android.content.Context
import api.UserApi
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class ApiClientFactory(
    private val context: Provider<Context>
) : Factory<UserApi> {

    override fun get(): UserApi {
        return provideApiClient(context.get())
    }

    companion object {

        @JvmStatic
        fun create(context: Provider<Context>): ApiClientFactory {
            return ApiClientFactory(context)
        }

        fun provideApiClient(context: Context): UserApi {
            return Preconditions.checkNotNull(AppModule.provideApiClient(context), "Cannot return null from a non-@Nullable @Provides method")
        }
    }
}
