/*
 * Shows a bottom sheet of pins from which the user can set, clear, create, rename or delete the
 * pin of the task held by the shared task detail view model. PinsViewModel supplies the pin list,
 * and observeData pushes it into PinListAdapter, which highlights the entry matching the task's
 * selected pin remote id. Adapter callbacks either update the task detail view model or open a
 * name dialog whose OK button PinNameTextWatcher enables or disables through isPinNameTaken.
 * Injection in onAttach and view model creation in onCreate must both finish before the view is
 * built, because the lazy adapter and the bindings read them.
 */
package com.quadaro.meistertask.features.task.detail.ui

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.map

import app.databinding.PinViewBinding
import app.databinding.PinsBinding
import app.di.FragmentSubcomponent
import app.registry.InstanceRegistry

import subscription.SubscriptionManager

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder

import com.quadaro.meisterkit.utils.KeyboardUtils
import com.quadaro.meistertask.R
import com.quadaro.meistertask.features.dashboard.mytasks.model.AddPin
import com.quadaro.meistertask.features.dashboard.mytasks.model.MyTaskPin
import com.quadaro.meistertask.features.dashboard.mytasks.viewmodel.PinViewObservable
import com.quadaro.meistertask.features.dashboard.mytasks.viewmodel.PinsViewModel
import com.quadaro.meistertask.features.task.detail.adapter.PinListAdapter
import com.quadaro.meistertask.features.task.detail.viewmodel.TaskDetailViewModel
import com.quadaro.meistertask.features.task.extensions.taskDetailViewModels
import com.quadaro.shared.model.Pin
import com.quadaro.shared.mvvm.base.BaseViewModelFactory
import com.quadaro.shared.subscription.ConversionPoint
import com.quadaro.shared.subscription.MeisterTaskFeature
import com.quadaro.shared.util.MeistertaskLoginManager
import com.quadaro.shared.util.extensions.setExpandedOnLandscape
import ui.extensions.setVisible

import java.util.Locale

import javax.inject.Inject

import kotlinx.coroutines.launch

class TaskPinBottomSheet : BottomSheetDialogFragment(), View.OnClickListener {

    @Inject lateinit var taskDetailViewModelFactory: TaskDetailViewModel.Factory
    @Inject lateinit var subscriptionManager: SubscriptionManager

    private lateinit var viewModel: PinsViewModel
    private lateinit var viewBinding: PinsBinding
    private val taskDetailViewModel: TaskDetailViewModel by taskDetailViewModels(
        assistedFactory = { taskDetailViewModelFactory },
        builder = { TaskDetailViewModel.Builder() }
    )

    /**
     * Created on first use, so it must not be touched before initializeViewModels has set
     * viewModel. It receives the selected pin's remote id as LiveData (null when the task has no
     * pin) and the editing flag.
     */
    private val adapter: PinListAdapter by lazy { PinListAdapter(taskDetailViewModel.taskDataLiveData.map { it.selectedPin?.remoteId }, viewModel.editing) }

