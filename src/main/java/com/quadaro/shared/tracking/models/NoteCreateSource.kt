/*
 * Maps each note creation source to its hyphenated tracking value.
 */
package com.quadaro.shared.tracking.models

enum class NoteCreateSource(val value: String) {
    NOTE_LISTING("note-listing"),
    PAGE_LISTING("page-listing"),
    NEW_NOTE("new-note");
}
