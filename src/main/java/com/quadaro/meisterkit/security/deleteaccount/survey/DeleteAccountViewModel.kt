/*
 * Survey screen contract: exposes state as a StateFlow and takes selection, message, deletion and
 * exit actions.
 */
package com.quadaro.meisterkit.security.deleteaccount.survey

import kotlinx.coroutines.flow.StateFlow

interface DeleteAccountViewModel {
    fun requestExit()
    fun getUiState(): StateFlow<SurveyUIState>
    fun selectSubOption(subOptionId: String?)
    fun selectOption(optionId: String?)
    fun deleteAccount()
    fun confirmExit()
    fun showMessage(message: String?)
}
