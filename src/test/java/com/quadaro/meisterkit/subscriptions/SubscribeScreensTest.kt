/*
 * Shows each of three subscription fragments inside a plain AppCompatActivity and checks their
 * texts and what their buttons do. setUp must run in order: start the app, create MKEnvironment
 * with PlaceholderPurchaseVerifier and an account id provider, then put a Subscription in
 * MKEnvironment.current.purchaseState before any fragment is shown, because the fragments display
 * values from that shared state. show adds a fragment, drains the main looper and returns its
 * view. texts collects every TextView's text in the tree, and nothingBought confirms the
 * coordinator's purchase repository is still empty after a tap.
 */
package com.quadaro.meisterkit.subscriptions

import android.databinding.DataBindingUtil
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.subscriptions.Subscription
import com.quadaro.meisterkit.R
import com.quadaro.meisterkit.common.MeisterProduct
import com.quadaro.meisterkit.databinding.FragmentSubscribeBinding
import com.quadaro.meisterkit.databinding.FragmentSubscribeRenewBinding
import com.quadaro.meisterkit.databinding.FragmentSubscribeThankYouBinding
import com.quadaro.meisterkit.topmindkit.storemind.AccountIdProvider
import com.quadaro.meisterkit.topmindkit.storemind.PlaceholderPurchaseVerifier
import com.quadaro.meisterkit.topmindkit.storemind.model.ProductType
import com.quadaro.meisterkit.utils.MKEnvironment
import com.quadaro.meistertask.startMeistertask
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import subscription2.ProductPurchase

/** The older subscribe, renew and thank-you pages on the built store, with the billing stand-in (no products). */
@RunWith(RobolectricTestRunner::class)
class SubscribeScreensTest {
    /**
     * Kept so that close can take the activity through pause, stop and destroy after each test.
     */
    private lateinit var controller: ActivityController<AppCompatActivity>
    private lateinit var activity: AppCompatActivity

    @Before
    fun setUp() {
        val app = startMeistertask()
        // The provider's account id matches the Subscription user set below, so the environment's
        // account and the shown user agree.
        MKEnvironment.create(app, PlaceholderPurchaseVerifier(), object : AccountIdProvider { override fun getAccountId(): String? = "42" }, emptyList(), 14)
        val monthly = ProductPurchase("pro.monthly", ProductType.SUBSCRIPTION, 1)
        val yearly = ProductPurchase("pro.yearly", ProductType.SUBSCRIPTION, 12)
        val features = listOf(Subscription.Feature(title = "Unlimited projects", icon = R.drawable.icon_avatar))
        val plan = Subscription.Plan("Pro", "Pro", features, Subscription.ProductIdentifiers(monthly, yearly, null), false, false)
        // A RENEW subscription with a user, the plan and the monthly product becomes the shared
        // purchase state that the fragments here display.
        MKEnvironment.current.purchaseState = Subscription(Subscription.User("42", "Ada", null), plan, null, MeisterProduct.MeisterTask, monthly, "App", type = SubscriptionType.RENEW)
        controller = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        activity = controller.get()
    }

    @After
    fun close() {
        controller.pause().stop().destroy()
    }

    private fun show(fragment: Fragment): View {
        // commitNow attaches the fragment synchronously, so its view exists right away. Idling the
        // main looper then runs any work the fragment posted while starting.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        return fragment.requireView()
    }

    /**
     * Takes the view's own text if it is a TextView, then recurses into each child of a ViewGroup
     * in order. Any other kind of view contributes nothing.
     */
    private fun texts(v: View): List<String> =
        listOfNotNull((v as? TextView)?.text?.toString()) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } } ?: emptyList())

    /**
     * Passes only while the coordinator's purchase repository holds no purchases, which means the
     * tap led to no saved purchase.
     */
    private fun nothingBought() = assertTrue(MKEnvironment.current.storeCoordinator.purchaseRepository.getPurchases().isEmpty())

    @Test
    fun theSubscribePageShowsThePlansAndBuysNothingUnpaid() {
        val view = show(SubscribeFragment())
        val binding = DataBindingUtil.getBinding<FragmentSubscribeBinding>(view)!!

        // The left button carries the monthly title and the right button the yearly title.
        assertEquals(activity.getString(R.string.iap_monthly), binding.leftSubscribeButton.getTitleText())
        assertEquals(activity.getString(R.string.iap_yearly), binding.rightSubscribeButton.getTitleText())
        // The store has no products: no price
        assertEquals("", binding.leftSubscribeButton.getPriceText())
        // containsAll ignores order and extra strings, so this only checks that the user name, the
        // feature title and the upgrade label appear somewhere in the tree.
        assertTrue(texts(view).containsAll(listOf("Ada", "Unlimited projects", activity.getString(R.string.action_upgrade_now))))

        // The click goes to the inner subscribe_button view, not the wrapper. The looper is then
        // drained so any flow the click starts runs before the check.
        binding.leftSubscribeButton.findViewById<View>(R.id.subscribe_button)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        nothingBought()
    }

    @Test
    fun theRenewPageShowsTheExpiredPlan() {
        val view = show(SubscribeRenewFragment())

        // The renew text is formatted with the plan name taken from the shared state.
        assertTrue(texts(view).containsAll(listOf(activity.getString(R.string.title_oh), activity.getString(R.string.text_renew_plan, "Pro"), activity.getString(R.string.text_renew_mm))))
        DataBindingUtil.getBinding<FragmentSubscribeRenewBinding>(view)!!.renewButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        nothingBought()
    }

    @Test
    fun theThankYouPageClosesItsScreen() {
        val view = show(SubscribeThankYouFragment())

        DataBindingUtil.getBinding<FragmentSubscribeThankYouBinding>(view)!!.closeButton.performClick()
        // The close button finishes the hosting activity without the looper being drained first.
        assertTrue(activity.isFinishing)
    }
}
