/*
 * Holds the values the trial screen shows: trial length, package type and translated plan name.
 */
package com.quadaro.meisterkit.subscriptions.fragments

import app.subscriptions.Subscription
import com.quadaro.meisterkit.topmindkit.storemind.viewmodel.StoreViewModel
import com.quadaro.meisterkit.viewModel.BaseViewModel

class TrialViewModel(val freeTrialDays: Int, val packageType: StoreViewModel.PackageType, plan: Subscription.Plan) : BaseViewModel<Nothing>() {
    /**
     * A 7-day trial gives 6; zero trial days gives -1.
     */
    val extraTrialDays = freeTrialDays - 1
    val planName: String = plan.translatedName
}
