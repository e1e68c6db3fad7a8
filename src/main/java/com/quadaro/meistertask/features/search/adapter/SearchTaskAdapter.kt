/*
 * Shows search results in a RecyclerView as a mixed list of hint, header, task tile, empty state
 * and progress rows. submitSearchResult builds that list from a SearchTaskResult and hands it to
 * ListAdapter, whose DiffCallback compares old and new rows. getItemViewType maps each item's
 * class to a view type, onCreateViewHolder picks the holder for that type, and onBindViewHolder
 * casts the item back by holder or binding class, so all three must stay in step. Callers set two
 * pieces of shared state on the adapter: the tile click listener and the shouldShow flag.
 */
package com.quadaro.meistertask.features.search.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.ObservableBoolean
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import app.databinding.EmptyStateBinding
import app.databinding.HintTextBinding
import app.databinding.ProgressOverlayBinding
import app.databinding.ViewModelItemBinding2
import app.projectlist.viewholder.BaseViewHolder
import app.projectlist.viewholder.BindingViewHolder
import app.projectlist.viewholder.EmptyStateViewHolder
import app.tasktile.TaskTileView
import app.tasktile.TaskTileViewHolder

import com.quadaro.meistertask.DrawableResources
import com.quadaro.meistertask.Meistertask
import com.quadaro.meistertask.ResourceIds
import search.SearchTaskResult
import search.SearchType
import com.quadaro.meistertask.model.EmptyStateData
import com.quadaro.meistertask.util.ThemeSettings
import com.quadaro.meistertask.view.adapter.viewmodels.CountTitleViewModel
import com.quadaro.shared.model.ui.task.TaskTileEntity

class SearchTaskAdapter : ListAdapter<Any, RecyclerView.ViewHolder>(DiffCallback()) {

    /**
     * Any unknown item falls back to a task row.
     */
    override fun getItemViewType(position: Int): Int = when (val item = getItem(position)) {
        is TaskTileEntity -> VIEW_TYPE_TASK
        is Header -> VIEW_TYPE_HEADER
        is Hint -> VIEW_TYPE_HINT
        is EmptyStateData -> VIEW_TYPE_EMPTY
        is Int -> VIEW_TYPE_PROGRESS
        else -> VIEW_TYPE_TASK
    }

    /**
     * One instance is passed to every task tile on bind, so all tiles share it.
     */
    private val selectionState = ThemeSettings()
    /**
     * The strings below are resolved only once, when the adapter is built, from the application
     * context.
     */
    private val context = Meistertask.appContext
    private val resultsHeader = context.getString(ResourceIds.searchResultsHeader)
    private val noResultsHeader = context.getString(ResourceIds.searchNoResultsHeader)

    private val hintText = context.getString(ResourceIds.searchHint)

    /**
     * Created on first use and then reused, so every empty state row gets the same object.
     */
    private val emptyStateData: EmptyStateData by lazy {
        EmptyStateData(
            DrawableResources.searchEmptyStateImage,
            ResourceIds.searchEmptyStateTitle,
            ResourceIds.searchEmptyStateDescription,
            ObservableBoolean(true)
        )
    }

