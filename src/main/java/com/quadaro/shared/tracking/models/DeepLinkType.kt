/*
 * Maps each deep link type to the string held in type.
 */
package com.quadaro.shared.tracking.models

enum class DeepLinkType(val type: String) {
    TASK("meistertask"),
    MIND_MAP("mindmeister"),
}
