/*
 * Shows backdrop list items in a RecyclerView: backdrops, section headers and an upload button,
 * with submitted lists diffed by BackdropDiffCallback. Selection lives in the adapter, not in the
 * list items. submitUiState therefore updates the selection first and then submits the list. Each
 * selection change notifies only the old and new rows. Clicks on backdrop rows select and report
 * the background, long clicks report only custom image backgrounds, and the upload row calls
 * onAddClick. Listeners stay set until clearListeners.
 */
package app.viewmodel

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.databinding.FrameLayoutBinding
import app.databinding.ViewModelBinding
import app.databinding.ViewModelListItemBinding
import app.projectlist.viewholder.BaseViewHolder
import backdrop.BackdropListItem
import backdrop.BackdropPickerUiState
import com.quadaro.meistertask.model.HeaderItem
import com.quadaro.meistertask.model.background.Background
import com.quadaro.meistertask.model.background.CustomImageBackground
import com.quadaro.meistertask.view.adapter.viewmodels.HeaderItemViewModel

class BackdropListAdapter : ListAdapter<BackdropListItem, BaseViewHolder>(BackdropDiffCallback) {

    /**
     * This field is the only source of the highlight; onBindViewHolder compares it with == against
     * each row's background.
     */
    private var selectedBackground: Background? = null
    private  var onBackgroundSelected: ((Background) -> Unit)? = null
    private  var onBackgroundLongClick: ((Background) -> Unit)? = null
    private  var onAddClick: (() -> Unit)? = null


    init {
        // Ids are just positions, so they would change on every insert; stable ids stay off so
        // RecyclerView does not rely on them.
        setHasStableIds(false)
    }

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getItemViewType(position: Int): Int = getItem(position).viewType

    fun submitUiState(uiState: BackdropPickerUiState) {
        val selectedBackground = uiState.selectedBackground
        // An unchanged selection skips the notifications. Any change is applied against the list
        // still shown, before submitList swaps it, so the notified indices come from the old list.
        if (this.selectedBackground != selectedBackground) {
            updateSelection(selectedBackground)
        }
        submitList(uiState.backdropListItems)
    }

    fun setOnBackgroundSelected(listener: (Background) -> Unit) {
        onBackgroundSelected = listener
    }


    fun setOnBackgroundLongClick(listener: (Background) -> Unit) {
        onBackgroundLongClick = listener
    }


    fun setOnAddClick(listener: () -> Unit) {
        this.onAddClick = listener
    }

    fun clearListeners() {
        onBackgroundSelected = null
        onBackgroundLongClick = null
        onAddClick = null
    }

    fun isSelectedBackground(background: Background): Boolean {
        // When nothing is selected this returns false.
        return selectedBackground?.let { it == background } ?: false
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // An unknown view type leaves holder null, so the !! at the end throws.
        var holder: BaseViewHolder? = null
        val inflater = LayoutInflater.from(parent.context)
        // 1: backdrop item, 2: section header, 3: upload button
        when (viewType) {
            1 -> {
                val binding = ViewModelBinding.inflate(inflater, parent, false)
                // The listeners read binding.viewModel when clicked, so they act on whatever item
                // the holder is bound to at that moment.
                binding.root.setOnClickListener { view -> onItemClick(binding, view) }
                binding.root.setOnLongClickListener { v: View -> onItemLongClick(binding, v) }

                holder = BaseViewHolder(binding)
            }

            2 -> {
                val binding = ViewModelListItemBinding.inflate(inflater, parent, false)
                holder = BaseViewHolder(binding)
            }

            3 -> {
                val binding = FrameLayoutBinding.inflate(inflater, parent, false)
                binding.root.setOnClickListener { view: View -> onCreateClick(view) }
                holder = BaseViewHolder(binding)
            }
        }
        return holder!!
    }

    private fun onItemClick(binding: ViewModelBinding, view: View) {
        binding.viewModel?.background?.also { background ->
            updateSelection(background)
            onBackgroundSelected?.invoke(background)
        }
    }

    private fun onItemLongClick(binding: ViewModelBinding, v: View): Boolean {
        // Returning false leaves the long click unconsumed when there is no view model or the
        // background is not a custom image.
        val background = binding.viewModel?.background ?: return false
        if (background is CustomImageBackground) {
            this.onBackgroundLongClick?.invoke(background)
            return true
        }
        return false
    }

    private fun onCreateClick(view: View) {
        this.onAddClick?.invoke()
    }

    /**
     * If the selection moves from the backdrop at index 2 to the one at index 5, row 2 is notified
     * and rebinds unselected, then row 5 rebinds selected. A previous selection missing from the
     * list gets no notification. Passing null clears the selection and notifies only the old row.
     */
    private fun updateSelection(background: Background?) {
        val previous = selectedBackground
        if (previous != null) {
            val previousIndex = indexOfBackground(previous)
            if (previousIndex>=0){
                // The field is assigned before the old row is notified, so that row already sees
                // the new selection when it rebinds.
                selectedBackground = background
                notifyItemChanged(previousIndex)
            }
        }
        selectedBackground = background
        background?.also {
            val newIndex = indexOfBackground(it)
            if (newIndex>=0){
                notifyItemChanged(newIndex)
            }
        }
    }

    private fun indexOfBackground(background: Background): Int {
        // Returns -1 when the background is absent; header and upload items never match.
        return currentList.indexOfFirst { item ->
            item is BackdropListItem.BackdropItem && item.background == background
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val binding = holder.binding
        when (binding) {
            is ViewModelBinding -> {
                // The cast relies on view type 1 being used only for BackdropItem entries.
                val item = getItem(position) as BackdropListItem.BackdropItem
                val isSelected = selectedBackground?.let { it == item.background } ?: false
                binding.viewModel = BackdropItemViewModel(
                    background = item.background,
                    isSelected = isSelected,
                    isUploading = item.isUploading
                )
                // Applying bindings at once keeps a recycled cell from showing the previous item's
                // state until the next frame.
                binding.executePendingBindings()
            }

            is ViewModelListItemBinding -> {
                val res = binding.root.context.resources
                val item = getItem(position) as BackdropListItem.HeaderItem
                // The header title is looked up from its string resource on every bind.
                val headerTitle = res.getString(item.headerTitleRes)
                binding.viewModel = HeaderItemViewModel(null, HeaderItem(headerTitle, false))
            }
        }
    }

    object BackdropDiffCallback : DiffUtil.ItemCallback<BackdropListItem>() {
        override fun areItemsTheSame(oldItem: BackdropListItem, newItem: BackdropListItem): Boolean {
            // Backdrops match by background alone, so a change such as isUploading counts as an
            // update of the same row rather than a removal and an insertion.
            return if (oldItem is BackdropListItem.BackdropItem && newItem is BackdropListItem.BackdropItem) {
                oldItem.background == newItem.background
            } else {
                oldItem == newItem
            }
        }

        override fun areContentsTheSame(oldItem: BackdropListItem, newItem: BackdropListItem): Boolean {
            // Selection is not part of item equality; selection changes reach the rows only
            // through updateSelection's notifications.
            return oldItem == newItem
        }
    }
}
