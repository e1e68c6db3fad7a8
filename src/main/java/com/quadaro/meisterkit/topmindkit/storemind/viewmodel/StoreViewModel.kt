/*
 * View model for a subscription store screen. It keeps the price and selected-package state and
 * turns them into a description text. As a BillingListener it receives billing results from the
 * StoreCoordinator and passes them to the attached StoreMindCallbacks observer. attachView must
 * run before any purchase, because it registers the listener and seeds the busy flag. purchase and
 * upgradePurchase are blocked by isFetchingProducts and isPurchasing, which only the billing
 * callbacks clear. The constructor's type selects which analytics event each action sends.
 */
package com.quadaro.meisterkit.topmindkit.storemind.viewmodel

import android.app.Activity
import androidx.lifecycle.viewModelScope
import app.subscriptions.Subscription
import app.subscriptions.productIdentifierFor
import app.tracking.AnalyticsEvent
import app.tracking.TrackableEvent
import com.quadaro.meisterkit.StringResources
import com.quadaro.meisterkit.common.MeisterProduct
import com.quadaro.meisterkit.subscriptions.SubscriptionType
import com.quadaro.meisterkit.subscriptions.subscriptionEventName
import com.quadaro.meisterkit.topmindkit.storemind.BillingListener
import com.quadaro.meisterkit.topmindkit.storemind.StoreCoordinator
import com.quadaro.meisterkit.topmindkit.storemind.model.Purchase
import com.quadaro.meisterkit.topmindkit.storemind.model.StoreError
import com.quadaro.meisterkit.topmindkit.storemind.model.StoreException
import com.quadaro.meisterkit.utils.ResourceFormatter
import com.quadaro.meisterkit.viewModel.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import subscription2.ProductPurchase
import kotlin.math.floor

