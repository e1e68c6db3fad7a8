/*
 * Stateless factory for the Moshi binding: its single INSTANCE passes each get() to
 * SyncModule.provideMoshi, so every call builds a new Moshi.
 */
package network.di

import dagger.internal.Factory
import dagger.internal.Preconditions
import com.squareup.moshi.Moshi

class MoshiFactory private constructor() : Factory<Moshi> {
    override fun get(): Moshi = provideMoshi()

    companion object {
        @JvmStatic
        fun provideMoshi(): Moshi =
            Preconditions.checkNotNull(SyncModule.provideMoshi(), "Cannot return null from a non-@Nullable @Provides method")

        val INSTANCE = MoshiFactory()

        @JvmStatic
        fun instance() = INSTANCE
    }
}
