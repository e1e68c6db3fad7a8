/*
 * Assembles the database Koin module from the platform driver factory, one DatabaseManager, and
 * the queries and DAO derived from that manager, all as singletons.
 */
package com.quadaro.meisternote.db.di

import com.quadaro.meisternote.db.DatabaseManager
import com.quadaro.meisternote.db.DatabaseManagerImpl
import com.quadaro.meisternote.db.NoteChangeDao
import com.quadaro.meisternote.db.NoteChangeDaoImpl
import com.quadaro.meisternote.db.NoteChangeEntityQueries
import org.koin.core.module.Module
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.bind
import org.koin.dsl.module

fun getDbModule(): Module = dbModule

private val dbModule: Module = module {
    includes(platformModule)

    singleOf(::DatabaseManagerImpl) bind DatabaseManager::class
    // The queries are read from the managed database, so resolving them first resolves the
    // DatabaseManager binding.
    single<NoteChangeEntityQueries> { get<DatabaseManager>().database.noteChangeEntityQueries }
    singleOf(::NoteChangeDaoImpl) bind NoteChangeDao::class
}
