/*
 * Builds a StoreCoordinator by hand and wraps it in a StoreViewModel for a SUBSCRIBE subscription.
 * The coordinator gets a PlayStoreBillingClient on the Robolectric context, a verifier that never
 * calls back, a HistoryPurchaseRepository and a fixed account id. The test checks the starting
 * package, the prices after refreshPrices, and that purchase leaves the coordinator idle and the
 * repository empty when the store offers no products.
 */
package com.quadaro.meisterkit.topmindkit.storemind.viewmodel

import android.app.Activity
import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.subscriptions.Subscription
import com.quadaro.meisterkit.common.MeisterProduct
import com.quadaro.meisterkit.subscriptions.HistoryPurchaseRepository
import com.quadaro.meisterkit.subscriptions.SubscriptionType
import com.quadaro.meisterkit.topmindkit.storemind.AccountIdProvider
import com.quadaro.meisterkit.topmindkit.storemind.PlayStoreBillingClient
import com.quadaro.meisterkit.topmindkit.storemind.PurchaseVerifier
import com.quadaro.meisterkit.topmindkit.storemind.StoreCoordinator
import com.quadaro.meisterkit.topmindkit.storemind.model.ProductMapper
import com.quadaro.meisterkit.topmindkit.storemind.model.ProductType
import com.quadaro.meisterkit.topmindkit.storemind.model.Purchase
import com.quadaro.meisterkit.utils.AndroidResourceFormatter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import subscription2.ProductPurchase

@RunWith(RobolectricTestRunner::class)
class StoreViewModelTest {

    @Test
    fun withoutStoreProductsNoPriceIsShownAndNoPurchaseStarts() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val coordinator = StoreCoordinator(
            PlayStoreBillingClient(context.packageName, context, ProductMapper()),
            object : PurchaseVerifier {
                // verify ignores its input and calls neither onSuccess nor onFailure.
                override fun verify(purchases: List<Purchase>, onSuccess: (List<Pair<Purchase, Boolean>>) -> Unit, onFailure: (Exception) -> Unit) = Unit
            },
            HistoryPurchaseRepository(context),
            object : AccountIdProvider { override fun getAccountId(): String? = "42" },
            14,
        )
        val monthly = ProductPurchase("pro.monthly", ProductType.SUBSCRIPTION, 1)
        val yearly = ProductPurchase("pro.yearly", ProductType.SUBSCRIPTION, 12)
        val plan = Subscription.Plan("Pro", "Pro", emptyList(), Subscription.ProductIdentifiers(monthly, yearly, null), false, false)
        // yearly is passed as the subscription's product, which the view model takes as the
        // package to open on.
        val subscription = Subscription(null, plan, null, MeisterProduct.MeisterTask, yearly, "App", type = SubscriptionType.SUBSCRIBE)
        val viewModel = StoreViewModel(subscription, coordinator, SubscriptionType.SUBSCRIBE, AndroidResourceFormatter(context))

        // The renewal product is yearly, so the store opens on the yearly package.
        assertEquals(StoreViewModel.PackageType.YEARLY, viewModel.selectedPackage.value)

        // The prices value is read straight after refreshPrices without idling the looper, so
        // refreshPrices is expected to update it at once.
        viewModel.refreshPrices()
        val prices = viewModel.prices.value
        // With no store products both prices are empty strings.
        assertEquals("", prices.monthlyPrice)
        assertEquals("", prices.yearlyPrice)
        // With no prices to compare, the saving text contains --% instead of a number.
        assertTrue(prices.savePercentage.contains("--%"))

        // purchase needs an Activity, so a plain one is built and run through setup.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        viewModel.purchase(monthly, activity)
        shadowOf(Looper.getMainLooper()).idle()
        // After the looper is drained, isBusy is false again and no purchase was saved.
        assertFalse(coordinator.isBusy)
        assertTrue(coordinator.purchaseRepository.getPurchases().isEmpty())
    }
}
