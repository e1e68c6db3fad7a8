package network.di

import E9.c_2
import E9.e_2
import com.squareup.moshi.Moshi

/**
 * Stateless, so one INSTANCE is shared, but every get() builds a new Moshi.
 */
class MoshiFactory private constructor() : c_2<Moshi> {
    override fun get(): Moshi = provideMoshi()

    companion object {
        @JvmStatic
        fun provideMoshi(): Moshi =
            e_2.c(SyncModule.provideMoshi(), "Cannot return null from a non-@Nullable @Provides method")

        val INSTANCE = MoshiFactory()

        @JvmStatic
        fun instance() = INSTANCE
    }
}
