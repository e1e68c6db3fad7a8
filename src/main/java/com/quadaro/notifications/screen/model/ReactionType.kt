/*
 * Enumerates the five reaction kinds, in a fixed declaration order.
 */
package com.quadaro.notifications.screen.model

enum class ReactionType {
    Like,
    Heart,
    Joy,
    Sad,
    Rocket
}
