/*
 * Hosts the dashboard screen. onCreate injects the activity's dependencies, lets the base class
 * build the view model from the injected factory, and then sets up the data-bound layout, the
 * pager with its title and bottom bar, the floating menu and the collection of view model events.
 * Clicks on the menu, avatar, title and toolbar all arrive in the single onClick, which routes
 * them to the view model or opens sheets and screens. The view model's busy state drives the menu
 * animation, and its event flow is collected only while the activity is started. A local broadcast
 * receiver, registered in onCreate and unregistered in onDestroy, shows the churn survey.
 */
package com.quadaro.meistertask.features.dashboard.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.withResumed
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewpager2.widget.ViewPager2
import app.databinding.DashboardBinding
import app.di.ActivitySubcomponent
import app.registry.InstanceRegistry
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.quadaro.meistertask.R
import com.quadaro.meistertask.features.dashboard.mytasks.ui.MyTasksFilterBottomSheet
import com.quadaro.meistertask.features.dashboard.usernotifications.ui.UserNotificationsListFragment
import com.quadaro.meistertask.features.dashboard.viewmodel.adapter.DashboardPage
import com.quadaro.meistertask.features.dashboard.viewmodel.DashboardViewModel
import com.quadaro.meistertask.features.project.addproject.ui.AddProjectActivity
import com.quadaro.meistertask.features.rating.MeistertaskRatingBottomSheet
import com.quadaro.meistertask.features.settings.SettingsBottomSheetDialog
import com.quadaro.meistertask.features.task.detail.ui.TaskDetailActivity
import com.quadaro.meistertask.subscription.MeistertaskTriggers
import com.quadaro.meistertask.subscription.churnSurvey.MeistertaskChurnSurveyBottomSheet
import com.quadaro.meistertask.view.base.BaseActivity
import com.quadaro.notes.ui.NoteActivity
import com.quadaro.shared.onboarding.OnboardingPopoverType
import com.quadaro.shared.onboarding.usecase.ShowOnboardingPopovers
import com.quadaro.shared.subscription.ConversionPoint
import com.quadaro.shared.subscription.MeisterTaskFeature
import com.quadaro.shared.util.MeistertaskLoginManager
import fabmenu.FabMenuAnimator
import features.dashboard.DashboardPagerAdapter
import features.dashboard.getDashboardPages
import javax.inject.Inject
import kotlinx.coroutines.launch
import subscription.SubscriptionManager

/**
 * The dashboard: the pages of [getDashboardPages] in a pager under a collapsing header, with the
 * bottom bar and the header title following the pager. The view model's events open the rating,
 * the paid-plan screens and new notes.
 */
class DashboardActivity : BaseActivity<DashboardViewModel>(), View.OnClickListener {

    /**
     * Used in onCreate to show the create-project popover anchored to the menu button.
     */
    @Inject
    lateinit var onboardingPopovers: ShowOnboardingPopovers

    /**
     * Opens the upgrade, trial and renew screens, both for menu items and for view model events.
     */
    @Inject
    lateinit var tracker: SubscriptionManager

    @Inject
    lateinit var dashboardViewModelFactory: DashboardViewModel.Factory

    /**
     * Set in onCreate; onClick and the setup methods read it, so they must run after
     * setContentView.
     */
    private lateinit var binding: DashboardBinding

    /**
     * Created in setupPager; onClick reads it to tell whether the my-tasks page is showing.
     */
    private lateinit var pagerAdapter: DashboardPagerAdapter

