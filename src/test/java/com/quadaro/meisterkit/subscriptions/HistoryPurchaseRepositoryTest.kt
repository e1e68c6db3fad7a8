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

    private fun purchase(account: String) = Purchase(
        "order", "pkg", "pro_monthly", Date(1_000L), Purchase.State.PURCHASED,
        account.sha256Hex(), "token", true, true,
    )

    @Test
    fun aPurchaseCountsForTheTrialAndTheAccountOnlyForItsOwnUser() {
        val repository = HistoryPurchaseRepository(ApplicationProvider.getApplicationContext<Context>())
        assertEquals(false, repository.hasSavedPurchases("42"))

        repository.savePurchases(listOf(purchase("42")))

        assertEquals(true, repository.hasSavedPurchases("42"))
        assertEquals(false, repository.hasSavedPurchases("7"))
        assertEquals(false, repository.isAccountMismatch("42"))
        assertEquals(true, repository.isAccountMismatch("7"))
    }
}
