/*
 * Declares a suspending, invokable operation that updates a note from web-editor metadata.
 */
package com.quadaro.meisternote.note.internal.usecase

import app.note.webeditor.WebEditorNote

interface UpdateNoteUseCase {
    suspend operator fun invoke(metadata: WebEditorNote)
}
