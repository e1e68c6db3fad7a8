/*
 * Feeds a RecyclerView with a mixed list of task tiles, header lines, an empty-state item and a
 * trailing progress row. Every submitted list gets a ProgressItem appended. getItemViewType maps
 * each item class to a view type, and onCreateViewHolder and onBindViewHolder build and fill the
 * matching holder. Callers set listeners before rows are created and may call setPendingRefresh
 * before submitList so the commit callback learns whether to scroll to top. Binding the last real
 * item fires the end-reached callback for paging.
 */
package com.quadaro.meistertask.features.dashboard.mytasks.adapter

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableBoolean
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.LinearContentBinding
import app.databinding.ProgressOverlayBinding
import app.projectlist.viewholder.BaseViewHolder
import app.projectlist.viewholder.EmptyStateViewHolder
import app.tasktile.TaskTileView
import app.tasktile.TaskTileViewHolder
import com.quadaro.meistertask.LayoutIds
import com.quadaro.meistertask.model.EmptyStateData
import com.quadaro.meistertask.util.ThemeSettings
import com.quadaro.meistertask.view.adapter.viewmodels.CountTitleViewModel
import com.quadaro.shared.model.ui.task.TaskTileEntity

class MyTasksAdapter : ListAdapter<Any, RecyclerView.ViewHolder>(DiffCallback()) {

    /**
     * Read only when tile views are created, since onCreateViewHolder wraps it into each new
     * TaskTileView, so a later change does not reach existing tiles.
     */
    private var taskTileClickListener: ((task: TaskTileEntity, anchorView: View, isStarred: Boolean?) -> Boolean)? = null
    private var onEndReachedListener: (() -> Unit)? = null
    private var listCommittedListener: ((shouldScrollToTop: Boolean) -> Unit)? = null
    /**
     * Set through setPendingRefresh before a submit and consumed by the next onCurrentListChanged.
     */
    private var pendingRefresh = false

    private val tileState = ThemeSettings()

    /**
     * One flag shared by every progress row's binding, so showProgress and hideProgress switch
     * them all at once.
     */
    private val progressVisible: ObservableBoolean = ObservableBoolean(false)

    override fun onCurrentListChanged(previousList: MutableList<Any>, currentList: MutableList<Any>) {
        super.onCurrentListChanged(previousList, currentList)
        // Runs after each list commit with the flag set before submit; it is then reset, so later
        // commits report false.
        listCommittedListener?.invoke(pendingRefresh)
        if (pendingRefresh) pendingRefresh = false // reset the flag after invoking
    }

    override fun submitList(list: MutableList<Any>?) {
        // Copies the list so the caller's list is left unchanged, then appends a ProgressItem as
        // the last row; a null list reaches the base class as null and shows nothing.
        super.submitList(list?.toMutableList()?.apply {
            add(ProgressItem())
        })
    }
    /**
     * Clears only the adapter's fields; TaskTileViews created earlier keep the click wrapper they
     * received.
     */
    fun clearListeners() {
        taskTileClickListener = null
        onEndReachedListener = null
        listCommittedListener = null
    }

    fun hideProgress() = progressVisible.set(false)

