package com.quadaro.meistertask.features.rating

import android.content.Context

import app.midavik.ActionMidaVik
import app.midavik.MidaVik
import app.midavik.TriggerAction

import com.quadaro.meisterkit.rating.RatingTriggerHandler
import com.quadaro.shared.util.RemoteConfig

/**
 * Rating triggers are read from RemoteConfig once, at construction, so later config changes only
 * apply to a new instance.
 */
class MeistertaskRatingConfiguration(context: Context) : RatingTriggerHandler {
    /**
     * Builds a new list on every read, always with the app-start cap first and the user-action cap
     * second.
     */
    override val actions: List<MidaVik>
        get() = listOf(appStartTrigger, userActionTrigger)
    override val actionCount: Int
    private val appStartTrigger: ActionMidaVik
    private val userActionTrigger: ActionMidaVik

    /**
     * actionName is the key handed to ActionMidaVik; each entry needs its own name.
     */
    enum class MeistertaskTriggerAction(override val actionName: String) : TriggerAction {
        AppStart("appStartTrigger"),
        UserAction("userActionsTrigger")
    }

    init {
        val threshold = RemoteConfig.ratingBlockCount
        actionCount = threshold
        appStartTrigger = ActionMidaVik(
            RemoteConfig.ratingAppStartupCount,
            context,
            MeistertaskTriggerAction.AppStart
        )
        userActionTrigger = ActionMidaVik(
            RemoteConfig.ratingUserActionsCount,
            context,
            MeistertaskTriggerAction.UserAction
        )
    }
}
