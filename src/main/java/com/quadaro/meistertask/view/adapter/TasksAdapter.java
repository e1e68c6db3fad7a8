/*
 * Shows a mixed list of header lines, tasks and personal checklist rows, taking the row count,
 * stable ids, view types and the item for each position from an ITasksViewManager. The adapter
 * asks the manager to load content and passes itself as the listener, and the manager reports back
 * through contentLoaded. contentLoaded refreshes the whole list and then forwards the event to an
 * optional outer listener. onCreateViewHolder picks a data-binding layout by view type,
 * onBindViewHolder builds a fresh view model for each bind, and onViewRecycled clears the task and
 * checklist view models.
 */
package com.quadaro.meistertask.view.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import com.quadaro.meistertask.R;
import com.quadaro.meistertask.databinding.AdapterHeaderTaskBinding;
import com.quadaro.meistertask.databinding.AdapterPersonalChecklistItemBinding;
import com.quadaro.meistertask.databinding.AdapterTaskBinding;
import com.quadaro.meistertask.util.ITasksViewManager;
import com.quadaro.meistertask.util.MyTaskViewManager;
import com.quadaro.meistertask.util.TaskAdapterAssets;
import com.quadaro.meistertask.view.interfaces.OnChecklistItemLongClickedListener;
import com.quadaro.meistertask.view.interfaces.OnHeaderLineClickListener;
import com.quadaro.meistertask.view.interfaces.OnTaskClickListener;
import com.quadaro.meistertask.viewholders.TaskBindingHolder;
import com.quadaro.meistertask.viewholders.TaskHeaderBindingHolder;
import com.quadaro.meistertask.viewmodel.adapter.PersonalChecklistItemViewModel;
import com.quadaro.meistertask.viewmodel.adapter.TaskAdapterViewModel;
import com.quadaro.meistertask.viewmodel.adapter.TaskHeaderAdapterViewModel;
import com.quadaro.shared.model.AddPersonalChecklistItem;
import com.quadaro.shared.model.PersonalChecklistItem;
import com.quadaro.shared.model.Task;

import timber.log.Timber;

public class TasksAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ITasksViewManager.OnLoadedListener {

    /**
     * onCreateViewHolder compares the type returned by the manager's getItemViewType against these
     * values, so the manager must use the same numbers.
     */
    public static int TYPE_HEADER = 0;
    public static int TYPE_TASK = 1;
    public static int TYPE_CHECKLIST_ITEM = 2;
    /**
     * The add row shares the checklist layout, and onBindViewHolder tells it apart by checking
     * whether the item is an AddPersonalChecklistItem.
     */
    public static int TYPE_CHECKLIST_ITEM_ADD = 3;

    private OnTaskClickListener mOnTaskClickListener;
    private TaskAdapterAssets mTaskAdapterAssets;
    private Context mContext;
    private OnHeaderLineClickListener mOnHeaderLineClickListener;
    private OnChecklistItemLongClickedListener mOnChecklistItemLongClickedListener;
    private ITasksViewManager mTasksViewManager;
    /**
     * This listener may be null, and contentLoaded checks for that before forwarding.
     */
    private ITasksViewManager.OnLoadedListener mOnLoadedListener;

    /**
     * The manager and outer listener are assigned before loadContent is called, so contentLoaded
     * can reach both if the manager calls back during that call.
     */
    public TasksAdapter(OnTaskClickListener onTaskClickListener, OnHeaderLineClickListener onHeaderLineClickListener, Context context, ITasksViewManager tasksViewManager, ITasksViewManager.OnLoadedListener onLoadedListener, OnChecklistItemLongClickedListener onChecklistItemLongClickedListener) {
        mOnLoadedListener = onLoadedListener;
        mTasksViewManager = tasksViewManager;
        mTasksViewManager.loadContent(this);
        mOnTaskClickListener = onTaskClickListener;
        mOnHeaderLineClickListener = onHeaderLineClickListener;
        mOnChecklistItemLongClickedListener = onChecklistItemLongClickedListener;
        mContext = context;
        // One TaskAdapterAssets is built from the context's resources and shared by every task
        // view model this adapter creates.
        mTaskAdapterAssets = new TaskAdapterAssets(context.getResources());
        // Stable ids depend on the manager's getItemId returning a distinct, unchanging id for
        // each item.
        setHasStableIds(true);
    }


    public void destroy() {
    }


    /**
     * Starts another load through the manager, and the new rows appear when it calls
     * contentLoaded.
     */
    public void addTasks() {
        mTasksViewManager.loadContent(this);
    }

