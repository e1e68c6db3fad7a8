package app.projectlist.viewholder

import androidx.recyclerview.widget.RecyclerView

/**
 * The item view is the binding's root; the binding stays public for subclasses.
 */
open class BaseViewHolder(val binding: W0.a_2) : RecyclerView.ViewHolder(binding.root)
