/*
 * Shows a bottom sheet where the user picks a task's start and due dates, then saves or clears
 * them. Field injection in onAttach fills both view model factories, and this must finish before
 * either lazy view model is read, because the schedule view model is built from the shared task
 * detail view model. Button clicks go through onClick to date pickers, whose listeners pass the
 * picked dates to the schedule view model. That view model also observes this fragment's lifecycle
 * from onCreate until onDestroy.
 */
package com.quadaro.meistertask.features.task.detail.ui

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder
import app.databinding.ScheduleBottomSheetBinding
import app.di.FragmentSubcomponent
import app.registry.InstanceRegistry
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.quadaro.meistertask.R
import com.quadaro.meistertask.features.task.detail.viewmodel.TaskDetailViewModel
import com.quadaro.meistertask.features.task.extensions.taskDetailViewModels
import com.quadaro.meistertask.util.FontUtils
import picker.ClearableDatePickerDialog
import javax.inject.Inject

class TaskScheduleBottomSheetDialog : BottomSheetDialogFragment(), View.OnClickListener {

    @Inject lateinit var viewModelFactory: TaskScheduleBottomSheetViewModel.Factory
    @Inject lateinit var taskDetailViewModelFactory: TaskDetailViewModel.Factory

    private var binding: ScheduleBottomSheetBinding? = null

    /**
     * The lambdas defer reading the injected factory until first access, so touching this property
     * before onAttach would hit an uninitialized lateinit.
     */
    private val taskDetailViewModel: TaskDetailViewModel by taskDetailViewModels(
        { taskDetailViewModelFactory },
        { TaskDetailViewModel.Builder() })

    /**
     * Created lazily on first access; building it also resolves taskDetailViewModel, and the first
     * access happens in onCreate.
     */
    private val viewModel: TaskScheduleBottomSheetViewModel by viewModels {
        InitializerViewModelFactoryBuilder().apply {
            addInitializer(TaskScheduleBottomSheetViewModel::class) { viewModelFactory.create(taskDetailViewModel) }
        }.build()
    }

    /**
     * Forwards the picked day as a one-based month, so a January pick arrives as 0 and is sent as
     * 1.
     */
    private val startDateListener = object : ClearableDatePickerDialog.DateSetListener {
        override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
            // DatePicker months are zero-based
            viewModel.onStartDatePicked(year, month + 1, dayOfMonth)
        }
    }

    private val dueDateListener = object : ClearableDatePickerDialog.DateSetListener {
        override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
            // DatePicker months are zero-based
            viewModel.onEndDatePicked(year, month + 1, dayOfMonth)
        }
    }

    override fun getTheme(): Int = R.style.ScheduleBottomSheetDialogTheme

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // first() throws if no registered instance provides FragmentSubcomponent.FactoryProvider,
        // so the registry must be populated before this sheet attaches.
        InstanceRegistry.instances
            .filterIsInstance<FragmentSubcomponent.FactoryProvider>()
            .first()
            .fragmentSubcomponentFactory()
            .create()
            .injectTaskScheduleBottomSheetDialog(this)
    }

    override fun onClick(v: View?) {
        // A null view gives a null id, which matches no branch, so the click is ignored.
        when (v?.id) {
            R.id.start_date_button -> showStartDatePicker()
            R.id.due_date_button -> showDueDatePicker()
            // Passing dismiss as a callback closes the sheet only when the view model invokes it,
            // not right after the click.
            R.id.save -> viewModel.save { dismiss() }
            R.id.clear_button -> viewModel.clearDates()
        }
    }

    // region BottomSheetDialogFragment lifecycle methods -----------------------------------------------------------------

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        attachLifecycleObserver()
        // Applies the theme returned by the getTheme override as the sheet's style.
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, theme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The inflated layout is not attached to the container, because the fragment adds the
        // returned root itself. Pending bindings run at once, so the views show view model values
        // before the first frame.
        binding = ScheduleBottomSheetBinding.inflate(inflater, container, false).apply {
            viewModel = this@TaskScheduleBottomSheetDialog.viewModel
            onClickListener = this@TaskScheduleBottomSheetDialog
            executePendingBindings()
        }
        return binding?.root
    }

    override fun onDestroy() {
        // Removing the observer before super.onDestroy stops the view model from seeing this
        // fragment's lifecycle after destruction.
        lifecycle.removeObserver(viewModel)
        super.onDestroy()
    }

    // end region --------------------------------------------------------------------------------------------------------

    private fun attachLifecycleObserver() {
        lifecycle.addObserver(viewModel)
    }

    private fun showDueDatePicker() {
        // Opens at the current end date. Passing the start date as the minimum bounds the earliest
        // selectable due day.
        with(ClearableDatePickerDialog.create(requireContext(), dueDateListener, viewModel.endDateMillisecondsDatePicker.toDouble())) {
            setCustomTitle(createHeaderTitle(R.string.tasks_due_date_title))
            setMinDateMillis(viewModel.startDateMillisecondsDatePicker)
            show()
        }
    }

    private fun showStartDatePicker() {
        with(ClearableDatePickerDialog.create(requireContext(), startDateListener, viewModel.startDateMillisecondsDatePicker.toDouble())) {
            setCustomTitle(createHeaderTitle(R.string.tasks_start_date_title))
            // Confirming the start date chains straight into the due date picker, so both dates
            // are chosen in one pass.
            setConfirmAction { showDueDatePicker() }
            show()
        }
    }

    /**
     * Builds a full-width, bold, all-caps header whose 22 is in scaled pixels, with padding and
     * colors taken from resources.
     */
    private fun createHeaderTitle(headerTitleRes: Int): View {
        val horizontalPadding = resources.getDimensionPixelSize(R.dimen.dialog_header_padding_horizontal)
        val verticalPadding = resources.getDimensionPixelSize(R.dimen.dialog_header_padding_vertical)
        return TextView(requireContext()).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)
            setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
            setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.modal_list_item_background))
            setTypeface(FontUtils.provideTypeface(), Typeface.BOLD)
            textSize = 22f
            isAllCaps = true
            setTextColor(ContextCompat.getColor(requireContext(), R.color.gray_secondary))
            text = resources.getString(headerTitleRes)
        }
    }

    companion object {
        /**
         * Takes no arguments, because the sheet reads its dates from the shared task detail view
         * model.
         */
        fun newInstance(): TaskScheduleBottomSheetDialog = TaskScheduleBottomSheetDialog()
    }

}
