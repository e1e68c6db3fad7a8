/*
 * Shows a list of labels as selectable rows in a RecyclerView. Each row is bound to a
 * FilterTagViewModel, and the adapter is that model's click listener. A click toggles the label's
 * remoteId in the selected-id list, reports the change to the callback, and rebinds that row so it
 * shows the new state. setTags replaces the list and clears all selections.
 */
package com.quadaro.meistertask.project.filter.ui

import android.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup

import com.quadaro.meistertask.R
import com.quadaro.meistertask.databinding.AdapterTagBinding
import com.quadaro.shared.model.Label

class FilterTagAdapter(private val callback: OnTagSelectedListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), FilterTagViewModel.OnTagClickedListener {
    private var tags: ArrayList<Label> = ArrayList()
    /**
     * Selection is tracked by remoteId rather than by Label, and onBindViewHolder reads it to
     * build each row's isSelected flag.
     */
    private var currentTagIds: ArrayList<Long> = ArrayList()

    init {
        // The stable ids are each label's remoteId, as returned by getItemId.
        setHasStableIds(true)
    }

    fun setTags(newTags: List<Label>) {
        // The list is copied, so later changes to the caller's list don't reach the adapter.
        // Cleared selections are not reported to the callback as deselections.
        tags = ArrayList(newTags)
        currentTagIds.clear()
        notifyDataSetChanged()
    }

    override fun getItemId(position: Int): Long {
        return tags[position].remoteId
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding: AdapterTagBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.context),
                R.layout.adapter_tag, parent, false)
        return TagBindingHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val mBinding = (holder as TagBindingHolder).mBinding
        val label = tags[position]

        // A fresh view model is built on every bind with the current selection state, and the
        // adapter passes itself so clicks come back to onTagClicked.
        mBinding.viewModel = FilterTagViewModel(label, currentTagIds.contains(label.remoteId), this)
    }

    override fun getItemCount(): Int {
        return tags.size
    }

    /**
     * Toggles the selection. For example, a label with remoteId 7 that is not selected gets added
     * and onTagSelected fires, and a second click removes it and fires onTagDeselected.
     */
    override fun onTagClicked(tag: Label) {

        //tag is selected
        if (currentTagIds.contains(tag.remoteId)) {
            currentTagIds.remove(tag.remoteId)
            callback.onTagDeselected(tag)
        } else {
            currentTagIds.add(tag.remoteId)
            callback.onTagSelected(tag)
        }

        // Only this row is rebound, which gives it a new view model with the updated isSelected.
        notifyItemChanged(tags.indexOf(tag))

    }

    inner class TagBindingHolder(var mBinding: AdapterTagBinding) : RecyclerView.ViewHolder(mBinding.root)

    interface OnTagSelectedListener {
        fun onTagSelected(tag: Label)
        fun onTagDeselected(tag: Label)
    }
}
