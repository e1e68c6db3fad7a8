/*
 * Remembers whether the trial offer was already shown, using one boolean key in a private
 * SharedPreferences file; setTrialPresented turns shouldPresentTrial false and
 * resetTrialAlreadyPresented makes it true again.
 */
package com.quadaro.meistertask.subscription.util

import android.content.Context
import androidx.core.content.edit
import com.quadaro.meistertask.Meistertask

object SubscriptionPreference {
    private const val TRIAL_ALREADY_PRESENTED = "trialAlreadyPresented"

    /**
     * Opened on first use through Meistertask.appContext, so that context must be set before any
     * method here is called.
     */
    private val subscriptionPreference by lazy {
        Meistertask.appContext.getSharedPreferences("com.quadaro.meistertask.subscription", Context.MODE_PRIVATE)
    }

    fun resetTrialAlreadyPresented() {
        // The core-ktx edit block applies asynchronously by default, so the write is not
        // guaranteed to be on disk when this returns.
        subscriptionPreference.edit {
            remove(TRIAL_ALREADY_PRESENTED)
        }
    }

    fun setTrialPresented() {
        subscriptionPreference.edit {
            putBoolean(TRIAL_ALREADY_PRESENTED, true)
        }
    }

    /**
     * A missing key reads as false, so this is true both on first launch and after a reset.
     */
    fun shouldPresentTrial(): Boolean {
        return !subscriptionPreference.getBoolean(TRIAL_ALREADY_PRESENTED, false)
    }
}
