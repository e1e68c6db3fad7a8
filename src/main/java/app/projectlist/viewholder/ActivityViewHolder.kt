package app.projectlist.viewholder

import androidx.recyclerview.widget.RecyclerView
import app.databinding.TaskActivityItemBinding

/**
 * Holder of one task activity row; its view model is set through the binding.
 */
class ActivityViewHolder(val binding: TaskActivityItemBinding) : RecyclerView.ViewHolder(binding.root)
