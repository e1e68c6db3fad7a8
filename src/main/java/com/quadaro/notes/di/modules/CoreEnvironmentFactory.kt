/*
 * Dagger factory that builds a CoreEnvironment by passing two provided dependencies to
 * NoteUserModule.providesCoreEnvironment. The factory keeps no instance, so each get call fetches
 * both dependencies again and builds a fresh environment.
 */
package com.quadaro.notes.di.modules

import com.quadaro.meisterkit.experimentation.GrowthBookExperimentationService
import com.quadaro.meisternote.di.CoreEnvironment
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider
import app.network.api.BackendEnvironmentProvider

public class CoreEnvironmentFactory(
    private val backendUrlResolver: Provider<BackendEnvironmentProvider>,
    private val growthBook: Provider<GrowthBookExperimentationService>,
) : Factory<CoreEnvironment> {
    /**
     * The providers are resolved only here, on demand, not when the factory is created.
     */
    public override fun `get`(): CoreEnvironment = providesCoreEnvironment(backendUrlResolver.get(),
            growthBook.get())

    public companion object {
        @JvmStatic
        public fun create(
            backendUrlResolver: Provider<BackendEnvironmentProvider>,
            growthBook: Provider<GrowthBookExperimentationService>,
        ): CoreEnvironmentFactory = CoreEnvironmentFactory(backendUrlResolver,
                growthBook)

        // checkNotNull throws a NullPointerException carrying this message if the module ever
        // returns null.
        public fun providesCoreEnvironment(backendUrlResolver: BackendEnvironmentProvider,
            growthBook: GrowthBookExperimentationService): CoreEnvironment =
                Preconditions.checkNotNull(NoteUserModule.providesCoreEnvironment(backendUrlResolver,
                    growthBook), "Cannot return null from a non-@Nullable @Provides method")
    }
}
