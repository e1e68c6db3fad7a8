package com.quadaro.meisterkit.rating

/**
 * The rating screen's pages, as their events name them.
 */
enum class RatingEvent(val eventName: String) {
    Question("question"),
    Positive("positive"),
    Neutral("neutral"),
    Negative("negative"),
}
