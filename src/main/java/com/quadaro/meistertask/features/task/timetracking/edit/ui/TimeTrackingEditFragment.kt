/*
 * Lets the user edit one tracked work interval, passed in as JSON navigation arguments. The
 * fragment parses those arguments, builds the view model and binds it to the layout. It then
 * forwards button taps and the save menu action to the view model. It also serves as the view
 * model's DateTimePicker, so the view model can open date and time dialogs without holding a
 * Context. Delete and save leave the screen by popping the back stack once the view model reports
 * completion.
 */
package com.quadaro.meistertask.features.task.timetracking.edit.ui

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.core.view.MenuProvider
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.databinding.TimeTrackingEditBinding
import com.quadaro.meistertask.LayoutIds
import com.quadaro.meistertask.MenuIds
import com.quadaro.meistertask.ResourceIds
import com.quadaro.meistertask.ViewIds
import com.quadaro.meistertask.features.task.timetracking.edit.viewmodel.TimeTrackingEditViewModel
import com.quadaro.meistertask.util.extension.enableHomeAsUp
import com.quadaro.meistertask.util.extension.setTitleRes
import com.quadaro.shared.model.BaseMeisterModel
import com.quadaro.shared.model.WorkInterval
import com.quadaro.shared.mvvm.base.BaseFragment
import picker.ClearableDatePickerDialog
import picker.ClearableDatePickerDialog.DateSetListener
import picker.DateTimePicker
import picker.TimePickerDialogWrapper
import picker.TimePickerDialogWrapper.TimeSetListener

class TimeTrackingEditFragment :
    BaseFragment<TimeTrackingEditBinding, TimeTrackingEditViewModel>(LayoutIds.timeTrackingEdit),
    View.OnClickListener,
    MenuProvider,
    DateTimePicker {

    /**
     * Arguments are read lazily and must carry workIntervalJsonString and isNew, which
     * createViewModelInstance depends on.
     */
    private val navArgs by navArgs<TimeTrackingEditFragmentArgs>()

    override fun onBindingCreated(binding: TimeTrackingEditBinding) {
        binding.apply {
            // The layout's click handlers and bound fields resolve through these two variables, so
            // both must be set before any tap or refresh.
            onClickListener = this@TimeTrackingEditFragment
            viewModel = this@TimeTrackingEditFragment.viewModel
        }
    }

    override fun createViewModelInstance(savedInstanceState: Bundle?): TimeTrackingEditViewModel {
        // The interval arrives as a JSON string and is turned back into a WorkInterval with the
        // shared Gson converter before the view model is built.
        val workInterval = BaseMeisterModel.gsonConverter.fromJson(navArgs.workIntervalJsonString, WorkInterval::class.java)
        // Passing this fragment as the picker host lets the view model call showDatePicker and
        // showTimePicker back on it.
        return TimeTrackingEditViewModel(workInterval, navArgs.isNew, this)
    }

    override fun showDatePicker(date: Double, listener: DateSetListener) {
        // With no Context, because the fragment is detached, the dialog is skipped and the
        // listener is never called.
        context?.let { ClearableDatePickerDialog.create(it, listener, date).show() }
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        // Clearing first leaves only this screen's menu items, whatever other providers added
        // earlier.
        menu.clear()
        menuInflater.inflate(MenuIds.timeTrackingEdit, menu)
    }

    override fun showTimePicker(date: Double, listener: TimeSetListener) {
        context?.let { TimePickerDialogWrapper.create(it, listener, date).show() }
    }

    // region View.OnClickListener

    override fun onClick(v: View?) {
        // Taps on views with any other id, or a null view, are ignored.
        when (v?.id) {
            ViewIds.increaseDurationButton -> viewModel.increaseDuration()
            ViewIds.decreaseDurationButton -> viewModel.decreaseDuration()
            // The back-stack pop runs only after the view model has finished deleting and switched
            // back to the main thread.
            ViewIds.deleteButton -> viewModel.deleteWorkInterval { findNavController().popBackStack() }
            ViewIds.startDateButton -> viewModel.pickStartDate()
            ViewIds.endDateButton -> viewModel.pickEndDate()
        }
    }

    // endregion

    // region MenuProvider
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tying the provider to viewLifecycleOwner at RESUMED shows the menu only while the view
        // is resumed and removes it when the view is destroyed.
        requireActivity().addMenuProvider(
            this,
            viewLifecycleOwner,
            Lifecycle.State.RESUMED
        )
        enableHomeAsUp()
        setTitleRes(ResourceIds.timeTrackingEditTitle)
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        // Returning true marks the save action as handled; false lets other menu handlers process
        // the item.
        return if (menuItem.itemId == ViewIds.actionSave) {
            viewModel.saveWorkInterval {
                findNavController().popBackStack()
            }
            true
        } else {
            false
        }
    }
    // endregion
}