    // region ViewHolder

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Header and hint rows both get a BaseViewHolder; onBindViewHolder tells them apart by
        // binding class.
        return when (viewType) {
            VIEW_TYPE_HEADER -> {
                BaseViewHolder(ViewModelItemBinding2.inflate(LayoutInflater.from(parent.context), parent, false))
            }
            VIEW_TYPE_HINT -> {
                BaseViewHolder(HintTextBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            }
            VIEW_TYPE_EMPTY -> {
                EmptyStateViewHolder(EmptyStateBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            }
            VIEW_TYPE_PROGRESS -> {
                BindingViewHolder(
                    ProgressOverlayBinding.inflate(LayoutInflater.from(parent.context), parent, false).apply {
                        this.isTransparentBg = true
                    }
                )
            }
            // The listener is copied when the tile is created, so a later
            // setOnTaskTileClickListener call reaches only tiles created after it.
            VIEW_TYPE_TASK -> TaskTileViewHolder(TaskTileView.create(parent.context).apply {
                onTaskTileClickListener = this@SearchTaskAdapter.onTaskTileClickListener
            })

            else -> throw RuntimeException("Wrong viewType ($viewType) for SearchTaskAdapter")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is BaseViewHolder -> {
                when (val binding = holder.binding) {
                    is ViewModelItemBinding2 -> {
                        // The cast holds because a ViewModelItemBinding2 holder is created only
                        // for Header items.
                        val item = getItem(position) as Header
                        binding.viewModel = CountTitleViewModel(null, null, item.header)
                        binding.executePendingBindings()
                    }
                    is HintTextBinding -> {
                        val item = getItem(position) as Hint
                        binding.hint = item.hint
                        binding.executePendingBindings()
                    }
                }
            }
            is TaskTileViewHolder -> {
                (getItem(position) as? TaskTileEntity)?.let { taskEntity ->
                    holder.bindTask(taskEntity, selectionState)
                }
            }
            is EmptyStateViewHolder -> holder.bind(emptyStateData)
            is BindingViewHolder -> {
                // The progress row reads the adapter-wide shouldShow flag, not its list item, so
                // the Int's value is not used here.
                val binding = holder.binding
                binding.shouldShow = shouldShow
                binding.executePendingBindings()
            }
        }
    }

    // endregion

    fun submitSearchResult(searchTaskResult: SearchTaskResult) {
        // Builds, for example, Tasks with two results as [Hint, Header(results), t1, t2, 3]. Tasks
        // with none gives [Hint, emptyStateData], and Projects with none gives [Hint,
        // Header(noResults), emptyStateData]; Projects with results heads them with Header(results).
        val list = mutableListOf<Any>()
        // add HINT item
        list.add(Hint(hintText))
        when (searchTaskResult.type) {
            // Tasks gets a header only when there are results, while Projects always gets one.
            SearchType.TasksType -> if (searchTaskResult.taskEntities.isNotEmpty()) {
                // add HEADER item
                list.add(Header(resultsHeader))
            }
            SearchType.ProjectsType -> {
                // add HEADER item
                list.add(Header(if (searchTaskResult.taskEntities.isEmpty()) noResultsHeader else resultsHeader))
            }
        }
        // Task rows follow the hint and any header, in the order SearchTaskResult gives them.
        list.addAll(searchTaskResult.taskEntities)
        if (searchTaskResult.taskEntities.isEmpty()) {
            list.add(emptyStateData)
        } else {
            // Any Int maps to the progress row, which closes a non-empty result list.
            list.add(3)
        }
        submitList(list)
    }

    /**
     * Only task, hint and header pairs can match. Empty state and progress items always compare as
     * different, so DiffUtil replaces those rows on every submit.
     */
    private class DiffCallback : DiffUtil.ItemCallback<Any>() {
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
            return if (oldItem is TaskTileEntity && newItem is TaskTileEntity) {
                // Identity uses equals on the whole object, while areContentsTheSame below
                // compares only taskId.
                oldItem == newItem
            } else if (oldItem is Hint && newItem is Hint) {
                oldItem == newItem
            } else if (oldItem is Header && newItem is Header) {
                oldItem == newItem
            } else false
        }

        /**
         * DiffUtil calls this only for pairs that areItemsTheSame accepted.
         */
        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
            return if (oldItem is TaskTileEntity && newItem is TaskTileEntity) {
                oldItem.taskId == newItem.taskId
            } else if (oldItem is Hint && newItem is Hint) {
                oldItem.hint == newItem.hint
            } else if (oldItem is Header && newItem is Header) {
                oldItem.header == newItem.header
            } else false
        }
    }


    /**
     * Wrapper types let getItemViewType choose the view type by class; as data classes, two
     * wrappers with the same text are equal.
     */
    private data class Hint(val hint: String)
    private data class Header(val header: String)

    /**
     * Null by default, so tiles created before a listener is set get null.
     */
    private var onTaskTileClickListener: ((taskTileEntity: TaskTileEntity?, tile: View, shouldOpenBadges: Boolean) -> Boolean)? =
        null

    fun setOnTaskTileClickListener(listener: ((taskTileEntity: TaskTileEntity?, tile: View, shouldOpenBadges: Boolean) -> Boolean)?) {
        onTaskTileClickListener = listener
    }

    companion object {
        private const val VIEW_TYPE_HINT = 0
        private const val VIEW_TYPE_HEADER = 1
        private const val VIEW_TYPE_TASK = 2
        /**
         * Empty uses -1; any value works as long as the five constants stay distinct.
         */
        private const val VIEW_TYPE_EMPTY = -1
        private const val VIEW_TYPE_PROGRESS = 3
    }

    /**
     * Bound to each progress row, so a change after binding shows through data binding without a
     * new submit.
     */
    val shouldShow = ObservableBoolean(false)
}
