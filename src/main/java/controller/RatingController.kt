package controller

import app.tracking.AnalyticsEvent
import com.quadaro.meisterkit.rating.RatingAction
import com.quadaro.meisterkit.rating.RatingEvent
import com.quadaro.meisterkit.rating.RatingManager
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * The rating screen's hold on the rating manager: the screen shown counts as a presentation; once
 * the prompt has been shown often enough, leaving it blocks it (as the rating sheet does), and a
 * rating or feedback given completes it: it is not shown again.
 */
class RatingController(private val ratingManager: RatingManager) {
    private val tracker = Tracker()
    private val feedbackHandler = FeedbackHandler()

    fun onShown() = ratingManager.onRatingGiven()

    fun isPostponed(): Boolean = ratingManager.hasReachedThreshold()

    fun postpone() = ratingManager.maybePromptForRating()

    fun complete() = ratingManager.resetPromptCounter()

    fun tracker() = tracker

    fun feedbackHandler() = feedbackHandler

    /** A page viewed, or what was done on it. */
    class Tracker {
        fun track(event: RatingEvent, action: RatingAction? = null) {
            AnalyticsEvent("app-rating", "${event.eventName}-${action?.actionName ?: "view"}").track()
        }
    }

    /** Sends the feedback through the manager; [onSent] runs on the main thread once it is sent or failed. */
    inner class FeedbackHandler {
        fun send(feedback: String, onSent: () -> Unit) {
            MainScope().launch {
                ratingManager.sendFeedback(feedback)
                onSent()
            }
        }
    }
}
