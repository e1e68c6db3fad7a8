/*
 * Turns raw note type strings into constants and exposes the schema EnumType for them.
 */
package com.quadaro.meisternote.network.gql.type

import com.apollographql.apollo.api.EnumType

/**
 * The type of the note.
 */
enum class NoteType(val rawValue: String) {
    NOTE("NOTE"),
    TEMPLATE("TEMPLATE"),
    UNKNOWN__("UNKNOWN__"),
    ;

    companion object {
        private val type = EnumType("NoteType", listOf("NOTE", "TEMPLATE"))

        fun getType(): EnumType{
            return type
        }
        /**
         * Linear search over all constants; an empty or unlisted string returns UNKNOWN__.
         */
        fun fromRawValue(rawValue: String) = values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
