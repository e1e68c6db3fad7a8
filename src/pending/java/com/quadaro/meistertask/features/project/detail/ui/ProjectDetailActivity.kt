/*
 * Shows one project as a horizontally scrolling board with one column per section, plus a section
 * overview strip that the board can be pulled down to reveal and a filter bottom sheet.
 * createViewModel works out the project id from the intent, and onCreate binds the layout, sets up
 * the board and sheet, adds the filter fragment and then observes the view model. Each navigation
 * emission clears the board and rebuilds every column, so view state is derived from the view
 * model rather than kept here. Drag callbacks from the board drive the shrink-and-restore
 * animations, while onSheetTouch and animateSectionOverview share sectionOverviewOffset and
 * isSectionOverviewOpen. SectionDragCallback keeps the overview list, the board columns and the
 * view model in the same section order while a section is dragged.
 */
package com.quadaro.meistertask.features.project.detail.ui

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.shared.core.analytics.tracking.EventTracker
import biz.laenger.android.vpbs.ViewPagerBottomSheetBehavior
import com.daasuu.ei.Ease
import com.daasuu.ei.EasingInterpolator
import com.quadaro.meistertask.BR
import com.quadaro.meistertask.R
import com.quadaro.meistertask.common.project.detail.listener.ActionsListener
import com.quadaro.meistertask.databinding.ActivityProjectDetailBinding
import com.quadaro.meistertask.features.dashboard.ui.DashboardActivity
import com.quadaro.meistertask.features.project.detail.adapter.ProjectBoardItemAdapter
import com.quadaro.meistertask.features.project.detail.adapter.SectionOverviewAdapter
import com.quadaro.meistertask.features.project.detail.ui.view.AddColumnView
import com.quadaro.meistertask.features.project.detail.ui.view.ColumnFooterView
import com.quadaro.meistertask.features.project.detail.ui.view.CustomDragItem
import com.quadaro.meistertask.features.project.detail.viewmodel.ProjectDetailViewModel
import com.quadaro.meistertask.features.project.editsection.view.EditSectionActivity
import com.quadaro.meistertask.features.project.editsection.viewmodel.EditSectionViewModel
import com.quadaro.meistertask.features.project.filter.ui.FilterFragment
import com.quadaro.meistertask.features.project.info.addmember.view.AddMemberActivity
import com.quadaro.meistertask.features.project.info.edit.view.EditProjectActivity
import com.quadaro.meistertask.features.search.view.SearchActivity
import com.quadaro.meistertask.features.task.detail.ui.TaskDetailActivity
import com.quadaro.meistertask.model.background.SectionColorBackground
import com.quadaro.meistertask.util.DeviceUtil
import com.quadaro.meistertask.util.DisplayUtil
import com.quadaro.meistertask.util.ScreenUtil
import com.quadaro.meistertask.util.SpaceItemDecoration
import com.quadaro.meistertask.view.base.BaseMvvmActivity
import com.quadaro.shared.model.Project
import com.quadaro.shared.model.Role
import com.quadaro.shared.model.Role.Type.ADMIN
import com.quadaro.shared.model.Role.Type.MEMBER
import com.quadaro.shared.model.Section
import com.quadaro.shared.model.Task
import java.util.ArrayList
import java.util.regex.Pattern
import kotlin.math.max
import kotlin.math.min

/**
 * Registered as the board listener in setupViews and as the binding listener in onCreate, and
 * passed three times to SectionOverviewAdapter, so the callbacks below arrive from the board, the
 * layout and the overview.
 */
class ProjectDetailActivity : BaseMvvmActivity<ProjectDetailViewModel>(), ActionsListener {

    /**
     * Stays -1 when neither the extra nor a project_id URI supplies an id.
     */
    private var projectId: Long = -1L

    /**
     * Raw screen Y recorded on ACTION_DOWN. Later move events subtract it to get how far the
     * finger has travelled.
     */
    private var touchDownY: Float = 0f
    /**
     * Stays null until the first navigation emission with the ADMIN role, so only admins can
     * reorder sections in the overview.
     */
    private var itemTouchHelper: ItemTouchHelper? = null

    /**
     * Set only by animateSectionOverview. It selects the hysteresis threshold used on the next
     * settle.
     */
    private var isSectionOverviewOpen = false
    /**
     * Board Y where the last gesture settled: 0 when closed, or sheetPeekHeight when open.
     * onSheetTouch adds it to the finger delta so a new drag continues from the current position.
     */
    private var sectionOverviewOffset = 0f
    /**
     * Filter menu item kept so the bottom-sheet callback can swap its icon when the sheet state
     * changes.
     */
    private var optionsMenuItem: MenuItem? = null

