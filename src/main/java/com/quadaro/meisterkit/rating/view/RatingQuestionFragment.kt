/*
 * Shows a question about how the user feels about the app, records each answer through the rating
 * controller's tracker, and passes the choice to the host activity. On attach the host is cast to
 * the two listener interfaces. onCreateView inflates the layout with data binding, wires the
 * button clicks and sets the later-button text from the controller's postponed state. onStart logs
 * a plain question event each time the fragment starts.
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
import com.quadaro.meisterkit.databinding.FragmentRatingQuestionBinding
import com.quadaro.meisterkit.rating.RatingAction
import com.quadaro.meisterkit.rating.RatingEvent
import controller.RatingController

/**
 * Fragment that offers to rate the app.
 */
internal class RatingQuestionFragment : Fragment() {

    /**
     * Must be set by the caller before onCreateView, because updateLaterButton reads it there;
     * reading it earlier throws UninitializedPropertyAccessException.
     */
    internal lateinit var rating: RatingController
    /**
     * Holds a value only between onCreateView and onDestroyView, so every helper reads it with ?.
     * and stops when it is null.
     */
    private var binding: FragmentRatingQuestionBinding? = null
    private var listener: RatingListener? = null
    private var dismissListener: RatingActionListener? = null

    private fun bindHost(context: Context) {
        // The as? casts leave either listener null if the host does not implement it, and clicks
        // then only record tracking.
        listener = context as? RatingListener
        dismissListener = context as? RatingActionListener
    }

    private fun updateLaterButton() {
        val later = binding?.maybeLaterButton ?: return
        // Before postponement the button offers to ask later; once postponed it offers to stop
        // showing the question.
        later.text = if (!rating.isPostponed())
            getString(R.string.rating_later_button)
        else
            getString(R.string.rating_dont_show_again_button)

        // OR adds the underline while keeping the flags already set on the text.
        later.paintFlags = later.paintFlags or Paint.UNDERLINE_TEXT_FLAG
    }

    private fun setupClickListeners() {
        setStatusBarColor(this, R.color.purple)

        binding?.apply {
            // Each sentiment button records its action under the Question event first, so the
            // answer is tracked even when no listener is bound.
            positiveBtn?.setOnClickListener {
                rating.tracker().track(RatingEvent.Question, RatingAction.Positive)
                listener?.onSentimentSelected(Sentiment.POSITIVE)
            }
            neutralBtn?.setOnClickListener {
                rating.tracker().track(RatingEvent.Question, RatingAction.Neutral)
                listener?.onSentimentSelected(Sentiment.NEUTRAL)
            }
            negativeBtn?.setOnClickListener {
                rating.tracker().track(RatingEvent.Question, RatingAction.Negative)
                listener?.onSentimentSelected(Sentiment.NEGATIVE)
            }
            // Records a Bounce and lets the host continue; nothing here changes the controller's
            // postponed state.
            maybeLaterButton?.setOnClickListener {
                rating.tracker().track(RatingEvent.Question, RatingAction.Bounce)
                dismissListener?.onContinue()
            }
        }
    }

    ///////////////////////////////////////
    // Android and Lifecycle & UI state  //
    ///////////////////////////////////////

    override fun onAttach(context: Context) {
        super.onAttach(context)

        bindHost(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_rating_question, container, false)

        // Runs after binding is assigned, because both helpers return at once when binding is
        // null.
        setupClickListeners()
        updateLaterButton()

        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onStart() {
        super.onStart()

        // Logged without an action on every start, so coming back to the fragment logs it again.
        rating.tracker().track(RatingEvent.Question)
    }

}
