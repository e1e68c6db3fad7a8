package com.quadaro.meisterkit.rating.view

/** Host of the rating pages: the question's answer. */
interface RatingListener {
    fun onSentimentSelected(sentiment: Sentiment)
}

/** Host of the positive page: its button rates the app in the store. */
interface RatingNavigator {
    fun onRateInStore()
}

/** Host of the feedback page: the feedback typed there. */
interface RatingFeedbackListener {
    fun onFeedbackSubmitted(feedback: String)
}

/** Host of the pages' "later" button. */
interface RatingActionListener {
    fun onContinue()
}
