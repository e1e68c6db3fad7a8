/*
 * Shows one project as a horizontally paged board of sections, with a strip of section overview
 * tiles kept in step with the pager, a filter bottom sheet, and a navigation-host overlay for
 * project settings and members. A ProjectDetailViewModel is built from intent extras or a
 * deep-link URI, and the activity observes its LiveData. The first project emission builds the
 * section pager adapter; later ones diff section ids against the per-section view models, then
 * remove, insert and reorder them before resubmitting. Task drag and drop enters through onDrag
 * and goes to handleDragEvent, which pages the pager near the screen edges and forwards drop
 * events to the section list under the finger. One back callback closes the filter sheet, pops or
 * closes the nav host, or finishes, and the nav host's visibility and graph state survive
 * recreation through onSaveInstanceState and restoreNavHostFragment.
 */
package com.quadaro.meistertask.features.project.overview.ui

import android.animation.Animator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.view.DragEvent
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import api.SecondApiService
import subscription.SubscriptionManager
import app.databinding.ProjectDetailBinding
import app.resources.IconResourceProvider
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.quadaro.meisterkit.utils.AccountEnvironment
import com.quadaro.meistertask.ColorResources
import com.quadaro.meistertask.DimenResources
import com.quadaro.meistertask.DrawableResources
import com.quadaro.meistertask.LayoutIds
import com.quadaro.meistertask.MenuIds
import com.quadaro.meistertask.NavigationIds
import com.quadaro.meistertask.StringIds
import com.quadaro.meistertask.StyleIds
import com.quadaro.meistertask.ViewIds
import com.quadaro.meistertask.features.common.usecase.GetBasicUserProjectLimitUseCase
import com.quadaro.meistertask.features.project.edit.ui.ProjectEditFragmentDirections
import com.quadaro.meistertask.features.project.editsection.view.EditSectionActivity
import com.quadaro.meistertask.features.project.filter.ui.ProjectFilterBottomSheet
import com.quadaro.meistertask.features.project.overview.viewmodel.ProjectDetailViewModel
import com.quadaro.meistertask.features.project.overview.viewmodel.ProjectDetailViewModel.ProjectSyncState
import com.quadaro.meistertask.features.project.section.viewmodel.ProjectSectionViewModel
import com.quadaro.meistertask.features.search.view.SearchActivity
import com.quadaro.meistertask.features.task.detail.ui.TaskDetailActivity
import com.quadaro.meistertask.util.BuildFlags
import com.quadaro.meistertask.util.extension.setIconTint
import com.quadaro.meistertask.util.extension.setupToolbar
import com.quadaro.meistertask.view.base.BaseActivity
import com.quadaro.meistertask.view.recyclerview.DragDropRecyclerView
import com.quadaro.meistertask.view.snackbar.InfoSnackbar
import com.quadaro.shared.model.Identifier
import com.quadaro.shared.model.Project
import com.quadaro.shared.model.Role
import com.quadaro.shared.model.Section
import com.quadaro.shared.model.extensions.isAdmin
import com.quadaro.shared.model.ui.task.TaskTileEntity
import com.quadaro.shared.mvvm.base.BaseViewModelFactory
import com.quadaro.shared.network.ApiClient
import com.quadaro.shared.onboarding.OnboardingPopoverType
import com.quadaro.shared.onboarding.usecase.ShowOnboardingPopovers
import com.quadaro.shared.permissions.SectionPermission
import com.quadaro.shared.util.DebouncedClickListener
import com.quadaro.shared.util.extensions.scrollToItem
import com.quadaro.shared.util.network.NetworkListener
import com.skydoves.balloon.Balloon
import app.di.ActivitySubcomponent
import app.navigation.createStoreNavigator
import tracking.ProjectFilterSelectEvent
import tracking.ProjectSettingsSelectEvent
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import logging.Logger as AppLogger
import app.registry.InstanceRegistry
import app.project.sections.ProjectSectionAdapter2
import app.project.sections.SectionOverviewAdapter
import ui.extensions.showToast
import java.util.regex.Pattern
import javax.inject.Inject

/**
 * Serves as the drag listener for the coordinator layout and for the section lists handed to the
 * adapter. It is also the debounced click listener for binding views and adapter buttons, all
 * routed through doClick.
 */
