/*
 * Drives a RecyclerView with a fixed six positions: position 0 is a task tile, and the rest are
 * clickable text rows built from this adapter's fields. Each field's setter stores its value and
 * refreshes only its own position, while setting entity refreshes everything and makes the list
 * non-empty. Clicks on text rows all go to one shared View.OnClickListener, and tile clicks go to
 * the lambda from setOnItemClickListener.
 */
package tasklist

import app.databinding.EntityClickBinding
import app.tasktile.TaskTileView
import app.tasktile.TaskTileViewHolder
import app.projectlist.viewholder.BaseViewHolder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quadaro.meistertask.R
import com.quadaro.meistertask.util.ThemeSettings
import com.quadaro.shared.model.Section
import com.quadaro.shared.model.ui.task.TaskTileEntity
import model.RecurringTaskPrefsLineEntity

/**
 * The recurring task's detail list: the task tile first, then one row each for the section, the
 * start date, the interval, the time and editing the task. Each row's click view takes the row's
 * id, so [onClickListener] tells the rows apart by view id. The list shows once the tile is set or
 * cleared; a cleared tile (a new task with no title yet) still shows the rows, so the task and its
 * schedule can be set.
 */
class RecurringTaskAdapter(private val onClickListener: View.OnClickListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val taskAdapterAssets = ThemeSettings()

    private var onTaskTileClickListener: ((TaskTileEntity?, View, Boolean) -> Boolean)? = null

    /**
     * Starts false, so the list is empty until entity is first assigned; no code sets it back, so
     * clear keeps every row visible.
     */
    private var shown = false

    var entity: TaskTileEntity? = null
        set(value) {
            field = value
            shown = true
            notifyDataSetChanged()
        }

    var section: Section? = null
        set(value) {
            field = value
            notifyItemChanged(ROW_SECTION)
        }

    var startOn: String = ""
        set(value) {
            field = value
            notifyItemChanged(ROW_DATE)
        }

    var intervalText: String = ""
        set(value) {
            field = value
            notifyItemChanged(ROW_INTERVAL)
        }

    var time: String = ""
        set(value) {
            field = value
            notifyItemChanged(ROW_TIME)
        }

    fun updateEntity(entity: TaskTileEntity) {
        this.entity = entity
    }

    fun clear() {
        entity = null
    }

    fun setOnItemClickListener(listener: (TaskTileEntity?, View, Boolean) -> Boolean) {
        onTaskTileClickListener = listener
        // Rebinds the tile so the new listener reaches its view holder; without this, a tile
        // already on screen would keep the old one.
        notifyItemChanged(ROW_TILE)
    }

    override fun getItemCount(): Int = if (shown) ROW_COUNT else 0

    override fun getItemViewType(position: Int): Int = if (position == ROW_TILE) TYPE_TILE else TYPE_LINE

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TYPE_TILE) {
            TaskTileViewHolder(TaskTileView.create(parent.context))
        } else {
            BaseViewHolder(EntityClickBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is TaskTileViewHolder) {
            // Only a non-null listener is passed on, so a holder that already has a listener keeps
            // it until a new one is set.
            onTaskTileClickListener?.let { holder.setOnTaskTileClickListener(it) }
            holder.bindTask(entity, taskAdapterAssets)
            return
        }
        // Any other holder type, or a binding of another class, is left unbound rather than
        // crashing.
        val binding = (holder as? BaseViewHolder)?.binding as? EntityClickBinding ?: return
        val res = holder.itemView.resources
        // Each row falls back to its title string while its value is empty; for example, an empty
        // startOn shows the start date title, and a null section shows the section title.
        binding.entity = when (position) {
            ROW_SECTION -> RecurringTaskPrefsLineEntity(
                R.id.section_button, 0, section?.name ?: res.getString(R.string.recurring_section_title)
            )
            ROW_DATE -> RecurringTaskPrefsLineEntity(
                R.id.date_button, 0, startOn.ifEmpty { res.getString(R.string.tasks_start_date_title) }
            )
            ROW_INTERVAL -> RecurringTaskPrefsLineEntity(
                R.id.recurring_interval_button, 0, intervalText.ifEmpty { res.getString(R.string.recurring_interval_title) }
            )
            ROW_TIME -> RecurringTaskPrefsLineEntity(
                R.id.recurring_time_button, 0, time.ifEmpty { res.getString(R.string.recurring_time_title) }
            )
            else -> RecurringTaskPrefsLineEntity(R.id.edit_task_button, 0, res.getString(R.string.recurring_edit_task))
        }
        binding.onClick = onClickListener
        // Applies the binding now rather than on the next frame, so a recycled row does not
        // briefly show another row's text.
        binding.executePendingBindings()
    }

    companion object {
        private const val TYPE_TILE = 0
        private const val TYPE_LINE = 1

        private const val ROW_TILE = 0
        private const val ROW_SECTION = 1
        private const val ROW_DATE = 2
        private const val ROW_INTERVAL = 3
        private const val ROW_TIME = 4
        /**
         * One more than ROW_TIME + 1: position 5 has no constant of its own and reaches the else
         * branch, which is the edit task row.
         */
        private const val ROW_COUNT = 6
    }
}
