/*
 * Shows the custom field types from the activity-scoped view model and opens the edit screen for
 * either a tapped type or a new one. Because the view model comes from activityViewModels, this
 * screen shares one instance with the host activity. The adapter is created in onViewCreated,
 * filled by LiveData observed on the view lifecycle, and released in onDestroyView. The project id
 * passed to the edit screen comes from the host activity.
 */
package com.quadaro.meistertask.features.project.customfieldtypes.ui

import adapters.CustomFieldTypesAdapter
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.quadaro.meistertask.ColorResources
import com.quadaro.meistertask.LayoutIds
import com.quadaro.meistertask.ViewIds
import com.quadaro.meistertask.features.project.customfieldtypes.viewmodel.CustomFieldTypesViewModel
import com.quadaro.meistertask.util.DividerItemDecoration
import com.quadaro.shared.model.CustomFieldType
import com.quadaro.shared.mvvm.base.BaseViewBindingFragment
import app.databinding.CustomFieldTypesBinding
import app.di.FragmentSubcomponent
import app.registry.InstanceRegistry
import tracking.ProjectSettingsCustomFieldsEvent

class ListCustomFieldTypesFragment :
    BaseViewBindingFragment<CustomFieldTypesBinding>(LayoutIds.customFieldTypes),
    View.OnClickListener {

    /**
     * Null outside the span from onViewCreated to onDestroyView, so each use goes through a safe
     * call.
     */
    private var adapter: CustomFieldTypesAdapter? = null

    private val viewModel: CustomFieldTypesViewModel by activityViewModels()

    /**
     * Gives -1 when the fragment is attached to any other kind of activity.
     */
    private val activityProjectId: Long
        get() = (activity as? CustomFieldTypesActivity)?.getProjectId() ?: -1

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection runs in onAttach, before the fragment creates its view.
        InstanceRegistry.instances.filterIsInstance<FragmentSubcomponent.FactoryProvider>().first()
            .fragmentSubcomponentFactory()
            .create()
            .injectListCustomFieldTypesFragment(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        observeData()
    }

    private fun observeData() {
        // Observing on viewLifecycleOwner stops the updates once the view is destroyed, and a null
        // adapter makes an update do nothing.
        viewModel.customFieldTypes.observe(viewLifecycleOwner) { types: List<CustomFieldType> ->
            adapter?.submitList(types)
        }
    }

    private fun setupRecyclerView() {
        adapter = CustomFieldTypesAdapter().apply {
            // A null item is ignored. The type's remoteId is sent as customFieldTypeId, which the
            // activity's updateTitle reads to choose the edit title.
            setOnItemClickListener { type: CustomFieldType? ->
                if (type != null) {
                    this@ListCustomFieldTypesFragment.findNavController().navigate(
                        CustomFieldTypesFragmentDirections.actionToEditCustomFieldTypes(activityProjectId)
                            .setCustomFieldTypeId(type.remoteId)
                    )
                }
            }
        }.also {
            binding.recyclerView.adapter = it
            binding.recyclerView.addItemDecoration(
                DividerItemDecoration(requireContext(), 0, ColorResources.divider)
            )
        }
    }

    /**
     * Only the add button is handled here. It navigates without setCustomFieldTypeId, so this call
     * passes no id to the editor.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            ViewIds.addCustomFieldTypeButton -> {
                this@ListCustomFieldTypesFragment.findNavController().navigate(
                    CustomFieldTypesFragmentDirections.actionToEditCustomFieldTypes(activityProjectId)
                )
                ProjectSettingsCustomFieldsEvent().track()
            }
        }
    }

    override fun onDestroyView() {
        // The adapter is released before super.onDestroyView, and dropping the reference keeps it
        // from outliving the view.
        adapter?.release()
        adapter = null
        super.onDestroyView()
    }

    override fun onBindingCreated(binding: CustomFieldTypesBinding) {
        // The layout gets the view model and this fragment as its click listener, which is how the
        // add button's click reaches onClick.
        binding.viewModel = viewModel
        binding.onClickListener = this
    }
}
