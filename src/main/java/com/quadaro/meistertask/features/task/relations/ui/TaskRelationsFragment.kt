/*
 * Shows a task's related tasks in a list and lets the user open them, remove them or add new
 * relations. Dependencies are injected in onAttach, after which the relations view model is
 * created from the task detail view model selected by the navigation arguments. Each onStart asks
 * the view model to load content, and its taskRelations LiveData feeds the adapter through an
 * observer set up in onViewCreated. Tile clicks are wired only when the task's permission data
 * allows viewing relationships, and removal also needs the delete permission.
 */
package com.quadaro.meistertask.features.task.relations.ui

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.PopupMenu
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.navigation.fragment.navArgs
import com.quadaro.meistertask.LayoutIds
import com.quadaro.meistertask.ResourceIds
import com.quadaro.meistertask.StringIds
import com.quadaro.meistertask.ViewIds
import com.quadaro.meistertask.features.task.detail.ui.TaskDetailActivity
import com.quadaro.meistertask.features.task.detail.viewmodel.TaskDetailViewModel
import com.quadaro.meistertask.features.task.extensions.taskDetailViewModels
import com.quadaro.meistertask.features.task.relations.viewmodel.TaskRelationsViewModel
import com.quadaro.meistertask.util.TaskTileEntityFactory
import com.quadaro.meistertask.util.extension.enableHomeAsUp
import com.quadaro.meistertask.util.extension.setTitleRes
import com.quadaro.shared.mvvm.base.BaseViewModelFragment
import com.quadaro.shared.permissions.TaskPermission
import app.databinding.TaskRelationsBinding
import app.di.FragmentSubcomponent
import javax.inject.Inject
import app.registry.InstanceRegistry
import ui.taskrelations.TaskRelationsAdapter

class TaskRelationsFragment : BaseViewModelFragment<TaskRelationsBinding, TaskRelationsViewModel>(LayoutIds.TaskRelations), View.OnClickListener {

    private val navArgs: TaskRelationsFragmentArgs by navArgs()

    @Inject
    lateinit var viewModelFactory: TaskRelationsViewModel.Factory

    @Inject
    lateinit var taskDetailViewModelFactory: TaskDetailViewModel.Factory

    /**
     * Built from the injected factory and the builder in the navigation arguments, so it can only
     * be read after onAttach has run the injection.
     */
    private val taskDetailViewModel: TaskDetailViewModel by taskDetailViewModels({ taskDetailViewModelFactory }, { navArgs.viewModelBuilder })

    /**
     * Replaced in setupRecyclerView and set to null in onDestroyView; the observer and click code
     * use safe calls, so a null adapter just drops updates.
     */
    private var adapter: TaskRelationsAdapter? = TaskRelationsAdapter()

    /**
     * Created on the first show and reused for every later show on this fragment.
     */
    private val addTaskRelationBottomSheet = lazy { AddTaskRelationBottomSheet() }

    /**
     * The initializer runs on first access and passes the task detail view model for this screen
     * to the factory together with a new tile factory.
     */
    override val viewModel: TaskRelationsViewModel by viewModels {
        viewModelFactory {
            initializer {
                viewModelFactory.create(taskDetailViewModel, TaskTileEntityFactory())
            }
        }
    }

    /**
     * single() throws unless exactly one registered instance provides the subcomponent factory,
     * and the injection must finish here before the view model delegates read the lateinit
     * factories.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Inject dependencies through the registered parent component
        InstanceRegistry.instances
            .filterIsInstance<FragmentSubcomponent.FactoryProvider>()
            .single()
            .fragmentSubcomponentFactory().create()
            .injectTaskRelationsFragment(this)
    }

    override fun onClick(v: View?) {
        // Both the floating button and the inline button open the add sheet; any other id, or a
        // null view, is ignored.
        when (v?.id) {
            ViewIds.addRelationFab,
            ViewIds.addRelationButton -> {
                showAddRelationBottomSheet()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        adapter = null
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so the list is reloaded after returning from a task that was opened
        // from it.
        viewModel.loadContentForAdapter()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        setupRecyclerView()
        observeData()
    }

    override fun onBindingCreated(binding: TaskRelationsBinding) {
        binding.viewModel = viewModel
        // The binding routes its button clicks to onClick.
        binding.setOnClickListener(this)
    }

    private fun observeData() {
        viewModel.taskRelations.observe(
            viewLifecycleOwner,
            Observer { relations ->
                adapter?.submitList(relations)
            }
        )
    }

    private fun showAddRelationBottomSheet() {
        addTaskRelationBottomSheet.value.show(childFragmentManager, "AddRelationsBottomSheet")
    }

    private fun setupToolbar() {
        setTitleRes(ResourceIds.task_relations_title)
        enableHomeAsUp()
    }

    private fun setupRecyclerView() {
        adapter = TaskRelationsAdapter()
        binding.relationsList.adapter = adapter

        // Without the view permission no click listener is set, so tapping a tile does nothing.
        if (TaskPermission.Features.Relationships.VIEW.isAllowed(taskDetailViewModel.permissionData)) {
            // showRemove picks the case: when it is true and delete is allowed, a popup offers
            // removal; otherwise the tile opens its task in TaskDetailActivity. The lambda always
            // returns true.
            adapter?.onTaskTileClickListener = { taskTileEntity, view, showRemove ->
                if (showRemove && TaskPermission.Features.Relationships.DELETE.isAllowed(taskDetailViewModel.permissionData)) {
                    PopupMenu(view.context, view).apply {
                        inflate(StringIds.task)
                        setOnMenuItemClickListener { item ->
                            if (item.itemId == ViewIds.removeRelation) {
                                // taskId is read through a safe call, so a null tile passes null
                                // to the view model.
                                viewModel.deleteTaskRelationship(taskTileEntity?.taskId)
                                return@setOnMenuItemClickListener true
                            } else {
                                return@setOnMenuItemClickListener false
                            }
                        }
                        show()
                    }
                } else {
                    // This branch is also reached when showRemove is true but delete is denied, so
                    // the tile opens its task instead.
                    if (taskTileEntity != null) {
                        startActivity(TaskDetailActivity.createIntentById(requireContext(), taskTileEntity.taskId))
                    }
                }
                true
            }
        }
    }
}
