/*
 * Declares the app-wide Dagger bindings, contributed through Anvil to AppScope so they join that
 * component without being listed there. Several bindings hand back existing shared objects, while
 * others construct a new instance on each request because no scope annotation is applied. Bindings
 * that need Android resources take the Context from the graph.
 */
package di

import android.content.Context
import api.UserApi
import com.google.gson.Gson
import com.quadaro.meisterkit.utils.AccountEnvironment
import com.quadaro.shared.model.BaseMeisterModel
import com.quadaro.shared.network.ApiClient
import com.quadaro.shared.util.LoginManager
import com.quadaro.shared.util.MeistertaskLoginManager
import com.quadaro.shared.util.network.NetworkListener
import com.quadaro.shared.util.network.NetworkListenerImpl
import com.squareup.anvil.annotations.ContributesTo
import dagger.Module
import dagger.Provides
import app.network.api.BackendEnvironmentProvider
import javax.inject.Named
import app.registry.AppScope
import storage.Storage
import storage.StorageImpl
import app.tracking.Tracker
import app.tracking.TrackerDelegate

@Module
@ContributesTo(AppScope::class)
object AppModule {

    @Provides
    fun provideEnvironment(): BackendEnvironmentProvider {
        return AccountEnvironment.instance.environment
    }

    @Provides
    @Named("defaultGson")
    fun provideDefaultGson(): Gson {
        return Gson()
    }

    @Provides
    @Named("baseMeisterModelGson")
    fun provideBaseModelGson(): Gson {
        return BaseMeisterModel.gsonConverter
    }

    @Provides
    fun provideNetworkListener(
        context: Context
    ): NetworkListener {
        return NetworkListenerImpl(context)
    }

    @Provides
    fun provideStorage(
        context: Context
    ): Storage {
        // Reuses the existing StorageImpl when getInstance succeeds; if it throws any Exception, a
        // new StorageImpl is built from the given Context instead.
        return try {
            StorageImpl.getInstance()
        } catch (e: Exception) {
            StorageImpl(context)
        }
    }

    @Provides
    fun provideApiClient(context: Context): UserApi {
        return ApiClient.getService(context, UserApi::class.java)
    }

    @Provides
    fun provideTracker(): Tracker {
        return TrackerDelegate
    }

    @Provides
    fun provideLoginManager(): LoginManager {
        return MeistertaskLoginManager
    }
}
