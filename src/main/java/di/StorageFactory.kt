/*
 * Supplies Storage to Dagger: get resolves the Context provider at call time and passes it to
 * AppModule.provideStorage, which reuses the existing StorageImpl or builds one from that Context
 * when getInstance throws.
 */
package di

import android.content.Context
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider
import storage.Storage

class StorageFactory(
    private val context: Provider<Context>
) : Factory<Storage> {

    override fun get(): Storage {
        return provideStorage(context.get())
    }

    companion object {

        @JvmStatic
        fun create(context: Provider<Context>): StorageFactory {
            return StorageFactory(context)
        }

        fun provideStorage(context: Context): Storage {
            return Preconditions.checkNotNull(AppModule.provideStorage(context), "Cannot return null from a non-@Nullable @Provides method")
        }
    }
}
