/*
 * Sends the app's tracking calls to analytics. Purchases and add-to-cart events go straight to
 * Firebase Analytics, each with a price, a currency and a one-item items array. Other events,
 * screens and user properties go to the UsageTracker companion functions, which report to Firebase
 * and Amplitude.
 */
package com.quadaro.shared.tracking

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.quadaro.meisterkit.topmindkit.storemind.model.Product
import com.quadaro.meisterkit.tracking.Event
import com.quadaro.meisterkit.tracking.EventTracker
import java.util.Currency

class EventUsageTracker(applicationContext: Context) : EventTracker {

    /**
     * Lazy, so FirebaseAnalytics.getInstance runs only on the first purchase or add-to-cart call,
     * not when the tracker is built.
     */
    private val firebaseAnalyticsLazy = lazy { FirebaseAnalytics.getInstance(applicationContext) }
    private fun getFirebaseAnalytics() = firebaseAnalyticsLazy.value

    override fun trackPurchase(product: Product, success: Boolean) {

        val priceAmount = Bundle()
        // Converts micros to units by dividing by one million, so 4990000 micros is logged as
        // 4.99.
        priceAmount.putDouble(FirebaseAnalytics.Param.VALUE, product.priceAmountMicros / 1000000.0)
        // Currency.getInstance throws IllegalArgumentException for a code that is not a valid ISO
        // 4217 currency, so such a product fails here and nothing is logged.
        val currency = Currency.getInstance(product.priceCurrencyCode)
        priceAmount.putString(FirebaseAnalytics.Param.CURRENCY, currency.currencyCode)
        val stMindItem = Bundle()
        stMindItem.putString(FirebaseAnalytics.Param.ITEM_ID, product.productId)
        stMindItem.putString(FirebaseAnalytics.Param.ITEM_NAME, product.title)
        // The item bundle is nested as a single-element array under ITEMS.
        priceAmount.putParcelableArray(FirebaseAnalytics.Param.ITEMS, arrayOf(stMindItem))
        // Failed purchases are logged as PURCHASE events too, and this custom flag is what tells
        // them apart.
        priceAmount.putBoolean("success", success)

        getFirebaseAnalytics().logEvent(FirebaseAnalytics.Event.PURCHASE, priceAmount)
    }

    override fun trackAddToCart(product: Product) {
        val itemsToCart = Bundle()
        val stMindItem = Bundle()
        stMindItem.putString(FirebaseAnalytics.Param.ITEM_ID, product.productId)
        stMindItem.putString(FirebaseAnalytics.Param.ITEM_NAME, product.title)
        itemsToCart.putParcelableArray(FirebaseAnalytics.Param.ITEMS, arrayOf(stMindItem))

        itemsToCart.putDouble(FirebaseAnalytics.Param.VALUE, product.priceAmountMicros / 1000000.0)
        val currency = Currency.getInstance(product.priceCurrencyCode)
        itemsToCart.putString(FirebaseAnalytics.Param.CURRENCY, currency.currencyCode)

        getFirebaseAnalytics().logEvent(FirebaseAnalytics.Event.ADD_TO_CART, itemsToCart)
    }

    override fun trackEvent(event: Event) {
        // SignUp and Login go to their own functions. Any other event becomes a generic action
        // named by event.name, with its parameters.
        when (event) {
            is Event.SignUp -> UsageTracker.trackSignUp(event.service)
            is Event.Login -> UsageTracker.trackLogin(event.method)
            else -> UsageTracker.trackAction(event.name, event.parameters)
        }
    }

    /**
     * Only the event name is used, and its parameters are dropped.
     */
    override fun trackScreen(event: Event) {
        UsageTracker.trackScreen(event.name)
    }

    override fun setUserProperty(property: String, value: Any) {
        UsageTracker.setUserProperty(property, value)
    }
}
