/*
 * Supplies the base model's shared Gson converter to Dagger through AppModule and throws if it
 * comes back null; create returns this stateless object itself.
 */
package di

import com.google.gson.Gson
import dagger.internal.Factory
import dagger.internal.Preconditions

object BaseModelGsonFactory : Factory<Gson> {

    override fun get(): Gson {
        return provideBaseModelGson()
    }

    @JvmStatic
    fun create(): BaseModelGsonFactory {
        return BaseModelGsonFactory
    }

    @JvmStatic
    fun provideBaseModelGson(): Gson {
        return Preconditions.checkNotNull(AppModule.provideBaseModelGson(), "Cannot return null from a non-@Nullable @Provides method")
    }
}
