package com.quadaro.meisterkit.rating

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.tracking.AnalyticsEvent
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class RatingViewModel(
	val appName: String,
	private val ratingManager: RatingManager,
) : ViewModel() {

	init {
		// Runs before the state below is built, since initializers run in declaration order, so
		// hasReachedThreshold is read after this call.
		ratingManager.onRatingGiven()
	}

	private val mutableState = MutableStateFlow(State(ratingManager.hasReachedThreshold()))

	/**
	 * A `StateFlow` that represents the current state of the rating of [State], accessible outside the ViewModel.
	 */
	val state = mutableState.asStateFlow()

	/**
	 * No replay or buffer: emit suspends until collectors receive it, and events emitted with no
	 * collector are lost.
	 */
	private val eventChannel = MutableSharedFlow<RatingEvent>()
	val eventFlow = eventChannel.asSharedFlow()

	data class State(
		val canBlockRating: Boolean,
		val selectedRating: RatingType? = null,
		val userFeedback: String = "",
		val isLoading: Boolean = false,
	) {
		/**
		 * Determines if the current state allows submission.
		 *
		 * @return `true` if submission is allowed, `false` otherwise.
		 */
		val canSubmit: Boolean
			get() = (selectedRating?.isRatingBad() == true && !userFeedback.isBlank()) || selectedRating?.isRatingBad() == false

		/**
		 * Checks if the user has given a positive rating.
		 */
		val hasPositiveRating: Boolean
			get() = selectedRating?.isRatingBad() == false

		/**
		 * Checks if the user has given a negative or neutral rating.
		 */
		val isRatingBad: Boolean
			get() = selectedRating?.isRatingBad() == true
	}

	enum class RatingType {
		Bad,
		PartiallyBad,
		Neutral,
		PartiallyGood,
		Good;

		/**
		 * Determines if the current rating is considered "bad."
		 *
		 * This method checks the current instance and returns `true` if it
		 * is one of the specified negative or neutral ratings. The ratings
		 * considered "bad" are:
		 * - `Bad`
		 * - `PartiallyBad`
		 * - `Neutral`
		 *
		 * @return `true` if the rating is considered "bad", `false` otherwise.
		 */
		internal fun isRatingBad(): Boolean = this in listOf(Bad, PartiallyBad, Neutral)
	}


	/**
	 * Represents an event related to the rating process in the rating dialog.
	 */
	sealed interface RatingEvent {
		data object OpenPlayStoreEvent : RatingEvent {
			override fun toString() = "OpenPlayStore"
		}

		data object FeedbackSuccessEvent : RatingEvent {
			override fun toString() = "FeedbackSuccess"
		}

		data object FeedbackErrorEvent : RatingEvent {
			override fun toString() = "FeedbackError"
		}

		data object CloseEvent : RatingEvent {
			override fun toString() = "Close"
		}

		data object HideKeyboardEvent : RatingEvent {
			override fun toString() = "HideKeyboard"
		}

	}

	fun submitRating() {
		viewModelScope.launch {
			// Throws inside the coroutine if nothing is selected, so callers should submit only
			// when canSubmit holds.
			val rating = state.value.selectedRating ?: error("Rating must be selected")
			// The keyboard is hidden before any other event on both paths.
			eventChannel.emit(RatingEvent.HideKeyboardEvent)
			// Positive ratings open the Play Store and never send feedback text.
			if (state.value.hasPositiveRating) {
				eventChannel.emit(RatingEvent.OpenPlayStoreEvent)
				trackRatingEvent(rating)
				return@launch
			} else {
				sendFeedback(rating)
				return@launch
			}
		}
	}

	fun skipRating() {
		viewModelScope.launch {
			ratingManager.maybePromptForRating()
			eventChannel.emit(RatingEvent.CloseEvent)
		}
	}

	fun selectRating(rating: RatingType) {
		viewModelScope.launch {
			mutableState.update {
				it.copy(
					selectedRating = rating
				)
			}
		}
	}

	fun updateUserFeedback(feedback: String) {
		viewModelScope.launch {
			mutableState.update {
				it.copy(
					userFeedback = feedback
				)
			}
		}
	}

	private suspend fun sendFeedback(selectedRating: RatingType) {

		// Feedback with fewer than five words is not sent
		if (mutableState.value.userFeedback.trim().wordCount() < 5) {
			// Short feedback reports success without sending, resetting the counter or tracking;
			// "it's ok" counts as three words.
			eventChannel.emit(RatingEvent.FeedbackSuccessEvent)
		} else {
			// isLoading is cleared on both outcomes before the result event is emitted.
			mutableState.update { it.copy(isLoading = true) }

			val feedback = state.value.userFeedback.trim()
			val result = ratingManager.sendFeedback(feedback)
			val event = if (result.isSuccess) {
				// The counter is reset and the rating tracked only after a successful send.
				ratingManager.resetPromptCounter()
				trackRatingEvent(selectedRating)
				RatingEvent.FeedbackSuccessEvent
			} else {
				RatingEvent.FeedbackErrorEvent
			}
			mutableState.update { it.copy(isLoading = false) }
			eventChannel.emit(event)
		}
	}

	private fun trackRatingEvent(rating: RatingType) {
		// Event numbers do not follow enum order, for example Good maps to AppRating1, so keep
		// each pairing when reordering RatingType.
		when (rating) {
			RatingType.Bad -> AnalyticsEvent.AppRating3Accepted().track()
			RatingType.PartiallyBad -> AnalyticsEvent.AppRating4Accepted().track()
			RatingType.Neutral -> AnalyticsEvent.AppRating2Accepted().track()
			RatingType.PartiallyGood -> AnalyticsEvent.AppRating5Accepted().track()
			RatingType.Good -> AnalyticsEvent.AppRating1Accepted().track()
		}
	}

	private companion object {
		/**
		 * Compiled once on first use; letters, digits and underscores form words.
		 */
		private val wordCounterRegex = lazy { Regex("\\w+") }
		fun String.wordCount(): Int = wordCounterRegex.value.findAll(this).count()
	}
}
