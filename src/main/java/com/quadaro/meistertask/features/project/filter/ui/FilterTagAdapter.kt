/*
 * Lists project tags as toggleable rows and keeps the ids of the selected tags. setTags replaces
 * the tags and drops selected ids that no longer exist, and setSelectedTagIds restores a
 * selection. Each bound row gets a TagItemViewModel whose click comes back to onTagClick. That
 * method flips the selection and tells the TagSelectionListener.
 */
package com.quadaro.meistertask.features.project.filter.ui

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quadaro.meistertask.LayoutIds
import app.databinding.FilterBinding
import com.quadaro.shared.model.Label
import app.projectlist.viewholder.BaseViewHolder
import app.projectlist.viewholder.PlainViewHolder

@SuppressLint("NotifyDataSetChanged")
class FilterTagAdapter(private var listener: TagSelectionListener? = null) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(), TagItemViewModel.TagClickListener {

    interface TagSelectionListener {
        fun onTagSelected(tag: Label)
        fun onTagDeselected(tag: Label)
    }

    private var tags: List<Label> = mutableListOf()
    private var selectedTagIds: MutableList<Long> = mutableListOf()

    /**
     * False while setTags has only received null, so no rows are shown. True with an empty list,
     * which shows one placeholder row.
     */
    private var hasTagList = false

    init {
        setHasStableIds(true)
    }

    companion object {}

    override fun getItemCount(): Int {
        return when {
            tags.isEmpty() && hasTagList -> 1
            tags.isEmpty() && !hasTagList -> 0
            else -> tags.size
        }
    }

    fun clearListener() {
        listener = null
    }

    fun setListener(newListener: TagSelectionListener?) {
        listener = newListener
    }

    /**
     * The placeholder row uses id 0 and tag rows use remoteId, which keeps ids stable across
     * notifyDataSetChanged.
     */
    override fun getItemId(position: Int): Long {
        return if (tags.isEmpty()) {
            0L
        } else {
            tags[position].remoteId
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Type 0 selects the empty placeholder layout, and type 1 selects a bound tag row.
        return if (tags.isNotEmpty()) 1 else 0
    }

    fun setSelectedTagIds(tagIds: List<Long>) {
        // The list is copied, so later clicks never change the caller's list. No listener is
        // called here.
        selectedTagIds = tagIds.toMutableList()
        notifyDataSetChanged()
    }

    fun setTags(newTags: List<Label>?) {
        hasTagList = newTags != null
        tags = newTags?.toMutableList() ?: mutableListOf()

        // For example, a selection of [3, 7] with new ids [7, 9] leaves the selection as [7].
        val newTagIds: List<Long> = tags.map { it.remoteId }
        // Only keep selected tags which are available in new tag list
        selectedTagIds.removeAll { !newTagIds.contains(it) }

        notifyDataSetChanged()
    }

    /**
     * Toggles by remoteId and reports the direction to the listener, then refreshes only that row.
     */
    override fun onTagClick(tag: Label) {
        if (selectedTagIds.contains(tag.remoteId)) {
            selectedTagIds.remove(tag.remoteId)

            listener?.onTagDeselected(tag)
        } else {
            selectedTagIds.add(tag.remoteId)

            listener?.onTagSelected(tag)
        }

        notifyItemChanged(tags.indexOf(tag))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The placeholder is a PlainViewHolder and has nothing to bind.
        if (holder is BaseViewHolder) {
            (holder.binding as? FilterBinding)?.apply {
                val tag = tags[position]
                // A fresh view model on each bind captures the selection at that moment; the
                // notifyItemChanged in onTagClick rebinds to show the flip.
                viewModel = TagItemViewModel(tag, selectedTagIds.contains(tag.remoteId), this@FilterTagAdapter)
                executePendingBindings()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 0) {
            PlainViewHolder(LayoutInflater.from(parent.context).inflate(LayoutIds.filterTagsEmpty, parent, false))
        } else {
            BaseViewHolder(FilterBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }
    }
}
