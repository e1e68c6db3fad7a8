/*
 * Builds a section page from ProjectSectionBinding and connects its RecyclerView, a fresh
 * ProjectSectionAdapter and a ProjectSectionViewModel. The click, drag and item callbacks must be
 * set before bind, because bind reads them from the fields at that moment. Full lists from
 * taskTiles replace the adapter content, while nextPageTiles are appended and close the paging
 * toast. When the lifecycle owner is destroyed, the stored listeners and the adapter callbacks are
 * dropped.
 */
package com.quadaro.meistertask.features.project.section.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.Toast
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.quadaro.meistertask.R
import com.quadaro.meistertask.features.project.section.adapter.ProjectSectionAdapter
import com.quadaro.meistertask.features.project.section.viewmodel.ProjectSectionViewModel
import com.quadaro.meistertask.util.ThemeSettings
import com.quadaro.shared.model.ui.task.TaskTileEntity
import app.databinding.ProjectSectionBinding

class ProjectSectionView(
    private val context: Context,
    private val lifecycleOwner: LifecycleOwner,
) : DefaultLifecycleObserver {

    /**
     * One toast is reused, so the paging path can cancel the same instance it showed.
     */
    private val toast = Toast.makeText(context, context.applicationContext.getString(R.string.loading_next_page), Toast.LENGTH_LONG)

    private val binding = ProjectSectionBinding.inflate(LayoutInflater.from(context)).apply {
        root.layoutParams = ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT)
    }

    // Stored to clear its callbacks once the lifecycle owner is destroyed
    private var adapter: ProjectSectionAdapter? = null

    private var onClickListener: View.OnClickListener? = null
    private var dragListener: View.OnDragListener? = null
    private var itemDragCallback: ((TaskTileEntity?, View, Boolean) -> Boolean)? = null

    init {
        // Registering here makes onDestroy run when the owner is destroyed, which releases the
        // listeners.
        lifecycleOwner.lifecycle.addObserver(this)
    }

    fun bind(
        position: Int,
        viewModel: ProjectSectionViewModel,
        isOverviewOpenLiveData: MutableLiveData<Boolean>,
    ) {
        val recyclerView = binding.recyclerView
        recyclerView.setOnDragListener(dragListener)

        // Set position for the [DragDropRecyclerView]
        recyclerView.position = position

        val adapter = ProjectSectionAdapter(
            ThemeSettings(context),
            viewModel.canMoveTasks(),
        )
        adapter.onBottomReached {
            // Show the Loading indicator to the user.
            if (viewModel.loadNextPage()) {
                toast.show()
            }
        }

        adapter.onItemDrag(this.itemDragCallback)
        binding.recyclerView.autoMoveEnabled = false
        binding.recyclerView.setAdapter(adapter)
        // Each bind makes a new adapter, and the field keeps the latest one for the observers and
        // for onDestroy.
        this.adapter = adapter

        viewModel.onStart(lifecycleOwner)
        binding.viewModel = viewModel
        binding.onClick = onClickListener
        binding.lifecycleOwner = lifecycleOwner
        binding.itemBinding.isOverviewOpen = isOverviewOpenLiveData
        binding.executePendingBindings()

        // The observers go through this.adapter instead of the local value, so after a later bind
        // they feed the newest adapter, even though each bind adds another pair of observers.
        viewModel.taskTiles.observe(lifecycleOwner) { taskTiles ->
            this.adapter?.submitList(taskTiles)
        }

        viewModel.nextPageTiles.observe(lifecycleOwner) { nextPageTiles ->
            toast.cancel()
            this.adapter?.setTasks(nextPageTiles)
        }
    }

    val rootView: View
        get() = binding.root

    fun setOnClickListener(l: View.OnClickListener?) {
        onClickListener = l
    }

    fun setOnDragListener(dragListener: View.OnDragListener?) {
        this.dragListener = dragListener
    }

    fun setItemDragCallback(block: ((task: TaskTileEntity?, view: View, longClick: Boolean) -> Boolean)?) {
        this.itemDragCallback = block
    }

    override fun onDestroy(owner: LifecycleOwner) {
        itemDragCallback = null
        onClickListener = null
        dragListener = null
        // Nulling the fields alone would not reach the adapter, which holds its own copy of
        // itemDragCallback from bind.
        adapter?.clearCallbacks()
    }
}
