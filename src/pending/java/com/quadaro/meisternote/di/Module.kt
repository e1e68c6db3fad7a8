package com.quadaro.meisternote.di

import android.content.Context
import com.apollographql.apollo3.network.c_2
import com.apollographql.apollo3.network.d_2
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

private val platformModule = module {
    single<Context> {
        // Koin builds this on first injection and throws IllegalStateException if no context
        // reference is available.
        ContextInitializer.getContextRef()?.get() ?: error("Context is not available")
    }
    single<c_2> {
        d_2.a(get())
    } bind c_2::class
}

fun getPlatformModule(): Module = platformModule
