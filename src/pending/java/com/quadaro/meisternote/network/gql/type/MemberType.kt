package com.quadaro.meisternote.network.gql.type

import q1.G_2

/**
 * The type of a member.
 */
enum class MemberType(val rawValue: String) {
    GROUP("GROUP"),
    PERSON("PERSON"),
    TEAM("TEAM"),
    UNKNOWN__("UNKNOWN__"),
    ;

    companion object {
        private val type = G_2("MemberType", listOf("GROUP", "PERSON", "TEAM"))

        fun getType(): G_2 = type
        /**
         * Exact match on rawValue; any other string, e.g. "ORG", falls back to UNKNOWN__.
         */
        fun fromRawValue(rawValue: String) = values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
