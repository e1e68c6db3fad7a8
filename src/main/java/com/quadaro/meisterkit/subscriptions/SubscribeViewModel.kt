/*
 * Decides whether closing the subscription screen should send the churn survey, and which
 * broadcast action to use, from the subscription's product and trigger and the stored purchase
 * history.
 */
package com.quadaro.meisterkit.subscriptions

import com.quadaro.meisterkit.common.MeisterProduct
import com.quadaro.meisterkit.viewModel.BaseViewModel
import app.subscriptions.Subscription

class SubscribeViewModel(
    private val subscription: Subscription,
    private val historyPurchaseRepository: HistoryPurchaseRepository
) : BaseViewModel<Nothing>() {

    val churnAction: String?
        get() = when (subscription.product) {
            MeisterProduct.MeisterTask -> "com.quadaro.meistertask.FREE_TRIAL_SUBSCRIPTION_CHURN"
            MeisterProduct.MindMeister -> "com.quadaro.mindmeister.FREE_TRIAL_SUBSCRIPTION_CHURN"
            else -> null
        }

    /**
     * All three conditions must hold; the preference reads come first and short-circuit.
     */
    fun shouldShowChurnSurvey(): Boolean =
        historyPurchaseRepository.isWithinChurnWindow() &&
            !historyPurchaseRepository.hasChurnSurveyBeenDisplayed() &&
            subscription.trigger == Subscription.Trigger.CHURN
}
