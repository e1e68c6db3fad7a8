/*
 * Lists section summaries for a ViewPager2, marks one as selected, and can append a footer item
 * that calls the header click listener. Selection is kept as a section id: submitList picks the
 * first section when none is chosen, the page change callback moves it, and binding records
 * selectedPosition so the old highlight can be redrawn. Every submission also recomputes the
 * largest count across entries, which each bound item receives. The footer's id, -2, also decides
 * its view type.
 */
package app.project.sections

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.viewpager2.widget.ViewPager2
import app.databinding.ClickListenerBinding
import app.databinding.SectionOverviewLayoutBinding
import app.projectlist.viewholder.BaseViewHolder
import com.quadaro.meistertask.features.project.model.SectionOverviewEntity
import logging.Logger

class SectionOverviewAdapter : ListAdapter<SectionOverviewEntity, BaseViewHolder>(object : DiffUtil.ItemCallback<SectionOverviewEntity>() {
    override fun areContentsTheSame(oldItem: SectionOverviewEntity, newItem: SectionOverviewEntity): Boolean = oldItem == newItem

    override fun areItemsTheSame(oldItem: SectionOverviewEntity, newItem: SectionOverviewEntity): Boolean = oldItem.sectionId == newItem.sectionId
}) {
    private var positionListener: ((Int) -> Unit)? = null
    private var headerClickListener: (() -> Unit)? = null

    private var showFooter: Boolean = false
    // -1 means no selection; the next non-empty submitList then selects the first section.
    private var selectedId: Long = -1L
    // Largest count in the current list, or 0 for a null or empty list.
    private var maxPosition = 0
    // Adapter position last bound as selected, or -1; it lets a page change redraw the old
    // selection.
    private var selectedPosition = -1

    val pageChangeCallback: ViewPager2.OnPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            this@SectionOverviewAdapter.onPageSelected(position)
        }
    }

    init {
        setHasStableIds(true)
    }

    fun setPositionListener(listener: ((Int) -> Unit)?) {
        positionListener = listener
    }

    override fun getItemCount(): Int {
        return if (showFooter) {
            // Add item at the end for the overlay header
            currentList.size + 1
        } else {
            currentList.size
        }
    }

    override fun getItemId(position: Int): Long {
        if (showFooter) {
            val size = currentList
            // Positions past the last list index are the footer; for example, with 4 sections
            // position 4 gets id -2.
            if (position > size.lastIndex) {
                return -2L
            }
        }
        return getItem(position).sectionId
    }

    override fun getItemViewType(position: Int): Int {
        // The view type follows the id: the footer id -2 gives type 2, and every other id gives
        // type 1.
        return if (getItemId(position) == -2L) {
            2
        } else {
            1
        }
    }

    override fun submitList(list: List<SectionOverviewEntity>?) {
        // Both overloads funnel into the two-argument one, so the max count and the default
        // selection are updated on every submission.
        submitList(list, null)
    }

    override fun submitList(list: List<SectionOverviewEntity>?, commitCallback: Runnable?) {
        updateMaxPosition(list)
        if (!list.isNullOrEmpty() && this.selectedId == -1L) {
            this.selectedId = list.first().sectionId
        }
        Logger.log("Reload Section Overview from setSectionOverViewInfo")
        // ListAdapter diffs asynchronously, so currentList shows the new list only once the commit
        // finishes.
        super.submitList(list, commitCallback)
    }

    fun clearListeners() {
        positionListener = null
        headerClickListener = null
    }

    private fun updateMaxPosition(list: List<SectionOverviewEntity>?) {
        maxPosition = if (!list.isNullOrEmpty()) {
            list.maxOf { e -> e.count }
        } else {
            0
        }
    }

    fun moveItem(from: Int, to: Int) {
        // Targets at or past the end of the list are ignored.
        if (to >= currentList.size) {
            return
        }
        // Example: [A, B, C] with from 0 and to 2 removes A to get [B, C], then inserts it at 2,
        // giving [B, C, A]; a new list is submitted so the diff can show the move.
        val list = currentList
        val mutableList = list.toMutableList()
        val shift = mutableList.removeAt(from)
        mutableList.add(to, shift)
        submitList(mutableList)
    }

    fun onPageSelected(position: Int) {
        // A position outside the list, such as the footer page, selects id 0.
        val newSelection = if (position >= 0 && position <= currentList.lastIndex) {
            val id = getItem(position).sectionId
            id
        } else {
            0L
        }

        this.selectedId = newSelection
        Logger.log("Reload Section Overview from newSelection")
        // Both the previously bound selection and the new page are rebound, so the old highlight
        // is removed and the new one is drawn.
        notifyItemChanged(selectedPosition)
        notifyItemChanged(position)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val binding = holder.binding

        if (binding is SectionOverviewLayoutBinding) {
            val entity = getItem(position)
            // An item counts as selected if either its sectionId or its internalId equals
            // selectedId.
            var value = entity.sectionId == this.selectedId
            if (entity.internalId != null && !value) {
                @Suppress("UNNECESSARY_SAFE_CALL") value = entity.internalId?.let { it == this.selectedId } ?: false
            }
            if (value) {
                // Recorded so the next onPageSelected can refresh this item.
                selectedPosition = holder.adapterPosition
            }
            binding.viewObservable = SectionOverviewObservable(entity, position, maxPosition, value, null)
            binding.executePendingBindings()
        } else if (binding is ClickListenerBinding) {
            // The listener field is read on each click, so clearListeners takes effect at once.
            binding.setOnClickListener {
                headerClickListener?.invoke()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when (viewType) {
            1 -> {
                val binding = SectionOverviewLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)

                return BaseViewHolder(binding).apply {
                    itemView.setOnClickListener {
                        // Reports the position stored at bind time, or -1 if the item has not been
                        // bound yet.
                        positionListener?.invoke(binding.viewObservable?.position ?: -1)
                    }
                }
            }
            2 -> {
                BaseViewHolder(ClickListenerBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            }
            else -> throw RuntimeException("Wrong viewType ($viewType) for this adapter")
        }
    }

    fun clearSelection() {
        val size = currentList
        // The entity is looked up by sectionId only.
        val selected = size.firstOrNull { it.sectionId == selectedId }

        val index: Int = selected?.let {
            size.indexOf(it)
        } ?: -1

        // The notified item rebinds on a later layout pass, after selectedId is reset below, so it
        // draws as unselected.
        if (index != -1) {
            notifyItemChanged(index)
        }
        selectedPosition = -1
        selectedId = -1L
    }

    fun setShowFooter(showFooter: Boolean) {
        this.showFooter = showFooter
        // Everything is refreshed even when the flag is unchanged, because the count and the last
        // view type depend on it.
        notifyDataSetChanged()
    }

    fun setHeaderClickListener(listener: (() -> Unit)?) {
        headerClickListener = listener
    }

    companion object
}
