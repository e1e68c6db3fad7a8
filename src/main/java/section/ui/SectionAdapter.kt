/*
 * Shows a list of sections in a RecyclerView, each row bound through a ViewObservableBinding to a
 * SectionItem that carries the click callback. ListAdapter diffs submitted lists with the nested
 * callback: rows match by remoteId and redraw only when the Section objects differ by equals.
 */
package section.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.quadaro.shared.model.Section
import app.databinding.ViewObservableBinding
import app.projectlist.viewholder.BaseViewHolder

class SectionAdapter(
    private val onSectionSelected: (Section) -> Unit
) : ListAdapter<Section, BaseViewHolder>(SectionDiffCallback()) {

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        (holder.binding as? ViewObservableBinding)?.let { binding ->
            binding.viewObservable = SectionItem(getItem(position), onSectionSelected)
            // Applies the new observable to the views at once so a recycled row does not briefly
            // show its previous section; holders with any other binding type are left as they are.
            holder.binding.executePendingBindings()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return BaseViewHolder(
            ViewObservableBinding.inflate(layoutInflater, parent, false)
        )
    }

    class SectionDiffCallback : DiffUtil.ItemCallback<Section>() {
        override fun areContentsTheSame(oldItem: Section, newItem: Section): Boolean {
            return oldItem == newItem
        }

        override fun areItemsTheSame(oldItem: Section, newItem: Section): Boolean {
            return oldItem.remoteId == newItem.remoteId
        }
    }
}
