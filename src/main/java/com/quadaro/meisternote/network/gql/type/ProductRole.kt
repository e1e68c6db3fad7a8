package com.quadaro.meisternote.network.gql.type

import com.apollographql.apollo.api.EnumType

enum class ProductRole(val rawValue: String) {
    CONTENT_MANAGER("CONTENT_MANAGER"),

    CONTRIBUTOR("CONTRIBUTOR"),

    NO_ACCESS("NO_ACCESS"),

    VIEWER("VIEWER"),

    /**
     * An enum constant supplied for unmatched rawValues in a forward compatible way.
     * Should not be used explicitly.
     */
    UNKNOWN__("UNKNOWN__");

    companion object {
        /**
         * Lists only the known values; UNKNOWN__ is deliberately left out.
         */
        val type: EnumType = EnumType(
          "ProductRole",
          listOf("CONTENT_MANAGER","CONTRIBUTOR","NO_ACCESS","VIEWER"))

        /**
         * A raw value not listed here maps to UNKNOWN__ instead of throwing.
         */
        fun fromRawValue(rawValue: String): ProductRole = entries.find { it.rawValue == rawValue }
                            ?: UNKNOWN__
    }
}
