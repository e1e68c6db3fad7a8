/*
 * Edits flow into the view model as they are typed, and its two error flags flow back as field
 * errors. The continue button asks the view model whether the onboarding activity may advance. The
 * binding is held only between onCreateView and onDestroyView.
 */
package com.quadaro.meisterkit.onboarding.datacompletion

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import app.databinding2.DataCompletionBinding
import com.quadaro.meisterkit.StringResources
import com.quadaro.meisterkit.onboarding.OnboardingActivity
import com.quadaro.meisterkit.viewModel.createViewModel

/**
 * Asks for the full name and the e-mail address a social sign-up did not bring; the onboarding
 * goes on once the shown fields are valid.
 */
class DataCompletionFragment : Fragment() {
    private val viewModel: DataCompletionViewModel by createViewModel()

    private var binding: DataCompletionBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = DataCompletionBinding.inflate(inflater, container, false)
        this.binding = binding
        binding.setViewModel(viewModel)
        // With the view's lifecycle as owner, data binding and the observers stop when the view is
        // destroyed, even while the fragment lives on.
        binding.lifecycleOwner = viewLifecycleOwner

        binding.firstInput.doAfterTextChanged { viewModel.updateFullName(it?.toString()) }
        binding.secondInput.doAfterTextChanged { viewModel.updateEmail(it?.toString()) }
        // A null or false flag clears the error, so only an explicit true shows the message.
        viewModel.showFullNameError.observe(viewLifecycleOwner) { binding.firstInput.error = if (it == true) getString(StringResources.dataCompletionNameError) else null }
        viewModel.showEmailError.observe(viewLifecycleOwner) { binding.secondInput.error = if (it == true) getString(StringResources.dataCompletionEmailError) else null }

        binding.actionButton.setOnClickListener {
            // The activity is told to move on only when onClickContinue returns true, and only if
            // it is an OnboardingActivity; otherwise the click has no further effect.
            if (viewModel.onClickContinue()) {
                (activity as? OnboardingActivity)?.onNextClicked()
            }
        }
        return binding.root
    }

    override fun onDestroyView() {
        // Dropping the reference keeps the fragment from holding a destroyed view hierarchy.
        binding = null
        super.onDestroyView()
    }
}
