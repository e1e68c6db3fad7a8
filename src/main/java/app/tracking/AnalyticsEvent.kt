/*
 * Defines the base analytics event and a set of fixed events nested inside it. Each event is an
 * entity, an optional action (empty by default) and an optional string map. Callers construct an
 * event and call track, which forwards these values to TrackerDelegate. SignupWithSource and
 * LoginWithSource are instead sent to dedicated tracker calls. Any Exception raised while tracking
 * is logged and reported, not rethrown.
 */
package app.tracking

import com.quadaro.meisterkit.subscriptions.SubscriptionType
import com.quadaro.meisterkit.subscriptions.modeEventName
import com.quadaro.meisterkit.tracking.model.PlanType
import com.quadaro.meisterkit.utils.ErrorReporter
import logging.Logger

/**
 * Base for each event class shown. The payload stays null unless a subclass passes a map, and it
 * is read through getPayload only when track runs.
 */
open class AnalyticsEvent(
    private val entity: String,
    private val action: String = "",
    private val payload: Map<String, String>? = null,
) : TrackableEvent {

    private companion object {
        const val VERSION = 8
    }

    // track
    override fun track(eventTimestamp: Long) {
        // Catching Exception keeps a failing tracker from crashing the caller; Errors still
        // propagate.
        try {
            // The two with-source events are matched first, and only their service is forwarded,
            // so their entity, payload and eventTimestamp are not passed on. Every other event
            // goes to TrackerDelegate.track with the caller's timestamp, which TrackableEvent's
            // default sets to the current time.
            when (this) {
                is SignupWithSource -> TrackerDelegate.trackSignUp(this.service)
                is LoginWithSource -> TrackerDelegate.trackLogin(this.service)
                else -> TrackerDelegate.track(
                    entity,
                    action,
                    getPayload(),
                    eventTimestamp
                )
            }
        } catch (e: Exception) {
            // The message names only entity and action; the exception itself goes to
            // ErrorReporter.
            Logger.error("Event can't be tracked $entity $action")
            ErrorReporter.report(e)
        }
    }

    /**
     * Open so that a subclass could build its map at tracking time. By default it returns the
     * constructor map, or null when none was given.
     */
    open fun getPayload(): Map<String, String>? = payload

    // Account
    class PlanChanged(planType: PlanType) : AnalyticsEvent("account", "plan", mapOf("plan_type" to planType.type))

    class AccountWebUpgrade : AnalyticsEvent("account", "webupgrade")

    class AccountSelect : AnalyticsEvent("account", "select")

    class PlanCancelSelect : AnalyticsEvent("account", "plan-cancel-select")

    // IAP
    class IapRenew(plan: String, conversionPoint: String?) : AnalyticsEvent(
        "iap",
        "renew",
        if (conversionPoint != null) mapOf("plan" to plan, "conversion_point" to conversionPoint) else mapOf("plan" to plan)
    )

    class IapTrialStartFreeTrial : AnalyticsEvent("iap-trial", "startfreetrial")

    class IapPurchaseIntent(plan: String, mode: String) : AnalyticsEvent("iap", "purchase-intent", mapOf("plan" to plan, "mode" to mode))

    class IapTrialPurchaseIntent(duration: String) : AnalyticsEvent("iap-trial", "purchase-intent", mapOf("duration" to duration))

    class IapPurchase(plan: String, duration: String, mode: String) :
        AnalyticsEvent("iap", "purchase", mapOf("plan" to plan, "duration" to duration, "mode" to mode))

    class IapRenewPurchase(plan: String, duration: String, mode: String) :
        AnalyticsEvent("iap-renew", "purchase", mapOf("plan" to plan, "duration" to duration, "mode" to mode))

    class IapRenewPurchaseIntent(plan: String, mode: String) : AnalyticsEvent("iap-renew", "purchase-intent", mapOf("plan" to plan, "mode" to mode))

    class IapTrialPurchase(duration: String) : AnalyticsEvent("iap-trial", "purchase", mapOf("duration" to duration))

    // Logout
    class Logout2 : AnalyticsEvent("logout")

    // Onboarding
    class OnboardingIntro : AnalyticsEvent("onboarding", "intro")

    // App rating
    class AppRatingView : AnalyticsEvent("app-rating", "view")

    class AppRating5Accepted : AnalyticsEvent("app-rating", "5-accepted")

    class AppRatingRateOnAppStore : AnalyticsEvent("app-rating", "rate-on-app-store")

    class AppRating4Accepted : AnalyticsEvent("app-rating", "4-accepted")

    class AppRatingScreenBounce2 : AnalyticsEvent("app-rating", "screen-bounce2")

    class AppRating3Accepted : AnalyticsEvent("app-rating", "3-accepted")

    class AppRatingScreenBounce : AnalyticsEvent("app-rating", "screen-bounce")

    class AppRating1Accepted : AnalyticsEvent("app-rating", "1-accepted")

    class AppRating2Accepted : AnalyticsEvent("app-rating", "2-accepted")

    //Privacy policy
    class PrivacyPolicyOpened(private val subscriptionType: SubscriptionType) :
        AnalyticsEvent("iap", "openprivacypolicy", mapOf(Pair("mode", subscriptionType.modeEventName)))

    //Terms of Use
    class TermsOfUseOpened(private val subscriptionType: SubscriptionType) :
        AnalyticsEvent("iap", "opentermsofuse", mapOf(Pair("mode", subscriptionType.modeEventName)))

    // IAP
    class IapBounce : AnalyticsEvent("iap", "bounce")

    // IAP Renev
    class IapRenewBounce : AnalyticsEvent("iap-renew", "bounce")

    //IAP Trial
    class IapTrialBounce : AnalyticsEvent("iap-trial", "bounce")

    /**
     * The payload always has plan, and teamsize and conversion_point are added only when
     * non-blank, in that order. For example, ("pro", " ", "5") gives {plan=pro, teamsize=5}.
     * IapRenew drops only a null conversion point, but blank strings are dropped here too.
     */
    class IapSubscribe(plan: String, conversionPoint: String?, teamSize: String?) :
        AnalyticsEvent(
            "iap",
            "subscribe",
            mutableMapOf("plan" to plan).apply {
                if (!teamSize.isNullOrBlank()) {
                    put("teamsize", teamSize)
                }
                if (!conversionPoint.isNullOrBlank()) {
                    put("conversion_point", conversionPoint)
                }
            }
        )

    /**
     * Passes the empty action explicitly, which gives the same event as leaving action at its
     * default.
     */
    class IapTrialStart : AnalyticsEvent("iap-trial", "")

}
