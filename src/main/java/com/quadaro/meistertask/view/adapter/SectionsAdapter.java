/*
 * Supplies the pages of a section pager: one SectionTaskListFragment for each active section of a
 * project, plus a final page for adding a section. reload finds the Project by id with an
 * asynchronous query, then loadSections runs a second query for its active sections and replaces
 * mSections before notifying. Fragments are cached in mItems, keyed by section remote id, with the
 * add page under key 0. movedItem reorders sections only in memory; saveSectionSequenze writes
 * that order to the models.
 */
package com.quadaro.meistertask.view.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;

import com.quadaro.meistertask.view.NewSectionFragment;
import com.quadaro.meistertask.view.SectionTaskListFragment;
import com.quadaro.meistertask.viewmodel.adapter.SectionOverviewAddAdapterViewModel;
import com.quadaro.shared.model.BaseMeisterModel;
import com.quadaro.shared.model.Project;
import com.quadaro.shared.model.Section;
import com.raizlabs.android.dbflow.structure.database.transaction.QueryTransaction;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SectionsAdapter extends FragmentPagerAdapter {

    private Context mContext;
    /**
     * Fragment cache keyed by getItemId: a section's remote id, or 0 for the add page.
     */
    private HashMap<Long, Fragment> mItems = new HashMap<>();
    private long mProjectID;
    private View.OnTouchListener mOnTouchListener;
    private SectionOverviewAddAdapterViewModel.OnAddSectionClickedListener mOnAddSectionClickedListener;

    private List<Section> mSections = new ArrayList<>();

    public SectionsAdapter(Context context, FragmentManager fragmentManager, long projectID, View.OnTouchListener onTouchListener, SectionOverviewAddAdapterViewModel.OnAddSectionClickedListener onAddSectionClickedListener) {
        super(fragmentManager);
        mContext = context;
        mOnTouchListener = onTouchListener;
        mProjectID = projectID;
        mOnAddSectionClickedListener = onAddSectionClickedListener;

        // Until the queries call back, mSections is empty and the pager shows only the add page.
        reload();
    }

    public void reload() {
        reload(mProjectID);
    }

    /**
     * If no project is found for the id, the callback does nothing and the current sections stay.
     */
    public void reload(long projectID) {
        this.mProjectID = projectID;
        BaseMeisterModel.findModelWithId(Project.class, mProjectID, new QueryTransaction.QueryResultSingleCallback<Project>() {
            @Override
            public void onSingleQueryResult(QueryTransaction transaction, @Nullable Project project) {
                if (project != null) {
                    loadSections(project);
                }
            }
        });
    }

    private void loadSections(Project project) {
        Project.getActiveSections(project.getRemoteId(), new QueryTransaction.QueryResultListCallback<Section>() {
            @Override
            public void onListQueryResult(QueryTransaction transaction, @Nullable List<Section> tResult) {
                if (tResult != null) {
                    mSections = tResult;
                } else {
                    // A null result empties the list, so only the add page remains.
                    mSections.clear();
                }
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Swaps two sections without notifying; the order is stored only when saveSectionSequenze
     * runs.
     */
    public void movedItem(int originalPosition, int newPosition) {
        Collections.swap(mSections, originalPosition, newPosition);
    }

    public void saveSectionSequenze() {
        int size = mSections.size();
        for (int i = 0; i < size; i++) {
            // The sequence becomes the list index, e.g. after swapping positions 0 and 2 of three
            // sections, the one now first gets 0.0.
            mSections.get(i).sequence = new Double(i);
            mSections.get(i).save();
        }
    }


    @Override
    public long getItemId(int position) {
        // Any position past the sections is the add page, whose id 0 is also its cache key in
        // getItem.
        if (position < mSections.size()) {
            Section section = mSections.get(position);
            return section.getRemoteId();
        }
        return 0;
    }

    @Override
    public int getItemPosition(Object object) {
        // A fragment that is still one of the current pages keeps its index; otherwise it is
        // dropped from the cache and POSITION_NONE lets the pager remove it.
        Fragment fragment = (Fragment) object;
        for (int i = 0; i < getCount(); i ++) {
            // getItem may create and cache fragments for pages not yet built while this loop
            // searches.
            if (getItem(i).equals(fragment)) {
                return i;
            }
        }
        for (Map.Entry<Long, Fragment> entry : mItems.entrySet()) {
            if (entry.getValue().equals(fragment)) {
                mItems.remove(entry.getKey());
                // Stopping right after the direct remove avoids the
                // ConcurrentModificationException that further iteration over the entry set would
                // throw.
                break;
            }
        }
        return POSITION_NONE;
    }

    @Override
    public Fragment getItem(int position) {
        if (position < mSections.size()) {
            Section section = mSections.get(position);
            long itemId = getItemId(position);
            if (mItems.get(itemId) != null) {
                return mItems.get(itemId);
            } else {
                // A fragment is created only on a cache miss, so each section keeps one fragment
                // across calls.
                SectionTaskListFragment fragment = SectionTaskListFragment.createTaskListFragmentForSection(section.getRemoteId(), mOnTouchListener);
                mItems.put(itemId, fragment);
                return fragment;
            }
        } else {
            // The add page's fragment is made once and cached under key 0.
            if (mItems.get(0L) != null) {
                return mItems.get(0L);
            }
            NewSectionFragment addSectionFragment = NewSectionFragment.getInstance(mProjectID, mOnAddSectionClickedListener);
            mItems.put(0L, addSectionFragment);
            return addSectionFragment;
        }
    }

    @Override
    public int getCount() {
        return mSections.size() + 1; // +1 for 'Add new section'
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Every page has an empty title.
        return "";
    }
}
