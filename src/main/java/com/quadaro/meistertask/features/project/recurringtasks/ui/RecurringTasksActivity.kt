/*
 * Runs the editor for one recurring task: a task-detail view model is built first and handed to a
 * recurring-tasks view model, and a navigation host is then started with the same section,
 * recurring event and object action ids read from the launch intent. The Up button, system back
 * and the options home item all go through onSupportNavigateUp. That path either asks whether to
 * discard a new automation, pops the navigation stack, or deletes new objects and finishes. An
 * info snackbar is shown while the schedule is invalid on the detail destination and dismissed
 * otherwise.
 */
package com.quadaro.meistertask.features.project.recurringtasks.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.snackbar.Snackbar
import com.quadaro.meisterkit.dialog.YesNoDialog
import com.quadaro.meisterkit.utils.KeyboardUtils
import com.quadaro.meistertask.DrawableResources
import com.quadaro.meistertask.LayoutIds
import com.quadaro.meistertask.NavigationIds
import com.quadaro.meistertask.ResourceIds
import com.quadaro.meistertask.ViewIds
import com.quadaro.meistertask.features.common.usecase.GetLocalChangesState
import com.quadaro.meistertask.features.common.usecase.GetUserRole
import com.quadaro.meistertask.features.common.usecase.task.GetTaskSubscriptionsImpl
import com.quadaro.meistertask.features.common.usecase.task.SetTaskSection
import com.quadaro.meistertask.features.project.recurringtasks.detail.ui.RecurringTaskDetailFragmentArgs
import com.quadaro.meistertask.features.project.recurringtasks.viewmodel.RecurringTasksViewModel
import com.quadaro.meistertask.features.task.detail.viewmodel.TaskDetailViewModel
import com.quadaro.meistertask.util.TaskTileEntityFactory
import com.quadaro.meistertask.util.extension.popBackStackOrFinish
import com.quadaro.meistertask.view.base.BaseActivity
import com.quadaro.meistertask.view.snackbar.InfoSnackbar
import com.quadaro.shared.mvvm.base.BaseViewModelFactory
import ui.extensions.setVisible
import app.databinding.ToolbarFragmentBinding
import app.di.ActivitySubcomponent
import javax.inject.Inject
import app.registry.InstanceRegistry

/**
 * Acts as the click listener for the binding's navigation button, and onClick only reacts to the
 * done button id.
 */
class RecurringTasksActivity : BaseActivity<RecurringTasksViewModel>(), View.OnClickListener {

    @Inject
    lateinit var taskDetailViewModelFactory: TaskDetailViewModel.Factory

    @Inject
    lateinit var viewModelFactory: RecurringTasksViewModel.RecurringTasksViewModelFactory

    private lateinit var viewBinding: ToolbarFragmentBinding
    /**
     * Stays null until createViewModel runs, so readers use safe calls.
     */
    private var taskDetailViewModel: TaskDetailViewModel? = null
    /**
     * Lazy because it needs viewBinding.contentLayout; the first access must come after
     * setupContentView has set the lateinit binding.
     */
    private val infoSnackbar: Snackbar by lazy {
        InfoSnackbar.Builder().apply {
            icon = DrawableResources.infoIcon
            message = ResourceIds.invalidAutomationMessage
            type = InfoSnackbar.Type.MESSAGE
        }.build()
            .createSnackbar(this, viewBinding.contentLayout)
    }

    /**
     * The factory lambda runs only when the provider holds no instance yet, so a recreated
     * activity gets the existing model; the model is added as a lifecycle observer of each new
     * activity.
     */
    private fun createTaskDetailViewModel(savedInstanceState: Bundle?) = ViewModelProvider(this, BaseViewModelFactory { taskDetailViewModelFactory.create(createTaskDetailBuilder(savedInstanceState), GetUserRole(), SetTaskSection(), GetTaskSubscriptionsImpl(), GetLocalChangesState()) })
        .get(TaskDetailViewModel::class.java)
        .also { lifecycle.addObserver(it) }

