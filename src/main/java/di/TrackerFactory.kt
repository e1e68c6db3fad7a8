/*
 * Supplies the Tracker to Dagger by forwarding to AppModule.provideTracker, which returns the
 * shared TrackerDelegate object; a null result throws, and create returns this object.
 */
package di

import dagger.internal.Factory
import dagger.internal.Preconditions
import app.tracking.Tracker

object TrackerFactory : Factory<Tracker> {

    override fun get(): Tracker {
        return provideTracker()
    }

    @JvmStatic
    fun create(): TrackerFactory {
        return TrackerFactory
    }

    @JvmStatic
    fun provideTracker(): Tracker {
        return Preconditions.checkNotNull(AppModule.provideTracker(), "Cannot return null from a non-@Nullable @Provides method")
    }
}
