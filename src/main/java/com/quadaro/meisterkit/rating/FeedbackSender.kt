package com.quadaro.meisterkit.rating

/**
 * Interface for sending feedback.
 */
interface FeedbackSender {

	/**
	 * Sends feedback from the user.
	 *
	 * @param feedback The user's feedback as a [String].
	 * @return A [Result] indicating success or failure of the feedback submission.
	 */
	suspend fun sendFeedback(feedback: String): Result<Unit>
}
