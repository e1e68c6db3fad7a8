package model

/**
 * A comment a notification shows below its card, with the [quote] it answers (if any).
 */
data class NotificationComment(
    val comment: CharSequence,
    val quote: Quote?,
) {
    data class Quote(val body: CharSequence, val profile: CharSequence)
}
