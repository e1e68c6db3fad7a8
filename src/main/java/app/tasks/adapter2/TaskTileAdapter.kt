/*
 * Shows a submitted list of titles and task tiles in a RecyclerView, with one extra progress row
 * always added after them. getItemCount and getItemViewType reserve the last position for that
 * row. onCreateViewHolder builds a holder for each view type, and onBindViewHolder fills it from
 * the list item or from shouldShow. DiffCallback lets ListAdapter match task rows by task id when
 * a new list is submitted.
 */
package app.tasks.adapter2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ObservableBoolean
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ProgressOverlayBinding
import app.databinding.ViewModelBinding2
import app.tasktile.TaskTileView
import app.tasktile.TaskTileViewHolder
import app.projectlist.viewholder.BaseViewHolder
import app.projectlist.viewholder.BindingViewHolder
import com.quadaro.meistertask.features.project.archivedtasks.viewmodel.adapter.ArchivedTasksHeaderViewModel
import com.quadaro.meistertask.util.ThemeSettings
import com.quadaro.shared.model.ui.task.TaskTileEntity

/** Task tiles under their titles ([AdapterItem]), with a progress row after the last item. */
class TaskTileAdapter : ListAdapter<AdapterItem, RecyclerView.ViewHolder>(DiffCallback()) {

    /** Shows the progress row's spinner while a next page loads. */
    val shouldShow = ObservableBoolean(false)

    private val themeSettings = ThemeSettings()

    /**
     * Task holders read this at click time, so setting or clearing it later also affects holders
     * that already exist.
     */
    private var taskTileClickListener: ((entity: TaskTileEntity?, tile: View, enabled: Boolean) -> Boolean)? = null

    fun setTaskTileClickListener(listener: (entity: TaskTileEntity?, tile: View, enabled: Boolean) -> Boolean) {
        taskTileClickListener = listener
    }

    fun clearTaskTileClickListener() {
        taskTileClickListener = null
    }

    /**
     * One more than the submitted list, for the progress row. An empty list still gives one row:
     * the progress row at position 0.
     */
    override fun getItemCount(): Int = super.getItemCount() + 1

    /**
     * The progress check must come first, because getItem at the last position would read one past
     * the submitted list. For example, with 3 items, position 3 is the progress row.
     */
    override fun getItemViewType(position: Int): Int = when {
        position == itemCount - 1 -> VIEW_TYPE_PROGRESS
        getItem(position) is AdapterItem.TitleItem -> VIEW_TYPE_TITLE
        else -> VIEW_TYPE_TASK
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            VIEW_TYPE_TITLE -> BaseViewHolder(ViewModelBinding2.inflate(inflater, parent, false))
            VIEW_TYPE_PROGRESS -> BindingViewHolder(
                ProgressOverlayBinding.inflate(inflater, parent, false).apply { isTransparentBg = true }
            )
            else -> TaskTileViewHolder(TaskTileView.create(parent.context)).apply {
                // With no listener set, the click is reported as not consumed (false).
                setOnTaskTileClickListener { entity, tile, enabled ->
                    taskTileClickListener?.invoke(entity, tile, enabled) ?: false
                }
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is BindingViewHolder -> {
                // Gives the row the shared observable, so toggling shouldShow later updates the
                // spinner without rebinding.
                holder.binding.shouldShow = shouldShow
                holder.binding.executePendingBindings()
            }
            is BaseViewHolder -> {
                // Relies on getItemViewType having given this position a TitleItem. Any other item
                // would fail the cast.
                val binding = holder.binding as ViewModelBinding2
                binding.setViewModel(ArchivedTasksHeaderViewModel((getItem(position) as AdapterItem.TitleItem).title))
                binding.executePendingBindings()
            }
            is TaskTileViewHolder -> holder.bindTask((getItem(position) as AdapterItem.TaskTileItem).entity, themeSettings)
        }
    }

    private class DiffCallback : DiffUtil.ItemCallback<AdapterItem>() {
        override fun areItemsTheSame(oldItem: AdapterItem, newItem: AdapterItem): Boolean = when {
            // Tiles with the same taskId count as the same row even when their content differs, so
            // the change shows as an update rather than a remove and insert.
            oldItem is AdapterItem.TaskTileItem && newItem is AdapterItem.TaskTileItem -> oldItem.entity.taskId == newItem.entity.taskId
            else -> oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: AdapterItem, newItem: AdapterItem): Boolean = oldItem == newItem
    }

    companion object {
        private const val VIEW_TYPE_TITLE = 1
        private const val VIEW_TYPE_TASK = 2
        private const val VIEW_TYPE_PROGRESS = 3
    }
}
