/*
 * Shows a RecyclerView list that mixes relation-type headers (TaskRelation) and task tiles
 * (TaskTileItem), diffed by TaskRelationDiffCallback whenever a new list is submitted.
 * getItemViewType maps each item to view type 0 or 1. onCreateViewHolder builds the matching
 * holder for that number, and onBindViewHolder fills it from the item at the same position, so all
 * three must agree on the numbers.
 */
package ui.taskrelations

import app.databinding.RelationTypeBinding
import app.projectlist.viewholder.BaseViewHolder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.tasktile.TaskTileViewHolder as BaseTaskTileViewHolder
import app.tasktile.TaskTileView
import com.quadaro.meistertask.model.TaskRelation
import com.quadaro.meistertask.util.ThemeSettings
import com.quadaro.meistertask.view.BindingAdapters
import com.quadaro.shared.model.ui.task.TaskTileEntity

/**
 * displays sections in list that separate different kind of tasks dependencies
 */
class TaskRelationsAdapter : ListAdapter<Any, RecyclerView.ViewHolder>(TaskRelationDiffCallback()) {
    /**
     * Read only when a tile holder is created, so it must be set before the list is first shown;
     * tiles built earlier keep the listener they were given.
     */
    var onTaskTileClickListener: ((TaskTileEntity?, View, Boolean) -> Boolean)? = null

    private val taskAdapterAssets = ThemeSettings()

    class TaskTileViewHolder(private val taskTileView: TaskTileView) :
        BaseTaskTileViewHolder(taskTileView) {

        fun bind(relationTaskTileEntity: TaskTileItem, taskAdapterAssets: ThemeSettings) {
            bindTask(relationTaskTileEntity.taskTileEntity, taskAdapterAssets)

            // apply strike through to task title if there is deleted dependency to this task
            val taskTitle = taskTileView.viewBinding.titleView
            // The strike-through is on when the relationship is inactive:
            // isTargetTaskRelationshipActive false gives a struck-through title.
            BindingAdapters.setStrikeThrough(taskTitle, !relationTaskTileEntity.isTargetTaskRelationshipActive)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Any other item type throws, so submitted lists may hold only these two types.
        return when (getItem(position)) {
            is TaskRelation -> 0
            is TaskTileItem -> 1

            else -> throw RuntimeException("Incorrect type received in position: $position | item: ${getItem(position)}")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is TaskTileViewHolder) {
            // A tile holder at a non-tile position is left unbound instead of failing.
            val relationTaskTileEntity = getItem(position) as? TaskTileItem ?: return
            holder.bind(relationTaskTileEntity, taskAdapterAssets)
        }
        else if (holder is BaseViewHolder) {
            // Only RelationTypeBinding is handled; any other binding is left as it is.
            when(val binding = holder.binding) {
                is RelationTypeBinding -> {
                    binding.type = getItem(position) as TaskRelation
                    binding.executePendingBindings()
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                val binding = RelationTypeBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                BaseViewHolder(binding)
            }

            1 -> {
                val taskTileView = TaskTileView.create(parent.context)
                taskTileView.onTaskTileClickListener = onTaskTileClickListener
                TaskTileViewHolder(taskTileView)
            }

            else -> throw RuntimeException("Wrong viewType: $viewType for TaskRelationsAdapter!")
        }
    }

    companion object {
        const val ITEM_SPAN = 8
    }
}
