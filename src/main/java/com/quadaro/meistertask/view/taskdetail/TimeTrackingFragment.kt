/*
 * Task-detail page that shows the time-tracking overview for a single task. getInstance stores the
 * task ID and edit listener in plain fields. createViewModel builds a
 * TimeTrackingOverviewListViewModel from those fields and keeps it. onCreateView then binds that
 * stored view model to the inflated layout, so createViewModel must run first or the binding
 * receives null.
 */
package com.quadaro.meistertask.view.taskdetail

import android.databinding.DataBindingUtil
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quadaro.meistertask.R
import com.quadaro.meistertask.databinding.FragmentTimetrackingOverviewBinding
import com.quadaro.meistertask.viewmodel.taskdetail.OnTaskEditRequestListener
import com.quadaro.meistertask.viewmodel.timetracking.TimeTrackingOverviewListViewModel
import com.quadaro.shared.mvvm.viewmodel.ViewModel

class TimeTrackingFragment : TaskDetailFragmentBaseClass() {

    /**
     * Stays 0 unless getInstance sets it before createViewModel reads it.
     */
    internal var mTaskID: Long = 0
    internal var mOnTaskEditRequestListener: OnTaskEditRequestListener? = null
    private var mTimeTrackingListViewModel: TimeTrackingOverviewListViewModel? = null


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val binding = DataBindingUtil
                .inflate<FragmentTimetrackingOverviewBinding>(inflater, R.layout.fragment_timetracking_overview, container, false)
        // Passes the field as it stands; it is null if createViewModel has not run yet.
        binding.setViewModel(mTimeTrackingListViewModel)
        return binding.root
    }

    override fun createViewModel(savedViewModelState: Bundle?): ViewModel? {
        // Reads mTaskID and the listener at this moment, so later changes to those fields do not
        // reach the view model.
        mTimeTrackingListViewModel = TimeTrackingOverviewListViewModel(this, mTaskID, mOnTaskEditRequestListener)
        return mTimeTrackingListViewModel
    }

    override fun getTitle(): String {
        // Returns an empty title when the fragment has no context, for example before it is
        // attached.
        return context?.getString(R.string.time_tracking_title)  ?: ""
    }

    companion object {

        /**

         * @param taskID
         * *
         * @param onTaskEditRequestListener
         * *
         * @return TimeTrackingFragment
         */
        fun getInstance(taskID: Long, onTaskEditRequestListener: OnTaskEditRequestListener): TimeTrackingFragment {

            val fragment = TimeTrackingFragment()
            // The values are set directly on fields rather than passed through constructor
            // arguments.
            fragment.mTaskID = taskID
            fragment.mOnTaskEditRequestListener = onTaskEditRequestListener

            return fragment
        }
    }
}
