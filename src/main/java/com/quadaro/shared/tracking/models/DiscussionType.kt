/*
 * Maps open and resolved discussion states to their type strings.
 */
package com.quadaro.shared.tracking.models

enum class DiscussionType(val type: String) {
    OPEN("open"),
    RESOLVED("resolved")
}
