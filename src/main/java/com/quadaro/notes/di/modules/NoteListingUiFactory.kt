/*
 * Provides the notelisting NoteRepository type through NoteUserModule.provideNoteFilter. get()
 * resolves the CoreEnvironment provider on each call, then applies the same null check as the
 * other module factories.
 */
package com.quadaro.notes.di.modules

import com.quadaro.meisternote.di.CoreEnvironment
import com.quadaro.meisternote.notelisting.NoteRepository
import dagger.internal.Factory
import dagger.internal.Preconditions

import javax.inject.Provider

public class NoteListingUiFactory(
    private val coreEnvironment: Provider<CoreEnvironment>,
) : Factory<NoteRepository> {
    override fun `get`(): NoteRepository =
        provideNoteListingUi(coreEnvironment.`get`())

    public companion object {
        @JvmStatic
        public fun create(coreEnvironment: Provider<CoreEnvironment>): NoteListingUiFactory =
            NoteListingUiFactory(coreEnvironment)

        // The method name here differs from the module method it calls. The value returned is
        // exactly what provideNoteFilter builds, unless that value is null, in which case this
        // throws.
        public fun provideNoteListingUi(coreEnvironment: CoreEnvironment): NoteRepository =
            Preconditions.checkNotNull(NoteUserModule.provideNoteFilter(coreEnvironment),
                "Cannot return null from a non-@Nullable @Provides method")
    }
}