    private lateinit var viewBinding: ActivityProjectDetailBinding
    /**
     * Created only for admins. updateColumnBackgrounds uses it to colour the trailing add-column
     * view.
     */
    private var addColumnView: AddColumnView? = null
    /**
     * One instance is shared with the board. animateDragState moves it through setOffset.
     */
    private val customDragItem by lazy {
        CustomDragItem(this)
    }
    private val overviewAdapter by lazy {
        SectionOverviewAdapter(this, this, this)
    }

    override fun createViewModel(bundle: Bundle?): ProjectDetailViewModel {
        projectId = intent.getLongExtra(EXTRA_PROJECT_ID_KEY, -1)

        val projectIdByUri = getProjectIdByUri(intent)
        if (projectIdByUri != -1L) {
            projectId = projectIdByUri
        }

        val projectIdFromPath = getProjectIdFromPath(intent)

        return ProjectDetailViewModel(bundle, projectId, projectIdFromPath)
    }

    private fun getProjectIdByUri(intent: Intent?): Long {
        var parsedId = -1L
        if (intent == null) {
            return -1L
        }
        val data = intent.data ?: return parsedId
        val uri = data.toString()
        if (Pattern.matches("^(mt|meistertask):\\/\\/project_id=.*$", uri)) {
            parsedId = Regex("^(mt|meistertask):\\/\\/project_id=").replace(uri, "").toLongOrNull() ?: -1L
        }
        return parsedId
    }

    /**
     * Takes the text after the first "project/" up to the next slash or the end. For example,
     * ".../project/xyz9/tasks" gives "xyz9". The pattern has two groups, so the result depends
     * only on find succeeding.
     */
    private fun getProjectIdFromPath(intent: Intent?): String? {
        if (intent == null) {
            return null
        }
        val data = intent.data ?: return null
        val uri = data.toString()
        val matcher = Pattern.compile("project\\/([^\\/]+)(\\/.*|$)").matcher(uri)
        if (matcher.find() && matcher.groupCount() > 1) {
            return uri.substring(matcher.start(1), matcher.end(1))
        }
        return null
    }

    /**
     * The binding needs the view model from the base class, and setupViews must configure the
     * board before observeViewModel starts adding columns to it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A local copy is bound first and stored in the lateinit field afterwards. Later methods
        // read the field.
        val viewBinding: ActivityProjectDetailBinding = DataBindingUtil.setContentView(this, R.layout.activity_project_detail)
        viewBinding.viewModel = viewModel
        viewBinding.setLifecycleOwner(this)
        viewBinding.setListener(this)
        this.viewBinding = viewBinding

        setupViews()

        // On recreation the fragment manager restores the existing filter fragment, so it is added
        // only on a fresh start to avoid a second copy.
        if (savedInstanceState == null) {
            addFilterFragment()
        }

        observeViewModel()
    }

    override fun onResume() {
        super.onResume()
        EventTracker.logScreen("ProjectBoard")
    }

    /**
     * Each column's adapter is released before the activity is torn down. Columns whose adapter is
     * another type are skipped by the safe cast.
     */
    override fun onDestroy() {
        val boardView = viewBinding.boardView
        val columnCount = boardView.columnCount
        for (column in 0 until columnCount) {
            val adapter = boardView.getAdapter(column) as? ProjectBoardItemAdapter
            adapter?.release()
        }
        super.onDestroy()
    }

