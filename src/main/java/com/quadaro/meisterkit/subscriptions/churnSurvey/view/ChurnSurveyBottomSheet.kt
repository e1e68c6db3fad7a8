/*
 * Shows the churn survey as a bottom sheet and tracks a view event each time its view is created.
 * It then handles the view model's one-shot events while the view lifecycle is active. A
 * start-survey event opens the survey URL from string resources through the store navigator,
 * tracks the start and dismisses the sheet. A dismiss event tracks a bounce and dismisses. The
 * navigator is built lazily, so requireActivity is only reached once an event actually needs it.
 */
package com.quadaro.meisterkit.subscriptions.churnSurvey.view

import android.os.Bundle
import android.view.View
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.quadaro.meisterkit.ResourceDefaults
import com.quadaro.meisterkit.StringResources
import com.quadaro.meisterkit.subscriptions.churnSurvey.viewModel.ChurnSurveyViewModel
import app.navigation.createStoreNavigator
import com.quadaro.meisterkit.utils.AccountEnvironment
import com.quadaro.meisterkit.viewModel.createViewModel
import com.quadaro.meisterkit.views.BaseBindingBottomSheet
import app.databinding2.ChurnSurveyBinding
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.tracking.ChurnFtDialogBounce
import app.tracking.ChurnFtDialogStartSurvey
import app.tracking.ChurnFtDialogView

public abstract class ChurnSurveyBottomSheet : BaseBindingBottomSheet<ChurnSurveyBinding, ChurnSurveyViewModel>(
    layout = ResourceDefaults.churnSurveyLayout,
    setup = BaseBindingBottomSheet.Setup(false, false)
) {
    override val viewModel: ChurnSurveyViewModel by createViewModel()

    private val navigationHelper by lazy { AccountEnvironment.current().createStoreNavigator { requireActivity() } }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This runs on every view creation, so a recreated view, for example after a configuration
        // change, tracks another view event.
        ChurnFtDialogView().track()

        // flowWithLifecycle pauses collection below STARTED, and the view's lifecycleScope cancels
        // it when the view is destroyed, so events are not handled against a torn-down view.
        viewModel.getSharedEvents().flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach { event ->
                when (event) {
                    ChurnSurveyViewModel.Event.StartSurvey -> {
                        val url = resources.getString(StringResources.churnSurveyUrl)
                        navigationHelper.openUrl(url)
                        ChurnFtDialogStartSurvey().track()

                        dismiss()
                    }
                    ChurnSurveyViewModel.Event.Dismiss -> {
                        ChurnFtDialogBounce().track()
                        dismiss()
                    }
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }
}