    fun setListCommittedListener(listener: (shouldScrollToTop: Boolean) -> Unit) {
        listCommittedListener = listener
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The last index holds the appended ProgressItem, so this fires when the last real item
        // binds: with five items plus progress, lastIndex is 5 and position 4 triggers; a list
        // holding only the progress row never triggers.
        if (position == currentList.lastIndex - 1) onEndReachedListener?.invoke()
        when (holder) {
            is BaseViewHolder -> {
                val binding = holder.binding
                if (binding is LinearContentBinding) {
                    getItem(position).let {
                        if (it is HeaderLine) {
                            binding.viewModel = CountTitleViewModel(null, it.count, it.header)
                            binding.executePendingBindings()
                        }
                    }
                } else if (binding is ProgressOverlayBinding ){
                    // Swaps in the shared flag so showProgress and hideProgress reach this row.
                    binding.shouldShow = progressVisible
                }
            }
            is EmptyStateViewHolder -> {
                // The cast holds because getItemViewType gives this holder type only to
                // EmptyStateData.
                holder.bind(getItem(position) as EmptyStateData)
            }
            is TaskTileViewHolder -> {
                (getItem(position) as? TaskTileEntity)?.let { task ->
                    holder.bindTask(task, tileState)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            TYPE_PROGRESS -> {
                val binding = ProgressOverlayBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                binding.progressBar.indeterminateTintList = ColorStateList.valueOf(Color.WHITE)
                binding.isTransparentBg = true
                // Starts visible until onBindViewHolder replaces it with progressVisible.
                binding.shouldShow = ObservableBoolean(true)
                BaseViewHolder(binding)
            }
            TYPE_EMPTY_STATE -> EmptyStateViewHolder.create(parent = parent)
            TYPE_HEADER -> {
                val binding: LinearContentBinding = DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context),
                    LayoutIds.linearContent,
                    parent,
                    false
                )
                BaseViewHolder(binding)
            }
            TYPE_ITEM -> {
                val taskTileView = TaskTileView(parent.context).apply {
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    // The listener is read once here; a null task makes the wrapper return false
                    // without calling it.
                    taskTileClickListener?.let { listener -> onTaskTileClickListener = { task, view, longTap -> task != null && listener(task, view, longTap) } }
                }
                TaskTileViewHolder(taskTileView)
            }
            else -> throw RuntimeException("Wrong viewType ($viewType) for MyTasksAdapter")
        }

    fun setOnEndReachedListener(listener: (() -> Unit)) {
        onEndReachedListener = listener
    }

    fun setOnTaskTileClickListener(listener: ((task: TaskTileEntity, anchorView: View, isTouch: Boolean?) -> Boolean)) {
        taskTileClickListener = listener
    }

    /**
     * Unknown classes get -1, which onCreateViewHolder rejects with a RuntimeException.
     */
    override fun getItemViewType(position: Int) =
        when (val item = getItem(position)) {
            is TaskTileEntity ->  TYPE_ITEM
            is HeaderLine -> TYPE_HEADER
            is EmptyStateData -> TYPE_EMPTY_STATE
            is ProgressItem -> TYPE_PROGRESS
            else -> -1
        }

    /**
     * Allows to set a custom variable when submitting a new list to the adapter
     */

    fun setPendingRefresh(pendingRefresh: Boolean) {
        this.pendingRefresh = pendingRefresh
    }

    fun showProgress() {
        if(progressVisible.get()) return
        progressVisible.set(true)
    }

    /**
     * Marker appended by submitList; it carries no data and is recognised only by its type.
     */
    class ProgressItem

    companion object {
        const val TYPE_EMPTY_STATE = -22
        const val TYPE_PROGRESS = -44
        const val TYPE_HEADER = 0
        const val TYPE_ITEM = 1
    }

    private class DiffCallback : DiffUtil.ItemCallback<Any>() {
        @SuppressLint("DiffUtilEquals")
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
            // Tiles and headers match by full equality and any two EmptyStateData match. Every
            // other pair, including two ProgressItems, returns false, so DiffUtil treats the
            // progress row as removed and reinserted on each submit.
            return if (oldItem is TaskTileEntity && newItem is TaskTileEntity) oldItem == newItem
            else if (oldItem is HeaderLine && newItem is HeaderLine) oldItem == newItem
            else oldItem is EmptyStateData && newItem is EmptyStateData
        }

        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
            // Tiles compare by taskId and headers by id; pairs of other classes follow the same
            // rule as areItemsTheSame.
            return if (oldItem is TaskTileEntity && newItem is TaskTileEntity) oldItem.taskId == newItem.taskId
            else if (oldItem is HeaderLine && newItem is HeaderLine) oldItem.id == newItem.id
            else oldItem is EmptyStateData && newItem is EmptyStateData
        }
    }

}
