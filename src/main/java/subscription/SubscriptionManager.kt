package subscription

import android.content.Context
import app.subscriptions.Subscription
import com.quadaro.meisterkit.subscriptions.SubscriptionType
import com.quadaro.shared.model.Plan
import com.quadaro.shared.subscription.ConversionPoint
import com.quadaro.shared.subscription.MeisterTaskFeature

/**
 * Opens the paid-plan screens: the plan offer, the offer or a trial, and the renewal of a plan.
 */
interface SubscriptionManager {
    suspend fun presentPro(
        context: Context,
        trigger: Subscription.Trigger? = null,
        conversionPoint: ConversionPoint? = null,
        type: SubscriptionType? = null,
        feature: MeisterTaskFeature? = null,
    )

    suspend fun presentProOrTrial(context: Context)

    suspend fun presentRenew(context: Context, plan: Plan)
}
