/*
 * Load priorities that the Glide builder maps one-to-one onto Glide's own levels.
 */
package com.quadaro.shared.image

enum class Priority {
    IMMEDIATE,
    HIGH,
    NORMAL,
    LOW
}
