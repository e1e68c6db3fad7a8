package ui.taskrelations

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil

/**
 * used for calculating difference (for items adding, removing, reordering) before submitting new list to adapter
 */
@SuppressLint("DiffUtilEquals")
class TaskRelationDiffCallback : DiffUtil.ItemCallback<Any>() {


    /**
     * Items of different classes are never the same. isTargetTaskRelationshipActive is part of
     * identity, so toggling it shows as a remove plus an insert, not a change.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return when (newItem) {
            // check section ids
            is String -> if (oldItem is String) newItem == oldItem else false
            // check task ids
            is TaskTileItem -> {
                if (oldItem is TaskTileItem) newItem.taskTileEntity.taskId == oldItem.taskTileEntity.taskId &&
                        newItem.isTargetTaskRelationshipActive == oldItem.isTargetTaskRelationshipActive
                else false
            }
            else -> false
        }
    }

    /**
     * TaskTileItem equality depends on its own equals. The suppressed DiffUtilEquals lint covers
     * this == on Any-typed items.
     */
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return when (newItem) {
            // check sections equality - contents... in this case just title
            is String -> if (oldItem is String) newItem == oldItem else false
            // check tasks
            is TaskTileItem -> if (oldItem is TaskTileItem) newItem == oldItem else false
            else -> false
        }
    }
}
