package com.quadaro.meisterkit.subscriptions

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment

import com.quadaro.meisterkit.subscriptions.model.SubscribeViewState
import com.quadaro.meisterkit.subscriptions.model.Subscription
import com.quadaro.meisterkit.topmindkit.storemind.model.ProductIdentifier
import com.quadaro.meisterkit.tracking.Event

import com.quadaro.meisterkit.tracking.MeisterKitUsageTracker
import databinding.SubscribeFragmentBinding
import logging.Logger.error as logError
import presentation.SubscribePresenter
import presentation.SubscribeView
import resources.R

public class SubscribeFragment : Fragment(),
    SubscribeView {

    /**
     * Null when the host is not an Activity, and then purchaseProduct does nothing.
     */
    private var activity: Activity? = null
    private var presenter: SubscribePresenter? = null
    /**
     * Null when the host does not implement SubscribeFragmentListener, and then every callback is
     * skipped.
     */
    private var listener: SubscribeFragmentListener? = null
    private var binding: SubscribeFragmentBinding? = null
    /**
     * Always tracks with the SUBSCRIBE type.
     */
    private val activityTracker = SubscribeViewTracker(SubscribeActivityType.SUBSCRIBE)

    //region Lifecycle
    override fun onAttach(activity: Context) {
        super.onAttach(activity)
        attachContext(activity)
    }

    override fun onStart() {
        super.onStart()
        // Both calls do nothing when no presenter was built, for example when there is no user.
        updateViewState()
        presenter?.attach(this)
    }

    override fun onStop() {
        // Detaches before super.onStop, mirroring the attach in onStart.
        presenter?.detach()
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
        binding = DataBindingUtil.inflate<SubscribeFragmentBinding>(inflater, R.layout.fragment_subscribe, container, false)
        // Without a user the host is finished and the bare view is returned. The presenter stays
        // null, so later presenter-dependent steps return early.
        if (loadSubscription().user == null) {
            // No user, close screen
            getActivity()?.finish()
            return binding?.getRoot()
        }

        // Built anew on each view creation from every product identifier of the current plan.
        presenter = SubscribePresenter(
            loadSubscription().plan.productIdentifiers.all,
            SubscriptionManager.shared.get().storeConfiguration
        )
        setupUI()
        return binding?.getRoot()
    }

    private fun setupUI() {
        // Setup button
        bindButton(binding?.buttons?.button)
        binding?.monthlyButton?.setOnTouchUp {
            purchaseProduct(loadSubscription().plan.productIdentifiers.monthly)
        }
        binding?.yearlyButton?.setOnTouchUp {
            purchaseProduct(loadSubscription().plan.productIdentifiers.yearly)
        }

        // Setup footer buttons
        binding?.termsText?.setOnClickListener { view ->
            listener?.openTerms()
        }
        binding?.privacyText?.setOnClickListener { view ->
            listener?.openPrivacy()
        }
        binding?.closeButton?.setOnClickListener { view ->
            listener?.close()
        }
        // Underline texts
        binding?.termsText?.let { it.paintFlags = it.paintFlags or Paint.UNDERLINE_TEXT_FLAG }
        binding?.privacyText?.let { it.paintFlags = it.paintFlags or Paint.UNDERLINE_TEXT_FLAG }
    }

    private fun updateViewState() {
        // Skips binding until both presenter and host activity exist.
        val presenter = presenter ?: return
        val activity = getActivity() ?: return

        val viewState = SubscribeViewState(activity, presenter, loadSubscription())
        binding?.setViewState(viewState)
    }
    //endregion

    //region Action
    private fun loadSubscription(): Subscription {
        return SubscriptionManager.shared.get().subscription
    }

    private fun purchaseProduct(productIdentifier: ProductIdentifier?) {
        // A plan without this identifier, such as no yearly option, makes the tap do nothing.
        productIdentifier ?: return
        val activity = this.activity ?: return
        val presenter = presenter ?: return

        val purchase = presenter.coordinator.transactions.purchases.firstOrNull()
        val productIdentifiers = SubscriptionManager.shared.get().productIdentifiers
        // Only the first existing purchase is considered. When there is one, its identifier turns
        // the purchase into an upgrade.
        val toUpgradeProductIdentifier = purchase?.let { identifierFor(it, productIdentifiers) }

        // The started event fires only when a loaded product matches the sku. The intent event
        // below is tracked regardless.
        presenter.coordinator.products.firstOrNull { it.productId == productIdentifier.sku }?.apply {
            MeisterKitUsageTracker.current?.reportAddToCart(this)
        }

        Event.track(Event.PurchaseIntentEvent(SubscribeActivityType.SUBSCRIBE, productIdentifier))

        if (toUpgradeProductIdentifier != null) {
            presenter.upgrade(toUpgradeProductIdentifier, productIdentifier, activity)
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

    //region SubscribeView
    override fun onPurchaseSuccess() {
        // The listener hears of success only when a purchase and its matching product are both
        // found.
        val purchase = presenter?.coordinator?.transactions?.purchases?.firstOrNull() ?: return
        val product = presenter?.coordinator?.products?.firstOrNull { it.productId == purchase.productId } ?: return

        MeisterKitUsageTracker.current?.trackPurchase(product, true)
        Event.track(Event.PurchaseEvent(SubscribeActivityType.SUBSCRIBE, purchase.productId))

        listener?.onPurchased()
    }

    override fun onViewStateChanged() {
        updateViewState()
    }

    override fun onError(error: String?) {
        listener?.onPurchaseError(error)
    }

    override fun openUrl(url: String) {
        // A launch failure is logged and not rethrown.
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        }
        catch (e: Exception) {
            logError(e.toString())
        }
    }
    //endregion

    //region Bindings
    public fun Fragment.bindButton(button: Button?): Unit {
        // this is the receiver Fragment, which is handed to the tracker with the button.
        activityTracker.bind(this, button)
    }
    //endregion
}
