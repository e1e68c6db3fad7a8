/*
 * Shows the offer to renew the current subscription and runs the purchase through a
 * StoreViewModel. onAttach casts the host, and onCreateView inflates the view. If the purchase
 * state has a user, onCreateView builds the store manager and wires the buttons; if not, it
 * finishes the activity. onStart binds the view state and avatar and registers the fragment for
 * store callbacks until onStop. Renew records tracking and starts the purchase. The store then
 * calls onDismiss, which reports the last purchase and tells the host, or onConfirm, which rebinds
 * the state.
 */
package com.quadaro.meisterkit.subscriptions

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.databinding.DataBindingUtil
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.Fragment
import app.subscriptions.Subscription
import com.quadaro.meisterkit.R
import com.quadaro.meisterkit.databinding.FragmentSubscribeRenewBinding
import com.quadaro.meisterkit.subscriptions.model.RenewViewState
import com.quadaro.meisterkit.topmindkit.storemind.viewmodel.StoreMindCallbacks
import com.quadaro.meisterkit.topmindkit.storemind.viewmodel.StoreViewModel
import com.quadaro.meisterkit.tracking.Event
import com.quadaro.meisterkit.tracking.MeisterKitUsageTracker
import com.quadaro.meisterkit.utils.AccountEnvironment
import com.quadaro.meisterkit.utils.MKEnvironment
import com.squareup.picasso.Picasso
import subscription2.ProductPurchase

class SubscribeRenewFragment : Fragment(), StoreMindCallbacks {

    private var binding: FragmentSubscribeRenewBinding? = null
    private var storeHost: Activity? = null
    private var listener: SubscribeView? = null
    /**
     * Built only in onCreateView when a user exists; while it is null, renewal, state binding,
     * dismissal and callback registration all do nothing.
     */
    private var storeManager: StoreViewModel? = null

    private fun bindHost(context: Context) {
        storeHost = context as? Activity
        listener = context as? SubscribeView
    }

    /**
     * Does nothing without an identifier, an Activity host or a store manager; the manager is null
     * when no user was found in onCreateView.
     */
    private fun startRenewal(identifier: ProductPurchase?) {
        identifier ?: return
        val host = storeHost ?: return
        val store = storeManager ?: return

        // Track the product start
        store.getStoreCoordinator().products
                .firstOrNull { it.productId == identifier.productId }
                ?.let { product -> MeisterKitUsageTracker.current?.reportAddToCart(product) }

        // Track the renew action
        Event.PurchaseIntentEvent(SubscribeActivityType.RENEW, identifier).track()

        // Start the renewal flow
        store.purchase(identifier, host)
    }

    /**
     * Reads the purchase state from MKEnvironment on every call, so each click and binding sees
     * the current value.
     */
    private fun loadSubscription(): Subscription = MKEnvironment.current.purchaseState

    private fun bindAvatar() {
        val image = binding?.avatarImageView ?: return
        val imageUrl = loadSubscription().user?.avatarUrl ?: return
        // An empty URL leaves the avatar view unchanged.
        if (imageUrl.isEmpty()) return

        val context = activity ?: return
        val cache = Picasso.get().load(imageUrl)

        // The placeholder is set only if the drawable resolves; otherwise the image loads with no
        // placeholder.
        AppCompatResources.getDrawable(context, R.drawable.icon_avatar)?.let { placeholder ->
            cache.placeholder(placeholder)
        }

        cache.into(image)
    }

    private fun setupClickListeners() {
        binding?.renewButton?.setOnClickListener {
            // The renew product id is read when the button is clicked; a null id makes
            // startRenewal return without tracking.
            startRenewal(loadSubscription().renewProductIdentifier)
        }

        binding?.cancelButton?.setOnClickListener {
            listener?.onClose()
        }
    }

    private fun bindRenewState() {
        val store = storeManager ?: return
        val context = activity ?: return
        // A new RenewViewState is built on each call, so rebinding from onStart or onConfirm picks
        // up the current subscription and store.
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
        // Without a user the activity is finished and the bare view is returned. No click
        // listeners are set, and the store manager stays null, so onStart binds no state and
        // registers no callbacks.
        if (user == null) {
            activity?.finish()
            return binding?.root
        }

        // Built for the RENEW type from the same purchase state, the shared store coordinator and
        // the account's file size formatter.
        storeManager = StoreViewModel(loadSubscription(), MKEnvironment.current.storeCoordinator, SubscriptionType.RENEW, AccountEnvironment.instance.fileSizeFormatter)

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
        // Registers this fragment as the store's callback target on every start; onStop removes it
        // again.
        storeManager?.attachView(this)
    }

    override fun onStop() {
        // Detaches before super.onStop so the store no longer calls into a stopped fragment.
        storeManager?.detachView()
        super.onStop()
    }

    //////////////////////////////////////////////
    // MARK: - StoreMindCallbacks - Purchases   //
    //////////////////////////////////////////////

    override fun openUrl(url: String) {
        Intent(Intent.ACTION_VIEW, Uri.parse(url))
                .let(this::startActivity)
    }

    override fun showError(s: String?) {
        listener?.showError(s)
    }

    override fun onDismiss() {
        val store = storeManager ?: return
        // Only the last purchase in the repository is checked; with no purchases the dismissal
        // reports nothing.
        val purchase = store.getStoreCoordinator().purchaseRepository.getPurchases().lastOrNull() ?: return

        // Purchase tracking and the host's onRenewed happen only when a loaded product matches the
        // purchased id; otherwise the host is not told.
        store.getStoreCoordinator().products
                .firstOrNull { it.productId == purchase.productId }
                ?.let { product ->
                    MeisterKitUsageTracker.current?.trackPurchase(product, true)
                    Event.PurchaseEvent(SubscribeActivityType.RENEW, purchase.productId).track()
                    listener?.onRenewed()
                }
    }

    /**
     * Rebinds the renew state when the store manager reports a change.
     */
    override fun onConfirm() {
        bindRenewState()
    }

}
