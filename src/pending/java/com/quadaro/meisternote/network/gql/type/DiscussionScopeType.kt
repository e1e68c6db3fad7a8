package com.quadaro.meisternote.network.gql.type

import q1.G_2

/**
 * The scope that a discussion thread refers to.
 */
enum class DiscussionScopeType(val rawValue: String) {
    NOTE("NOTE"),
    NOTE_BLOCK("NOTE_BLOCK"),
    /**
     * Left out of the list given to G_2; fromRawValue returns it for any unmatched string.
     */
    UNKNOWN__("UNKNOWN__"),
    ;

    companion object {
        private val type = G_2("DiscussionScopeType", listOf("NOTE", "NOTE_BLOCK"))

        fun getType(): G_2{
            return type
        }
        fun fromRawValue(rawValue: String) = values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
