/*
 * Forwards the filter bottom sheet's slide offset and state changes to the activity's view model.
 * On each state change it also swaps the filter menu icon, pads the view pager and switches the
 * back-press callback.
 */
package com.quadaro.meistertask.features.project.overview.ui

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.quadaro.meistertask.DrawableResources

class BottomSheetCallback(private val activity: ProjectDetailActivity) : BottomSheetBehavior.BottomSheetCallback() {
    override fun onSlide(bottomSheet: View, slideOffset: Float) {
        activity.viewModel.bottomSheetSlideOffset(slideOffset)
    }

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        // Only STATE_HIDDEN selects the hidden icon; every other state, including dragging and
        // settling, shows the shown icon.
        activity.getFilterMenuItem()?.setIcon(
            if (newState == BottomSheetBehavior.STATE_HIDDEN) DrawableResources.filterSheetHiddenIcon else DrawableResources.filterSheetShownIcon
        )
        activity.viewModel.bottomSheetStateChanged(newState)
        // Adjust the view pager's bottom padding to the bottom sheet's state
        when (newState) {
            // With the sheet hidden, nothing covers the pager, so its bottom padding drops to 0.
            // Back presses are no longer intercepted.
            BottomSheetBehavior.STATE_HIDDEN -> {
                activity.viewBinding.viewPager.setPadding(
                    activity.viewBinding.viewPager.paddingLeft,
                    activity.viewBinding.viewPager.paddingTop,
                    activity.viewBinding.viewPager.paddingRight,
                    0
                )
                activity.onBackPressedCallback.isEnabled = false
            }

            // When collapsed, the sheet still covers its peek height, so the pager is padded by
            // exactly that height and its bottom content stays visible above the sheet.
            BottomSheetBehavior.STATE_COLLAPSED -> {
                activity.viewBinding.viewPager.setPadding(
                    activity.viewBinding.viewPager.paddingLeft,
                    activity.viewBinding.viewPager.paddingTop,
                    activity.viewBinding.viewPager.paddingRight,
                    BottomSheetBehavior.from(activity.viewBinding.bottomSheet).peekHeight
                )
                activity.onBackPressedCallback.isEnabled = false
            }

            else -> {
                activity.onBackPressedCallback.isEnabled = true
            }
        }
    }
}
