package com.quadaro.meisterkit.subscriptions

/**
 * Cancel is reported apart from failure, so hosts can tell a user backing out from an error.
 */
interface SubscribeFragmentListener {
    /**
     * Subscribe action failed or was interrupted.
     */
    fun onSubscribeFailure()

    /**
     * Subscribe action was completed successfully.
     */
    fun onSubscribeSuccess()

    /**
     * Subscribe action was canceled.
     */
    fun onSubscribeCancel()

    /**
     * User pressed the terms and privacy link.
     */
    fun onTermsAndPrivacyPressed()
}
