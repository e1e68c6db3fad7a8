/*
 * Shows a bottom sheet where the user picks the task list's sort order and picks, creates, edits
 * or deletes filter pins. Sort clicks go to the activity-scoped MyTaskListViewModel and close the
 * sheet. Pins come from a fragment-scoped PinsViewModel and feed MyTasksFilterAdapter, whose
 * callbacks route taps, the add entry and drags back here. When the adapter's selected pin later
 * changes and the change is not a refresh, the task list reloads and the sheet closes. The view
 * models must exist before the lazy adapter is first read, because the adapter is built from
 * viewModel.editing.
 */
package com.quadaro.meistertask.features.dashboard.mytasks.ui

import app.tracking.TrackableEvent
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asFlow
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.quadaro.meisterkit.utils.KeyboardUtils
import com.quadaro.meistertask.ResourceIds
import com.quadaro.meistertask.ResourceIdsExtra
import com.quadaro.meistertask.ViewIds
import com.quadaro.meistertask.home.mytasks.adapter.MyTasksDataProvider
import com.quadaro.meistertask.features.dashboard.mytasks.adapter.MyTasksFilterAdapter
import com.quadaro.meistertask.features.dashboard.mytasks.adapter.SortType
import com.quadaro.meistertask.features.dashboard.mytasks.model.AddPin
import com.quadaro.meistertask.features.dashboard.mytasks.model.GuestPin
import com.quadaro.meistertask.features.dashboard.mytasks.model.MyTaskPin
import com.quadaro.meistertask.features.dashboard.mytasks.viewmodel.MyTaskListViewModel
import com.quadaro.meistertask.features.dashboard.mytasks.viewmodel.PinViewObservable
import com.quadaro.meistertask.features.dashboard.mytasks.viewmodel.PinsViewModel
import com.quadaro.meistertask.subscription.SubscriptionManagerImpl
import com.quadaro.shared.model.Pin
import com.quadaro.shared.mvvm.base.BaseViewModelFactory
import com.quadaro.shared.subscription.ConversionPoint
import com.quadaro.shared.subscription.MeisterTaskFeature
import com.quadaro.shared.util.MeistertaskLoginManager
import com.quadaro.shared.util.extensions.setExpandedOnLandscape
import ui.extensions.setVisible
import app.databinding.PinViewBinding
import app.databinding.PinsBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import tracking.AgendaGuestEvent
import tracking.AgendaMyTasksEvent
import tracking.AgendaPinClickEvent
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch

class MyTasksFilterBottomSheet : BottomSheetDialogFragment(), View.OnClickListener {

    private lateinit var viewBinding: PinsBinding

    /**
     * Scoped to the host activity, so sort changes and reloads reach the same instance the task
     * list screen uses.
     */
    private val taskListViewModel by activityViewModels<MyTaskListViewModel>()

    /**
     * Assigned in initializeViewModels during onCreate; reading it or the adapter before that
     * throws.
     */
    private lateinit var viewModel: PinsViewModel
    /**
     * Lazy so it is built only after viewModel is set, since it takes the view model's editing
     * state.
     */
    private val adapter: MyTasksFilterAdapter by lazy {
        MyTasksFilterAdapter(viewModel.editing)
    }

    override fun getTheme(): Int = ResourceIdsExtra.bottomSheetTheme

