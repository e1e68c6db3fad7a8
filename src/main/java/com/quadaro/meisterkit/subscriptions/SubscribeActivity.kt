/*
 * Hosts the subscription screen. start() has the subscription repository turn a product and
 * subscription into a purchase state, stores that state on the shared environment and launches
 * this activity with the feature key and type as extras. onCreate reads those extras back, has the
 * store navigator show the subscription screen in the container, and sets up the store coordinator
 * if needed. The screen then reports back through SubscribeView, whose callbacks open result
 * messages, show error dialogs, or close the activity, possibly broadcasting the product's churn
 * action first.
 */
package com.quadaro.meisterkit.subscriptions

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.navigation.PurchaseErrorPresenter
import app.navigation.createStoreNavigator
import com.quadaro.meisterkit.R
import com.quadaro.meisterkit.common.MeisterProduct
import com.quadaro.meisterkit.topmindkit.storemind.StoreCoordinator
import com.quadaro.meisterkit.utils.AccountEnvironment
import com.quadaro.meisterkit.utils.MKEnvironment
import com.quadaro.meisterkit.viewModel.createViewModel
import app.databinding2.ContainerBinding
import ui.extensions.setDimmedWindow
import app.subscriptions.Subscription
import app.tracking.AnalyticsEvent
import app.tracking.TrackableEvent

class SubscribeActivity : AppCompatActivity(), SubscribeView {

    private lateinit var binding: ContainerBinding
    private var subscriptionType: SubscriptionType = SubscriptionType.SUBSCRIBE
    private val viewModel: SubscribeViewModel by createViewModel()
    /**
     * Lazy, so the account environment is read only on first use; the lambda hands the navigator
     * this activity.
     */
    private val navigationHelper by lazy {
        AccountEnvironment.current().createStoreNavigator { this }
    }
    private val dialogHelper by lazy {
        PurchaseErrorPresenter({ this }, AccountEnvironment.current().fileSizeFormatter)
    }
    private val storeCoordinator: StoreCoordinator by lazy { MKEnvironment.current.storeCoordinator }

    /**
     * Read from the intent on each access; it is null when the extra is missing.
     */
    private val featureKey: String?
        get() = this.intent.extras?.getString("EXTRA_FEATURE_KEY")

    private fun showSubscribeMessage() {
        navigationHelper.openUrl(getString(R.string.subscription_subscribed))
    }

    private fun showTrialMessage() {
        navigationHelper.openUrl(getString(R.string.subscription_trial_started))
    }

    private fun showRenewMessage() {
        navigationHelper.openUrl(getString(R.string.subscription_renewed))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.container) as ContainerBinding

        val typeString = this.intent.extras?.getString("EXTRA_TYPE")
        // fromValue already maps unknown strings to SUBSCRIBE, so this fallback covers a missing
        // extra, for example when start() was given a state with a null type.
        subscriptionType = typeString?.let { SubscriptionType.fromValue(it) } ?: SubscriptionType.SUBSCRIBE
        navigationHelper.showSubscription(R.id.container, subscriptionType, featureKey)
        setDimmedWindow()

        // Skipping setup when the coordinator is ready avoids repeating it each time the activity
        // is recreated.
        if (storeCoordinator.isReady.not()) {
            storeCoordinator.setup()
        }
    }

    override fun showError(errorMessage: String?) {
        dialogHelper.showErrorDialog(errorMessage)
    }

    override fun onClose() {
        // The broadcast needs both the survey conditions and a churn action for the product; the
        // activity finishes in every case.
        if (viewModel.shouldShowChurnSurvey()) {
            viewModel.churnAction?.let {
                LocalBroadcastManager.getInstance(this)
                    .sendBroadcast(
                        Intent().run {
                            action = it
                            flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            this
                        }
                    )
            }
        }
        finish()
    }

    override fun onContinue() {
        navigationHelper.showIntro(R.id.container)
    }

    override fun onTrialStarted() {
        showTrialMessage()
    }

    override fun onRenewed() {
        TrackableEvent.track(AnalyticsEvent.AccountWebUpgrade())
        showRenewMessage()
    }

    override fun onSubscribed() {
        showSubscribeMessage()
    }

    companion object {
        fun start(context: Context, product: MeisterProduct, subscription: Subscription) {
            val environment = MKEnvironment.current
            // A null state means nothing is launched.
            val purchaseState = environment.subscriptionRepository.applyProduct(subscription, product) ?: return

            // apply state for further use
            environment.purchaseState = purchaseState

            Intent(context, SubscribeActivity::class.java).run {
                putExtra("EXTRA_FEATURE_KEY", subscription.conversionFeature?.key)
                putExtra("EXTRA_TYPE", purchaseState.type?.value)
                context.startActivity(this)
            }
        }
    }
}
