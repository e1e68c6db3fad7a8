/*
 * Shows a five-column grid of icons and writes the picked icon into an edit-project or
 * edit-section view model, chosen by the navigation argument. Icons load through this fragment's
 * own view model in onCreate. onViewCreated builds the adapter, preselected from the parent's
 * current icon and color, and then feeds it the observed icon list. The parent view model comes
 * from the activity's store, so it is the instance the editing screen already uses. The adapter
 * lives only between onViewCreated and onDestroyView.
 */
package com.quadaro.meistertask.features.common.icon.ui

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import androidx.annotation.Keep
import androidx.core.content.ContextCompat
import androidx.fragment.app.createViewModelLazy
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import app.databinding.ListAppBarBinding
import app.ui.icons.SectionIconListAdapter
import app.icon.VectorIcon
import app.model.icons.IconHolder
import app.resources.IconResourceProvider
import com.quadaro.meistertask.ColorResources
import com.quadaro.meistertask.LayoutIds
import com.quadaro.meistertask.ResourceIds
import com.quadaro.meistertask.features.project.edit.viewmodel.EditProjectViewModel
import com.quadaro.meistertask.features.project.editsection.viewmodel.EditSectionViewModel
import com.quadaro.meistertask.features.project.editsection.viewmodel.SectionIconListViewModel
import com.quadaro.meistertask.util.extension.enableHomeAsUp
import com.quadaro.meistertask.util.extension.setTitleRes
import com.quadaro.meistertask.util.extension.setToolbar
import com.quadaro.shared.mvvm.base.BaseFragment

class IconChooserFragment :
    BaseFragment<ListAppBarBinding, SectionIconListViewModel>(LayoutIds.fragmentIconChooser) {
    private val navArgs: IconChooserFragmentArgs by navArgs()

    @Keep
    enum class Parent {
        Section,
        Project,
    }

    /**
     * Nested lazies: the outer one picks the class once navArgs are readable, and the inner one
     * resolves that view model from the activity, so reads need value.value.
     */
    private val parentViewModelLazy =
        lazy {
            val viewModelClass =
                when (parent) {
                    Parent.Project -> EditProjectViewModel::class
                    Parent.Section -> EditSectionViewModel::class
                }

            createViewModelLazy(viewModelClass, { requireActivity().viewModelStore }) {
                requireActivity().defaultViewModelProviderFactory
            }
        }

    /**
     * Throws ClassCastException if the chosen parent view model does not implement IconHolder.
     */
    private val iconModifier: IconHolder
        get() = parentViewModelLazy.value.value as IconHolder

    private val parent: Parent
        get() = navArgs.parent

    /**
     * Null outside the view's lifetime; every use goes through ?. so late callbacks do nothing.
     */
    private var iconAdapter: SectionIconListAdapter? = null

    override fun createViewModelInstance(savedInstanceState: Bundle?): SectionIconListViewModel {
        return SectionIconListViewModel()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // onCreate runs once per fragment instance, so recreating only the view does not load the
        // icons again.
        viewModel.loadIcons(IconResourceProvider(resources, context?.theme))

        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        // Removes every item added before this callback, so this screen's toolbar shows no
        // actions.
        menu.clear()
    }

    override fun onDestroyView() {
        // Keeps the adapter, which the span lookup and the icon observer both reach, from
        // outliving the view.
        iconAdapter = null

        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar()
        // Runs before observeData so the adapter exists when icons arrive; otherwise setData would
        // be skipped.
        setupRecyclerView()

        observeData()
    }

    private fun observeData() {
        // Tied to viewLifecycleOwner, so the observer goes away with the view.
        viewModel.icons.observe(viewLifecycleOwner) {
            iconAdapter?.setData(it)
        }
    }

    private fun setupToolbar() {
        with(binding.toolbar) {
            this@IconChooserFragment.setToolbar(this)
            this@IconChooserFragment.setTitleRes(ResourceIds.iconChooserTitle)
            this@IconChooserFragment.enableHomeAsUp()
        }
    }

    private fun setupRecyclerView() {
        val iconModifier = iconModifier
        // If the current icon is null or not a VectorIcon, 0 is used as the preselected mapping
        // id.
        val preselectedIconMappingId = (iconModifier.icon as? VectorIcon)?.iconMappingId ?: 0
        // iconId serves as a color here; when it is null, the default color resource is resolved
        // to an int.
        val preselectedIconColor =
            iconModifier.iconId
                ?: ContextCompat.getColor(requireContext(), ColorResources.defaultIconColor)

        iconAdapter = SectionIconListAdapter(preselectedIconMappingId, preselectedIconColor)

        // Five columns, matching the full-width span of 5 below.
        val layoutManager = GridLayoutManager(requireContext(), 5)
        layoutManager.spanSizeLookup =
            object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // View type 2 takes a single span; every other row fills the grid width.
                    return if (iconAdapter?.getItemViewType(position) == 2) {
                        1
                    } else {
                        5
                    }
                }
            }

        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = iconAdapter

        // Writes straight into the parent's IconHolder captured at setup, so the editing screen
        // sees the choice without any result passing.
        iconAdapter?.setOnIconSelectedListener {
            iconModifier.icon = it
        }
    }
}