    @Override
    public long getItemId(int position) {
        return mTasksViewManager.getItemId(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            AdapterHeaderTaskBinding adapterHeaderTaskBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.adapter_header_task, parent, false);
            return new TaskHeaderBindingHolder(adapterHeaderTaskBinding);
        } else if (viewType == TYPE_TASK) {
            AdapterTaskBinding adapterTaskBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.adapter_task, parent, false);
            return new TaskBindingHolder(adapterTaskBinding);
        } else if (viewType == TYPE_CHECKLIST_ITEM || viewType == TYPE_CHECKLIST_ITEM_ADD) {
            AdapterPersonalChecklistItemBinding adapterPersonalChecklistItemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.adapter_personal_checklist_item, parent, false);
            adapterPersonalChecklistItemBinding.etChecklist.setImeOptions(EditorInfo.IME_ACTION_DONE);
            adapterPersonalChecklistItemBinding.etChecklist.setRawInputType(InputType.TYPE_CLASS_TEXT);
            return new PersonalChecklistItemBindingHolder(adapterPersonalChecklistItemBinding);
        } else {
            // Any other type is logged and falls through to return null.
            Timber.w("UNKNOWN TASKS TYPE " + viewType);
        }

        return null;
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Dispatches on the holder class, then casts the item at the same position to what that
        // holder expects, so the manager's item and view type for a position must agree.
        if (holder instanceof TaskHeaderBindingHolder) {
            MyTaskViewManager.HeaderLine headerLine = (MyTaskViewManager.HeaderLine) mTasksViewManager.getItemAtPosition(position);
            AdapterHeaderTaskBinding binding = ((TaskHeaderBindingHolder) holder).mAdapterHeaderTaskBinding;
            // If the header line is null, the binding keeps whatever view model it last held,
            // because header holders are not cleared on recycle.
            if (headerLine != null) {
                TaskHeaderAdapterViewModel taskHeaderAdapterViewModel = new TaskHeaderAdapterViewModel(null, headerLine.count, headerLine.header, headerLine, mOnHeaderLineClickListener);
                binding.setViewModel(taskHeaderAdapterViewModel);
            }
        } else if (holder instanceof TaskBindingHolder) {
            Task task = (Task) mTasksViewManager.getItemAtPosition(position);
            TaskBindingHolder taskBindingHolder = ((TaskBindingHolder) holder);
            taskBindingHolder.mAdapterTaskBinding.setViewModel(new TaskAdapterViewModel(null, task, mContext, mTaskAdapterAssets, true, mOnTaskClickListener));
        } else if (holder instanceof PersonalChecklistItemBindingHolder) {
            PersonalChecklistItem personalChecklistItem = (PersonalChecklistItem) mTasksViewManager.getItemAtPosition(position);
            PersonalChecklistItemBindingHolder personalChecklistItemBindingHolder = (PersonalChecklistItemBindingHolder) holder;
            AdapterPersonalChecklistItemBinding binding = personalChecklistItemBindingHolder.mAdapterPersonalChecklistItemBinding;
            // The add-row flag is computed here, so an AddPersonalChecklistItem gets the same
            // layout but different view-model behaviour.
            binding.setViewModel(new PersonalChecklistItemViewModel(null, personalChecklistItem, personalChecklistItem instanceof AddPersonalChecklistItem, mContext, mOnChecklistItemLongClickedListener));
            // Applies the binding immediately rather than on the next frame, so the recycled row
            // shows the new item's text before it is laid out.
            binding.executePendingBindings();
        }
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        // Drops task and checklist view models when a row is recycled, and header holders are left
        // untouched.
        if (holder instanceof TaskBindingHolder) {
            ((TaskBindingHolder) holder).mAdapterTaskBinding.setViewModel(null);
        } else if (holder instanceof PersonalChecklistItemBindingHolder) {
            ((PersonalChecklistItemBindingHolder) holder).mAdapterPersonalChecklistItemBinding.setViewModel(null);
        }
    }

    @Override
    public void contentLoaded() {
        // The whole list is invalidated because the manager reports only that loading finished,
        // not which rows changed.
        notifyDataSetChanged();
        if (mOnLoadedListener != null) {
            mOnLoadedListener.contentLoaded();
        }
    }

    @Override
    public int getItemViewType(int position) {
        return mTasksViewManager.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return mTasksViewManager.getCount();
    }


    /**
     * Wraps the checklist binding and uses its cardView as the row's item view.
     */
    private class PersonalChecklistItemBindingHolder extends RecyclerView.ViewHolder {

        AdapterPersonalChecklistItemBinding mAdapterPersonalChecklistItemBinding;

        PersonalChecklistItemBindingHolder(AdapterPersonalChecklistItemBinding adapterPersonalChecklistItemBinding) {
            super(adapterPersonalChecklistItemBinding.cardView);
            mAdapterPersonalChecklistItemBinding = adapterPersonalChecklistItemBinding;
        }
    }
}
