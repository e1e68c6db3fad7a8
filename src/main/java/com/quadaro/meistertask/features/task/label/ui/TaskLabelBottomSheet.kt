/*
 * Shows the task's labels in a bottom sheet, where the user can toggle, create, rename or delete
 * them. Dependencies are injected in onAttach, before either view model or the adapter is first
 * touched. Task data from the shared task detail view model drives loading in the label view
 * model, and its label list flows back into the adapter. A create/edit dialog checks the typed
 * name against the labels the adapter currently holds.
 */
package com.quadaro.meistertask.features.task.label.ui

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.viewModels
import androidx.lifecycle.asFlow
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.quadaro.meisterkit.utils.KeyboardUtils
import com.quadaro.meistertask.ResourceIds
import com.quadaro.meistertask.ResourceIdsExtra
import com.quadaro.meistertask.features.task.detail.viewmodel.TaskDetailViewModel
import com.quadaro.meistertask.features.task.extensions.taskDetailViewModels
import com.quadaro.meistertask.features.task.label.model.AddLabel
import com.quadaro.meistertask.features.task.label.viewmodel.TaskLabelViewModel
import com.quadaro.shared.model.Label
import com.quadaro.shared.util.extensions.setExpandedOnLandscape
import ui.extensions.setVisible
import adapter.TaskLabelAdapter
import app.databinding.LabelColorPickerBinding
import app.databinding.TaskLabelFragmentBinding
import app.di.SyncSubcomponent
import app.registry.InstanceRegistry
import ui.labels.TaskLabelViewObservable
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged

class TaskLabelBottomSheet : BottomSheetDialogFragment() {
    private lateinit var binding: TaskLabelFragmentBinding

    @Inject
    lateinit var viewModelFactory: TaskLabelViewModel.Factory

    @Inject
    lateinit var taskDetailViewModelFactory: TaskDetailViewModel.Factory

    /**
     * The factory lambda reads the injected field, so this delegate must not be resolved before
     * onAttach has run injection.
     */
    private val taskDetailViewModel: TaskDetailViewModel by taskDetailViewModels(
        { taskDetailViewModelFactory },
        { TaskDetailViewModel.Builder() },
    )
    /**
     * Creating the adapter also creates the view model. The canModify value passed here is only
     * the starting one; each task data update pushes a fresh value.
     */
    private val labelAdapter by lazy { TaskLabelAdapter(viewModel.expandedStateLiveData, viewModel.canModify) }
    private val viewModel: TaskLabelViewModel by viewModels {
        viewModelFactory {
            initializer { viewModelFactory.create() }
        }
    }

    private fun listenToLiveData() {
        // Each task data emission reloads labels and settings for the current task and project,
        // then refreshes the permissions and the adapter's modify flag.
        taskDetailViewModel.taskDataLiveData.observe(viewLifecycleOwner) { taskData ->
            viewModel.loadLabelsAndSettings(
                taskDetailViewModel.task,
                taskDetailViewModel.taskProject,
            )
            viewModel.setPermissionsAndTask(taskDetailViewModel.permissionData, taskData)
            labelAdapter.updateCanModify(viewModel.canModify)
        }

        // Lists that equal the previous one are skipped. A list followed by another within 150 ms
        // is dropped, so a quick burst ends in a single submit. collectLatest cancels a submit
        // still running when a newer list arrives.
        lifecycleScope.launchWhenStarted {
            viewModel.labelsLiveData
                .asFlow()
                .distinctUntilChanged()
                .debounce(150L)
                .collectLatest { labelAdapter.submitLabels(it) }
        }
    }

    private fun setupRecycler() = with(labelAdapter) {
        // Lets the adapter observe with the view's lifecycle
        observeExpandedState(viewLifecycleOwner)

        // Assigns the `labelAdapter` to the `labelRecycler` in the view binding, disables animations
        binding.labelRecycler.apply {
            adapter = labelAdapter
            itemAnimator = null
        }

        // Opens the dialog for adding a label
        setOnAddLabelClick { showLabelDialog() }

        // Toggles the label on the task
        setOnLabelClick { label -> viewModel.toggleLabel(label) }

        // Opens the dialog for editing a label
        setOnLabelEdit { label -> showLabelDialog(label) }

        // Delete label
        setOnLabelDelete { label -> viewModel.deleteLabel(label) }
    }

