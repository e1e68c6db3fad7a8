package com.quadaro.meisterkit.subscriptions

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.quadaro.meisterkit.R
import com.quadaro.meisterkit.databinding.FragmentSubscribeRenewBinding
import com.quadaro.meisterkit.subscriptions.model.RenewViewState
import com.quadaro.meisterkit.subscriptions.model.Subscription
import com.quadaro.meisterkit.topmindkit.storemind.StoreHost
import com.quadaro.meisterkit.topmindkit.storemind.manager.StoreManager
import com.quadaro.meisterkit.topmindkit.storemind.manager.StoreManagerUpdates
import com.quadaro.meisterkit.topmindkit.storemind.model.ProductIdentifier
import com.quadaro.meisterkit.tracking.Event
import com.quadaro.meisterkit.tracking.PurchaseTracker
import com.squareup.picasso.Picasso

/**
 * Offers to renew the current subscription and receives store updates only while attached between
 * onStart and onStop.
 */
class SubscribeRenewFragment : Fragment(), StoreManagerUpdates {

    private var binding: FragmentSubscribeRenewBinding? = null
    private var storeHost: StoreHost? = null
    private var listener: SubscribeListener? = null
    private var storeManager: StoreManager? = null

    private fun bindHost(context: Context) {
        storeHost = context as? StoreHost
        listener = context as? SubscribeListener
    }

    /**
     * Does nothing without an identifier, a StoreHost host or a store manager; the manager is null
     * when no user was found in onCreateView.
     */
    private fun startRenewal(identifier: ProductIdentifier?) {
        identifier ?: return
        val host = storeHost ?: return
        val store = storeManager ?: return

        // Track the product start
        store.state().products()
                .firstOrNull { it.productId == identifier.sku }
                ?.let { product -> PurchaseTracker.current()?.trackCheckout(product) }

        // Track the renew action
        Event.PurchaseStarted(Action.RENEW, identifier).send()

        // Start the renewal flow
        store.purchase(identifier, host)
    }

    /**
     * Read from the shared manager on every call, so clicks and rebinds see the current
     * subscription.
     */
    private fun loadSubscription(): Subscription = SubscriptionManager.shared().subscription()

    private fun bindAvatar() {
        val image = binding?.avatarImageView ?: return
        val imageUrl = loadSubscription().user?.avatarUrl ?: return
        // An empty URL is skipped like a missing one, and the image view keeps what it had.
        if (imageUrl.isEmpty()) return

        val context = activity ?: return
        val cache = Picasso.get().load(imageUrl)

        AppCompatResources.getDrawable(context, R.drawable.icon_avatar)?.let { placeholder ->
            cache.b(placeholder)
        }

        cache.into(image)
    }

    private fun setupClickListeners() {
        binding?.renewButton?.setOnClickListener {
            startRenewal(loadSubscription().renewProductIdentifier)
        }

        binding?.cancelButton?.setOnClickListener {
            listener?.onRenewCanceled()
        }
    }

    private fun bindRenewState() {
        val store = storeManager ?: return
        val context = activity ?: return
        binding?.setViewState(RenewViewState(context, store, loadSubscription()))
    }

    ///////////////////////////////////////////////
    // MARK: - Android and Lifecycle & UI state  //
    ///////////////////////////////////////////////

    override fun onAttach(context: Context) {
        super.onAttach(context)

        bindHost(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_subscribe_renew, container, false)

        val user = loadSubscription().user
        // Without a user the activity is finished and no store manager is created, so onStart,
        // onStop and renewal all skip their store work.
        if (user == null) {
            activity?.finish()
            return binding?.root
        }

        storeManager = StoreManager(loadSubscription().plan.productIdentifiers.all, user.onlineId, SubscriptionManager.shared().storeConfig())

        setupClickListeners()

        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()

        bindRenewState()
        bindAvatar()
        // Attached only after the renew state is bound, so refreshState updates a view that is
        // already populated.
        storeManager?.attach(this)
    }

    override fun onStop() {
        storeManager?.detach()
        super.onStop()
    }

    //////////////////////////////////////////////
    // MARK: - StoreManagerUpdates - Purchases  //
    //////////////////////////////////////////////

    override fun openUrl(url: String) {
        Intent(Intent.ACTION_VIEW, Uri.parse(url))
                .let(this::startActivity)
    }

    override fun showError(s: String?) {
        listener?.onError(s)
    }

    override fun onPurchaseCompleted() {
        val store = storeManager ?: return
        // The last recorded purchase is taken as the one just completed; with none, nothing
        // happens.
        val purchase = store.state()?.purchaseState()?.purchases()?.lastOrNull() ?: return

        store.state()?.products()
                ?.firstOrNull { it.productId == purchase.productId }
                ?.let { product ->
                    PurchaseTracker.current()?.trackPurchase(product, true)
                    // Sent only when the purchased product is found in the store state; otherwise
                    // there is no event and no renewal callback.
                    Event.PurchaseCompleted(Action.RENEW, purchase.productId).send()
                    listener?.onSubscriptionRenewed()
                }
    }

    /**
     * Rebinds the renew state when the store manager reports a change.
     */
    override fun refreshState() {
        bindRenewState()
    }

}
