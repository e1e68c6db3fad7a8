package app.projectlist.viewholder

import androidx.recyclerview.widget.RecyclerView
import app.databinding.HeaderItemBinding

/**
 * Holder of a section header row; its header view model is set through the binding.
 */
class HeaderViewHolder(val binding: HeaderItemBinding) : RecyclerView.ViewHolder(binding.root)
