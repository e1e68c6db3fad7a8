/*
 * Contract for reporting app events, screen views, cart additions and purchase outcomes; success
 * tells whether the purchase went through.
 */
package com.quadaro.meisterkit.tracking

import com.quadaro.meisterkit.topmindkit.storemind.model.Product

public interface UsageTracker {

    fun report(event: Event)

    fun reportScreenView(event: Event)

    fun reportAddToCart(product: Product)

    fun trackPurchase(product: Product, success: Boolean)

}
