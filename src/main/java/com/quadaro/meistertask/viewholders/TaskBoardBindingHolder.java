package com.quadaro.meistertask.viewholders;

import com.quadaro.meistertask.databinding.AdapterTaskBinding;
import com.woxthebox.draglistview.DragItemAdapter;

/**
 * The card is both the item view and the drag handle, so a drag can start anywhere on it.
 */
public class TaskBoardBindingHolder extends DragItemAdapter.ViewHolder {

    public AdapterTaskBinding mAdapterTaskBinding;

    public TaskBoardBindingHolder(AdapterTaskBinding binding) {
        // intercept all long click events on the cardview layout
        // this is NECESSARY for tasks that have all other items non-clickable such as TextView etc.
        super(binding.cardView, binding.cardView.getId(), true);
        this.mAdapterTaskBinding = binding;
    }

}
