/*
 * Shows the positive rating screen, where one button leads to rating in the store and the other
 * continues without rating. Each click is tracked as a Positive event with Accept or Bounce before
 * the matching listener from the host context is called. The host must set rating before
 * onCreateView, which reads rating.isPostponed() to label the later button. onDestroyView drops
 * the binding, so later view access does nothing.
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
import com.quadaro.meisterkit.databinding.RatingPositiveFragmentBinding
import com.quadaro.meisterkit.rating.RatingAction
import com.quadaro.meisterkit.rating.RatingEvent
import controller.RatingController

/**
 * This is the positive variation of the rating screen.
 */
internal class RatingPositiveFragment : Fragment() {

    /**
     * Lateinit; it must be assigned before onCreateView or the read there throws.
     */
    lateinit var rating: RatingController

    private var binding: RatingPositiveFragmentBinding? = null
    /**
     * Null when the host does not implement RatingNavigator; the accept click then only tracks.
     */
    private var positiveListener: RatingNavigator? = null
    private var dismissListener: RatingActionListener? = null

    private fun attachListeners(context: Context) {
        positiveListener = context as? RatingNavigator
        dismissListener = context as? RatingActionListener
    }

    private fun updateMaybeLaterButton() {
        binding?.maybeLaterButton?.let { maybeLaterButton ->
            if (!rating.isPostponed()) {
                maybeLaterButton.text = getString(R.string.rating_later_button)
            } else {
                maybeLaterButton.text = getString(R.string.rating_dont_show_again_button)
            }
            // ORing keeps the existing paint flags and underlines the button whichever label was
            // chosen.
            maybeLaterButton.paintFlags = (maybeLaterButton.paintFlags or Paint.UNDERLINE_TEXT_FLAG)
        }
    }

    private fun setupClickListeners() {
        setStatusBarColor(this, R.color.orange)
        binding?.sendFeedbackButton?.setOnClickListener {
            // Tracking comes first, so the event is recorded even when no listener is attached.
            rating.tracker().track(RatingEvent.Positive, RatingAction.Accept)
            positiveListener?.onRateInStore()
        }
        binding?.maybeLaterButton?.setOnClickListener {
            rating.tracker().track(RatingEvent.Positive, RatingAction.Bounce)
            dismissListener?.onContinue()
        }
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

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_rating_positive, container, false)

        setupClickListeners()

        updateMaybeLaterButton()

        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onStart() {
        super.onStart()

        // Tracked on every onStart, so each restart of the fragment counts another view.
        rating.tracker().track(RatingEvent.Positive)
    }

    // endregion Android Lifecycle
}
