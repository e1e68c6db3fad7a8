/*
 * Shows the time tracked on one task, listing the fragment's own person first and then the other
 * people. getInstance sets the task, the person intervals and the edit listener as plain fields
 * before the fragment is used. createViewModel turns those fields into a
 * TimeTrackingPersonListViewModel and stores it. onCreateView then binds whatever view model is
 * stored at that moment, so the binding gets null if createViewModel has not run yet.
 */
package com.quadaro.meistertask.view.taskdetail

import android.databinding.DataBindingUtil
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quadaro.meistertask.R
import com.quadaro.meistertask.databinding.FragmentTimetrackingPersonBinding
import com.quadaro.meistertask.model.PersonWorkIntervalModel
import com.quadaro.meistertask.viewmodel.taskdetail.OnTaskEditRequestListener
import com.quadaro.meistertask.viewmodel.timetracking.TimeTrackingPersonListViewModel
import com.quadaro.shared.model.Task
import com.quadaro.shared.mvvm.viewmodel.ViewModel

class TimeTrackingPersonFragment : TaskDetailFragmentBaseClass() {

    private var mTimeTrackingPersonListViewModel: TimeTrackingPersonListViewModel? = null
    internal var mPersonWorkInterval: PersonWorkIntervalModel? = null
    internal var mOtherPersonWorkIntervals: List<PersonWorkIntervalModel>? = null
    internal var mTask: Task? = null
    internal var mOnTaskEditRequestListener: OnTaskEditRequestListener? = null

    /**
     * Falls back to an empty title when there is no interval or the interval has no person.
     */
    override fun getTitle(): String = mPersonWorkInterval?.person?.displayName ?: ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = DataBindingUtil.inflate<FragmentTimetrackingPersonBinding>(inflater, R.layout.fragment_timetracking_person, container, false)
        binding.viewModel = mTimeTrackingPersonListViewModel
        return binding.root
    }

    override fun createViewModel(savedViewModelState: Bundle?): ViewModel? {
        // If any of the three inputs set by getInstance is null, no view model is built and null
        // is returned.
        val task = mTask ?: return null
        val defaultPersonInterval = mPersonWorkInterval ?: return null
        val otherPersonIntervals = mOtherPersonWorkIntervals ?: return null
        // The fragment's own person is listed first, followed by the others
        val workIntervals = otherPersonIntervals.toMutableList()
        // toMutableList makes a new list, so the caller's list is left unchanged. For example, own
        // person A with others [B, C] gives [A, B, C].
        workIntervals.add(0, defaultPersonInterval)

        // Kept in a field so onCreateView can hand the same instance to the binding.
        mTimeTrackingPersonListViewModel = TimeTrackingPersonListViewModel(this, task, workIntervals.toTypedArray(), mOnTaskEditRequestListener)
        return mTimeTrackingPersonListViewModel
    }

    companion object {

        /**
         * A null otherPersonWorkIntervals makes createViewModel return null. Passing an empty list
         * instead shows only the fragment's own person.
         */
        fun getInstance(task: Task, personWorkInterval: PersonWorkIntervalModel, otherPersonWorkIntervals: List<PersonWorkIntervalModel>?,
                        onTaskEditRequestListener: OnTaskEditRequestListener?): TimeTrackingPersonFragment {

            val timeTrackingPersonFragment = TimeTrackingPersonFragment()

            timeTrackingPersonFragment.mTask = task
            timeTrackingPersonFragment.mPersonWorkInterval = personWorkInterval
            timeTrackingPersonFragment.mOtherPersonWorkIntervals = otherPersonWorkIntervals
            timeTrackingPersonFragment.mOnTaskEditRequestListener = onTaskEditRequestListener

            return timeTrackingPersonFragment
        }
    }
}
