/*
 * Lists the active sections of one project, with taps passed to the listener given to the
 * constructor. The constructor and setProjectId each start an asynchronous query for sections in
 * mProjectId whose status is 1. The callback then replaces the adapter's sections. The fragment
 * reports that it has a menu, yet clears every item from it.
 */
package com.quadaro.meistertask.viewmodel;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuInflater;

import com.quadaro.meistertask.util.DividerItemDecoration;
import com.quadaro.meistertask.util.UnitConverter;
import com.quadaro.meistertask.view.adapter.SectionAdapterView;
import com.quadaro.shared.model.Section;
import com.quadaro.shared.model.Section_Table;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.database.transaction.QueryTransaction;

import java.util.List;

public class SectionListViewModel extends BaseRecyclerViewViewModel {

    private Context mContext;

    private SectionAdapterView mSectionAdapterView;
    /**
     * The project whose sections are shown. It changes only through setProjectId, which also
     * reloads the list.
     */
    long mProjectId;

    public SectionListViewModel(@Nullable Bundle bundle, long projectId, Context context, SectionAdapterView.OnSectionSelectedListener onSectionAdapterViewActionListener) {
        super(bundle);

        this.mSectionAdapterView = new SectionAdapterView(context, onSectionAdapterViewActionListener);
        this.mContext = context;
        this.mProjectId = projectId;

        // Loading starts during construction, so the list fills in once the query returns.
        loadList();
    }

    @Override
    public boolean onCreateOptionsMenuFragment(Menu menu, MenuInflater inflater) {
        // Every menu item is removed, so this fragment shows no options of its own while still
        // taking part in menu creation.
        menu.clear();
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected RecyclerView.Adapter getAdapter(RecyclerView recyclerView) {
        return mSectionAdapterView;
    }

    @Override
    protected RecyclerView.ItemDecoration getItemDecoration() {
        return new DividerItemDecoration(mContext, (int) UnitConverter.convertDpToPixel(60.0f, mContext), null);
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(mContext);
    }

    private void loadList() {
        // The query runs asynchronously, and the adapter changes only in the result callback.
        SQLite.select()
                .from(Section.class)
                // Sections in this project
                .where(Section_Table.projectID_remoteId.is(mProjectId))
                .and(Section_Table.status_.is(1))
                .async()
                .queryListResultCallback(new QueryTransaction.QueryResultListCallback<Section>() {
                    @Override
                    public void onListQueryResult(QueryTransaction transaction, @Nullable List<Section> tResult) {
                        // The result list, which the callback may deliver as null, is handed to
                        // the adapter as is.
                        mSectionAdapterView.setSections(tResult);
                    }
                }).execute();
    }

    @Override
    public boolean fragmentHasMenu() {
        // Returns true so that onCreateOptionsMenuFragment is called and can clear the menu.
        return true;
    }

    public void setProjectId(long projectId){
        // Each call starts a fresh query for the new project. The adapter keeps the old sections
        // until that query's result arrives.
        mProjectId = projectId;
        loadList();
    }
}
