/*
 * Shows a thank-you screen after subscribing, whose close button finishes the host activity. The
 * binding is inflated in onCreateView, used to wire the close button and cleared in onDestroyView.
 */
package com.quadaro.meisterkit.subscriptions

import android.databinding.DataBindingUtil
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.quadaro.meisterkit.R
import com.quadaro.meisterkit.databinding.FragmentSubscribeThankYouBinding

class SubscribeThankYouFragment : Fragment() {

    private var binding: FragmentSubscribeThankYouBinding? = null

    private fun setupCloseButton() {
        binding?.closeButton?.setOnClickListener {
            // Finishes the whole host activity rather than only removing this fragment.
            activity?.finish()
        }
    }

    private fun onViewReady() {}

    ///////////////////////////////////////////////
    // MARK: - Android and Lifecycle & UI state  //
    ///////////////////////////////////////////////

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_subscribe_thank_you, container, false)

        setupCloseButton()
        onViewReady()

        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment does not keep the destroyed view tree.
        binding = null
    }

}
