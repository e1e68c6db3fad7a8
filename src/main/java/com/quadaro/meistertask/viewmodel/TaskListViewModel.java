/*
 * Connects a vertical task list to the app's model change notifications. The constructor registers
 * for batch changes of tasks and personal checklist items, and onDestroy removes both
 * registrations. getAdapter builds the adapter with this object as its task, header and checklist
 * listener, and change batches are ignored until then. Taps are passed on: a task opens its detail
 * screen and a header goes to the view manager.
 */
package com.quadaro.meistertask.viewmodel;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quadaro.meistertask.Meistertask;
import com.quadaro.meistertask.util.ITasksViewManager;
import com.quadaro.meistertask.view.adapter.TasksAdapter;
import com.quadaro.meistertask.view.interfaces.BaseHeaderLine;
import com.quadaro.meistertask.view.interfaces.OnChecklistItemLongClickedListener;
import com.quadaro.meistertask.view.interfaces.OnHeaderLineClickListener;
import com.quadaro.meistertask.view.interfaces.OnTaskClickListener;
import com.quadaro.meistertask.view.taskdetail.TaskDetailActivity;
import com.quadaro.shared.model.PersonalChecklistItem;
import com.quadaro.shared.model.Task;
import com.quadaro.shared.mvvm.viewmodel.RecyclerViewViewModel;
import com.quadaro.shared.util.ModelChangeNotifier;

import java.util.Set;

/**
 * A task list (my tasks, trending) whose rows come from the view manager it is given: a tapped
 * task opens its detail, a tapped header asks the manager for its action, and changed tasks or
 * checklist items reload the list.
 */
public class TaskListViewModel extends RecyclerViewViewModel implements OnTaskClickListener, OnHeaderLineClickListener, OnChecklistItemLongClickedListener, ModelChangeNotifier.BatchChangeListener {

    private final ITasksViewManager mTasksViewManager;
    private final Context mContext;
    /**
     * Set only by getAdapter and null before it, so onBatchChanged has to check it.
     */
    private TasksAdapter mTasksAdapter;

    public TaskListViewModel(@Nullable Bundle savedInstanceState, ITasksViewManager tasksViewManager, Context context) {
        super(savedInstanceState);
        mTasksViewManager = tasksViewManager;
        mContext = context;
        // Each registration here is matched by a removal in onDestroy with the same class.
        Meistertask.Companion.getModelChangeNotificationCenter().addBatchListener(this, Task.class);
        Meistertask.Companion.getModelChangeNotificationCenter().addBatchListener(this, PersonalChecklistItem.class);
    }

    @Override
    protected RecyclerView.Adapter getAdapter(RecyclerView recyclerView) {
        // A new adapter replaces the field each time the base class asks for one, so change
        // batches refresh only the latest adapter.
        mTasksAdapter = new TasksAdapter(this, this, mContext, mTasksViewManager, null, this);
        return mTasksAdapter;
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(mContext);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both listeners are removed so that change batches no longer reach this view model or its
        // adapter after destruction.
        Meistertask.Companion.getModelChangeNotificationCenter().removeBatchListener(this, Task.class);
        Meistertask.Companion.getModelChangeNotificationCenter().removeBatchListener(this, PersonalChecklistItem.class);
    }

    @Override
    public void onBatchChanged(Class clazz, Set<Long> inserted, Set<Long> updated, Set<Long> deleted) {
        // A batch can arrive before getAdapter has run. The change sets are not used: any insert,
        // update or delete makes the adapter reload its whole list.
        if (mTasksAdapter != null) {
            mTasksAdapter.addTasks();
        }
    }

    @Override
    public void taskSelected(Task task) {
        TaskDetailActivity.startWithTask(mContext, task);
    }

    @Override
    public void headerLineSelected(BaseHeaderLine clickedHeaderLine) {
        // The view manager decides what a header tap does.
        mTasksViewManager.showAction(clickedHeaderLine);
    }

    @Override
    public void checklistItemLongClicked(PersonalChecklistItem checklistItem) {
        // The list offers nothing on a long press: an item is edited in place.
    }
}
