/*
 * Shows personal checklist items in a RecyclerView, with an input row at the end for adding a new
 * item. Rows are diffed by remote id. Each bind wraps its item in a new view model that gets the
 * click, check and title callbacks stored on the adapter, so listeners and the editable flag must
 * be set before rows bind. A touch-down on a row's drag handle passes that row's holder to the
 * drag listener, and recycling removes that touch listener. The add row and item order are changed
 * by submitting edited copies of the current list.
 */
package com.quadaro.meistertask.home.personalchecklist.adapter

import android.annotation.SuppressLint
import android.text.InputType
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.quadaro.meistertask.home.common.BindingViewHolder
import com.quadaro.meisterkit.rating.RatingManager
import com.quadaro.shared.model.AddPersonalChecklistItem
import com.quadaro.shared.model.PersonalChecklistItem
import com.quadaro.meistertask.features.rating.MeistertaskRatingConfiguration
import databinding.AddChecklistItemBinding
import databinding.PersonalChecklistItemBinding
import tracking.ChecklistChangedEvent as PersonalChecklistItemCheckedEvent
import tracking.EventTracker

class MyPersonalChecklistAdapter(private val ratingManager: RatingManager) :
    ListAdapter<PersonalChecklistItem, RecyclerView.ViewHolder>(PersonalChecklistDiffCallback()) {

    private var onItemClicked: ((item: PersonalChecklistItem) -> Unit)? = null
    /**
     * Unlike the other callbacks, this one has a default that tracks a checklist event and reports
     * a user action to the rating manager. It has no setter, so after clearCallbacks nulls it,
     * view models bound later receive null.
     */
    private var onChecklistItemChecked: (() -> Unit)? = {
        EventTracker.track(PersonalChecklistItemCheckedEvent())
        ratingManager.handleTriggerAction(MeistertaskRatingConfiguration.MeistertaskTriggerAction.UserAction)
    }
    private var onTitleChanged: ((title: String) -> Unit)? = null
    private var onStartDrag: ((vh: RecyclerView.ViewHolder) -> Unit)? = null
    private var editable: Boolean = false

    class PersonalChecklistDiffCallback : DiffUtil.ItemCallback<PersonalChecklistItem>() {
        /**
         * Identity is the remote id, so two items with the same remote id count as one row that is
         * updated in place rather than removed and inserted.
         */
        override fun areItemsTheSame(oldItem: PersonalChecklistItem, newItem: PersonalChecklistItem) =
            oldItem.remoteId == newItem.remoteId

        /**
         * Uses the item's equals, so any difference it reports causes the row to be rebound.
         */
        override fun areContentsTheSame(oldItem: PersonalChecklistItem, newItem: PersonalChecklistItem) =
            oldItem == newItem
    }

    override fun getItemId(position: Int): Long = getItem(position).internalOrRemoteId

    @SuppressLint("ClickableViewAccessibility")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? BindingViewHolder<ViewDataBinding>)?.apply {
            // Chooses the branch by the binding class that onCreateViewHolder created for this
            // row's view type.
            when (binding) {
                is PersonalChecklistItemBinding -> getItem(position)?.let { checklistItem ->
                    PersonalChecklistItemViewModel(checklistItem, onItemClicked, onChecklistItemChecked).also {
                        // The editable flag is read at bind time, so a later setEditable call
                        // reaches only rows bound after it.
                        it.setEditable(editable)
                        binding.viewObservable = it
                        binding.dragHandle.setOnTouchListener { _, event ->
                            if (event.actionMasked == MotionEvent.ACTION_DOWN) {
                                onStartDrag?.invoke(holder)
                            }
                            // Returning false leaves the touch unconsumed, so the handle's own
                            // touch handling still runs after the drag is requested.
                            return@setOnTouchListener false
                        }
                    }
                    // Applies the new view model right away, so a reused view does not show the
                    // previous item's data until the next frame.
                    binding.executePendingBindings()
                }
                is AddChecklistItemBinding -> {
                    binding.viewModel = ChecklistTextViewModel(onTitleChanged)
                    binding.executePendingBindings()
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // View types follow getItemViewType: 0 is an ordinary item and 1 is the add row. The
            // -1 that it returns for a null item falls into the else branch and throws.
            0 -> BindingViewHolder<PersonalChecklistItemBinding>(
                PersonalChecklistItemBinding.inflate(LayoutInflater.from(parent.context), parent, false).apply {
                    // setRawInputType changes only what the keyboard is told, so the keyboard
                    // offers a Done action for plain text without changing how the view itself
                    // displays text.
                    title.setImeOptions(EditorInfo.IME_ACTION_DONE)
                    title.setRawInputType(InputType.TYPE_CLASS_TEXT)
                }
            )
            1 -> BindingViewHolder<AddChecklistItemBinding>(
                AddChecklistItemBinding.inflate(LayoutInflater.from(parent.context), parent, false).apply {
                    addTitle.setImeOptions(EditorInfo.IME_ACTION_DONE)
                    addTitle.setRawInputType(InputType.TYPE_CLASS_TEXT)
                }
            )
            else -> throw RuntimeException("Incorrect viewType: $viewType for a viewHolder")
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        (holder as? BindingViewHolder<ViewDataBinding>)?.apply {
            if (binding is PersonalChecklistItemBinding) {
                // Removes the drag listener so a recycled holder cannot call onStartDrag for the
                // item it showed before.
                binding.dragHandle.setOnTouchListener(null)
            }
        }
        super.onViewRecycled(holder)
    }

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return when {
            item is AddPersonalChecklistItem -> 1
            item != null -> 0
            else -> -1
        }
    }

    fun setOnItemClickListener(listener: ((item: PersonalChecklistItem) -> Unit)?) {
        onItemClicked = listener
    }

    fun setOnTitleChangedListener(listener: ((title: String) -> Unit)?) {
        onTitleChanged = listener
    }

    fun setOnStartDragListener(listener: ((vh: RecyclerView.ViewHolder) -> Unit)?) {
        onStartDrag = listener
    }

    fun setEditable(editable: Boolean) {
        this.editable = editable
    }

    fun removeAddItem() {
        val newList = currentList.toMutableList()
        // Only the first add row is removed. If there is none, an unchanged copy of the list is
        // still submitted.
        val currentAddItem = currentList.firstOrNull { it is AddPersonalChecklistItem }
        currentAddItem?.let {
            newList.remove(it)
        }
        submitList(newList)
    }

    fun appendAddItem() {
        val list = currentList
        // Adds the row only when the last element is not already an add row, so repeated calls do
        // not stack add rows.
        if (list.last() !is AddPersonalChecklistItem) {
            val newList = currentList.toMutableList()
            newList.add(AddPersonalChecklistItem())
            submitList(newList)
        }
    }

    fun moveItem(from: Int, to: Int) {
        val currentList = currentList
        val items = currentList.toMutableList()
        // Removing first shifts the later indices, so to is the final position. Moving from 0 to 2
        // in [A, B, C] removes A, leaving [B, C], then inserts it at 2, giving [B, C, A].
        items.add(to, items.removeAt(from))
        submitList(items)
    }

    /**
     * Drops every stored lambda, including the default check callback, so the adapter no longer
     * holds references to the owner's listeners.
     */
    fun clearCallbacks() {
        onTitleChanged = null
        onItemClicked = null
        onChecklistItemChecked = null
        onStartDrag = null
    }

    companion object
}
