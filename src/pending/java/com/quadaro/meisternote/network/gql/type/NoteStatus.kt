package com.quadaro.meisternote.network.gql.type

import q1.G_2

/**
 * The status of a note.
 */
enum class NoteStatus(val rawValue: String) {
    ACTIVE("ACTIVE"),
    ARCHIVE("ARCHIVE"),
    TRASH("TRASH"),
    /**
     * Absent from the list given to G_2 below; fromRawValue returns it for unmatched input.
     */
    UNKNOWN__("UNKNOWN__"),
    ;

    companion object {
        private val type = G_2("NoteStatus", listOf("ACTIVE", "ARCHIVE", "TRASH"))

        fun getType(): G_2{
            return type
        }
        fun fromRawValue(rawValue: String) = values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
