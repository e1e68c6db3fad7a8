/*
 * Shows and edits a task's labels. On attach the fragment injects its dependencies, then builds a
 * LabelsViewModel around the task view model it shares with the host, and binds both to a
 * RecyclerView and to the create-label dialog. LiveData from the labels view model drives the
 * adapter contents, the admin flag and single label updates. Two flags decide which toolbar items
 * show: editable, set from admin state, and editing, set from the menu or forced on when the list
 * is empty. Each change invalidates the options menu, so onCreateOptionsMenu recomputes the items.
 * Scrolling the list tells the view model to hide or show labels.
 */
package com.quadaro.meistertask.features.task.label.ui

import android.content.Context
import android.content.DialogInterface
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavArgsLazy
import androidx.recyclerview.widget.RecyclerView
import app.di.SyncSubcomponent
import app.registry.InstanceRegistry
import com.quadaro.meisterkit.utils.KeyboardUtils
import com.quadaro.meistertask.R
import com.quadaro.meistertask.ResourceIds
import com.quadaro.meistertask.databinding.DialogCreateLabelBinding
import com.quadaro.meistertask.databinding.FragmentLabelBinding
import com.quadaro.meistertask.features.task.detail.viewmodel.TaskDetailViewModel
import com.quadaro.meistertask.features.task.extensions.taskDetailViewModels
import com.quadaro.meistertask.features.task.label.viewmodel.LabelsViewModel
import com.quadaro.meistertask.ui.task.label.adapter.LabelsAdapter
import com.quadaro.meistertask.util.toolbar.ToolbarUtil
import com.quadaro.meistertask.view.ColorPickerView
import com.quadaro.shared.mvvm.base.BaseViewModelFactory
import com.quadaro.shared.util.DebouncedClickListener
import javax.inject.Inject

class LabelsFragment : Fragment(), DebouncedClickListener, ColorPickerView.OnColorChangeListener {
    @Inject
    lateinit var taskDetailViewModelFactory: TaskDetailViewModel.Factory

    /**
     * Reads the generated args from the fragment's arguments through ArgumentsSupplier, so the
     * first access throws if the fragment was created without arguments.
     */
    private val navArgs: LabelsFragmentArgs by NavArgsLazy(LabelsFragmentArgs::class, ArgumentsSupplier(this))
    /**
     * Lazy because labelViewModel is only assigned in onCreate; its first use comes later, in
     * onViewCreated.
     */
    private val adapter: LabelsAdapter by lazy { LabelsAdapter(labelViewModel) }

    private lateinit var labelViewModel: LabelsViewModel
    private lateinit var viewBinding: FragmentLabelBinding

    /**
     * Set from the admin-state LiveData; while it is false, onCreateOptionsMenu leaves the host's
     * menu untouched.
     */
    private var editable: Boolean = false
    /**
     * True while the list is in edit mode; it picks which of the edit and stop-edit items is
     * visible.
     */
    private var editing: Boolean = false

    /**
     * The task's view model, shared with the task screen that hosts this page; made from the
     * builder in the nav arguments when the host has none yet.
     */
    private val viewModel: TaskDetailViewModel by taskDetailViewModels({ taskDetailViewModelFactory }, { navArgs.viewModelBuilder })

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injects this fragment from the first registered SyncSubcomponent; first() throws if
        // there is none. This must run before viewModel is read, because its factory comes from
        // the injected field.
        InstanceRegistry.instances
            .filterIsInstance<SyncSubcomponent>()
            .first()
            .fragmentSubcomponentFactory()
            .create()
            .injectLabelsFragment(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Scoped to this fragment. The factory lambda runs only when no instance exists yet, and
        // reading viewModel inside it relies on the injection done in onAttach.
        labelViewModel = ViewModelProvider(
            this,
            BaseViewModelFactory {
                LabelsViewModel(viewModel)
            }
        ).get(LabelsViewModel::class.java)
    }

