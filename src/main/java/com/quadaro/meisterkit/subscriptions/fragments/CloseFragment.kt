/*
 * Shows one text label through data binding and finishes the hosting activity when the label is
 * tapped.
 */
package com.quadaro.meisterkit.subscriptions.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.databinding2.SingleTextBinding
import com.quadaro.meisterkit.R

class CloseFragment : Fragment() {
    private var binding: SingleTextBinding? = null

    private fun initOptions() = Unit

    private fun setupCloseButton() {
        binding?.textView?.setOnClickListener { view -> onCloseClicked(view) }
    }

    private fun onCloseClicked(view: View) {
        // If the fragment is no longer attached, activity is null and the tap does nothing.
        activity?.finish()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = DataBindingUtil.inflate(inflater, R.layout.text_label_layout, container, false)
        // Must run after the inflate above; with binding still null the safe call would skip
        // setting the listener without any error.
        setupCloseButton()
        initOptions()
        return binding?.root
    }
}