    /**
     * Builds one board column. The footer is inserted at index 1 of the column's LinearLayout,
     * which is the child updateColumnBackgrounds later looks for. Top and bottom padding match the
     * header and footer heights, and clipToPadding is off so cards scroll beneath both.
     */
    private fun addSectionColumn(section: Section, userRole: Role.Type) {
        val header = View.inflate(this, R.layout.list_project_board_header, null)
        val footerView = ColumnFooterView(this)
        // The footer hint is shown only to admins and members.
        footerView.setShowHintText(userRole.isType(ADMIN, MEMBER))
        val adapter = ProjectBoardItemAdapter(section, viewModel.filter, header, footerView, this, this, this, isSectionOverviewOpen)

        val view = viewBinding.boardView.addColumnList(adapter, header, false)
        view.clipToPadding = false
        view.setPadding(0, resources.getDimension(R.dimen.column_header_height).toInt(), 0, resources.getDimension(R.dimen.footer_view_height).toInt())
        (view.parent as LinearLayout).addView(footerView, 1, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    /**
     * Passes the current column count, so the add-section screen receives the position after the
     * last section.
     */
    override fun onAddSectionClick() {
        val columnCount = viewBinding.boardView.columnCount
        openEditSection(columnCount)
    }

    private fun openEditSection(columnCount: Int) {
        o.a.a.a("Add section $columnCount")
        EditSectionActivity.start(this, viewModel.mainModelId, columnCount, REQUEST_EDIT_SECTION)
    }

    override fun onScrollToColumn(column: Int) {
        viewBinding.boardView.scrollToColumn(column, true)
    }

    override fun onTaskClick(task: Task?) {
        if (task != null) {
            TaskDetailActivity.start(this, task)
        }
    }

    /**
     * Toggles the overview. When closed, 0.5 is above the 0.1 threshold and the overview opens.
     * When open, 0.5 is below 0.9 and it closes.
     */
    override fun onOpenSectionExposeButtonClick(view: View) {
        val boardView = viewBinding.boardView
        animateSectionOverview(boardView, 0.5f)
    }

    override fun onOpenAddMember() {
        AddMemberActivity.start(this, viewModel.mainModelId)
    }

    override fun onAddColumnClick() {
        onAddSectionClick()
    }

    /**
     * Drags the board vertically to reveal the overview. The position is the settled offset plus
     * the finger delta, clamped to 0..sheetPeekHeight. For example, with the overview closed, a
     * down event at 300 and a move to 420 place the board at 120. The fraction is computed from
     * the unclamped value.
     */
    override fun onSheetTouch(event: MotionEvent?): Boolean {
        if (event != null) {
            val height = viewModel.sheetPeekHeight

            val actionCode = event.action
            val yValue = (sectionOverviewOffset + event.rawY) - touchDownY
            val offsetFraction = viewModel.toSheetOffsetFraction(yValue)
            val y = min(max(yValue, 0f), height)

            when (actionCode) {
                MotionEvent.ACTION_DOWN -> {
                    // Only the start point is recorded here. The yValue computed above is ignored
                    // for this event.
                    touchDownY = event.rawY
                    return true
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    // animateSectionOverview replaces this value with 0 or the peek height as it
                    // settles.
                    sectionOverviewOffset = y
                    animateSectionOverview(viewBinding.boardView, offsetFraction)
                    return false
                }
                MotionEvent.ACTION_MOVE -> {
                    viewBinding.boardView.y = y
                    updateSectionOverview(offsetFraction)
                    return true
                }
                else -> return true
            }
        }

        return false
    }

    override fun onSectionsVisibilityChanged(hookIsVisible: Boolean) {
        viewModel.updateSectionsVisibility(hookIsVisible)
    }

    /**
     * Places a FilterFragment built from the same id sources as the view model into
     * filterContainer, under the tag "Filter".
     */
    private fun addFilterFragment() {
        val transaction = supportFragmentManager.beginTransaction()
        transaction.b(R.id.filterContainer,
                FilterFragment.newInstance(projectId, getProjectIdFromPath(intent)), "Filter")
        transaction.a()
    }

    /**
     * Configures the toolbar, the overview list, the board and the filter sheet callback. It runs
     * once per onCreate, before any columns exist.
     */
    private fun setupViews() {
        setSupportActionBar(viewBinding.toolbar)
        supportActionBar?.apply {
            a("")
            d(true)
            f(true)
        }

        val sectionOverview = viewBinding.sectionOverview
        sectionOverview.setHasFixedSize(true)
        sectionOverview.adapter = overviewAdapter
        sectionOverview.addItemDecoration(SpaceItemDecoration(sectionOverview.resources.getDimension(R.dimen.section_overview_divider_margin).toInt()))
        // itemTouchHelper is still null on a fresh start, so this attaches nothing.
        // observeViewModel attaches it once the role is known.
        itemTouchHelper?.attachToRecyclerView(sectionOverview)

        val boardView = viewBinding.boardView
        // Tablets use a fixed column width. Phones use the full screen width, or half of it in
        // landscape at high density or above. For example, a 1920 px wide landscape screen gives
        // 960 px columns.
        if (DeviceUtil.isTablet()) {
            boardView.setColumnWidth(resources.getDimension(R.dimen.column_width_untouched).toInt())
        } else {
            val displayTablet = resources.displayMetrics.densityDpi >= DisplayMetrics.DENSITY_HIGH
            val landscape = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
            if (displayTablet && landscape) {
                boardView.setColumnWidth(ScreenUtil.getScreenWidth(this) / 2)
            } else {
                boardView.setColumnWidth(ScreenUtil.getScreenWidth(this))
            }
        }
        boardView.setSnapToColumnsWhenScrolling(true)
        boardView.setSnapToColumnWhenDragging(true)
        boardView.setSnapDragItemToTouch(true)
        boardView.setDragEnabled(true)
        boardView.setBoardListener(this)
        boardView.setCustomDragItem(customDragItem)
        boardView.clipToPadding = false
        boardView.clipChildren = false

        val filterContainer = viewBinding.filterContainer
        // Deferred with post so the behaviour is looked up after the container has been attached.
        filterContainer.post {
            val behavior = ViewPagerBottomSheetBehavior.from(filterContainer)
            behavior.setBottomSheetCallback(object : ViewPagerBottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    // Shows the filter-off icon only while the sheet is hidden and forwards every
                    // new state to the view model.
                    optionsMenuItem?.setIcon(if (newState == ViewPagerBottomSheetBehavior.STATE_HIDDEN) R.drawable.vector_ic_filter_off
                    else R.drawable.vector_ic_filter)
                    viewModel.updateFilterSheetState(newState)
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    viewModel.updateFilterSheetOffset(slideOffset)
                }
            })
        }
    }

