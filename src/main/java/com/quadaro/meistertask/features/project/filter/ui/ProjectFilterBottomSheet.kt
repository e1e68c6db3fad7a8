/*
 * Provides a bottom sheet where the user picks project filters page by page in a ViewPager2 and
 * sees the active filters as a row of chips. Callbacks from the page adapters write into the
 * activity-scoped ProjectDetailViewModel's filterState and then call applyFilter. That view
 * model's filterChanged event rebuilds the chip summary in a coroutine that can be cancelled. Tab
 * clicks and page swipes both go through selectFilterPosition, which sets the title, display mode
 * and page data on the sheet's own view model. The page adapter is created inside a coroutine, so
 * every reader of it uses a safe call and does nothing until it exists.
 */
package com.quadaro.meistertask.features.project.filter.ui

import app.tracking.TrackableEvent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.chip.Chip
import com.quadaro.meistertask.R
import com.quadaro.meistertask.features.project.filter.adapter.FilterDueDateAdapter
import com.quadaro.meistertask.features.project.filter.adapter.ProjectFilterAdapter
import com.quadaro.meistertask.features.project.filter.viewmodel.ProjectFilterViewModel
import com.quadaro.meistertask.features.project.overview.viewmodel.ProjectDetailViewModel
import com.quadaro.meistertask.util.image.ImageLoader
import com.quadaro.meistertask.util.image.awaitDrawable
import com.quadaro.meistertask.util.tintDrawable
import com.quadaro.shared.R as SharedR
import com.quadaro.shared.model.Label
import com.quadaro.shared.model.Person
import com.quadaro.shared.mvvm.base.BaseFragment
import com.quadaro.shared.util.ProjectFilter
import ui.extensions.setVisible
import app.databinding.ProjectFilterBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import tracking.ProjectFilterAssigneeEvent
import tracking.ProjectFilterDuedateEvent
import tracking.ProjectFilterScheduleEvent
import tracking.ProjectFilterStatusEvent
import tracking.ProjectFilterSubtasksToggleEvent
import tracking.ProjectFilterTagsEvent
import tracking.ProjectFilterWatchingEvent

/**
 * Implements the tag and due date selection interfaces so the fragment itself can be handed to
 * those page adapters, and View.OnClickListener so the layout binding can route tab and close
 * clicks here.
 */