class ProjectDetailActivity :
    BaseActivity<ProjectDetailViewModel>(),
    View.OnDragListener,
    DebouncedClickListener {
    /**
     * The intent builders write the extras keys that createViewModel and the getProject*FromExtras
     * helpers read back.
     */
    companion object {
        /**
         * Private, so the only way in is createIntent with an Identifier.Token. The "projectToken"
         * key is read by getProjectTokenFromExtras.
         */
        private fun createTokenIntent(context: Context, projectToken: String): Intent {
            return Intent(context, ProjectDetailActivity::class.java).apply {
                putExtra("projectToken", projectToken)
            }
        }

        /**
         * The "projectID" key is read by getProjectIdFromExtras, which falls back to -1 when the
         * key is absent.
         */
        fun createProjectIntent(context: Context, projectId: Long): Intent {
            return Intent(context, ProjectDetailActivity::class.java).apply {
                putExtra("projectID", projectId)
            }
        }

        /**
         * For Identifier.Id the identifier's taskId value is passed on as the project id; a token
         * goes to the private token builder.
         */
        fun createIntent(context: Context, identifier: Identifier): Intent {
            return when (identifier) {
                is Identifier.Id -> createProjectIntent(context, identifier.taskId)
                is Identifier.Token -> createTokenIntent(context, identifier.token)
            }
        }

        /**
         * This intent carries no project id or token, so createViewModel ends up with projectId -1
         * and a null token and passes the identifier as childIdentifier.
         */
        fun createTaskIntent(context: Context, identifier: Identifier): Intent {
            return Intent(context, ProjectDetailActivity::class.java).apply {
                putExtra("extraTaskId", identifier)
            }
        }

        /**
         * Start the activity for the given project.
         *
         * @param context The context to launch from.
         * @param project The project to show.
         */
        fun startProject(context: Context, project: Project) {
            context.startActivity(createProjectIntent(context, project.remoteId))
        }

        /**
         * Start the activity for the given project.
         *
         * @param context   The context to launch from.
         * @param projectId The project ID to show.
         */
        fun startProjectById(context: Context, projectId: Long) {
            context.startActivity(createProjectIntent(context, projectId))
        }
    }

    /**
     * Set in onCreate. It makes every section list accept drags in handleDragEvent and turns on
     * the peek padding in applyPagePadding.
     */
    private var isTablet = false
    private var snackbar: Snackbar? = null
    private var onboardingBalloon: Balloon? = null
    private lateinit var onBackPressedCallback: OnBackPressedCallback
    /**
     * Marks that the current drag's drop was handled. Each DRAG_LOCATION event resets it, and
     * DRAG_ENDED on the coordinator checks it to decide whether to fall back to dropping into the
     * current section.
     */
    private var beingDragged = false
    /**
     * Set for 450 ms by scheduleScrollUnlock, so a drag held at an edge advances at most one page
     * per interval.
     */
    private var pageScrollLocked = false
    /**
     * Created once, then attached or detached on each project emission depending on the move
     * permission.
     */
    private var sectionsItemTouchHelper: ItemTouchHelper? = null

    /**
     * Set by showSharingScreen. It tells the back handler to close the whole overlay, rather than
     * pop, when the members fragment is showing.
     */
    private var isSharingActive = false
    /**
     * True from openNavFragmentWithCallback until the removal in removeNavFragment commits. While
     * it is true, updateMenu leaves the menu untouched.
     */
    private var isFragmentTransitioning = false

    @Inject
    lateinit var showOnboardingPopoversUseCase: ShowOnboardingPopovers

    @Inject
    lateinit var getBasicUserProjectLimitUseCase: GetBasicUserProjectLimitUseCase

    @Inject
    lateinit var subscriptionManager: SubscriptionManager

    /**
     * Replaced by a fresh host on each overlay opening, taken from saved state in
     * restoreNavHostFragment, and set to null in onDestroy.
     */
    private var navHostFragment: NavHostFragment? = null

    private lateinit var viewBinding: ProjectDetailBinding

    /**
     * Stays null until the first project emission. Its null-ness is what chooses between
     * setupSectionsAdapter and the diff path in observeData.
     */
    private var sectionsAdapter: ProjectSectionAdapter2? = null
    /**
     * Linked to the pager both ways: its position listener moves the pager, and its
     * pageChangeCallback follows pager scrolls.
     */
    private val headerAdapter: SectionOverviewAdapter = SectionOverviewAdapter()
    /**
     * Held so the bottom sheet callback can swap between the plain and active filter icons after
     * the menu is inflated.
     */
    private var filterMenuItem: MenuItem? = null
    /**
     * The section list that last received drag events. The next event compares against it to send
     * an exit to the previous list, and DRAG_ENDED clears it.
     */
    private var currentDropTarget: DragDropRecyclerView? = null
    private val currentPagePosition: Int
        get() = viewBinding.viewPager.currentItem

    /**
     * Null when the pager index has no matching section view model, for example when the project
     * has no sections.
     */
    private val currentSectionId: Long?
        get() = sectionViewModels.getOrNull(currentPagePosition)?.mainModelId

    /**
     * Set from the edit-section result and consumed once by refreshSectionsAndScroll.
     */
    private var pendingPagePosition: Int? = null

    // region section view models
    private var sectionViewModels: MutableList<ProjectSectionViewModel> = mutableListOf()

    /**
     * Lazy so applicationContext is read only after the activity is attached.
     */
    private val animatorHelper by lazy {
        SectionOverviewAnimator(applicationContext)
    }

    /**
     * Catches the IllegalStateException from a host whose controller is not created yet and
     * returns null instead. Callers then skip their work through safe calls.
     */
    private val navController: NavController?
        get() = try {
            navHostFragment?.navController
        } catch (e: IllegalStateException) {
            null
        }

    /**
     * Returns false in every case. It opens the task only outside drag mode and only for a
     * non-null tile.
     */
    private val onTaskTileClickListener: (TaskTileEntity?, View, Boolean) -> Boolean = { taskTileEntity: TaskTileEntity?, _: View, isInDragMode: Boolean ->
        if (!isInDragMode && taskTileEntity != null) {
            TaskDetailActivity.startTask(this, taskTileEntity.taskId)
        }
        false
    }

    // region Navigation
    private val navigationHelper by lazy {
        AccountEnvironment.current().createStoreNavigator { this }
    }

    /**
     * Registered in a field initializer because activity result launchers must be registered
     * before the activity reaches STARTED.
     */
    private val editSectionLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        onSectionEditResult(result)
    }

    /**
     * The deep-link URI wins over the extras for the project id, with -1 meaning none. The token
     * also comes from the URI first, then the extras.
     */
    override fun createViewModel(savedInstanceState: Bundle?): ProjectDetailViewModel {
        val projectIdFromIntent = getProjectIdFromIntent(intent)
        val projectIdFromExtras = getProjectIdFromExtras()
        val projectId = if (projectIdFromIntent != -1L) projectIdFromIntent else projectIdFromExtras

        val projectToken = getProjectTokenFromIntent(intent) ?: getProjectTokenFromExtras()

        val resourceProvider = IconResourceProvider(resources, theme)
        val syncEndpoint = ApiClient.getService(applicationContext, SecondApiService::class.java)
        val taskId: Identifier? = intent.extras?.let {
            // On API 33 and later the typed getParcelable is used. Older versions use the
            // deprecated call plus a safe cast, so a parcelable of another type gives null.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable("extraTaskId", Identifier::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable<Parcelable>("extraTaskId") as? Identifier
            }
        }

        return ProjectDetailViewModel(
            savedInstanceState = savedInstanceState,
            projectId = projectId,
            resourceProvider = resourceProvider,
            syncEndpoint = syncEndpoint,
            projectToken = projectToken,
            childIdentifier = taskId,
        )
    }

    /**
     * Injection runs before the observers are set up because observeData can reach
     * showOnboardingPopover, which needs the injected use case. The nav host is restored last,
     * after the binding and view model exist, because it may reopen the overlay.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // single() throws unless exactly one FactoryProvider is registered.
        InstanceRegistry.instances.filterIsInstance<ActivitySubcomponent.FactoryProvider>().single().activityFactory().create(this).injectProjectDetailActivity(this)

        // The binding gets the activity as lifecycle owner so its LiveData expressions update. Its
        // clicks arrive in doClick.
        viewBinding = DataBindingUtil.setContentView<ProjectDetailBinding>(this, LayoutIds.activityProjectDetail).also {
            it.viewModel = viewModel
            it.lifecycleOwner = this
            it.setOnClickListener(this)
        }

        isTablet = BuildFlags.isTablet()
        setupOnBackPressedCallback()
        setupToolbar()
        setupProjectOverview()
        setupFilterBottomSheet()
        observeData()

        restoreNavHostFragment(savedInstanceState)
    }

    /**
     * updateMenu may leave the menu untouched while the nav fragment is transitioning or the
     * project is not loaded yet.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        updateMenu(menu)
        return true
    }

    /**
     * Until syncState reaches Step2, the menu is cleared and refilled with two disabled
     * placeholder icons. At Step2 the items inflated by updateMenu are left in place.
     */
    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        return if (viewModel.syncState.value != ProjectSyncState.Step2) {
            menu?.clear()

            // Disabled placeholders until the project is synced
            val addMenu = menu?.add(StringIds.filter)
            addMenu?.setIcon(DrawableResources.icFilter)
            addMenu?.setIconTint(this, ColorResources.disabledIcon)
            addMenu?.isEnabled = false
            addMenu?.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)

            // The overflow placeholder uses a literal title rather than a string resource.
            val moreMenu = menu?.add("Overflow Menu")
            moreMenu?.setIcon(DrawableResources.icMore)
            moreMenu?.setIconTint(this, ColorResources.disabledIcon)
            moreMenu?.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
            moreMenu?.isEnabled = false

            super.onPrepareOptionsMenu(menu)
        } else {
            super.onPrepareOptionsMenu(menu)
        }
    }

    /**
     * Tried again on each resume because earlier attempts return early until the project is
     * loaded.
     */
    override fun onResume() {
        super.onResume()
        showOnboardingPopover()
    }

    /**
     * Writes three keys (visibility, nav graph state and the fragment itself), all of which
     * restoreNavHostFragment reads.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        var navFragment: Fragment? = null

        // Save fragment visibility
        outState.putBoolean("state_navFragmentVisibility", isNavFragmentVisible())
        outState.putParcelable("state_navGraph", navController?.saveState())

        // Picks the host only if it is currently among the manager's fragments, because
        // putFragment throws for a fragment that is not attached to the manager.
        supportFragmentManager.fragments.forEach {
            if (navFragment == null && it == navHostFragment) navFragment = it
        }

        navFragment?.let { navHostFragment?.let { supportFragmentManager.putFragment(outState, "state_navFragment", it) } }

        super.onSaveInstanceState(outState)
    }

    /**
     * Unregisters both pager callbacks and clears the adapter listeners so they don't keep
     * references to the activity after destruction.
     */
    override fun onDestroy() {
        with(viewBinding) {
            viewPager.unregisterOnPageChangeCallback(headerAdapter.pageChangeCallback)

            sectionsAdapter?.pageChangeCallback?.let {
                viewPager.unregisterOnPageChangeCallback(it)
            }
        }
        sectionsAdapter?.clearListeners()
        headerAdapter.clearListeners()
        navHostFragment = null
        super.onDestroy()
    }

    /**
     * STARTED and ENDED switch drag mode (app bar collapse plus pager peek) and notify the view
     * model. Every event, these two included, then goes to handleDragEvent.
     */
    override fun onDrag(v: View?, event: DragEvent?): Boolean {
        when (event?.action) {
            DragEvent.ACTION_DRAG_STARTED -> {
                enterDragMode()
                viewModel.onTaskDragStarted()
            }
            DragEvent.ACTION_DRAG_ENDED -> {
                exitDragMode()
                v?.alpha = 1f
                viewModel.onTaskDragEnded()
            }
            else -> Unit
        }

        return handleDragEvent(v!!, event)
    }

    /**
     * Falls through to super after handling, so the return value is whatever the superclass
     * reports for handled items too.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> return onSupportNavigateUp()
            ViewIds.menuProjectSettings -> {
                openFilterSheet()
                ProjectSettingsSelectEvent().track()
            }
            // The new section goes right after the visible page; with page 2 showing, the
            // requested position is 3.
            ViewIds.menuAddSection -> addSectionScreen(currentPagePosition + 1)
            ViewIds.menuSearch -> SearchActivity.start(this)
            // Does nothing when the view model has no project URL.
            ViewIds.menuShare -> viewModel.projectUrl()?.let { navigationHelper.openUrl(it) }
            ViewIds.menuFilter -> showFilterSheetToggle()
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Calls the back callback's handler directly, even while the callback is disabled. With no
     * overlay open that reaches finish().
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressedCallback.handleOnBackPressed()
        return true
    }

    override fun doClick(v: View?) {
        when (v?.id) {
            ViewIds.toggleOverviewButton -> viewModel.toggleSectionOverview()
            ViewIds.editSectionButton -> currentSectionId?.let { EditSectionActivity.startForSection(this, it) }
            ViewIds.addTaskButton -> openTaskDetail()
            // Appends at the end: with 5 overview items the position passed is 5.
            ViewIds.sectionAddTaskButton -> addSectionScreen(headerAdapter.itemCount)
            // The share and members buttons both open the members screen.
            ViewIds.shareButton,
            ViewIds.membersButton,
            -> showSharingScreen()
        }
    }

    // endregion

    private fun observeData() {
        // distinctUntilChanged drops equal emissions. A new emission builds the pager the first
        // time and diffs sections afterwards, then refreshes the admin footer, section reorder
        // permission, role snackbar and popover.
        viewModel.projectDetail.distinctUntilChanged().observe(this) { projectDetailEntity ->
            val sections = projectDetailEntity.activeSections

            invalidateOptionsMenu()

            if (sectionsAdapter == null) {
                setupSectionsAdapter(sections)
            } else {
                onSectionsLoaded(sections)
            }

            // The add-section footer page is present only for admins; handleDragOverEdges excludes
            // it when computing the last section index.
            sectionsAdapter?.hasFooter = viewModel.roleType == Role.Type.ADMIN

            setupSectionsDragDrop(SectionPermission.MOVE.isAllowed(viewModel.permissionData))

            createInfoSnackbar(viewModel.roleType)
            showOnboardingPopover()
        }

        // Each deep-link outcome closes the screen, either directly, after a toast, or after the
        // user confirms the access-lost dialog.
        viewModel.navigationEvents.observe(this) {
            when (it) {
                ProjectDetailViewModel.DeepLinkResult.ProjectDeleted -> {
                    finish()
                }
                ProjectDetailViewModel.DeepLinkResult.UnknownProjectToken -> {
                    showToast(StringIds.projectNotFound, 0)
                    finish()
                }
                ProjectDetailViewModel.DeepLinkResult.LostAccess -> {
                    // Not cancelable, so the OK button and its finish() are the only way out of
                    // the dialog.
                    MaterialAlertDialogBuilder(this)
                        .setTitle(StringIds.projectAccessLostTitle)
                        .setMessage(StringIds.projectAccessLostMessage)
                        .setCancelable(false)
                        .setPositiveButton(StringIds.ok) { _, _ ->
                            finish()
                        }
                        .show()
                }
                else -> Unit
            }
        }

        // The submitList commit callback runs after the new list is applied, so the selected tile
        // is computed against the updated items.
        viewModel.sectionOverviews
            .distinctUntilChanged()
            .observe(this) { overviewItems ->
                headerAdapter.setShowFooter(viewModel.roleType.isAdmin())
                headerAdapter.submitList(overviewItems!!.toMutableList()) {
                    headerAdapter.onPageSelected(currentPagePosition)
                }
            }

        viewModel.isSectionOverviewVisible.observe(this) {
            updateSectionOverviewVisibility()
        }

        // On each filter change, three data-binding properties of the view model are notified so
        // their bound views re-read them.
        viewModel.filterChanged.observe(this) {
            viewModel.notifyPropertyChanged(204)
            viewModel.notifyPropertyChanged(18)
            viewModel.notifyPropertyChanged(17)
        }

        viewModel.syncState.observe(this) {
            it?.let {
                handleProjectSyncState(it)
            }
        }
    }

    /**
     * Step1 shows the section loader and rebuilds the placeholder menu, and Step2 rebuilds the
     * real menu. NotSynced checks connectivity once and, when offline, shows a dialog that closes
     * the screen.
     */
    private fun handleProjectSyncState(projectSyncState: ProjectSyncState) {
        when (projectSyncState) {
            ProjectSyncState.Step1 -> {
                sectionsAdapter?.setShowLoader(true)
                invalidateOptionsMenu()
            }
            ProjectSyncState.Step2 -> invalidateOptionsMenu()
            ProjectSyncState.NotSynced -> {
                lifecycleScope.launch {
                    // first() takes the current network availability value instead of observing
                    // further changes.
                    if (!NetworkListener.getInstance(this@ProjectDetailActivity).isNetworkAvailable.first()) {
                        showDiscardTaskDialog()
                    }
                }
            }
            else -> Unit
        }
    }

    /**
     * The callback starts disabled; openNavFragmentWithCallback enables it and removeNavFragment
     * disables it. It checks in order: an expanded filter sheet is hidden first, then the nav host
     * is closed or popped, otherwise the activity finishes.
     */
    private fun setupOnBackPressedCallback() {
        onBackPressedCallback = object : OnBackPressedCallback(false) {
            override fun handleOnBackPressed() {
                if (viewModel.filterSheetState == BottomSheetBehavior.STATE_EXPANDED) {
                    // Filter on top
                    BottomSheetBehavior.from(viewBinding.bottomSheet).state = BottomSheetBehavior.STATE_HIDDEN
                    return
                }
                if (isNavFragmentVisible()) {
                    val currentDestinationId = navController?.currentDestination?.id
                    // At the graph's start destination there is nothing to pop, so the whole
                    // overlay fades out and the host is removed.
                    if (currentDestinationId == navController?.graph?.startDestinationId) {
                        hideCoordinatorWithCallback()
                    } else when (currentDestinationId) {
                        ViewIds.projectMembersFragment -> {
                            // When the members screen was opened straight from the share button,
                            // back closes the overlay instead of popping back into settings.
                            if (isSharingActive) {
                                hideCoordinatorWithCallback {
                                    isSharingActive = false
                                }
                            } else {
                                navController?.popBackStack()
                            }
                        }
                        else -> navController?.popBackStack()
                    }
                } else {
                    finish()
                }
            }
        }

        // Registered with the activity as lifecycle owner, so the dispatcher drops it when the
        // activity is destroyed.
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
    }

    private fun setupToolbar() {
        viewBinding.toolbar.let {
            it.setupToolbar(this, true)
        }
        // Tapping the toolbar opens the settings overlay, the same as the project settings menu
        // item.
        viewBinding.toolbar.setOnClickListener {
            openFilterSheet()
        }
    }

    /**
     * Spacing comes from a dimension resource and is truncated to whole pixels.
     */
    private fun setupProjectOverview() {
        viewBinding.recyclerView.apply {
            setHasFixedSize(true)
            adapter = headerAdapter
            addItemDecoration(
                com.quadaro.meistertask.util.SpacingItemDecoration(
                    resources.getDimension(DimenResources.sectionOverviewSpacing).toInt(),
                ),
            )
        }

        // Selecting a header tile jumps the pager without animation; NO_POSITION is ignored.
        headerAdapter.setPositionListener { sectionIndex ->
            if (sectionIndex != RecyclerView.NO_POSITION) {
                viewBinding.viewPager.scrollToItem(sectionIndex, false)
            }
        }

        headerAdapter.setHeaderClickListener {
            // Places the new section before the last header item; with 5 items the position passed
            // is 4.
            addSectionScreen(headerAdapter.itemCount - 1)
        }

        // Keeps the header selection in step with pager scrolls; onDestroy unregisters it.
        viewBinding.viewPager.registerOnPageChangeCallback(headerAdapter.pageChangeCallback)
    }

    private fun setupFilterBottomSheet() {
        val bottomSheet = viewBinding.bottomSheet
        // Posted to the view's message queue, so the callback is attached after onCreate returns.
        bottomSheet.post { setupBottomSheetCallback(bottomSheet) }
    }

    /**
     * Keeps the filter menu icon in sync with the filter bottom sheet state.
     *
     * @param bottomSheet default bottom sheet container
     */
    private fun setupBottomSheetCallback(bottomSheet: FrameLayout) {
        // Every state change is mirrored into the view model. The icon is plain when the sheet is
        // hidden and active for any other state.
        BottomSheetBehavior.from(bottomSheet).addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                viewModel.updateFilterSheetState(newState)
                filterMenuItem?.setIcon(
                    if (newState == BottomSheetBehavior.STATE_HIDDEN) DrawableResources.icFilter else DrawableResources.icFilterActive,
                )
            }

            // Slide progress goes to the view model unchanged.
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                viewModel.bottomSheetSlideOffset(slideOffset)
            }
        })
    }

    /**
     * Setup the section list drag and drop
     */
    private fun setupSectionsDragDrop(enable: Boolean) {
        if (enable) {
            val callback = SectionOverviewDragCallback().apply {
                // The moved tile's old and new positions go to the view model, which persists the
                // new order.
                setOnMoveListener { oldPosition, newPosition ->
                    viewModel.saveNewSectionsOrder(oldPosition, newPosition)
                }
            }

            // Setup drag and drop touch helper
            if (sectionsItemTouchHelper == null) {
                sectionsItemTouchHelper = ItemTouchHelper(callback)
            }
            sectionsItemTouchHelper?.attachToRecyclerView(viewBinding.recyclerView)
        } else {
            sectionsItemTouchHelper?.attachToRecyclerView(null)
        }
    }

    // region ProjectDetailSectionsAdapter
    private fun setupSectionsAdapter(sections: List<Section>) {
        createSectionViewModels(sections)

        val adapter = ProjectSectionAdapter2(
            viewModel,
            sectionViewModels,
            this,
            viewModel.isSectionOverviewVisible,
            sectionViewModels.isEmpty(),
        )

        sectionsAdapter = adapter.also {
            it.setDragListener(this)
            it.setClickListener(this)
            it.setTileListener(onTaskTileClickListener)
            it.pageChangeCallback?.let { callback ->
                viewBinding.viewPager.registerOnPageChangeCallback(callback)
            }
        }

        viewBinding.apply {
            coordinatorLayout.setOnDragListener(this@ProjectDetailActivity)
            // Keeps two pages bound on each side of the current one, so neighbouring section lists
            // exist while a drag crosses pages.
            viewPager.offscreenPageLimit = 2
            viewPager.adapter = sectionsAdapter
            viewPager.setPageTransformer(null)
        }
        // On tablets this adds right padding so following pages peek in.
        applyPagePadding()
    }

    /**
     * Each view model is stored under its section remote id in the activity's ViewModelStore. A
     * key that already exists returns the stored instance and the factory is not called.
     */
    private fun createSectionViewModels(sections: List<Section>) {
        sectionViewModels = sections.map { section ->
            val sectionFactory = BaseViewModelFactory { ProjectSectionViewModel(section.remoteId, viewModel) }
            ViewModelProvider(this, sectionFactory)[section.remoteId.toString(), ProjectSectionViewModel::class.java]
        }.toMutableList()
    }

    /**
     * Clears and drops the view models whose ids are listed. If the visible page was among them,
     * the header selection is reset and the pager jumps to page 0.
     */
    private fun updateSections(sectionIdsList: List<Long>) {
        val sectionsForRemoval = sectionViewModels.filter { sectionViewModel ->
            sectionIdsList.contains(sectionViewModel.mainModelId)
        }

        sectionsForRemoval.forEach { sectionViewModel ->
            sectionViewModel.clearViewModel()
        }

        // Check if current page will be removed
        val removePage =
            sectionsForRemoval.any { sectionViewModel ->
                sectionViewModel == sectionViewModels.getOrNull(currentPagePosition)
            }

        sectionViewModels.removeAll(sectionsForRemoval)

        if (removePage) {
            headerAdapter.clearSelection()
            viewBinding.viewPager.scrollToItem(0, false)
        }
    }

    /**
     * The index is the position within the ids being added, not the final page position;
     * updateSectionOrder sorts afterwards. Example: adding [8] to [3,7] inserts at 0, giving
     * [8,3,7], which the sort then fixes.
     */
    private fun addNewSections(sectionIdsList: List<Long>) {
        sectionIdsList.forEachIndexed { index, sectionId ->
            if (sectionViewModels.firstOrNull { it.mainModelId == sectionId } == null) {
                val sectionFactory = BaseViewModelFactory { ProjectSectionViewModel(sectionId, viewModel) }
                val newSectionViewModel = ViewModelProvider(this, sectionFactory)[sectionId.toString(), ProjectSectionViewModel::class.java]
                sectionViewModels.add(index, newSectionViewModel)
            }
        }
    }

    /**
     * Sorts by position in the incoming ids; an id missing from the list gets -1 and sorts first,
     * and sortBy is stable. Example: view models [3,7,9] with incoming [7,3,9] become [7,3,9],
     * then the adapter is refreshed and scrolled.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun updateSectionOrder(sectionIdsList: List<Long>) {
        // Order sections
        sectionViewModels.sortBy { sectionIdsList.indexOf(it.mainModelId) }

        sectionsAdapter?.submitList(
            sectionViewModels,
        ) {
            refreshSectionsAndScroll()
        }
    }

    /**
     * Delegates to updateSectionViewModels, which does nothing when ids and order match.
     */
    private fun onSectionsLoaded(sections: List<Section>) {
        updateSectionViewModels(sections)
    }

    /**
     * Identical id lists skip all work. Otherwise the symmetric difference is built by grouping
     * the concatenated ids and keeping those seen once. Example: incoming [1,2,4] and existing
     * [1,2,3] give [4,3], so 3 is removed and 4 added. An id repeated inside one list counts twice
     * and is treated as shared.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun updateSectionViewModels(sections: List<Section>) {
        val incomingSectionIds = sections.map { it.remoteId }
        val existedSectionsIds = sectionViewModels.map { it.mainModelId }

        if (incomingSectionIds == existedSectionsIds) {
            // Sections not changed, do not update
        } else {
            val removalIds = (incomingSectionIds + existedSectionsIds)
                .groupBy { it }
                .filter { it.value.size == 1 }
                .flatMap { entry -> entry.value }

            val idsForRemoval = removalIds.filter { existedSectionsIds.contains(it) }
            val idsForAdd = removalIds.filter { !existedSectionsIds.contains(it) }

            // An empty difference with unequal lists means the same ids in a new order, so only a
            // re-sort is needed.
            if (removalIds.isEmpty()) {
                // Nothing to remove or add, found possible order change
                updateSectionOrder(incomingSectionIds)
            } else {
                // Clear sections for removal
                updateSections(idsForRemoval)

                // Add new sections
                addNewSections(idsForAdd)

                // Order sections
                updateSectionOrder(incomingSectionIds)
            }
        }
    }

    /**
     * A read-only role whose override reason is the project limit gets an action that finishes the
     * activity and dismisses the bar.
     */
    private fun createInfoSnackbar(userRole: Role.Type) {
        var actionListener: ((Snackbar) -> Unit)? = null

        if (userRole is Role.Type.READONLY) {
            if (userRole.overrideReason == Role.Type.READONLY.OverrideReason.PROJECT_LIMIT) {
                actionListener = { snackBar: Snackbar ->
                    lifecycleScope.launch {
                        finish()
                    }
                    snackBar.dismiss()
                }
            }
        }

        // When a snackbar already exists and is either no longer shown or queued, or carries the
        // same tag as the new info, nothing changes. Otherwise a new one is built and shown, and a
        // null info dismisses and clears the current bar.
        InfoSnackbar.createRoleInformationSnackbar(userRole, actionListener)?.let { info ->
            // Check if snackbar state should be changed
            snackbar?.let {
                // Nothing to update
                if (!it.isShownOrQueued || it.view.tag == info.tag) {
                    return
                }
            }

            val infoSnackbar = info.createSnackbar(this, viewBinding.root)
            snackbar = infoSnackbar
            infoSnackbar?.show()
        } ?: run {
            // Hide snackbar
            snackbar?.dismiss()
            snackbar = null
        }
    }

    // region Filter Fragment
    private fun openFilterSheet(animate: Boolean = true, attachFragmentAutomatically: Boolean = true, c: (() -> Unit)? = null) {
        val projectEntity = viewModel.project ?: return

        if (!projectEntity.isFullySynced) return

        if (attachFragmentAutomatically) {
            openNavFragmentWithCallback()
        }

        with(viewBinding.detailContainer) {
            visibility = View.VISIBLE

            if (animate) {
                animate()
                    .alpha(1f)
                    .setDuration(300)
                    .setListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) {
                        }

                        override fun onAnimationEnd(animation: Animator) {
                            viewBinding.coordinatorLayout.visibility = View.GONE
                            alpha = 1f
                            c?.invoke()
                        }

                        override fun onAnimationCancel(animation: Animator) {
                        }

                        override fun onAnimationRepeat(animation: Animator) {
                        }
                    })
                    .start()
            } else {
                alpha = 1f
            }
        }
    }

    /**
     * From HIDDEN the filter fragment is first placed in its container and the selection is
     * tracked. The next state then depends on the current one and on isFullyExpandable. Example
     * with an expandable sheet: HIDDEN goes to COLLAPSED, then EXPANDED, then back to COLLAPSED.
     * Any state outside the three handled ones deactivates the sheet and requests HIDDEN.
     */
    private fun showFilterSheetToggle() {
        if (viewModel.filterSheetState == BottomSheetBehavior.STATE_HIDDEN) {
            with(supportFragmentManager.beginTransaction()) {
                replace(ViewIds.filterBottomSheetContainer, ProjectFilterBottomSheet())
                commit()
            }
            ProjectFilterSelectEvent().track()
        }

        // check the next BottomSheetBehavior state
        val newState = when (viewModel.filterSheetState) {
            BottomSheetBehavior.STATE_COLLAPSED -> {
                viewModel.filterSheet.setActive(true)
                if (viewModel.filterSheet.isFullyExpandable()) BottomSheetBehavior.STATE_EXPANDED else BottomSheetBehavior.STATE_COLLAPSED
            }
            BottomSheetBehavior.STATE_EXPANDED -> {
                viewModel.filterSheet.setActive(true)
                if (viewModel.filterSheet.isFullyExpandable()) BottomSheetBehavior.STATE_COLLAPSED else BottomSheetBehavior.STATE_HIDDEN
            }
            BottomSheetBehavior.STATE_HIDDEN -> {
                viewModel.filterSheet.setActive(true)
                if (viewModel.filterSheet.isFullyExpandable()) BottomSheetBehavior.STATE_COLLAPSED else BottomSheetBehavior.STATE_EXPANDED
            }
            else -> {
                viewModel.filterSheet.setActive(false)
                BottomSheetBehavior.STATE_HIDDEN
            }
        }

        // transit to the BottomSheetBehavior state
        viewModel.updateFilterSheetState(newState)
    }
    // endregion

    private fun showOnboardingPopover() {
        // project must be loaded in order to show popovers
        viewModel.projectDetail.value ?: return

        // Avoids stacking a second balloon while one is showing. The check above returns early
        // until project detail has a value.
        if (onboardingBalloon?.isShowing == true) return

        // A local copy re-read from BuildFlags, shadowing the field.
        val isTablet = BuildFlags.isTablet()

        val view: View?
        var type: OnboardingPopoverType? = null
        var preventShow = true
        // On tablets SWIPE_SECTIONS is marked done through updateState and skipped. CREATE_TASK
        // needs a visible fab and a sync state of Step1 or Step2, and other or null types show
        // nothing.
        val popover = showOnboardingPopoversUseCase.getCurrentState()
        when (popover?.type) {
            OnboardingPopoverType.SWIPE_SECTIONS -> {
                if (isTablet) {
                    // Not shown on tablets
                    showOnboardingPopoversUseCase.updateState(popover)
                    return
                } else {
                    view = viewBinding.viewPager
                    type = OnboardingPopoverType.SWIPE_SECTIONS
                    preventShow = false
                }
            }

            OnboardingPopoverType.CREATE_TASK -> { // the create task popover only show when the fab button is present
                if (viewBinding.fab.visibility != View.VISIBLE) return

                view = viewBinding.fab
                type = OnboardingPopoverType.CREATE_TASK
                preventShow = when (viewModel.syncState.value) {
                    ProjectSyncState.Step1 -> false
                    ProjectSyncState.Step2 -> false
                    else -> true
                }
            }

            else -> {
                view = null
                preventShow = true
            }
        }

        // Only the SWIPE_SECTIONS and CREATE_TASK branches can clear preventShow. The show is
        // posted to the pager so its bounds are laid out before the balloon anchors.
        if (preventShow) return

        // Post transitions, otherwise bounds may not be ready
        viewBinding.viewPager.post { showOnboardingPopoverOn(view, type) }
    }

    /**
     * The returned balloon is kept so later calls can see it is showing.
     */
    private fun showOnboardingPopoverOn(view: View?, type: OnboardingPopoverType?) {
        onboardingBalloon = showOnboardingPopoversUseCase.showPopover(
            popoverType = type!!,
            primaryView = view,
            lifecycleOwner = this,
        )
    }

    // region Fragment

    private fun showSharingScreen() {
        // Read by the back handler so back from the members screen closes the whole overlay.
        isSharingActive = true
        // Navigation waits for the host's transaction to commit, since the controller is not
        // reachable earlier. It is skipped if the members fragment is already the current
        // destination; the overlay container is then shown without re-adding the host.
        openNavFragmentWithCallback {
            navController?.let { controller ->
                if (controller.currentDestination?.id == ViewIds.projectMembersFragment) {
                    return@openNavFragmentWithCallback
                }
            }

            // Navigate to share screen
            navController?.navigate(ProjectEditFragmentDirections.toProjectMembersFragment())
            // Show filter behind animated
            openFilterSheet(animate = true, attachFragmentAutomatically = false)
        }
    }

    /**
     * Creates a new host on each call and replaces whatever is in the container with it. It
     * enables the back callback and sets isFragmentTransitioning so updateMenu holds off. onCommit
     * runs only after the transaction commits.
     */
    private fun openNavFragmentWithCallback(onCommit: (() -> Unit)? = null) {
        isFragmentTransitioning = true
        onBackPressedCallback.isEnabled = true

        navHostFragment = NavHostFragment.create(NavigationIds.projectDetailNavigation)

        navHostFragment?.let { fragment ->
            supportFragmentManager.beginTransaction().apply {

                replace(ViewIds.navHostContainer, fragment)

                onCommit?.let {
                    runOnCommit {
                        onCommit.invoke()
                    }
                }

                commit()
            }
        }
    }

    /**
     * The field keeps its reference after removal, so isNavFragmentVisible reads false from the
     * detached fragment. The commit callback clears the transitioning flag and rebuilds the
     * toolbar and menu.
     */
    private fun removeNavFragment() {
        onBackPressedCallback.isEnabled = false

        navHostFragment?.let { fragment ->
            supportFragmentManager.beginTransaction()
                .remove(fragment)
                .runOnCommit {
                    isFragmentTransitioning = false
                    setupToolbar()
                    invalidateOptionsMenu()
                }
                .commit()
        }
    }

    /**
     * Reuses the host saved under "state_navFragment"; otherwise it creates one that is not yet
     * added. If the overlay was visible, the saved graph state is restored, skipped when
     * navController resolves to null, and the overlay reopens without animation.
     */
    private fun restoreNavHostFragment(savedInstanceState: Bundle?) {
        // Check if our navHost fragment is restored, otherwise recreate it.
        if (savedInstanceState != null) {
            (supportFragmentManager.getFragment(savedInstanceState, "state_navFragment") as? NavHostFragment)?.let {
                navHostFragment = it
            }
        }
        if (navHostFragment == null) {
            navHostFragment = NavHostFragment.create(NavigationIds.projectDetailNavigation)
        }

        // Re-open navigation host if fragment was visible
        if (savedInstanceState != null && savedInstanceState.getBoolean("state_navFragmentVisibility")) {
            val savedNavBundle = savedInstanceState.getBundle("state_navGraph")
            navController?.restoreState(savedNavBundle)

            // Show filter view behind nav host
            openFilterSheet(animate = false)
        }
    }

    /**
     * False when there is no host or it is not currently visible.
     */
    private fun isNavFragmentVisible(): Boolean {
        return navHostFragment?.isVisible ?: false
    }
    // endregion

    // region Section screen
    /**
     * Add new section, pass position where new section should be placed.
     *
     * @param position
     */
    private fun addSectionScreen(position: Int) {
        AppLogger.debug("Add section $position")

        val intent = EditSectionActivity.createIntent(
            this,
            viewModel.mainModelId,
            position,
        )
        editSectionLauncher.launch(intent)
    }

    /**
     * Only RESULT_OK with an "extraPosition" other than -1 stores a page. The jump happens on the
     * next section refresh in refreshSectionsAndScroll.
     */
    private fun onSectionEditResult(result: ActivityResult) {
        val data: Intent?
        if (result.resultCode == Activity.RESULT_OK) {
            data = result.data
            val position: Int = data?.extras?.getInt("extraPosition", -1) ?: -1

            if (position != -1) {
                pendingPagePosition = position
            }
        }
    }
    // endregion

    // region Helpers

    @SuppressLint("NotifyDataSetChanged")
    private fun refreshSectionsAndScroll() {

        // Notify to update views
        sectionsAdapter?.notifyDataSetChanged()

        // Scroll to specified position if needed
        val page = pendingPagePosition ?: currentPagePosition
        // The target is fixed before the pending value is cleared: a pending 3 scrolls to page 3,
        // and later refreshes stay on the current page. The scroll is posted so the pager rebinds
        // its pages first.
        pendingPagePosition = null

        viewBinding.viewPager.post {
            scrollToPage(page)
        }
    }

    /**
     * Reverses enterDragMode: expands the app bar and returns the pager to full-page layout.
     */
    private fun exitDragMode() {
        viewBinding.appBar.setExpanded(true, true)
        animatorHelper.setupFullPager(viewBinding.viewPager)
    }

    /**
     * Collapses the app bar and switches the pager to peek layout so neighbouring sections are
     * visible as drop targets.
     */
    private fun enterDragMode() {
        viewBinding.appBar.setExpanded(false, true)
        animatorHelper.setupPeekPager(viewBinding.viewPager)
    }

    /**
     * Starts a new task in the visible page's section; does nothing when no section matches the
     * page.
     */
    private fun openTaskDetail() {
        sectionViewModels.getOrNull(currentPagePosition)?.let {
            TaskDetailActivity.startNewTaskInSection(this, it.mainModelId)
        }
    }

    /**
     * Both the OK button and any other dismissal finish the activity.
     */
    private fun showDiscardTaskDialog() {
        MaterialAlertDialogBuilder(this, StyleIds.alertDialogTheme)
            .setTitle(StringIds.projectNotSyncedTitle)
            .setMessage(StringIds.projectNotSyncedMessage)
            .setPositiveButton(StringIds.ok) { _, _ ->
                finish()
            }
            .setOnDismissListener {
                finish()
            }
            .show()
    }

    /**
     * Tablet only, and posted so the pager has a measured width.
     */
    private fun applyPagePadding() {
        if (isTablet) {
            val viewPager = viewBinding.viewPager
            viewPager.post { setPagePeekPadding(viewPager) }
        }
    }

    /**
     * Right padding with clipToPadding off lets the following pages show inside the padding.
     * Example: a width of 1200 px gives (1200 / 1.333333).toInt() = 900 px of padding, leaving
     * about 300 px for the current page.
     */
    private fun setPagePeekPadding(viewPager: ViewPager2) {
        val width = viewPager.width
        val view = viewPager.getChildAt(0) as RecyclerView
        view.setPadding(0, 0, (width / 1.333333).toInt(), 0)
        view.clipToPadding = false
    }

    /**
     * Animated, unlike the header-driven jumps in setupProjectOverview.
     */
    private fun scrollToPage(position: Int) {
        viewBinding.viewPager.scrollToItem(position, true)
    }

    /**
     * Skipped while the nav fragment is transitioning or before the project loads. It sets the
     * title, inflates the menu, keeps the filter item with its icon matching the sheet state, and
     * hides add-section for non-admins.
     */
    private fun updateMenu(menu: Menu?) {
        if (isFragmentTransitioning) {
            return
        }

        val projectEntity = viewModel.projectDetail.value ?: return

        viewBinding.toolbar.title = projectEntity.project.name
        menu?.clear()
        menuInflater.inflate(MenuIds.projectDetail, menu)
        // We expose the filter MenuItem to modify the filter on/off icon
        filterMenuItem = menu?.findItem(ViewIds.menuFilter)
        filterMenuItem?.setIcon(
            if (viewModel.filterSheetState == BottomSheetBehavior.STATE_HIDDEN) DrawableResources.icFilter else DrawableResources.icFilterActive,
        )

        // Only admins are allowed to see this option
        if (!viewModel.roleType.isType(Role.Type.ADMIN)) {
            menu?.findItem(ViewIds.menuAddSection)?.isVisible = false
        }
    }

    /**
     * Handle drag events.
     *
     * @param event Drag event.
     * @return True if handled event.
     */
    private fun handleDragEvent(view: View, event: DragEvent?): Boolean {
        // An edge scroll wins: the current target drops its placeholder and stops dragging, and
        // false is returned. Section lists handle the event only when they show the current page
        // or the device is a tablet. A drop either reloads the section (index -1) or moves the
        // task and marks the drop handled.
        if (event == null) return false

        if (handleDragOverEdges(view, event)) {
            currentDropTarget?.adapter?.setPlaceholder(null)
            currentDropTarget?.setDragging(false)

            return false
        }

        if (event.action == DragEvent.ACTION_DRAG_LOCATION) {
            // Reset on each move so that only a drop arriving after the latest move counts as
            // handled.
            beingDragged = false
        }

        val isDragDropRecyclerView = view is DragDropRecyclerView
        val dragDropRecyclerView = if (isDragDropRecyclerView) view else null

        val tileEntity = event.localState as? TaskTileEntity

        // Example: on a phone showing page 2, events from the list at page 3 skip this block and
        // only reach the DRAG_ENDED check.
        if ((view is DragDropRecyclerView && view.position == currentPagePosition) ||
            (isDragDropRecyclerView && isTablet)
        ) {
            dragDropRecyclerView?.adapter?.onItemDragEntered(tileEntity)

            var droppedOutsideCurrentTarget = false
            // Tell old target we dropped outside if applicable
            if (currentDropTarget != null && currentDropTarget?.position != dragDropRecyclerView?.position) {
                currentDropTarget?.adapter?.onItemDragExited(tileEntity)
                droppedOutsideCurrentTarget = true
            }

            currentDropTarget = dragDropRecyclerView

            dragDropRecyclerView?.handleDragEvent(event)
            if (dragDropRecyclerView?.updateDropTarget(event, droppedOutsideCurrentTarget) == false &&
                event.action == DragEvent.ACTION_DRAG_LOCATION
            ) {
                // A false from updateDropTarget during a move means the target stayed the same, so
                // the adapter is told the tile moved within it.
                dragDropRecyclerView.adapter.onItemDragMoved(
                    event.localState as? TaskTileEntity,
                )
            }

            if (event.action == DragEvent.ACTION_DROP) {
                val sectionPosition = dragDropRecyclerView?.position ?: -1
                // Falls back to 0 when there is no list or adapter, which leads to a sequence
                // change at index 0.
                val dropIndex = dragDropRecyclerView?.adapter?.dropItem(tileEntity) ?: 0

                if (dropIndex == -1) {
                    // reload specific section
                    sectionViewModels.getOrNull(sectionPosition)?.loadTasks()
                } else {
                    sectionViewModels.getOrNull(sectionPosition)?.changeTaskSequence(dropIndex, tileEntity?.taskId)

                    // Mark the drop as handled
                    beingDragged = true
                }
            }
        }

        // Only the coordinator's DRAG_ENDED triggers the fallback: with no handled drop, the task
        // is moved to index 0 of the visible section. The current target is cleared for any view's
        // DRAG_ENDED.
        if (event.action == DragEvent.ACTION_DRAG_ENDED) {
            // Drop into the current section if no drop target handled the task.
            if (view is CoordinatorLayout && !beingDragged) {
                beingDragged = true
                val tile = event.localState as? TaskTileEntity
                val taskId = tile?.taskId
                sectionViewModels.getOrNull(currentPagePosition)?.changeTaskSequence(0, taskId)
            }
            currentDropTarget = null
        }

        return true
    }

    /**
     * Scrolls the pager by one page when a drag moves near its left or right edge.
     * The edge is wider in landscape.
     *
     * @param event
     */
    private fun handleDragOverEdges(view: View, event: DragEvent): Boolean {
        // get drag x coord
        val x = event.x

        // The edge zone scales with screen width.
        val isPortrait = resources.configuration.orientation == android.content.res.Configuration.ORIENTATION_PORTRAIT
        // Example: 1080 px wide in portrait gives 1080 * 0.06 = 64.8 px; 2340 px in landscape
        // gives about 327.6 px.
        val edgeSize = resources.displayMetrics.widthPixels * if (isPortrait) 0.06F else 0.140F
        val viewWidth = viewBinding.emptyContainer.width
        val viewPager = viewBinding.viewPager
        val currentItem = viewPager.currentItem
        val isStart = currentItem == 0
        // The footer page is not a section. Example: 6 items with a footer give 4, and 6 without
        // give 5; with no adapter it is 1.
        val lastSectionIndex = sectionsAdapter?.let { adapter ->
            if (adapter.hasFooter) adapter.itemCount - 2 else adapter.itemCount - 1
        } ?: 1
        val isEnd = currentItem == lastSectionIndex

        val currentVisibleSectionVm = view as? DragDropRecyclerView

        val listenerItem = currentVisibleSectionVm?.position

        // Views that are not section lists, such as the coordinator, fall back to the pager's
        // current item, so the checks below pass for them.
        val currentPagePosition = listenerItem ?: currentItem

        // The right zone is measured against emptyContainer's width, and only move events while
        // unlocked scroll. Both directions return true only when they scroll.
        if (!isEnd && x > viewWidth - edgeSize && currentItem == currentPagePosition) {
            if (!pageScrollLocked && event.action == DragEvent.ACTION_DRAG_LOCATION) {
                scheduleScrollUnlock()
                viewPager.scrollToItem(currentItem + 1, true)
                return true
            }
        } else if (!isStart && x < edgeSize && x > 0f && currentItem == currentPagePosition && !pageScrollLocked) {
            if (event.action == DragEvent.ACTION_DRAG_LOCATION) {
                scheduleScrollUnlock()
                viewPager.scrollToItem(currentItem - 1, true)
                return true
            }
        }

        return false
    }

    /**
     * The unlock runs on the main looper after 450 ms, which lets the page animation finish before
     * another edge scroll.
     */
    private fun scheduleScrollUnlock() {
        pageScrollLocked = true
        Handler(Looper.getMainLooper()).postDelayed({
            pageScrollLocked = false
        }, 450L)
    }

    /**
     * The reverse of openFilterSheet. The board coordinator is shown again, the overlay fades to
     * alpha 0 over 300 ms, and then the container hides, the nav host is removed and onAnimateEnd
     * runs.
     */
    private fun hideCoordinatorWithCallback(onAnimateEnd: (() -> Unit)? = null) {
        viewBinding.coordinatorLayout.visibility = View.VISIBLE
        val layout = viewBinding.detailContainer
        layout.animate()
            .alpha(0f)
            .setDuration(300)
            .setListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    layout.visibility = View.GONE
                    removeNavFragment()

                    onAnimateEnd?.invoke()
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
            .start()
    }

    /**
     * isTop is true when the overview is hidden or its value is still null; the animator receives
     * the pager, the content container and 0.5f.
     */
    private fun updateSectionOverviewVisibility() {
        val isTop = !(viewModel.isSectionOverviewVisible.value ?: false)
        animatorHelper.animateSectionOverview(viewBinding.viewPager, viewBinding.contentContainer, isTop, 0.5f)
    }
    // endregion

    private fun getProjectIdFromExtras(): Long = intent.extras?.getLong("projectID", -1L) ?: -1L

    /**
     * Returns null when there are no extras or no "projectToken" key.
     */
    private fun getProjectTokenFromExtras(): String? = intent.extras?.getString("projectToken")

    private fun getProjectIdFromIntent(intent: Intent?): Long {
        intent ?: return -1L
        val data = intent.data ?: return -1L
        val intentData = data.toString()
        val onlyIdWithPattern = "^(tb|taskboard)://project_id=.*$"
        if (Pattern.matches(onlyIdWithPattern, intentData)) {
            return intentData.replaceFirst("^(tb|taskboard)://project_id=".toRegex(), "").toLongOrNull() ?: -1L
        }
        return -1L
    }

    /**
     * Finds the first "project/" anywhere in the URI and takes the text up to the next slash.
     * Example: a URI ending in project/AbC12/tasks yields "AbC12". The pattern has two groups, so
     * groupCount() > 1 holds whenever find() succeeds.
     */
    private fun getProjectTokenFromIntent(intent: Intent?): String? {
        intent ?: return null
        val data = intent.data ?: return null
        val intentData = data.toString()
        val projectTokenPattern = Pattern.compile("project/([^/]+)(/.*|$)")
        val projectTokenMatcher = projectTokenPattern.matcher(intentData)
        return if (projectTokenMatcher.find() && projectTokenMatcher.groupCount() > 1) {
            intentData.substring(projectTokenMatcher.start(1), projectTokenMatcher.end(1))
        } else {
            null
        }
    }
}
