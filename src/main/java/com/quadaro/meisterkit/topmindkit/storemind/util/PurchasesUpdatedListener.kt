/*
 * Callback run when a purchases-updated broadcast arrives; it carries no detail about what
 * changed.
 */
package com.quadaro.meisterkit.topmindkit.storemind.util

internal interface PurchasesUpdatedListener {

    fun purchasesUpdated()

}
