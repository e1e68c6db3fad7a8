/*
 * Shows and edits one recurring task automation as a list holding the task's tile, its section,
 * start date, interval text and time. Dependencies are injected in onAttach, before the
 * TaskDetailViewModel is built from the navigation arguments. Once the view exists, observers copy
 * values from the activity-scoped RecurringTasksViewModel and the task view model into
 * RecurringTaskAdapter. Task data is turned into a tile entity inside a coroutine. Clicks open
 * date, time or interval pickers seeded from the current recurring event, and each picker's
 * callback hands the chosen values to a RecurringTasksViewModel setter.
 */
package com.quadaro.meistertask.features.project.recurringtasks.detail.ui

import app.databinding.ContentListBinding
import app.di.FragmentSubcomponent
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.DatePicker
import android.widget.TimePicker
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.quadaro.meistertask.R
import com.quadaro.meistertask.features.project.recurringtasks.ui.RecurringTasksActivity
import com.quadaro.meistertask.features.project.recurringtasks.ui.dialog.RecurringIntervalPickerDialog
import com.quadaro.meistertask.features.project.recurringtasks.viewmodel.RecurringTasksViewModel
import com.quadaro.meistertask.features.task.detail.viewmodel.TaskDetailViewModel
import com.quadaro.meistertask.features.task.extensions.taskDetailViewModels
import com.quadaro.meistertask.util.extension.enableHomeAsUp
import com.quadaro.meistertask.util.extension.isNullOrZero
import com.quadaro.meistertask.util.extension.setTitleRes
import com.quadaro.shared.model.RecurringEvent
import com.quadaro.shared.model.generateIntervalString
import com.quadaro.shared.model.ui.task.TaskTileSettings
import com.quadaro.shared.mvvm.base.BaseViewModelActivity
import com.quadaro.shared.repository.SectionRepository
import ui.extensions.setVisible
import tasklist.RecurringTaskAdapter
import picker.ClearableDatePickerDialog
import picker.TimePickerDialogWrapper
import app.tasktile.current
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import app.registry.InstanceRegistry

