/*
 * Provides a NoteListingRepository for dependency injection. Each get() reads the CoreEnvironment
 * provider at call time and delegates construction to NoteUserModule.provideNoteListing, so any
 * reuse of instances depends on that module and not on this class.
 */
package com.quadaro.notes.di.modules

import com.quadaro.meisternote.di.CoreEnvironment
import com.quadaro.meisternote.notelisting.NoteListingRepository
import dagger.internal.Factory
import dagger.internal.Preconditions

import javax.inject.Provider

public class NoteListingServiceFactory(
    private val coreEnvironment: Provider<CoreEnvironment>,
) : Factory<NoteListingRepository> {
    override fun `get`(): NoteListingRepository =
        provideNoteListingService(coreEnvironment.`get`())

    public companion object {
        @JvmStatic
        public fun create(coreEnvironment: Provider<CoreEnvironment>):
                NoteListingServiceFactory = NoteListingServiceFactory(coreEnvironment)

        // Can also be called directly with a CoreEnvironment already in hand, skipping the
        // provider. A null from the module fails at once with a NullPointerException.
        public fun provideNoteListingService(coreEnvironment: CoreEnvironment): NoteListingRepository =
            Preconditions.checkNotNull(NoteUserModule.provideNoteListing(coreEnvironment),
                "Cannot return null from a non-@Nullable @Provides method")
    }
}
