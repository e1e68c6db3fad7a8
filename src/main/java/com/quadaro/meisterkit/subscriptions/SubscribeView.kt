package com.quadaro.meisterkit.subscriptions

/**
 * Additional interface for callbacks from purchase process
 */
interface SubscribeView {
    /**
     * The message may be null and is handed to the error dialog as is.
     */
    fun showError(errorMessage: String?)
    fun onContinue()
    fun onClose()
    fun onTrialStarted()
    fun onRenewed()
    fun onSubscribed()
}
