/*
 * Maps the backend's product role strings to enum entries, so callers can branch on a role without
 * comparing raw strings.
 */
package com.quadaro.meistertask.sync.network.model.type

import com.apollographql.apollo.api.EnumType

enum class ProductRoleName(val rawValue: String) {
    NO_ACCESS("NO_ACCESS"),
    VIEWER("VIEWER"),
    CONTRIBUTOR("CONTRIBUTOR"),
    CONTENT_MANAGER("CONTENT_MANAGER"),
    UNKNOWN__("UNKNOWN__"),
    ;

    companion object {
        /**
         * Only the four real roles are listed here; UNKNOWN__ exists only on the client.
         */
        val type = EnumType(
            "ProductRoleName",
            listOf("NO_ACCESS", "VIEWER", "CONTRIBUTOR", "CONTENT_MANAGER"),
        )

        /**
         * Matching is exact and case-sensitive, so "viewer" resolves to UNKNOWN__.
         */
        fun fromRawValue(rawValue: String): ProductRoleName = ProductRoleName.entries.firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
