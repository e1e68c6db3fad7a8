/*
 * Dagger factory for EditorBridge that takes a CoreEnvironment from its provider on each get and
 * returns its editorService through NoteUserModule.provideTaskModule. The factory caches nothing,
 * and a null result throws a NullPointerException with the message below.
 */
package com.quadaro.notes.di.modules

import com.quadaro.meisternote.di.CoreEnvironment
import dagger.internal.Factory
import dagger.internal.Preconditions
import editor.bridge.EditorBridge
import javax.inject.Provider

public class TaskModuleFactory(
    private val coreEnvironment: Provider<CoreEnvironment>,
) : Factory<EditorBridge> {
    public override fun `get`(): EditorBridge =
            provideTaskModule(coreEnvironment.get())

    public companion object {
        @JvmStatic
        public fun create(coreEnvironment: Provider<CoreEnvironment>): TaskModuleFactory =
                TaskModuleFactory(coreEnvironment)

        public fun provideTaskModule(coreEnvironment: CoreEnvironment): EditorBridge =
                Preconditions.checkNotNull(NoteUserModule.provideTaskModule(coreEnvironment),
                    "Cannot return null from a non-@Nullable @Provides method")
    }
}
