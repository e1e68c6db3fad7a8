/*
 * Bottom sheet that gives the shared rating fragment a view model, built from this app's rating
 * text and rating manager, and its own theme.
 */
package com.quadaro.meistertask.features.rating

import androidx.fragment.app.viewModels
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory

import com.quadaro.meisterkit.rating.RatingViewModel
import com.quadaro.meisterkit.rating.view.RatingBottomSheetFragment
import com.quadaro.meistertask.Meistertask
import com.quadaro.meistertask.ResourceIds
import com.quadaro.meistertask.ResourceIdsExtra

class MeistertaskRatingBottomSheet : RatingBottomSheetFragment() {

    override val viewModel: RatingViewModel by viewModels {
        viewModelFactory {
            // Runs only when the view model is first requested, so the fragment must be attached
            // by then for getString to work.
            initializer { RatingViewModel(getString(ResourceIds.ratingText), Meistertask.ratingManager) }
        }
    }

    override fun getTheme(): Int = ResourceIdsExtra.ratingBottomSheetTheme
}