    // Opens a dialog for creating or updating a label
    private fun showLabelDialog(label: Label = AddLabel()) {
        // When the fragment is detached there is no context, and no dialog is shown.
        val context = context ?: return
        val isCreatingLabel = label is AddLabel

        MaterialAlertDialogBuilder(context).apply {
            if (isCreatingLabel) setTitle(ResourceIds.addLabelTitle)
            else setTitle(ResourceIds.editLabelTitle)
            val dialogBinding = LabelColorPickerBinding.inflate(layoutInflater)
            val viewObservable = TaskLabelViewObservable(label, false)

            dialogBinding.labelViewObservable = viewObservable
            setView(dialogBinding.root)
            val errorView = dialogBinding.label
            val inputEditText = dialogBinding.editText
            val buttonTextId = (if (isCreatingLabel) ResourceIds.createLabelButton else ResourceIds.saveLabelButton)
            setPositiveButton(buttonTextId) { _, _ ->
                onLabelDialogConfirmed(
                    label,
                    context,
                    dialogBinding,
                )
            }
            setNegativeButton(ResourceIds.cancelButton, null)

            // The dialog is built before the watcher because the watcher reads the dialog's
            // positive button.
            val dialog = create()
            val validateInputAction = object : TextWatcher {
                override fun afterTextChanged(p0: Editable?) {
                    // Not used
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    // Not used
                }

                // Blank text disables confirm. A name that clashes disables it and shows the
                // error. Any other name enables it and hides the error. Example: with "Bug"
                // present, typing "bug " trims to "bug", matches ignoring case, and disables the
                // button. The error message quotes the untrimmed text.
                override fun onTextChanged(newText: CharSequence?, start: Int, before: Int, count: Int) {
                    val positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
                    if (newText.isNullOrBlank()) {
                        positiveButton.isEnabled = false
                    } else {
                        if (isLabelNameTaken(label, newText.toString().trim())) {
                            positiveButton.isEnabled = false
                            errorView.setVisible(true)
                            val errorText = resources.getString(ResourceIds.labelNameTakenError, newText.toString())
                            errorView.text = errorText
                        } else {
                            positiveButton.isEnabled = true
                            errorView.setVisible(false)
                        }
                    }
                }
            }
            inputEditText.addTextChangedListener(validateInputAction)
            // The focus request is posted so it runs after the dialog's views are laid out.
            dialog.show()

            inputEditText.post { focusAndShowKeyboard(inputEditText) }
            // Set after show() so the confirm button starts disabled until the first text change,
            // even when an existing name is prefilled. The safe call covers a missing button.
            dialog.getButton(DialogInterface.BUTTON_POSITIVE)?.isEnabled = false
        }
    }

    /**
     * The label being edited is skipped by equality, so keeping its own name is not a clash. Only
     * labels the adapter currently holds are checked, which can lag behind the view model by the
     * debounce.
     */
    private fun isLabelNameTaken(label: Label, newText: String): Boolean =
        // Other labels than the given one, compared by name ignoring case
        labelAdapter.currentLabels()
            .filter { it != label }
            .firstOrNull { it.name.equals(newText, ignoreCase = true) } != null

    private fun onLabelDialogConfirmed(
        label: Label,
        context: Context,
        binding: LabelColorPickerBinding,
    ) {
        // Only creation reads the picker's current color. An update passes just the label object.
        when (label) {
            is AddLabel -> viewModel.createLabel(context, label, binding.colorPicker.getCurrentColor())
            else -> viewModel.updateLabel(label)
        }
    }

    private fun focusAndShowKeyboard(inputEditText: EditText) {
        inputEditText.apply {
            requestFocus()
            // Puts the caret after any existing text so editing continues at the end.
            if (text.toString().isNotBlank()) {
                setSelection(text.length)
            }
            KeyboardUtils.showKeyboard(context, this)
        }
    }

    override fun getTheme(): Int = ResourceIdsExtra.labelSheetTheme

    /**
     * Injection must happen here, before onCreate and the view model delegates run. first() throws
     * if no SyncSubcomponent is registered.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        InstanceRegistry.instances
            .filterIsInstance<SyncSubcomponent>()
            .first()
            .fragmentSubcomponentFactory()
            .create()
            .injectTaskLabelBottomSheet(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applies the sheet theme from getTheme to the dialog style.
        setStyle(STYLE_NORMAL, theme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = TaskLabelFragmentBinding.inflate(inflater, container, false).apply {
            labelViewModel = viewModel
            lifecycleOwner = this@TaskLabelBottomSheet
            executePendingBindings()
        }
        return binding.root
    }

    override fun onDestroyView() {
        // Releases the adapter's resources while the view still exists, before the superclass
        // tears it down.
        labelAdapter.release()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setExpandedOnLandscape()
        // Observers start before the recycler is wired. Both use the same lazily created adapter,
        // so its first use happens here.
        listenToLiveData()
        setupRecycler()
    }
}
