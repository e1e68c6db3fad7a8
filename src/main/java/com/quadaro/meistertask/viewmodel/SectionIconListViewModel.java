/*
 * Shows a grid of section icons in which the chosen icon is recorded and can be read back. The
 * adapter starts from the given background and current icon and reports taps through
 * onIconSelected. That callback only stores the id in mCurrentIcon, which getIndicator returns to
 * the caller. The grid has 6 columns, and each item's view type decides whether it fills one cell
 * or a whole row.
 */
package com.quadaro.meistertask.viewmodel;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quadaro.meistertask.view.adapter.SectionIconListAdapter;
import com.quadaro.meistertask.viewmodel.adapter.IconAdapterViewModel;

public class SectionIconListViewModel extends BaseRecyclerViewViewModel implements IconAdapterViewModel.OnNewIndicatorSelectListener {

    private Activity mContext;
    private SectionIconListAdapter mSectionIconListAdapter;
    /**
     * Starts as the icon passed in. Each tap replaces it with the newly selected id.
     */
    int mCurrentIcon;

    public SectionIconListViewModel(@Nullable Bundle bundle, Activity context, int currentIcon, int background) {
        super(bundle);
        this.mContext = context;
        mCurrentIcon = currentIcon;
        mSectionIconListAdapter = new SectionIconListAdapter(mContext, this);
        // The adapter is given the section's background and starting icon so it can show the
        // current state.
        mSectionIconListAdapter.setSectionInfo(background, mCurrentIcon);
    }

    @Override
    protected boolean showBackButton() {
        return true;
    }

    @Override
    protected AppCompatActivity getActivity() {
        // The cast needs the context passed in to be an AppCompatActivity, or it throws
        // ClassCastException.
        return (AppCompatActivity)mContext;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected RecyclerView.Adapter getAdapter(RecyclerView recyclerView) {
        return mSectionIconListAdapter;
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        // The 6 columns must match the full-row span returned below.
        final GridLayoutManager layoutManger = new GridLayoutManager(mContext, 6);

        layoutManger.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // View type 2 takes a single column, every other type spans the full row
                if(mSectionIconListAdapter.getItemViewType(position) != 2) {
                    // A span of 6 equals the column count, so the item fills the whole row.
                    return 6;
                }else {
                    return 1;
                }
            }
        });

        return layoutManger;
    }

    @Override
    public void onIconSelected(int iconID) {
        // Only the stored id changes here. The adapter is not told about it.
        mCurrentIcon = iconID;
    }

    /**
     * Returns the last icon tapped, or the starting icon if none was tapped.
     */
    public int getIndicator() {
        return mCurrentIcon;
    }
}
