/*
 * Hosts the task-filter panel of a project detail screen. It builds a ProjectDetailViewModel from
 * the project id and token kept in its arguments, and a FilterAdapter whose tag, person and
 * due-date callbacks come back to this fragment. It also makes a FilterViewModel that holds the
 * adapter and the views bound to it. Each selection is recorded locally (one person id, a list of
 * tag ids, one due date) and forwarded to the listener, which is the ProjectDetailViewModel from
 * onCreate until onDetach. The local selection goes into the saved-state bundle and back into the
 * adapter on recreation. Observers on ProjectDetailViewModel rebuild the summary views of the
 * active filter and drive the tab indicator's alpha.
 */
package com.quadaro.meistertask.features.project.filter.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.quadaro.meistertask.BR
import com.quadaro.meistertask.R
import com.quadaro.meistertask.data.project.task.filter.TaskFilter
import com.quadaro.meistertask.databinding.FragmentFilterBinding
import com.quadaro.meistertask.databinding.ItemFilterDueDateBinding
import com.quadaro.meistertask.databinding.ItemFilterPersonBinding
import com.quadaro.meistertask.features.project.detail.viewmodel.ProjectDetailViewModel
import com.quadaro.meistertask.view.LabelView
import com.quadaro.meistertask.view.LabelViewImpl
import com.quadaro.meistertask.view.adapters.TagAdapter
import com.quadaro.shared.model.BaseMeisterModel
import com.quadaro.shared.model.Label
import com.quadaro.shared.model.Person
import com.quadaro.shared.mvvm.base.BaseFragment
import com.quadaro.shared.mvvm.base.ViewModelFactory

