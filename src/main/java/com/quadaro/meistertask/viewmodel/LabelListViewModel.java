/*
 * Lets the user pick which labels of a task's project are attached to that task, and switch into a
 * mode for editing and adding labels. The constructor snapshots the task's current labels and
 * gives the adapter a separate copy to change. It then loads all of the project's labels
 * asynchronously. Leaving edit mode saves the label definitions through the adapter. When the view
 * model is destroyed, an AsyncTask compares the snapshot with the adapter's selection and writes
 * or deletes TaskLabel join rows. Afterwards it marks the task updated and dispatches the change
 * notifications on the main thread.
 */
package com.quadaro.meistertask.viewmodel;

import android.content.Context;
import android.databinding.Bindable;
import android.os.AsyncTask;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.quadaro.meistertask.Meistertask;
import com.quadaro.meistertask.R;
import com.quadaro.meisterkit.utils.KeyboardUtils;
import com.quadaro.meistertask.view.adapter.LabelAdapterView;
import com.quadaro.meistertask.view.taskdetail.LabelFragment;
import com.quadaro.shared.model.BaseMeisterModel;
import com.quadaro.shared.model.Label;
import com.quadaro.shared.model.Label_Table;
import com.quadaro.shared.model.Project;
import com.quadaro.shared.model.Task;
import com.quadaro.shared.model.TaskLabel;
import com.quadaro.shared.model.TaskLabel_Table;
import com.quadaro.shared.util.ModelChangeNotifier;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.database.transaction.QueryTransaction;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class LabelListViewModel extends BaseRecyclerViewViewModel implements ModelChangeNotifier.ChangeListener {

    long mTaskId;
    Project mProject;
    Task mTask;

    LinearLayoutManager mLinearLayoutManager;
    /**
     * Labels attached when the screen opened; this is the baseline that compare() diffs against.
     */
    List<Label> mCurrentSelected;
    LabelAdapterView mLabelAdapterView;

    MenuItem itemEdit;
    MenuItem itemDone;
    MenuItem itemAdd;

    LabelFragment mFragment;
    Context mContext;

    /**
     * Chooses between the change-entry-free save and delete calls and the normal ones when
     * TaskLabel rows are written.
     */
    boolean mNewTask;

    public LabelListViewModel(LabelFragment labelFragment, long taskId, boolean newTask) {
        super(null);

        mTaskId = taskId;
        Meistertask.Companion.getModelChangeNotificationCenter().addListener(this, Task.class, mTaskId);

        mFragment = labelFragment;
        mContext = labelFragment.getContext();


        mTask = Task.findModelWithId(Task.class, mTaskId);

        // If the task no longer exists the screen is backed out and the constructor returns early,
        // leaving the adapter null; onDestroy relies on that null check to skip saving.
        if (mTask == null) {
            mFragment.getActivity().onBackPressed();
            return;
        }

        mCurrentSelected = mTask.getLabels();

        mLinearLayoutManager = new LinearLayoutManager(mContext);
        // The adapter gets its own ArrayList, so selecting and deselecting in the UI does not
        // change the mCurrentSelected list itself.
        mLabelAdapterView = new LabelAdapterView(mContext, new ArrayList<Label>(mCurrentSelected));
        mNewTask = newTask;
        loadAssets(labelFragment.getContext());
        loadLabels();
    }


    private void loadAssets(Context context) {
        context.getResources();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Meistertask.Companion.getModelChangeNotificationCenter().removeListener(this, Task.class, mTaskId);

        // Labels are saved off the main thread; the notification calls in onPostExecute run back
        // on the main thread after the database writes finish.
        KeyboardUtils.hideKeyboard(mFragment.getActivity());

        if (mLabelAdapterView != null) {
            SaveLabels save = new SaveLabels();
            save.execute();
        }
    }

    @Override
    public boolean fragmentHasMenu() {
        return true;
    }

    @Override
    public boolean onCreateOptionsMenuFragment(Menu menu, MenuInflater inflater) {
        // Clears any items already in the menu, then starts in view mode: only the edit item is
        // visible until setEditEnabled(true).
        menu.clear();
        inflater.inflate(R.menu.change_labels, menu);
        itemEdit = menu.findItem(R.id.edit_label);
        itemDone = menu.findItem(R.id.save_labels);
        itemAdd = menu.findItem(R.id.add_label);
        itemDone.setVisible(false);
        itemAdd.setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        switch (id) {
            case R.id.edit_label:
                setEditEnabled(true);
                return true;
            case R.id.save_labels:
                setEditEnabled(false);
                return true;
            case R.id.add_label:
                mLabelAdapterView.addLabel(mProject);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Changes the view to an other state
     */
    private void setEditEnabled(boolean editMode) {

        if (!editMode) {
            KeyboardUtils.hideKeyboard(mFragment.getActivity());
        }

        if (!editMode) {
            mLabelAdapterView.saveLabels();
        }
        itemDone.setVisible(editMode);
        itemAdd.setVisible(editMode);

        itemEdit.setVisible(!editMode);

        mLabelAdapterView.setEditMode(editMode);
    }

    @Override
    protected RecyclerView.Adapter getAdapter(RecyclerView recyclerView) {
        return mLabelAdapterView;
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return mLinearLayoutManager;
    }

    @Override
    public void onInsert(Class modelClass, long modelId) {

        // Replaces the tracked task id and reloads the task, so later saves use the inserted
        // task's remote id.
        mTaskId = modelId;
        mTask = Task.findModelWithId(Task.class, mTaskId);
    }

    @Override
    public void onDelete(Class modelClass, long modelId) {

    }

    @Override
    public void onUpdate(Class modelClass, long modelId) {

    }

    private class SaveLabels extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            save();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            Meistertask.Companion.getModelChangeNotificationCenter().markUpdated(mTask);
            Meistertask.Companion.getModelChangeNotificationCenter().dispatchAndReset();
        }
    }

    /**
     * Saves the current changed labels
     */
    public void save() {
        List<Label> newLabel = mLabelAdapterView.getCurrentSelected();
        compare(mCurrentSelected, newLabel);
    }

    /**
     * Searches after labels which has to be added an which has to be removed
     */
    private void compare(List<Label> oldLabels, List<Label> newLabels) {
        List<Label> removedLabels = new ArrayList<>();

        //Search for the label which has to be removed
        for (int i = 0, ilen = oldLabels.size(); i < ilen; i++) {

            boolean hasFound = false;

            for (int j = 0, jlen = newLabels.size(); j < jlen; j++) {

                if (oldLabels.get(i).getRemoteId() == newLabels.get(j).getRemoteId()) {

                    newLabels.remove(j);
                    hasFound = true;
                    break;
                }
            }

            if (!hasFound) {
                removedLabels.add(oldLabels.get(i));
            }
        }

        Timber.d("added %s, removed %s", newLabels.size(), removedLabels.size());
        removeLabel(removedLabels);
        addLabel(newLabels);
    }

    /**
     * Removes the given labels from the current task
     */
    private void removeLabel(List<Label> labels) {
        if (labels.size() == 0) {
            return;
        }
        for (int i = 0, len = labels.size(); i < len; i++) {
            // Finds the single join row for this task and label; if none is found, nothing is
            // deleted for that label.
            TaskLabel taskLabel = SQLite.select().from(TaskLabel.class).where(TaskLabel_Table.taskID_remoteId.is(mTask.getRemoteId())).and(TaskLabel_Table.labelID_remoteId.is(labels.get(i).getRemoteId())).querySingle();

            if (taskLabel != null) {
                if (mNewTask) {
                    taskLabel.deleteWithoutChangeEntry();
                } else {
                    taskLabel.delete();
                }
            }
        }
    }

    /**
     * Adds an List of labels to the current task
     */
    private void addLabel(List<Label> labels) {
        if (labels.size() == 0) {
            return;
        }

        for (int i = 0, len = labels.size(); i < len; i++) {
            TaskLabel taskLabel = BaseMeisterModel.createEntity(TaskLabel.class);
            Label label = labels.get(i);

            /**
             * If there is a label that has negative remoteId search if there already exists a label with the same id
             */
            if (label.getRemoteId() < 0) {
                Label tempLabel = SQLite.select().from(Label.class).where(Label_Table.internalID.is(label.getInternalID())).or(Label_Table.remoteId.is(label.getRemoteId())).querySingle();
                if (tempLabel != null) {
                    label.setRemoteId(tempLabel.getRemoteId());
                }
            }

            taskLabel.labelId = label.getRemoteId();
            taskLabel.taskId = mTask.getRemoteId();

            if (mNewTask) {
                taskLabel.saveWithoutChangeEntry(true);
            } else {
                taskLabel.save();
            }

        }
    }

    @Bindable
    public String getLabelHeader() {
        return mContext.getResources().getString(R.string.Tags);
    }


    /**
     * Loads all labels which are connected to the current project
     */
    private void loadLabels() {

        // Labels are scoped to the project reached through the task's section, and mProject is
        // also what add_label passes to the adapter.
        mProject = mTask.getSection().getProject();
        SQLite.select().from(Label.class).where(Label_Table.projectID_remoteId.is(mProject.getRemoteId())).async().queryListResultCallback(new QueryTransaction.QueryResultListCallback<Label>() {
            @Override
            public void onListQueryResult(QueryTransaction transaction, @Nullable List<Label> list) {
                mLabelAdapterView.setLabels(list);
                notifyPropertyChanged(72);
            }
        }).execute();
    }
}
