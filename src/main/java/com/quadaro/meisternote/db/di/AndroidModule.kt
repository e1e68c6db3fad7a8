/*
 * Koin module that supplies the Android driver factory as a singleton, and it needs a Context
 * already registered in Koin.
 */
package com.quadaro.meisternote.db.di

import android.content.Context
import com.quadaro.meisternote.db.SqlDriverFactory
import com.quadaro.meisternote.db.createDriverFactory
import org.koin.core.module.Module
import org.koin.dsl.module

internal val platformModule: Module = module {
    single<SqlDriverFactory> { createDriverFactory(get<Context>()) }
}
