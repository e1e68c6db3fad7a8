/*
 * Shows a feedback form after a rating, with icon, title and hint chosen by sentiment, and reports
 * the user's choice through the controller's tracker and listeners found on the host context.
 * onAttach looks up the listeners, onCreateView inflates the binding and wires both buttons, and
 * onStart fills the texts and tracks the view event. The host must set rating before the view is
 * created, because onCreateView reads rating.isPostponed(). It should also set sentiment before
 * onStart. After onDestroyView the binding is null, so every view access through safe calls does
 * nothing.
 */
package com.quadaro.meisterkit.rating.view

import android.content.Context
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.quadaro.meisterkit.R
import com.quadaro.meisterkit.databinding.RatingFeedbackFragmentBinding
import com.quadaro.meisterkit.rating.RatingAction
import com.quadaro.meisterkit.rating.RatingEvent
import controller.RatingController

/**
 * Screen where the user can leave feedback after a neutral or negative rating.
 */
internal class RatingFeedbackFragment : Fragment() {

    /**
     * Lateinit, so reading it before the host assigns it throws; onCreateView is the first reader.
     */
    lateinit var rating: RatingController
    /**
     * Read in onStart and on each click, so changing it after start alters tracking at once but
     * the texts only on the next onStart.
     */
    var sentiment = Sentiment.NEUTRAL

    /**
     * Set only between onCreateView and onDestroyView, so views are not held after the view is
     * gone.
     */
    private var binding: RatingFeedbackFragmentBinding? = null
    /**
     * Both listeners come from a safe cast of the host in onAttach and stay null if the host lacks
     * the interface; a click then only tracks.
     */
    private var feedbackListener: RatingFeedbackListener? = null
    private var dismissListener: RatingActionListener? = null

    private fun updateTexts() {
        when (sentiment) {
            // POSITIVE shares the neutral icon, title and hint.
            Sentiment.POSITIVE, Sentiment.NEUTRAL -> {
                binding?.icon?.setImageResource(R.drawable.rating_icon_neutral)
                binding?.title?.text = getString(R.string.rating_feedback_title_not_entirelly_happy)
                binding?.subTitle?.text = getString(R.string.rating_feedback_subtitle)
                binding?.message?.hint = getString(R.string.rating_feedback_hint_like)
            }
            Sentiment.NEGATIVE -> {
                binding?.icon?.setImageResource(R.drawable.rating_icon_negative)
                binding?.title?.text = getString(R.string.rating_feedback_title_not_happy)
                binding?.subTitle?.text = getString(R.string.rating_feedback_subtitle)
                binding?.message?.hint = getString(R.string.rating_feedback_hint_dont_like)
            }
        }
    }

    private fun setupClickListeners() {
        // Runs on every view creation, so the colour is set again after each recreation.
        setStatusBarColor(this, R.color.orange)
        binding?.sendFeedbackButton?.setOnClickListener {
            // No accept or bounce event is tracked for POSITIVE.
            when (sentiment) {
                Sentiment.NEUTRAL -> rating.tracker().track(RatingEvent.Neutral, RatingAction.Accept)
                Sentiment.NEGATIVE -> rating.tracker().track(RatingEvent.Negative, RatingAction.Accept)
                Sentiment.POSITIVE -> Unit
            }
            sendFeedback()
        }
        binding?.maybeLaterButton?.setOnClickListener {
            when (sentiment) {
                Sentiment.NEUTRAL -> rating.tracker().track(RatingEvent.Neutral, RatingAction.Bounce)
                Sentiment.NEGATIVE -> rating.tracker().track(RatingEvent.Negative, RatingAction.Bounce)
                Sentiment.POSITIVE -> Unit
            }
            dismissFeedback()
        }
    }

    private fun attachListeners(context: Context) {
        feedbackListener = context as? RatingFeedbackListener
        dismissListener = context as? RatingActionListener
    }

    /**
     * Highlight the right button state depending on if the user is currently dismissed forever or not.
     */
    private fun updateMaybeLaterButton() {
        binding?.maybeLaterButton?.let { maybeLaterButton ->
            if (!rating.isPostponed()) {
                maybeLaterButton.text = getString(R.string.rating_later_button)
            } else {
                maybeLaterButton.text = getString(R.string.rating_dont_show_again_button)
            }
            // ORing in the flag keeps the existing paint flags and underlines the button in both
            // states.
            maybeLaterButton.paintFlags = (maybeLaterButton.paintFlags or Paint.UNDERLINE_TEXT_FLAG)
        }
    }

    private fun sendFeedback() {
        binding?.message?.let { feedbackTextView ->
            val message = feedbackTextView.text?.toString() ?: return@let
            // An empty message sends nothing, but the click has already tracked Accept, so
            // repeated taps on an empty field track Accept each time.
            if (!message.isEmpty()) {
                feedbackListener?.onFeedbackSubmitted(message)
                // Disabling the field and hiding the send button behind the spinner stops a second
                // submit; nothing in this class restores them.
                binding?.message?.isEnabled = false
                binding?.loading?.visibility = View.VISIBLE
                binding?.sendFeedbackButton?.visibility = View.GONE
            }
        }
    }

    private fun dismissFeedback() {
        dismissListener?.onContinue()
    }

    // region Android Lifecycle

    override fun onAttach(context: Context) {
        super.onAttach(context)

        attachListeners(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_rating_feedback, container, false)

        setupClickListeners()

        updateMaybeLaterButton()

        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Later callbacks that touch views become no-ops instead of reaching a destroyed view.
        binding = null
    }

    override fun onStart() {
        super.onStart()

        updateTexts()

        // onStart runs on every start, so the view event is tracked again, e.g. after returning
        // from the background; POSITIVE is counted as Neutral.
        when (sentiment) {
            Sentiment.POSITIVE, Sentiment.NEUTRAL -> rating.tracker().track(RatingEvent.Neutral)
            Sentiment.NEGATIVE -> rating.tracker().track(RatingEvent.Negative)
        }
    }

    // endregion Android Lifecycle
}