    override fun onCreateView(layoutInflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        viewBinding = FragmentLabelBinding.inflate(layoutInflater, container, false)
        viewBinding.setViewModel(labelViewModel)
        viewBinding.setFragment(this)
        // Lets bound expressions observe LiveData only while the fragment's view exists.
        viewBinding.setLifecycleOwner(viewLifecycleOwner)

        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setHasOptionsMenu(true)
        ToolbarUtil.setupToolbar(this)
        ToolbarUtil.setTitle(this, R.string.tags)

        setupRecyclerView()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Observers are tied to viewLifecycleOwner, so they stop when the view is destroyed and
        // are added again if the view is recreated.
        observeViewModel()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        if (!editable) {
            return // Not editable, keep the menu as it is
        }

        // Replaces whatever the host inflated with the label editing items.
        menu.clear()
        inflater.inflate(R.menu.labels_edit, menu)

        // With no labels both items stay hidden; for example, with three labels and editing false,
        // only menu_edit_lables shows.
        val isEmpty = (adapter.itemCount == 0)
        val count = menu.size()
        for (i in 0 until count) {
            val item = menu.getItem(i)
            when (item.itemId) {
                R.id.menu_edit_lables -> {
                    item.isVisible = !isEmpty && !editing
                }
                R.id.menu_stop_edit -> {
                    item.isVisible = !isEmpty && editing
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        activity?.let(KeyboardUtils::hideKeyboard)
    }

    /**
     * Returns true only for the two edit items, so any other selection passes on to the host.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_edit_lables -> setEditingMode(true)
            R.id.menu_stop_edit -> setEditingMode(false)
            else -> return false
        }
        return true
    }

    /**
     * Only the add-label button is handled; clicks on any other id do nothing.
     */
    override fun doClick(view: View?) {
        when (view?.id) {
            R.id.add_label -> showCreateLabelDialog(view!!)
        }
    }

    override fun onColorChanged(colorType: Int, color: Int) {
        // Tints whatever drawable the labels view model exposes with the picked color; a null
        // drawable means no change.
        labelViewModel.getLabelDrawable()?.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
    }

    private fun observeViewModel() {
        labelViewModel.getLabels().observe(
            viewLifecycleOwner,
            Observer {
                // An empty list switches straight into edit mode, which also invalidates the menu.
                if (it.isEmpty()) {
                    // If no labels -> activate label editing mode
                    setEditingMode(true)
                }
                // Refreshes the menu so the edit items follow whether the list has just become
                // empty or non-empty.
                if (editable) {
                    activity?.invalidateOptionsMenu()
                }
                adapter.submitLabels(it)
            }
        )
        labelViewModel.getAdminState().observe(
            viewLifecycleOwner,
            Observer { isEnabled ->
                editable = isEnabled
                activity?.invalidateOptionsMenu()
            }
        )
        // Passes the label from each event to the adapter, but only when consumeContent() returns
        // non-null.
        labelViewModel.getLabelEvents().observe(
            viewLifecycleOwner,
            Observer { event ->
                event.consumeContent()?.let { adapter.updateLabel(it) }
            }
        )
    }

    /**
     * Builds the create-label dialog. Its layout is bound to the same labels view model. On the
     * positive button it creates a label from the typed name and the color picker's current color.
     */
    private fun showCreateLabelDialog(view: View) {
        val duplicateChecker = DuplicateLabelChecker(adapter)
        val builder = AlertDialog.Builder(view.context).also {
            it.setTitle(ResourceIds.addLabelTitle)
        }

        val dialogBinding = DialogCreateLabelBinding.inflate(layoutInflater)
        dialogBinding.setViewModel(labelViewModel)
        dialogBinding.setFragment(this)
        builder.setView(dialogBinding.root)

        // requireViewById throws if the dialog layout lacks either id.
        val error = dialogBinding.root.requireViewById<TextView>(R.id.error)
        val name = dialogBinding.root.requireViewById<EditText>(R.id.name)
        builder.setPositiveButton(
            ResourceIds.createLabelButton,
            DialogInterface.OnClickListener { _, which ->
                labelViewModel.createLabel(name.text.toString(), dialogBinding.color.getCurrentColor())
            }
        )
        builder.setNegativeButton(ResourceIds.cancelButton, null)

        val dialog = builder.create()
        val nameEditText = dialogBinding.root.requireViewById<EditText>(R.id.name)
        // The watcher reaches the positive button through the dialog, so it can only be attached
        // after create().
        nameEditText.addTextChangedListener(LabelNameTextWatcher(dialog, duplicateChecker, error, view))

        dialog.show()
        // Posted so that focus and the keyboard are requested once the dialog's window is up.
        name.post(ShowKeyboardRunnable(name))

        val okButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
        // Stays disabled until a valid name is entered
        okButton?.isEnabled = false
    }

    /**
     * Acts on the fragment's root view; after the view is destroyed, view is null and nothing
     * changes.
     */
    private fun setFocusable(enable: Boolean) {
        view?.isFocusable = enable
        view?.isFocusableInTouchMode = enable
    }

    /**
     * Keeps edit mode in step across the view model, the adapter and the menu, and leaving edit
     * mode also hides the keyboard. editing is set before the menu is invalidated, so
     * onCreateOptionsMenu reads the new value.
     */
    private fun setEditingMode(enable: Boolean) {
        setFocusable(enable)
        if (!enable) {
            activity?.let(KeyboardUtils::hideKeyboard)
        }

        labelViewModel.setLabelsEnabled(enable)
        adapter.setEditMode(enable)

        editing = enable
        activity?.invalidateOptionsMenu()
    }

    private fun setupRecyclerView() {
        viewBinding.recyclerView.adapter = adapter
        viewBinding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // A positive dy hides labels and a negative dy shows them; dy of zero changes
                // nothing.
                when {
                    dy > 0 -> labelViewModel.setLabelsVisible(false) // Scrolling down
                    dy < 0 -> labelViewModel.setLabelsVisible(true) // Scrolling up
                }
            }
        })
    }
}
