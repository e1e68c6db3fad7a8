package com.quadaro.meisterkit.topmindkit.storemind.viewmodel

/**
 * Callbacks for the StoreMind library
 */
interface StoreMindCallbacks {
    /**
     * Dismisses the paywall
     */
    fun onDismiss()

    /**
     * Triggered after a purchase was made
     */
    fun onConfirm()

    /**
     * Opens a specified url
     */
    fun openUrl(url: String)

    /**
     * Displays an error that happened internally for control logging purposes
     */
    fun showError(errorMessage: String?)
}
