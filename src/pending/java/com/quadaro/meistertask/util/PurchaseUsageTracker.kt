/*
 * Adapts the shared tracking interface. Generic events and screen views go to the app's
 * UsageTracker under their legacy key, add-to-cart events go to Answers, and purchases go both to
 * Answers and to Amplitude revenue.
 */
package com.quadaro.meistertask.util

import com.amplitude.api.Amplitude
import com.amplitude.api.Revenue
import com.crashlytics.android.answers.AddToCartEvent
import com.crashlytics.android.answers.Answers
import com.crashlytics.android.answers.PurchaseEvent
import com.quadaro.meisterkit.topmindkit.storemind.model.Product
import com.quadaro.meisterkit.tracking.Event
import java.util.Currency

/**
 * Usage tracker implementation that forwards events to [UsageTracker], Answers and Amplitude.
 */
class PurchaseUsageTracker : com.quadaro.meisterkit.tracking.UsageTracker {

    override fun report(event: Event) {
        UsageTracker.trackAction(event.legacyKey)
    }

    override fun reportScreenView(event: Event) {
        UsageTracker.trackScreenView(event.legacyKey)
    }

    override fun reportAddToCart(product: Product) {
        val addToCartEvent = AddToCartEvent()
        addToCartEvent.putItemId(product.productId)
        // Currency.getInstance throws for a code it does not recognise, so nothing is logged for
        // such a product.
        addToCartEvent.putCurrency(Currency.getInstance(product.priceCurrencyCode))
        // Scale 6 turns micros into currency units directly; for example, 4990000 becomes
        // 4.990000.
        addToCartEvent.putItemPrice(java.math.BigDecimal.valueOf(product.priceAmountMicros, 6))
        addToCartEvent.putItemName(product.title)
        Answers.getInstance().logAddToCart(addToCartEvent)
    }

    override fun trackPurchase(product: Product, success: Boolean) {
        // Holds the price in currency units as a double; for example, 4990000 becomes 4.99.
        // Answers and Amplitude both receive this value.
        val amountMicros = product.priceAmountMicros / 1000000.0

        // Crashlytics Answers Purchase
        val purchaseEvent = PurchaseEvent()
        purchaseEvent.putItemId(product.productId)
        purchaseEvent.putCurrency(Currency.getInstance(product.priceCurrencyCode))
        purchaseEvent.putItemPrice(java.math.BigDecimal.valueOf(amountMicros))
        purchaseEvent.putItemName(product.title)
        purchaseEvent.putSuccess(success)
        Answers.getInstance().logPurchase(purchaseEvent)

        // Amplitude Revenue Tracking
        val revenue = Revenue()
        revenue.setProductId(product.productId)
        // Each purchase is logged as a single item.
        revenue.setQuantity(1)
        revenue.setPrice(amountMicros)
        Amplitude.getInstance().logRevenueV2(revenue)
    }
}
