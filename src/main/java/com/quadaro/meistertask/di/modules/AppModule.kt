/*
 * Dagger module contributed to AppScope that exposes two objects kept outside the graph: the
 * RatingManager held on Meistertask and Settings under the OnboardingPreferences type.
 */
package com.quadaro.meistertask.di.modules

import com.quadaro.meisterkit.rating.RatingManager
import com.quadaro.meistertask.Meistertask
import com.quadaro.meistertask.util.extension.Settings
import com.quadaro.shared.util.OnboardingPreferences
import com.squareup.anvil.annotations.ContributesTo
import dagger.Module
import dagger.Provides
import app.registry.AppScope

/**
 * App-level Module - Provides app-wide dependencies.
 *
 * This module provides:
 * - RatingManager
 * - Settings wrapper
 *
 * Contributed to AppScope.
 */
@Module
@ContributesTo(AppScope::class)
object AppModule {

    @Provides
    fun provideRatingManager(): RatingManager {
        // Read from Meistertask at each injection, so callers get whatever that property holds at
        // that moment.
        return Meistertask.ratingManager
    }

    @Provides
    fun provideSettings(): OnboardingPreferences {
        // Settings is bound only as OnboardingPreferences, not as its own type.
        return Settings
    }
}
