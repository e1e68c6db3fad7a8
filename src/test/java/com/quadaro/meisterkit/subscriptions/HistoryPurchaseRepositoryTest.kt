/*
 * Exercises HistoryPurchaseRepository on the Robolectric application context, checking how saved
 * purchases answer per-account questions and how they are cleared by time. Purchases store the
 * account only as its SHA-256 hex string, while the queries pass the plain id, so the repository
 * is expected to match the two.
 */
package com.quadaro.meisterkit.subscriptions

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.quadaro.meisterkit.topmindkit.storemind.model.Purchase
import com.quadaro.meisterkit.utils.sha256Hex
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class HistoryPurchaseRepositoryTest {

    /**
     * Only the account and the purchase time vary between tests. The account goes in hashed with
     * sha256Hex.
     */
    private fun purchase(account: String, time: Long = 1_000L) = Purchase(
        "order", "pkg", "pro_monthly", Date(time), Purchase.State.PURCHASED,
        account.sha256Hex(), "token", true, true,
    )

    @Test
    fun aPurchaseCountsForTheTrialAndTheAccountOnlyForItsOwnUser() {
        val repository = HistoryPurchaseRepository(ApplicationProvider.getApplicationContext<Context>())
        assertEquals(false, repository.hasSavedPurchases("42"))

        repository.savePurchases(listOf(purchase("42")))

        assertEquals(true, repository.hasSavedPurchases("42"))
        // A purchase saved for another account does not count for this one.
        assertEquals(false, repository.hasSavedPurchases("7"))
        assertEquals(false, repository.isAccountMismatch("42"))
        // isAccountMismatch is true when the saved purchase belongs to a different account than
        // the one asked about.
        assertEquals(true, repository.isAccountMismatch("7"))
    }

    @Test
    fun clearingForgetsOnlyPurchasesMadeBeforeTheCutoff() {
        val repository = HistoryPurchaseRepository(ApplicationProvider.getApplicationContext<Context>())
        repository.savePurchases(listOf(purchase("42", time = 5_000L)))

        // The cutoff is exclusive: a purchase at 5000 ms survives clearOlderThan(5000), and
        // clearOlderThan(5001) removes it.
        repository.clearOlderThan(5_000L)
        assertEquals(5_000L, repository.getLatestPurchase()?.purchaseTime)
        assertEquals(1, repository.getPurchases().size)

        repository.clearOlderThan(5_001L)
        assertEquals(null, repository.getLatestPurchase())
        assertEquals(0, repository.getPurchases().size)
    }
}
