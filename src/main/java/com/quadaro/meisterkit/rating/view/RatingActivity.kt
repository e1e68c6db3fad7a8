/*
 * Hosts an in-app rating flow driven by a RatingController, which subclasses must assign before
 * calling onCreate. A question fragment opens first, and the chosen sentiment swaps in a positive
 * or feedback fragment on the back stack. Every fragment is handed the same controller and calls
 * back through the listener interfaces. Those callbacks end the flow by opening the store, sending
 * feedback, postponing or completing the rating, then finishing.
 */
package com.quadaro.meisterkit.rating.view

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment

import controller.RatingController
import databinding.ActivityRatingBinding
import resources.R

abstract class RatingActivity : AppCompatActivity(),
    RatingNavigator,
    RatingListener,
    RatingFeedbackListener,
    RatingActionListener {

    /**
     * Lateinit, so reading it before a subclass assigns it throws; onCreate reads it on a fresh
     * start and whenever a fragment attaches.
     */
    lateinit var rating: RatingController

    override fun onCreate(savedInstanceState: Bundle?) {
        // Fragments restored after recreation come back without the rating.
        supportFragmentManager.addFragmentOnAttachListener { _, fragment ->
            when (fragment) {
                is RatingQuestionFragment -> fragment.rating = rating
                is RatingPositiveFragment -> fragment.rating = rating
                is RatingFeedbackFragment -> fragment.rating = rating
            }
        }
        // The attach listener must be registered before this call, since restored fragments are
        // attached during it.
        super.onCreate(savedInstanceState)
        // Only a fresh start counts as a showing; recreation, for example after rotation, skips
        // onShown and keeps the restored fragment instead of adding a new question fragment.
        if (savedInstanceState == null) {
            rating.onShown()
        }
        val binding: ActivityRatingBinding = DataBindingUtil.setContentView(this, R.layout.activity_rating)
        if (savedInstanceState == null) {
            showFeedbackFragment()
        }
    }

    private fun showFeedbackFragment() {
        val fragment = RatingQuestionFragment()
        fragment.rating = rating

        supportFragmentManager
            .beginTransaction()
            .replace(R.id.fragment_container, fragment)
            .commit()
    }

    private fun showSentimentFragment(sentiment: Sentiment) {
        val fragment: Fragment = when (sentiment) {
            Sentiment.POSITIVE -> RatingPositiveFragment()
                .apply { rating = this@RatingActivity.rating }
            Sentiment.NEUTRAL -> RatingFeedbackFragment()
                .apply {
                    this.sentiment = Sentiment.NEUTRAL
                    rating = this@RatingActivity.rating
                }
            Sentiment.NEGATIVE -> RatingFeedbackFragment().apply {
                this.sentiment = Sentiment.NEGATIVE
                rating = this@RatingActivity.rating
            }
        }
        fragment.setRetainInstance(true)
        // Adding to the back stack lets Back return to the question fragment.
        supportFragmentManager
            .beginTransaction()
            .setTransition(4099)
            .replace(R.id.fragment_container, fragment)
            .addToBackStack(null)
            .commit()
    }

    override fun onSentimentSelected(sentiment: Sentiment) {
        showSentimentFragment(sentiment)
    }

    override fun onRateInStore() {
        openStore()
        finish()
    }

    override fun onFeedbackSubmitted(feedback: String) {
        rating.feedbackHandler().send(feedback) {
            closeRating()
        }
    }

    override fun onContinue() {
        // The first Continue postpones the prompt; once isPostponed() reports true, a later
        // Continue completes it instead.
        if (!rating.isPostponed()) {
            rating.postpone()
        } else {
            rating.complete()
        }

        finish()
    }

    private fun openStore() {
        val uri = Uri.parse("market://details?id=$packageName")
        val goToMarket = Intent(Intent.ACTION_VIEW, uri)
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_MULTIPLE_TASK)

        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
        // If no app handles the market: URI, the web store page is opened instead; either way the
        // finally block completes the rating and finishes.
        try {
            startActivity(goToMarket)
        } catch (e: ActivityNotFoundException) {
            val url = "http://play.google.com/store/apps/details?id=$packageName"
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } finally {
            closeRating()
        }
    }

    open fun closeRating() {
        rating.complete()
        finish()
    }
}