    /**
     * findNavController throws IllegalStateException while no controller is attached to the
     * container, for example before setupNavHost commits; null then makes every destination check
     * false.
     */
    private fun getNavController(): NavController? = try {
        Navigation.findNavController(this, ViewIds.fragmentContainer)
    } catch (_: IllegalStateException) {
        null
    }

    /**
     * These id getters return -1 when the extra is missing.
     */
    private fun getObjectActionId() = intent.getLongExtra(EXTRA_OBJECT_ACTION_ID, -1)

    private fun getRecurringEventId() = intent.getLongExtra(EXTRA_RECURRING_EVENT_ID, -1)

    private fun getSectionId() = intent.getLongExtra(EXTRA_SECTION_ID, -1)

    /**
     * A discard prompt is needed only on the detail destination for a new object whose schedule is
     * valid; a new object with an invalid schedule falls through to the pop path instead.
     */
    private fun shouldConfirmExit(): Boolean = getNavController()?.currentDestination?.id == ViewIds.recurringTaskDetail && viewModel.isNew() && viewModel.isScheduleValid()

    private fun getTaskIdFromIntent() = intent.getLongExtra(EXTRA_TASK_ID, -1)

    /**
     * Called twice, once for the view model and once for the navigation arguments, so both are
     * built from the same intent ids and saved state.
     */
    private fun createTaskDetailBuilder(savedInstanceState: Bundle?) = TaskDetailViewModel.Builder().apply {
        taskID = getTaskIdFromIntent()
        taskType = TaskDetailViewModel.TaskType.RECURRING
        sectionIdFromIntent = getSectionId()
        this.savedInstanceState = savedInstanceState
    }

    private fun observeExitState() {
        viewModel.automationValidLiveData.observe(this) { isValid ->
            taskDetailViewModel?.shouldDeleteNewTask = !isValid && viewModel.isNew()
            updateSnackbar(isValid)
        }
    }

    private fun setupNavHost(savedInstanceState: Bundle?) {
        val args = RecurringTaskDetailFragmentArgs.Builder(
            getSectionId(),
            getRecurringEventId(),
            getObjectActionId()
        ).setViewModelBuilder(createTaskDetailBuilder(savedInstanceState)).build()
        // The arguments bundle becomes the start destination's arguments of the graph.
        NavHostFragment.create(
            NavigationIds.navGraph,
            args.toBundle()
        ).also {
            supportFragmentManager
                .beginTransaction()
                .replace(ViewIds.fragmentContainer, it)
                // Now: the host's NavController exists only once the fragment is created.
                .commitNow()
        }.navController.addOnDestinationChangedListener { _, destination, _ ->
            val isDetailPage = destination.id == ViewIds.recurringTaskDetail
            viewBinding.navigationButton.setVisible(isDetailPage)
            // Off the detail page the value is forced to true so the snackbar is dismissed; on the
            // detail page it follows schedule validity.
            updateSnackbar(viewModel.isScheduleValid() || !isDetailPage)
            if (destination.id == ViewIds.recurringTaskDetail) {
                KeyboardUtils.hideKeyboard(this@RecurringTasksActivity)
            }
        }
    }

