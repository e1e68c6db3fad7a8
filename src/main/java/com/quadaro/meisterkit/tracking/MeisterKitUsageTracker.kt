/*
 * Process-wide forwarder that relays each tracking call to the UsageTracker given to initialize.
 * Each method goes through the companion's current instance, not its own field, so a call on any
 * instance reaches the latest tracker, and before initialize calls do nothing.
 */
package com.quadaro.meisterkit.tracking

import com.quadaro.meisterkit.topmindkit.storemind.model.Product

public class MeisterKitUsageTracker: UsageTracker {

    companion object {
        var current: MeisterKitUsageTracker? = null
            private set

        fun initialize(usageTracker: UsageTracker) {
            // Each call replaces the previous instance, so the last tracker passed wins.
            current = MeisterKitUsageTracker()
            current?.usageTracker = usageTracker
        }
    }

    var usageTracker: UsageTracker? = null

    override fun report(event: Event) {
        current?.usageTracker?.report(event)
    }

    override fun reportScreenView(event: Event) {
        current?.usageTracker?.reportScreenView(event)
    }

    override fun reportAddToCart(product: Product) {
        current?.usageTracker?.reportAddToCart(product)
    }

    override fun trackPurchase(product: Product, success: Boolean) {
        current?.usageTracker?.trackPurchase(product, success)
    }

}
