/*
 * Wraps another adapter through AbstractHeaderFooterWrapperAdapter and adds at most one empty
 * spacer view above it, with no footer. The spacer exists only while mHeaderItemHeight is nonzero.
 * addHeaderItem and removeHeaderItem only set the height and send no notify, so the caller must
 * refresh the list. The height is applied to the spacer's layout params each time it is bound.
 */
package com.quadaro.meistertask.view.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.h6ah4i.android.widget.advrecyclerview.headerfooter.AbstractHeaderFooterWrapperAdapter;

public class ProjectFolderHeaderAdapter
        extends AbstractHeaderFooterWrapperAdapter<ProjectFolderHeaderAdapter.HeaderViewHolder, ProjectFolderHeaderAdapter.HeaderViewHolder> {

    int mHeaderItemHeight = 0;

    public ProjectFolderHeaderAdapter(RecyclerView.Adapter wrappedAdapter) {
        setAdapter(wrappedAdapter);
        mHeaderItemHeight = 0;
    }

    @Override public int getHeaderItemCount() {
        // Example: addHeaderItem(120) gives one header row 120 pixels tall; removeHeaderItem
        // brings the count back to 0.
        return mHeaderItemHeight == 0 ? 0 : 1;
    }


    @Override public int getFooterItemCount() {
        return 0;
    }

    @Override public HeaderViewHolder onCreateFooterItemViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override public void onBindFooterItemViewHolder(HeaderViewHolder holder, int position) { }

    @Override public int getHeaderItemViewType(int position) {
        // Only one header type exists, because there is at most one spacer.
        return 1;
    }

    @Override public HeaderViewHolder onCreateHeaderItemViewHolder(ViewGroup parent, int viewType) {
        // A plain View with no content works as blank space whose height is set at bind time.
        View itemView = new View(parent.getContext());
        itemView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        HeaderViewHolder headerViewHolder = new HeaderViewHolder(itemView);
        // Points view at the spacer itself, which onBindHeaderItemViewHolder resizes.
        headerViewHolder.view = itemView;

        return headerViewHolder;
    }


    @Override public void onBindHeaderItemViewHolder(HeaderViewHolder holder, int position) {
        ViewGroup.LayoutParams params = holder.view.getLayoutParams();
        // The height is in pixels, exactly as passed to addHeaderItem.
        params.height = mHeaderItemHeight;
        holder.view.setLayoutParams(params);
    }

    /**
     * Changes only the stored height; the header count and size update once the list is refreshed.
     */
    public void addHeaderItem(int height) {
        mHeaderItemHeight = height;
    }

    public void removeHeaderItem() {
        mHeaderItemHeight = 0;
    }

    static class HeaderViewHolder extends RecyclerView.ViewHolder {
        View view;
        public HeaderViewHolder(View itemView) {
            super(itemView);
            this.view = itemView.findViewById(android.R.id.text1);
        }
    }
}
