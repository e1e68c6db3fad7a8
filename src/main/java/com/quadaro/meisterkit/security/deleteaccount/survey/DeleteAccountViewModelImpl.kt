/*
 * Drives the delete-account survey. On construction it loads survey options in the background and
 * records an AccountDelete event. Every action is folded into one MutableStateFlow of
 * SurveyUIState through update, so changes from the UI and from Dispatchers.Default coroutines
 * apply atomically. Deletion is sent only when the state passes isValidSubmission, and its outcome
 * sets isAccountDeleted or errorMessage. Uncaught exceptions in the launched coroutines go to
 * ExceptionHandler.
 */
package com.quadaro.meisterkit.security.deleteaccount.survey

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.tracking.AccountDelete
import app.tracking.AccountDeleteFailure
import app.tracking.AccountDeleteSuccess
import app.tracking.TrackableEvent
import com.quadaro.meisterkit.StringResources
import com.quadaro.meisterkit.security.deleteaccount.network.DeleteAccountManager
import com.quadaro.meisterkit.utils.ResourceFormatter
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

internal class DeleteAccountViewModelImpl(
    savedStateHandle: SavedStateHandle,
    private val deleteAccountManager: DeleteAccountManager,
    private val resourceHelper: ResourceFormatter,
) : ViewModel(), DeleteAccountViewModel {

    /**
     * Read from SavedStateHandle under "productName"; an absent key falls back to "Unknown".
     */
    private val productName = savedStateHandle.get<String>("productName") ?: "Unknown"

    private val uiState = MutableStateFlow(
        SurveyUIState(
            productName = productName
        )
    )

    /**
     * One instance shared by both launched coroutines; it holds this reference to reach uiState
     * and resourceHelper.
     */
    private val exceptionHandler = ExceptionHandler(this)

    /**
     * Loading starts as soon as the ViewModel is created, and the tracking event fires once per
     * instance.
     */
    init {
        fetchSurveyItems()
        TrackableEvent.track(AccountDelete())
    }

    private fun fetchSurveyItems() {
        viewModelScope.launch(Dispatchers.Default + exceptionHandler) {
            uiState.update { it.copy(isLoading = true) }

            // getOrNull collapses any failed Result to null, so the cause is dropped and only the
            // generic error is set.
            val items = deleteAccountManager.getSurveyOptions()
                .getOrNull()

            if (items == null) {
                uiState.update {
                    it.copy(
                        errorMessage = resourceHelper.getString(StringResources.genericError)
                    )
                }
                return@launch
            }
            uiState.update {
                it.copy(
                    items = items,
                    isLoading = false
                )
            }
        }
    }

    /**
     * A [CoroutineExceptionHandler] implementation that handles exceptions thrown by the
     * coroutines launched in the [DeleteAccountViewModelImpl] class by showing a generic error.
     *
     * @param impl The instance of the [DeleteAccountViewModelImpl] class.
     */
    private class ExceptionHandler(
        private val impl: DeleteAccountViewModelImpl
    ) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            impl.uiState.update {
                it.copy(
                    errorMessage = impl.resourceHelper.getString(StringResources.genericError)
                )
            }
        }
    }

    override fun requestExit() {
        uiState.update { current ->
            current.copy(shouldExitScreen = true)
        }
    }

    override fun getUiState(): MutableStateFlow<SurveyUIState> = uiState

    /**
     * Re-selecting the current sub-option returns the state unchanged, keeping the message; a
     * different id, including null, replaces it and clears message.
     */
    override fun selectSubOption(subOptionId: String?) {
        uiState.update { current ->
            when (current.selectedSubOptionId) {
                subOptionId -> current
                else -> current.copy(selectedSubOptionId = subOptionId, message = null)
            }
        }
    }

    /**
     * Acts as a toggle: with "a" selected, selectOption("a") gives null. Either way the sub-option
     * and message are reset, since they belong to the previous option.
     */
    override fun selectOption(optionId: String?) {
        val distinctId = if (uiState.value.selectedOptionId == optionId) {
            null
        } else {
            optionId
        }
        uiState.update { current ->
            current.copy(selectedOptionId = distinctId, selectedSubOptionId = null, message = null)
        }
    }

    override fun deleteAccount() {
        viewModelScope.launch(Dispatchers.Default + exceptionHandler) {
            // Snapshot read once; the request uses these values even if the state changes while it
            // is in flight.
            val state = uiState.value
            if (!state.isValidSubmission) return@launch

            uiState.update { it.copy(isLoading = true) }

            // The non-null assertion relies on isValidSubmission returning false for a null
            // selectedOptionId.
            val result = deleteAccountManager.deleteAccount(
                state.selectedOptionId!!,
                state.selectedSubOptionId,
                state.message
            )

            if (result.isSuccess) {
                uiState.update { it.copy(isAccountDeleted = true) }
                TrackableEvent.track(AccountDeleteSuccess())
            } else {
                // The failure's own message is preferred; only a null message falls back to the
                // generic error.
                result.onFailure {
                    uiState.update { curent ->
                        curent.copy(
                            errorMessage = it.message
                                ?: resourceHelper.getString(StringResources.genericError)
                        )
                    }
                }
                TrackableEvent.track(AccountDeleteFailure())
            }
        }
    }

    /**
     * Unlike requestExit, this also clears errorMessage while setting the exit flag.
     */
    override fun confirmExit() {
        uiState.update {
            it.copy(
                errorMessage = null,
                shouldExitScreen = true
            )
        }
    }

    override fun showMessage(message: String?) {
        uiState.update {
            it.copy(message = message)
        }
    }

}
