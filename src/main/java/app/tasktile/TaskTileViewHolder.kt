/*
 * Wraps a TaskTileView as a list row and hands binding, drag state and the tile's click listener
 * straight to that view, keeping no state of its own.
 */
package app.tasktile

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.quadaro.meistertask.util.ThemeSettings
import com.quadaro.shared.model.ui.task.TaskTileEntity

open class TaskTileViewHolder(private val taskTileView: TaskTileView) : RecyclerView.ViewHolder(taskTileView) {
    fun bindTask(taskTileEntity: TaskTileEntity?, taskAdapterAssets: ThemeSettings) {
        // A null entity skips binding, so the tile keeps whatever it showed before.
        taskTileEntity ?: return
        taskTileView.bindTask(taskTileEntity, taskAdapterAssets)
    }

    fun setDragging(isDragging: Boolean) {
        taskTileView.setDragging(isDragging)
    }

    fun setOnTaskTileClickListener(onTaskTileClickListener: (entity: TaskTileEntity?, view: View, longTap: Boolean) -> Boolean) {
        taskTileView.onTaskTileClickListener = onTaskTileClickListener
    }
}
