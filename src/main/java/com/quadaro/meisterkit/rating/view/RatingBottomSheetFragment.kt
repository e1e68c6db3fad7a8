/*
 * Shows the rating bottom sheet bound to RatingViewModel and reacts to two streams from it.
 * One-shot events open the store, show toasts, hide the keyboard or dismiss the sheet. State
 * emissions show or hide the feedback input with a height animation. Both collections use the view
 * lifecycle's scope, so they stop when the view is destroyed.
 */
package com.quadaro.meisterkit.rating.view

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import app.databinding2.RatingBinding
import app.navigation.StoreNavigator
import app.navigation.createStoreNavigator
import app.tracking.AnalyticsEvent
import com.quadaro.meisterkit.LayoutIds
import com.quadaro.meisterkit.ResourceKeys
import com.quadaro.meisterkit.StringResources
import com.quadaro.meisterkit.rating.RatingViewModel
import com.quadaro.meisterkit.utils.AccountEnvironment
import com.quadaro.meisterkit.utils.KeyboardUtils
import com.quadaro.meisterkit.views.BaseBindingBottomSheet
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ui.extensions.animateHeightChange
import ui.extensions.parseAspectRatio
import ui.extensions.showToast

abstract class RatingBottomSheetFragment : BaseBindingBottomSheet<RatingBinding, RatingViewModel>(
    LayoutIds.rating,
    BaseBindingBottomSheet.Setup(false, false),
) {
    private val navigationHelper: StoreNavigator by lazy {
        AccountEnvironment.current().createStoreNavigator(::requireActivity)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // flowWithLifecycle with its default minimum state handles events only while the view
        // lifecycle is at least STARTED.
        viewModel.eventFlow.flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach { event ->
                when (event) {
                    is RatingViewModel.RatingEvent.OpenPlayStoreEvent -> trackAndDismiss()
                    is RatingViewModel.RatingEvent.FeedbackSuccessEvent -> showThanksAndDismiss()
                    RatingViewModel.RatingEvent.FeedbackErrorEvent ->
                        requireContext().showToast(StringResources.feedbackError)

                    RatingViewModel.RatingEvent.HideKeyboardEvent -> {
                        KeyboardUtils.hideKeyboard(requireActivity(), binding.root)
                    }

                    RatingViewModel.RatingEvent.CloseEvent -> dismiss()
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // post defers the state collection until after layout, so rootLayout.width is measured;
        // run earlier, the width could be 0 and the target height would be 0.
        binding.rootLayout.post {
            viewModel.state.flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .onEach { state ->
                    animateFeedbackVisibility(state.isRatingBad)
                }
                .launchIn(viewLifecycleOwner.lifecycleScope)
        }
    }

    private fun showThanksAndDismiss() {
        requireContext().showToast(StringResources.feedbackThanks)
        dismiss()
    }

    /**
     * The store is opened and the event tracked before dismiss, while the activity is still
     * reachable through requireActivity.
     */
    private fun trackAndDismiss() {
        navigationHelper.openAppStore()
        AnalyticsEvent.AppRatingRateOnAppStore().track()
        dismiss()
    }

    @SuppressLint("ResourceType")
    private fun animateFeedbackVisibility(show: Boolean) {
        // This returns early when the input's visibility already matches the request, so repeated
        // state emissions with the same isRatingBad do not restart the animation.
        if (show == (binding.editText.visibility == View.VISIBLE)) return

        // The expanded height is the root width divided by the parsed ratio; for example, a width
        // of 1000 px and a ratio of 2.5 give a 400 px tall input, animated from 0 over 250 ms.
        val dimensionRatio = resources.getString(ResourceKeys.feedbackInputRatio)
        val aspectRatio = dimensionRatio.parseAspectRatio()
        binding.editText.animateHeightChange(
            250L,
            show,
            0,
            (binding.rootLayout.width / aspectRatio).toInt()
        )
    }
}
