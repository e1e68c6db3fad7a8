/*
 * Dagger module merged into AppScope by Anvil: it turns the Application into a Context, then
 * builds a ResourceProvider from that context's resources and theme.
 */
package com.quadaro.meistertask.di.modules

import android.app.Application
import android.content.Context
import com.squareup.anvil.annotations.ContributesTo
import dagger.Module
import dagger.Provides
import app.registry.AppScope
import app.resources.IconResourceProvider
import app.resources.ResourceProvider

/**
 * Android-Specific Module - Provides Android platform dependencies.
 *
 * This module provides:
 * - Application context
 * - ResourceProvider
 */
@Module
@ContributesTo(AppScope::class)
object AndroidModule {

    @Provides
    fun provide(context: Context): ResourceProvider {
        // Unscoped, so each injection of ResourceProvider creates a new IconResourceProvider from
        // the Context bound below.
        return IconResourceProvider(context.resources, context.theme)
    }

    @Provides
    fun provideApplicationContext(application: Application): Context {
        // Binds Context to the application context, not an activity.
        return application.applicationContext
    }
}