    /**
     * Keeps the dialog's OK button enabled only while the typed name is non-blank and not already
     * used by another listed pin, and shows the clash message with the untrimmed text.
     */
    private class PinNameTextWatcher(
        private val dialog: AlertDialog,
        private val errorView: TextView,
        private val sheet: TaskPinBottomSheet,
        private val pin: Pin
    ) : TextWatcher {
        override fun afterTextChanged(s: Editable?) {}

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            val okButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
            if (s.isNullOrBlank()) {
                okButton.isEnabled = false
            } else {
                // The blank check above uses the raw text, but the clash check trims it first.
                // Typing " work " is therefore compared as "work".
                if (sheet.isPinNameTaken(pin, s.toString().trim())) {
                    okButton.isEnabled = false
                    errorView.setVisible(true)
                    errorView.text = sheet.resources.getString(R.string.line_public, s.toString())
                } else {
                    okButton.isEnabled = true
                    errorView.setVisible(false)
                }
            }
        }
    }

    private fun initializeViewModels() {
        viewModel = ViewModelProvider(
            this,
            BaseViewModelFactory {
                // The factory runs only when no PinsViewModel is stored yet, so the view model is
                // registered as an observer of this fragment's lifecycle only once, at creation.
                PinsViewModel().also { lifecycle.addObserver(it) }
            }
        ).get(PinsViewModel::class.java)
    }

    private fun observeData() {
        // Bound to the view lifecycle, so list updates stop when the view is destroyed, even if
        // the dialog fragment itself is kept.
        viewModel.pins.observe(viewLifecycleOwner) { pins ->
            adapter.submitList(pins)
        }
    }

    /**
     * With the default AddPin the dialog creates a pin; with any other pin it edits that pin. The
     * title and positive label are chosen from the same isNewPin check.
     */
    private fun showPinDialog(pin: Pin = AddPin()) {
        val builder = MaterialAlertDialogBuilder(requireContext())
        val isNewPin = pin is AddPin
        if (isNewPin) builder.setTitle(R.string.firebase_index) else builder.setTitle(R.string.sort_1)

        val dialogDataBindingView = PinViewBinding.inflate(layoutInflater)
        dialogDataBindingView.pinViewObservable = PinViewObservable(pin)
        builder.setView(dialogDataBindingView.root)

        val errorView = dialogDataBindingView.label
        val inputEditText = dialogDataBindingView.text
        builder.setPositiveButton(if (isNewPin) R.string.adding else R.string.fine) { _, _ -> saveFromDialog(pin, dialogDataBindingView) }
        builder.setNegativeButton(R.string.wants, null)
        val dialog = builder.create()

        dialogDataBindingView.text.addTextChangedListener(PinNameTextWatcher(dialog, errorView, this, pin))
        dialog.show()
        // Posted so focus and the keyboard are requested after the dialog window has been laid
        // out.
        inputEditText.post { focusAndShowKeyboard(inputEditText) }
        // getButton gives null until the dialog is shown, hence the order after show(). OK
        // therefore stays disabled, even when an existing pin is being edited, until the watcher
        // sees a text change.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE)?.isEnabled = false
    }

    private fun saveFromDialog(pin: Pin, dialogDataBindingView: PinViewBinding) {
        if (pin is AddPin) {
            // The name comes from the bound PinViewObservable, not from the EditText, and is null
            // if no observable is set.
            val pinName = dialogDataBindingView.pinViewObservable?.let { it.name }
            viewModel.createNewPin(
                pinName,
                dialogDataBindingView.colorPicker.getCurrentColor()
            )
        } else {
            viewModel.savePin(pin)
        }
    }

    private fun focusAndShowKeyboard(inputEditText: EditText) {
        inputEditText.requestFocus()
        // Places the cursor at the end of a prefilled name so typing appends to it.
        if (inputEditText.text.toString().isNotBlank()) {
            inputEditText.setSelection(inputEditText.text.length)
        }
        KeyboardUtils.showKeyboard(inputEditText.context, inputEditText)
    }

    /**
     * Compares case-insensitively in the default locale against the adapter's current list,
     * skipping entries equal to pin so an edited pin does not clash with itself. Example: with
     * "Work" listed, typing "work" for a new pin returns true.
     */
    private fun isPinNameTaken(pin: Pin, name: String): Boolean =
        adapter.getPins()
            .filter { it != pin }
            .any {
                it.name.lowercase(Locale.getDefault()) == name.lowercase(Locale.getDefault())
            }

    private fun showUpgradeScreen() {
        viewLifecycleOwner.lifecycleScope.launch {
            subscriptionManager.presentPro(
                context = requireContext(),
                conversionPoint = ConversionPoint.AGENDA,
                feature = MeisterTaskFeature.AGENDA,
            )
        }
    }

    private fun setupRecyclerView() {
        adapter.setLifecycleOwner(this)

        adapter.setOnPinUnselected {
            taskDetailViewModel.removeTaskPin()
            dismiss()
        }

        adapter.setOnPinSelected { pin ->
            val isMyTaskSelected = pin is MyTaskPin || pin.isImmutable
            if (!MeistertaskLoginManager.isLoggedIn() && !isMyTaskSelected) {
                showUpgradeScreen()
                dismiss()
                return@setOnPinSelected
            }
            // Only reached by logged-in users or by pins that pass the check above; AddPin opens
            // the create dialog and keeps the sheet open, while any other pin is set on the task
            // and the sheet closes.
            if (pin is AddPin && MeistertaskLoginManager.isLoggedIn()) {
                showPinDialog()
            } else {
                taskDetailViewModel.changeTaskPin(pin)
                dismiss()
            }
        }

        // A plain click deletes the pin, running the deletion in the task detail view model's
        // scope rather than in this fragment's scope.
        adapter.setOnPinClick { pin ->
            taskDetailViewModel.runInViewModelScope { pin.delete() }
        }

        // A long click opens the dialog in edit mode for that pin.
        adapter.setOnPinLongClick {
            showPinDialog(it)
        }

        viewBinding.recyclerView.adapter = adapter
    }

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Must run before onCreate, since the taskDetailViewModel factory and subscriptionManager
        // are injected here. The registry holds more than one FragmentSubcomponent (DIUtils); any serves.
        InstanceRegistry.instances
            .filterIsInstance<FragmentSubcomponent>()
            .first()
            .injectTaskPinBottomSheet(this)
    }

    override fun onClick(v: View?) {
        // Only the add button is routed here; it toggles the editing mode that the adapter also
        // receives.
        when (v?.id) {
            R.id.addButton -> viewModel.toggleEditing()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applies the style returned by getTheme to the dialog.
        setStyle(STYLE_NORMAL, theme)
        initializeViewModels()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val dataBinding = PinsBinding.inflate(inflater, container, false)
        // executePendingBindings then applies the view model binding at once instead of waiting
        // for the next frame.
        dataBinding.pinsViewModel = viewModel
        dataBinding.addButton.setOnClickListener(this)
        dataBinding.executePendingBindings()
        viewBinding = dataBinding

        return dataBinding.root
    }

    override fun onDestroy() {
        // Clears the adapter callbacks before the fragment is destroyed, since they capture this
        // fragment.
        adapter.clearListeners()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a lifecycle owner, LiveData expressions in the layout would not update.
        viewBinding.lifecycleOwner = viewLifecycleOwner
        setExpandedOnLandscape()
        setupRecyclerView()
        observeData()
    }

    companion object {
        fun newInstance() = TaskPinBottomSheet()
    }
}
