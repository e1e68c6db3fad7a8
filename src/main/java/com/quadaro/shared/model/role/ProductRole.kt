/*
 * Enumerates product-level roles; getProductRole maps a raw string to one, treating null or
 * unrecognised values as CONTENT_MANAGER.
 */
package com.quadaro.shared.model.role

public enum class ProductRole(public val value: String) {
    CONTENT_MANAGER("CONTENT_MANAGER"),
    VIEWER("VIEWER"),
    NO_ACCESS("NO_ACCESS");

    public fun isViewer(): Boolean = this == VIEWER

    public companion object {
        /**
         * For example, null or "ADMIN" both yield CONTENT_MANAGER.
         */
        public fun getProductRole(value: String?): ProductRole = when (value) {
            CONTENT_MANAGER.value -> CONTENT_MANAGER
            VIEWER.value -> VIEWER
            NO_ACCESS.value -> NO_ACCESS
            else -> CONTENT_MANAGER
        }
    }
}
