/*
 * Shows a fixed list of five settings rows in a RecyclerView. The adapter submits its own list at
 * construction and inflates one data-bound row per item. It forwards row clicks to the optional
 * onItemClickListener, which the owner sets and clears. The diff callback matches rows by id and
 * compares their contents with data-class equality.
 */
package com.quadaro.meistertask.features.settings

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.SettingsItemBinding
import com.quadaro.meistertask.DrawableResources
import com.quadaro.meistertask.LayoutIds
import com.quadaro.meistertask.ResourceIds
import com.quadaro.meistertask.ViewIds

class SettingsAdapter : ListAdapter<SettingsItem, SettingsAdapter.SettingsViewHolder>(SettingsItemDiffCallback()) {

    /**
     * The list order is the display order, and each item's third value is the id that the diff
     * callback treats as its identity.
     */
    private val settingsItems =
        listOf(
            SettingsItem(DrawableResources.ic_settings_plan, ResourceIds.settings_plan_title, ViewIds.settings_plan_item),
            SettingsItem(DrawableResources.ic_settings_theme, ResourceIds.settings_theme_title, ViewIds.settings_theme_item),
            SettingsItem(DrawableResources.ic_settings_notifications, ResourceIds.settings_notifications_title, ViewIds.settings_notifications_item),
            SettingsItem(DrawableResources.ic_settings_version, ResourceIds.settings_version_title, ViewIds.settings_version_item),
            SettingsItem(DrawableResources.ic_settings_help, ResourceIds.settings_help_title, ViewIds.settings_help_item)
        )

    init {
        // This init block must stay below settingsItems, because property initializers and init
        // blocks run in declaration order.
        submitList(settingsItems)
    }

    var onItemClickListener: ((SettingsItem) -> Unit)? = null

    /**
     * Lets the owner drop its lambda so rows stop calling back into it.
     */
    fun clearOnItemClickListener() {
        onItemClickListener = null
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SettingsViewHolder {
        // attachToParent is false because RecyclerView attaches the row view itself.
        val binding: SettingsItemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.context), LayoutIds.settingsItem, parent, false)
        return SettingsViewHolder(binding)
    }

    override fun onBindViewHolder(holder: SettingsViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    inner class SettingsViewHolder(private val binding: SettingsItemBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: SettingsItem) {
            binding.settingsItem = item
            binding.safeContext = binding.root.context
            // Applies the bound values at once, so a recycled row does not briefly show the
            // previous item.
            binding.executePendingBindings()
            itemView.setOnClickListener {
                // The listener is read when the click happens, so setting or clearing it later
                // takes effect without rebinding.
                onItemClickListener?.invoke(item)
            }
        }
    }

    class SettingsItemDiffCallback : DiffUtil.ItemCallback<SettingsItem>() {
        override fun areItemsTheSame(oldItem: SettingsItem, newItem: SettingsItem): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: SettingsItem, newItem: SettingsItem): Boolean {
            return oldItem == newItem
        }
    }
}
