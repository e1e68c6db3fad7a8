/*
 * Gives a RecyclerView holder that keeps any view binding and shows its root.
 */
package app.projectlist.viewholder

import androidx.recyclerview.widget.RecyclerView

open class BaseViewHolder(val binding: androidx.viewbinding.ViewBinding) : RecyclerView.ViewHolder(binding.root)
