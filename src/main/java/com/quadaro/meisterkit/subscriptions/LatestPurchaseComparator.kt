package com.quadaro.meisterkit.subscriptions

/**
 * Orders purchases newest first, so the first one is the latest purchase.
 */
class LatestPurchaseComparator : Comparator<LatestPurchase> {
    override fun compare(a: LatestPurchase, b: LatestPurchase): Int = b.purchaseTime.compareTo(a.purchaseTime)
}
