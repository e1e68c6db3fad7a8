/*
 * Load priorities from highest to lowest, which the Glide request translates into Glide's own
 * values.
 */
package com.quadaro.meistertask.util.image

enum class Priority {
    IMMEDIATE,
    HIGH,
    NORMAL,
    LOW
}
