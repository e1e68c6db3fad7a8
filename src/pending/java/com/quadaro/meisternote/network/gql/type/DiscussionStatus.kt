package com.quadaro.meisternote.network.gql.type

import q1.G_2

/**
 * The status of a discussion thread.
 */
enum class DiscussionStatus(val rawValue: String) {
    ACTIVE("ACTIVE"),
    RESOLVED("RESOLVED"),
    UNKNOWN__("UNKNOWN__"),
    ;

    companion object {
        private val type = G_2("DiscussionStatus", listOf("ACTIVE", "RESOLVED"))

        fun getType(): G_2{
            return type
        }
        /**
         * Unmatched input never throws: "RESOLVED" maps to RESOLVED, but "resolved" maps to
         * UNKNOWN__.
         */
        fun fromRawValue(rawValue: String) = values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
