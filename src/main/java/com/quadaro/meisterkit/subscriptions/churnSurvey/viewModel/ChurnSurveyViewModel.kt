/*
 * Turns the sheet's two button clicks into one-shot events. For either click it also records in
 * the purchase history repository that the churn survey was displayed. The event is emitted before
 * that flag is written.
 */
package com.quadaro.meisterkit.subscriptions.churnSurvey.viewModel

import com.quadaro.meisterkit.subscriptions.HistoryPurchaseRepository
import com.quadaro.meisterkit.viewModel.BaseViewModel

public class ChurnSurveyViewModel(
    private val historyPurchaseRepository: HistoryPurchaseRepository
) : BaseViewModel<ChurnSurveyViewModel.Event>() {

    sealed interface Event {
        data object StartSurvey : Event
        data object Dismiss : Event
    }

    public fun onDismissClicked() {
        emitEvent { Event.Dismiss }
        historyPurchaseRepository.setChurnSurveyDisplayed(true)
    }

    public fun onStartSurveyClicked() {
        emitEvent { Event.StartSurvey }
        historyPurchaseRepository.setChurnSurveyDisplayed(true)
    }
}
