/*
 * Hosts the task detail screen. It turns the launch intent's extras into a
 * TaskDetailViewModel.Builder, creates the view model from that builder through the injected
 * factory, and passes the same builder to the navigation graph as its start arguments. Once
 * created, it observes the view model to clear matching notifications, show role snackbars, react
 * to deletion or lost access, toggle the back callback and bind the banner. System back and the
 * toolbar home button both go through onSupportNavigateUp, which may ask before discarding a new
 * task. The companion helpers write the extra keys that createViewModelBuilder reads.
 */
package com.quadaro.meistertask.features.task.detail.ui

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.databinding.MainActivityBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.quadaro.meisterkit.dialog.YesNoDialog
import com.quadaro.meisterkit.utils.KeyboardUtils
import com.quadaro.meistertask.R
import com.quadaro.meistertask.features.common.usecase.GetBasicUserProjectLimitUseCase
import com.quadaro.meistertask.features.common.usecase.GetLocalChangesState
import com.quadaro.meistertask.features.common.usecase.GetUserRole
import com.quadaro.meistertask.features.common.usecase.task.GetTaskSubscriptionsImpl
import com.quadaro.meistertask.features.common.usecase.task.SetTaskSection
import com.quadaro.meistertask.features.project.addproject.ui.AddProjectActivity
import com.quadaro.meistertask.features.task.detail.viewmodel.TaskDetailViewModel
import com.quadaro.meistertask.subscription.MeistertaskTriggers
import com.quadaro.meistertask.util.BuildFlags
import com.quadaro.meistertask.util.extension.popBackStackOrFinish
import com.quadaro.meistertask.view.BannerView
import com.quadaro.meistertask.view.base.BaseActivity
import com.quadaro.meistertask.view.snackbar.InfoSnackbar
import com.quadaro.shared.model.Identifier
import com.quadaro.shared.model.Role
import com.quadaro.shared.repository.SectionRepository
import com.quadaro.shared.subscription.ConversionPoint
import com.quadaro.shared.subscription.MeisterTaskFeature
import com.quadaro.shared.util.extensions.combineWith
import app.di.ActivitySubcomponent
import tracking.TrackingEvents
import tracking.TaskViewEvent as TaskOpenedEvent
import tracking.TaskSubtaskBackToParentEvent
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.registry.InstanceRegistry
import subscription.SubscriptionManager
import tracking.EventTracker

class TaskDetailActivity : BaseActivity<TaskDetailViewModel>() {

    @Inject
    lateinit var viewModelFactory: TaskDetailViewModel.Factory
    @Inject
    lateinit var basicUserProjectLimitUseCase: GetBasicUserProjectLimitUseCase
    /**
     * Used only by the project-limit snackbar button in showUserRole to open the upgrade screen.
     */
    @Inject
    lateinit var subscriptionManager: SubscriptionManager

