/*
 * Shows SubscriptionFragment for the SUBSCRIBE type and checks its title, its package labels, the
 * default selection and what a tap on the other package changes. The order matters: MKEnvironment
 * is created and a Subscription with no user and no product is placed in
 * MKEnvironment.current.purchaseState before the fragment is added. The main looper is then
 * drained so the binding holds the rendered values.
 */
package com.quadaro.meisterkit.subscriptions.fragments

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import app.databinding2.StoreFragmentBinding
import app.subscriptions.Subscription
import com.quadaro.meisterkit.R
import com.quadaro.meisterkit.common.MeisterProduct
import com.quadaro.meisterkit.subscriptions.SubscriptionType
import com.quadaro.meisterkit.topmindkit.storemind.AccountIdProvider
import com.quadaro.meisterkit.topmindkit.storemind.PlaceholderPurchaseVerifier
import com.quadaro.meisterkit.topmindkit.storemind.model.ProductType
import com.quadaro.meisterkit.utils.MKEnvironment
import com.quadaro.meistertask.startMeistertask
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
class SubscriptionFragmentTest {

    @Test
    fun theSubscribeScreenShowsBothPackagesWithoutPricesWhileNothingIsPaid() {
        val app = startMeistertask()
        MKEnvironment.create(app, PlaceholderPurchaseVerifier(), object : AccountIdProvider { override fun getAccountId(): String? = "42" }, emptyList(), 14)
        val monthly = ProductPurchase("pro.monthly", ProductType.SUBSCRIPTION, 1)
        val yearly = ProductPurchase("pro.yearly", ProductType.SUBSCRIPTION, 12)
        val plan = Subscription.Plan("Pro", "Pro", emptyList(), Subscription.ProductIdentifiers(monthly, yearly, null), false, false)
        MKEnvironment.current.purchaseState = Subscription(null, plan, null, MeisterProduct.MeisterTask, null, "App", type = SubscriptionType.SUBSCRIBE)
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // newInstance gets the same SUBSCRIBE type as the shared state; its second argument is
        // left null.
        val fragment = SubscriptionFragment.newInstance(SubscriptionType.SUBSCRIBE, null)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        val binding = DataBindingUtil.getBinding<StoreFragmentBinding>(fragment.requireView())!!
        // The title is store_subscribe_title formatted with the plan name given in the Plan.
        assertEquals(activity.getString(R.string.store_subscribe_title, "Pro"), binding.titleText.text.toString())
        // The store has no products, so no price is shown and the monthly package (no renewal) is chosen.
        assertEquals(activity.getString(R.string.pricePerMonth, ""), binding.headerSection.labelText.text.toString())
        // The footer section holds the yearly label, formatted the same way with an empty price,
        // while the header holds the monthly one.
        assertEquals(activity.getString(R.string.pricePerYear, ""), binding.footerSection.labelText.text.toString())
        assertTrue(binding.headerSection.isSelected)
        // Rendering the screen saves no purchase.
        assertTrue(MKEnvironment.current.storeCoordinator.purchaseRepository.getPurchases().isEmpty())

        // Tapping the footer's root view switches to the yearly package. The looper is drained so
        // the new selection reaches the bindings.
        binding.footerSection.root.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(binding.footerSection.isSelected)
        // Selection is exclusive: the header loses it as the footer gains it.
        assertFalse(binding.headerSection.isSelected)
        // After the switch, the subtitle ends with the yearly description formatted with two empty
        // values.
        assertTrue(binding.subtitleText.text.endsWith(activity.getString(R.string.store_yearly_description, "", "")))
    }
}
