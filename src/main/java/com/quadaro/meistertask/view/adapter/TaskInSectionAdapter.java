/*
 * Shows the tasks of one section as data-bound cards, with stable ids from each task's remote id.
 * setTasksInSection installs the caller's list itself, and getTasksInSection returns that same
 * live list. Reordering goes through moveCheckListItem, which swaps two tasks. saveSequence then
 * writes each list index into the task's sequence and saves all tasks in one asynchronous database
 * transaction. onViewRecycled clears the view model from a recycled card.
 */
package com.quadaro.meistertask.view.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.quadaro.meistertask.R;
import com.quadaro.meistertask.databinding.AdapterTaskBinding;
import com.quadaro.meistertask.util.TaskAdapterAssets;
import com.quadaro.meistertask.view.interfaces.OnTaskClickListener;
import com.quadaro.meistertask.viewmodel.adapter.TaskAdapterViewModel;
import db.config.AppDatabase;
import com.quadaro.shared.model.Task;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.transaction.ITransaction;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TaskInSectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<Task> mTasksInSection = new ArrayList<>();
    private Context mContext;

    /**
     * Built once from the resources and shared by every task view model this adapter creates.
     */
    private TaskAdapterAssets mTaskAdapterAssets;
    private OnTaskClickListener mOnTaskClickListener;

    public TaskInSectionAdapter(OnTaskClickListener onTaskClickListener, Context context) {
        mOnTaskClickListener = onTaskClickListener;
        mContext = context;
        mTaskAdapterAssets = new TaskAdapterAssets(mContext.getResources());
        // Ids come from task remote ids (getItemId), so they follow a task when the list is
        // reordered.
        setHasStableIds(true);
    }

    @Override
    public long getItemId(int position) {
        return mTasksInSection.get(position).getRemoteId();
    }

    /**
     * Returns the adapter's own list, so changes the caller makes to it change what the adapter
     * shows.
     */
    public List<Task> getTasksInSection() {
        return mTasksInSection;
    }

    /**
     * Associate Tasks of one Section for fragment.
     *
     * @param tasksInSection
     */
    public void setTasksInSection(List<Task> tasksInSection) {
        // The list is kept by reference, not copied.
        mTasksInSection = tasksInSection;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // There is one view type, so every holder is a TaskBindingHolder, which the cast in
        // onBindViewHolder relies on.
        AdapterTaskBinding adapterTaskBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.adapter_task, parent, false);
        return new TaskBindingHolder(adapterTaskBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        AdapterTaskBinding adapterTaskBinding = ((TaskBindingHolder) holder).mAdapterTaskBinding;
        // A new view model is built on every bind from the task at this position.
        adapterTaskBinding.setViewModel(new TaskAdapterViewModel(null, mTasksInSection.get(position), mContext, mTaskAdapterAssets, false, mOnTaskClickListener));
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        // release Link between ViewModel und Item
        if (holder != null && holder instanceof TaskBindingHolder) {
            AdapterTaskBinding adapterTaskBinding = ((TaskBindingHolder) holder).mAdapterTaskBinding;
            // Setting the view model to null drops the recycled card's link to its last task.
            adapterTaskBinding.setViewModel(null);
        }
    }

    @Override
    public int getItemCount() {
        return mTasksInSection.size();
    }

    /**
     * Move CheckListItem on position
     *
     * @param originalPosition
     * @param newPosition
     */
    public void moveCheckListItem(int originalPosition, int newPosition) {
        // This swaps two entries rather than shifting the ones between, e.g. moving 0 to 2 in [A,
        // B, C] gives [C, B, A].
        Collections.swap(mTasksInSection, originalPosition, newPosition);
        notifyDataSetChanged();
    }

    /**
     * Save all Task Sequences
     */
    public void saveSequence() {
        int size = mTasksInSection.size();
        for (int i = 0; i < size; i++) {
            // Sequences are set on the calling thread, so the in-memory tasks carry the new order
            // at once.
            mTasksInSection.get(i).sequence = i;
        }

        // The copy fixes which tasks are saved, even if mTasksInSection is replaced before the
        // transaction runs.
        final List<Task> tasksToSave = new ArrayList<>(mTasksInSection);
        // Every save runs inside one asynchronous transaction on the given DatabaseWrapper.
        FlowManager.getDatabase(AppDatabase.class).beginTransactionAsync(new ITransaction() {
            @Override
            public void execute(DatabaseWrapper databaseWrapper) {
                int size = tasksToSave.size();
                for (int i = 0; i < size; i++) {
                    tasksToSave.get(i).save(databaseWrapper);
                }
            }
        }).build().execute();

    }

    // Holder

    public class TaskBindingHolder extends RecyclerView.ViewHolder {
        public AdapterTaskBinding mAdapterTaskBinding;

        public TaskBindingHolder(AdapterTaskBinding adapterTaskBinding) {
            // The holder's item view is the binding's cardView.
            super(adapterTaskBinding.cardView);
            mAdapterTaskBinding = adapterTaskBinding;
        }
    }
}
