package com.quadaro.meistertask.ui.task.label.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import com.quadaro.meistertask.R
import com.quadaro.meistertask.features.task.label.viewmodel.LabelsViewModel
import com.quadaro.shared.model.Label

/**
 * The project's tags on the tag screen: ticking one adds it to the task, unticking removes it; in
 * editing mode a tag can be deleted.
 */
class LabelsAdapter(private val viewModel: LabelsViewModel) : RecyclerView.Adapter<LabelsAdapter.LabelHolder>() {

    var labels: List<Label> = emptyList()
        private set

    private var editMode = false

    fun submitLabels(labels: List<Label>) {
        this.labels = labels
        notifyDataSetChanged()
    }

    /** Shows a created or changed tag in place of its former row (or as a new row). */
    fun updateLabel(label: Label) {
        submitLabels(labels.filterNot { it.internalOrRemoteId == label.internalOrRemoteId } + label)
    }

    fun setEditMode(enabled: Boolean) {
        editMode = enabled
        notifyDataSetChanged()
    }

    override fun getItemCount() = labels.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        LabelHolder(LayoutInflater.from(parent.context).inflate(R.layout.adapter_labels_row, parent, false))

    override fun onBindViewHolder(holder: LabelHolder, position: Int) {
        val label = labels[position]
        holder.check.apply {
            setOnCheckedChangeListener(null)
            text = label.name
            isChecked = viewModel.hasLabel(label)
            isEnabled = !editMode
            setOnCheckedChangeListener { _, isOn -> viewModel.toggleLabel(isOn, label) }
        }
        holder.delete.apply {
            visibility = if (editMode && viewModel.isLabelEditingAllowed()) View.VISIBLE else View.GONE
            setOnClickListener { viewModel.removeLabel(label) }
        }
    }

    class LabelHolder(view: View) : RecyclerView.ViewHolder(view) {
        val check: CheckBox = view.requireViewById(R.id.label_check)
        val delete: View = view.requireViewById(R.id.label_delete)
    }
}
