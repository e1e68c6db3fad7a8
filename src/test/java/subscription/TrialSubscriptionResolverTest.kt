/*
 * Checks under Robolectric that TrialSubscriptionResolver reports a user as not eligible for a
 * trial when nothing has been done to the store coordinator before the check. The coordinator is
 * built against the test application context from a real Play billing client, a real purchase
 * history repository, a verifier that never answers, and an account id equal to the user's.
 */
package subscription

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.subscriptions.Subscription
import com.quadaro.meisterkit.subscriptions.HistoryPurchaseRepository
import com.quadaro.meisterkit.subscriptions.SubscriptionTiers
import com.quadaro.meisterkit.topmindkit.storemind.AccountIdProvider
import com.quadaro.meisterkit.topmindkit.storemind.PlayStoreBillingClient
import com.quadaro.meisterkit.topmindkit.storemind.PurchaseVerifier
import com.quadaro.meisterkit.topmindkit.storemind.StoreCoordinator
import com.quadaro.meisterkit.topmindkit.storemind.model.ProductMapper
import com.quadaro.meisterkit.topmindkit.storemind.model.Purchase
import com.quadaro.meisterkit.utils.AndroidResourceFormatter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TrialSubscriptionResolverTest {

    @Test
    fun noTrialIsOfferedWhileTheStoreHasNoProducts() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // The plan has EMPTY product identifiers, and this same object is both the tiers' trial
        // and the plan asked about at the end.
        val trial = Subscription.Plan("Pro", "Pro", emptyList(), Subscription.ProductIdentifiers.EMPTY, true, true)
        val coordinator = StoreCoordinator(
            PlayStoreBillingClient(context.packageName, context, ProductMapper()),
            object : PurchaseVerifier {
                // Returns without calling either callback, so no purchase is verified during this
                // test.
                override fun verify(purchases: List<Purchase>, onSuccess: (List<Pair<Purchase, Boolean>>) -> Unit, onFailure: (Exception) -> Unit) = Unit
            },
            HistoryPurchaseRepository(context),
            object : AccountIdProvider { override fun getAccountId(): String? = "42" },
            14,
        )
        // Only the trial slot holds a real plan; both paid tiers are EMPTY.
        val tiers = object : SubscriptionTiers {
            override val tierOne = Subscription.Plan.EMPTY
            override val tierOneTrial: Subscription.Plan? = trial
            override val tierTwo = Subscription.Plan.EMPTY
        }
        val resolver = TrialSubscriptionResolver(coordinator, tiers, AndroidResourceFormatter(context))

        assertEquals(false, resolver.isTrialEligible(trial, Subscription.User("42", "Ann", null)))
    }
}
