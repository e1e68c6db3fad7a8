/*
 * Builds the rating feature's trigger settings from remote config when constructed. It sets a
 * threshold count and two action triggers, one for app starts and one for user actions, and binds
 * each trigger to the given context.
 */
package com.quadaro.meistertask.features.rating

import android.content.Context

import app.trigger.ActionTrigger
import app.trigger.Trigger
import app.trigger.TriggerAction

import com.quadaro.meisterkit.rating.RatingTriggerHandler
import com.quadaro.shared.util.RemoteConfig

class MeistertaskRatingConfiguration(context: Context) : RatingTriggerHandler {
    /**
     * A new list is built on each read, with the app-start trigger first and the user-action
     * trigger second.
     */
    override val actions: List<Trigger>
        get() = listOf(appStartTrigger, userActionTrigger)
    override val actionCount: Int
    private val appStartTrigger: ActionTrigger
    private val userActionTrigger: ActionTrigger

    /**
     * actionName is the key handed to ActionTrigger; each entry needs its own name.
     */
    enum class MeistertaskTriggerAction(override val actionName: String) : TriggerAction {
        AppStart("appStartTrigger"),
        UserAction("userActionsTrigger")
    }

    init {
        // Remote values are read only once, here, so later remote config changes don't reach this
        // instance.
        val threshold = RemoteConfig.ratingBlockCount
        actionCount = threshold
        appStartTrigger = ActionTrigger(
            RemoteConfig.ratingAppStartupCount,
            context,
            MeistertaskTriggerAction.AppStart
        )
        userActionTrigger = ActionTrigger(
            RemoteConfig.ratingUserActionsCount,
            context,
            MeistertaskTriggerAction.UserAction
        )
    }
}
