/*
 * Supplies the LoginManager to Dagger by forwarding to AppModule.provideLoginManager, which
 * returns one shared object, and rejects a null result with an exception; create returns this
 * stateless object itself.
 */
package di

import com.quadaro.shared.util.LoginManager
import dagger.internal.Factory
import dagger.internal.Preconditions

object LoginManagerFactory : Factory<LoginManager> {

    override fun get(): LoginManager {
        return provideLoginManager()
    }

    @JvmStatic
    fun create(): LoginManagerFactory {
        return LoginManagerFactory
    }

    @JvmStatic
    fun provideLoginManager(): LoginManager {
        return Preconditions.checkNotNull(AppModule.provideLoginManager(), "Cannot return null from a non-@Nullable @Provides method")
    }
}