    /**
     * Each sort button stores a new sort type and dismisses the sheet; the edit button only
     * toggles editing and leaves the sheet open.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            ViewIds.defaultSortButton -> {
                taskListViewModel.changeSorting(SortType.DefaultSortType())
                dismiss()
            }
            ViewIds.thirdSortButton -> {
                taskListViewModel.changeSorting(SortType.ThirdSortType())
                dismiss()
            }
            ViewIds.secondSortButton -> {
                taskListViewModel.changeSorting(SortType.SecondSortType())
                dismiss()
            }
            ViewIds.editButton -> viewModel.toggleEditing()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, theme)
        initializeViewModels()
    }

    /**
     * Reading adapter.isDefaultPinSelected here creates the lazy adapter, which works because
     * onCreate has already set viewModel.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding: PinsBinding = PinsBinding.inflate(inflater, container, false)
        binding.onClickListener = this
        binding.lifecycleOwner = this
        binding.isDefaultPinSelected = adapter.isDefaultPinSelected
        binding.pinsViewModel = viewModel
        // Applies the bound values at once, so the returned view already shows them.
        binding.executePendingBindings()
        this.viewBinding = binding
        return binding.root
    }

    /**
     * Callbacks are cleared in onDestroy, not onDestroyView, because the adapter lives as long as
     * the fragment.
     */
    override fun onDestroy() {
        adapter.clearCallbacks()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setExpandedOnLandscape()
        setupRecyclerView()
        updateSortSelection()
        observeData()
    }

    /**
     * Checks the radio button that matches the sort type loaded from the context, so reopening the
     * sheet shows the current choice.
     */
    private fun updateSortSelection() {
        val id = when (SortType.load(requireContext())) {
            is SortType.DefaultSortType -> ViewIds.defaultSortButton
            is SortType.SecondSortType -> ViewIds.secondSortButton
            is SortType.ThirdSortType -> ViewIds.thirdSortButton
        }
        viewBinding.pinsGroup.check(id)
    }

    /**
     * The factory lambda runs only when the provider has no stored PinsViewModel; only then is the
     * new instance added as an observer of this fragment's lifecycle.
     */
    private fun initializeViewModels() {
        viewModel = ViewModelProvider(
            this,
            BaseViewModelFactory {
                PinsViewModel().also {
                    lifecycle.addObserver(it)
                }
            }
        )[PinsViewModel::class.java]
        lifecycle.addObserver(taskListViewModel)
    }

