package com.quadaro.meisterkit.subscriptions

import com.quadaro.meisterkit.topmindkit.storemind.model.Purchase
import com.quadaro.meisterkit.utils.sha256Hex

/**
 * Storage is up to the implementation. HistoryPurchaseRepository keeps the list in memory and
 * persists only the latest purchase.
 */
interface PurchaseRepository {
    /**
     * get purchases saved in repository
     */
    fun getPurchases(): List<Purchase>

    /**
     * Saves given purchases into repository
     */
    fun savePurchases(purchases: List<Purchase>)

    /**
     * Saves the time of the trial purchase
     */
    fun setTrialPurchaseTime(timeInMilliseconds: Long)

    /**
     * If repository has a purchase within the repository associated with another
     * account return true
     * @param myUserId user which wants to subscribe now
     */
    fun isAccountMismatch(myUserId: String): Boolean

    /**
     * True when a saved purchase was made under the account [myUserId] (the store keeps the id
     * obfuscated, as its SHA-256 hex digest).
     */
    fun hasSavedPurchases(myUserId: String): Boolean =
        getPurchases().any { it.obfuscatedAccountId == myUserId.sha256Hex() }
}
