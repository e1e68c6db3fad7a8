/*
 * Tells root notes from sub-notes by their hyphenated value strings.
 */
package com.quadaro.shared.tracking.models

enum class NoteType(val value: String) {
    ROOT("root-note"),
    SUB_NOTE("sub-note");
}
