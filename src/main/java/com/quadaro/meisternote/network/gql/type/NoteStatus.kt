package com.quadaro.meisternote.network.gql.type

import com.apollographql.apollo.api.EnumType

/**
 * The status of a note.
 */
enum class NoteStatus(val rawValue: String) {
    ACTIVE("ACTIVE"),
    ARCHIVE("ARCHIVE"),
    TRASH("TRASH"),
    /**
     * Absent from the list given to EnumType below; fromRawValue returns it for unmatched input.
     */
    UNKNOWN__("UNKNOWN__"),
    ;

    companion object {
        private val type = EnumType("NoteStatus", listOf("ACTIVE", "ARCHIVE", "TRASH"))

        fun getType(): EnumType{
            return type
        }
        fun fromRawValue(rawValue: String) = values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
