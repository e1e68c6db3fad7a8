/*
 * Supplies the app's rating prompt settings: a minimum launch count plus two rules, each built
 * from a remote config value together with the trigger action it belongs to. The launch count and
 * the rule inputs are read from RemoteConfig once, when the instance is constructed.
 */
package com.quadaro.shared.subscription

import android.content.Context

import com.quadaro.meisterkit.rating.RatingConfiguration
import com.quadaro.shared.util.RemoteConfig

import rating.RatingRule
import rating.RemoteConfigRatingRule
import rating.TriggerAction

class MeistertaskRatingConfiguration(context: Context) : RatingConfiguration {
    private val minimumLaunches: Int = RemoteConfig.ratingMinimumLaunches()

    private val appStartRule: RemoteConfigRatingRule
    private val userActionRule: RemoteConfigRatingRule

    //region Triggers
    enum class MeistertaskTriggerAction(override val actionName: String) : TriggerAction {
        /**
         * The actionName strings identify each trigger; AppStart is paired with the app start rule
         * and UserAction with the user action rule.
         */
        AppStart("appStartTrigger"),
        UserAction("userActionsTrigger")
    }
    //endregion

    init {
        appStartRule = RemoteConfigRatingRule(
            RemoteConfig.ratingAppStartRule(),
            context,
            MeistertaskTriggerAction.AppStart
        )
        userActionRule = RemoteConfigRatingRule(
            RemoteConfig.ratingUserActionRule(),
            context,
            MeistertaskTriggerAction.UserAction
        )
    }

    //region Public Properties
    override fun minimumLaunchCount(): Int = minimumLaunches

    /**
     * Builds a new list on each call, app start rule first, holding the same rule instances
     * created in init.
     */
    override fun rules(): List<RatingRule> {
        return listOf(
            appStartRule,
            userActionRule
        )
    }

    override fun triggerAction(unit: TriggerAction) {
        super.triggerAction(unit)
   }

    //endregion

}