    private fun setupBackPressHandler() {
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // Routes system back through the same logic as Up so the discard prompt and
                    // deletion also apply; the callback is always enabled, so default back
                    // handling never runs.
                    onSupportNavigateUp()
                }
            }
        )
    }

    private fun setupActionBar() {
        setSupportActionBar(viewBinding.toolbar)
    }

    private fun setupContentView() {
        viewBinding = DataBindingUtil.setContentView<ToolbarFragmentBinding>(this, LayoutIds.toolbarFragment)
            .apply {
                lifecycleOwner = this@RecurringTasksActivity
                isAutomationValidLiveData = viewModel.validAndChangedLiveData
                executePendingBindings()
                navigationButton.setOnClickListener(this@RecurringTasksActivity)
            }
    }

    private fun showConfirmExitDialog() {
        YesNoDialog.builder()
            .setTitle(ResourceIds.discardTitle)
            .setMessage(ResourceIds.discardMessage)
            .setPositiveButtonText(ResourceIds.discardPositive)
            .setNegativeButtonText(ResourceIds.discardNegative)
            .setNegativeClickListener { _, _ ->
                viewModel.deleteObjects {
                    finish()
                }
            }
            .show(
                supportFragmentManager,
                "discardRecurringTask"
            )
    }

    private fun updateSnackbar(isValid: Boolean) {
        if (isValid) {
            infoSnackbar.dismiss()
        } else if (getNavController()?.currentDestination?.id == ViewIds.recurringTaskDetail) {
            infoSnackbar.show()
        }
    }

    /**
     * The task-detail model is stored before the recurring model is created from it, so the field
     * and the wrapped model are the same instance.
     */
    override fun createViewModel(savedInstanceState: Bundle?) = createTaskDetailViewModel(savedInstanceState).also {
        taskDetailViewModel = it
    }.let { taskDetailViewModel ->
        viewModelFactory.createViewModel(
            savedInstanceState,
            taskDetailViewModel,
            getRecurringEventId(),
            getSectionId(),
            getObjectActionId(),
            TaskTileEntityFactory()
        )
    }

    /**
     * The default is read at call time: a new object is deleted before finishing, an existing one
     * just finishes. The flag is set first so the task-detail model sees the same decision.
     */
    fun deleteOrFinish(forceDelete: Boolean = viewModel.isNew()) {
        taskDetailViewModel?.shouldDeleteNewTask = forceDelete

        if (forceDelete) {
            viewModel.deleteObjects {
                finish()
            }
        } else {
            finish()
        }
    }

    override fun onClick(view: View?) {
        if (view != null && view.id == ViewIds.buttonDone) {
            // Disabled so a second tap cannot start another save; the activity finishes from the
            // save callback.
            view.isEnabled = false
            viewModel.saveAutomation {
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate so the lateinit factories are set before anything
        // reads them; first() throws if no factory provider is registered.
        InstanceRegistry.instances
            .filterIsInstance<ActivitySubcomponent.FactoryProvider>()
            .first()
            .activityFactory()
            .create(this)
            .injectRecurringTasksActivity(this)
        super.onCreate(savedInstanceState)
        setupBackPressHandler()
        // The content view must come before observeExitState and setupNavHost, since their
        // callbacks touch viewBinding and the snackbar.
        setupContentView()
        observeExitState()
        setupActionBar()
        setupNavHost(savedInstanceState)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        android.R.id.home -> {
            onSupportNavigateUp()
            true
        }
        else -> {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onSupportNavigateUp(): Boolean = if (shouldConfirmExit()) {
        showConfirmExitDialog()
        true
    } else {
        // Returns true only when a controller exists and the call reports true; when the
        // callback's flag is true, deleteOrFinish runs with its default.
        getNavController()?.popBackStackOrFinish(this) {
            if (it) {
                deleteOrFinish()
            }
        } == true
    }

    companion object {
        const val EXTRA_RECURRING_EVENT_ID = "extraRecurringEventId"
        const val EXTRA_SECTION_ID = "extraSectionId"
        const val EXTRA_TASK_ID = "extraTaskId"
        const val EXTRA_OBJECT_ACTION_ID = "extraObjectActionId"

        /**
         * All four ids are always put here, so the -1 defaults only matter for intents built some
         * other way.
         */
        fun start(context: Context, recurringEventId: Long, sectionId: Long, taskId: Long, objectActionId: Long) {
            context.startActivity(
                Intent(context, RecurringTasksActivity::class.java).apply {
                    putExtra(EXTRA_RECURRING_EVENT_ID, recurringEventId)
                    putExtra(EXTRA_SECTION_ID, sectionId)
                    putExtra(EXTRA_TASK_ID, taskId)
                    putExtra(EXTRA_OBJECT_ACTION_ID, objectActionId)
                }
            )
        }
    }
}
