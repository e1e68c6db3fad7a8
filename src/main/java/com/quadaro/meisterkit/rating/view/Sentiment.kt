package com.quadaro.meisterkit.rating.view

/**
 * The answer to the rating question; it picks the next page.
 */
enum class Sentiment {
    POSITIVE,
    NEUTRAL,
    NEGATIVE,
}
