/*
 * Hosts the automations screens of one section: a toolbar above a navigation container, whose
 * current destination sets the toolbar title. The section id arrives as an intent extra, is read
 * through sectionId and passed to the injected factory that builds AutomationsViewModel. Fragments
 * call handleObjectAction with a tapped action. That method opens the billing page, starts the
 * recurring-task screen, ignores the action, or navigates to the details destination. Back presses
 * from the system and from the toolbar both go through one callback that pops the navigation stack
 * or finishes the activity.
 */
package com.quadaro.meistertask.features.project.automations.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.Navigation
import automation.AutomationBaseFactory
import subscription.SubscriptionManager
import app.databinding.ToolbarContainerBinding
import app.di.ActivitySubcomponent
import app.registry.InstanceRegistry
import com.quadaro.meistertask.ResourceIds
import com.quadaro.meistertask.ViewIds
import com.quadaro.meistertask.features.project.automations.viewmodel.AutomationsViewModel
import com.quadaro.meistertask.features.project.recurringtasks.ui.RecurringTasksActivity
import com.quadaro.meistertask.util.extension.popBackStackOrFinish
import com.quadaro.meistertask.util.extension.setupToolbar
import com.quadaro.meistertask.view.base.BaseActivity
import com.quadaro.shared.model.ObjectAction
import com.quadaro.shared.subscription.ConversionPoint
import com.quadaro.shared.subscription.MeisterTaskFeature
import kotlinx.coroutines.launch
import tracking.AutomationsEvent
import javax.inject.Inject

class AutomationsActivity : BaseActivity<AutomationsViewModel>() {

    companion object {
        private const val extraSectionId = "extraSectionId"
        fun start(context: Context, sectionId: Long) {
            val intent = Intent(context, AutomationsActivity::class.java)
            intent.putExtra(extraSectionId, sectionId)
            context.startActivity(intent)
        }
    }

    @Inject
    lateinit var viewModelFactory: AutomationsViewModel.Factory

    private lateinit var binding: ToolbarContainerBinding

    @Inject
    lateinit var subscriptionManager: SubscriptionManager

    /**
     * Falls back to -1 when there are no extras or the key is missing; createViewModel treats any
     * value at or below -1 as absent.
     */
    private val sectionId: Long
        get() = intent.extras?.getLong(extraSectionId, -1) ?: -1

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so the injected factory and subscription manager
        // are set before the base class starts its work; first() throws if no FactoryProvider is
        // registered.
        InstanceRegistry.instances
            .filterIsInstance<ActivitySubcomponent.FactoryProvider>()
            .first()
            .activityFactory().create(this).injectAutomationsActivity(this)
        super.onCreate(savedInstanceState)

        setupBinding()
        setupBackPressed()
    }

    private fun setupBackPressed() {
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // The controller is looked up on each press rather than kept, so it refers to the
                // navigation host that is current at that moment.
                val controller = Navigation.findNavController(this@AutomationsActivity, ViewIds.fragmentContainer)
                controller.popBackStackOrFinish(this@AutomationsActivity)
            }
        })
    }

    private fun setupBinding() {
        binding = ToolbarContainerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.toolbar.setupToolbar(this, true, resources.getString(ResourceIds.automations_toolbar_title))
        binding.toolbar.setNavigationOnClickListener(this::onNavigationClick)
    }

    private fun onNavigationClick(view: View) {
        // Routes the toolbar's up arrow through the same back callback as the system back button.
        onBackPressedDispatcher.onBackPressed()
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)

        // Runs after onCreate has set the content view, so the fragment container holding the
        // navigation host is in place when the controller is looked up.
        setupNavigation()
    }

    private fun setupNavigation() {
        val controller = Navigation.findNavController(this, ViewIds.fragmentContainer)
        controller.addOnDestinationChangedListener(this::onDestinationChanged)
    }

    private fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        val title = when (destination.id) {
            ViewIds.addAutomationsFragment -> resources.getString(ResourceIds.automations_add_title)
            ViewIds.automationDetailsFragment -> {
                // The details title comes from the handler name in the destination's arguments,
                // converted to a Handler and mapped to a string resource by AutomationBaseFactory.
                val handlerString = arguments?.getString("handler") ?: ""
                val handler = ObjectAction.Handler.valueOf(handlerString)
                resources.getString(AutomationBaseFactory.getTitleRes(handler))
            }
            else -> resources.getString(ResourceIds.automations_toolbar_title)
        }
        binding.toolbar.title = title
    }

    override fun createViewModel(savedInstanceState: Bundle?): AutomationsViewModel {
        if (sectionId <= -1) {
            // finish() only requests that the activity close; the factory below is still called
            // with the same id.
            finish()
        }
        return viewModelFactory.create(savedInstanceState, sectionId)
    }

    private fun showBillingPage() {
        // Launched in lifecycleScope, so the coroutine running presentPro is cancelled if the
        // activity is destroyed.
        lifecycleScope.launch {
            subscriptionManager.presentPro(
                this@AutomationsActivity,
                feature = MeisterTaskFeature.SECTION_ACTIONS,
                conversionPoint = ConversionPoint.AUTOMATION
            )
        }
    }

    fun handleObjectAction(objectAction: ObjectAction) {

        // Without the paid plan (isLoggedIn holds isUserPro), only the billing page is shown and the action is not opened.
        if (!viewModel.isLoggedIn) {
            showBillingPage()
            return
        }

        // A null or unrecognised handler string is treated as the Unknown handler.
        val handler = runCatching { ObjectAction.Handler.valueOf(objectAction.handler ?: "") }
            .getOrDefault(ObjectAction.Handler.Unknown)
        // For example, an action whose handler is null becomes Unknown and nothing opens. A
        // handler not listed here navigates to the details screen with the section's mainModelId,
        // the action's remoteId and the handler's value.
        when (handler) {
            ObjectAction.Handler.RecurringTaskHandler -> openRecurringTasks(objectAction)
            ObjectAction.Handler.SlackApiHandler -> { /* No-op */ }
            ObjectAction.Handler.Office365groupsWebhookHandler -> { /* No-op */ }
            ObjectAction.Handler.Unknown -> { /* No-op */ }
            else -> {
                val controller = Navigation.findNavController(this, ViewIds.fragmentContainer)
                val directions = AutomationsFragmentDirections.actionToAutomationDetails(
                    viewModel.mainModelId,
                    objectAction.remoteId,
                    handler.value
                )
                controller.navigate(directions)
            }
        }
    }

    private fun openRecurringTasks(objectAction: ObjectAction) {
        // When parseTrigger returns null, no screen opens; otherwise the trigger's ids and the
        // action's remoteId are passed to RecurringTasksActivity.
        viewModel.parseTrigger(objectAction)?.let { trigger ->
            RecurringTasksActivity.start(
                this,
                recurringEventId = trigger.recurringEventId,
                sectionId = trigger.sectionId,
                taskId = trigger.taskId,
                objectActionId = objectAction.remoteId
            )
        }
    }

    override fun onStart() {
        super.onStart()

        // Runs on every start, so the event is tracked again each time the activity becomes
        // visible after being stopped.
        AutomationsEvent().track()
    }
}
