/*
 * Contract for reading the stored purchases and replacing them all at once as a whole list.
 */
package com.quadaro.meisterkit.topmindkit.storemind.repository

import com.quadaro.meisterkit.topmindkit.storemind.model.Purchase

internal interface PurchaseRepository {

    fun retrievePurchases(): List<Purchase>

    fun replacePurchases(purchases: List<Purchase>)

}
