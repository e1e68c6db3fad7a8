/*
 * Shared base for subscription screens that drive the store view model and report back to a host
 * activity implementing SubscribeView. Between onStart and onStop the fragment is attached as the
 * model's callbacks, and prices are refreshed on each start. Once the view exists, the model's
 * one-shot events go to the subclass's onStoreEvent, and back presses go to the host's onClose. A
 * purchase starts from a package type or a product and becomes an upgrade when the most recent
 * stored purchase matches a known product identifier; otherwise it is a new purchase.
 */
package com.quadaro.meisterkit.subscriptions.fragments

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.annotation.LayoutRes
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import app.subscriptions.Subscription
import com.quadaro.meisterkit.subscriptions.SubscribeView
import com.quadaro.meisterkit.subscriptions.SubscriptionType
import com.quadaro.meisterkit.topmindkit.storemind.viewmodel.StoreMindCallbacks
import com.quadaro.meisterkit.topmindkit.storemind.viewmodel.StoreViewModel
import com.quadaro.meisterkit.utils.MKEnvironment
import com.quadaro.meisterkit.viewModel.createViewModel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import subscription2.ProductPurchase

public abstract class BaseSubscribeFragment<V : ViewDataBinding>(
    @LayoutRes private val layoutResId: Int
) : BaseFragment<V>(layoutResId), StoreMindCallbacks {

    protected val storeViewModel: StoreViewModel by createViewModel()

    /**
     * Throws ClassCastException if the host activity does not implement SubscribeView.
     */
    protected val listener by lazy { (requireActivity() as SubscribeView) }
    /**
     * This is read from the current environment on every access rather than cached.
     */
    protected val billingService: Subscription
        get() = MKEnvironment.current.purchaseState

    private fun observeEvents() {
        storeViewModel.getSharedEvents().flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach {
                onStoreEvent(it)
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun registerBackPressCallback() {
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                listener.onClose()
            }
        }
        // Registering with viewLifecycleOwner removes the callback when the view is destroyed, so
        // a recreated view does not stack duplicate handlers.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)
    }

    abstract val subscriptionType: SubscriptionType

    abstract fun onStoreEvent(event: StoreViewModel.StoreEvent)

    /**
     * Subclasses can call this from onStoreEvent to pass a subset of store events to the host
     * listener; every other event is ignored.
     */
    protected fun dispatchStoreEvent(event: StoreViewModel.StoreEvent) {
        when (event) {
            StoreViewModel.StoreEvent.OpenPrivacyPolicy -> listener.onSubscribed()
            StoreViewModel.StoreEvent.OpenTermsAndConditions -> listener.onTrialStarted()
            StoreViewModel.StoreEvent.Close -> listener.onClose()
            StoreViewModel.StoreEvent.OnClickFindOutMore -> listener.onRenewed()
            else -> {}
        }
    }

    /**
     * The package type picks the monthly or yearly product identifier from the current plan. That
     * value is passed on unchanged to startPurchase.
     */
    protected fun subscribeToPackage(packageType: StoreViewModel.PackageType) {
        val skuDetails = when (packageType) {
            StoreViewModel.PackageType.MONTHLY -> billingService.plan.productIdentifiers.monthly
            StoreViewModel.PackageType.YEARLY -> billingService.plan.productIdentifiers.yearly
        }

        startPurchase(skuDetails)
    }

    protected fun startPurchase(productPurchase: ProductPurchase?) {
        // A null product ends the call before any tracking or purchase starts.
        productPurchase ?: return

        // Only the most recent stored purchase is considered when deciding between an upgrade and
        // a new purchase.
        val lastProduct = storeViewModel.getStoreCoordinator().purchaseRepository.getPurchases().lastOrNull()
        val existingProduct = MKEnvironment.current.productIdentifiers.firstOrNull { it.productId == lastProduct?.productId }
        // Package selection is tracked before the purchase flow starts, so it is recorded even if
        // the purchase later fails.
        storeViewModel.trackPackageSelected()

        val activity = requireActivity()
        if (existingProduct != null) {
            storeViewModel.upgradePurchase(existingProduct, productPurchase, activity)
        } else {
            storeViewModel.purchase(productPurchase, activity)
        }
    }

    override fun onDismiss() { listener.onContinue() }
    override fun onConfirm() { storeViewModel.refreshPrices() }
    override fun openUrl(url: String) { navigationHelper.openUrl(url) }
    override fun showError(errorMessage: String?) { listener.showError(errorMessage) }

    override fun onStart() {
        super.onStart()
        // Attach follows super.onStart and detach precedes super.onStop, so the model's callbacks
        // are only connected while the fragment is started.
        storeViewModel.attachView(this)
        storeViewModel.refreshPrices()
    }

    override fun onStop() {
        storeViewModel.detachView()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        observeEvents()
        registerBackPressCallback()
    }

    public companion object
}
