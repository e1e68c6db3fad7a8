/*
 * Shows a task's time-tracking overview as a list of per-person work intervals, with a button that
 * starts or stops tracking. Dependencies are injected in onAttach, so the lazily created
 * TaskDetailViewModel, and through it the activity-scoped TimeTrackingOverviewViewModel, can build
 * from the injected factory and navigation arguments. After the view exists, the adapter is
 * created, and two LiveData observers keep the bindings and the list current. Selecting an
 * interval opens the per-person screen, passing the task builder and the person serialized as
 * JSON.
 */
package com.quadaro.meistertask.features.task.timetracking.ui

import app.databinding.TimeTrackingOverviewBinding
import app.di.FragmentSubcomponent
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.quadaro.meistertask.R
import com.quadaro.meistertask.features.task.detail.viewmodel.TaskDetailViewModel
import com.quadaro.meistertask.features.task.extensions.taskDetailViewModels
import com.quadaro.meistertask.features.task.timetracking.adapter.TimeTrackingAdapter
import com.quadaro.meistertask.features.task.timetracking.adapter.TimeTrackingMemberViewModel
import com.quadaro.meistertask.features.task.timetracking.viewmodel.TimeTrackingOverviewViewModel
import com.quadaro.meistertask.model.PersonWorkIntervalModel
import com.quadaro.meistertask.util.extension.enableHomeAsUp
import com.quadaro.meistertask.util.extension.setTitleRes
import com.quadaro.meistertask.util.extension.toJson
import com.quadaro.shared.mvvm.base.BaseViewModelFragment
import com.quadaro.shared.mvvm.base.BaseViewModelFactory
import javax.inject.Inject
import app.registry.InstanceRegistry

class TimeTrackingOverviewFragment :
    BaseViewModelFragment<TimeTrackingOverviewBinding, TaskDetailViewModel>(R.layout.fragment_timetracking_overview),
    TimeTrackingMemberViewModel.WorkIntervalListener,
    View.OnClickListener {

    /**
     * Read only inside the viewModel delegate, so it must be injected before viewModel is first
     * accessed.
     */
    @Inject
    lateinit var taskDetailViewModelFactory: TaskDetailViewModel.Factory

    private var adapter: TimeTrackingAdapter? = null
    private val navArgs: TimeTrackingOverviewFragmentArgs by navArgs()

    override val viewModel: TaskDetailViewModel by taskDetailViewModels(
        { taskDetailViewModelFactory },
        { navArgs.viewModelBuilder }
    )

    /**
     * Activity scoped, so this factory runs only when the activity has no instance yet; later
     * fragments reuse the existing one and its task.
     */
    private val timeTrackingOverviewViewModel: TimeTrackingOverviewViewModel by activityViewModels(
        factoryProducer = {
            BaseViewModelFactory {
                TimeTrackingOverviewViewModel(viewModel.task)
            }
        }
    )

    override fun onBindingCreated(binding: TimeTrackingOverviewBinding) {
        binding.viewModel = timeTrackingOverviewViewModel
        binding.onClickListener = this
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        enableHomeAsUp()
        setTitleRes(R.string.time_tracking_title)
        setupRecyclerView()
        observeData()
    }

    override fun onDestroyView() {
        // Drops the adapter with the view; the observers use a null-safe call, so an emission
        // after this is ignored.
        adapter = null
        super.onDestroyView()
    }

    private fun setupRecyclerView() {
        // Uses the task view model's scope, so adapter work follows that view model's lifetime
        // rather than the view's.
        adapter = TimeTrackingAdapter(this, viewModel.viewModelScope)
        binding.recyclerView.adapter = adapter
    }

    private fun observeData() {
        // Each task data change re-evaluates the bindings rather than rebuilding the list.
        viewModel.taskDataLiveData.observe(viewLifecycleOwner) {
            timeTrackingOverviewViewModel.refreshBindings()
        }

        timeTrackingOverviewViewModel.getPersonIntervals().observe(viewLifecycleOwner) {
            adapter?.setWorkIntervals(it.toTypedArray())
        }
    }

    override fun onWorkIntervalSelected(personWorkInterval: PersonWorkIntervalModel) {
        findNavController()
            .navigate(
                ToTimeTrackingPersonDirections.toTimeTrackingPerson(
                    viewModel.builder,
                    personWorkInterval.person.toJson()
                )
            )
    }

    /**
     * Runs before onViewCreated, so injection finishes before any delegate needs the factory;
     * first() throws if no subcomponent is registered.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Inject dependencies through the first registered fragment subcomponent
        InstanceRegistry.instances
            .filterIsInstance<FragmentSubcomponent>()
            .first()
            .injectTimeTrackingOverviewFragment(this)
    }

    override fun onClick(v: View?) {
        // Only the start/stop button is handled; a null view or any other id does nothing.
        when (v?.id) {
            R.id.timeTrackingStartStop -> viewModel.toggleTimeTracking()
        }
    }
}
