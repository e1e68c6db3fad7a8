/*
 * Models a subscription offer as immutable value objects: a Subscription ties an optional user, a
 * Plan, a product and purchase identifiers together. Plan and ProductIdentifiers are data classes,
 * while Subscription, Trigger, User and Feature write out equals, hashCode and toString by hand
 * over every constructor field, so instances built from equal values match as set members and map
 * keys. Subscription, Plan and ProductIdentifiers each offer an EMPTY instance built from the
 * level below, so Subscription.EMPTY holds Plan.EMPTY, which holds ProductIdentifiers.EMPTY.
 */
package app.subscriptions

import com.quadaro.meisterkit.common.MeisterProduct
import com.quadaro.meisterkit.subscriptions.SubscriptionType
import subscription2.ProductPurchase

/**
 * Type has no default yet comes after defaulted parameters, so a caller that skips any of them
 * must pass it by name, as EMPTY does with type = null.
 */
public class Subscription(
    public val user: Subscription.User?,
    public val plan: Subscription.Plan,
    public val conversionFeature: Subscription.Feature?,
    public val product: MeisterProduct,
    public val renewProductIdentifier: ProductPurchase?,
    public val appName: String?,
    public val conversionPoint: String? = null,
    public val trigger: Subscription.Trigger? = null,
    public val showTeamWebUpgrade: Boolean = false,
    public val type: SubscriptionType?,
) {

    /**
     * Compares every constructor field in declaration order and stops at the first mismatch;
     * nested values use their own equals, so plan relies on Plan's data class equality.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Subscription) return false

        if (user != other.user) return false
        if (plan != other.plan) return false
        if (conversionFeature != other.conversionFeature) return false
        if (product != other.product) return false
        if (renewProductIdentifier != other.renewProductIdentifier) return false
        if (appName != other.appName) return false
        if (conversionPoint != other.conversionPoint) return false
        if (trigger != other.trigger) return false
        if (showTeamWebUpgrade != other.showTeamWebUpgrade) return false
        if (type != other.type) return false

        return true
    }

    /**
     * Uses the same fields as equals, so equal instances always hash alike; each null field adds 0
     * before the running value is multiplied by 31.
     */
    override fun hashCode(): Int {
        var result = user?.hashCode() ?: 0
        result = 31 * result + plan.hashCode()
        result = 31 * result + (conversionFeature?.hashCode() ?: 0)
        result = 31 * result + product.hashCode()
        result = 31 * result + (renewProductIdentifier?.hashCode() ?: 0)
        result = 31 * result + (appName?.hashCode() ?: 0)
        result = 31 * result + (conversionPoint?.hashCode() ?: 0)
        result = 31 * result + (trigger?.hashCode() ?: 0)
        result = 31 * result + showTeamWebUpgrade.hashCode()
        result = 31 * result + (type?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "Subscription(user=$user, plan=$plan, conversionFeature=$conversionFeature, product=$product, " +
            "renewProductIdentifier=$renewProductIdentifier, appName=$appName, conversionPoint=$conversionPoint, " +
            "trigger=$trigger, showTeamWebUpgrade=$showTeamWebUpgrade, type=$type)"

    /**
     * Wraps a trigger name and compares by that string alone, so Trigger("churn") equals CHURN.
     */
    public class Trigger(public val trigger: String) {
        public companion object {
            internal val CHURN = Trigger("churn")
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Trigger) return false

            if (trigger != other.trigger) return false

            return true
        }

        override fun hashCode(): Int = trigger.hashCode()

        override fun toString(): String = "Trigger(trigger=$trigger)"
    }

    /**
     * Two users are equal only when id, name and avatar all match, with a null avatar matching
     * only another null avatar.
     */
    public class User(public val onlineId: String, public val name: String, public val avatarUrl: String?) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is User) return false

            if (onlineId != other.onlineId) return false
            if (name != other.name) return false
            if (avatarUrl != other.avatarUrl) return false

            return true
        }

        override fun hashCode(): Int {
            var result = onlineId.hashCode()
            result = 31 * result + name.hashCode()
            result = 31 * result + (avatarUrl?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String = "User(onlineId=$onlineId, name=$name, avatarUrl=$avatarUrl)"
    }

    /**
     * Data class equality compares features element by element through Feature.equals and
     * productIdentifiers through its own data class equality.
     */
    public data class Plan(
        public val name: String,
        public val translatedName: String,
        public val features: List<Feature>,
        public val productIdentifiers: ProductIdentifiers,
        public val isTrialEligible: Boolean,
        public val isTrial: Boolean,
    ) {
        public companion object {
            /**
             * Blank names, no features, no identifiers and both flags false.
             */
            public val EMPTY: Plan = Plan("", "", emptyList(), ProductIdentifiers.EMPTY, false, false)
        }
    }

    public class Feature(
        public val key: String? = null,
        public val title: String?,
        public val subtitle: String? = null,
        public val caption: String? = null,
        public val icon: Int? = null,
        public val url: String? = null,
        public val shouldHighlight: Boolean = false,
    ) {
        /**
         * Needs both an icon and a subtitle; title is not checked, and this flag plays no part in
         * equality.
         */
        val isComplete: Boolean
            get() = icon != null && subtitle != null

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Feature) return false

            if (key != other.key) return false
            if (title != other.title) return false
            if (subtitle != other.subtitle) return false
            if (caption != other.caption) return false
            if (icon != other.icon) return false
            if (url != other.url) return false
            if (shouldHighlight != other.shouldHighlight) return false

            return true
        }

        override fun hashCode(): Int {
            var result = key?.hashCode() ?: 0
            result = 31 * result + (title?.hashCode() ?: 0)
            result = 31 * result + (subtitle?.hashCode() ?: 0)
            result = 31 * result + (caption?.hashCode() ?: 0)
            result = 31 * result + (icon?.hashCode() ?: 0)
            result = 31 * result + (url?.hashCode() ?: 0)
            result = 31 * result + shouldHighlight.hashCode()
            return result
        }

        override fun toString(): String =
            "Feature(key=$key, title=$title, subtitle=$subtitle, caption=$caption, icon=$icon, url=$url, " +
                "shouldHighlight=$shouldHighlight)"
    }

    /**
     * Each slot is nullable, so a plan may offer any subset of monthly, yearly and trial
     * purchases.
     */
    public data class ProductIdentifiers(
        public val monthly: ProductPurchase?,
        public val yearly: ProductPurchase?,
        public val trial: ProductPurchase?,
    ) {
        /**
         * Built once at construction in monthly, yearly, trial order with null slots dropped, e.g.
         * (A, null, C) gives [A, C]; being declared in the body, it is left out of the data class
         * equals and hashCode.
         */
        public val identifiers: List<ProductPurchase> = listOf(monthly, yearly, trial).filterNotNull()

        public companion object {
            public val EMPTY: ProductIdentifiers = ProductIdentifiers(null, null, null)
        }
    }

    public companion object {
        /**
         * Positional arguments fill user, plan, conversionFeature, product, renewProductIdentifier
         * and appName, leaving later defaults in place.
         */
        public val EMPTY: Subscription = Subscription(
            null,
            Plan.EMPTY,
            null,
            MeisterProduct.Unknown,
            null,
            null,
            type = null,
        )
    }
}
