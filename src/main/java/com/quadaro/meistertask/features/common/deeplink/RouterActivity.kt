package com.quadaro.meistertask.features.common.deeplink

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.core.app.TaskStackBuilder
import com.quadaro.meistertask.Meistertask
import com.quadaro.meistertask.features.dashboard.ui.DashboardActivity
import com.quadaro.meistertask.features.project.overview.ui.ProjectDetailActivity
import com.quadaro.meistertask.features.task.detail.ui.TaskDetailActivity
import com.quadaro.meistertask.view.base.BaseActivity
import com.quadaro.notes.navigation.Screen
import com.quadaro.notes.ui.NoteActivity
import app.di.ActivitySubcomponent
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.registry.InstanceRegistry

/**
 * Invisible trampoline. It injects itself, resolves the incoming url into target screens, then
 * finishes.
 */
class RouterActivity : Activity() {
    @Inject
    lateinit var deepLinkHandler: DeepLinkHandler

    /**
     * An intent without data opens nothing and only finishes.
     */
    private fun handleIntent(intent: Intent?) {
        val url = intent?.data?.toString()
        if (url == null) {
            // Early finish if we don't have a url
            finish()
            return
        }
        // The lookup runs in applicationScope, not in this activity's lifecycle. finish() below
        // runs without waiting for it.
        Meistertask.applicationScope.launch {
            when (val deepLinkResult = deepLinkHandler.handleDeepLink(url)) {
                DeepLinkTarget.Dashboard -> {
                    openDashboard()
                }
                DeepLinkTarget.Login -> {
                    openBaseScreen()
                }
                is DeepLinkTarget.TaskDetail -> {
                    openTask(deepLinkResult)
                }
                is DeepLinkTarget.ProjectDetail -> {
                    openProject(deepLinkResult)
                }
                is DeepLinkTarget.Note -> {
                    openNote(deepLinkResult)
                }
                // The interface permits null, and null opens nothing.
                null -> {
                    Unit
                }
            }
        }
        finish()
    }

    private fun openNote(deepLinkResult: DeepLinkTarget.Note) {
        val noteRoute = NoteActivity.createIntent(
            context = this,
            noteToken = deepLinkResult.noteToken,
            deepLink = Screen.Editor.buildRoute(deepLinkResult.noteToken, deepLinkResult.blockId)
        )
        // With the dashboard already present, the note opens on top of the existing stack.
        if (isDashboardOnTop()) {
            // Do not create a new stack if the dashboard is on top
            startActivity(noteRoute)
        } else {
            // Create a stackBuilder and open DashboardActivity and NoteActivity
            val stackBuilder = TaskStackBuilder.create(this)
                .addNextIntentWithParentStack(DashboardActivity.createIntent(this, clearTop = true))
                .addNextIntent(noteRoute)
            stackBuilder.startActivities()
        }
    }

    private fun openProject(deepLinkResult: DeepLinkTarget.ProjectDetail) {
        if (!isDashboardOnTop()) {
            // Builds dashboard then project detail, so Back from the project returns to the
            // dashboard.
            val stackBuilder = TaskStackBuilder.create(this)
                // Add a DashboardActivity to the backstack.
                .addNextIntentWithParentStack(Intent(this, DashboardActivity::class.java))
                // Add a ProjectDetailActivity to the backstack.
                .addNextIntent(ProjectDetailActivity.createIntent(this, deepLinkResult.identifier))
            stackBuilder.startActivities()
        } else {
            startActivity(ProjectDetailActivity.createIntent(this, deepLinkResult.identifier))
        }
    }

    private fun openTask(deepLinkResult: DeepLinkTarget.TaskDetail) {
        val taskIntent = TaskDetailActivity.createIntent(this, deepLinkResult.identifier)
        // Without a projectId the project screen is left out and only the task opens.
        val projectIntent = deepLinkResult.projectId?.let {
            ProjectDetailActivity.createProjectIntent(this, it)
        }

        if (!isDashboardOnTop()) {
            // Create a stackBuilder and open DashboardActivity, ProjectDetailActivity (if available), and TaskActivity
            val stackBuilder = TaskStackBuilder.create(this)
                // Add a DashboardActivity to the backstack.
                .addNextIntentWithParentStack(Intent(this, DashboardActivity::class.java))
            // Add a ProjectDetailActivity to the backstack if exists
            projectIntent?.let {
                stackBuilder.addNextIntent(projectIntent)
            }
            // Add a TaskDetailActivity to the backstack
            stackBuilder.addNextIntent(TaskDetailActivity.createIntent(this, deepLinkResult.identifier))
            stackBuilder.startActivities()
        } else {
            // Create list of Intents and open ProjectDetailActivity (if available) and TaskDetailActivity (no backstack)
            val intents = arrayListOf<Intent>()
            projectIntent?.let { intents.add(it) }
            intents.add(taskIntent)
            startActivities(intents.toTypedArray())
        }
    }

    /**
     * Must run before handleIntent, since deepLinkHandler is lateinit. first() throws if no
     * FactoryProvider is registered.
     */
    private fun injectDependencies() {
        // As we don't have a base class to lean on, we'll need to go through the entirety of things
        InstanceRegistry.instances
            .filterIsInstance<ActivitySubcomponent.FactoryProvider>()
            .first()
            .activityFactory()
            .create(this)
            .injectRouterActivity(this)
    }

    /**
     * Checks if there is a [DashboardActivity] added to the backstack.
     * We will not create a backstack & go through our main [DashboardActivity] screen if user
     * is already on the [DashboardActivity] screen
     *
     * @return True if [DashboardActivity] is on top of the backstack
     */
    private fun isDashboardOnTop(): Boolean {
        // A false result, including when the application is not Meistertask, makes the open
        // methods build a full back stack.
        val meistertask = application as? Meistertask
        return meistertask != null && meistertask.shouldTrackActivity(DashboardActivity::class.java)
    }

    private fun openDashboard() {
        startActivity(Intent(this, DashboardActivity::class.java))
    }

    private fun openBaseScreen() {
        BaseActivity.startLogin(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection comes first because handleIntent uses deepLinkHandler.
        injectDependencies()
        // The router never shows UI of its own.
        setVisible(false)
        handleIntent(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // A link delivered to an existing instance is routed the same way as in onCreate.
        handleIntent(intent)
    }
}
