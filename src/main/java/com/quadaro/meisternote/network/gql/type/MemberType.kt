/*
 * Converts raw member type strings to constants and exposes the matching schema EnumType.
 */
package com.quadaro.meisternote.network.gql.type

import com.apollographql.apollo.api.EnumType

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
        /**
         * UNKNOWN__ is left out of this list, though it is an enum constant.
         */
        private val type = EnumType("MemberType", listOf("GROUP", "PERSON", "TEAM"))

        fun getType(): EnumType = type
        fun fromRawValue(rawValue: String) = values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
