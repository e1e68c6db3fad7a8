/*
 * Maps raw discussion status strings to constants and exposes the matching schema EnumType.
 */
package com.quadaro.meisternote.network.gql.type

import com.apollographql.apollo.api.EnumType

/**
 * The status of a discussion thread.
 */
enum class DiscussionStatus(val rawValue: String) {
    ACTIVE("ACTIVE"),
    RESOLVED("RESOLVED"),
    UNKNOWN__("UNKNOWN__"),
    ;

    companion object {
        private val type = EnumType("DiscussionStatus", listOf("ACTIVE", "RESOLVED"))

        fun getType(): EnumType{
            return type
        }
        /**
         * Exact, case-sensitive match on rawValue; any other string, such as "resolved", yields
         * UNKNOWN__.
         */
        fun fromRawValue(rawValue: String) = values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
