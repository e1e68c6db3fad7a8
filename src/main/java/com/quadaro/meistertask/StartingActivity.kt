/*
 * Decides where a launch goes: it injects itself from the instance registry, then starts the
 * dashboard for a logged-in user or the login screen otherwise, with no transition animation, and
 * finishes itself in either case.
 */
package com.quadaro.meistertask

import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.ComponentActivity
import com.quadaro.meistertask.features.dashboard.ui.DashboardActivity
import com.quadaro.meistertask.view.base.BaseActivity
import javax.inject.Inject
import account.UserManager
import app.registry.InstanceRegistry
import injection.StartingActivityComponent

/**
 * This Activity will ensure correct behaviour for the user against the state the app is in.
 */
class StartingActivity : ComponentActivity() {

    @Inject
    lateinit var userManager: UserManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must run first: userManager is lateinit, and reading it before injection throws.
        runStartupHooks()

        if (userManager.isLoggedIn()) {
            val intent = DashboardActivity.createIntent(this)
            // With SINGLE_TOP, a dashboard already at the top of the task receives the intent
            // instead of a new instance being created.
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            startActivity(intent)
            disableActivityTransition()
        } else {
            BaseActivity.startLogin(this)
            disableActivityTransition()
        }
        // Finishing in both branches keeps Back from returning to this activity.
        finish()
    }

    /**
     * Disables the activity transition for this Activity.
     */
    private fun disableActivityTransition() {
        // Android 14 and later use overrideActivityTransition; older versions use
        // overridePendingTransition. Zero resources mean no animation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            overrideActivityTransition(OVERRIDE_TRANSITION_OPEN, 0, 0)
        } else {
            @Suppress("DEPRECATION")
            overridePendingTransition(0, 0)
        }
    }

    /**
     * Injects this Activity through the first matching component.
     */
    private fun runStartupHooks() {
        val hooks = InstanceRegistry.instances
            .filterIsInstance<StartingActivityComponent>()
        // first throws NoSuchElementException when no registered instance is a
        // StartingActivityComponent.
        hooks.first().inject(this)
    }
}