class ProjectFilterBottomSheet :
    BaseFragment<ProjectFilterBinding, ProjectFilterViewModel>(R.layout.bottom_sheet_project_filter),
    View.OnClickListener,
    FilterTagAdapter.TagSelectionListener,
    FilterDueDateAdapter.DueDateSelectionListener {

    /**
     * Lazy so that onViewCreated registers and onDestroyView unregisters the same callback
     * instance; unregistering a newly built object would not remove the registered one.
     */
    private val pageChangeCallbackLazy by lazy {
        object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Passes false because the pager already shows this page, so setting currentItem
                // again is not needed.
                selectFilterPosition(position, false)
                trackFilterSelection(position)
            }
        }
    }

    /**
     * Scoped to the activity, so filter state changes and applyFilter calls reach the project
     * detail screen, and the state outlives this fragment.
     */
    private val detailViewModelLazy by activityViewModels<ProjectDetailViewModel>()

    /**
     * Null until the coroutine in setupAdapters builds the adapter, and cleared again in
     * onDestroy.
     */
    private var adapters: ProjectFilterAdapter? = null

    /**
     * Holds the running chip rebuild so that a newer filter change can cancel an older one that is
     * still suspended, before it writes out chips for state that is no longer current.
     */
    private var filterInfoJob: Job? = null

    override fun createViewModelInstance(savedInstanceState: Bundle?) = ProjectFilterViewModel()

    override fun onBindingCreated(binding: ProjectFilterBinding) {
        binding.onClickListener = this
        binding.viewModel = viewModel
    }

    /**
     * Returns null when the filter holds no chosen value (no assignee id, no type, no watcher id),
     * and callers then skip it. SubtasksFilter and Tags reach the else branch and get a chip that
     * carries only its margin; Tags chips are styled afterwards by bindTagChip. Suspends because
     * loading the person and the avatar both suspend.
     */
    private suspend fun createChip(projectFilter: ProjectFilter): Chip? {
        val chip = Chip(context).apply {
            val params = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            val margin = resources.getDimensionPixelSize(R.dimen.filter_chip_margin_end)
            params.marginEnd = margin
            layoutParams = params
        }

        when (projectFilter) {
            is ProjectFilter.AssigneeFilter -> {
                // An assignee filter with no id means nothing is selected, so no chip is shown.
                val personId = projectFilter.assigneeId ?: return null
                val title: String?
                val icon: Drawable?
                if (personId == Person.UNASSIGNED_PERSON_ID) {
                    // The unassigned entry has no avatar, so a tinted placeholder icon is shown
                    title = resources.getString(R.string.filter_unassigned)
                    icon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_unassigned)
                        .tintDrawable(ContextCompat.getColor(requireContext(), R.color.filter_chip_text))
                } else {
                    // If loadPerson returns null, the chip text stays null.
                    val person = viewModel.loadPerson(personId)
                    title = person?.displayName
                    val request = ImageLoader.get().forContext(requireContext())
                        .loadUrl(person?.avatar_thumb.orEmpty())
                        .size(200, 200)
                        .noAnimation()
                    // Suspends until the image loader delivers the avatar, so the chip is only
                    // returned once its icon is set.
                    icon = request.awaitDrawable()
                }

                chip.text = title
                chip.setChipBackgroundColorResource(R.color.assignee_chip_background)
                chip.setTextColor(ContextCompat.getColor(requireContext(), R.color.filter_chip_text))
                chip.chipIcon = icon
            }

            is ProjectFilter.DueDate -> {
                // A due date filter with no type is unselected and produces no chip.
                val type = projectFilter.type ?: return null
                chip.setChipIconResource(R.drawable.ic_due_date)
                chip.setChipIconTintResource(R.color.filter_chip_text)
                chip.setTextColor(ContextCompat.getColor(requireContext(), R.color.filter_chip_text))
                chip.setChipBackgroundColorResource(R.color.due_date_chip_background)
                chip.text = resources.getString(type.stringRes)
            }

            is ProjectFilter.TaskStatus -> {
                val type = projectFilter.type ?: return null
                chip.text = resources.getString(type.nameStringRes)
                chip.setChipIconResource(R.drawable.ic_task_status)
                chip.setChipIconTintResource(R.color.task_status_icon_tint)
            }

            is ProjectFilter.TaskSchedule -> {
                val type = projectFilter.type ?: return null
                chip.setChipIconResource(R.drawable.ic_task_schedule)
                chip.text = resources.getString(type.nameStringRes)
            }

            is ProjectFilter.WatcherFilter -> {
                // The let block ends in a Unit call, which is never null, so the elvis return only
                // fires when watcherId itself is null.
                projectFilter.watcherId?.let { watcherId ->
                    val watcher = viewModel.loadPerson(watcherId)
                    chip.text = watcher?.displayName
                    chip.setChipIconResource(R.drawable.ic_watcher)
                } ?: return null
            }

            else -> Unit
        }
        return chip
    }

    /**
     * A '#' is prepended to the stored value before parsing. A null value formats as "#null",
     * which parseColor rejects, so that case also falls back to the default tag color.
     */
    private fun parseTagColor(colorString: String?): Int {
        return try {
            Color.parseColor("#%s".format(colorString))
        } catch (exception: IllegalArgumentException) {
            ContextCompat.getColor(requireContext(), R.color.default_tag_color)
        }
    }

    private fun bindTagChip(chip: Chip, tag: Label) {
        chip.text = tag.name
        chip.setChipBackgroundColor(
            ColorStateList.valueOf(parseTagColor(tag.color))
        )
        chip.setTextColor(ContextCompat.getColor(requireContext(), R.color.filter_chip_text))
    }

    private fun observeData() {
        viewModel.labels.observe(viewLifecycleOwner) { labels ->
            adapters?.getTagAdapter()?.setTags(labels)
        }
        // The watcher page gets the persons unchanged. The assignee page gets a separate copy with
        // the unassigned entry inserted at index 0; because the two copies are distinct, the
        // insertion does not appear in the watcher list.
        viewModel.persons.observe(viewLifecycleOwner) { persons ->
            adapters?.getSectionFilterAdapter()?.submitList(persons.toMutableList())
            // Prepend an entry for the unassigned person
            val personsWithUnassigned = persons.toMutableList()
            val unassignedLabel = requireContext().resources.getString(SharedR.string.unassigned_person)
            personsWithUnassigned.add(0, viewModel.getUnassignedPerson(unassignedLabel))
            adapters?.getMemberFilterAdapter()?.submitList(personsWithUnassigned)
        }
        detailViewModelLazy.filterChanged.observe(viewLifecycleOwner) {
            // Cancels the previous rebuild first, so only the newest filter state ends up in the
            // summary.
            filterInfoJob?.cancel()
            filterInfoJob = viewLifecycleOwner.lifecycleScope.launch {
                updateFilterInfo()
            }
        }
        // Each sheet slide offset updates the filter alpha, together with whether any filter is
        // currently active.
        detailViewModelLazy.filterSheetOffset.observe(viewLifecycleOwner) {
            viewModel.updateFilterAlpha(it, detailViewModelLazy.filterState.hasActiveFilters())
        }
    }

    /**
     * The schedule page exists only when the timeline is enabled, so the adapter is built only
     * after both suspending settings queries return. Each listener then follows the same pattern:
     * update filterState, then call applyFilter.
     */
    private fun setupAdapters(savedInstanceState: Bundle?) {
        viewLifecycleOwner.lifecycleScope.launch {
            val id = detailViewModelLazy.mainModelId
            val showSchedule = viewModel.hasTimelineEnabled(id)
            val showRelationships = viewModel.hasTaskRelationshipsSetting(id)

            val adapter = ProjectFilterAdapter(
                showSchedule,
                showRelationships,
                viewModel.subtasksVisibility
            )
            adapters = adapter
            // Keeps the schedule tab visible only when the adapter holds a schedule page;
            // otherwise a click on it would find no page.
            binding.filterScheduleTab.setVisible(showSchedule)
            binding.pager.adapter = adapter
            // Starts the subtasks toggle from the current filter state instead of the adapter's
            // default.
            adapter.setSubtasksVisible(detailViewModelLazy.filterState.getSubtasksVisibility().areSubtasksVisible)

            // The selected person's remoteId becomes the assignee id; when the listener passes
            // null, a null id is set.
            adapter.getMemberFilterAdapter().setOnPersonSelectedListener { person ->
                detailViewModelLazy.filterState.setAssigneeId(person?.remoteId)
                detailViewModelLazy.applyFilter()
            }

            adapter.getSectionFilterAdapter().setOnPersonSelectedListener { person ->
                detailViewModelLazy.filterState.setWatcherPersonId(person?.remoteId)
                detailViewModelLazy.applyFilter()
            }

            adapter.getTagAdapter().setListener(this@ProjectFilterBottomSheet)
            adapter.getDueDateAdapter().listener = this@ProjectFilterBottomSheet
            adapter.setOnTagFilterSelect { tagFilter ->
                detailViewModelLazy.filterState.setTagType(tagFilter)
                detailViewModelLazy.applyFilter()
            }

            adapter.getTaskStatusAdapter().setOnStatusSelectedListener { type ->
                detailViewModelLazy.filterState.setTaskStatus(type)
                detailViewModelLazy.applyFilter()
            }
            // A safe call, because getScheduleAdapter returns null when showSchedule is false.
            adapter.getScheduleAdapter()?.setOnTypeSelectedListener { type ->
                detailViewModelLazy.filterState.setTaskSchedule(type)
                detailViewModelLazy.applyFilter()
            }
            // Unlike the other filters, the subtasks choice is also saved as a setting and
            // tracked.
            adapter.setOnSubtasksChecked { isChecked ->
                detailViewModelLazy.filterState.setSubtasksVisibility(isChecked)
                detailViewModelLazy.updateSubtasksVisibilitySetting(isChecked)
                detailViewModelLazy.applyFilter()
                TrackableEvent.track(ProjectFilterSubtasksToggleEvent(isChecked))
            }
            // After the fragment is recreated, the new adapter's pages are restored from the
            // activity-scoped filter state. On first creation there is nothing to restore.
            if (savedInstanceState != null) {
                adapter.applyActiveFilters(
                    detailViewModelLazy.filterState.getFilters()
                )
            }
        }
    }

    private fun registerPageChangeCallback() {
        binding.pager.registerOnPageChangeCallback(pageChangeCallbackLazy)
    }

    /**
     * Sends one tracking event per page opened. The subtasks page, and any position with no
     * adapter, send nothing.
     */
    private fun trackFilterSelection(position: Int) {
        when (adapters?.getFilter(position)) {
            is ProjectFilter.AssigneeFilter -> TrackableEvent.track(ProjectFilterAssigneeEvent())
            is ProjectFilter.Tags -> TrackableEvent.track(ProjectFilterTagsEvent())
            is ProjectFilter.DueDate -> TrackableEvent.track(ProjectFilterDuedateEvent())
            is ProjectFilter.TaskStatus -> TrackableEvent.track(ProjectFilterStatusEvent())
            is ProjectFilter.TaskSchedule -> TrackableEvent.track(ProjectFilterScheduleEvent())
            is ProjectFilter.WatcherFilter -> TrackableEvent.track(ProjectFilterWatchingEvent())
            else -> Unit
        }
    }

    /**
     * Walks the active filters in order. Tags yield one chip per loaded label, subtasks yield
     * none, and every other filter yields one chip or none. All chips are collected before the
     * summary is touched, so it is replaced in a single pass after every suspending load has
     * finished.
     */
    private suspend fun updateFilterInfo() {
        val views = arrayListOf<View>()
        detailViewModelLazy.filterState.getFilters().forEach { filter ->
            when (filter) {
                is ProjectFilter.SubtasksFilter -> {}
                is ProjectFilter.Tags -> {
                    viewModel.loadLabels(filter.tagIds).forEach { tag ->
                        createChip(filter)?.let { chip ->
                            bindTagChip(chip, tag)
                            views.add(chip)
                        }
                    }
                }
                else -> {
                    val filterChip = createChip(filter)
                    if (filterChip != null) {
                        views.add(filterChip)
                    }
                }
            }
        }
        // If the job is cancelled during a load, this line is never reached and the previous chips
        // stay in place.
        showFilterChips(views)
    }

    private fun showFilterChips(views: ArrayList<View>) {
        binding.filterSummary.apply {
            // Clears the old chips first, so the summary shows exactly the collected list.
            removeAllViews()
            views.forEach { view ->
                view.requestLayout()
                addView(view)
            }
            requestLayout()
        }
    }

    /**
     * Maps a pager position to its filter and title. The else branch covers SubtasksFilter and
     * also a null filter. updateViewPagerPosition is true only for tab clicks, which must move the
     * pager themselves.
     */
    private fun selectFilterPosition(position: Int, updateViewPagerPosition: Boolean) {
        val filter = adapters?.getFilter(position)
        val titleRes: Int = when (filter) {
            is ProjectFilter.AssigneeFilter -> R.string.filter_title_assignee
            is ProjectFilter.DueDate -> R.string.filter_title_due_date
            is ProjectFilter.Tags -> R.string.filter_title_tags
            is ProjectFilter.TaskSchedule -> R.string.filter_title_schedule
            is ProjectFilter.TaskStatus -> R.string.filter_title_status
            is ProjectFilter.WatcherFilter -> R.string.filter_title_watching
            else -> R.string.filter_title_subtasks
        }

        // The subtasks page is a plain toggle rather than a selection filter, so it is marked
        // inactive and uses its own display mode.
        if (filter is ProjectFilter.SubtasksFilter) {
            viewModel.isFilterActive = false
            viewModel.displayMode = R.string.filter_mode_subtasks
        } else {
            viewModel.isFilterActive = true
            viewModel.displayMode = R.string.filter_mode_default
        }
        if (updateViewPagerPosition) {
            binding.pager.currentItem = position
        }
        // Loads the page data only when a filter exists at that position.
        filter?.let {
            viewModel.loadProjectFilterData(filter, detailViewModelLazy.mainModelId)
            viewModel.selectedFilter = filter
        }
        val correspondingPagerTitle = resources.getString(titleRes)
        viewModel.searchText = correspondingPagerTitle
    }

    /**
     * Both due date callbacks call toggleDueDate, so each one flips whether that type is in the
     * filter state.
     */
    override fun onDueDateSelected(dueDate: ProjectFilter.DueDate.Type) {
        detailViewModelLazy.filterState.toggleDueDate(dueDate)
        detailViewModelLazy.applyFilter()
    }

    /**
     * Tags are added and removed by remoteId, not by the Label object.
     */
    override fun onTagSelected(tag: Label) {
        detailViewModelLazy.filterState.addTag(tag.remoteId)
        detailViewModelLazy.applyFilter()
    }

    override fun onDueDateDeselected(dueDate: ProjectFilter.DueDate.Type) {
        detailViewModelLazy.filterState.toggleDueDate(dueDate)
        detailViewModelLazy.applyFilter()
    }

    override fun onTagDeselected(tag: Label) {
        detailViewModelLazy.filterState.removeTag(tag.remoteId)
        detailViewModelLazy.applyFilter()
    }

    /**
     * Each tab builds an empty filter instance used only to look up its page with indexOfFilter.
     * The index is -1 when there is no adapter yet or no matching page, for example the schedule
     * tab when the timeline is off, and then nothing changes.
     */
    override fun onClick(v: View?) {
        val filter: ProjectFilter? = when (v?.id) {
            R.id.filterCloseButton -> {
                // Hides the sheet through the shared view model; the null result skips the page
                // lookup below.
                detailViewModelLazy.updateFilterSheetState(BottomSheetBehavior.STATE_HIDDEN)
                null
            }
            R.id.filterAssigneeTab -> ProjectFilter.AssigneeFilter()
            R.id.filterTagsTab -> ProjectFilter.Tags()
            R.id.filterWatcherTab -> ProjectFilter.WatcherFilter()
            R.id.filterDueDateTab -> ProjectFilter.DueDate()
            R.id.filterScheduleTab -> ProjectFilter.TaskSchedule()
            R.id.filterStatusTab -> ProjectFilter.TaskStatus()
            R.id.filterSubtasksTab -> ProjectFilter.SubtasksFilter()
            else -> null
        }
        filter?.let { projectFilter ->
            val filterIndex = adapters?.indexOfFilter(projectFilter) ?: -1
            if (filterIndex != -1) {
                selectFilterPosition(filterIndex, true)
            }
        }
    }

    override fun onDestroy() {
        // Detaches the view model from this fragment's lifecycle before the adapter reference is
        // dropped.
        lifecycle.removeObserver(viewModel)
        adapters = null
        super.onDestroy()
    }

    override fun onDestroyView() {
        // Removes the same lazy callback instance that was registered in onViewCreated.
        binding.pager.unregisterOnPageChangeCallback(pageChangeCallbackLazy)
        // Resets the adapter while its views still exist. The reference itself is kept until
        // onDestroy.
        adapters?.reset()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Reloads the initial data on every resume, not only the first one.
        viewModel.loadInitialData(detailViewModelLazy.mainModelId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The page callback is registered before the adapter exists. The observers are set up
        // after the adapter coroutine starts, and both rely on safe calls until adapters is
        // assigned.
        registerPageChangeCallback()
        setupAdapters(savedInstanceState)
        observeData()
    }
}
