/*
 * Shows empty-state data in a list row through data binding. The create factory inflates
 * adapter_empty_state into the parent without attaching it, since RecyclerView attaches rows
 * itself, and bind then pushes an EmptyStateData into that binding.
 */
package app.projectlist.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.EmptyStateBinding
import com.quadaro.meistertask.R
import com.quadaro.meistertask.model.EmptyStateData

class EmptyStateViewHolder(private val binding: EmptyStateBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(emptyState: EmptyStateData) {
        binding.emptyState = emptyState
        // Applies the new value right away, so the row has its content before RecyclerView
        // measures and draws it.
        binding.executePendingBindings()
    }

    companion object {
        fun create(parent: ViewGroup): EmptyStateViewHolder = EmptyStateViewHolder(
            DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.adapter_empty_state,
                parent,
                false
            )
        )
    }
}