    /**
     * The menu is cleared before inflating so repeated calls from invalidateOptionsMenu do not
     * duplicate items. Add-section is hidden for anyone who is not an admin.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        super.onCreateOptionsMenu(menu)

        menu?.clear()
        menuInflater.inflate(R.menu.menu_projectdetail, menu)
        if (!viewModel.userRole.isType(ADMIN) && menu != null) {
            menu.findItem(R.id.menu_project_add_section)?.isVisible = false
        }
        optionsMenuItem = menu?.findItem(R.id.menu_filter)
        optionsMenuItem?.setIcon(if (viewModel.filterSheetState == ViewPagerBottomSheetBehavior.STATE_HIDDEN) R.drawable.vector_ic_filter_off
        else R.drawable.vector_ic_filter)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_project_add_section -> {
                // Passes the position after the focused column to the add-section screen.
                val columnCount = viewBinding.boardView.focusedColumn + 1
                openEditSection(columnCount)
            }
            R.id.menu_filter -> {
                // Toggle rules: from expanded, go to collapsed if a filter is active, else hidden.
                // From collapsed, go to expanded if a filter is active, else stay collapsed. From
                // hidden, go to collapsed if a filter is active, else expanded. Any other state
                // goes to hidden and marks the sheet closed.
                val newState = when (viewModel.filterSheetState) {
                    ViewPagerBottomSheetBehavior.STATE_EXPANDED -> {
                        viewModel.filter.setSheetOpened(true)
                        if (viewModel.filter.hasActiveFilter()) ViewPagerBottomSheetBehavior.STATE_COLLAPSED
                        else ViewPagerBottomSheetBehavior.STATE_HIDDEN
                    }
                    ViewPagerBottomSheetBehavior.STATE_COLLAPSED -> {
                        if (viewModel.filter.hasActiveFilter()) ViewPagerBottomSheetBehavior.STATE_EXPANDED
                        else ViewPagerBottomSheetBehavior.STATE_COLLAPSED
                    }
                    ViewPagerBottomSheetBehavior.STATE_HIDDEN -> {
                        viewModel.filter.setSheetOpened(true)
                        if (viewModel.filter.hasActiveFilter()) ViewPagerBottomSheetBehavior.STATE_COLLAPSED
                        else ViewPagerBottomSheetBehavior.STATE_EXPANDED
                    }
                    else -> {
                        viewModel.filter.setSheetOpened(false)
                        ViewPagerBottomSheetBehavior.STATE_HIDDEN
                    }
                }
                viewModel.updateFilterSheetState(newState)
            }
            R.id.menu_search -> SearchActivity.start(this)
            R.id.menu_project_edit -> EditProjectActivity.start(this, viewModel.mainModelId)
            // Nothing is started when the view model returns no share intent.
            R.id.menu_share -> viewModel.createShareIntent()?.let { startActivity(it) }
            else -> return false
        }
        return true
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    private fun observeViewModel() {
        // Each emission rebuilds the whole board for the current role: drag permission, the
        // overview admin flag, every section column, the admin-only add column, the backgrounds
        // and the menu.
        viewModel.navigationLive.observe(this, Observer { navigationModel ->
            supportActionBar?.a(navigationModel.project.name)

            viewBinding.boardView.setDragEnabled(navigationModel.role.isType(ADMIN, MEMBER))
            // Guarded by null so the touch helper is created and attached once, even though this
            // observer can fire many times.
            if (navigationModel.role == ADMIN && itemTouchHelper == null) {
                itemTouchHelper = ItemTouchHelper(SectionDragCallback())
                itemTouchHelper?.attachToRecyclerView(viewBinding.sectionOverview)
            }

            overviewAdapter.setAdmin(navigationModel.role == ADMIN)
            // Clearing first keeps columns from piling up on repeated emissions.
            viewBinding.boardView.clearBoard()
            for (section in navigationModel.sections) {
                addSectionColumn(section, navigationModel.role)
            }
            if (navigationModel.role.isType(ADMIN)) {
                val addColumnView = AddColumnView(viewModel.sectionOverViewInfos, this, this)
                this.addColumnView = addColumnView
                viewBinding.boardView.addLastColumnView(addColumnView)
            }
            // Must follow the column loop, because it walks the columns that now exist.
            updateColumnBackgrounds()
            // Re-runs onCreateOptionsMenu so the add-section item matches the current role.
            this.invalidateOptionsMenu()
        })

        viewModel.sectionOverViewInfosLive.observe(this, Observer { sections ->
            overviewAdapter.setAdmin(viewModel.userRole == ADMIN)
            overviewAdapter.setData(sections)
        })

        // Reapplies the filter tint and bottom padding to every column when the filter state
        // changes, then refreshes the two bound subtitle properties.
        viewModel.dialogStateLive.observe(this, Observer {
            val filterModel = viewModel.filter
            val boardView = viewBinding.boardView
            // The padding is 140 dp while the filter is visible, otherwise the footer height. For
            // example, 140 dp at density 2 gives 280 px.
            val padding = (if (filterModel.isVisible) DisplayUtil.dpToPx(140f, this).toFloat() else resources.getDimension(R.dimen.footer_view_height)).toInt()
            val columnCount = boardView.columnCount
            for (column in 0 until columnCount) {
                val adapter = boardView.getAdapter(column) as ProjectBoardItemAdapter
                adapter.setBackground(if (filterModel.isVisible) filterModel else null)
                boardView.getRecyclerView(column).setPadding(0, 0, 0, padding)
            }
            viewModel.notifyPropertyChanged(BR.postsSubtitle)
            viewModel.notifyPropertyChanged(BR.sectionsFilterActive)
        })

        // Both events leave the board: a trashed project returns to the dashboard, and a not-found
        // project shows the permission-denied toast.
        viewModel.dialogState.observe(this, Observer {
            when (it) {
                ProjectDetailViewModel.NavigationEvent.Trashed -> {
                    DashboardActivity.start(this); finish()
                }
                ProjectDetailViewModel.NavigationEvent.NotFound -> {
                    Toast.makeText(this, getString(R.string.permission_check_denied), Toast.LENGTH_SHORT).show(); finish()
                }
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            val action = data!!.getIntExtra("PROJECT_ACTION", 0)
            // Either project action closes the board
            if (action == 998 || action == 999) {
                finish()
            }
        }
        // The edit-section screen may return a column index to jump to. It scrolls there without
        // animation, and -1 means no jump.
        if (requestCode == REQUEST_EDIT_SECTION && resultCode == Activity.RESULT_OK) {
            val goToSection = data!!.getIntExtra(EditSectionViewModel.EXTRA_SECTION_POSITION, -1)
            if (goToSection != -1) {
                viewBinding.boardView.scrollToColumn(goToSection, false)
            }
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.project_edit ->
                EditProjectActivity.start(this, viewModel.mainModelId)
            R.id.meistertask_project_setup_board ->
                viewModel.setupBoard()
            R.id.pd_add ->
                this.openFocusedColumnTask()
        }
    }

    /**
     * Moves the highlight in the overview and refreshes the binding that shows the current index.
     */
    override fun onFocusedColumnChanged(oldColumn: Int, newColumn: Int) {
        val viewModel = viewModel
        overviewAdapter.setFocusedColumn(newColumn)
        viewModel.notifyPropertyChanged(BR.currentIndex)
    }

