/*
 * Maps where a discussion is opened from to its type string.
 */
package com.quadaro.shared.tracking.models

enum class OpenDiscussionSource(val type: String) {
    DISCUSSION_LIST("list"),
    EDITOR("editor")
}
