package adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import app.databinding.LabelItemBinding
import com.quadaro.meistertask.LayoutIds
import com.quadaro.shared.model.Label
import ui.labels.TaskLabelViewObservable

/**
 * The labels of the task's project, selected ones first as the view model orders them, followed
 * by an entry for adding a new label. While the expanded state is true the rows are in edit mode.
 */
class TaskLabelAdapter(
    private val expandedStateLiveData: LiveData<Boolean>,
    private var canModify: Boolean,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var labels: List<TaskLabelViewObservable> = emptyList()
    private var lifecycleOwner: LifecycleOwner? = null

    private var onAddLabelClick: (() -> Unit)? = null
    private var onLabelClick: ((Label) -> Unit)? = null
    private var onLabelEdit: ((Label) -> Unit)? = null
    private var onLabelDelete: ((Label) -> Unit)? = null

    fun setOnAddLabelClick(listener: (() -> Unit)?) {
        onAddLabelClick = listener
    }

    fun setOnLabelClick(listener: ((Label) -> Unit)?) {
        onLabelClick = listener
    }

    fun setOnLabelEdit(listener: ((Label) -> Unit)?) {
        onLabelEdit = listener
    }

    fun setOnLabelDelete(listener: ((Label) -> Unit)?) {
        onLabelDelete = listener
    }

    /**
     * Rows bound from now on observe the expanded (edit) state with this owner.
     */
    fun observeExpandedState(owner: LifecycleOwner) {
        lifecycleOwner = owner
        notifyDataSetChanged()
    }

    /**
     * Without the right to modify, rows only toggle labels: no add entry, no edit or delete.
     */
    fun updateCanModify(canModify: Boolean) {
        if (this.canModify != canModify) {
            this.canModify = canModify
            notifyDataSetChanged()
        }
    }

    fun submitLabels(labels: List<TaskLabelViewObservable>) {
        this.labels = labels
        notifyDataSetChanged()
    }

    /** The labels shown, without the add entry. */
    fun currentLabels(): List<Label> = labels.map { it.label }

    fun release() {
        onAddLabelClick = null
        onLabelClick = null
        onLabelEdit = null
        onLabelDelete = null
        lifecycleOwner = null
    }

    override fun getItemCount(): Int = labels.size + if (canModify) 1 else 0

    // View type 0 is the add entry after the labels, 1 a label row.
    override fun getItemViewType(position: Int): Int = if (position == labels.size) 0 else 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == 0) {
            AddViewHolder(inflater.inflate(LayoutIds.pin, parent, false))
        } else {
            LabelViewHolder(LabelItemBinding.inflate(inflater, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is AddViewHolder -> holder.itemView.setOnClickListener { onAddLabelClick?.invoke() }
            is LabelViewHolder -> {
                val observable = labels[position]
                observable.isEditModeEnabled = if (canModify) expandedStateLiveData else MutableLiveData(false)
                observable.setOnEditListener { if (canModify) onLabelEdit?.invoke(it) }
                observable.setOnDeleteListener { if (canModify) onLabelDelete?.invoke(it) }
                val binding = holder.binding
                binding.labelViewEntity = observable
                // The last selected label closes the selected block with a separator.
                binding.isLastSelected = observable.isSelected && labels.getOrNull(position + 1)?.isSelected != true
                binding.lifecycleOwner = lifecycleOwner
                binding.rootLayout.setOnClickListener { onLabelClick?.invoke(observable.label) }
                binding.executePendingBindings()
            }
        }
    }

    class LabelViewHolder(val binding: LabelItemBinding) : RecyclerView.ViewHolder(binding.root)

    class AddViewHolder(view: android.view.View) : RecyclerView.ViewHolder(view)
}
