/*
 * Picks the plan's monthly or yearly purchase identifier for a package type; null when that slot
 * is empty.
 */
package app.subscriptions

import com.quadaro.meisterkit.topmindkit.storemind.viewmodel.StoreViewModel

internal fun Subscription.productIdentifierFor(packageType: StoreViewModel.PackageType) =
    when (packageType) {
        StoreViewModel.PackageType.MONTHLY -> plan.productIdentifiers.monthly
        StoreViewModel.PackageType.YEARLY -> plan.productIdentifiers.yearly
    }