    /** The subscribe screen asks for the churn survey with this broadcast when it closes. */
    private val churnSurveyReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // withResumed holds the sheet back until the activity is resumed, so a broadcast that
            // arrives while it is paused or stopped shows the survey on return; if the activity is
            // destroyed first, the lifecycle scope cancels the launch.
            lifecycleScope.launch {
                withResumed {
                    MeistertaskChurnSurveyBottomSheet().show(supportFragmentManager, MeistertaskChurnSurveyBottomSheet::class.simpleName)
                }
            }
        }
    }

    /**
     * The bundle is null on a first start and holds the saved state after recreation.
     */
    override fun createViewModel(savedInstanceState: Bundle?): DashboardViewModel =
        dashboardViewModelFactory.create(savedInstanceState)

    override fun onCreate(savedInstanceState: Bundle?) {
        // The injected fields are read by createViewModel, which runs in super.onCreate.
        InstanceRegistry.instances
            .filterIsInstance<ActivitySubcomponent.Factory>()
            .first()
            .create(this)
            .injectDashboardActivity(this)
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_dashboard)
        // Setting the lifecycle owner lets LiveData used in the layout's expressions update with
        // this activity's lifecycle.
        binding.lifecycleOwner = this
        binding.setViewModel(viewModel)
        // The layout receives this activity as its click listener, and onClick tells the views
        // apart.
        binding.setOnClickListener(this)

        // setupPager has to run here because onClick reads the lateinit pagerAdapter, which would
        // otherwise be uninitialised.
        setupPager()
        setupFabMenu()
        observeEvents()
        // Projects are created from the menu button; the popover shows only while it is due.
        onboardingPopovers.showPopover(OnboardingPopoverType.CREATE_PROJECT, binding.fabMenu.fab, this)
        // Registered here and unregistered in onDestroy, so the receiver lives as long as the
        // activity.
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(churnSurveyReceiver, IntentFilter("com.quadaro.meistertask.FREE_TRIAL_SUBSCRIPTION_CHURN"))
    }

    override fun onDestroy() {
        // Undoes the registration made in onCreate.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(churnSurveyReceiver)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including a return from the upgrade screens opened by this
        // activity.
        viewModel.checkLicense()
    }

    override fun onClick(v: View?) {
        val fabMenu = binding.fabMenu
        // The menu button only flips the busy state; setupFabMenu animates the menu from that
        // state.
        if (v == fabMenu.fab) {
            viewModel.toggleBusyState()
        } else if (v == fabMenu.firstItem || v == fabMenu.secondItem || v == fabMenu.thirdItem || v == fabMenu.fourthItem) {
            // An item closes the menu and creates a note, a project group, a project or a task.
            viewModel.consumeBusyState()
            when (v) {
                fabMenu.firstItem -> viewModel.createNewNote()
                fabMenu.secondItem -> showNewProjectGroupDialog()
                // The limit check runs inside a coroutine on the lifecycle scope. Over the limit,
                // the upgrade screen is shown instead of the new project screen.
                fabMenu.thirdItem -> lifecycleScope.launch {
                    if (viewModel.isProjectLimitExceeded()) {
                        tracker.presentPro(this@DashboardActivity, MeistertaskTriggers.NewProject, ConversionPoint.UNLIMITED_PROJECTS, feature = MeisterTaskFeature.UNLIMITED_PROJECTS)
                    } else {
                        AddProjectActivity.start(this@DashboardActivity)
                    }
                }
                else -> TaskDetailActivity.startNewTask(this)
            }
        } else if (v == binding.avatarView) {
            // The avatar opens the settings sheet.
            SettingsBottomSheetDialog().show(supportFragmentManager, SettingsBottomSheetDialog::class.simpleName)
        } else if ((v == binding.titleView || v == binding.toolbar) &&
            pagerAdapter.getPage(binding.pager.currentItem) == DashboardPage.MY_TASKS
        ) {
            // The my-tasks title names the selected pin; tapping it opens the pin and sort filter.
            MyTasksFilterBottomSheet.newInstance().show(supportFragmentManager, MyTasksFilterBottomSheet::class.simpleName)
        }
    }

    /** The menu button opens and closes its items over the dimmed pages; a tap on them closes it. */
    private fun setupFabMenu() {
        val fabMenu = binding.fabMenu
        val items = listOf(fabMenu.firstItem, fabMenu.secondItem, fabMenu.thirdItem, fabMenu.fourthItem)
        // Each emitted value, true meaning open, runs the animation over the four items and the
        // left container, with the accent and grey colours passed in.
        viewModel.busyStateValue.observe(this) { isOpen ->
            FabMenuAnimator.animate(
                isOpen, fabMenu.fab, items, binding.leftContainer,
                ContextCompat.getColor(this, R.color.theme_accent), ContextCompat.getColor(this, R.color.MT_grey),
            )
        }
    }

    /** Project groups are a paid feature: a basic user is offered the paid plan instead. */
    private fun showNewProjectGroupDialog() {
        // A basic user gets the paid-plan screen and no dialog, and presentPro runs in a coroutine
        // on the lifecycle scope.
        if (!MeistertaskLoginManager.isUserPro()) {
            lifecycleScope.launch {
                tracker.presentPro(this@DashboardActivity, MeistertaskTriggers.NewProject, ConversionPoint.PROJECT_GROUPS, feature = MeisterTaskFeature.PROJECT_GROUPS)
            }
            return
        }
        // The field is single-line, so the entered name cannot contain line breaks.
        val input = EditText(this).apply {
            setSingleLine()
            setHint(R.string.enter_new_projectgroup_name)
        }
        // Confirming passes the field's text as it stands, including an empty string, to
        // createProjectGroup; cancel only closes the dialog.
        MaterialAlertDialogBuilder(this)
            .setTitle(R.string.confirm_new_projectgroup_title)
            .setView(input)
            .setPositiveButton(R.string.confirm_new_projectgroup_yes) { _, _ -> viewModel.createProjectGroup(input.text.toString()) }
            .setNegativeButton(R.string.confirm_new_projectgroup_cancel, null)
            .show()
    }

    private fun setupPager() {
        // getDashboardPages fixes which page sits at each position, and both onClick (through
        // getPage) and the bottom bar's tab positions rely on that order.
        pagerAdapter = DashboardPagerAdapter(lifecycle, supportFragmentManager, getDashboardPages())
        binding.pager.adapter = pagerAdapter
        // The header title and the bottom bar follow the pager the way they follow a ViewPager.
        binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                binding.titleView.onPageScrolled(position, positionOffset, positionOffsetPixels)
                // With no bottom bar, only the title follows the pager.
                binding.bottomBar?.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                binding.titleView.onPageSelected(position)
                binding.bottomBar?.onPageSelected(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
                binding.titleView.onPageScrollStateChanged(state)
                binding.bottomBar?.onPageScrollStateChanged(state)
            }
        })
        // Selecting a bottom tab moves the pager, and the callback above then updates the title
        // and the bar, so the two stay in sync in both directions.
        binding.bottomBar?.onTabSelectedListener = { _, position -> binding.pager.currentItem = position }
        // The title also reacts to the header collapsing, through the app bar's offset.
        binding.appBar.addOnOffsetChangedListener(binding.titleView)
    }

    private fun observeEvents() {
        lifecycleScope.launch {
            // Collection starts at STARTED, is cancelled when the activity stops and restarts at
            // the next start, so no event is handled while the activity is in the background.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.events.collect { handleEvent(it) }
            }
        }
    }

    private suspend fun handleEvent(event: DashboardViewModel.Event) {
        // handleEvent is a suspend function called inside collect, so the next event waits until
        // this one has been handled.
        when (event) {
            DashboardViewModel.Event.ShowRating ->
                MeistertaskRatingBottomSheet().show(supportFragmentManager, MeistertaskRatingBottomSheet::class.simpleName)
            DashboardViewModel.Event.PresentProOrTrial -> tracker.presentProOrTrial(this)
            is DashboardViewModel.Event.ShowUpgradeScreen -> tracker.presentPro(
                context = this,
                trigger = event.trigger,
                conversionPoint = event.conversionPoint,
                feature = event.feature,
            )
            is DashboardViewModel.Event.ShowRenewScreen -> tracker.presentRenew(this, event.plan)
            is DashboardViewModel.Event.ShowNote -> NoteActivity.start(this, event.token)
            // The greeting is an item of the notifications list, so the list is built again.
            DashboardViewModel.Event.QuoteSettingValueChange ->
                supportFragmentManager.fragments
                    .filterIsInstance<UserNotificationsListFragment>()
                    .forEach { it.viewModel.reloadNotifications() }
        }
    }

    companion object {

        /**
         * With [clearTop], the dashboard already in the task is brought back and the screens above
         * it are closed.
         */
        fun createIntent(context: Context, clearTop: Boolean = false): Intent =
            Intent(context, DashboardActivity::class.java).apply {
                // Without clearTop, a new dashboard is started on top of the task, the same way
                // start does it.
                if (clearTop) addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }

        fun start(context: Context) {
            // Always starts without clearTop.
            context.startActivity(createIntent(context))
        }
    }
}
