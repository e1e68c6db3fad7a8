/*
 * Shows subscription features in a RecyclerView: submitted lists are diffed with
 * SectionDiffCallbacks, each row inflates an ImageTextItemBinding, and binding hands the feature
 * to the layout's data binding.
 */
package sectionlist

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.ImageTextItemBinding
import ui.extensions.layoutInflater
import app.subscriptions.Subscription

class SectionListAdapter : ListAdapter<Subscription.Feature, SectionListAdapter.ViewHolder>(
    SectionDiffCallbacks.callback
) {


    override fun onBindViewHolder(holder: ViewHolder, position: Int) =
        holder.bind(getItem(position))

    /**
     * Passing false leaves attaching the row to RecyclerView, while the parent is still given so
     * the row's layout params resolve.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(
            ImageTextItemBinding.inflate(parent.layoutInflater, parent, false)
        )

    /**
     * An implementation of a view holder to bind data to layout with data binding.
     */
    inner class ViewHolder(private val binding: ImageTextItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: Subscription.Feature) {
            binding.item = item
        }
    }
}
