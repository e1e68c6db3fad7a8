package com.quadaro.meisternote.network.gql.type

import com.apollographql.apollo.api.EnumType

/**
 * The scope that a discussion thread refers to.
 */
enum class DiscussionScopeType(val rawValue: String) {
    NOTE("NOTE"),
    NOTE_BLOCK("NOTE_BLOCK"),
    /**
     * Left out of the list given to EnumType; fromRawValue returns it for any unmatched string.
     */
    UNKNOWN__("UNKNOWN__"),
    ;

    companion object {
        private val type = EnumType("DiscussionScopeType", listOf("NOTE", "NOTE_BLOCK"))

        fun getType(): EnumType{
            return type
        }
        fun fromRawValue(rawValue: String) = values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
