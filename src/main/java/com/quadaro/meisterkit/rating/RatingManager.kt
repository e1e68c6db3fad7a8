package com.quadaro.meisterkit.rating

import app.trigger.TriggerAction
import app.tracking.AnalyticsEvent
import app.tracking.TrackableEvent

/**
 * Manager responsible for controlling when a rating prompt should be displayed.
 */
class RatingManager(
    private val ratingFeedbackDelegate: FeedbackSender,
    private val configuration: RatingTriggerHandler,
    private val preferences: RatingStorage,
) : FeedbackSender {
    private var awaitingRating = false
    private var completed = false

    /**
     * Prompt the user for ratings, if applicable.
     */
    fun maybePromptForRating() {
        // Only this branch calls block.
        if (hasReachedThreshold()) {
            promptForRating()
        } else {
            TrackableEvent.track(AnalyticsEvent.AppRatingScreenBounce())
        }
    }

    /**
     * Register an action that will eventually trigger the appearance of the rating view.
     * @param triggerAction to be registered, counted towards the limit checked by `shouldShowRating`.
     */
    fun handleTriggerAction(triggerAction: TriggerAction) {
        configuration.handleTrigger(triggerAction)
    }

    /**
     * Send feedback using the appropriate delegate.
     * @param feedback to be sent.
     */
    override suspend fun sendFeedback(feedback: String): Result<Unit> {
        return ratingFeedbackDelegate.sendFeedback(feedback)
    }

    fun markAwaitingRating() {
        awaitingRating = true
    }

    /**
     * With 3 stored presentations and an action count of 3, the threshold counts as reached.
     */
    fun hasReachedThreshold(): Boolean =
        preferences.numberOfPresentations >= configuration.actionCount

    private fun promptForRating() {
        TrackableEvent.track(AnalyticsEvent.AppRatingScreenBounce2())
        preferences.block()
    }

    fun onRatingGiven() {
        preferences.incrementNumberOfPresentations()
        preferences.saveLastDisplayTime()
        TrackableEvent.track(AnalyticsEvent.AppRatingView())
        awaitingRating = false
        // Together with clearing awaitingRating, this makes shouldShowRating return false until
        // resetRatingState runs.
        completed = true
    }

    fun resetPromptCounter() {
        preferences.block()
    }

    fun resetRatingState() {
        // Resets the actions, storage and both flags, so shouldShowRating again depends only on
        // the stored state and action limits.
        configuration.actions.forEach { it.reset() }
        preferences.clear()
        completed = false
        awaitingRating = false
    }

    fun shouldShowRating(): Boolean {
        // Checked first so a pending rating overrides the completed, blocked and last-day checks
        // below.
        if (awaitingRating) {
            return true
        }
        if (completed || preferences.isBlocked || preferences.wasDisplayedWithinLastDay) {
            return false
        }
        return configuration
            .actions
            .any { action ->
                action.isLimitReached()
            }
    }
}
