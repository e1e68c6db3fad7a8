/*
 * Shows a bottom sheet where the user picks a pin to filter tasks, manages pins, and chooses a
 * sort order. PinsViewModel supplies the pin list, which flows into MyTasksFilterAdapter. Taps on
 * adapter rows come back through listeners: they open the upgrade screen, open the create/edit
 * dialog, or select the pin and close the sheet. Sort and expand clicks arrive through onClick.
 * Sort changes go to the activity-scoped MyTaskListViewModel so they outlive the sheet. The
 * adapter must exist before observers are attached, which fixes the call order in onViewCreated.
 */
package com.quadaro.meistertask.home.mytasks.ui

import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.quadaro.meistertask.home.HomeStrings
import com.quadaro.meistertask.home.IdRes
import com.quadaro.meistertask.home.mytasks.adapter.MyTasksFilterAdapter
import com.quadaro.meistertask.home.mytasks.adapter.PinFilterOption
import com.quadaro.meistertask.home.mytasks.model.AddPin
import com.quadaro.meistertask.home.mytasks.model.GuestPin
import com.quadaro.meistertask.home.mytasks.model.MyTaskPin
import com.quadaro.meistertask.home.mytasks.viewmodel.MyTaskListViewModel
import com.quadaro.meistertask.home.mytasks.viewmodel.PinViewObservable
import com.quadaro.meistertask.home.mytasks.viewmodel.PinsViewModel
import com.quadaro.shared.model.Pin
import com.quadaro.shared.subscription.ConversionPoint
import com.quadaro.shared.subscription.MeisterTaskFeature
import ui.extensions.setVisible
import com.quadaro.shared.util.extensions.setupFragment
import components.ComponentRegistry
import databinding.MyTasksFilterBottomSheetBinding
import databinding.PinDialogBinding
import tracking.AgendaGuestEvent as GuestPinSelectedEvent
import tracking.AgendaMyTasksEvent as MyTasksPinSelectedEvent
import tracking.AgendaPinClickEvent as PinSelectedEvent
import injection.IterableComponent
import javax.inject.Inject
import keyboard.showKeyboard
import kotlinx.coroutines.launch
import app.resources.ResourceProvider
import subscription.SubscriptionManager
import tracking.EventTracker

class MyTasksFilterBottomSheet : BottomSheetDialogFragment(), View.OnClickListener {
    private lateinit var viewBinding: MyTasksFilterBottomSheetBinding

    @Inject
    lateinit var subscriptionManager: SubscriptionManager

    @Inject
    lateinit var resourceProvider: ResourceProvider

    @Inject
    lateinit var viewModelFactory: PinsViewModel.Factory

    private var adapter: MyTasksFilterAdapter? = null
    /**
     * The injected factory is wrapped in a ViewModel initializer. The delegate is lazy, so it must
     * not be read before inject runs in onCreate.
     */
    private val viewModel: PinsViewModel by viewModels {
        viewModelFactory {
            initializer {
                viewModelFactory.create()
            }
        }
    }
    /**
     * Scoped to the activity, so the sorting chosen here still reaches the task list after this
     * sheet is dismissed.
     */
    private val myTaskListViewModel: MyTaskListViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injects dependencies through the first registered component of the matching type
        ComponentRegistry.components().filterIsInstance<IterableComponent>()
            .first()
            .inject(this)
        // Injection runs before super.onCreate so the lateinit fields are set before any later
        // lifecycle step reads them.
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, theme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The fragment becomes the binding's click listener, so the sort options and the expand
        // toggle are routed to onClick. The lifecycle owner lets LiveData-backed bindings refresh.
        viewBinding = MyTasksFilterBottomSheetBinding.inflate(inflater, container, false).apply {
            onClickListener = this@MyTasksFilterBottomSheet
            lifecycleOwner = this@MyTasksFilterBottomSheet
            executePendingBindings()
        }

