/*
 * Callback that receives the full new purchase list after the in-memory repository's contents
 * change.
 */
package com.quadaro.meisterkit.topmindkit.storemind.repository

import com.quadaro.meisterkit.topmindkit.storemind.model.Purchase

interface InMemoryPurchaseRepositoryObserver {
    fun didUpdate(purchases: List<Purchase>)
}
