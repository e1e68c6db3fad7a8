/*
 * Edits one custom field type of a project, shown through data binding and driven by a view model
 * built from the navigation arguments and from a view model shared with the activity. Dependencies
 * are injected in onAttach, before either view model is created, since both are built with
 * injected factories. Saving calls viewModel.updateCustomField from either the menu save action or
 * the keyboard done action, and the screen navigates up only when that call returns true. Deleting
 * first asks for confirmation in a dialog, and the save icon tint follows whether the observed
 * name is blank.
 */
package com.quadaro.meistertask.features.project.customfieldtypes.ui

import android.content.Context
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.core.content.ContextCompat
import androidx.core.view.MenuProvider
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.quadaro.meisterkit.dialog.YesNoDialog
import com.quadaro.meistertask.ColorResources
import com.quadaro.meistertask.LayoutIds
import com.quadaro.meistertask.ResourceIds
import com.quadaro.meistertask.StringIds
import com.quadaro.meistertask.ViewIds
import com.quadaro.meistertask.features.project.customfieldtypes.viewmodel.AddEditCustomFieldTypesViewModel
import com.quadaro.meistertask.features.project.customfieldtypes.viewmodel.CustomFieldTypesViewModel
import com.quadaro.meistertask.util.extension.parentFragmentManagerSafe
import com.quadaro.shared.mvvm.base.BaseFragment
import com.quadaro.shared.util.MenuItemUtils
import app.databinding.CustomFieldTypeBinding
import app.di.FragmentSubcomponent
import app.registry.InstanceRegistry
import javax.inject.Inject
import kotlinx.coroutines.launch

class AddEditCustomFieldTypesFragment : BaseFragment<CustomFieldTypeBinding, AddEditCustomFieldTypesViewModel>(LayoutIds.fragmentAddEditCustomFieldType), View.OnClickListener, MenuProvider {

    /**
     * Set in onCreateMenu and null until the menu is inflated, so updateMenuIcon does nothing
     * before then.
     */
    private var saveMenuItem: MenuItem? = null

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(StringIds.addEditCustomFieldTypeMenu, menu)
        saveMenuItem = menu.findItem(ViewIds.actionSave)
    }

    @Inject
    internal lateinit var activityViewModelFactory: CustomFieldTypesViewModel.Factory

    @Inject
    internal lateinit var viewModelFactory: AddEditCustomFieldTypesViewModel.Factory

    private val navArgs: AddEditCustomFieldTypesFragmentArgs by navArgs()

    /**
     * Scoped to the activity, so other fragments of that activity asking for this type get the
     * same instance; the initializer runs only when no instance exists yet, so only the first
     * creator's projectId is used.
     */
    private val customFieldsViewModel: CustomFieldTypesViewModel by activityViewModels {
        viewModelFactory {
            initializer {
                activityViewModelFactory.create(null, navArgs.projectId)
            }
        }
    }

    private val mainModelId: Long get() = navArgs.customFieldTypeId

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (InstanceRegistry.instances.filterIsInstance<FragmentSubcomponent.FactoryProvider>().first()).run {
            fragmentSubcomponentFactory().create().injectAddEditCustomFieldTypesFragment(this@AddEditCustomFieldTypesFragment)
        }
    }

    override fun createViewModelInstance(savedInstanceState: Bundle?): AddEditCustomFieldTypesViewModel {
        // Reading customFieldsViewModel.mainModelId creates the shared view model here if it does
        // not exist yet.
        return viewModelFactory.create(savedInstanceState, mainModelId, customFieldsViewModel.mainModelId)
    }

    override fun onBindingCreated(binding: CustomFieldTypeBinding) {
        binding.viewModel = viewModel
        binding.setOnClickListener(this)
    }

    /**
     * OnClickListener
     */
    override fun onClick(v: View?) {
        if (v?.id == ViewIds.deleteButton) {
            showDeleteDialog()
        }
    }

    /**
     * FRAGMENT LifeCycle
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The menu is shown only while the fragment is at least RESUMED and is removed when the
        // view lifecycle ends.
        requireActivity().addMenuProvider(this, viewLifecycleOwner, Lifecycle.State.RESUMED)

        observeData()
        setEditorActionListener()
    }

    override fun onMenuItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            ViewIds.actionSave -> {
                // Disabled before the suspend call so repeated taps cannot start a second save
                // while one is running.
                item.isEnabled = false
                lifecycleScope.launch {
                    val result = viewModel.updateCustomField()
                    // If we did not update we need to release
                    if (!result) {
                        item.isEnabled = true
                    } else {
                        findNavController().navigateUp()
                    }
                }
            }
            else -> return false
        }
        return true
    }

    /**
     * Observer
     */
    private fun observeData() {
        // Runs on each name change; only the icon tint changes, while isEnabled is left as it is,
        // so a blank name still lets the item be tapped.
        viewModel.name.observe(viewLifecycleOwner) { title ->
            updateMenuIcon(title.isNullOrBlank())
        }
    }

    /**
     * Menu item status
     */
    private fun updateMenuIcon(isTitleEmpty: Boolean) {
        // Skipped when detached or before onCreateMenu, so a name that arrives before the menu
        // exists leaves the tint unchanged until the name changes again.
        context?.let { context ->
            saveMenuItem?.let { saveMenuItem ->
                if (isTitleEmpty) {
                    MenuItemUtils.setIconTint(saveMenuItem, ContextCompat.getColor(context, ColorResources.iconTintDisabled))
                } else {
                    MenuItemUtils.setIconTint(saveMenuItem, ContextCompat.getColor(context, ColorResources.iconTintEnabled))
                }
            }
        }
    }

    private fun setEditorActionListener() {
        binding.nameInput.setOnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                // Unlike the menu save, nothing is disabled here, so each done press launches its
                // own update; the action counts as handled whatever the result.
                EditorInfo.IME_ACTION_DONE -> {
                    lifecycleScope.launch {
                        val result = viewModel.updateCustomField()
                        if (result) {
                            findNavController().navigateUp()
                        }
                    }
                    return@setOnEditorActionListener true
                }
                else -> {
                    return@setOnEditorActionListener false
                }
            }
        }
    }

    private fun showDeleteDialog() {
        // When no parent fragment manager is available, no dialog is shown and nothing is deleted.
        parentFragmentManagerSafe?.let { fragmentManager ->
            YesNoDialog.newInstance().run {
                setTitle(ResourceIds.deleteDialogTitle)
                setMessage(ResourceIds.deleteDialogMessage)
                setPositiveButtonText(ResourceIds.deleteDialogConfirm)
                setPositiveClickListener { _, _ ->
                    viewModel.deleteCustomFieldType {
                        findNavController().navigateUp()
                    }
                }
                // "delete" is the tag the dialog is registered under in the fragment manager.
                show(fragmentManager, "delete")
            }
        }
    }
}
