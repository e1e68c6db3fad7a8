/*
 * Lists four product roles, each paired with a string value identical to its name.
 */
package com.quadaro.meisternote.person.internal

enum class ProductRole(
    val value: String,
) {
    CONTENT_MANAGER(value = "CONTENT_MANAGER"),
    CONTRIBUTOR(value = "CONTRIBUTOR"),
    VIEWER(value = "VIEWER"),
    NO_ACCESS(value = "NO_ACCESS"),
}
