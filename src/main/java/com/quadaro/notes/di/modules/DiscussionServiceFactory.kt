/*
 * Provides a DiscussionRepository for dependency injection. Nothing is cached here: every get()
 * asks the provider for a fresh CoreEnvironment and passes it to NoteUserModule.provideDiscussion,
 * whose result is null-checked before it is returned.
 */
package com.quadaro.notes.di.modules

import com.quadaro.meisternote.di.CoreEnvironment
import com.quadaro.meisternote.discussion.DiscussionRepository
import dagger.internal.Factory
import dagger.internal.Preconditions

import javax.inject.Provider

public class DiscussionServiceFactory(
    private val coreEnvironment: Provider<CoreEnvironment>,
) : Factory<DiscussionRepository> {
    override fun `get`(): DiscussionRepository =
        provideDiscussionService(coreEnvironment.`get`())

    public companion object {
        // @JvmStatic makes create a static method, so Java code can call it without going through
        // Companion.
        @JvmStatic
        public fun create(coreEnvironment: Provider<CoreEnvironment>):
                DiscussionServiceFactory = DiscussionServiceFactory(coreEnvironment)

        // If NoteUserModule returns null, Preconditions.checkNotNull throws a NullPointerException
        // with the message below instead of returning.
        public fun provideDiscussionService(coreEnvironment: CoreEnvironment): DiscussionRepository =
            Preconditions.checkNotNull(NoteUserModule.provideDiscussion(coreEnvironment),
                "Cannot return null from a non-@Nullable @Provides method")
    }
}
