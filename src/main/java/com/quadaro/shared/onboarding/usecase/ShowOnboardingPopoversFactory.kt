/*
 * Builds ShowOnboardingPopovers from injection Providers in the shape of a Dagger Factory. get()
 * resolves each Provider at call time and passes the results to newInstance, so every call yields
 * a new instance. create only wraps the Providers, and newInstance calls the constructor directly.
 */
package com.quadaro.shared.onboarding.usecase

import com.google.gson.Gson
import com.quadaro.shared.util.LoginManager
import com.quadaro.shared.util.OnboardingPreferences
import dagger.internal.Factory
import javax.inject.Provider

class ShowOnboardingPopoversFactory(
        private val loginManager: Provider<LoginManager>,
        private val sharedSettings: Provider<OnboardingPreferences>,
        private val gson: Provider<Gson>) : Factory<ShowOnboardingPopovers> {
    override fun get(): ShowOnboardingPopovers {
        return newInstance(loginManager.get(), sharedSettings.get(), gson.get())
    }

    companion object Companion {
        @JvmStatic
        fun create(loginManager: Provider<LoginManager>,
                sharedSettings: Provider<OnboardingPreferences>,
                gson: Provider<Gson>): ShowOnboardingPopoversFactory =
                ShowOnboardingPopoversFactory(loginManager, sharedSettings, gson)

        fun newInstance(loginManager: LoginManager, sharedSettings: OnboardingPreferences, gson: Gson):
                ShowOnboardingPopovers = ShowOnboardingPopovers(loginManager, sharedSettings, gson)
    }
}