class RecurringTaskDetailFragment :
    BaseViewModelActivity<ContentListBinding, RecurringTasksViewModel>(R.layout.fragment_recurring_task_detail),
    View.OnClickListener,
    ClearableDatePickerDialog.DateSetListener,
    TimePickerDialogWrapper.TimeSetListener {

    @Inject
    lateinit var taskDetailViewModelFactory: TaskDetailViewModel.Factory

    /**
     * Kept between clicks so that the same dialog instance can be shown again while the event is
     * unchanged.
     */
    private var intervalPickerDialog: RecurringIntervalPickerDialog? = null
    private val navArgs: RecurringTaskDetailFragmentArgs by navArgs()

    /**
     * Built once per fragment instance, not per view, so onStart can tell from itemCount whether
     * the list was already filled.
     */
    private val adapter = RecurringTaskAdapter(this)

    private val taskTileSettings: TaskTileSettings by lazy {
        TaskTileSettings.current(requireContext().applicationContext)
    }

    /**
     * Both the factory and the builder are given as lambdas, so nothing is read until first use;
     * when the arguments carry no builder, a default TaskDetailViewModel.Builder is used.
     */
    private val taskDetailViewModel: TaskDetailViewModel by taskDetailViewModels(
        { taskDetailViewModelFactory },
        { navArgs.viewModelBuilder ?: TaskDetailViewModel.Builder() }
    )

    override val viewModel: RecurringTasksViewModel by activityViewModels()

    private val calendar: Calendar by lazy { Calendar.getInstance() }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Takes the first registered FactoryProvider and injects this fragment. It must run before
        // taskDetailViewModel is first read, because that read needs the lateinit factory; first()
        // throws if no provider is registered.
        InstanceRegistry.instances.filterIsInstance<FragmentSubcomponent.FactoryProvider>().first()
            .fragmentSubcomponentFactory().create().injectRecurringTaskDetailFragment(this)
    }

    override fun onClick(v: View?) {
        // The three picker branches pass the event currently held in mainModelLiveData; if it is
        // null, each picker returns without showing anything.
        when (v?.id) {
            R.id.section_button -> {
                // Navigation to the section list happens only once the task's project is known,
                // and it passes that project's remoteId.
                taskDetailViewModel.taskProject?.let {
                    findNavController().navigate(
                        RecurringTaskDetailDirections.actionRecurringTaskDetailFragmentToSectionListFragment(
                            navArgs.viewModelBuilder,
                            it.remoteId
                        )
                    )
                }
            }
            R.id.edit_task_button -> {
                findNavController().navigate(
                    RecurringTaskDetailDirections.actionRecurringTaskDetailFragmentToTaskDetailFragment(
                        navArgs.viewModelBuilder
                    )
                )
            }
            R.id.recurring_interval_button -> showIntervalPicker(viewModel.mainModelLiveData.value)
            R.id.recurring_time_button -> showTimePicker(viewModel.mainModelLiveData.value)
            R.id.date_button -> showDatePicker(viewModel.mainModelLiveData.value)
        }
    }

    private fun onIntervalPickerResult(requestKey: String, bundle: Bundle) {
        // Results for any other request key are ignored.
        if (requestKey != "intervalPickerDialog") return

        // API 33 and newer use the typed getParcelable; older versions use the untyped call and a
        // cast. A missing or non-RecurringEvent value makes the method return without changing the
        // interval.
        val recurringEvent = (if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            bundle.getParcelable("recurringEvent", RecurringEvent::class.java)
        } else {
            @Suppress("DEPRECATION")
            bundle.getParcelable<Parcelable>("recurringEvent")
        }) as? RecurringEvent ?: return

        viewModel.setRecurringInterval(
            recurringEvent.days,
            recurringEvent.recurringType,
            recurringEvent.interval
        )
    }

    private fun observeData() {
        val sectionLiveData = viewModel.getSectionLiveData()
        sectionLiveData.observe(viewLifecycleOwner) { adapter.section = it }

        viewModel.mainModelLiveData.observe(viewLifecycleOwner) { event ->
            event ?: return@observe
            adapter.startOn = event.startOn
            adapter.intervalText = event.generateIntervalString(resources)
            adapter.time = event.time
        }
        // The observer is tied to viewLifecycleOwner, not to the activity.
        taskDetailViewModel.taskDataLiveData.observe(viewLifecycleOwner) { taskData ->
            val task = taskDetailViewModel.task ?: return@observe
            // Runs on every task data emission, even when the section lookup below is still
            // pending.
            viewModel.setTaskIdForObjectAction(taskData.task?.remoteId)
            // Launched in the view model's scope, so the coroutine is not cancelled when the view
            // is destroyed. The entity reaches the adapter only if the task is still valid when
            // the work finishes.
            viewModel.viewModelScope.launch {
                val section = task.sectionID?.let { SectionRepository.instance.loadById(it) }
                val entity = viewModel.createTaskTileEntity(task, taskTileSettings)
                viewModel.setSectionIdForObjectAction(section?.remoteId)
                if (taskDetailViewModel.isTaskValid()) {
                    adapter.updateEntity(entity)
                }
            }
        }
    }

    // region UI-Logic
    private fun setupDeleteAutomationButton() {
        // The title acts as the delete control; clicks do nothing unless the host activity is a
        // RecurringTasksActivity.
        binding.title.setOnClickListener {
            (activity as? RecurringTasksActivity)?.deleteOrFinish(true)
        }
    }

    private fun setupActionBar() {
        setTitleRes(R.string.automation_title)
        enableHomeAsUp()
    }

    private fun showDatePicker(recurringEvent: RecurringEvent?) {
        recurringEvent ?: return

        activity?.let {
            val startOn = recurringEvent.startOn
            // startOn is expected as "yyyy-MM-dd"
            val dateArray = startOn.split("-")

            // An empty startOn, or one with fewer than three dash-separated parts, gets the
            // factory's default dialog. Note that splitting an empty string yields one part, so
            // the first test alone covers that case.
            val dialog = if (startOn.isEmpty() || (!dateArray.isEmpty() && dateArray.size < 3)) {
                ClearableDatePickerDialog.Factory.create(it, this)
            } else {
                val year = dateArray[0].toInt()
                // Calendar-style pickers count months from zero, so a month part of "03" becomes
                // 2; onDateSet adds the 1 back.
                val month = dateArray[1].toInt() - 1
                val day = dateArray[2].toInt()
                ClearableDatePickerDialog(it, this, null, year, month, day)
            }
            dialog.setConfirmAction(null)
            dialog.show()
        }
    }

    private fun showIntervalPicker(recurringEvent: RecurringEvent?) {
        recurringEvent ?: return
        // The request key must match the one checked in onIntervalPickerResult. Tying the listener
        // to viewLifecycleOwner drops it when the view is destroyed, so it is set on every call.
        parentFragmentManager.setFragmentResultListener("intervalPickerDialog", viewLifecycleOwner) { requestKey: String, bundle: Bundle -> onIntervalPickerResult(requestKey, bundle)
        }
        // If the stored dialog was built for an equal event, it is reused instead of being
        // replaced.
        if (intervalPickerDialog?.recurringEvent == recurringEvent) {
            intervalPickerDialog?.show(
                parentFragmentManager,
                RecurringIntervalPickerDialog::class.java.simpleName
            )
            return
        }
        // The new dialog receives a copy of the event, not the instance held in mainModelLiveData.
        intervalPickerDialog = RecurringIntervalPickerDialog.newInstance(recurringEvent.copy())

        // The show call is skipped when the dialog is already added, because a DialogFragment can
        // only be added once.
        intervalPickerDialog?.takeIf { !it.isAdded }?.show(
            parentFragmentManager,
            RecurringIntervalPickerDialog::class.java.simpleName
        )
    }

    private fun showTimePicker(recurringEvent: RecurringEvent?) {
        recurringEvent ?: return

        try {
            // Parses "HH:mm" text; "09:30", for example, is loaded into the shared calendar and
            // yields hour 9 and minute 30. A null parse result opens the default picker.
            val date = SimpleDateFormat("HH:mm", Locale.ENGLISH).parse(recurringEvent.time)?.time?.let { Date(it) }

            if (date == null) {
                TimePickerDialogWrapper.Factory.create(requireContext(), this)
            } else {
                calendar.time = date
                TimePickerDialogWrapper(
                    requireContext(),
                    this,
                    calendar.get(Calendar.HOUR_OF_DAY),
                    calendar.get(Calendar.MINUTE)
                )
            }.show()
        } catch (throwable: Throwable) {
            // Any parse failure falls back to the default time picker, so the user can still pick
            // a time.
            TimePickerDialogWrapper.Factory.create(requireContext(), this).show()
        }
    }
    // endregion

    // region ClearableDatePickerDialog.DateSetListener

    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        // Converts the picker's zero-based month to one-based; month 0 is passed on as 1.
        viewModel.setStartDate(dayOfMonth, month + 1, year)
    }

    // endregion

    // region TimePickerDialogWrapper.TimeSetListener

    override fun onTimeSet(view: TimePicker?, hourOfDay: Int, minute: Int) {
        viewModel.setRecurringIntervalTime(hourOfDay, minute)
    }

    // endregion

    // region Fragment Lifecycle

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter is attached before observeData runs, so observer callbacks push values into
        // a list that is already bound to the RecyclerView.
        setupActionBar()
        setupRecyclerView()
        setupDeleteAutomationButton()
        observeData()
    }

    override fun onStart() {
        super.onStart()

        // The tile is loaded only while the adapter is empty. A valid task gets its entity built
        // asynchronously, and an invalid one clears the list.
        if (adapter.itemCount == 0) {
            if (taskDetailViewModel.isTaskValid()) {
                viewModel.viewModelScope.launch {
                    adapter.entity = taskDetailViewModel.task?.let {
                        viewModel.createTaskTileEntity(
                            it,
                            taskTileSettings
                        )
                    }
                }
            } else {
                adapter.clear()
            }
        }
    }

    // endregion

    // region RecyclerView Adapter
    private fun setupRecyclerView() {
        // The title shows only for an existing automation, meaning the recurringEventId argument
        // is neither null nor zero.
        binding.title.setVisible(!navArgs.recurringEventId.isNullOrZero())
        binding.recyclerView.adapter = adapter

        // Clicking any item opens the task detail with the same builder used by the edit button;
        // the listener returns true.
        adapter.setOnItemClickListener { _, _, _ ->
            findNavController().navigate(
                RecurringTaskDetailDirections.actionRecurringTaskDetailFragmentToTaskDetailFragment(
                    navArgs.viewModelBuilder
                )
            )
            true
        }
    }
    // endregion

}
