/*
 * Dagger factory that builds OnboardingMigrator, reading the preferences and Gson from their
 * providers on each get call.
 */
package app.onboarding

import dagger.internal.Factory
import com.google.gson.Gson
import com.quadaro.shared.util.OnboardingPreferences
import javax.inject.Provider

public class OnboardingMigratorFactory(
    private val sharedSettings: Provider<OnboardingPreferences>,
    private val gson: Provider<Gson>,
) : Factory<OnboardingMigrator> {
    override fun get(): OnboardingMigrator = newInstance(
        sharedSettings.get(),
        gson.get()
    )

    public companion object {
        // Builds directly from ready values without touching any provider.
        public fun newInstance(sharedSettings: OnboardingPreferences, gson: Gson): OnboardingMigrator = OnboardingMigrator(sharedSettings, gson)

        // Only wraps the providers; nothing is fetched from them until get runs.
        @JvmStatic
        public fun create(
            sharedSettings: Provider<OnboardingPreferences>,
            gson: Provider<Gson>,
        ): OnboardingMigratorFactory = OnboardingMigratorFactory(sharedSettings, gson)
    }
}
