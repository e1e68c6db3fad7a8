/*
 * Shows personal checklist items in a RecyclerView ListAdapter, followed by an add row. Rows are
 * diffed by remoteId for identity and by equality for content. Item rows bind a
 * PersonalChecklistItemViewModel that reports long clicks back to this adapter, and the add row
 * binds a NewChecklistItemViewModel. Listeners are stored through setters and read when a row is
 * bound or touched. Every list edit copies currentList and resubmits it.
 */
package com.quadaro.meistertask.features.dashboard.personalchecklist.adapter

import android.annotation.SuppressLint
import android.text.InputType
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.quadaro.meistertask.view.adapter.viewmodels.PersonalChecklistItemViewModel
import com.quadaro.shared.model.AddPersonalChecklistItem
import com.quadaro.shared.model.PersonalChecklistItem
import app.databinding.CheckableCardBinding
import app.databinding.PersonalChecklistItemBinding
import checklist.ChecklistItemLongClickListener
import app.projectlist.viewholder.BaseViewHolder

class PersonalChecklistAdapter :
    ListAdapter<PersonalChecklistItem, RecyclerView.ViewHolder>(PersonalChecklistItemDiffCallback()),
    ChecklistItemLongClickListener {

    private var onNewItemListener: ((name: String) -> Unit)? = null
    private var onItemClickListener: ((item: PersonalChecklistItem) -> Unit)? = null
    private var onHolderTouchListener: ((holder: RecyclerView.ViewHolder) -> Unit)? = null

    /**
     * RecyclerView consults this id only when stable ids are enabled.
     */
    override fun getItemId(position: Int): Long = getItem(position).internalOrRemoteId

    /**
     * A null item maps to -1, which onCreateViewHolder rejects with an exception.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)

        return when (item) {
            is AddPersonalChecklistItem -> 1
            null -> -1
            else -> 0
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            // Type 0, a regular item, inflates CheckableCardBinding. Type 1, the add row, inflates
            // PersonalChecklistItemBinding.
            0 -> {
                val binding = CheckableCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                // The keyboard shows a Done action, which produces the IME_ACTION_DONE that the
                // editor listener reacts to.
                binding.editText.imeOptions = EditorInfo.IME_ACTION_DONE
                binding.editText.setRawInputType(InputType.TYPE_CLASS_TEXT)
                BaseViewHolder(binding)
            }
            1 -> {
                val binding = PersonalChecklistItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                binding.editText.imeOptions = EditorInfo.IME_ACTION_DONE
                binding.editText.setRawInputType(InputType.TYPE_CLASS_TEXT)
                BaseViewHolder(binding)
            }

            else -> throw RuntimeException("Incorrect viewType: $viewType for a viewHolder")
        }

    @SuppressLint("ClickableViewAccessibility")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Holders of any other type are left unbound.
        if (holder !is BaseViewHolder) return

        val binding = holder.binding

        when (binding) {
            is CheckableCardBinding -> {
                val item = getItem(position)
                if (item != null) {
                    binding.viewModel = PersonalChecklistItemViewModel(null, item, this)
                    // Reports only ACTION_DOWN to the holder-touch callback. Returning false lets
                    // the event continue to the view's normal handling.
                    binding.imageView.setOnTouchListener { _, event ->
                        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
                            onHolderTouchListener?.invoke(holder)
                        }
                        return@setOnTouchListener false
                    }
                    binding.executePendingBindings()
                }
            }
            is PersonalChecklistItemBinding -> {
                // The view model captures the current new-item listener, so a listener set later
                // takes effect only after this row is bound again.
                binding.viewModel = NewChecklistItemViewModel(onNewItemListener)
                binding.executePendingBindings()
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        if (holder is BaseViewHolder) {
            val binding = holder.binding

            if (binding is CheckableCardBinding) {
                // Clears the touch lambda so a recycled view no longer calls back with the holder
                // it captured.
                binding.imageView.setOnTouchListener(null)
            }
        }

        super.onViewRecycled(holder)
    }

    /**
     * On [A,B,C,D], moveItem(0, 2) removes A to give [B,C,D], then inserts A at index 2 to give
     * [B,C,A,D].
     */
    fun moveItem(from: Int, to: Int) {
        val mutableList = currentList.toMutableList()
        mutableList.add(to, mutableList.removeAt(from))

        submitList(mutableList)
    }

    fun setOnItemClickListener(onItemClickListener: ((item: PersonalChecklistItem) -> Unit)?) {
        this.onItemClickListener = onItemClickListener
    }

    fun setOnNewItemListener(onNewItemListener: ((name: String) -> Unit)?) {
        this.onNewItemListener = onNewItemListener
    }

    fun setOnHolderTouchListener(onHolderTouchListener: ((holder: RecyclerView.ViewHolder) -> Unit)?) {
        this.onHolderTouchListener = onHolderTouchListener
    }

    fun clearListeners() {
        this.onNewItemListener = null
        this.onItemClickListener = null
        this.onHolderTouchListener = null
    }

    /**
     * Removes only the first add entry. The list is resubmitted even when no add entry is found.
     */
    fun removeAddItem() {
        val mutableList = currentList.toMutableList()
        val addItem = mutableList.firstOrNull { it is AddPersonalChecklistItem }

        if (addItem != null) {
            mutableList.remove(addItem)
        }

        submitList(mutableList)
    }


    /**
     * A long click on a non-null item is forwarded to the item-click listener.
     */
    override fun onItemLongClicked(personalChecklistItem: PersonalChecklistItem?) {
        if (personalChecklistItem == null) return

        onItemClickListener?.invoke(personalChecklistItem)
    }

    fun ensureAddItem() {
        // last() throws if currentList is empty.
        if (currentList.last() !is AddPersonalChecklistItem) {
            val mutableList = currentList
                .toMutableList()
            mutableList.add(AddPersonalChecklistItem())

            submitList(mutableList)
        }
    }

    /**
     * Two items with the same remoteId are treated as the same row. Their content counts as
     * unchanged only when the items are equal.
     */
    class PersonalChecklistItemDiffCallback : DiffUtil.ItemCallback<PersonalChecklistItem>() {

        override fun areContentsTheSame(oldItem: PersonalChecklistItem, newItem: PersonalChecklistItem) = oldItem == newItem

        override fun areItemsTheSame(oldItem: PersonalChecklistItem, newItem: PersonalChecklistItem) = oldItem.remoteId == newItem.remoteId
    }

    companion object
}
