/*
 * Loads locally stored tasks whose hotness is above zero and whose status equals the Actionable
 * value, sorted by hotness from highest to lowest, and serves them to a task list adapter.
 * loadContent cancels any load still running and starts a background AsyncTask that runs the
 * DBFlow query. The result replaces mData on the main thread, and then the registered listener is
 * notified. Every row is a task, and the empty-view texts come from string resources.
 */
package com.quadaro.meistertask.util;

import android.content.Context;
import android.os.AsyncTask;

import com.quadaro.meistertask.R;
import com.quadaro.meistertask.view.adapter.TasksAdapter;
import com.quadaro.meistertask.view.interfaces.BaseHeaderLine;
import com.quadaro.shared.model.Task;
import com.quadaro.shared.model.Task_Table;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.ArrayList;
import java.util.List;

public class TrendingTasksViewManager implements ITasksViewManager {
    /**
     * Holds only Task objects from generateContent, which is why getItemId can cast each item to
     * Task. A successful load replaces the whole list instead of changing it in place.
     */
    private List<Object> mData = new ArrayList<>();
    private GenerateContentTask mGenerateContentTask;
    private Context mContext;

    /**
     * Only the listener passed to the latest loadContent call is notified, because each call
     * overwrites this field.
     */
    private OnLoadedListener mOnLoadedListener;

    public TrendingTasksViewManager(Context context) {
        mContext = context;
    }

    @Override
    public void loadContent(OnLoadedListener listener) {
        synchronized (this) {
            mOnLoadedListener = listener;
            // A cancelled AsyncTask gets onCancelled instead of onPostExecute, so a load that has
            // been replaced never writes mData.
            if (mGenerateContentTask != null) {
                mGenerateContentTask.cancel(true);
            }

            mGenerateContentTask = new GenerateContentTask();
            mGenerateContentTask.execute();
        }
    }

    @Override
    public Object getItemAtPosition(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // A position past the end returns 0 instead of throwing, which getItemAtPosition does not
        // guard against.
        if (position >= mData.size()) {
            return 0;
        }

        return ((Task) mData.get(position)).getRemoteId();
    }

    @Override
    public int getItemViewType(int position) {
        return TasksAdapter.TYPE_TASK;
    }

    @Override
    public int getCount() {
        return mData != null ? mData.size() : 0;
    }

    @Override
    public void showAction(BaseHeaderLine header) {
        // Actually ehm, nothing
    }

    private class GenerateContentTask extends AsyncTask<Void, Void, List<Object>> {

        @Override
        protected List<Object> doInBackground(Void... params) {
            return generateContent();
        }

        @Override
        protected void onPostExecute(List<Object> objects) {
            // Runs on the main thread. A null result keeps the previous data, but the listener is
            // still notified.
            synchronized (this) {
                if (objects != null) {
                    mData = objects;
                }

                if (mOnLoadedListener != null) {
                    mOnLoadedListener.contentLoaded();
                }
            }
        }
    }

    private List<Object> generateContent() {
        // orderBy with false sorts in descending order, so the hottest task comes first.
        List<Task> data = SQLite.select()
                .from(Task.class)
                .where(Task_Table.hotness.greaterThan(0.00D))
                .and(Task_Table.status.eq(Task.TaskStatus.Actionable.getValue()))
                .orderBy(Task_Table.hotness, false)
                .queryList();

        // Copies the rows into a List<Object> so the result matches the type of mData.
        return new ArrayList<>(data);
    }

    // MARK: Empty View Configuring

    @Override
    public String getEmptyViewTitle() {
        return mContext.getString( R.string.No_trending_Tasks);
    }

    @Override
    public String getEmptyViewMessage() {
        return mContext.getString( R.string.As_soon_as_there_are_tasks_with_a_lot_of_activity__they_will_show_up_here);
    }
}
