package com.quadaro.meisterkit.rating

/**
 * What the user did on a rating page: picked a sentiment, accepted the page's offer, or left it.
 */
enum class RatingAction(val actionName: String) {
    Positive("positive"),
    Neutral("neutral"),
    Negative("negative"),
    Accept("accept"),
    Bounce("bounce"),
}
