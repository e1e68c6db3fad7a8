/*
 * Registers the note feature's dependencies in a Koin module as single shared instances, whose
 * constructor arguments Koin resolves from these and other registered definitions.
 */
package com.quadaro.meisternote.note

import com.quadaro.meisternote.note.event.EditorEventFactoryImpl
import com.quadaro.meisternote.note.repository.NoteDataSource
import com.quadaro.meisternote.note.repository.NoteRepositoryImpl
import mapper.NoteApiMapper
import mapper.NoteDtoMapper
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.bind
import org.koin.dsl.module

val noteModule = module {
    // With bind, asking for the interface returns this same singleton instance.
    singleOf(::EditorEventFactoryImpl) bind EditorEventFactory::class
    singleOf(::NoteRepositoryImpl) bind NoteRepository::class
    singleOf(::NoteDataSource)
    singleOf(::NoteApiMapper)
    singleOf(::NoteDtoMapper)
}
