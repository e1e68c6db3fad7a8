/*
 * Feeds the icon grid with every preset template, loaded once at construction, followed by one
 * extra cell for adding a custom image. View type 0 marks a template cell and 1 the add cell;
 * getItemViewType derives it from the position alone, and both onCreateViewHolder and
 * onBindViewHolder branch on it. Each bound cell gets a fresh view model holding the adapter's
 * callback, so clicks flow back to whoever built the adapter.
 */
package com.quadaro.meistertask.features.project.info.avatar.viewmodel

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.quadaro.meistertask.R
import com.quadaro.shared.model.ProjectImageTemplate
import databinding.AddProjectIconItemBinding
import databinding.ProjectIconItemBinding

class ProjectIconsAdapter(private val callback: ProjectIconCallback) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var icons: List<ProjectImageTemplate> = emptyList()

    init {
        loadIcons()
    }

    /**
     * The result replaces the list wholesale and notifyDataSetChanged redraws everything; until it
     * arrives, only the add cell shows.
     */
    private fun loadIcons() {
        ProjectImageTemplate.getAll { result ->
            icons = result
            notifyDataSetChanged()
        }
    }

    /**
     * Lets the grid's span lookup tell template cells from the add cell without knowing the list
     * size.
     */
    fun isIconPosition(position: Int): Boolean {
        return getItemViewType(position) == 0
    }

    // One extra item at the end for the "add icon" entry
    override fun getItemCount(): Int {
        return icons.size + 1
    }

    /**
     * With three templates, positions 0 to 2 give 0, and position 3, the last one, gives 1.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position < icons.size) {
            0
        } else {
            1
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ProjectIconViewHolder) {
            holder.binding.viewModel = ProjectIconViewModel(icons[position], true, callback)
            holder.binding.executePendingBindings()
        } else if (holder is AddIconViewHolder) {
            holder.binding.viewModel = AddProjectIconViewModel(callback)
            holder.binding.executePendingBindings()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 0) {
            ProjectIconViewHolder(
                DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context),
                    R.layout.project_icon_item_layout,
                    parent,
                    false
                )
            )
        } else {
            AddIconViewHolder(
                DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context),
                    R.layout.project_icon_add_layout,
                    parent,
                    false
                )
            )
        }
    }

    class ProjectIconViewHolder(val binding: ProjectIconItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    class AddIconViewHolder(val binding: AddProjectIconItemBinding) :
        RecyclerView.ViewHolder(binding.root)
}
