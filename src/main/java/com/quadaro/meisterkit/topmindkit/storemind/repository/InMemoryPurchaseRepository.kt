/*
 * Holds the purchase list in memory and tells observers when a replacement differs from it.
 * replacePurchases stores the new list before notifying, so an observer that calls
 * retrievePurchases during didUpdate already sees the new list.
 */
package com.quadaro.meisterkit.topmindkit.storemind.repository

import com.quadaro.meisterkit.topmindkit.coremind.Observalble
import com.quadaro.meisterkit.topmindkit.storemind.model.Purchase

internal class InMemoryPurchaseRepository : PurchaseRepository, Observalble<InMemoryPurchaseRepositoryObserver> {

    override var observers: MutableSet<InMemoryPurchaseRepositoryObserver> = mutableSetOf()

    private var purchases: List<Purchase> = listOf()

    override fun retrievePurchases(): List<Purchase> {
        return this.purchases
    }

    override fun replacePurchases(purchases: List<Purchase>) {
        val oldPurchases = this.purchases
        this.purchases = purchases
        notifyDidUpdateIfNeeded(oldPurchases, purchases)
    }

    private fun notifyDidUpdateIfNeeded(oldPurchases: List<Purchase>, newPurchases: List<Purchase>) {
        // List equality compares elements pairwise in order using Purchase equality, so the same
        // purchases in a new order still count as a change.
        if (oldPurchases != newPurchases) {
            this.observers.forEach { it.didUpdate(newPurchases) }
        }
    }

}