    // Fields
    private lateinit var onDestinationChangeListener: NavController.OnDestinationChangedListener
    private lateinit var viewBinding: MainActivityBinding
    /**
     * Assigned in createViewModel and read again by setupNavigation and finish; as a lateinit,
     * reading it before createViewModel has run throws.
     */
    private lateinit var viewModelBuilder: TaskDetailViewModel.Builder
    /**
     * The role snackbar currently on screen, kept so showUserRole can compare tags and dismiss it
     * when the role no longer needs a message.
     */
    private var snackbar: Snackbar? = null
    /**
     * Starts at the task detail destination so the back-callback condition has a value before the
     * navigation listener first fires.
     */
    private val currentDestination = MutableLiveData(R.id.taskDetailFragment)
    /**
     * Created disabled. observeLiveData enables it only while back should be able to trigger the
     * discard dialog. When it is disabled, the dispatcher falls through to default back handling.
     */
    private val onBackPressedCallback by lazy {
        object : OnBackPressedCallback(false) {
            override fun handleOnBackPressed() {
                onSupportNavigateUp()
            }
        }
    }
    companion object {

        /**
         * True when the section repository returns at least one section.
         * startPersonalChecklistTask relies on this to send users with no sections to project
         * creation instead.
         */
        fun hasProjects(): Boolean {
            return SectionRepository.instance.getAllSections().isNotEmpty()
        }

        /**
         * createViewModelBuilder reads a taskId of -1 as a new task and any other value as an
         * existing one.
         */
        fun createIntentById(context: Context, id: Long): Intent {
            val intent = Intent(context, TaskDetailActivity::class.java)
            intent.putExtra("taskId", id)
            return intent
        }

        /**
         * The when is used as an expression without an else, so the compiler requires a branch for
         * every Identifier subtype.
         */
        fun createIntent(context: Context, id: Identifier): Intent {
            return when (id) {
                is Identifier.Id -> createIntentById(context, id.taskId)
                is Identifier.Token -> createIntentByToken(context, id.token)
            }
        }

        /**
         * An empty token is read by createViewModelBuilder as a new task.
         */
        fun createIntentByToken(context: Context, token: String): Intent {
            val intent = Intent(context, TaskDetailActivity::class.java)
            intent.putExtra("taskToken", token)
            return intent
        }

        /**
         * The pushCall flag makes trackPushOpened record the selection and marks the builder as
         * isFromPush. notificationType is read only for that tracking event.
         */
        fun createPushIntent(context: Context, identifier: Identifier, notificationType: String): Intent {
            val intent = Intent(context, TaskDetailActivity::class.java)
            when (identifier) {
                is Identifier.Id -> intent.putExtra("taskId", identifier.taskId)
                is Identifier.Token -> intent.putExtra("taskToken", identifier.token)
            }
            intent.putExtra("notificationType", notificationType)
            intent.putExtra("pushCall", true)
            return intent
        }

        /**
         * isNewTask is the only extra, so createViewModelBuilder sets the task type to NEW from
         * that flag.
         */
        fun startNewTask(context: Context) {
            val intent = Intent(context, TaskDetailActivity::class.java)
            intent.putExtra("isNewTask", true)
            context.startActivity(intent)
        }

        fun startPersonalChecklistTask(context: Context, personalChecklistItemId: Long) {
            if (hasProjects()) {
                val intent = Intent(context, TaskDetailActivity::class.java)
                intent.putExtra("personChecklistItem", personalChecklistItemId)
                context.startActivity(intent)
            } else {
                AddProjectActivity.start(context)
            }
        }

        /**
         * assigneeId is written only when non-null, so its absence, rather than a sentinel, tells
         * createViewModelBuilder there is no preset assignee.
         */
        fun startNewTaskInSection(context: Context, sectionId: Long, assigneeId: Long? = null) {
            val intent = Intent(context, TaskDetailActivity::class.java)
            intent.putExtra("isNewTask", true)
            intent.putExtra("sectionId", sectionId)
            assigneeId?.let {
                intent.putExtra("assigneeId", it)
            }
            context.startActivity(intent)
        }

        /**
         * isFromParentTask makes finish record a back-to-parent tracking event when this screen
         * closes.
         */
        fun startTask(context: Context, taskId: Long, isFromParentTask: Boolean = false) {
            val intent = createIntentById(context, taskId)
            intent.putExtra("isFromParentTask", isFromParentTask)
            context.startActivity(intent)
        }
    }

    private fun showUserRole(userRole: Role.Type) {
        // Only a read-only role overridden by the project limit gets a button. Tapping it launches
        // the upgrade flow in lifecycleScope and dismisses the snackbar; other roles get no
        // button.
        val onButtonClick: ((snackBar: Snackbar) -> Unit)? =
            if (userRole is Role.Type.READONLY && userRole.overrideReason == Role.Type.READONLY.OverrideReason.PROJECT_LIMIT) {
                { snackBar ->
                    lifecycleScope.launch {
                        subscriptionManager.presentPro(
                            this@TaskDetailActivity,
                            MeistertaskTriggers.Tasks,
                            ConversionPoint.UNLIMITED_PROJECTS,
                            feature = MeisterTaskFeature.UNLIMITED_PROJECTS
                        )
                    }
                    snackBar.dismiss()
                }
            } else null
        // Returns early when an earlier snackbar exists and is either no longer shown or queued,
        // or carries the same tag. A new one is built only when there is none yet, or when a
        // different one is still visible. A null result from InfoSnackbar clears any current
        // snackbar.
        InfoSnackbar.createRoleInformationSnackbar(userRole, onButtonClick)?.let { infoSnackbar ->
            snackbar?.let { current ->
                if (!current.isShownOrQueued || current.view.tag == infoSnackbar.tag) {
                    return
                }
            }
            snackbar = infoSnackbar.createSnackbar(this, viewBinding.root)
            snackbar?.show()
        } ?: run {
            snackbar?.dismiss()
            snackbar = null
        }
    }

