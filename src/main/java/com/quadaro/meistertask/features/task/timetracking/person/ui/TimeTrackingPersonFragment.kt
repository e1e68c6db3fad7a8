/*
 * Shows the work intervals one person logged on a task, and opens the edit screen when the current
 * user picks one of their own intervals or asks for a new one. The person arrives as JSON in the
 * navigation arguments. The task view model is built from a factory injected in onAttach, plus a
 * builder taken from those arguments. The overview view model is shared across the activity and
 * built from that task. Once the view exists, task data changes refresh the overview bindings, and
 * that person's intervals are pushed into the adapter.
 */
package com.quadaro.meistertask.features.task.timetracking.person.ui

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.quadaro.meistertask.LayoutIds
import com.quadaro.meistertask.features.task.detail.viewmodel.TaskDetailViewModel
import com.quadaro.meistertask.features.task.extensions.taskDetailViewModels
import com.quadaro.meistertask.features.task.timetracking.adapter.TimeTrackingWorkIntervalViewModel
import com.quadaro.meistertask.features.task.timetracking.person.adapter.TimeTrackingPersonAdapter
import com.quadaro.meistertask.features.task.timetracking.viewmodel.TimeTrackingOverviewViewModel
import com.quadaro.meistertask.util.extension.enableHomeAsUp
import com.quadaro.meistertask.util.extension.setTitle
import com.quadaro.meistertask.util.extension.toJson
import com.quadaro.shared.model.BaseMeisterModel
import com.quadaro.shared.model.Person
import com.quadaro.shared.model.WorkInterval
import com.quadaro.shared.mvvm.base.BaseViewModelFactory
import com.quadaro.shared.mvvm.base.BaseViewModelFragment
import com.quadaro.shared.repository.PersonRepository
import app.databinding.ListBinding
import app.di.FragmentSubcomponent
import app.registry.InstanceRegistry
import javax.inject.Inject

class TimeTrackingPersonFragment : BaseViewModelFragment<ListBinding, TaskDetailViewModel>(LayoutIds.fragment_time_tracking_person),
    TimeTrackingWorkIntervalViewModel.ChartIntervalListener {

    /**
     * Set to null in onDestroyView so the fragment, which can outlive its view, keeps no adapter
     * tied to the old view.
     */
    private var adapter: TimeTrackingPersonAdapter? = null

    @Inject
    lateinit var taskDetailViewModelFactory: TaskDetailViewModel.Factory

    private val navArgs: TimeTrackingPersonFragmentArgs by navArgs()

    /**
     * Activity-scoped, so the task is captured only when the first fragment creates it; while it
     * lives, later requests reuse it and skip this factory.
     */
    private val timeTrackingOverviewViewModel: TimeTrackingOverviewViewModel by activityViewModels {
        BaseViewModelFactory {
            TimeTrackingOverviewViewModel(
                viewModel.task
            )
        }
    }

    override val viewModel: TaskDetailViewModel by taskDetailViewModels({ taskDetailViewModelFactory }) {
        navArgs.viewModelBuilder
    }

    private val personRepository = PersonRepository.getInstance()
    /**
     * Parsed once, on first access, which is the title set in onViewCreated.
     */
    private val person by lazy {
        BaseMeisterModel.Companion.gsonConverter.fromJson(navArgs.personJsonString, Person::class.java)
    }

    override fun onIntervalSelected(personWorkInterval: WorkInterval?) {
        // A null argument stands for a new entry, so the edit screen receives true as its second
        // argument only in that case.
        val interval = personWorkInterval ?: timeTrackingOverviewViewModel.createNewWorkInterval()

        // Intervals with no person, or a person other than the current user, are ignored and
        // nothing opens.
        if (interval.personId != null && personRepository.currentUserId() == interval.personId) {
            findNavController().navigate(
                TimeTrackingPersonFragmentDirections.toTimeTrackingEditFragment(
                    interval.toJson(),
                    personWorkInterval == null
                )
            )
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Must run before viewModel is first read, since its factory is this injected field;
        // first() throws if no FragmentSubcomponent is registered.
        val appComponentHolder = InstanceRegistry.instances.filterIsInstance<FragmentSubcomponent>()

        appComponentHolder.first().injectTimeTrackingPersonFragment(this)
    }

    override fun onDestroyView() {
        adapter = null

        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        enableHomeAsUp()
        setTitle(person.displayName)

        setupRecyclerView()
        observeData()
    }

    private fun setupRecyclerView() {
        adapter = TimeTrackingPersonAdapter(this, timeTrackingOverviewViewModel)
        binding.recyclerView.adapter = adapter
    }

    private fun observeData() {
        viewModel.taskDataLiveData.observe(viewLifecycleOwner) {
            timeTrackingOverviewViewModel.refreshBindings()
        }

        timeTrackingOverviewViewModel.getPersonIntervals().observe(viewLifecycleOwner) {
            // Keeps only entries whose person has the same remoteId as the person from the
            // arguments.
            adapter?.setPersonModels(it.filter { personModel ->
                personModel.person.remoteId == person.remoteId
            }.toTypedArray())
        }
    }
}
