/*
 * Shows a list of activity models in a RecyclerView, with one extra loading-overlay row after
 * them. ListAdapter diffs each submitted list, matching rows by objectId and treating a row as
 * changed when the models are unequal. getItemCount and getItemViewType add the overlay row,
 * onCreateViewHolder inflates one of two layouts by view type, and onBindViewHolder fills it. The
 * overlay's visibility comes from the shared shouldShow flag, not from the list.
 */
package app.activity

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableBoolean
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ProgressOverlayBinding
import app.databinding.TaskActivityItemBinding
import app.projectlist.viewholder.ActivityViewHolder
import app.projectlist.viewholder.BindingViewHolder
import com.quadaro.meistertask.LayoutIds
import com.quadaro.meistertask.model.ActivityModel
import com.quadaro.meistertask.view.adapter.viewmodels.TaskDetailAdapterActivityViewModel

/**
 * Adapter to show a list of the [ActivityModel]
 */
class ActivityAdapter(context: Context) : ListAdapter<ActivityModel, RecyclerView.ViewHolder>(object : DiffUtil.ItemCallback<ActivityModel>() {
    override fun areContentsTheSame(oldItem: ActivityModel, newItem: ActivityModel): Boolean {
        return oldItem == newItem
    }

    override fun areItemsTheSame(oldItem: ActivityModel, newItem: ActivityModel): Boolean {
        return oldItem.objectId == newItem.objectId
    }

    }) {
    private val context: Context = context
    // Bound into the overlay row, so setting it later updates the visible overlay through data
    // binding without resubmitting the list.
    val shouldShow = ObservableBoolean(false)

    // One row more than the activities: the loading overlay, after the last activity.
    override fun getItemCount(): Int {
        return currentList.size + 1
    }

    override fun getItemViewType(position: Int): Int {
        // The last position is the overlay. With three activities, positions 0 to 2 are activities
        // and 3 is the overlay; with an empty list, position 0 is the overlay. Keeping it last
        // means list indices equal adapter positions for ListAdapter's diff updates.
        return if (position == itemCount - 1) {
            PROGRESS_OVERLAY_VIEW
        } else {
            ACTIVITY_VIEW
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ActivityViewHolder) {
            val activity = getItem(position)!!
            // A fresh view model is built on every bind and set disabled and expanded.
            // executePendingBindings applies it at once, so a recycled row does not briefly show
            // its previous activity.
            val activityViewModel = TaskDetailAdapterActivityViewModel(null, activity, context, null, null, true)
            activityViewModel.setEnabled(false)
            activityViewModel.setExpanded(true)
            holder.binding.setViewModel(activityViewModel)
            holder.binding.executePendingBindings()
        } else if (holder is BindingViewHolder) {
            val binding = holder.binding
            binding.setShouldShow(shouldShow)
            binding.executePendingBindings()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder
        when (viewType) {
            PROGRESS_OVERLAY_VIEW -> {
                // The cast requires this layout's binding to be ProgressOverlayBinding. Any view
                // type other than the overlay falls through to the activity layout.
                val overlayBinding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(parent.context), LayoutIds.progress_overlay, parent, false) as ProgressOverlayBinding
                holder = BindingViewHolder(overlayBinding)
            }
            else -> {
                val activityBinding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(parent.context), LayoutIds.TASK_ACTIVITY_ITEM, parent, false) as TaskActivityItemBinding
                holder = ActivityViewHolder(activityBinding)
            }
        }
        return holder
    }

    companion object {
        private const val ACTIVITY_VIEW = 1
        private const val PROGRESS_OVERLAY_VIEW = -22
    }
}