        return viewBinding.root
    }

    override fun onDestroy() {
        // The adapter is released and cleared here. Later safe calls such as
        // adapter?.currentPins() then do nothing.
        adapter?.release()
        adapter = null
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupFragment(this)
        lifecycle.addObserver(viewModel)
        lifecycle.addObserver(myTaskListViewModel)
        viewBinding.pinsViewModel = viewModel
        viewBinding.executePendingBindings()
        // setupRecyclerView must run before observeData. observeData reaches the adapter only
        // through safe calls, so if the order were swapped, no pins would be submitted and the
        // sort-layout observer would never register.
        setupRecyclerView()
        updateSortOption()
        observeData()
    }

    private fun updateSortOption() {
        // The when has no else branch, so it must cover every PinFilterOption subtype. The radio
        // group then shows the stored option as checked.
        val checkedId = when (PinFilterOption.load(requireContext())) {
            is PinFilterOption.First -> IdRes.sortFirst
            is PinFilterOption.Second -> IdRes.sortSecond
            is PinFilterOption.Third -> IdRes.sortThird
        }
        viewBinding.filterGroup.check(checkedId)
    }

    private fun observeData() {
        viewModel.pins.observe(viewLifecycleOwner) { pins ->
            adapter?.submitPins(pins)
        }
        // The sort section is visible only while the adapter reports the default pin as selected.
        adapter?.defaultPinSelected()?.observe(viewLifecycleOwner) {
            viewBinding.sortLayout.setVisible(it)
        }
    }

    private fun setupRecyclerView() {
        adapter = MyTasksFilterAdapter(resourceProvider, viewModel.expanded, viewModel.isUserBasic()).also {
            viewBinding.isDefaultPinSelected = it.defaultPinSelected()
            it.setLifecycleOwner(this)
            it.setOnPinEditListener { pin ->
                showPinDialog(pin)
            }
            it.setOnPinClickListener { pin ->
                when {
                    // Checks are ordered. A basic user tapping AddPin gets the upgrade screen, any
                    // other user gets the create dialog, and every other pin is selected, tracked
                    // and closes the sheet.
                    viewModel.isUserBasic() && pin is AddPin -> showUpgradeScreen()
                    pin is AddPin -> showPinDialog()
                    else -> {
                        it.selectPin(pin)
                        logPinSelection(pin)
                        dismiss()
                    }
                }
            }
            // Deletion goes straight to the view model. The list refreshes through the pins
            // observer.
            it.setOnPinDeleteListener(viewModel::deletePin)
        }
        viewBinding.recyclerView.adapter = adapter
    }

    /**
     * The default AddPin puts the dialog in create mode. Passing an existing pin switches the
     * title and button to edit wording.
     */
    private fun showPinDialog(pin: Pin = AddPin()) {
        val materialBuilder = MaterialAlertDialogBuilder(requireContext()).apply {
            if (pin is AddPin) {
                setTitle(HomeStrings.titleAddPin)
            } else {
                setTitle(HomeStrings.titleEditPin)
            }
        }
        val pinDialogBinding = PinDialogBinding.inflate(layoutInflater).apply {
            this.pinViewObservable = PinViewObservable(pin, resourceProvider)
        }
        val errorMessage = pinDialogBinding.error
        val inputView = pinDialogBinding.name

        val positiveButtonText = if (pin is AddPin) {
            HomeStrings.buttonCreate
        } else {
            HomeStrings.buttonSave
        }
        materialBuilder.setView(pinDialogBinding.root)
            .setPositiveButton(positiveButtonText) { dialog, id ->
                onPinDialogConfirmed(pin, pinDialogBinding, dialog, id)
            }
            .setNegativeButton(HomeStrings.buttonCancel, null)
        val alertDialog = materialBuilder.create()
        // Any non-empty input enables Save unless the trimmed name collides. For example, with an
        // existing pin "Work", typing " work " trims to "work", matches ignoring case, disables
        // Save and shows the error with the untrimmed text. Clearing the field disables Save but
        // leaves the error visibility unchanged.
        pinDialogBinding.name.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val saveButton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE)

                if (s?.isNotEmpty() == true) {
                    if (isNameTaken(pin, s.toString().trim())) {
                        saveButton.isEnabled = false

                        errorMessage.setVisible(true)
                        errorMessage.text = resources.getString(HomeStrings.errorPinNameExists, s.toString())
                    } else {
                        saveButton.isEnabled = true

                        errorMessage.setVisible(false)
                    }
                } else {
                    saveButton.isEnabled = false
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        alertDialog.show()

        // Focus and keyboard are requested in a post, after the shown dialog has laid out its
        // views.
        inputView.post {
            focusNameField(inputView)
        }

        // AlertDialog buttons exist only after show, so Save is disabled here. The create and edit
        // dialogs both start disabled until the text changes.
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE)?.isEnabled = false
    }

    private fun focusNameField(text: EditText) {
        text.requestFocus()
        // When a name is prefilled, the cursor moves to its end instead of its start.
        if (text.text.isNotBlank()) {
            text.setSelection(text.text.length)
        }
        showKeyboard(text.context, text)
    }

    private fun isNameTaken(pin: Pin, text: String): Boolean {
        // Without an adapter, no names are known, so every name counts as free.
        val currentPins = adapter?.currentPins() ?: return false
        return currentPins.any {
            // The pin being edited is excluded, so keeping its own name, even with a different
            // case, is allowed.
            it != pin && it.name.equals(text, ignoreCase = true)
        }
    }

    private fun onPinDialogConfirmed(
        pin: Pin,
        pinDialogBinding: PinDialogBinding,
        dialog: DialogInterface,
        id: Int,
    ) {
        // Create mode reads the edited name from the dialog's observable and the colour from the
        // picker. Edit mode passes the pin object itself to savePin, and no name or colour is read
        // here.
        if (pin is AddPin) {
            val name = pinDialogBinding.pinViewObservable?.editedName
            val color = pinDialogBinding.colorPicker.currentColor
            viewModel.createNewPin(name, color)
        } else {
            viewModel.savePin(pin)
        }
    }

    private fun showUpgradeScreen() {
        // The coroutine is tied to the view's lifecycle, so it is cancelled if the sheet's view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            subscriptionManager.presentPro(
                context = requireContext(),
                conversionPoint = ConversionPoint.AGENDA,
                feature = MeisterTaskFeature.AGENDA,
            )
        }
    }

    private fun logPinSelection(pin: Pin) {
        // My-tasks pins and guest pins each log their own event. Every other pin type logs the
        // generic pin event.
        when (pin) {
            is MyTaskPin -> EventTracker.track(MyTasksPinSelectedEvent())
            is GuestPin -> EventTracker.track(GuestPinSelectedEvent())
            else -> EventTracker.track(PinSelectedEvent())
        }
    }

    override fun onClick(v: View?) {
        // Each sort option saves through the shared view model and closes the sheet. The expand
        // toggle only flips the list state and keeps the sheet open.
        when (v?.id) {
            IdRes.sortFirst -> {
                myTaskListViewModel.changeSorting(PinFilterOption.First())
                dismiss()
            }

            IdRes.sortThird -> {
                myTaskListViewModel.changeSorting(PinFilterOption.Third())
                dismiss()
            }

            IdRes.sortSecond -> {
                myTaskListViewModel.changeSorting(PinFilterOption.Second())
                dismiss()
            }

            IdRes.expandToggle -> {
                viewModel.toggleExpanded()
            }
        }
    }
}
