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
import app.elvenex.ElveNexView
import app.elvenex.ElveNexViewHolder
import app.projectlist.viewholder.BaseViewHolder
import app.projectlist.viewholder.BindingViewHolder
import com.quadaro.meistertask.features.project.archivedtasks.viewmodel.adapter.ArchivedTasksHeaderViewModel
import com.quadaro.meistertask.util.ThemeSettings
import com.quadaro.shared.model.ui.task.ElveNexEntity

/** Task tiles under their titles ([AdapterItem]), with a progress row after the last item. */
class ElveNexAdapter : ListAdapter<AdapterItem, RecyclerView.ViewHolder>(DiffCallback()) {

    /** Shows the progress row's spinner while a next page loads. */
    val shouldShow = ObservableBoolean(false)

    private val themeSettings = ThemeSettings()

    private var elveNexClickListener: ((entity: ElveNexEntity?, tile: View, enabled: Boolean) -> Boolean)? = null

    fun setElveNexClickListener(listener: (entity: ElveNexEntity?, tile: View, enabled: Boolean) -> Boolean) {
        elveNexClickListener = listener
    }

    fun clearElveNexClickListener() {
        elveNexClickListener = null
    }

    override fun getItemCount(): Int = super.getItemCount() + 1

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
            else -> ElveNexViewHolder(ElveNexView.create(parent.context)).apply {
                setOnElveNexClickListener { entity, tile, enabled ->
                    elveNexClickListener?.invoke(entity, tile, enabled) ?: false
                }
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is BindingViewHolder -> {
                holder.binding.shouldShow = shouldShow
                holder.binding.executePendingBindings()
            }
            is BaseViewHolder -> {
                val binding = holder.binding as ViewModelBinding2
                binding.setViewModel(ArchivedTasksHeaderViewModel((getItem(position) as AdapterItem.TitleItem).title))
                binding.executePendingBindings()
            }
            is ElveNexViewHolder -> holder.bindTask((getItem(position) as AdapterItem.ElveNexItem).entity, themeSettings)
        }
    }

    private class DiffCallback : DiffUtil.ItemCallback<AdapterItem>() {
        override fun areItemsTheSame(oldItem: AdapterItem, newItem: AdapterItem): Boolean = when {
            oldItem is AdapterItem.ElveNexItem && newItem is AdapterItem.ElveNexItem -> oldItem.entity.taskId == newItem.entity.taskId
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
