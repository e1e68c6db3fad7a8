/*
 * Maps raw role strings to constants and exposes the schema EnumType, whose list names the four
 * roles but not UNKNOWN__.
 */
package com.quadaro.meisternote.network.gql.type

import com.apollographql.apollo.api.EnumType

/**
 * Represents the different role types.
 */
enum class Role(val rawValue: String) {
    ADMIN("ADMIN"),
    COMMENTER("COMMENTER"),
    MEMBER("MEMBER"),
    VIEWER("VIEWER"),
    UNKNOWN__("UNKNOWN__"),
    ;

    companion object {
        private val type = EnumType("Role", listOf("ADMIN", "COMMENTER", "MEMBER", "VIEWER"))

        fun getType(): EnumType{
            return type
        }
        /**
         * Case-sensitive: "admin" does not match ADMIN and yields UNKNOWN__.
         */
        fun fromRawValue(rawValue: String) = values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
