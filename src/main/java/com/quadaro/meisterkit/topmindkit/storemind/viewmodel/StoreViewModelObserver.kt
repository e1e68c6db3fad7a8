/*
 * Signals a store view model sends to its UI: refresh, show an error, or report a successful
 * purchase.
 */
package com.quadaro.meisterkit.topmindkit.storemind.viewmodel

interface StoreViewModelObserver {

    fun signalUpdateUI()
    fun signalShowError()
    fun signalPurchaseSuccess()

}