    /**
     * On phones, dragging a card slides the app bar away and shrinks the board around the source
     * column. Tablets keep the layout unchanged.
     */
    override fun onItemDragStarted(column: Int, row: Int) {
        if (!DeviceUtil.isTablet()) {
            animateAppBar(true)
            animateDragState(column, true)
            viewModel.setDragIdle(false)
        }
    }

    /**
     * Moves the drop marker. Leaving a column clears its marker with -1, and the card now at
     * newRow in the target column becomes the marker. A row of -1 changes nothing.
     */
    override fun onItemChangedPosition(oldColumn: Int, oldRow: Int, newColumn: Int, newRow: Int) {
        val boardView = viewBinding.boardView
        if (newRow == -1) {
            return
        }

        if (oldColumn != newColumn) {
            boardView.getAdapter(oldColumn).setDropTargetId(-1L)
        }

        val newList = boardView.getAdapter(newColumn)
        val itemId = newList.getUniqueItemId(newRow)
        newList.setDropTargetId(itemId)
    }

    override fun onItemChangedColumn(oldColumn: Int, newColumn: Int) {
        // no-op
    }

    /**
     * The phone layout is restored before the -1 check, so it comes back even when the card lands
     * nowhere.
     */
    override fun onItemDragEnded(fromColumn: Int, fromRow: Int, toColumn: Int, toRow: Int) {
        if (!DeviceUtil.isTablet()) {
            animateDragState(toColumn, false)
            animateAppBar(false)
            viewModel.setDragIdle(true)
        }

        if (toRow == -1) {
            return
        }

        EventTracker.logEvent("drag_drop_task", null)

        val adapter = viewBinding.boardView.getAdapter(toColumn) as? ProjectBoardItemAdapter
        adapter?.notifyItemDropped(toRow)

        // With the overview open, 0.5 is below the 0.9 threshold, so a drop closes the overview.
        if (isSectionOverviewOpen) {
            animateSectionOverview(viewBinding.boardView, 0.5f)
        }
    }