    /**
     * The checks run in order and later ones overwrite builder fields. Example: createIntentById
     * with 42 gives EXISTING, and startTask with -1 gives NEW. An explicit isNewTask extra
     * overrides the type set from an id or token.
     */
    private fun createViewModelBuilder(savedInstanceState: Bundle?): TaskDetailViewModel.Builder {
        val builder = TaskDetailViewModel.Builder()
        builder.savedInstanceState = savedInstanceState
        if (intent.hasExtra("taskId")) {
            val taskId = intent.getLongExtra("taskId", -1)
            val isNewTask = taskId == -1L
            builder.taskID = taskId
            builder.taskType = if (isNewTask) TaskDetailViewModel.TaskType.NEW else TaskDetailViewModel.TaskType.EXISTING
        }
        if (intent.hasExtra("taskToken")) {
            val taskToken = intent.getStringExtra("taskToken")
            // A missing or empty token counts as a new task.
            val isNewTask = taskToken?.isEmpty() ?: true
            // The token branch runs after the id branch, so when both extras are present the token
            // wins and the numeric id is reset to -1.
            builder.taskID = -1L
            builder.taskToken = taskToken
            builder.taskType = if (isNewTask) TaskDetailViewModel.TaskType.NEW else TaskDetailViewModel.TaskType.EXISTING
        }
        if (intent.hasExtra("assigneeId")) {
            builder.assigneeIdFromIntent = intent.getLongExtra("assigneeId", -1)
        }
        if (intent.hasExtra("com.quadaro.sharedBaseViewActivity.KEY_NOTE")) {
            builder.tempNotes = intent.getStringExtra("com.quadaro.sharedBaseViewActivity.KEY_NOTE")
        }
        if (intent.hasExtra("com.quadaro.sharedBaseViewActivity.KEY_ATTACHMENT")) {
            // API 33 and later use the typed getParcelable. Older versions use the untyped call
            // with a safe cast, so a non-Uri value becomes null.
            val attachmentUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.extras?.getParcelable("com.quadaro.sharedBaseViewActivity.KEY_ATTACHMENT", Uri::class.java)
            } else {
                @Suppress("DEPRECATION")
                intent.extras?.getParcelable("com.quadaro.sharedBaseViewActivity.KEY_ATTACHMENT") as? Uri
            }
            builder.attachmentUri = attachmentUri
        }
        if (intent.hasExtra("isNewTask")) {
            val isNewTask = intent.getBooleanExtra("isNewTask", false)
            builder.taskType = if (isNewTask) TaskDetailViewModel.TaskType.NEW else TaskDetailViewModel.TaskType.EXISTING
        }
        if (intent.hasExtra("sectionId")) {
            builder.sectionIdFromIntent = intent.getLongExtra("sectionId", 0)
        }
        if (intent.hasExtra("personChecklistItem")) {
            builder.checklistIdFromIntent = intent.getLongExtra("personChecklistItem", 0)
        }
        // Final fallback: a null taskToken extra sets taskID to -1 and leaves the token null, so
        // this forces NEW.
        if (builder.taskID == -1L && builder.taskToken == null) {
            builder.taskType = TaskDetailViewModel.TaskType.NEW
        }
        // getBoolean yields false when the key is absent, so only an explicit true sets these
        // flags.
        if (intent.extras?.getBoolean("pushCall") == true) {
            builder.isFromPush = true
        }
        if (intent.extras?.getBoolean("isFromParentTask") == true) {
            builder.isFromParentTask = true
        }
        return builder
    }

    // Removes notifications whose group contains this task's token.
    private fun onTaskTokenChanged(taskToken: String?) {
        if (taskToken == null) {
            return
        }
        // Any exception from the notification service is swallowed, so cleanup can never break the
        // task data observer that calls this.
        try {
            val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager ?: return
            notificationManager.activeNotifications?.forEach { notification ->
                val group = notification.notification.group
                // A plain substring test on the group name; groups without a name are skipped.
                if (group?.contains(taskToken) == true) {
                    notificationManager.cancel(notification.id)
                }
            }
        } catch (_: Exception) {
        }
    }

    /**
     * Resolved on each access from the nav host fragment. Callers use safe calls, so every use is
     * a no-op until the layout holding the host exists.
     */
    private val navController: NavController?
        get() = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as? NavHostFragment)?.navController

    /**
     * All three must hold: the task is valid, the activity was launched with isNewTask true, and
     * the user is on the root detail destination.
     */
    private val shouldConfirmDiscard: Boolean
        get() {
            return viewModel.isTaskValid() && intent?.extras?.getBoolean("isNewTask") == true && navController?.currentDestination?.id == R.id.taskDetailFragment
        }

    /**
     * For a push opened by token there is no taskId extra, so the event carries -1.
     */
    private fun trackPushOpened() {
        intent ?: return
        if (intent.extras?.getBoolean("pushCall") == true) {
            val taskId = intent.getLongExtra("taskId", -1)
            val notificationType = intent.getStringExtra("notificationType")
            EventTracker.track(TrackingEvents.PushNotificationTypes.PushNotificationSelectEvent("Task", taskId, notificationType))
        }
    }

    private fun observeLiveData() {
        viewModel.taskDataLiveData.observe(this) { taskData ->
            onTaskTokenChanged(taskData.task?.token)
            showUserRole(taskData.userRole)
        }
        viewModel.taskEvents.observe(this) { consumableEvent ->
            val viewEvent = consumableEvent.consume()

            // Deletion and lost guest access show the same dialog. It cannot be cancelled, so the
            // only way out is OK, which finishes the activity.
            if ((viewEvent == TaskDetailViewModel.TaskEvent.TaskDeleted || viewEvent == TaskDetailViewModel.TaskEvent.GuestLostAccess)) {
                val message = R.string.purged_task_dialog_message

                MaterialAlertDialogBuilder(this)
                    .setTitle(R.string.task_deleted_alert_title)
                    .setMessage(message)
                    .setCancelable(false)
                    .setPositiveButton(R.string.ok_uppercase) { _, _ ->
                        finish()
                    }
                    .show()
            }
        }
        // Recomputed whenever validity or destination changes. Example: a valid new task on the
        // detail screen enables the callback; navigating to another destination sets the value to
        // false, so back pops normally. The !! throws if the combination emits null.
        viewModel.isTaskValidLiveData.combineWith(currentDestination) { isTaskValid, destinationId ->
            return@combineWith viewModel.isNewTask && isTaskValid == true && destinationId == R.id.taskDetailFragment
        }.observe(this) { enabled ->
            onBackPressedCallback.isEnabled = enabled!!
        }
        // The banner binding is nullable, so layouts without it skip binding; the !! throws on a
        // null state.
        viewModel.bannerState.observe(this) { state ->
            viewBinding.banner?.let { banner ->
                with(BannerView.BannerStateBinder) { banner.bind(state!!) }
            }
        }
    }

    private fun setupNavigation() {
        // The start arguments come from the same builder as the view model, so the fragment sees
        // the same ids and flags. This needs viewModelBuilder and the inflated nav host.
        val dataArgs = TaskDetailFragmentArgs.ArgsBuilder(viewModelBuilder).build()
        navController?.setGraph(R.navigation.nav_task, dataArgs.toBundle())

        onDestinationChangeListener = NavController.OnDestinationChangedListener { _, destination, _ ->
            currentDestination.value = destination.id
        }
        navController?.addOnDestinationChangedListener(onDestinationChangeListener)
    }
    /**
     * Builds a fresh instance of each use case on every call and stores the builder for later use
     * by navigation and finish.
     */
    override fun createViewModel(savedInstanceState: Bundle?): TaskDetailViewModel {
        viewModelBuilder = createViewModelBuilder(savedInstanceState)
        return viewModelFactory.create(
            viewModelBuilder,
            GetUserRole(),
            SetTaskSection(),
            GetTaskSubscriptionsImpl(),
            GetLocalChangesState()
        )
    }

    /**
     * Every exit path, including the deletion dialog and the discard button, comes through here,
     * so the keyboard is hidden and the back-to-parent event is tracked once per close.
     */
    override fun finish() {
        KeyboardUtils.hideKeyboard(this)
        if (viewModelBuilder.isFromParentTask) {
            EventTracker.track(TaskSubtaskBackToParentEvent())
        }
        super.finish()
    }

    
    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection must come first, because createViewModel reads viewModelFactory. first()
        // throws if no ActivitySubcomponent.FactoryProvider is registered.
        InstanceRegistry.instances.filterIsInstance<ActivitySubcomponent.FactoryProvider>().first().activityFactory().create(this).injectTaskDetailActivity(this)
        // Runs on every creation, including recreation from saved state, unlike the task-opened
        // event below.
        trackPushOpened()
        super.onCreate(savedInstanceState)
        // Registered with this activity as lifecycle owner, so the dispatcher drops the callback
        // when the activity is destroyed.
        registerBackPressedCallback()

        viewBinding = DataBindingUtil.setContentView(this, R.layout.activity_task_detail)
        viewBinding.lifecycleOwner = this

        viewBinding.run {
            isTablet = BuildFlags.isTablet()
        }

        // Fixed vertical margins for the content layout on tablets
        if (BuildFlags.isTablet() && !BuildFlags.isLandscape()) {
            // Applies only on tablets in portrait: the top margin becomes grid_7x and the bottom
            // grid_area, while the side margins keep their values.
            viewBinding.contentLayout?.run {
                val marginLayoutParams = layoutParams as ViewGroup.MarginLayoutParams
                marginLayoutParams.setMargins(
                    marginLayoutParams.leftMargin,
                    context.resources.getDimensionPixelSize(R.dimen.grid_7x),
                    marginLayoutParams.rightMargin,
                    context.resources.getDimensionPixelSize(R.dimen.grid_area)
                )
                layoutParams = marginLayoutParams
            }
        }
        // Tracks the open only on first creation and only for existing tasks, so rotation or
        // recreation does not count it twice.
        if (savedInstanceState == null && !viewModel.isNewTask) {
            EventTracker.track(TaskOpenedEvent())
        }

        // Must follow setContentView, because navController looks up the nav host fragment from
        // the inflated layout.
        setupNavigation()

        setSupportActionBar(viewBinding.toolbar)
        
        // Placed last because the observers use viewBinding, which is assigned above.
        observeLiveData()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the same listener instance that setupNavigation added.
        navController?.removeOnDestinationChangedListener(onDestinationChangeListener)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar up arrow takes the same path as system back, including the discard
            // check.
            android.R.id.home -> {
                onSupportNavigateUp()
                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * The positive "continue" button has no listener and only closes the dialog; the negative
     * button discards the task by finishing.
     */
    private fun showDiscardTaskDialog() {
        val fragment = YesNoDialog.builder()
            .setTitle(R.string.new_task_discard_alert_title)
            .setMessage(R.string.new_task_discard_alert_message)
            .setPositiveButtonText(R.string.new_task_discard_alert_continue)
            .setNegativeButtonText(R.string.new_task_discard_alert_discard)
            .setNegativeClickListener { _, _ -> finish() }
        fragment.show(supportFragmentManager, "discardTask")
    }

    private fun registerBackPressedCallback() {
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
    }

    /**
     * Returns false while the discard dialog is shown. Otherwise the stack-pop extension decides,
     * and a true flag in its callback finishes through the overridden finish. Without a
     * navController the result is false.
     */
    override fun onSupportNavigateUp(): Boolean {
        if (shouldConfirmDiscard) {
            showDiscardTaskDialog()
            return false
        }

        return navController?.popBackStackOrFinish(this) {
            if (it) {
                finish()
            }
        } ?: false
    }
}
