/*
 * Shows the fixed list of due-date filter options in a RecyclerView and keeps at most one of them
 * selected. Each row is bound to a new FilterDueDateViewModel that is told whether its date equals
 * currentDueDate. Row clicks come back through onDueDateClicked, which reports deselection and
 * selection to the callback and asks for the affected rows to be re-bound with notifyItemChanged.
 */
package com.quadaro.meistertask.project.filter.ui

import android.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.quadaro.meistertask.R
import com.quadaro.meistertask.databinding.AdapterDuedateBinding
import com.quadaro.meistertask.project.filter.model.FilterModel

/**
 * Adapter for the [FilterModel.DueDate] items.
 *
 * @param callback reacts to item selection/deselection
 */
class FilterDueDateAdapter(private val callback: OnDueDateSelectedListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(), FilterDueDateViewModel.OnDueDateClickedListener {

    /**
     * The single selected option, or null when none is selected; it is compared with == against
     * list entries.
     */
    private var currentDueDate: FilterModel.DueDate? = null
    private var dates = arrayListOf<FilterModel.DueDate>()

    init {
        // The list is filled once here and never changed afterwards, so positions and indexOf
        // results stay the same for the adapter's lifetime.
        dates = FilterModel.DueDate.all()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val mBinding = DataBindingUtil.inflate<AdapterDuedateBinding>(
                LayoutInflater.from(parent.context), R.layout.adapter_duedate, parent, false)
        return DueDateBindingHolder(mBinding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val mBinding = (holder as DueDateBindingHolder).mBinding
        val date = dates[position]
        val isSelected = (currentDueDate == date)
        mBinding.viewModel = FilterDueDateViewModel(date, isSelected, this)

    }

    override fun getItemCount(): Int {
        return dates.size
    }

    /**
     * With A selected, clicking B calls onDueDateDeselected(A), refreshes A, calls
     * onDueDateSelected(B) and then stores and refreshes B; clicking B again calls
     * onDueDateDeselected(B) and clears the selection. The listener always hears a deselect before
     * the matching select.
     */
    override fun onDueDateClicked(dueDate: FilterModel.DueDate) {
        if (currentDueDate == dueDate){
            callback.onDueDateDeselected(dueDate)
            val deselectDate = currentDueDate
            if (deselectDate != null) {
                currentDueDate = null
                notifyItemChanged(dates.indexOf(deselectDate))
            }
        } else {
            // select and deselect
            currentDueDate?.let {
                callback.onDueDateDeselected(it)
                notifyItemChanged(dates.indexOf(it))
            }
            callback.onDueDateSelected(dueDate)

            // This must be stored before the row is re-bound, because onBindViewHolder works out
            // isSelected from it.
            currentDueDate = dueDate
            notifyItemChanged(dates.indexOf(dueDate))
        }
    }

    /**
     * Binding holder for the [AdapterDuedateBinding].
     */
    inner class DueDateBindingHolder(var mBinding: AdapterDuedateBinding): RecyclerView.ViewHolder(mBinding.root)

    /**
     * Callback to be notified if a [FilterModel.DueDate] item was selected in the UI.
     */
    interface OnDueDateSelectedListener {
        fun onDueDateSelected(dueDate: FilterModel.DueDate)
        fun onDueDateDeselected(dueDate: FilterModel.DueDate)
    }
}