    private fun observeData() {
        viewModel.pins.observe(
            viewLifecycleOwner,
            {
                // Passes a new list instance on each emission rather than the observed one.
                adapter.submitList(it.toMutableList())
            }
        )

        // The pins container is visible only while the default pin is selected.
        adapter.isDefaultPinSelected.observe(
            viewLifecycleOwner,
            { visibility -> viewBinding.pinsContainer.setVisible(visibility) }
        )
        // Collection runs only while the view is resumed and restarts on each resume, so drop(1)
        // skips the current value again each time.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // The first value is the current state, only later changes matter
                MyTasksFilterAdapter.getSelectedPinLiveData().asFlow().drop(1).distinctUntilChanged().collectLatest {
                    // A refresh change is ignored; any other new selection reloads the task list
                    // as an initial load and closes the sheet.
                    if (!it.isRefresh) {
                        taskListViewModel.loadContent(MyTasksDataProvider.LoadType.INITIAL, true)
                        dismiss()
                    }
                }
            }
        }
    }

    private fun setupRecyclerView() {
        // Callbacks are set before the adapter is attached to the RecyclerView.
        adapter.setLifecycleOwner(this)
        adapter.setOnPinAction { showPinDialog(it) }
        adapter.setOnPinSelected {
            // Order matters: a user who is not pro and taps the add entry sees the upgrade screen
            // and never the dialog. A pro user gets the create dialog, and any other pin is
            // selected and tracked.
            when {
                !MeistertaskLoginManager.isUserPro() && it is AddPin -> {
                    openUpgradeScreen()
                }
                it is AddPin -> {
                    showPinDialog(AddPin())
                }
                else -> {
                    adapter.selectPin(it)
                    trackPinSelection(it)
                }
            }
        }
        // Dragging a pin deletes it through the view model.
        adapter.setOnPinDragged { viewModel.deletePin(it) }
        this.viewBinding.recyclerView.adapter = adapter
    }

    private fun showPinDialog(pin: Pin) {
        val builder = MaterialAlertDialogBuilder(requireContext())
        // True when creating a new pin; the title and positive button text both follow from it.
        val editMode = pin is AddPin
        if (editMode) {
            builder.setTitle(ResourceIds.addPinTitle)
        } else {
            builder.setTitle(ResourceIds.editPinTitle)
        }
        val dialogBinding = PinViewBinding.inflate(layoutInflater)
        dialogBinding.pinViewObservable = PinViewObservable(pin)
        builder.setView(dialogBinding.root)
        val error = dialogBinding.label
        val inputEditText = dialogBinding.text
        // Creating reads the name from the observable and the color from the picker; otherwise the
        // pin passed in is handed to savePin.
        builder.setPositiveButton(
            if (editMode) ResourceIds.create else ResourceIds.save
        ) { _, _ ->
            if (pin is AddPin) {
                viewModel.createNewPin(
                    dialogBinding.pinViewObservable?.name,
                    dialogBinding.colorPicker.getCurrentColor()
                )
            } else {
                viewModel.savePin(pin)
            }
        }
        builder.setNegativeButton(ResourceIds.cancel, null)
        val dialog = builder.create()
        dialogBinding.text.addTextChangedListener(object :
                TextWatcher {
                override fun afterTextChanged(s: Editable?) {}
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                // An empty name disables the button. A name that matches another pin, after
                // trimming and ignoring case, also disables it and shows the error. For example,
                // with an existing "Work", typing " work " trims to "work" and matches.
                override fun onTextChanged(inputValue: CharSequence?, start: Int, before: Int, count: Int) {
                    val positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
                    if (inputValue.isNullOrEmpty()) {
                        positiveButton.isEnabled = false
                    } else {
                        if (hasDuplicateName(pin, inputValue.toString().trim())) {
                            positiveButton.isEnabled = false
                            error.setVisible(true)
                            error.text = resources.getString(ResourceIds.pinNameAlreadyExists, inputValue.toString())
                        } else {
                            positiveButton.isEnabled = true
                            error.setVisible(false)
                        }
                    }
                }
            })
        dialog.show()
        // Posted so focus and the keyboard are requested after the dialog's view is attached.
        inputEditText.post { inputEditText.focusAndShowKeyboard() }
        // getButton returns null until the dialog is shown, so this must follow show(). When
        // creating a pin, the create button then stays disabled until the name text changes.
        if (editMode) dialog.getButton(DialogInterface.BUTTON_POSITIVE)?.isEnabled = false
    }

    /**
     * Skips the pin being edited, so keeping its own name is not a duplicate. A null name never
     * matches, because equals with ignoreCase returns false for null.
     */
    private fun hasDuplicateName(pin: Pin, newName: String?): Boolean {
        return adapter.pins.any { it != pin && it.name.equals(newName, true) }
    }

    private fun EditText.focusAndShowKeyboard() {
        requestFocus()
        // Puts the cursor at the end of existing text, such as an edited pin's current name.
        if (text.toString().isNotBlank()) {
            setSelection(text.length)
        }
        KeyboardUtils.showKeyboard(context, this)
    }

    private fun openUpgradeScreen() {
        // Launched in the view lifecycle scope, so the work is cancelled when the sheet's view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            SubscriptionManagerImpl.getInstance()
                .presentPro(
                    context = requireContext(),
                    feature = MeisterTaskFeature.AGENDA,
                    conversionPoint = ConversionPoint.AGENDA
                )
        }
    }

    private fun trackPinSelection(pin: Pin) {
        // My-tasks and guest pins get their own events; every other pin type is tracked with the
        // generic pin click event.
        val event: TrackableEvent = when (pin) {
            is MyTaskPin -> AgendaMyTasksEvent()
            is GuestPin -> AgendaGuestEvent()
            else -> AgendaPinClickEvent()
        }
        event.track()
    }

    companion object {
        /**
         * Takes no arguments; the sheet's state comes from its view models and the stored sort
         * type.
         */
        fun newInstance() = MyTasksFilterBottomSheet()
    }
}