    // region Private Methods

    private fun animateDragState(column: Int, drag: Boolean) {
        // Shrinks or restores the board around a dragged card. On a 1080 px screen, the target
        // width is 864, the delta is -216 and the margin is -120. The negative margins pull the
        // scaled columns together.
        val boardView = viewBinding.boardView
        val easingInterpolator = EasingInterpolator(Ease.BACK_OUT)
        val screenWidth = ScreenUtil.getScreenWidth(this)
        val targetWidth = (screenWidth * 0.8).toInt()
        val deltaWidth = targetWidth - screenWidth
        val margin = (deltaWidth / 1.8).toInt()

        val animations = ArrayList<Animator>()
        val boardViewAnimation = ObjectAnimator.ofPropertyValuesHolder(
                boardView,
                PropertyValuesHolder.ofFloat(View.SCALE_Y, (if (drag) 0.7f else 1f)),
                PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, (if (drag) 0.4f else 1f))
        )
        if (drag) {
            boardViewAnimation.interpolator = easingInterpolator
        }
        animations.add(boardViewAnimation)

        val columnCount = boardView.columnCount
        for (index in 0 until columnCount) {
            val recyclerView = boardView.getRecyclerView(index) as ViewGroup
            val columnView = recyclerView.parent as View
            // True only for the dragged column and its two neighbours. Those animate, and all
            // other columns jump to the end values at once.
            val shouldAnimate = !(index != column && index != column - 1 && index != column + 1)
            if (shouldAnimate) {
                val columnAnimation = ObjectAnimator.ofPropertyValuesHolder(
                        columnView,
                        PropertyValuesHolder.ofFloat(View.SCALE_X, (if (drag) 0.7f else 1f)),
                        PropertyValuesHolder.ofFloat(View.TRANSLATION_X, (if (drag) 0.5f else 1f))
                )
                if (drag) {
                    columnAnimation.interpolator = easingInterpolator
                }
                animations.add(columnAnimation)
            } else {
                columnView.scaleX = if (drag) 0.7f else 1f
                columnView.translationX = if (drag) 0.5f else 1f
            }

            val isFirst = index == 0
            val isLast = index == viewBinding.boardView.columnCount - 1
            if (shouldAnimate) {
                val start = if (drag) 0 else margin
                val end = if (drag) margin else 0
                val marginAnimation = ValueAnimator.ofInt(start, end)
                marginAnimation.addUpdateListener { animation ->
                    val value = animation.animatedValue as Int
                    val params = columnView.layoutParams as LinearLayout.LayoutParams
                    // The first column keeps no left margin and the last keeps no right margin, so
                    // the board edges stay flush.
                    params.setMargins(if (isFirst) 0 else value, 0, if (isLast) 0 else value, 0)
                    columnView.layoutParams = params
                }
                animations.add(marginAnimation)
            } else {
                val params = columnView.layoutParams as LinearLayout.LayoutParams
                params.setMargins(if (isFirst || !drag) 0 else margin, 0, if (isLast || !drag) 0 else margin, 0)
                columnView.layoutParams = params
            }
        }

