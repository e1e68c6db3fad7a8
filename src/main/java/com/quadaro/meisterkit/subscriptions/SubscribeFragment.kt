/*
 * Shows the subscription purchase screen and drives purchases through a StoreViewModel.
 * onCreateView closes the host when no user is signed in; otherwise it takes the view model as
 * presenter and wires the monthly and yearly buttons to select a package and buy it. Between
 * onStart and onStop the fragment is attached as the view model's StoreMindCallbacks view, so
 * purchase results come back as onDismiss, onConfirm, showError and openUrl. Outcomes reach the
 * host through SubscribeFragmentListener, taken from the attaching context.
 */
package com.quadaro.meisterkit.subscriptions

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.databinding.DataBindingUtil
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import app.subscriptions.Subscription
import com.quadaro.meisterkit.databinding.FragmentSubscribeBinding
import com.quadaro.meisterkit.subscriptions.model.SubscribeViewState
import com.quadaro.meisterkit.topmindkit.storemind.viewmodel.StoreMindCallbacks
import com.quadaro.meisterkit.topmindkit.storemind.viewmodel.StoreViewModel
import com.quadaro.meisterkit.tracking.Event

import com.quadaro.meisterkit.tracking.MeisterKitUsageTracker
import com.quadaro.meisterkit.utils.MKEnvironment
import com.quadaro.meisterkit.viewModel.createViewModel
import logging.Logger.error as logError
import resources.R
import subscription2.ProductPurchase

public class SubscribeFragment : Fragment(),
    StoreMindCallbacks {

    /**
     * Set together with listener in onAttach by safe casts; it is null when the context is not an
     * Activity, which makes purchaseProduct return early.
     */
    private var activity: Activity? = null
    /**
     * Stays null when onCreateView closes the screen for lack of a user, so every presenter call
     * below is skipped.
     */
    private var presenter: StoreViewModel? = null
    private val storeViewModel: StoreViewModel by createViewModel()
    /**
     * Null when the host does not implement SubscribeFragmentListener, in which case success,
     * failure and terms taps are dropped.
     */
    private var listener: SubscribeFragmentListener? = null
    private var binding: FragmentSubscribeBinding? = null

    //region Lifecycle
    override fun onAttach(activity: Context) {
        super.onAttach(activity)
        attachContext(activity)
    }

    override fun onStart() {
        super.onStart()
        // updateViewState runs before attachView, so the binding holds a state built from the
        // current purchase state before any callback can arrive.
        updateViewState()
        presenter?.attachView(this)
    }

    override fun onStop() {
        presenter?.detachView()
        super.onStop()
    }
    //endregion

    //region UI
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = DataBindingUtil.inflate<FragmentSubscribeBinding>(inflater, R.layout.fragment_subscribe, container, false)
        if (loadSubscription().user == null) {
            // No user, close screen
            getActivity()?.finish()
            return binding?.getRoot()
        }

        // The store of the current plan's products (SUBSCRIBE, as the fragment has no type argument).
        presenter = storeViewModel
        setupUI()
        return binding?.getRoot()
    }

    private fun setupUI() {
        // Setup buttons: the tapped package is selected in the store, then bought
        binding?.leftSubscribeButton?.onTouchUp = {
            presenter?.selectPackage(StoreViewModel.PackageType.MONTHLY)
            purchaseProduct(loadSubscription().plan.productIdentifiers.monthly)
        }
        binding?.rightSubscribeButton?.onTouchUp = {
            presenter?.selectPackage(StoreViewModel.PackageType.YEARLY)
            purchaseProduct(loadSubscription().plan.productIdentifiers.yearly)
        }

        // Setup footer button
        binding?.termsTextView?.setOnClickListener { view ->
            listener?.onTermsAndPrivacyPressed()
        }
        // Underline text
        binding?.termsTextView?.let { it.paintFlags = it.paintFlags or Paint.UNDERLINE_TEXT_FLAG }
    }

    private fun updateViewState() {
        val presenter = presenter ?: return
        val activity = getActivity() ?: return

        val viewState = SubscribeViewState(activity, presenter, loadSubscription())
        binding?.setViewState(viewState)
    }
    //endregion

    //region Action
    private fun loadSubscription(): Subscription {
        return MKEnvironment.current.purchaseState
    }

    private fun purchaseProduct(productIdentifier: ProductPurchase?) {
        productIdentifier ?: return
        val activity = this.activity ?: return
        val presenter = presenter ?: return

        // Only the first stored purchase is considered. If its productId matches a known product
        // identifier, the tap becomes an upgrade from it: an owned monthly id plus a yearly tap
        // calls upgradePurchase(monthly, yearly). Otherwise it is a plain purchase.
        val purchase = presenter.getStoreCoordinator().purchaseRepository.getPurchases().firstOrNull()
        val productIdentifiers = MKEnvironment.current.productIdentifiers
        val toUpgradeProductIdentifier = purchase?.let { productIdentifiers.firstOrNull { id -> id.productId == it.productId } }

        // Add-to-cart is reported only when the product is among the coordinator's loaded
        // products; the purchase intent event below is tracked regardless.
        presenter.getStoreCoordinator().products.firstOrNull { it.productId == productIdentifier.productId }?.apply {
            MeisterKitUsageTracker.current?.reportAddToCart(this)
        }

        Event.PurchaseIntentEvent(SubscribeActivityType.SUBSCRIBE, productIdentifier).track()

        if (toUpgradeProductIdentifier != null) {
            presenter.upgradePurchase(toUpgradeProductIdentifier, productIdentifier, activity)
        } else {
            presenter.purchase(productIdentifier, activity)
        }
    }
    //endregion

    //region Helper
    private fun attachContext(activity: Context) {
        this.activity = activity as? Activity
        this.listener = activity as? SubscribeFragmentListener
    }
    //endregion

    //region StoreMindCallbacks
    override fun onDismiss() {
        // Without a stored purchase and a loaded product matching it, the method returns before
        // tracking, and onSubscribeSuccess is never called.
        val purchase = presenter?.getStoreCoordinator()?.purchaseRepository?.getPurchases()?.firstOrNull() ?: return
        val product = presenter?.getStoreCoordinator()?.products?.firstOrNull { it.productId == purchase.productId } ?: return

        MeisterKitUsageTracker.current?.trackPurchase(product, true)
        Event.PurchaseEvent(SubscribeActivityType.SUBSCRIBE, purchase.productId).track()

        listener?.onSubscribeSuccess()
    }

    override fun onConfirm() {
        // Rebuilds the view state from the current purchase state.
        updateViewState()
    }

    override fun showError(errorMessage: String?) {
        // The message is ignored; the host is only told that subscribing failed.
        listener?.onSubscribeFailure()
    }

    override fun openUrl(url: String) {
        // A failure to start the viewer, such as no app for the URL, is logged and not rethrown.
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        }
        catch (e: Exception) {
            logError(e.toString())
        }
    }
    //endregion
}
