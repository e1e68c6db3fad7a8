package com.quadaro.meisternote.network.gql.type

import q1.G_2

/**
 * The type of the note.
 */
enum class NoteType(val rawValue: String) {
    NOTE("NOTE"),
    TEMPLATE("TEMPLATE"),
    UNKNOWN__("UNKNOWN__"),
    ;

    companion object {
        private val type = G_2("NoteType", listOf("NOTE", "TEMPLATE"))

        fun getType(): G_2{
            return type
        }
        /**
         * Unrecognised strings such as "template" map to UNKNOWN__ instead of throwing.
         */
        fun fromRawValue(rawValue: String) = values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
