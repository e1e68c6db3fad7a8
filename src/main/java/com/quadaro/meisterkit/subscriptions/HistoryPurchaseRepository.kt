/*
 * Keeps purchase history for the subscription flow. The current purchase list lives only in
 * memory. A single kept purchase (product id and time), the trial purchase time and a churn-survey
 * flag persist in private SharedPreferences named after the package. savePurchases merges the
 * incoming purchases with the stored entry and writes back whichever sorts first under
 * LatestPurchaseComparator. The trial and churn-window checks both count whole days since the
 * stored trial time, so they report false until setTrialPurchaseTime has run.
 */
package com.quadaro.meisterkit.subscriptions

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.quadaro.meisterkit.topmindkit.storemind.model.Purchase
import com.quadaro.meisterkit.utils.sha256Hex

class HistoryPurchaseRepository(context: Context) : PurchaseRepository {
    private val prefsName = context.packageName + ".HistoryPurchaseRepository"

    private val preferences: SharedPreferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
    private val latestPurchaseKey = "$prefsName.latestPurchaseKey"
    private val trialPurchaseTimeKey = "$prefsName.trialPurchaseTimeKey"
    private val churnSurveyDisplayedKey = "$prefsName.churnSurveyDisplayed"

    private val gson: Gson = GsonBuilder().create()
    /**
     * Held only in memory: it is empty after construction and replaced by each savePurchases call.
     */
    private var purchases: List<Purchase> = emptyList()

    private fun serializeLatestPurchase(latestPurchase: LatestPurchase?): String? {
        if (latestPurchase == null) return null
        return try {
            gson.toJson(latestPurchase)
        } catch (e: Exception) {
            null
        }
    }

    private fun deserializeLatestPurchase(latestPurchaseSerialized: String?): LatestPurchase? {
        // An absent key reads back as the empty default, so missing and blank entries both yield
        // null; malformed JSON is caught below and also yields null.
        if (latestPurchaseSerialized.isNullOrEmpty()) return null
        return try {
            gson.fromJson(latestPurchaseSerialized, LatestPurchase::class.java)
        } catch (exception: Exception) {
            null
        }
    }

    fun getLatestPurchase(): LatestPurchase? {
        return deserializeLatestPurchase(preferences.getString(latestPurchaseKey, ""))
    }

    override fun getPurchases(): List<Purchase> {
        return purchases
    }

    override fun savePurchases(purchases: List<Purchase>) {
        val allPurchases = mutableListOf<LatestPurchase>()
        allPurchases.addAll(
            purchases.map(::LatestPurchase)
        )
        // The stored entry competes with the new ones, so a previously saved purchase can still
        // win if the comparator ranks it first.
        getLatestPurchase()?.let(allPurchases::add)
        val latestPurchase = allPurchases.sortedWith(
            LatestPurchaseComparator()
        ).first()
        setLatestPurchase(latestPurchase)
        this.purchases = purchases
    }

    override fun setTrialPurchaseTime(timeInMilliseconds: Long) {
        preferences.edit().let {
            it.putLong(trialPurchaseTimeKey, timeInMilliseconds)
            it.apply()
        }
    }

    override fun isAccountMismatch(myUserId: String): Boolean {
        // Only the last purchase is checked; an empty list or a null account id counts as no
        // mismatch.
        val obfuscatedId = getPurchases().lastOrNull()?.obfuscatedAccountId ?: return false
        return obfuscatedId != myUserId.sha256Hex()
    }

    /** The trial's 14 days after a trial purchase, before the churn window starts. */
    fun isWithinTrial(): Boolean {
        val trialPurchaseTime = preferences.getLong(trialPurchaseTimeKey, 0)
        if (trialPurchaseTime == 0L) return false
        // Integer division drops partial days: 13 days and 23 hours gives 13, still in the trial,
        // while exactly 14 days gives 14, the first churn-window day.
        val difference = (System.currentTimeMillis() - trialPurchaseTime) / (24 * 60 * 60 * 1000)
        return difference in 0..13
    }

    fun isWithinChurnWindow(): Boolean {
        val trialPurchaseTime = preferences.getLong(trialPurchaseTimeKey, 0)
        val difference = (System.currentTimeMillis() - trialPurchaseTime) / (24 * 60 * 60 * 1000)
        return difference in 14..44 // at least 14 but less than 45 days
    }

    fun setLatestPurchase(value: LatestPurchase?) {
        val serializedValue = serializeLatestPurchase(value)
        // A null value or a failed serialization writes nothing, leaving the previous entry in
        // place rather than clearing it.
        serializedValue?.let {
            preferences.edit().let {
                it.putString(latestPurchaseKey, serializedValue)
                it.apply()
            }
        }
    }

    /**
     * Forgets the purchases made before [timeInMilliseconds]: those kept in memory, and the stored
     * latest purchase when it is older.
     */
    fun clearOlderThan(timeInMilliseconds: Long) {
        // Purchases made at exactly the cutoff are kept.
        purchases = purchases.filter { it.purchaseTime.time >= timeInMilliseconds }
        val latestPurchase = getLatestPurchase() ?: return
        if (latestPurchase.purchaseTime < timeInMilliseconds) {
            preferences.edit().let {
                it.remove(latestPurchaseKey)
                it.apply()
            }
        }
    }

    fun hasChurnSurveyBeenDisplayed(): Boolean {
        return preferences.getBoolean(churnSurveyDisplayedKey, false)
    }

    fun setChurnSurveyDisplayed(value: Boolean) {
        preferences.edit().let {
            it.putBoolean(churnSurveyDisplayedKey, value)
            it.apply()
        }
    }
}
