package com.quadaro.meistertask.features.task.detail.ui

import com.quadaro.meisterkit.dialog.OkDialog
import com.quadaro.meistertask.ResourceIds
import com.quadaro.shared.subscription.ConversionPoint
import com.quadaro.shared.subscription.MeisterTaskFeature
import com.quadaro.shared.util.MeistertaskLoginManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * errorTitle is a string resource used as the dialog message; isUserPro picks the button label.
 */
internal suspend fun CoroutineScope.showFileTooLargeDialog(
    fragment: TaskDetailFragment,
    errorTitle: Int,
    isUserPro: Boolean
) {
    // Suspends before showing, so a cancelled scope throws here and the dialog never appears.
    delay(1)
    OkDialog.createBuilder()
        .setMessage(errorTitle)
        .setButtonText(if (isUserPro) ResourceIds.proUserButtonText else ResourceIds.freeUserButtonText)
        .setOkClickListener { _, _ ->
            if (!MeistertaskLoginManager.isLoggedIn()) {
                // Launched in the receiver scope, so the flow is cancelled together with it.
                launch {
                    fragment.subscriptionManager.presentPro(
                        context = fragment.requireActivity(),
                        conversionPoint = ConversionPoint.LARGE_ATTACHMENT,
                        feature = MeisterTaskFeature.LARGER_ATTACHMENTS
                    )
                }
            }
        }
        .show(
            fragment.childFragmentManager,
            "filesize"
        )
}
