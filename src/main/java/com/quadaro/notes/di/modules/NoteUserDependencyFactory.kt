/*
 * Provides editor.bridge.NoteRepository, a different type from the notelisting NoteRepository even
 * though they share a simple name. The value is built by NoteUserModule.provideNoteSettings from a
 * CoreEnvironment taken from the provider on every get().
 */
package com.quadaro.notes.di.modules

import com.quadaro.meisternote.di.CoreEnvironment
import dagger.internal.Factory
import dagger.internal.Preconditions
import editor.bridge.NoteRepository

import javax.inject.Provider

public class NoteUserDependencyFactory(
    private val coreEnvironment: Provider<CoreEnvironment>,
) : Factory<NoteRepository> {
    override fun `get`(): NoteRepository =
        provideNoteUserDependency(coreEnvironment.`get`())

    public companion object {
        @JvmStatic
        public fun create(coreEnvironment: Provider<CoreEnvironment>):
                NoteUserDependencyFactory = NoteUserDependencyFactory(coreEnvironment)

        // Rejects a null module result with a NullPointerException, so callers of this factory
        // never receive null.
        public fun provideNoteUserDependency(coreEnvironment: CoreEnvironment):
                NoteRepository = Preconditions.checkNotNull(NoteUserModule.provideNoteSettings(coreEnvironment),
            "Cannot return null from a non-@Nullable @Provides method")
    }
}