class StoreViewModel(
    private val subscription: Subscription,
    private val storeCoordinator: StoreCoordinator,
    private val type: SubscriptionType,
    private val resourceHelper: ResourceFormatter,
) : BaseViewModel<StoreViewModel.StoreEvent>(), BillingListener {

    /**
     * One-shot screen events sent through emitEvent; OnClickSubscribe carries the constructor
     * type, not subscription.type.
     */
    sealed interface StoreEvent {
        data object Close : StoreEvent
        data object OnClickFindOutMore : StoreEvent
        data object OpenPrivacyPolicy : StoreEvent
        data object OpenTermsAndConditions : StoreEvent
        data class OnClickSubscribe(
            val identifier: ProductPurchase,
            val packageType: PackageType,
            val type: SubscriptionType,
        ) : StoreEvent
    }

    enum class PackageType {
        MONTHLY,
        YEARLY;

        companion object {
            /**
             * Only a duration of exactly 1 gives MONTHLY; 12, 6 or 0 all give YEARLY.
             */
            fun fromDurationInMonths(renewalDurationInMonths: Int): PackageType {
                return when (renewalDurationInMonths) {
                    1 -> MONTHLY
                    else -> YEARLY
                }
            }
        }
    }

    /**
     * Defaults show a loading state with blank texts until refreshPrices writes real values.
     */
    data class PricesVisualState(
        val isLoading: Boolean = true,
        val monthlyPrice: String = "",
        val yearlyPrice: String = "",
        val savePercentage: String = "",
    )

    //region Internal variables

    private val pricesState = MutableStateFlow(PricesVisualState())
    val prices: StateFlow<PricesVisualState> = pricesState.asStateFlow()

    /**
     * Resolved once during construction, from the renewal product identifier.
     */
    private val selectedPackageState = MutableStateFlow(resolveInitialPackage())
    val selectedPackage: StateFlow<PackageType> = selectedPackageState

    /**
     * observer is null until attachView and again after detachView, so every callback that goes
     * through it does nothing while detached.
     */
    private var observer: StoreMindCallbacks? = null
    private var isFetchingProducts = false
    private var isPurchasing = false

    /**
     * Both flags are read from showTeamWebUpgrade once, at construction, so later changes to the
     * subscription do not reach them; isRealTeam() reads the value live.
     */
    private val isNotRealTeam = !isRealTeam()
    private val isEligibleForTeamOfOne = !isRealTeam()
    private val headerText = resourceHelper.getString(StringResources.storeHeader)
    private val onFeatureClick: (String) -> Unit = ::openFeatureUrl

    /**
     * Must stay declared after selectedPackage and prices, because property initializers run in
     * order and those flows would otherwise still be null here. Eager sharing starts collecting at
     * construction and recomputes on every change of either flow; the value is "" until the first
     * combination runs.
     */
    val description: StateFlow<String> = combine(selectedPackage, prices) { packageType, state ->
        when (packageType) {
            PackageType.MONTHLY -> resourceHelper.getFormattedString(
                StringResources.storeMonthlyDescription,
                getPackageStatus(PackageType.MONTHLY),
                state.monthlyPrice
            )
            PackageType.YEARLY -> resourceHelper.getFormattedString(
                StringResources.storeYearlyDescription,
                getPackageStatus(PackageType.YEARLY),
                state.yearlyPrice
            )
        }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, "")

    private val isTrial = type == SubscriptionType.TRIAL

    //endregion

    //region Private functions

    private fun resolveInitialPackage(): PackageType {
        // If there is no renewal identifier, MONTHLY is returned; a null duration counts as 1
        // month, which also gives MONTHLY.
        val renewal = subscription.renewProductIdentifier ?: return PackageType.MONTHLY
        return PackageType.fromDurationInMonths(renewal.renewalDurationInMonths ?: 1)
    }

    /**
     * Compares the per-month cost of the two plans, using micro-unit prices. Example: monthly
     * 9_990_000 / 1 = 9_990_000 and yearly 99_990_000 / 12 = 8_332_500. The difference is
     * 1_657_500, and 1_657_500 / 9_990_000 × 100 = 16.59, which floor turns into "16%".
     */
    private fun formatSavePercentage(): String {
        val products = storeCoordinator.products
        val fallback = resourceHelper.getFormattedString(StringResources.storeSavePercentage, "--%")
        val monthly = subscription.plan.productIdentifiers.monthly ?: return fallback
        val yearly = subscription.plan.productIdentifiers.yearly ?: return fallback

        val monthlyProduct = products.firstOrNull { it.productId == monthly.productId }
        val yearlyProduct = products.firstOrNull { it.productId == yearly.productId }
        // The "--%" fallback is used whenever an identifier is missing or the matching product is
        // not loaded yet.
        if (monthlyProduct == null || yearlyProduct == null) return fallback

        val monthlyPerMonthMicros = monthlyProduct.priceAmountMicros / (monthly.renewalDurationInMonths ?: 1)
        val yearlyPerMonthMicros = yearlyProduct.priceAmountMicros / (yearly.renewalDurationInMonths ?: 12)
        val savePercent = floor(
            ((monthlyPerMonthMicros - yearlyPerMonthMicros).toDouble() / monthlyPerMonthMicros.toDouble()) * 100.0
        ).toInt()

        return resourceHelper.getFormattedString(StringResources.storeSavePercentage, "$savePercent%")
    }

    //region - TopmindKit Callbacks

    override fun setupFinished(exception: Exception?) {
        // Clearing the flag here is what allows purchase calls again after the initial setup.
        isFetchingProducts = false
        if (exception == null) {
            showLoading()
        } else {
            showError(exception.localizedMessage)
        }
    }

    override fun fetchProductsFinished(exception: Exception?) {
        isFetchingProducts = false
        if (exception == null) {
            showLoading()
        } else {
            showError(exception.localizedMessage)
        }
    }

    /**
     * isPurchasing is reset first, so a new purchase can start after any result. A failed Result
     * is rethrown by getOrThrow. A result that is not a Result throws ClassCastException, which is
     * caught the same way. observer.onConfirm runs after every failure, whether or not an error
     * was shown.
     */
    override fun purchaseOrUpgradeFinished(result: Any?) {
        isPurchasing = false
        try {
            (result as Result<*>).getOrThrow()
            onPurchaseCompleted()
        } catch (exception: Exception) {
            if (shouldShowError(exception)) {
                showError(exception.localizedMessage)
            }
            showLoading()
        }
    }

    /**
     * A user cancel, given either as the store error or as RESULT_CANCELED, is hidden. A
     * non-StoreException always counts as an error, because both null-safe comparisons are false.
     */
    private fun shouldShowError(exception: Exception): Boolean {
        val storeException = exception as? StoreException
        if (storeException?.storeError == StoreError.RESULT_USER_CANCELED) return false
        if (storeException?.activityResultCode == Activity.RESULT_CANCELED) return false
        return true
    }

    /**
     * The observer is dismissed before tracking, and trackPurchaseFlow reads selectedPackage at
     * this moment.
     */
    private fun onPurchaseCompleted() {
        observer?.onDismiss()
        trackPurchaseFlow()
        saveTrialStart()
    }

    private fun showError(errorMessage: String?) {
        observer?.showError(errorMessage)
    }

    private fun showLoading() {
        observer?.onConfirm()
    }

    //region Facade TopmindKit

    fun getIdentifierStatus(identifier: ProductPurchase?) =
        storeCoordinator.getTrialDays(identifier)

    /**
     * Returns null while the product list does not contain this id, for example before products
     * are fetched.
     */
    fun getProductPrice(productIdentifier: ProductPurchase): String? {
        return storeCoordinator.products.firstOrNull { it.productId == productIdentifier.productId }?.price
    }

    /**
     * productIdentifierFor may yield null, and that null is passed on to getTrialDays.
     */
    private fun getPackageStatus(packageType: PackageType) =
        getIdentifierStatus(subscription.productIdentifierFor(packageType))

    //endregion

    //region Behaviour's details

    private fun saveTrialStart() {
        // Uses the constructor type and stores the wall-clock time in milliseconds at which the
        // purchase completed.
        if (type == SubscriptionType.TRIAL) {
            storeCoordinator.purchaseRepository.setTrialPurchaseTime(System.currentTimeMillis())
        }
    }

    //endregion

    //region AnalyticsTrackable

    private fun trackPurchaseFlow() {
        // The package name is lowercased (for example "yearly"), but the mode sent below is the
        // raw enum name of type.
        val selectedPackageName = selectedPackage.value.name.lowercase()
        val productName = subscription.plan.name.lowercase()
        val selectedProduct = type.name

        when (type) {
            SubscriptionType.TRIAL -> TrackableEvent.track(
                AnalyticsEvent.IapTrialPurchase(
                    duration = selectedPackage.value.name.lowercase()
                )
            )
            SubscriptionType.RENEW -> {
                TrackableEvent.track(
                    AnalyticsEvent.IapRenewPurchase(productName, duration = selectedPackageName, mode = selectedProduct)
                )
            }
            SubscriptionType.SUBSCRIBE -> {
                TrackableEvent.track(
                    AnalyticsEvent.IapPurchase(productName, duration = selectedPackageName, mode = selectedProduct)
                )
            }
        }
    }

    private fun trackTermsClick() {
        TrackableEvent.track(AnalyticsEvent.TermsOfUseOpened(type))
    }

    private fun trackPrivacyPolicyClick() {
        TrackableEvent.track(AnalyticsEvent.PrivacyPolicyOpened(type))
    }

    //endregion

    //endregion

    //region Public functions

    //region Facade TopmindKit - Methods

    fun isEligibleForTeamOfOne(): Boolean = isEligibleForTeamOfOne

    fun isRealTeam(): Boolean = subscription.showTeamWebUpgrade

    fun getStoreCoordinator(): StoreCoordinator = storeCoordinator

    //endregion

    //region Controller's Analytics

    fun trackSubscription() {
        val productName = subscription.plan.name.lowercase()
        val conversionPoint = subscription.conversionPoint
        // teamSize is set only for MeisterTask; for every other product it is null.
        val product = when (subscription.product) {
            MeisterProduct.MeisterTask -> {
                if (subscription.showTeamWebUpgrade) "real-team" else "team-of-one"
            }
            else -> null
        }

        when (type) {
            SubscriptionType.TRIAL -> TrackableEvent.track(AnalyticsEvent.IapTrialStart())
            SubscriptionType.RENEW -> {
                TrackableEvent.track(AnalyticsEvent.IapRenew(productName, conversionPoint))
            }
            SubscriptionType.SUBSCRIBE -> {
                TrackableEvent.track(
                    AnalyticsEvent.IapSubscribe(productName, conversionPoint = conversionPoint, teamSize = product)
                )
            }
        }
    }

    /**
     * Sends one bounce event per constructor type; onClickBack calls this before emitting Close.
     */
    fun trackCloseClick() {
        when (type) {
            SubscriptionType.TRIAL -> TrackableEvent.track(AnalyticsEvent.IapTrialBounce())
            SubscriptionType.RENEW -> TrackableEvent.track(AnalyticsEvent.IapRenewBounce())
            SubscriptionType.SUBSCRIBE -> TrackableEvent.track(AnalyticsEvent.IapBounce())
        }
    }

    /**
     * The fields differ by type: RENEW sends the package name as mode, while SUBSCRIBE sends the
     * type's event name as mode and no package.
     */
    fun trackPackageSelected() {
        val selectedPackageName = selectedPackage.value.name.lowercase()
        val productName = subscription.plan.name.lowercase()

        when (type) {
            SubscriptionType.TRIAL -> TrackableEvent.track(
                AnalyticsEvent.IapTrialPurchaseIntent(
                    duration = selectedPackageName
                )
            )
            SubscriptionType.RENEW -> {
                TrackableEvent.track(
                    AnalyticsEvent.IapRenewPurchaseIntent(
                        mode = selectedPackageName,
                        plan = productName,
                    )
                )
            }
            SubscriptionType.SUBSCRIBE -> {
                TrackableEvent.track(
                    AnalyticsEvent.IapPurchaseIntent(
                        plan = productName,
                        mode = type.subscriptionEventName,
                    )
                )
            }
        }
    }

    //endregion

    fun detachView() {
        // The busy flags are not reset here; the next attachView overwrites isFetchingProducts.
        observer = null
        storeCoordinator.removeListener(this)
    }

    /**
     * The observer is set before the listener is added, so callbacks that arrive at once can reach
     * it. isFetchingProducts starts as the coordinator's busy state and is cleared only by
     * setupFinished or fetchProductsFinished.
     */
    fun attachView(observer: StoreMindCallbacks) {
        this.observer = observer
        isFetchingProducts = storeCoordinator.isBusy
        storeCoordinator.addListener(this)
    }

    fun getSubscriptionTitle(): String {
        // This branches on subscription.type, not on the type passed to the
        // constructor.
        return when (subscription.type) {
            SubscriptionType.TRIAL -> resourceHelper.getString(StringResources.storeTrialTitle)
            SubscriptionType.RENEW -> resourceHelper.getString(StringResources.storeRenewTitle)
            else -> resourceHelper.getFormattedString(StringResources.storeSubscribeTitle, subscription.plan.translatedName)
        }
    }

    fun isTrial() = isTrial

    /**
     * Returns without any feedback while products are being fetched, while a purchase is running,
     * or when the product is not loaded. isPurchasing stays true until purchaseOrUpgradeFinished.
     */
    fun purchase(productIdentifier: ProductPurchase, playStoreActivity: Activity) {
        if (isFetchingProducts) return
        if (isPurchasing) return

        val product = storeCoordinator.products.firstOrNull { it.productId == productIdentifier.productId } ?: return

        isPurchasing = true
        showLoading()
        storeCoordinator.purchase(product, playStoreActivity)
    }

    fun upgradePurchase(from: ProductPurchase, to: ProductPurchase, playStoreActivity: Activity) {
        if (isFetchingProducts) return
        if (isPurchasing) return

        // An upgrade needs an existing purchase with the source id in the repository; without one,
        // nothing happens.
        val fromPurchase = storeCoordinator.purchaseRepository.getPurchases().firstOrNull {
            it.productId == from.productId
        } ?: return

        val product = storeCoordinator.products.firstOrNull {
            it.productId == to.productId
        } ?: return

        isPurchasing = true
        showLoading()
        storeCoordinator.upgradePurchase(fromPurchase, product, playStoreActivity)
    }

    fun refreshPrices() {
        val identifiers = subscription.plan.productIdentifiers

        // Retries until compareAndSet, which compares by equality, finds the state unchanged since
        // it was read. The new state is built from live coordinator data each time, not from
        // current, so a concurrent write is simply replaced by fresh values.
        do {
            val current = pricesState.value
            val newState = PricesVisualState(
                isLoading = isFetchingProducts,
                monthlyPrice = identifiers.monthly?.let { getProductPrice(it) } ?: "",
                yearlyPrice = identifiers.yearly?.let { getProductPrice(it) } ?: "",
                savePercentage = formatSavePercentage(),
            )
        } while (!pricesState.compareAndSet(current, newState))
    }

    fun selectPackage(packageType: PackageType) {
        // The change is launched in viewModelScope, not assigned directly; description and
        // onClickSubscribe read the flow once it is emitted.
        viewModelScope.launch { selectedPackageState.emit(packageType) }
    }

    //region Clicks

    fun onClickBack() {
        trackCloseClick()
        emitEvent { StoreEvent.Close }
    }

    fun onClickFindOutMore() {
        emitEvent { StoreEvent.OnClickFindOutMore }
    }

    fun onClickPrivacyPolicy() {
        trackPrivacyPolicyClick()
        emitEvent { StoreEvent.OpenPrivacyPolicy }
    }

    fun onClickSubscribe() {
        // If the plan has no identifier for the selected package, no event is emitted and nothing
        // is tracked.
        val identifier = subscription.productIdentifierFor(selectedPackage.value) ?: return
        emitEvent {
            StoreEvent.OnClickSubscribe(identifier, selectedPackage.value, type)
        }
        // The free-trial event is tracked after the subscribe event has been emitted, and only for
        // the TRIAL type.
        if(type == SubscriptionType.TRIAL) {
            TrackableEvent.track(
                AnalyticsEvent.IapTrialStartFreeTrial()
            )
        }
    }

    fun onClickTermsAndConditions() {
        trackTermsClick()
        emitEvent { StoreEvent.OpenTermsAndConditions }
    }

    //endregion

    fun openFeatureUrl(url: String) {
        // Does nothing while no view is attached.
        observer?.openUrl(url)
    }

    //endregion
}