class FilterFragment :
        BaseFragment<ProjectDetailViewModel>(),
        TagAdapter.TagSelectionListener,
        PersonAdapter.PersonSelectionListener,
        DueDateAdapter.DueDateSelectionListener,
        FilterViewModel.Callback {

    companion object Factory {
        /**
         * Stores the id and token under the keys the lazy properties read back; the token may be
         * null.
         */
        fun newInstance(projectId: Long, projectToken: String?) =
                FilterFragment().apply {
                    arguments = Bundle().apply {
                        putLong("PROJECT_ID", projectId)
                        putString("PROJECT_TOKEN", projectToken)
                    }
                }
    }

    interface FilterSelectionListener {
        fun onPersonSelected(person: Person)
        fun onPersonDeselected(person: Person)
        fun onTagSelected(label: Label)
        fun onTagDeselected(label: Label)
        fun onFilterCleared()
        fun onDueDateSelected(dueDate: TaskFilter.DueDate)
        fun onDueDateDeselected(dueDate: TaskFilter.DueDate)
    }

    private var viewModel: FilterViewModel? = null
    private var adapter: FilterAdapter? = null
    private var selectedPersonId: Long? = null
    private var selectedTagIds: MutableList<Long>? = arrayListOf()
    private var selectedDueDate: TaskFilter.DueDate? = null
    private var listener: FilterSelectionListener? = null

    /**
     * Read once on first access: a missing key yields -1, and missing arguments yield null.
     */
    private val projectIdLazy by lazy { arguments?.getLong("PROJECT_ID", -1L) }

    private val projectTokenLazy by lazy { arguments?.getString("PROJECT_TOKEN") }

    private fun getProjectId(): Long? = projectIdLazy

    private fun getProjectToken(): String? = projectTokenLazy

    init {
        setViewModelEnabled(true)
    }

    override fun createViewModel(bundle: Bundle?): ProjectDetailViewModel {
        // Without arguments the project id falls back to -1, the same value a missing key gives.
        return ProjectDetailViewModel(bundle, getProjectId() ?: -1L, getProjectToken())
    }

    /**
     * Both observers use viewLifecycleOwner, so they end with the view and need the view to exist,
     * which is why this runs from onActivityCreated.
     */
    private fun observeViewModel() {
        // Observe live Filter changes in order to update UI accordingly
        getBaseViewModel().filterChangedLive.observe(viewLifecycleOwner,
                Observer { cleared ->
                    val removed = updateFilterViews(getBaseViewModel().filter)
                    // The sheet state is recalculated only when stale ids were pruned from the
                    // filter.
                    if (removed) {
                        getBaseViewModel().updateSheetState()
                    }
                })

        getBaseViewModel().alpha.observe(viewLifecycleOwner,
                Observer { offset ->
                    updateOffset(offset, getBaseViewModel().filter.isActive())
                })

    }

    private fun bindFilter(adapter: FilterAdapter) {
        // ViewModelProvider returns the existing FilterViewModel if one survived a configuration
        // change, and the factory then does not run. That is why the adapter and callback are
        // reassigned below, so they point at this fragment and its new adapter.
        viewModel = ViewModelProvider(this, ViewModelFactory {
            FilterViewModel(adapter, this)
        }).get(FilterViewModel::class.java)

        viewModel?.adapter = adapter
        // Despite its name, setAdapter replaces the Callback that receives onFilterCleared.
        viewModel?.setAdapter(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Selection events go to the ProjectDetailViewModel from here until onDetach clears the
        // listener.
        listener = getBaseViewModel()

        val projectId = getProjectId()
        // With no arguments, no adapter or FilterViewModel is created; viewModel stays null and
        // every later use through ?. does nothing.
        if (projectId != null) {
            val adapter = FilterAdapter(requireContext(), projectId, this, this, this)
            this.adapter = adapter
            bindFilter(adapter)
        }

        // Restores the selections saved by onSaveInstanceState and pushes them into the adapter so
        // its rows show as selected.
        if (savedInstanceState != null) {
            selectedPersonId = savedInstanceState.getLong("stateSelectedPersonIds")
            selectedTagIds = savedInstanceState.getLongArray("stateSelectedTagsIds")?.toMutableList()
            selectedDueDate = savedInstanceState.getSerializable("stateSelectedDueDate") as? TaskFilter.DueDate

            adapter?.setSelection(selectedPersonId, selectedTagIds, selectedDueDate)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val b = FragmentFilterBinding.inflate(inflater, container, false)
        // May bind null when no FilterViewModel was created.
        b.viewModel = viewModel

        return b.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        observeViewModel()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    /**
     * Save the state of the currently selected items
     */
    override fun onSaveInstanceState(outState: Bundle) {
        // Each value is written only when present, under the keys onCreate reads back. An empty
        // tag list is still saved.
        if (selectedPersonId != null) {
            // 1 Person
            outState.putLong("stateSelectedPersonIds", selectedPersonId!!)
        }

        if (selectedDueDate != null) {
            // 1 DueDate
            outState.putSerializable("stateSelectedDueDate", selectedDueDate)
        }

        if (selectedTagIds != null) {
            // 1+ Labels
            outState.putLongArray("stateSelectedTagsIds", selectedTagIds?.toLongArray())
        }
        super.onSaveInstanceState(outState)
    }

    /**
     * Ignores a null person and returns true in every case.
     */
    override fun onPersonSelected(person: Person?): Boolean {
        if (person != null) {
            selectedPersonId = person.remoteId

            listener?.onPersonSelected(person)
        }
        return true
    }

    /**
     * Only one person can be selected, so deselecting clears the single stored id.
     */
    override fun onPersonDeselected(person: Person?) {
        if (person != null) {
            selectedPersonId = null

            listener?.onPersonDeselected(person)
        }
    }

    /**
     * Tags allow several selections, so ids accumulate in a list. Selecting the same tag twice
     * stores it twice, and remove drops only the first match.
     */
    override fun onTagSelected(tag: Label) {
        listener?.onTagSelected(tag)

        selectedTagIds?.add(tag.remoteId)
    }

    override fun onTagDeselected(tag: Label) {
        listener?.onTagDeselected(tag)

        selectedTagIds?.remove(tag.remoteId)
    }

    /**
     * Only one due date is kept; a new selection overwrites the previous one.
     */
    override fun onDueDateSelected(dueDate: TaskFilter.DueDate) {
        selectedDueDate = dueDate

        listener?.onDueDateSelected(dueDate)
    }

    override fun onDueDateDeselected(dueDate: TaskFilter.DueDate) {
        selectedDueDate = null

        listener?.onDueDateDeselected(dueDate)
    }

    /**
     * Reached through FilterViewModel.onCloseClicked; the fragment only forwards it to the
     * listener.
     */
    override fun onFilterCleared() {
        listener?.onFilterCleared()
    }

    fun updateOffset(offset: Float, primary: Boolean) {
        viewModel?.updateIndicator(offset, primary)
    }

    /**
     * Traverses the filter and populates the views to ensure integrity.
     *
     * @param filter to traverse
     * @return `true` if removed invalid IDs
     */
    fun updateFilterViews(filter: TaskFilter): Boolean {
        // Example: if tagIds is [3, 7] and no label with id 7 is stored, id 7 is removed from the
        // filter, one LabelView is built for id 3, and the method returns true.
        var removedInvalidContent = false
        // Returns false without touching the filter when the fragment is not attached.
        val context = context ?: return false
        val list: ArrayList<View> = ArrayList()
        // Valid tags
        for (id in filter.tagIds()) {
            val label: Label? = BaseMeisterModel.findModelWithId(Label::class.java, id)
            if (label == null) {
                filter.removeTag(id)
                removedInvalidContent = true
            } else {
                val view: LabelView = LabelViewImpl(context)
                view.setLabel(label)
                list.add(view)
            }
        }

        // The unassigned-person sentinel gets a synthetic person with a localized name. Other ids
        // are looked up, and unlike tags a missing person is not pruned; the lookup result is
        // bound as is.
        filter.personId()?.let { personId ->
            val user =
                    if (personId == Person.UNASSIGNED_PERSON_ID) {
                        Person.getUnassignedUser(context.resources.getString(R.string.filteroptions_person_unassigned))
                    } else {
                        BaseMeisterModel.findModelWithId(Person::class.java, personId)
                    }
            // Inflated without a parent; setFilterViews later adds it to the bound LinearLayout.
            val person = DataBindingUtil.inflate<ItemFilterPersonBinding>(LayoutInflater.from(context), R.layout.item_filter_person, null, false)
            person.setVariable(BR.person, user)
            person.setVariable(BR.selected, true)
            list.add(person.root)
        }

        filter.dueDate()?.let { dueDate ->
            val dueDateBinder = DataBindingUtil.inflate<ItemFilterDueDateBinding>(LayoutInflater.from(context), R.layout.item_filter_due_date, null, false)
            dueDateBinder.setVariable(BR.dueDate, dueDate.typeIndex)
            list.add(dueDateBinder.root)
        }

        // Views are handed over in the order tags, person, due date. Nothing is shown while
        // FilterViewModel has no layout bound.
        viewModel?.setFilterViews(list)

        return removedInvalidContent
    }

    override fun onStart() {
        super.onStart()
        // FilterViewModel subscribes to model changes only between onStart and onStop.
        viewModel?.onStart()
    }

    override fun onStop() {
        super.onStop()
        viewModel?.onStop()
    }
}
