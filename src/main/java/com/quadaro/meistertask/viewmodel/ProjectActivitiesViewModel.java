/*
 * Shows a project's activity feed, newest first, from the local database with comment activities
 * left out. The constructor starts a remote fetch through ActivitiesManager and also queries the
 * local rows at once, so stored data appears before the fetch ends. The same asynchronous query
 * runs again when the fetch reports an update and when any batch of Vote changes arrives. Every
 * query result is passed to the adapter by the result callback.
 */
package com.quadaro.meistertask.viewmodel;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quadaro.meistertask.R;
import com.quadaro.meistertask.view.adapter.ProjectActivitiesAdapter;
import com.quadaro.shared.model.Activity;
import com.quadaro.shared.model.Activity_Table;
import com.quadaro.shared.model.Vote;
import com.quadaro.shared.util.ActivitiesManager;
import com.quadaro.shared.util.ModelChangeNotifier;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.database.transaction.QueryTransaction;

import java.util.List;
import java.util.Set;

public class ProjectActivitiesViewModel extends BaseRecyclerViewViewModel implements ActivitiesManager.ActivitiesListener, QueryTransaction.QueryResultListCallback<Activity>, ModelChangeNotifier.BatchChangeListener {
    private ProjectActivitiesAdapter mProjectActivitiesAdapterView;
    private AppCompatActivity mActivity;
    private long mProjectId;

    public ProjectActivitiesViewModel(@Nullable Bundle savedInstanceState, AppCompatActivity activity, long projectId) {
        super(savedInstanceState);

        mActivity = activity;
        mProjectId = projectId;

        mProjectActivitiesAdapterView = new ProjectActivitiesAdapter(mActivity, mProjectId);
        // Vote batch listening is registered here and removed in onDestroy; both use the same
        // class key.
        ModelChangeNotifier.getInstance().addBatchListener(this, Vote.class);
        ActivitiesManager.INSTANCE.fetchActivities(activity, projectId, this);

        loadActivities();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        ModelChangeNotifier.getInstance().removeBatchListener(this, Vote.class);
    }

    @Override
    protected boolean showBackButton() {
        return true;
    }

    @Override
    protected RecyclerView.Adapter getAdapter(RecyclerView recyclerView) {
        return mProjectActivitiesAdapterView;
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(mActivity);
    }

    @Override
    public String getTitle() {
        return mActivity.getString(R.string.Activity);
    }

    @Override
    protected AppCompatActivity getActivity() {
        return mActivity;
    }

    @Override
    public void onActivitiesUpdated(boolean isListUpdated) {
        loadActivities();
    }

    /**
     * A failed fetch does nothing, so the locally loaded list stays on screen.
     */
    @Override
    public void onActivitiesFetchFailed() {

    }

    private void loadActivities() {
        SQLite.select()
            .from(Activity.class)
            .where(Activity_Table.projectID.is(mProjectId))
            .and(Activity_Table.itemType.notEq("Comment"))
            .orderBy(Activity_Table.createdAt, false)
            .async()
            .queryListResultCallback(this)
            .execute();
    }

    @Override
    public void onListQueryResult(QueryTransaction transaction, @Nullable List<Activity> tResult) {
        // The result is passed on as-is; it may be null per the callback's annotation.
        mProjectActivitiesAdapterView.setActivities(tResult);
    }

    /**
     * The changed id sets are not used; any vote batch reloads the whole list.
     */
    @Override
    public void onBatchChanged(Class table, Set<Long> ModelIDs, Set<Long> ServerIDs, Set<Long> LabelIDs) {
        loadActivities();
    }
}
