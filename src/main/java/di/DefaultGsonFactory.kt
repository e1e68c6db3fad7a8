/*
 * Supplies a plain Gson to Dagger through AppModule.provideDefaultGson, which builds a new Gson on
 * every get; the null check throws rather than returning null.
 */
package di

import com.google.gson.Gson
import dagger.internal.Factory
import dagger.internal.Preconditions

object DefaultGsonFactory : Factory<Gson> {

    override fun get(): Gson {
        return provideDefaultGson()
    }

    @JvmStatic
    fun create(): DefaultGsonFactory {
        return DefaultGsonFactory
    }

    @JvmStatic
    fun provideDefaultGson(): Gson {
        return Preconditions.checkNotNull(AppModule.provideDefaultGson(), "Cannot return null from a non-@Nullable @Provides method")
    }
}
