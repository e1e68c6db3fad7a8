/*
 * Hosts the project filter options and forwards every choice made in them to the hosting activity.
 * onCreate builds a FilterPagerAdapter for the project id found in the arguments and wraps it in a
 * FilterViewModel, passing this fragment as the listener for assignee, tag, due-date and toggle
 * events. Each event goes unchanged to the OnFilterChangedListener taken from a
 * ProjectDetailActivity in onAttach, and is dropped while no listener is set. The host drives the
 * sheet through updateBottomSheetPosition and updateFilterInfo, and the latter builds summary
 * views of the active filter for the view model.
 */
package com.quadaro.meistertask.project.filter.ui

import android.content.Context
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quadaro.meistertask.R
import com.quadaro.meistertask.customview.LargeLabelView
import com.quadaro.meistertask.databinding.AdapterFilterDuedateBinding
import com.quadaro.meistertask.databinding.AdapterMemberRecentBinding
import com.quadaro.meistertask.databinding.FragmentFilterBinding
import com.quadaro.meistertask.project.filter.model.FilterModel
import com.quadaro.meistertask.view.ProjectDetailActivity
import com.quadaro.meistertask.view.adapter.AssigneeAdapter
import com.quadaro.shared.model.BaseMeisterModel
import com.quadaro.shared.model.Label
import com.quadaro.shared.model.Person

/**
 * Fragment to display the filter options for a project.
 */
class FilterFragment: Fragment(), AssigneeAdapter.OnPersonSelectedListener, FilterTagAdapter.OnTagSelectedListener,
        FilterDueDateAdapter.OnDueDateSelectedListener, FilterViewModel.OnFilterToggleCallback {

    // region Properties
    private var onFilterChangedListener: OnFilterChangedListener? = null

    /**
     * ViewModel to have access to expansion properties.
     */
    private var viewModel: FilterViewModel? = null
    private var viewPagerAdapter: FilterPagerAdapter? = null
    /**
     * Replaced in onCreate only when arguments exist; otherwise it keeps 0.
     */
    private var projectId: Long? = 0
    // endregion

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments neither the pager adapter nor the view model is created, so the layout
        // is bound to a null viewModel and the viewModel?. calls below do nothing.
        arguments?.let {
            val id = it.getLong(PROJECT_ID_KEY)
            projectId = id
            viewPagerAdapter = FilterPagerAdapter(requireContext(), id, this, this, this)
            // The pager adapter was assigned on the line above, so the !! cannot fail here.
            viewModel = FilterViewModel(viewPagerAdapter!!, this)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val mBinding = DataBindingUtil.inflate<FragmentFilterBinding>(inflater, R.layout.fragment_filter, container, false)
        mBinding.viewModel = viewModel
        return mBinding.root
    }

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        (context as? ProjectDetailActivity)?.let {
            // Only a ProjectDetailActivity host supplies a listener; with any other context it
            // stays null and every event is dropped.
            onFilterChangedListener = it.getFilterChangedListener()
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Clearing the listener means the fragment holds no reference to the activity once it is
        // detached.
        onFilterChangedListener = null
    }

    /**
     * Update the position of the bottom sheet. This allows for smooth expansion of the fragment.
     *
     * @param position : the expansion of the bottom sheet
     * @param filterActive : true if the filter is currently active
     */
    fun updateBottomSheetPosition(position: Float, filterActive: Boolean) {
        viewModel?.updateBottomSheetPosition(position, filterActive)
    }

    /**
     * Update the filter info to the current state.
     *
     * @param filter : the current filter.
     */
    fun updateFilterInfo(filter: FilterModel) {
        // Summary views are collected in a fixed order: one LargeLabelView per tag id, then one
        // member view if a person is set, then one due-date view if a due date is set. For
        // example, two tags and a due date give three views.
        val infoViews = ArrayList<View>()

        for (id in filter.tagIds) {
            val labelModel = BaseMeisterModel.findModelWithId(Label::class.java, id.toLong())
            val labelView = LargeLabelView(context!!)
            labelView.setLabel(labelModel)
            infoViews.add(labelView)
        }

        filter.personId?.let {
            val peronModel = BaseMeisterModel.findModelWithId(Person::class.java, it.toLong())
            val person = peronModel
            // Inflated without a parent, so the view stands alone and the view model decides where
            // it is placed.
            val mBinding = DataBindingUtil.inflate<AdapterMemberRecentBinding>(LayoutInflater.from(context), R.layout.adapter_member_recent, null, false)
            // raw binding variable ids
            mBinding.setVariable(23, person)
            mBinding.setVariable(50, true)
            infoViews.add(mBinding.root)
        }

        filter.due?.let {
            val mBinding = DataBindingUtil.inflate<AdapterFilterDuedateBinding>(LayoutInflater.from(context), R.layout.adapter_filter_duedate, null, false)
            // Passes the due date's resource value into the binding.
            mBinding.setVariable(139, it.resource)
            infoViews.add(mBinding.root)
        }

        // The whole list is handed over in one call, and it is ignored if the view model was never
        // created.
        viewModel?.updateFilterInfo(infoViews)
    }

    // region Helpers
    override fun onPersonSelected(person: Person?) {
        // Null persons are not forwarded, so the host only ever receives non-null values.
        person?.let { onFilterChangedListener?.onPersonSelected(it) }
    }

    override fun onPersonDeselected(person: Person?): Boolean {
        person?.let { onFilterChangedListener?.onPersonDeselected(it) }
        // Returns true whether or not anything was forwarded.
        return true
    }

    override fun onTagSelected(tag: Label) {
        onFilterChangedListener?.onTagSelected(tag)
    }

    override fun onTagDeselected(tag: Label) {
        onFilterChangedListener?.onTagDeselected(tag)
    }

    override fun onDueDateSelected(dueDate: FilterModel.DueDate) {
        onFilterChangedListener?.onDueDateSelected(dueDate)
    }

    override fun onDueDateDeselected(dueDate: FilterModel.DueDate) {
        onFilterChangedListener?.onDueDateDeselected(dueDate)
    }

    override fun onFilterToggle() {
        onFilterChangedListener?.onFilterToggle()
    }
    // endregion

    // region Listener
    /**
     * Callback to report if the filter changed.
     */
    interface OnFilterChangedListener {
        fun onPersonSelected(person: Person)
        fun onPersonDeselected(person: Person)
        fun onTagSelected(tag: Label)
        fun onTagDeselected(tag: Label)
        fun onDueDateSelected(dueDate: FilterModel.DueDate)
        fun onDueDateDeselected(dueDate: FilterModel.DueDate)
        fun onFilterToggle()
    }
    // endregion

    companion object {
        /**
         * Argument key under which the creator stores the project id as a Long. onCreate reads it
         * with getLong, which yields 0 when the key is absent from a bundle.
         */
        const val PROJECT_ID_KEY = "PROJECT_ID"
    }
}
