/*
 * Maps the backend's platform strings to enum entries, with UNKNOWN__ standing in for values the
 * schema does not list.
 */
package com.quadaro.meistertask.sync.network.model.type

import com.apollographql.apollo.api.EnumType

enum class PlatformType(val rawValue: String) {
    android("android"),
    ios("ios"),
    web("web"),
    UNKNOWN__("UNKNOWN__"),
    ;

    companion object {
        val type = EnumType(
            "PlatformType",
            listOf("android", "ios", "web"),
        )

        /**
         * Scans the entries linearly; an input such as "desktop" matches none of them, so the
         * result is UNKNOWN__ rather than null.
         */
        fun fromRawValue(rawValue: String): PlatformType = PlatformType.entries.firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