        // Column 0 needs no scroll animation and simply resets to the start.
        if (column == 0) {
            boardView.scrollTo(0, 0)
        } else {
            // While dragging, each column step is the screen width plus twice the margin. With a
            // 1080 px screen and margin -120, column 2 scrolls to 1680 instead of 2160.
            val scroll = if (drag) (margin * 2 + screenWidth) * column else column * screenWidth
            animations.add(ObjectAnimator.ofInt(boardView, "scrollX", scroll))
        }

        // Slides the drag item's horizontal offset from the unscaled column start to the
        // compressed one, so it follows the scroll. The vertical offset is a tenth of the board
        // height, for example 160 for a board 1600 px tall.
        if (drag) {
            val start = column * screenWidth
            val end = (margin * 2 + screenWidth) * column
            val dragAnimation = ValueAnimator.ofInt(start, end)

            dragAnimation.addUpdateListener { animation ->
                val dragItem = customDragItem
                val animatedValue = animation.animatedValue as Int
                dragItem.setOffset(animatedValue, (boardView.height * 0.4 / 2.0 / 2.0).toInt())
            }
            animations.add(dragAnimation)
        }

        val animatorSet = AnimatorSet()
        animatorSet.playTogether(animations)
        // All parts run together for 300 ms, so the scale, margins, scroll and drag offset stay in
        // step.
        animatorSet.duration = 300
        animatorSet.start()
    }

    private fun animateAppBar(slideUp: Boolean) {
        val appBarLayout = viewBinding.appBarLayout
        // Slides the app bar up by its own height, or back to 0.
        appBarLayout.animate()?.translationY((if (slideUp) -appBarLayout.height else 0).toFloat())
    }

    /**
     * Settles the overview open or closed using hysteresis. When closed, any fraction of 0.1 or
     * more opens it. When open, anything below 0.9 closes it. For example, 0.15 opens a closed
     * overview, and 0.85 closes an open one. Each frame converts the board Y back to a fraction to
     * update the overview.
     */
    private fun animateSectionOverview(view: View, offsetFraction: Float) {
        val threshold = if (isSectionOverviewOpen) 0.9f else 0.1f
        if (offsetFraction < threshold) {
            sectionOverviewOffset = 0f
            isSectionOverviewOpen = false
        } else {
            sectionOverviewOffset = viewModel.sheetPeekHeight
            isSectionOverviewOpen = true
        }
        o.a.a.a("isSectionOverviewOpen, %s, %s, %s, %s", offsetFraction, isSectionOverviewOpen, sectionOverviewOffset, view.y)
        val animator = ValueAnimator.ofFloat(view.y, sectionOverviewOffset)
        // The duration comes from the view model for the given fraction.
        animator.duration = viewModel.postAlpha(offsetFraction)
        animator.addUpdateListener { valueAnimator ->
            val value = valueAnimator.animatedValue as Float
            val viewModelSheetOffset = viewModel.toSheetOffsetFraction(value)
            view.y = value
            updateSectionOverview(viewModelSheetOffset)
        }
        animator.start()
    }

    /**
     * Fades the overview with the pull. The container is invisible below 0.2 and fully visible
     * from 0.2 up. The list stays hidden below 0.5, then rises linearly: 0.75 gives 0.5 and 1
     * gives 1. The first sections.size column adapters also receive the fraction and the admin
     * flag.
     */
    private fun updateSectionOverview(offsetFraction: Float) {
        val sectionOverviewContainer = viewBinding.sectionOverviewContainer
        val container = viewBinding.sectionOverview

        if (offsetFraction < 0.2) {
            sectionOverviewContainer.alpha = 0f
        } else {
            sectionOverviewContainer.alpha = 1f
        }

        if (offsetFraction < 0.5) {
            container.alpha = 0f
        } else {
            container.alpha = 1 - (1 - offsetFraction) * 2
        }

        for (i in 0 until (viewModel.sections?.size ?: 0)) {
            val adapter = viewBinding.boardView.getAdapter(i)
            if (adapter is ProjectBoardItemAdapter) {
                adapter.updateOffset(offsetFraction, viewModel.userRole == Role.Type.ADMIN) }
        }
    }

    private fun openFocusedColumnTask() {
        val boardView = viewBinding.boardView
        val focusedColumnIndex = boardView.focusedColumn
        val sections = viewModel.sections

        // Returns when there are no sections, or when the focused column is past the last section,
        // which happens when the add-column view has focus.
        if (sections == null || focusedColumnIndex >= sections.size) return

        o.a.a.a("currentColumn %s", focusedColumnIndex)
        TaskDetailActivity.startNewTask(this, sections[focusedColumnIndex])
    }

    /**
     * Colours each column. The footer at child index 1 gets the project background. With a
     * section-colour background, the column is that colour with its HSV value scaled by 0.8 (1.0
     * becomes 0.8). Otherwise odd columns get the fixed tint and even columns stay transparent.
     */
    private fun updateColumnBackgrounds() {
        val boardView = viewBinding.boardView
        val background = viewModel.background

        val columnCount = boardView.columnCount
        addColumnView?.setBackground(background, columnCount)
        for (i in 0 until columnCount) {
            val recyclerView = boardView.getRecyclerView(i)
            // This is the column's LinearLayout, built in addSectionColumn, not the inflated
            // header view.
            val headerView = recyclerView.parent as? View
            if (headerView is LinearLayout && headerView.childCount >= 2) {
                val child = headerView.getChildAt(1)
                (child as? ColumnFooterView)?.setBackground(background)
            }
            if (background is SectionColorBackground) {
                if (viewModel.sections != null && viewModel.sections?.isNotEmpty() == true) {
                    viewModel.sections?.getOrNull(i)?.let {
                        val hsv = FloatArray(3)
                        Color.colorToHSV(it.color, hsv)
                        hsv[2] *= 0.8f
                        val darkenColor = Color.HSVToColor(hsv)
                        headerView?.setBackgroundColor(darkenColor)
                    }
                }
            } else {
                if (i % 2 == 1) {
                    headerView?.setBackgroundColor(0x11000000)
                } else {
                    headerView?.setBackgroundColor(Color.TRANSPARENT)
                }
            }
        }
    }

    // endregion

    private inner class SectionDragCallback : ItemTouchHelper.SimpleCallback(ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT, 0) {

        /**
         * Positions from the first onMove and the latest onMove of one section drag. -1 means no
         * move yet. clearView resets both.
         */
        private var dragStartPosition = -1
        private var dragEndPosition = -1

        /**
         * Returns 0 for SectionOverviewAdapter view holders and otherwise defers to the
         * superclass.
         */
        override fun e(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
            if (viewHolder is SectionOverviewAdapter.ViewHolder) {
                return 0
            }

            return super.e(recyclerView, viewHolder)
        }

        override fun c(): Boolean {
            return true
        }

        override fun b(): Boolean {
            return false
        }

        /**
         * Header positions in the overview can never be drop targets.
         */
        override fun canDropOver(recyclerView: RecyclerView, current: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
            if (overviewAdapter.isHeader(target.adapterPosition)) {
                return false
            }

            return super.canDropOver(recyclerView, current, target)
        }

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
            // no-op
        }

        /**
         * Each step moves the section in the overview, the board and the view model together,
         * keeping the three in the same order. For example, dragging from 1 to 3 runs 1→2 and then
         * 2→3, leaving start 1 and end 3. Items of different view types never swap.
         */
        override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
            if (viewHolder.itemViewType != target.itemViewType) {
                return false
            }

            val state = viewHolder.adapterPosition

            if (dragStartPosition == -1) {
                dragStartPosition = state
            }
            dragEndPosition = target.adapterPosition
            overviewAdapter.moveItem(state, dragEndPosition)
            viewBinding.boardView.switchColumn(state, dragEndPosition)
            viewModel.switchSections(state, dragEndPosition)
            return true
        }

        /**
         * Logs the event on every release, but calls moveSection only when the section ended
         * somewhere other than where it started. If no move happened, both values are -1 and
         * nothing is saved.
         */
        override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
            super.clearView(recyclerView, viewHolder)

            EventTracker.logEvent("drag_drop_section", null)

            if (dragStartPosition != dragEndPosition) {
                viewModel.moveSection(dragStartPosition, dragEndPosition)
            }
            dragEndPosition = -1
            dragStartPosition = dragEndPosition
        }
    }

    companion object {

        /**
         * Intent extra read in createViewModel. start puts the project's remoteId under it.
         */
        private const val EXTRA_PROJECT_ID_KEY = "projectID"
        /**
         * Request code that onActivityResult matches to handle the edit-section result.
         */
        private const val REQUEST_EDIT_SECTION = 5544

        /**
         * Opens the board by remoteId only. The activity does not receive the project object
         * itself.
         */
        @JvmStatic
        fun start(context: Context, project: Project) {
            val intent = Intent(context, ProjectDetailActivity::class.java)
            intent.putExtra(EXTRA_PROJECT_ID_KEY, project.remoteId)
            context.startActivity(intent)
        }
    }
}
