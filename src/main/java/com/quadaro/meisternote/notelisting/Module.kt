/*
 * Registers the note listing dependencies as Koin singletons, each built once when first
 * requested. Every get() is resolved by its parameter type from the singletons declared here or
 * from other loaded modules.
 */
package com.quadaro.meisternote.notelisting

import com.apollographql.apollo.ApolloClient
import com.quadaro.meisternote.notelisting.group.NoteGroupRepositoryImpl
import com.quadaro.meisternote.notelisting.internal.CheckNoteLimitUseCase
import com.quadaro.meisternote.notelisting.internal.CheckNoteLimitUseCaseImpl
import com.quadaro.meisternote.notelisting.listing.NoteListingRepositoryImpl
import app.note.permission.NoteIconMapper
import app.note.permission.NoteListingMapper
import app.note.permission.NotePermissionResolver
import app.note.permission.NoteTreeMapper
import app.note.permission.NoteUrlBuilder
import org.koin.dsl.bind
import org.koin.dsl.module
import app.plan.PlanFactory

internal val noteListingModule = module {
    single { NoteIconMapper() }

    single { NoteUrlBuilder(get()) }

    single { NotePermissionResolver(get(), get()) }

    single { NoteTreeMapper(get(), get(), get()) }

    single {
        NoteListingMapper(get(), get(), get())
    }

    single { PlanFactory() }

    // bind makes this single instance resolvable as NoteListingRepository as well as by its own
    // class.
    single {
        NoteGroupRepositoryImpl(
            get(),
            get<ApolloClient>(),
            get(),
        )
    } bind NoteListingRepository::class

    // Consumers asking for NoteRepository receive this same instance.
    single {
        NoteListingRepositoryImpl(
            get<ApolloClient>(),
            get(),
            get(),
        )
    } bind NoteRepository::class

    // Exposed as CheckNoteLimitUseCase, so callers depend on the interface, not this
    // implementation.
    single {
        CheckNoteLimitUseCaseImpl(get<ApolloClient>(), get())
    } bind CheckNoteLimitUseCase::class
}
