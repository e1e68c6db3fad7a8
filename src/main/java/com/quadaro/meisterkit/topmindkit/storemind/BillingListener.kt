package com.quadaro.meisterkit.topmindkit.storemind

/**
 * Interface to provide additional callbacks to StoreMind
 */
interface BillingListener {
    /**
     * Called when the initial setup of StoreMind has finished.
     */
    fun setupFinished(exception: Exception?)

    /**
     * Called when fetching products has finished.
     */
    fun fetchProductsFinished(exception: Exception?)

    /**
     * Called when a purchase or upgrade has finished.
     */
    fun purchaseOrUpgradeFinished(result: Any?)
}
