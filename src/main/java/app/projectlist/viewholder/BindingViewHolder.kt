/*
 * Wraps a progress overlay binding as a RecyclerView holder whose item view is that binding's
 * root.
 */
package app.projectlist.viewholder

import androidx.recyclerview.widget.RecyclerView
import app.databinding.ProgressOverlayBinding

class BindingViewHolder(val binding: ProgressOverlayBinding) : RecyclerView.ViewHolder(binding.root)
