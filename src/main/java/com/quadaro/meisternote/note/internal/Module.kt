/*
 * Registers the note feature's components in a Koin module, each as one shared instance whose
 * constructor arguments Koin supplies from registered definitions on first request.
 */
package com.quadaro.meisternote.note.internal

import editor.bridge.EditorBridge
import editor.bridge.NoteRepository
import com.quadaro.meisternote.note.event.EditorEventFactoryImpl
import com.quadaro.meisternote.note.internal.usecase.CheckNotePermissionUseCaseImpl
import com.quadaro.meisternote.note.internal.usecase.NoteChangeUseCase
import com.quadaro.meisternote.note.internal.usecase.NotePermissionUseCase
import com.quadaro.meisternote.note.internal.usecase.UpdateNoteContentUseCaseImpl
import com.quadaro.meisternote.note.internal.usecase.UpdateNoteUseCase
import com.quadaro.meisternote.note.internal.usecase.UpdateNoteUseCaseImpl
import com.quadaro.meisternote.note.repository.NoteChangeRepository
import com.quadaro.meisternote.note.repository.NoteModelFactory
import com.quadaro.meisternote.note.repository.NoteRepositoryImpl
import com.quadaro.meisternote.note.repository.NoteResponseMapper
import org.koin.core.module.Module
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.bind
import org.koin.dsl.module
import app.note.webeditor.NoteResultMapper

/**
 * Definition order here doesn't matter, because singles are built lazily on first lookup, so a
 * constructor may need a type declared further down.
 */
internal val noteModule: Module = module {
    // bind also registers the instance under the interface, so requests for EditorBridge receive
    // this same singleton.
    singleOf(::EditorEventFactoryImpl) bind EditorBridge::class
    singleOf(::NoteRepositoryImpl) bind NoteRepository::class
    // Definitions without bind resolve only by their concrete class.
    singleOf(::NoteModelFactory)
    singleOf(::NoteResultMapper)
    singleOf(::NoteResponseMapper)
    singleOf(::NoteCommandEncoder)
    singleOf(::UpdateNoteUseCaseImpl) bind UpdateNoteUseCase::class
    singleOf(::UpdateNoteContentUseCaseImpl) bind NoteChangeUseCase::class
    singleOf(::CheckNotePermissionUseCaseImpl) bind NotePermissionUseCase::class
    singleOf(::NoteChangeRepository)
}
