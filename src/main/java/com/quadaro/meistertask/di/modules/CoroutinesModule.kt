package com.quadaro.meistertask.di.modules

import com.squareup.anvil.annotations.ContributesTo
import dagger.Module
import dagger.Provides
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import app.registry.AppScope

/**
 * Coroutines Module - Provides Coroutine dispatchers.
 *
 * This module provides:
 * - CoroutineDispatcher for background work
 */
@Module
@ContributesTo(AppScope::class)
object CoroutinesModule {

    /**
     * This binding is unqualified, so every CoroutineDispatcher injected in this scope is Default,
     * which suits CPU work rather than blocking I/O.
     */
    @Provides
    fun provideDefaultDispatcher(): CoroutineDispatcher {
        return Dispatchers.Default
    }
}
